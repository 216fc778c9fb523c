package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each new value only once to every observer that was pending when it was set.
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Pending flag per registered wrapper, keyed by the wrapper's hashCode.
     */
    public final HashMap<Integer, AtomicBoolean> pendingByObserver = new HashMap<>();
    /**
     * The wrapper registered for each caller's observer, so removeObserver can take it out.
     */
    public final HashMap<Observer<? super T>, Observer<? super T>> wrapperByObserver = new HashMap<>();

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // LiveData registers the wrapper rather than the caller's observer, so flags are keyed by
        // the wrapper's hash.
        super.observe(owner, new Observer<T>() {
            {
                // Starts as not pending, so a value set before observe is not delivered to the new
                // observer.
                SingleLiveEvent.this.pendingByObserver.put(this.hashCode(), new AtomicBoolean(false));
                SingleLiveEvent.this.wrapperByObserver.put(observer, this);
            }

            @Override
            public final void onChanged(T value) {
                Map pending = SingleLiveEvent.this.pendingByObserver;
                Integer key = this.hashCode();
                Object flag = pending.get(key);
                // A missing flag is recreated as not pending, so that change is dropped.
                if (flag == null) {
                    flag = new AtomicBoolean(false);
                    pending.put(key, flag);
                }
                // Consumes the flag. Only the first change after postValue or setValue reaches the
                // observer, and re-deliveries such as on lifecycle restart are dropped.
                if (((AtomicBoolean) flag).compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        // A caller passes its own observer; LiveData itself passes the wrapper when the owner is
        // destroyed.
        Observer<? super T> wrapper = this.wrapperByObserver.remove(observer);
        if (wrapper != null) {
            observer = wrapper;
        } else {
            this.wrapperByObserver.values().remove(observer);
        }
        super.removeObserver(observer);
        this.pendingByObserver.remove(Integer.valueOf(observer.hashCode()));
    }

    @Override
    public void postValue(T value) {
        // Marks every wrapper pending before the value is passed on, so each delivers it once.
        Iterable<AtomicBoolean> values = this.pendingByObserver.values();
        for (AtomicBoolean atomicBoolean : values) {
            atomicBoolean.set(true);
        }
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        // Same marking as in postValue, for values passed through setValue.
        Iterable<AtomicBoolean> values = this.pendingByObserver.values();
        for (AtomicBoolean atomicBoolean : values) {
            atomicBoolean.set(true);
        }
        super.setValue(value);
    }
}
