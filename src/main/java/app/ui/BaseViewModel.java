/*
 * Base view model that runs requests built by a BaseSubscriber and reports through the shared
 * SubscriptionManager. Three subscribe methods build the same pipeline: the request's Single runs
 * on the IO scheduler and is observed on the main thread. They differ only in the stages placed
 * before the final ConsumerSingleObserver: a FallbackObserver plus an ActionObserver, a
 * FallbackObserver with a retry action, or none. Each method adds its final observer to the
 * manager's disposables after subscribing, and wraps any non-fatal subscription failure in a
 * NullPointerException.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.diary.DiaryRepository;
import app.request.BaseSubscriber;
import app.single.ActionObserver;
import app.single.FallbackObserver;
import app.subscription.DisposeAction;
import app.subscription.ErrorCallback;
import app.subscription.ErrorHandler;
import app.subscription.FallbackAction;
import app.subscription.RetryAction;
import app.subscription.SubscriptionManager;
import app.subscription.SuccessCallback;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public abstract class BaseViewModel extends ViewModel {

    /**
     * The manager is built with a reference to this view model.
     */
    public SubscriptionManager subscriptions = new SubscriptionManager(this);

    /**
     * Starts at LOADING; none of the subscribe methods here write it.
     */
    public MutableLiveData<StateView.State> stateLiveData = new MutableLiveData<>(StateView.State.LOADING);
    /**
     * Starts at false; none of the subscribe methods here write it.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);

    public DiaryRepository repository;

    public BaseViewModel(DiaryRepository repository) {
        this.repository = repository;
    }

    // Each subscribe method runs the request in the background, delivers the result on the
    // main thread and keeps the subscription so it can be disposed with the view model.
    public final <U> void subscribeWithFallback(BaseSubscriber<U> subscriber) {
        SubscriptionManager manager = this.subscriptions;
        // subscribeOn runs the request on the IO scheduler. observeOn below moves results to the
        // main thread before any later stage sees them.
        Single single = subscriber.createSingle().subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Both actions receive the same manager. They are handed to the FallbackObserver and
        // ActionObserver stages built below.
        FallbackAction fallbackAction = new FallbackAction(manager);
        DisposeAction disposeAction = new DisposeAction(manager);
        // A success goes to manager.handleSuccess together with the subscriber that made the
        // request.
        Consumer onSuccess = value -> manager.handleSuccess(subscriber, value);
        // Errors are not routed through the manager here; ErrorHandler gets only the subscriber.
        ErrorHandler onError = new ErrorHandler(subscriber);
        // Results pass through observeOn, then FallbackObserver, then ActionObserver, and only
        // then reach this observer.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        Objects.requireNonNull(observer, "observer is null");
        try {
            ActionObserver actionObserver = new ActionObserver<>(observer, disposeAction);
            Objects.requireNonNull(actionObserver, "observer is null");
            try {
                FallbackObserver fallbackObserver = new FallbackObserver<>(actionObserver, fallbackAction);
                Objects.requireNonNull(fallbackObserver, "observer is null");
                try {
                    // A NullPointerException passes up unchanged, throwIfFatal rethrows fatal
                    // errors, and any other throwable becomes a NullPointerException with it as
                    // the cause. The outer catches therefore see only NullPointerExceptions or
                    // fatal errors, and they rethrow both unchanged.
                    single.observeOn(mainThread).subscribe(fallbackObserver);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    NullPointerException failure = new NullPointerException("subscribeActual failed");
                    failure.initCause(e);
                    throw failure;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException failure = new NullPointerException("subscribeActual failed");
                failure.initCause(e);
                throw failure;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }
        // Tracked only after subscribing returns. If subscribing throws, nothing is added.
        manager.disposables.add(observer);
    }

    /**
     * Unlike subscribeWithFallback, both success and error go to callbacks that hold the manager,
     * and one FallbackObserver carrying a RetryAction is the only stage between observeOn and
     * them.
     */
    public final <U> void subscribeWithRetry(BaseSubscriber<U> subscriber) {
        SubscriptionManager manager = this.subscriptions;
        Single single = subscriber.createSingle().subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Built with the manager and 0, and placed where subscribeWithFallback puts its
        // FallbackAction.
        RetryAction retryAction = new RetryAction(manager, 0);
        SuccessCallback onSuccess = new SuccessCallback(manager, subscriber);
        ErrorCallback onError = new ErrorCallback(manager, subscriber);
        // Only this innermost observer is added to disposables, after subscribe returns.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        Objects.requireNonNull(observer, "observer is null");
        try {
            FallbackObserver fallbackObserver = new FallbackObserver<>(observer, retryAction);
            Objects.requireNonNull(fallbackObserver, "observer is null");
            try {
                // Non-fatal failures here are wrapped in NullPointerException, just as in
                // subscribeWithFallback.
                single.observeOn(mainThread).subscribe(fallbackObserver);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException failure = new NullPointerException("subscribeActual failed");
                failure.initCause(e);
                throw failure;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }
        // subscribe returns once the work has been scheduled on the IO scheduler, so the observer
        // is normally tracked before a result reaches the main thread.
        manager.disposables.add(observer);
    }

    /**
     * No extra stages: results reach the callbacks right after the hop to the main thread. Errors
     * go to an ErrorHandler built from the subscriber.
     */
    public final <U> void subscribeSimple(BaseSubscriber<U> subscriber) {
        SubscriptionManager manager = this.subscriptions;
        Single single = subscriber.createSingle().subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Consumer onSuccess = value -> manager.handleSuccess(subscriber, value);
        ErrorHandler onError = new ErrorHandler(subscriber);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        Objects.requireNonNull(observer, "observer is null");
        try {
            // A subscription failure becomes a NullPointerException with the cause attached, as in
            // the other two methods.
            single.observeOn(mainThread).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }
        manager.disposables.add(observer);
    }
}
