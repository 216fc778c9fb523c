package app.norvodex;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;

import contextaware.ContextAvailableListener;

public final class PasscodeContextListener implements ContextAvailableListener {
    public final PasscodeActivityBase owner;

    public PasscodeContextListener(PasscodeActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable() {
        PasscodeActivityBase owner = this.owner;
        // The flag makes injection run only once, even if this listener is notified again.
        if (!owner.injected) {
            owner.injected = true;
            ((PasscodeActivityInjector) owner.generatedComponent()).inject((PasscodeActivity) owner);
        }
    }
}
