package app.util.compat;

import d3.d_2;

/**
 * Holds shared CardStyle and d_2 instances, created once when the class loads.
 */
public final class CardImplFactory {
    public static final CardStyle defaultImpl = new CardStyle();
    public static final d_2 modernImpl = new d_2();

}
