package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

// Forwards non-null values and then clears the source so each value is handled once.
public final class SingleEventObserver implements Observer {
    public final Observer observer;
    public final MutableLiveData liveData;

    public SingleEventObserver(Observer observer, MutableLiveData liveData) {
        this.observer = observer;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object value) {
        // The null written back below reaches this observer again and is dropped here, so the
        // wrapped observer never sees null.
        if (value != null) {
            observer.onChanged(value);
            // Runs after delivery, so the observer sees the value before it is replaced.
            liveData.postValue(null);
        }
    }
}
