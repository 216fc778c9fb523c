package m2;

import android.content.Context;

/**
 * Stand-in for Play Billing's broadcast manager (obfuscated m2.f0_2): the context and the
 * receiver the client registers for Play Store purchase broadcasts.
 */
public final class f0_2 {
    public final Context a;
    public final e0_2 b;

    f0_2(Context context, billing.BillingHelper.PurchaseUpdateListener listener) {
        a = context;
        b = new e0_2(this, listener);
    }
}
