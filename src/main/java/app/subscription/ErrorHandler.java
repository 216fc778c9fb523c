/*
 * Forwards a failure straight to the subscriber's onError; unlike ErrorCallback it leaves the
 * screen state unchanged.
 */
package app.subscription;

import app.request.BaseSubscriber;

import io.reactivex.functions.Consumer;

/**
 * Hands an error to its subscriber.
 */
public final class ErrorHandler implements Consumer<Throwable> {
    public final BaseSubscriber subscriber;

    public ErrorHandler(BaseSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void accept(Throwable throwable) {
        subscriber.onError(throwable);
    }
}
