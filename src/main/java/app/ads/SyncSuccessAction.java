/*
 * Completion handler for the sync Completable, run on the main thread: it casts its Object fields
 * back, marks the manager idle, stores the current time as prefLastSync and reports true to the
 * optional callback.
 */
package app.ads;

import android.util.Log;

import io.reactivex.functions.Action;

public final class SyncSuccessAction implements Action {
    public final Object callback;
    public final Object syncManager;

    public SyncSuccessAction(Object syncManager, Object callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        SyncManager manager = (SyncManager) syncManager;
        SyncManager.SyncCallback syncCallback = (SyncManager.SyncCallback) callback;

        manager.idle = true;
        manager.prefs.put("prefLastSync", System.currentTimeMillis());
        if (syncCallback != null)
            syncCallback.onComplete(true);
        Log.e("Sync..........", " Success");
    }
}
