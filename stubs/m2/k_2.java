package m2;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's ProductDetails (obfuscated m2.k_2). Details come only from a
 * connected Play Store, so none are made here.
 */
public final class k_2 {
    /** productId */
    public String c;
    /** productType: "inapp" or "subs" */
    public String d;
    /** serialized details token */
    public String g = "";
    /** subscription offers, null for a one-time product */
    public ArrayList<d_2> h;
    /**
     * Plain fields set by hand, where Play Billing's ProductDetails parses its details from the
     * store's JSON.
     */
    public a_2 oneTimeOffer;
    public String packageName = "";

    /** The one-time purchase offer, null for a subscription. */
    public a_2 a() {
        return oneTimeOffer;
    }

    /** packageName */
    public String b() {
        return packageName;
    }

    /** Stand-in for OneTimePurchaseOfferDetails. */
    public static final class a_2 {
        /** offer token */
        public String d;
    }

    /** Stand-in for SubscriptionOfferDetails. */
    public static final class d_2 {
        /** offer token */
        public String a;
    }
}
