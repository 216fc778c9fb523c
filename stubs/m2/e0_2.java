package m2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

/**
 * Stand-in for Play Billing's purchase broadcast receiver (obfuscated m2.e0_2). It hands the
 * response code of a Play Store broadcast to the purchases listener; purchase data in such a
 * broadcast is signed by the store and is not read here, so no purchase is recorded from it.
 */
public final class e0_2 extends BroadcastReceiver {
    /** Set once the receiver is registered. */
    public boolean c;
    public final f0_2 d;
    private final billing.BillingHelper.PurchaseUpdateListener listener;

    e0_2(f0_2 manager, billing.BillingHelper.PurchaseUpdateListener listener) {
        d = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        g_2 result = new g_2();
        result.a = intent.getIntExtra("RESPONSE_CODE", 6);
        result.b = intent.getStringExtra("DEBUG_MESSAGE");
        listener.onPurchasesUpdated(result, Collections.emptyList());
    }
}
