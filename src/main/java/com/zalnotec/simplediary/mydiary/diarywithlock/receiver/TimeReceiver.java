/*
 * Reacts to device boot and to two alarm actions, after the base receiver's handling. On boot it
 * shows the pin notification again when prefEnablePinNotification is on, and schedules the daily
 * reminder when prefEnableDailyNotification is on. actionPushDailyReminder posts the reminder and
 * schedules the next one, so each delivery sets up the following one. actionPushNextDayPin,
 * scheduled by PinTaskReceiver, shows the pin again. Both preferences count as on when absent.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import androidx.core.app.NotificationCompat;

import app.ads.AlarmHelper;
import app.ads.PinNotification;

import receiverbase.BaseTimeReceiver;

import prefs.PrefsManager;

public class TimeReceiver extends BaseTimeReceiver {

    public PrefsManager sharePref;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (context == null || intent == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
                if (sharePref.getBoolean("prefEnablePinNotification", true))
                    PinNotification.showPinNotification(context, sharePref);
                // Returning here means that with reminders off, boot schedules no reminder even
                // though the pin may already have been shown.
                if (!sharePref.getBoolean("prefEnableDailyNotification", true))
                    return;
                AlarmHelper.scheduleDailyReminder(context, sharePref);
                break;
            case "actionPushDailyReminder":
                // With reminders off, the method returns before posting or rescheduling, so the
                // daily chain stops until something schedules it again.
                if (!sharePref.getBoolean("prefEnableDailyNotification", true))
                    return;
                if (sharePref.getBoolean("prefEnableDailyNotification", true)) {
                    NotificationManager notificationManager = PinNotification.createNotificationManager(context);
                    // On Android O and later the notification appears only if a channel with this
                    // ID already exists.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "foreground_channel_id");
                    builder.setSmallIcon(R.drawable.ic_noti_small);
                    builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.pink));
                    builder.setContentIntent(PinNotification.createTaskIntent(context));
                    builder.setContentTitle(context.getString(R.string.reminder_nt_title));
                    builder.setContentText(context.getString(R.string.reminder_nt_message));
                    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                    // PRIORITY_MAX and the default sound and vibration apply before Android O;
                    // from O on, the channel's importance governs.
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    Notification notification = builder.build();
                    // The fixed ID 101010 makes a new reminder replace one that is still unread.
                    notificationManager.notify(101010, notification);
                }
                // Rescheduling after each post keeps the reminder recurring, with one pending
                // alarm at a time.
                AlarmHelper.scheduleDailyReminder(context, sharePref);
                break;
            case "actionPushNextDayPin":
                if (sharePref.getBoolean("prefEnablePinNotification", true))
                    PinNotification.showPinNotification(context, sharePref);
                break;
        }
    }
}
