/*
 * Only dismissal is declared; the SDK class also reports showing, failing to show, impressions and
 * clicks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads FullScreenContentCallback: told when a full-screen ad is dismissed.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
