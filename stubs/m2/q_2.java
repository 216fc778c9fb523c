package m2;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's plain buy-intent call (obfuscated m2.q_2). Without a billing
 * service it answers BILLING_UNAVAILABLE.
 */
public final class q_2 implements Callable<Bundle> {
    /**
     * The arguments are dropped, where Play Billing's call sends them to the service for a buy
     * intent.
     */
    public q_2(d_2 client, String productId, String productType) {
    }

    @Override
    public Bundle call() {
        return unavailable();
    }

    static Bundle unavailable() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", z_2.c.a);
        bundle.putString("DEBUG_MESSAGE", z_2.c.b);
        return bundle;
    }
}
