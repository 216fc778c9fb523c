/*
 * Schedules one-shot wake-up alarms that broadcast to TimeReceiver with a given action.
 * scheduleDailyReminder reads an "HH:mm" time from prefs and moves it to the next time that clock
 * time comes round. It then passes it to scheduleAlarm, which wraps the action in a PendingIntent
 * from createReminderIntent. The same action and request code give the same PendingIntent, so a
 * later call updates the earlier alarm instead of adding a second one.
 */
package app.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalnotec.simplediary.mydiary.diarywithlock.App;
import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.TimeReceiver;

import java.util.Calendar;

import prefs.PrefsManager;

public final class AlarmHelper {

    /**
     * AlarmManager.set fires once and does not repeat, so each day's reminder needs another call;
     * RTC_WAKEUP reads triggerAtMillis as wall-clock time and wakes the device.
     */
    public static void scheduleAlarm(Context context, AlarmManager manager, long triggerAtMillis, String action, int requestCode) {
        PendingIntent pendingIntent = createReminderIntent(context, action, requestCode);
        manager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(triggerAtMillis);
        String message = "Reminder: " + DateFormatter.format(calendar, "dd/MM  - HH:mm:ss");
    }

    public static PendingIntent createReminderIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context.getApplicationContext(), TimeReceiver.class);
        intent.setAction(action);
        Context appContext = context.getApplicationContext();
        // FLAG_UPDATE_CURRENT makes a call with an already used request code and action reuse that
        // PendingIntent with the new extras, rather than failing or making another.
        return PendingIntent.getBroadcast(appContext, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void scheduleDailyReminder(Context context, PrefsManager prefs) {
        // The stored value is split on ':'; a value without a colon makes timeStrings[1] throw,
        // and non-digit parts make parseInt throw NumberFormatException.
        String [] timeStrings = prefs.getString("prefTimeDailyReminder", "22:00").split(":");
        Calendar calendar = DateFormatter.getCalendar();
        // HOUR_OF_DAY takes hours 0–23.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStrings[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(timeStrings[1]));
        // A time already past moves to tomorrow. At 23:10 a 22:00 reminder fires
        // at 22:00 the next day.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }

        // The receiver component is enabled before the alarm is set, so the broadcast has
        // somewhere to go when it fires.
        AppUtils.enableComponent(context.getApplicationContext(), TimeReceiver.class);
        Object alarmManager = App.instance.getApplicationContext().getSystemService("alarm");
        // Fixed request code 2 with this action means rescheduling replaces the pending daily
        // alarm rather than stacking a second one.
        scheduleAlarm(context, (AlarmManager)alarmManager, calendar.getTimeInMillis(), "actionPushDailyReminder", 2);
    }
}
