/*
 * Subscribe-time consumer that sets stateLiveData to LOADING and ignores the disposable; since it
 * acts on every subscription, subscribing to the work again replaces an earlier ERROR state.
 */
package app.subscription;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Puts the screen state back to LOADING each time the work is subscribed.
 */
public final class RetryAction implements Consumer<Disposable> {
    public final SubscriptionManager manager;
    public final int kind;

    public RetryAction(SubscriptionManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void accept(Disposable disposable) {
        manager.viewModel.stateLiveData.setValue(StateView.State.LOADING);
    }
}
