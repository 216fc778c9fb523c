package androidx.appcompat.widget;

import java.util.List;

import m2.g_2;
import product.SkuInfo;
import store.ProductDetail;

/**
 * Stand-in for the billing helper library's static helpers that R8 merged into
 * androidx.appcompat.widget.n_2: the OK check of a billing result and the price of a product.
 */
public final class n_2 {
    private n_2() {
    }

    /** True for an OK result. */
    public static boolean h(g_2 result) {
        return result.a == 0;
    }

    /** Price of a one-time product: its only price. */
    public static SkuInfo l(ProductDetail detail) {
        List<SkuInfo> prices = detail.prices;
        return prices.isEmpty() ? null : prices.get(0);
    }

    /** Price of a subscription: its last pricing phase, the recurring one after any free trial. */
    public static SkuInfo m(ProductDetail detail) {
        List<SkuInfo> prices = detail.prices;
        return prices.isEmpty() ? null : prices.get(prices.size() - 1);
    }
}
