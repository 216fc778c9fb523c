/*
 * Enables or disables the passcode-dependent rows on the security settings screen as the passcode
 * switch changes. The change passcode, security question and fingerprint rows all follow the
 * switch state together.
 */
package app.norvodex;

import android.widget.CompoundButton;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;

import app.ui.binding.NorvoDexBinding;

/**
 * Holds the fragment only to reach its binding. The binding must be a NorvoDexBinding or the cast
 * fails.
 */
public final class PasscodeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NorvoDexFragment fragment;

    public PasscodeSwitchListener(NorvoDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rows stay visible but dimmed and disabled while the passcode is off
        float alpha = isChecked ? 1.0f : 0.5f;
        ((NorvoDexBinding) fragment.binding).changePasscodeRow.setEnabled(isChecked);
        ((NorvoDexBinding) fragment.binding).securityQuestionRow.setEnabled(isChecked);
        ((NorvoDexBinding) fragment.binding).fingerprintRow.setEnabled(isChecked);
        ((NorvoDexBinding) fragment.binding).changePasscodeRow.setAlpha(alpha);
        ((NorvoDexBinding) fragment.binding).securityQuestionRow.setAlpha(alpha);
        ((NorvoDexBinding) fragment.binding).fingerprintRow.setAlpha(alpha);
    }
}
