package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads AdListener: told when a banner fails to load.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
