package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

// Forwards non-null values and then clears the source so each value is handled once.
public final class SingleEventObserver implements Observer {
    public final Observer observer;
    public final MutableLiveData liveData;

    public SingleEventObserver(Observer observer, MutableLiveData mutableLiveData) {
        this.observer = observer;
        this.liveData = mutableLiveData;
    }

    @Override
    public void onChanged(Object o) {
        Observer observer = this.observer;
        MutableLiveData liveData = this.liveData;
        // The null written back below reaches this observer again and is dropped here, so the
        // wrapped observer never sees null.
        if (o != null) {
            observer.onChanged(o);
            // Runs after delivery, so the observer sees the value before it is replaced.
            liveData.postValue(null);
        }
    }
}
