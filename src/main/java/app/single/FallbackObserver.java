/*
 * Wraps a SingleObserver so an action runs at subscription; if that action throws, the
 * subscription is cancelled, the error goes downstream, and the failed flag drops any later result
 * or error.
 */
package app.single;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

/**
 * Runs an action when the work is subscribed, before passing the subscription on. If the action
 * fails, the work is cancelled and the failure is delivered as the error.
 */
public final class FallbackObserver<T> implements SingleObserver<T> {
    public final SingleObserver<? super T> downstream;
    public final Consumer<? super Disposable> onSubscribe;
    /**
     * Set once the subscribe action has failed; onSuccess and onError ignore upstream signals
     * while it is true.
     */
    public boolean failed;

    public FallbackObserver(SingleObserver<? super T> downstream, Consumer<? super Disposable> onSubscribe) {
        this.downstream = downstream;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        try {
            onSubscribe.accept(disposable);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            failed = true;
            // The work is disposed so it stops, yet the disposable still goes downstream before
            // onError, since an observer expects onSubscribe first.
            disposable.dispose();
            downstream.onSubscribe(disposable);
            downstream.onError(e);
            return;
        }
        downstream.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(T value) {
        if (!failed) {
            downstream.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!failed) {
            downstream.onError(e);
        }
    }
}
