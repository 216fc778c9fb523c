/*
 * Holds one price in three final fields set by the constructor; priceAmount is a boxed Double
 * rather than a primitive.
 */
package product;

/**
 * A price of a product: as shown to the user, as a number, and its ISO 4217 currency.
 */
public final class SkuInfo {
    public final String formattedPrice;
    public final Double priceAmount;
    public final String currencyCode;

    public SkuInfo(String formattedPrice, Double priceAmount, String currencyCode) {
        this.formattedPrice = formattedPrice;
        this.priceAmount = priceAmount;
        this.currencyCode = currencyCode;
    }
}
