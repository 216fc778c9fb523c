/*
 * Coordinates ad loading with the splash animation through two flags on the SplashActivity:
 * adsLoaded, which is set here, and canOpen, which is set when the animation ends. Whichever of
 * the two events comes second is the one that moves the splash on.
 */
package base;

import adcallback.AdEventCallback;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

/**
 * Hears how loading the app-open ad ended. A loaded ad is shown once the splash animation has run;
 * a failed load goes straight on to the main screen if the animation is already over, and else
 * leaves that to the animation's end.
 */
public final class AdsLoadCallback extends AdEventCallback {
    public final SplashActivity splashActivity;

    public AdsLoadCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdFinished() {
        // The flag is set before the check so that, if the animation ends later, its listener sees
        // the flag and shows the ad itself.
        splashActivity.adsLoaded = true;
        if (splashActivity.canOpen) {
            splashActivity.loadAdsAndNavigate();
        }
    }

    @Override
    public void onAdFailed(int code) {
        if (splashActivity.canOpen) {
            splashActivity.goToMain();
        }
    }
}
