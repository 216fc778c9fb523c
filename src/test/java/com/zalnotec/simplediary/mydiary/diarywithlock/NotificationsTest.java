/*
 * Drives the app's notification features under Robolectric: the settings rows that switch the
 * daily reminder and the pinned notification, the reminder time picker, the boot broadcast, the
 * alarms that post reminders and bring the pin back, the pin's own buttons, and incoming push
 * messages. The static helpers read the shadowed NotificationManager and AlarmManager of
 * App.instance, pick out the single alarm scheduled for an action by its saved intent, fire alarms
 * and click pin buttons. Each one idles the main looper afterwards, so work posted by receivers
 * and screens has run before anything is asserted. Every test writes the preferences it needs
 * before it starts a screen or sends a broadcast.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.MyFirebaseMessagingService;
import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.TimeReceiver;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy.PolicyActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTimePickerDialog;

public class NotificationsTest extends AppTest {

    /**
     * Notification ids that the tests pass to getNotification: PIN finds the pinned notification
     * and REMINDER finds the posted daily reminder.
     */
    static final int PIN = 1000000;
    static final int REMINDER = 101010;

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) App.instance.getSystemService(Context.ALARM_SERVICE));
    }

    /** The one alarm scheduled for the action, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        ShadowAlarmManager.ScheduledAlarm found = null;
        // Alarms are matched by the action of the intent saved in their PendingIntent, because the
        // shadow keeps no other label for them.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                // Fails the test if a second alarm carries the same action, so a reminder
                // scheduled twice is caught rather than silently taking the last match.
                assertNull("one alarm per action", found);
                found = alarm;
            }
        }
        return found;
    }

    /** Asserts that the alarm fires at the next hour:minute to come (a day may have 25 hours). */
    static void assertNextAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // The hour and minute alone cannot tell today from tomorrow, so the gap from now must also
        // be positive and at most 25 hours. For example, at 09:00 an alarm set for 07:30 must fall
        // about 22.5 hours ahead, not in the past.
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue("next " + ahead, ahead > 0 && ahead <= TimeUnit.HOURS.toMillis(25));
    }

    static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        alarms().fireAlarm(alarm);
        // Receivers and click handlers may post their work to the main looper, so it is drained
        // before the caller looks at notifications or alarms.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a button of the pinned notification's own view. */
    static void clickPin(int buttonId) {
        Notification pin = notifications().getNotification(PIN);
        // The pin's RemoteViews are inflated into a throwaway FrameLayout so the button can be
        // found and clicked like a real view, which sends the PendingIntent attached to it.
        pin.contentView.apply(App.instance, new FrameLayout(App.instance)).findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    static NavController nav(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    /** The main screen, moved on to settings → notifications as the settings row does. */
    static MainActivity openNotifications() {
        MainActivity main = startMain();
        nav(main).navigate(R.id.toSettings);
        ShadowLooper.idleMainLooper();
        // Settings is reached through the nav graph action, but the notifications screen is opened
        // by clicking its settings row, so that row's click handler is tested as well.
        main.findViewById(R.id.buttonNotification).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.notificationsFragment, nav(main).getCurrentDestination().getId());
        return main;
    }

    static void assertNewEntryOpened(MainActivity main) {
        assertEquals(R.id.writeDiaryFragment, nav(main).getCurrentDestination().getId());
        // A new entry is identified by the "NEW" argument on the write screen's back stack entry.
        assertEquals("NEW", nav(main).getCurrentBackStackEntry().getArguments().getString("extrasScreenFrom"));
        // The "?" default makes a missing key fail the check, so the pending action must be
        // present and empty, that is, already used up.
        assertEquals("", App.instance.preferences.getString("prefAction", "?"));
    }

    @Test
    public void dailyReminderRowSchedulesAtTheStoredTimeAndTurningItOffCancels() {
        // The reminder starts off, so the first click on the row has to both check the switch and
        // schedule the alarm.
        App.instance.preferences.put("prefEnableDailyNotification", false);
        App.instance.preferences.put("prefTimeDailyReminder", "07:30");
        MainActivity main = openNotifications();
        SwitchCompat daily = main.findViewById(R.id.swDailyNotification);
        assertFalse(daily.isChecked());
        assertEquals("07:30", ((TextView) main.findViewById(R.id.tvReminderTime)).getText().toString());

        // Clicking the whole row, not the switch itself, toggles the reminder.
        main.findViewById(R.id.buttonDailyReminder).performClick();
        assertTrue(daily.isChecked());
        assertTrue(App.instance.preferences.getBoolean("prefEnableDailyNotification", false));
        assertNextAt(alarm("actionPushDailyReminder"), 7, 30);

        main.findViewById(R.id.buttonDailyReminder).performClick();
        assertFalse(daily.isChecked());
        assertFalse(App.instance.preferences.getBoolean("prefEnableDailyNotification", true));
        // Turning the reminder off must remove the scheduled alarm, not only store the flag.
        assertNull(alarm("actionPushDailyReminder"));
        // TimeReceiver also brings the pin back at boot and the next day, so it stays enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, App.instance.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(App.instance, TimeReceiver.class)));
    }

    @Test
    public void timeRowStoresThePickedTimeAndMovesTheReminder() {
        App.instance.preferences.put("prefTimeDailyReminder", "21:15");
        MainActivity main = openNotifications();
        main.findViewById(R.id.buttonChangeTime).performClick();
        // The button opens a TimePickerDialog, which the shadow returns as the latest dialog
        // shown.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog shadow = shadowOf(picker);
        assertEquals(21, shadow.getHourOfDay());
        assertEquals(15, shadow.getMinute());
        // The picker starts at the stored 21:15 and uses the 24-hour view, matching the HH:mm text
        // it writes back.
        assertTrue(shadow.getIs24HourView());

        // Picking 6:05 has to be saved zero-padded as "06:05", both in preferences and on the
        // screen row.
        picker.updateTime(6, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("06:05", App.instance.preferences.getString("prefTimeDailyReminder", ""));
        assertEquals("06:05", ((TextView) main.findViewById(R.id.tvReminderTime)).getText().toString());
        assertNextAt(alarm("actionPushDailyReminder"), 6, 5);
    }

    @Test
    public void bootShowsThePinAndTheReminderFiresPostsAndSchedulesTheNext() {
        App.instance.preferences.put("prefTimeDailyReminder", "08:00");
        // Only the reminder time is set here, so the pin and the daily reminder run with their
        // default settings, and the boot broadcast must post the pin and schedule the reminder.
        App.instance.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNotNull(notifications().getNotification(PIN));
        ShadowAlarmManager.ScheduledAlarm reminder = alarm("actionPushDailyReminder");
        assertNextAt(reminder, 8, 0);

        // Firing the alarm stands in for the clock reaching 08:00: the receiver has to post the
        // reminder and put the next one in place.
        fire(reminder);
        Notification posted = notifications().getNotification(REMINDER);
        assertNotNull(posted);
        assertEquals("foreground_channel_id", posted.getChannelId());
        assertEquals(R.drawable.ic_noti_small, posted.getSmallIcon().getResId());
        assertEquals(App.instance.getColor(R.color.pink), posted.color);
        assertEquals(App.instance.getString(R.string.reminder_nt_title), shadowOf(posted).getContentTitle().toString());
        assertEquals(App.instance.getString(R.string.reminder_nt_message), shadowOf(posted).getContentText().toString());
        // The reminder's channel must exist in the NotificationManager, because a notification on
        // a missing channel is not shown on Android 8 and later.
        assertNotNull(App.instance.getSystemService(NotificationManager.class).getNotificationChannel("foreground_channel_id"));
        // After firing, the alarm is scheduled again for 08:00, now about a day ahead, so the
        // reminder keeps repeating without the app being opened.
        assertNextAt(alarm("actionPushDailyReminder"), 8, 0);
    }

    @Test
    public void withPinAndRemindersOffBootAndALateAlarmPostNothing() {
        // With both features off, the boot broadcast must post nothing and schedule nothing.
        App.instance.preferences.put("prefEnablePinNotification", false);
        App.instance.preferences.put("prefEnableDailyNotification", false);
        App.instance.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(0, notifications().size());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // An explicit broadcast to TimeReceiver stands in for an alarm that was scheduled before
        // the reminder was turned off and fires late. It must still post nothing and schedule
        // nothing.
        App.instance.sendBroadcast(new Intent(App.instance, TimeReceiver.class).setAction("actionPushDailyReminder"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, notifications().size());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void pinRowCancelsAndShowsThePin() {
        MainActivity main = openNotifications();
        SwitchCompat pin = main.findViewById(R.id.swPin);
        // No preference is set, so the pin switch shows its default, on.
        assertTrue(pin.isChecked());

        // The first click turns the pin off and the second turns it back on and posts it. The
        // posted pin must be ongoing, so the user cannot swipe it away.
        main.findViewById(R.id.buttonPin).performClick();
        assertFalse(pin.isChecked());
        assertFalse(App.instance.preferences.getBoolean("prefEnablePinNotification", true));

        main.findViewById(R.id.buttonPin).performClick();
        assertTrue(pin.isChecked());
        assertTrue(App.instance.preferences.getBoolean("prefEnablePinNotification", false));
        Notification shown = notifications().getNotification(PIN);
        assertNotNull(shown);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A third click turns it off again, and the pinned notification must then be removed.
        main.findViewById(R.id.buttonPin).performClick();
        assertNull(notifications().getNotification(PIN));
    }

    @Test
    public void pinAddOpensANewEntryOnTheMainScreen() {
        MainActivity main = startMain();
        // clickPin reads the posted pin, so creating the splash screen must be enough to post it
        // while the main screen is already open.
        Robolectric.buildActivity(SplashActivity.class).create();
        clickPin(R.id.buttonAdd);
        assertNewEntryOpened(main);
    }

    @Test
    public void pinAddWithTheAppClosedStartsItAndOpensANewEntry() {
        // The first-install flag is cleared, yet the test still expects the pin's add button to
        // start PolicyActivity first, leading to the splash and then the main screen.
        App.instance.preferences.put("prefFirstInstall", false);
        // The splash is created and then destroyed, leaving the pin posted with no screen of the
        // app alive.
        Robolectric.buildActivity(SplashActivity.class).create().destroy();
        clickPin(R.id.buttonAdd);

        Intent started = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), started.getComponent().getClassName());
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, started).setup().get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(policy).getNextStartedActivity()).setup().get();
        // Advances the clock by five seconds so the splash's delayed start of the next screen
        // runs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertNewEntryOpened(main);
    }

    @Test
    public void pinCloseCancelsItUntil22NextDay() {
        Robolectric.buildActivity(SplashActivity.class).create().destroy();
        // Close removes the pin and schedules an alarm that brings it back.
        clickPin(R.id.buttonClose);
        assertNull(notifications().getNotification(PIN));

        ShadowAlarmManager.ScheduledAlarm back = alarm("actionPushNextDayPin");
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(back.triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // DAY_OF_YEAR is compared rather than the date, so the alarm must fall on tomorrow's date
        // at 22:00 exactly, not just at some 22:00.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        // Firing that alarm has to post the pin again.
        fire(back);
        assertNotNull(notifications().getNotification(PIN));
    }

    @Test
    public void pushMessageWithANotificationPostsOneThatOpensTheApp() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A data-only message, with no notification part, must not post anything.
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("k", "v").build());
        assertEquals(0, notifications().size());

        service.onMessageReceived(new RemoteMessage.Builder("sender").setNotificationBody("New stickers").build());
        // The push notification is looked up under id 0. Its title is the app name, and its
        // content intent opens PolicyActivity, the same first screen as a normal start.
        Notification posted = notifications().getNotification(0);
        assertEquals("New stickers", shadowOf(posted).getContentText().toString());
        assertEquals(App.instance.getString(R.string.app_name), shadowOf(posted).getContentTitle().toString());
        assertEquals(PolicyActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
