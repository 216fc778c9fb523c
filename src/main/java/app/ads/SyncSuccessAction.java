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
        SyncManager thiz = (SyncManager) syncManager;
        SyncManager.SyncCallback back = (SyncManager.SyncCallback) callback;

        thiz.idle = true;
        thiz.prefs.put("prefLastSync", System.currentTimeMillis());
        if (back != null)
            back.onComplete(true);
        Log.e("Sync..........", " Success");
    }
}
