/*
 * Click handler that flips a settings switch, saves the new state and applies its side effect,
 * depending on kind. For the passcode switch, turning it on with no stored passcode launches
 * PasscodeActivity in SET mode. For the daily reminder switch, it schedules or cancels the alarm.
 * For the diary editor, it moves one step forward when the next button is fully opaque.
 */
package app.norvodex;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.TimeReceiver;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.notifications.NotificationsFragment;

import app.ads.AlarmHelper;
import app.ads.AppUtils;
import app.diary.write2.WriteDiaryFragment2;
import app.ui.BaseFragment;
import app.ui.binding.NotificationsBinding;
import app.ui.binding.NorvoDexBinding;

/**
 * Serves three screens. kind 0 needs a NorvoDexFragment host, kind 1 a NotificationsFragment, and
 * any other value a WriteDiaryFragment2. A mismatched host throws ClassCastException.
 */
public final class NorvoDexClickListener implements View.OnClickListener {
    public final BaseFragment host;
    public final int kind;

    public NorvoDexClickListener(BaseFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                NorvoDexFragment fragment = (NorvoDexFragment) this.host;
                SwitchCompat passcodeSwitch = ((NorvoDexBinding) fragment.binding).passcodeSwitch;
                // The switch is flipped in code, and the stored value is then read back from it,
                // so preference and switch always agree.
                passcodeSwitch.setChecked(!passcodeSwitch.isChecked());
                fragment.prefs.put("prefEnablePasscode", ((NorvoDexBinding) fragment.binding).passcodeSwitch.isChecked());
                // No passcode stored yet: open the passcode screen to set one
                if (((NorvoDexBinding) fragment.binding).passcodeSwitch.isChecked() && TextUtils.isEmpty(fragment.prefs.get("prefPasscode", "", String.class))) {
                    Intent intent = new Intent(fragment.getContext(), PasscodeActivity.class);
                    // The mode travels as its ordinal int under the key "data".
                    intent.putExtra("data", PasscodeActivity.PasscodeMode.SET.ordinal());
                    // The result returns to this fragment under request code 5.
                    fragment.startActivityForResult(intent, 5);
                }
                return;
            }
            case 1: {
                NotificationsFragment fragment = (NotificationsFragment) this.host;
                // The new value is computed once and used for both the switch and the stored
                // preference.
                boolean checked = !((NotificationsBinding) fragment.binding).dailyNotificationSwitch.isChecked();
                ((NotificationsBinding) fragment.binding).dailyNotificationSwitch.setChecked(checked);
                fragment.preferences.put("prefEnableDailyNotification", checked);
                if (checked) {
                    // Scheduling reads its settings from the same preferences just updated.
                    AlarmHelper.scheduleDailyReminder(fragment.requireContext(), fragment.preferences);
                } else {
                    Context context = fragment.requireContext();
                    AppUtils.enableComponent(context.getApplicationContext(), TimeReceiver.class);
                    AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                    // cancel removes a pending alarm only if this PendingIntent matches the
                    // scheduled one, here built with action "actionPushDailyReminder" and code 2.
                    alarmManager.cancel(AlarmHelper.createReminderIntent(context, "actionPushDailyReminder", 2));
                }
                return;
            }
            default: {
                WriteDiaryFragment2 fragment = (WriteDiaryFragment2) this.host;
                // Only an alpha of exactly 1f counts as enabled. For example, a button dimmed to
                // 0.5f shows the toast instead.
                if (fragment.binding.nextButton.getAlpha() == 1f) {
                    // Moves forward one step; SettingsClickListener passes -1 to move back.
                    fragment.writeViewModel.navigate(1);
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.next_no_available, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
