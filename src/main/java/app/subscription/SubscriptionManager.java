/*
 * Pairs a view model with a CompositeDisposable for its subscriptions; results reach subscribers
 * through handleSuccess.
 */
package app.subscription;

import app.request.BaseSubscriber;
import app.ui.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Keeps the subscriptions a view model starts and hands results to their subscribers.
 */
public final class SubscriptionManager {
    public final BaseViewModel viewModel;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SubscriptionManager(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    public final void handleSuccess(BaseSubscriber subscriber, Object value) {
        // Raw call with no type check: the value must match the subscriber's result type, or its
        // onSuccess fails with ClassCastException.
        subscriber.onSuccess(value);
    }
}
