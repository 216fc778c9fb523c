/*
 * Turns a time picked in the dialog into the daily reminder setting: it writes the hour and minute
 * into the shared Calendar, formats them, stores and displays the text, and reschedules the alarm.
 */
package app.notifications;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.notifications.NotificationsFragment;

import java.util.Calendar;

import app.ads.AlarmHelper;
import app.ads.DateFormatter;
import app.ui.binding.NotificationsBinding;

/**
 * Stores the picked daily reminder time as "HH:mm", shows it, and moves the reminder alarm to it
 * when daily reminders are on.
 */
public final class NotificationTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final NotificationsFragment fragment;
    public final Calendar calendar;

    public NotificationTimeSetListener(NotificationsFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // HH:mm is 24-hour and zero-padded, so 7 and 5 become 07:05, and 19 and 30 become 19:30.
        String time = DateFormatter.format(calendar, "HH:mm");
        // Stored before scheduling, so scheduleDailyReminder, handed the same preferences, sees
        // the new time.
        fragment.preferences.put("prefTimeDailyReminder", time);
        ((NotificationsBinding) fragment.binding).tvReminderTime.setText(time);
        if (fragment.preferences.getBoolean("prefEnableDailyNotification", true)) {
            AlarmHelper.scheduleDailyReminder(fragment.requireContext(), fragment.preferences);
        }
    }
}
