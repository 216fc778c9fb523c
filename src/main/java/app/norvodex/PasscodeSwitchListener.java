package app.norvodex;

import android.widget.CompoundButton;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;

import app.ui.BaseFragment;
import app.ui.binding.NorvoDexBinding;

public final class PasscodeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NorvoDexFragment fragment;

    public PasscodeSwitchListener(NorvoDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BaseFragment curF = this.fragment;
        // Rows stay visible but dimmed and disabled while the passcode is off
        float alpha = isChecked ? 1.0f : 0.5f;
        ((NorvoDexBinding) curF.binding).changePasscodeRow.setEnabled(isChecked);
        ((NorvoDexBinding) curF.binding).securityQuestionRow.setEnabled(isChecked);
        ((NorvoDexBinding) curF.binding).fingerprintRow.setEnabled(isChecked);
        ((NorvoDexBinding) curF.binding).changePasscodeRow.setAlpha(alpha);
        ((NorvoDexBinding) curF.binding).securityQuestionRow.setAlpha(alpha);
        ((NorvoDexBinding) curF.binding).fingerprintRow.setAlpha(alpha);
    }
}
