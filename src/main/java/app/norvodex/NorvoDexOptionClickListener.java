/*
 * Click handler for option rows. Depending on kind, it toggles and stores the fingerprint
 * preference, opens a time picker set to the saved daily reminder time, or opens the diary date
 * picker. The chosen time is handled by NotificationTimeSetListener, which receives the fragment
 * and a calendar.
 */
package app.norvodex;

import android.app.TimePickerDialog;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.notifications.NotificationsFragment;

import java.util.Calendar;
import java.util.Objects;

import app.diary.write2.WriteDiaryFragment2;
import app.notifications.NotificationTimeSetListener;
import app.ui.BaseFragment;
import app.ui.binding.NorvoDexBinding;

/**
 * kind 0 toggles fingerprint on a NorvoDexFragment, kind 1 picks a notification time, and any
 * other value opens the date picker. The host must match kind.
 */
public final class NorvoDexOptionClickListener implements View.OnClickListener {
    public final BaseFragment host;
    public final int kind;

    public NorvoDexOptionClickListener(BaseFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                NorvoDexFragment fragment = (NorvoDexFragment) this.host;
                SwitchCompat fingerprintSwitch = ((NorvoDexBinding) fragment.binding).fingerprintSwitch;
                // The switch is flipped first, and its new state is what gets stored under
                // "prefEnableFingerprint".
                fingerprintSwitch.setChecked(!fingerprintSwitch.isChecked());
                fragment.prefs.put("prefEnableFingerprint", ((NorvoDexBinding) fragment.binding).fingerprintSwitch.isChecked());
                return;
            }
            case 1: {
                NotificationsFragment fragment = (NotificationsFragment) this.host;
                Objects.requireNonNull(fragment);
                // Starts at the current time; the listener receives it to fill in the picked hour
                // and minute.
                Calendar calendar = Calendar.getInstance();
                // With the default "22:00", this yields ["22","00"], so the picker opens at 22:00.
                // A value without ":" fails on stored[1] with ArrayIndexOutOfBoundsException, and
                // a non-numeric part fails in parseInt.
                String[] stored = fragment.preferences.getString("prefTimeDailyReminder", "22:00").split(":");
                // The picker opens at the stored "HH:mm" reminder time in 24-hour mode. The
                // calendar goes to the listener.
                TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.requireContext(), new NotificationTimeSetListener(fragment, calendar), Integer.parseInt(stored[0]), Integer.parseInt(stored[1]), true);
                timePickerDialog.show();
                return;
            }
            default: {
                WriteDiaryFragment2 fragment = (WriteDiaryFragment2) this.host;
                // The date picker itself lives in WriteDiaryFragment2.
                fragment.openDatePicker();
            }
        }
    }
}
