package billing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.BillingListener;
import m2.e_2;
import m2.g_2;
import m2.k_2;
import model.PurchaseInfo;

/**
 * Stand-in for the billing helper library's static wrapper around the Play Billing client, as App
 * and PurchaseFlow use it. App hands it the product lists, the
 * licence key and the app's purchase listener, and keeps the client here; the wrapper's own
 * listeners pass the client's answers on to that purchase listener. With no store, setup fails
 * and no product details or purchases arrive.
 */
public final class BillingHelper {
    public static List<String> nonConsumableSkus;
    public static List<String> consumableSkus;
    public static List<String> subscriptionSkus;
    /** Play licence key that signs the store's purchases. */
    public static String base64Key;
    public static m2.d_2 billingClient;
    /** The app's listener, set by App once the client is created. */
    public static BillingListener purchaseListener;
    /** Product details by product id, as the store sends them. */
    public static final Map<String, k_2> productDetailsMap = new HashMap<>();

    /** The wrapper's own listener of the client's purchase updates: every purchased product goes to purchaseListener. */
    public static final PurchaseUpdateListener purchaseUpdateListener = (result, productIds) -> {
        if (result.a == 0 && purchaseListener != null) {
            for (String productId : productIds) {
                purchaseListener.onProductPurchased(new PurchaseInfo(productId));
            }
        }
    };

    /** The wrapper's own listener of the client's connection: tells purchaseListener whether setup worked. */
    public static final e_2 clientStateListener = result -> {
        if (purchaseListener != null) {
            purchaseListener.onSetupFinished(result.a == 0);
        }
    };

    private BillingHelper() {
    }

    /** Told the outcome of a purchase or a purchases query, with the product ids owned. */
    public interface PurchaseUpdateListener {
        void onPurchasesUpdated(g_2 result, List<String> productIds);
    }
}
