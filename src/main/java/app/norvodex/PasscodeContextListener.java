/*
 * Runs the one-time injection of the passcode activity when its context becomes available. It sets
 * the owner's injected flag before calling the injector, so later context callbacks do nothing.
 */
package app.norvodex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;

public final class PasscodeContextListener implements OnContextAvailableListener {
    public final PasscodeActivityBase owner;

    public PasscodeContextListener(PasscodeActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!owner.injected) {
            owner.injected = true;
            ((PasscodeActivityInjector) owner.generatedComponent()).inject((PasscodeActivity) owner);
        }
    }
}
