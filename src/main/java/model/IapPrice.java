package model;

/**
 * Price of an in-app product, as the billing wrapper reports it in onPricesLoaded.
 */
public final class IapPrice {
}
