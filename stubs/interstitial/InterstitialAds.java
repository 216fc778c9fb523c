package interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ads helper's interstitial loader (play-services-ads is not served): the loaded
 * interstitials, by the hash code of the screen they were loaded for. No interstitial loads here;
 * a load reports failure at once.
 */
public final class InterstitialAds {
    public static final Map<Integer, InterstitialAd> ads = new HashMap<>();

    private InterstitialAds() {
    }

    public static void load(Object data, AdCallback callback) {
        if (callback != null) {
            callback.onAdFailedToLoad();
        }
    }

    /**
     * Told how an interstitial ended. AdsHelper reports onDismissed (closed, or none to show) and
     * onSkipped (none for a purchaser); a callback written with the load-time names overrides
     * onAdClosed and onAdFailedToLoad, which those two call.
     */
    public abstract static class AdCallback {
        public void onAdClosed() {
        }

        public void onAdFailedToLoad() {
        }

        public void onDismissed() {
            onAdClosed();
        }

        public void onSkipped() {
            onAdFailedToLoad();
        }
    }
}
