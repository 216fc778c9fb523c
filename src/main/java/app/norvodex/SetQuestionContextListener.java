/*
 * Runs the one-time injection of the security question activity when its context becomes
 * available. The owner's injected flag is set before the injector is called, so repeated callbacks
 * do nothing.
 */
package app.norvodex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.SetQuestionActivity;

public final class SetQuestionContextListener implements OnContextAvailableListener {
    public final SetQuestionActivityBase owner;

    public SetQuestionContextListener(SetQuestionActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!owner.injected) {
            owner.injected = true;
            ((SetQuestionActivityInjector) owner.generatedComponent()).inject((SetQuestionActivity) owner);
        }
    }
}
