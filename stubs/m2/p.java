package m2;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's buy-intent call with extra params (obfuscated m2.p). Without a
 * billing service it answers BILLING_UNAVAILABLE.
 */
public final class p implements Callable<Bundle> {
    /**
     * Every argument is dropped, where Play Billing's call sends them to the billing service for a
     * buy intent.
     */
    public p(d_2 client, int apiVersion, String productId, String productType, f_2 params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return q_2.unavailable();
    }
}
