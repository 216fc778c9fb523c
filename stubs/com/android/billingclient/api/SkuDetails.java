package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's SkuDetails (old API). PurchaseFlow only names the type; no details
 * exist here.
 */
public final class SkuDetails {
}
