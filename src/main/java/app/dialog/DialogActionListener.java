/*
 * Handles a click for one of two fragment kinds chosen by actionType. A value of 0 treats the
 * fragment as a PasscodeDialogFragment, dismisses it and reports onCancel. Any other value treats
 * it as a SettingFragment and navigates up. A mismatched fragment throws ClassCastException.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

public final class DialogActionListener implements View.OnClickListener {

    public final int actionType;
    public final Fragment fragment;

    public DialogActionListener(Fragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                PasscodeDialogFragment dialog = (PasscodeDialogFragment) this.fragment;
                // Dismissal comes first, and with a null callback the dialog simply closes without
                // reporting.
                dialog.dismissAllowingStateLoss();
                if (dialog.callback != null) {
                    dialog.callback.onCancel();
                }
            } break;
            default: {
                SettingFragment settingFragment = (SettingFragment) this.fragment;
                settingFragment.navigateUp();
            } break;
        }
    }
}
