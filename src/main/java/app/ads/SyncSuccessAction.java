package app.ads;

import android.util.Log;

import app.dialog.SyncResultListener;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;

public final class SyncSuccessAction implements Action, Predicate {
    public final Object callback;
    public final Object syncManager;

    public SyncSuccessAction(Object syncManager, Object callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    // shared with the in-app messaging rate limiter, which passes its client and limit
    @Override
    public boolean test(Object o) {
        return RateLimiterClient.b((RateLimiterClient) syncManager, (RateLimit) callback, (RateLimitProto.Counter) o);
    }

    @Override
    public void run() {
        SyncManager thiz = (SyncManager) syncManager;
        SyncManager.SyncCallback back = (SyncManager.SyncCallback) callback;

        thiz.idle = true;
        thiz.prefs.put("prefLastSync", System.currentTimeMillis());
        if (back != null)
            ((SyncResultListener) back).onSyncFinished(true);
        Log.e("Sync..........", " Success");
    }
}
