/*
 * Error consumer that first sets the view model's state to ERROR and only then calls the
 * subscriber's onError, so the subscriber may still change the state it leaves.
 */
package app.subscription;

import app.request.BaseSubscriber;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import io.reactivex.functions.Consumer;

/**
 * Shows the error state, then hands the error to its subscriber.
 */
public final class ErrorCallback implements Consumer<Throwable> {
    public final SubscriptionManager manager;
    public final BaseSubscriber subscriber;

    public ErrorCallback(SubscriptionManager manager, BaseSubscriber subscriber) {
        this.manager = manager;
        this.subscriber = subscriber;
    }

    @Override
    public void accept(Throwable throwable) {
        manager.viewModel.stateLiveData.setValue(StateView.State.ERROR);
        subscriber.onError(throwable);
    }
}
