/*
 * Holds the fixed product identifiers the purchase code matches against: one lifetime SKU, two
 * subscription SKUs and a product type, all filled once in the static initializer.
 */
package purchase;

import java.util.List;

import catalog.ProductType;
import app.collections.CollectionHelper;

public final class ProductIds {
    public static final ProductIds INSTANCE = new ProductIds();
    public static final List<String> lifetimeSkus;
    public static final List<String> subscriptionSkus;
    public static final ProductType productType;

    static {
        lifetimeSkus = CollectionHelper.singletonListOf("com.zalnotec.simplediary.mydiary.diarywithlock_lifetime");
        // List order matters, because getActiveSku returns the first owned entry.
        subscriptionSkus = CollectionHelper.listOfElements(new String[]{"com.zalnotec.simplediary.mydiary.diarywithlock_monthly",
                "com.zalnotec.simplediary.mydiary.diarywithlock_yearly50"});
        productType = ProductType.DEFAULT;
    }
}
