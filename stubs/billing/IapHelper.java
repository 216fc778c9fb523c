package billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Stand-in for the billing helper library's entitlement store, which App gives PurchaseFlow: the
 * owned product ids, kept in SharedPreferences, and a short notice of how a purchase ended.
 */
public final class IapHelper {
    private final Context context;
    private final SharedPreferences owned;

    public IapHelper(Context context) {
        this.context = context.getApplicationContext();
        owned = this.context.getSharedPreferences("billing_store", Context.MODE_PRIVATE);
    }

    public boolean isPurchased(String sku) {
        return owned.getBoolean(sku, false);
    }

    public void savePurchase(String sku) {
        owned.edit().putBoolean(sku, true).apply();
    }

    public void clearPurchase(String sku) {
        owned.edit().remove(sku).apply();
    }

    public void notifyPurchaseFailed() {
        Toast.makeText(context, "Purchase failed", Toast.LENGTH_SHORT).show();
    }

    public void notifyPurchaseSucceeded() {
        Toast.makeText(context, "Purchase successful", Toast.LENGTH_SHORT).show();
    }
}
