/*
 * Error handler for the sync Completable, run on the main thread by observeOn in startSync: it
 * marks the manager idle, reports false to the optional callback and logs the throwable.
 */
package app.ads;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SyncErrorAction implements Consumer {
    public final SyncManager syncManager;
    public final SyncManager.SyncCallback callback;

    public SyncErrorAction(SyncManager syncManager, SyncManager.SyncCallback callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        SyncManager.SyncCallback callback = this.callback;
        Throwable error = (Throwable) value;
        // A failed run ends the sync too, so autoSync may start the next one.
        syncManager.idle = true;
        if (callback != null)
            callback.onComplete(false);
        Log.e("Sync..........", " failed: " + error.toString());

    }
}
