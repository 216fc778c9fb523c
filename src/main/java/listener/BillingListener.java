package listener;

import java.util.Map;

import model.IapPrice;
import model.PurchaseInfo;

/**
 * Told by the billing wrapper what happened: a product bought, a purchase acknowledged, the end
 * of setup, and the prices loaded.
 */
public interface BillingListener {
    void onProductPurchased(PurchaseInfo purchaseInfo);

    void onPurchaseAcknowledged(PurchaseInfo purchaseInfo);

    void onSetupFinished(boolean success);

    void onPricesLoaded(Map<String, IapPrice> iapKeyPrices);
}
