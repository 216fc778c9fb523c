/*
 * Reacts to a dismissed interstitial: drops the cached ad keyed by the data object's hash, lets
 * the caller continue, then starts loading a replacement under the same key.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import interstitial.InterstitialAds;

/**
 * Full-screen callback of a shown interstitial: once it is dismissed the ad is used up, the caller
 * goes on, and the next interstitial for the same screen is loaded. ignoreShowAdsRate is the
 * caller's show-rate choice; no show rate is kept here.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAds.AdCallback callback;
    public final Object data;

    public FullScreenCallback(InterstitialAds.AdCallback callback, Object data, boolean ignoreShowAdsRate) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Null data uses key 0; the entry is removed before the replacement load starts.
        InterstitialAds.ads.remove(data == null ? 0 : data.hashCode());
        callback.onDismissed();
        InterstitialAds.load(data, null);
    }
}
