/*
 * Success consumer that routes each result through SubscriptionManager.handleSuccess rather than
 * calling the subscriber directly, so results of any type pass as Object.
 */
package app.subscription;

import app.request.BaseSubscriber;

import io.reactivex.functions.Consumer;

/**
 * Hands a result to its subscriber through the manager.
 */
public final class SuccessCallback implements Consumer<Object> {
    public final SubscriptionManager manager;
    public final BaseSubscriber subscriber;

    public SuccessCallback(SubscriptionManager manager, BaseSubscriber subscriber) {
        this.manager = manager;
        this.subscriber = subscriber;
    }

    @Override
    public void accept(Object value) {
        manager.handleSuccess(subscriber, value);
    }
}
