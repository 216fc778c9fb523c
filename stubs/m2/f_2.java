package m2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingFlowParams (obfuscated m2.f_2), filled field by field by
 * PurchaseFlow.launchBillingFlow.
 */
public final class f_2 {
    /** set when the product has a package name */
    public boolean a;
    /** obfuscated account id */
    public String b;
    /** obfuscated profile id */
    public String c;
    public b_2 d;
    /** product params */
    public List e;
    /** sku details (old API) */
    public ArrayList f;
    /** offer personalized */
    public boolean g;

    /** Stand-in for ProductDetailsParams. */
    public static final class a_2 {
        public final k_2 a;
        /** offer token */
        public final String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        /** Stand-in for ProductDetailsParams.Builder. */
        public static final class a_3 {
            public k_2 a;
            public String b;
        }
    }

    /** Stand-in for SubscriptionUpdateParams. */
    public static final class b_2 {
        /** old purchase token */
        public String a;
        /** replacement mode, 0 when none */
        public int b;
    }
}
