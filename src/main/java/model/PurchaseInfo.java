/*
 * Holds the id of one purchased product, set once by the constructor.
 */
package model;

/**
 * One purchase as the billing wrapper reports it: the product id bought.
 */
public final class PurchaseInfo {
    public final String sku;

    public PurchaseInfo(String sku) {
        this.sku = sku;
    }
}
