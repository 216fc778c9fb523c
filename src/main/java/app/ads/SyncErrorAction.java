package app.ads;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SyncErrorAction implements Consumer {
    public final SyncManager.SyncCallback callback;

    public SyncErrorAction(SyncManager.SyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) {
        SyncManager.SyncCallback callback = this.callback;
        Throwable err = (Throwable) o;
        if (callback != null)
            callback.onComplete(false);
        Log.e("Sync..........", " failed: " + err.toString());

    }
}
