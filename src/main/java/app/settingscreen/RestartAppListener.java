/*
 * Confirm callback that relaunches the app at the splash screen in a fresh task, so screens
 * already open are rebuilt rather than resumed.
 */
package app.settingscreen;

import app.dialog.ConfirmDialog;

import android.content.Context;
import android.content.Intent;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

public final class RestartAppListener extends ConfirmDialog.ConfirmCallback {

    public final SettingFragment fragment;

    public RestartAppListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        Context context = fragment.requireContext();
        Intent mStartActivityIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity of the existing task before
        // the splash starts, which leaves the splash as the only one.
        mStartActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mStartActivityIntent);
    }
}
