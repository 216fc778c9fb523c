/*
 * Starts fingerprint authentication for the passcode activity when its view is clicked. The call
 * goes through the shared FingerprintAuthenticator instance.
 */
package app.norvodex;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;

import java.util.Objects;

import fingerprint.FingerprintAuthenticator;

public final class PasscodeLaunchClickListener implements View.OnClickListener {
    public final PasscodeActivity activity;

    public PasscodeLaunchClickListener(PasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        // The activity is passed in both argument positions of authenticate.
        FingerprintAuthenticator.instance.authenticate(activity, activity);
    }
}
