package app.norvodex;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.SetQuestionActivity;

import contextaware.ContextAvailableListener;

public final class SetQuestionContextListener implements ContextAvailableListener {
    public final SetQuestionActivityBase owner;

    public SetQuestionContextListener(SetQuestionActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable() {
        SetQuestionActivityBase owner = this.owner;
        // The flag makes injection run only once, even if this listener is notified again.
        if (!owner.injected) {
            owner.injected = true;
            ((SetQuestionActivityInjector) owner.generatedComponent()).inject((SetQuestionActivity) owner);
        }
    }
}
