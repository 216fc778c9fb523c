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
import app.ui.binding.MoodDisplayBinding;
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
                NorvoDexFragment cur = (NorvoDexFragment) this.host;
                SwitchCompat passcodeSwitch = ((NorvoDexBinding) cur.binding).passcodeSwitch;
                passcodeSwitch.setChecked(!passcodeSwitch.isChecked());
                // The stored value is read back from the switch after toggling, so the preference
                // and the switch always agree.
                cur.prefs.put("prefEnablePasscode", ((NorvoDexBinding) cur.binding).passcodeSwitch.isChecked());
                // No passcode stored yet: open the passcode screen to set one
                if (((NorvoDexBinding) cur.binding).passcodeSwitch.isChecked() && TextUtils.isEmpty((String) cur.prefs.get("prefPasscode", "", String.class))) {
                    Intent intent = new Intent(cur.getContext(), PasscodeActivity.class);
                    intent.putExtra("data", PasscodeActivity.PasscodeMode.SET.ordinal());
                    // The result for this launch comes back with request code 5.
                    cur.startActivityForResult(intent, 5);
                }
                return;
            }
            case 1: {
                NotificationsFragment cur = (NotificationsFragment) this.host;
                boolean checked = !((NotificationsBinding) cur.binding).dailyNotificationSwitch.isChecked();
                ((NotificationsBinding) cur.binding).dailyNotificationSwitch.setChecked(checked);
                // The preference is saved before scheduling or cancelling, so it reflects the
                // switch even if that step fails.
                cur.preferences.put("prefEnableDailyNotification", checked);
                if (checked) {
                    AlarmHelper.scheduleDailyReminder(cur.requireContext(), cur.preferences);
                } else {
                    Context context = cur.requireContext();
                    AppUtils.enableComponent(context.getApplicationContext(), TimeReceiver.class);
                    AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                    // AlarmManager.cancel only removes alarms whose intent matches this one. It is
                    // built with action actionPushDailyReminder and code 2, so scheduling must use
                    // the same values.
                    alarmManager.cancel(AlarmHelper.createReminderIntent(context, "actionPushDailyReminder", 2));
                }
                return;
            }
            default: {
                WriteDiaryFragment2 cur = (WriteDiaryFragment2) this.host;
                // Only full alpha counts as enabled. Any other alpha shows a toast instead of
                // moving forward.
                if (((MoodDisplayBinding) cur.binding).nextButton.getAlpha() == 1f) {
                    cur.writeViewModel.navigate(1);
                } else {
                    Toast.makeText(cur.requireContext(), R.string.next_no_available, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
