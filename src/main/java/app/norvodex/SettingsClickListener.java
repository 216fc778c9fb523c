/*
 * Click handler with three actions chosen by kind. It navigates up from the security settings
 * screen, toggles the pinned notification and shows or cancels it, or steps the diary editor back
 * one page. The back step happens only when the previous button is fully opaque.
 */
package app.norvodex;

import android.view.View;
import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.notifications.NotificationsFragment;

import app.ads.PinNotification;
import app.diary.write2.WriteDiaryFragment2;
import app.ui.BaseFragment;
import app.ui.binding.NotificationsBinding;

/**
 * Serves three screens. kind 0 needs a NorvoDexFragment host, kind 1 a NotificationsFragment, and
 * any other value a WriteDiaryFragment2. A mismatched host throws ClassCastException at the cast.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final BaseFragment host;
    public final int kind;

    public SettingsClickListener(BaseFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // kind selects which screen's action this listener performs
        switch (kind) {
            case 0: {
                NorvoDexFragment fragment = (NorvoDexFragment) this.host;
                fragment.navigateUp();
                return;
            }
            case 1: {
                NotificationsFragment fragment = (NotificationsFragment) this.host;
                // The new value is computed once, then applied to the switch and the preference,
                // so both match.
                boolean checked = !((NotificationsBinding) fragment.binding).pinNotificationSwitch.isChecked();
                ((NotificationsBinding) fragment.binding).pinNotificationSwitch.setChecked(checked);
                // Stored before the notification is shown or cancelled; both calls receive the
                // same preferences.
                fragment.preferences.put("prefEnablePinNotification", checked);
                if (checked) {
                    PinNotification.showPinNotification(fragment.requireContext(), fragment.preferences);
                } else {
                    PinNotification.cancelPinNotification(fragment.requireContext(), fragment.preferences);
                }
                return;
            }
            default: {
                WriteDiaryFragment2 fragment = (WriteDiaryFragment2) this.host;
                // Only an alpha of exactly 1f counts as enabled. Any dimmed value shows the toast
                // instead.
                if (fragment.binding.prevButton.getAlpha() == 1f) {
                    // Steps back one page; NorvoDexClickListener uses 1 for forward.
                    fragment.writeViewModel.navigate(-1);
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.prev_no_available, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
