/*
 * Wraps each observer so delivery is gated by a per-wrapper flag: setValue raises every flag
 * before LiveData dispatches, and a wrapper forwards only while its flag is up, then lowers it.
 * Wrappers register with the flag lowered, so a value LiveData replays on subscribe is skipped.
 */
package purchase;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;

// Observers only receive values set after they subscribed, and each value once.
public final class PurchaseLiveData<T> extends MutableLiveData<T> {

    /**
     * Keyed by the wrapper's hashCode; TRUE means a value is waiting for that wrapper.
     */
    public HashMap<Integer, Boolean> pendingObservers = new HashMap<>();

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new SingleEventObserver<>(observer));
    }

    @Override
    public final void removeObserver(Observer<? super T> observer) {
        super.removeObserver(observer);
        pendingObservers.remove(Integer.valueOf(observer.hashCode()));
    }

    @Override
    public final void setValue(T value) {
        // Flags are raised before super.setValue because LiveData calls onChanged synchronously
        // inside it.
        for (Integer key : pendingObservers.keySet()) {
            int intValue = key;
            pendingObservers.put(intValue, Boolean.TRUE);
        }
        super.setValue(value);
    }

    public final class SingleEventObserver<T> implements Observer<T> {
        public Observer<? super T> delegate;

        public SingleEventObserver(Observer<? super T> observer) {
            PurchaseLiveData.this.pendingObservers.put(hashCode(), Boolean.FALSE);
            delegate = observer;
        }

        @Override
        public final void onChanged(T value) {
            // A missing key counts as not pending, so a wrapper without an entry never forwards.
            if (PurchaseLiveData.this.pendingObservers.containsKey(Integer.valueOf(hashCode()))
                    ? PurchaseLiveData.this.pendingObservers.get(Integer.valueOf(hashCode())).booleanValue() : false) {
                delegate.onChanged(value);
                PurchaseLiveData.this.pendingObservers.put(hashCode(), Boolean.FALSE);
            }
        }
    }
}
