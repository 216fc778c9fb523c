package billing;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import model.PurchaseInfo;
import purchase.ProductIds;
import purchase.PurchaseFlow;

/**
 * Restore button of the premium screen: asks the billing client which products the account owns
 * and brings the store in line. Each owned product goes to the app's purchase listener, which saves
 * it and tells the screen; the app's other products are cleared. A failed query changes nothing.
 */
public final class RestoreClickListener implements View.OnClickListener {
    public static final RestoreClickListener INSTANCE = new RestoreClickListener();

    @Override
    public void onClick(View view) {
        BillingHelper.billingClient.queryPurchasesAsync((result, owned) -> {
            if (result.a != 0) {
                return;
            }
            List<String> products = new ArrayList<>(ProductIds.lifetimeSkus);
            products.addAll(ProductIds.subscriptionSkus);
            for (String sku : products) {
                if (!owned.contains(sku)) {
                    PurchaseFlow.getIapHelper().clearPurchase(sku);
                }
            }
            for (String sku : owned) {
                PurchaseFlow.purchaseListener.onProductPurchased(new PurchaseInfo(sku));
            }
        });
    }
}
