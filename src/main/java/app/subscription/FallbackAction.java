/*
 * Subscribe-time consumer setting loadingLiveData to true; the disposable is ignored, and
 * DisposeAction sets the flag back to false when the work ends.
 */
package app.subscription;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Raises the view model's loading flag when the work is subscribed.
 */
public final class FallbackAction implements Consumer<Disposable> {
    public final SubscriptionManager manager;

    public FallbackAction(SubscriptionManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Disposable disposable) {
        manager.viewModel.loadingLiveData.setValue(true);
    }
}
