/*
 * Sends SplashActivity to goToMain both when the ad finishes and when it fails, so the splash
 * screen moves on in either case. The failure code is not used.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash;

import adcallback.AdEventCallback;

public final class AdCallback extends AdEventCallback {

    public final SplashActivity splashActivity;

    public AdCallback(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override
    public final void onAdFinished() {
        splashActivity.goToMain();
    }

    @Override
    public final void onAdFailed(int code) {
        splashActivity.goToMain();
    }

}
