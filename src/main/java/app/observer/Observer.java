/*
 * Receives a stream's subscription handle, each value, and its error or completion.
 */
package app.observer;

import io.reactivex.disposables.Disposable;

public interface Observer<T> {

    void onSubscribe(Disposable disposable);

    void onNext(T response);

    void onError(Throwable e);

    void onComplete();

}
