/*
 * Static holders of ad unit ids; each stays null until assigned.
 */
package ads;

/**
 * The app's ad unit ids, set by App from the string resources.
 */
public final class AdUnitIds {
    public static String bannerId;
    public static String interstitialId;
    public static String openAdId;

    private AdUnitIds() {
    }
}
