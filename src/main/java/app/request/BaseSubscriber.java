/*
 * Contract of one job: createSingle supplies the work, onSuccess takes its result and onError its
 * failure.
 */
package app.request;

import io.reactivex.Single;

/**
 * One piece of background work for a BaseViewModel: the source runs off the main thread and its
 * result or error is delivered back on the main thread.
 */
public abstract class BaseSubscriber<T> {
    public abstract Single<T> createSingle();

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable throwable);
}
