package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads AdSize: a banner size in dp.
 */
public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A full-width banner: 50 dp high, 90 dp from tablet widths (728 dp) on. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Gives only 50 or 90 dp here, while the Mobile Ads SDK also takes the device's screen
        // height into account.
        return new AdSize(width, width >= 728 ? 90 : 50);
    }
}
