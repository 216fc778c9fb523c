/*
 * This click handler uses actionType to pick the fragment. A value of 0 dismisses a
 * PasscodeDialogFragment and reports onForgot, 1 navigates up from an ExportFragment, and any
 * other value shares a Play Store link to the app from a SettingFragment. The fragment is cast by
 * actionType, so a mismatch throws ClassCastException.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;
import com.karumi.dexter.R;

public final class SettingsActionListener implements View.OnClickListener {

    public final int actionType;
    public final Fragment fragment;

    public SettingsActionListener(Fragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                PasscodeDialogFragment dialog = (PasscodeDialogFragment) this.fragment;
                // Dismissal happens even with no callback; onForgot is reported only when one is
                // set.
                dialog.dismissAllowingStateLoss();
                if (dialog.callback != null) {
                    dialog.callback.onForgot();
                }
            } break;
            case 1: {
                ExportFragment fragment = (ExportFragment) this.fragment;
                fragment.navigateUp();
            } break;
            default: {
                SettingFragment fragment = (SettingFragment) this.fragment;
                Context context = fragment.requireContext();

                String packageName = context.getPackageName();
                String appName = context.getResources().getString(R.string.app_name);

                // The link comes from the running package name, so a package a.b yields
                // details?id=a.b, matching whatever package is installed.
                final String shareText =
                        "New " + appName + " on GOOGLE PLAY Download Now \n "
                                + appName + " \n "
                                + "https://play.google.com/store/apps/details?id="
                                + packageName;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                context.startActivity(intent);
            } break;
        }
    }
}
