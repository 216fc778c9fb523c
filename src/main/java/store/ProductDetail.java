/*
 * Holds the prices list it is given, final but not copied, in the store's order.
 */
package store;

import java.util.List;

import product.SkuInfo;

/**
 * A product as the store describes it, by its prices: a one-time product has one, a subscription
 * lists its pricing phases in order, any free trial first.
 */
public final class ProductDetail {
    public final List<SkuInfo> prices;

    public ProductDetail(List<SkuInfo> prices) {
        this.prices = prices;
    }
}
