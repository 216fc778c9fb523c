/*
 * Wraps a SingleObserver so a finishing action runs after whichever terminal event arrives;
 * subscription passes straight through, so only a delivered result or error triggers the action.
 */
package app.single;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs an action once the work has ended, after the result or the error has been delivered.
 */
public final class ActionObserver<T> implements SingleObserver<T> {
    public final SingleObserver<? super T> downstream;
    public final Action onFinally;

    public ActionObserver(SingleObserver<? super T> downstream, Action onFinally) {
        this.downstream = downstream;
        this.onFinally = onFinally;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        downstream.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
        runFinally();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
        runFinally();
    }

    /**
     * The downstream has already ended, so a failing action cannot go to it; it is reported to
     * RxJavaPlugins.onError, while fatal JVM errors are rethrown by throwIfFatal.
     */
    public void runFinally() {
        try {
            onFinally.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }
}
