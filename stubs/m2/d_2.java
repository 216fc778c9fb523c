package m2;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billing.BillingHelper;

/**
 * Stand-in for Play Billing's BillingClientImpl (obfuscated m2.d_2). There is no Play Store here:
 * the connection App starts finds no billing service, so the client never becomes ready, every
 * request reports an error and nothing is owned. Only a test may hand a purchase to the listener,
 * through deliverPurchaseForTest.
 */
public final class d_2 {
    private static d_2 lastClient;

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int c;
    /** Library version sent to the billing service. */
    public final String d = "5.0.0";
    public final Handler f = new Handler(Looper.getMainLooper());
    public final f0_2 g;
    public final Context h;
    public ServiceConnection j;
    /** Features the connected service supports; all stay false without a service. */
    public boolean k, m, n, o, p, q, r, s, t;

    private final BillingHelper.PurchaseUpdateListener listener;
    private ExecutorService executor;

    public d_2(boolean enablePendingPurchases, Context context, BillingHelper.PurchaseUpdateListener listener) {
        h = context.getApplicationContext();
        this.listener = listener;
        g = new f0_2(h, listener);
        lastClient = this;
    }

    /** isReady */
    public boolean h() {
        return c == 2 && j != null;
    }

    /** Reports a result to the purchases listener, with no purchases. */
    public void k(g_2 result) {
        // Plain fields set by hand, where Play Billing's ProductDetails parses its details from
        // the store's JSON.
        listener.onPurchasesUpdated(result, Collections.emptyList());
    }

    /** Runs the call in the background; when it is not done within timeout ms, cancels it and runs onTimeout on handler. */
    public <T> Future<T> n(Callable<T> call, long timeout, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        Future<T> future = executor.submit(call);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeout);
        }
        return future;
    }

    /** Asks for the owned purchases; only a connected Play Store knows them, so without one the answer is SERVICE_DISCONNECTED. */
    public void queryPurchasesAsync(BillingHelper.PurchaseUpdateListener owned) {
        // Even when ready, this answers BILLING_UNAVAILABLE with no purchases, where Play Billing
        // asks the connected service for them. A purchase update listener stands in for its
        // PurchasesResponseListener here.
        owned.onPurchasesUpdated(h() ? z_2.c : z_2.j, Collections.emptyList());
    }

    /** For tests only: hands a completed purchase of productId to the purchases listener of the last client, as the Play Store would. */
    public static void deliverPurchaseForTest(String productId) {
        lastClient.listener.onPurchasesUpdated(z_2.i, Collections.singletonList(productId));
    }
}
