package cache;

import java.util.LinkedHashMap;

import store.ProductDetail;

/**
 * The product details the store reported, by product id. Stays empty while no store answers.
 */
public final class ProductCache {
    public static final LinkedHashMap<String, ProductDetail> products = new LinkedHashMap<>();

    private ProductCache() {
    }
}
