/*
 * Second half of the splash hand-off. When the animation ends, this marks the splash as ready to
 * move on, then either shows the loaded ad or schedules goToMain on the splash's handler.
 */
package base;

import android.view.animation.Animation;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

/**
 * Ends the splash once its subtitle animation has run: shows the app-open ad if one has loaded,
 * else waits a short while for one before going on to the main screen.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    /**
     * Delay in milliseconds before goToMain when no ad has loaded yet. During this wait a late
     * load still finds canOpen set and moves on by itself.
     */
    public static final long AD_WAIT_MILLIS = 1500L;

    public final SplashActivity splashActivity;

    public AnimationEndListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SplashActivity splash = splashActivity;
        // canOpen is set first, so a load callback arriving during the wait moves on straight away
        // instead of leaving that to this listener.
        splash.canOpen = true;
        if (splash.adsLoaded) {
            splash.loadAdsAndNavigate();
        } else {
            splash.handler.postDelayed(splash::goToMain, AD_WAIT_MILLIS);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
