/*
 * Only the load failure is overridden; other banner events keep AdListener's empty defaults, and
 * the error code is logged under the tag AdsHelper.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the banners AdsHelper adds: a banner that fails to load stays empty; the failure is
 * logged.
 */
public final class BannerAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("AdsHelper", "Banner failed to load: " + errorCode);
    }
}
