/*
 * Shows the splash screen and then moves on to MainActivity, with an ad shown in between for users
 * without a purchase. onCreate builds a SplashScreen, fills in its title, logo and subtitle, and
 * sets it as content. It also starts ad loading, counts app opens, slides the subtitle in, and
 * sets up the pinned notification and daily reminder. loadAdsAndNavigate and goToMain both clear
 * handler first, and AdCallback leads from the ad to goToMain. onActivityResult with request code
 * 4 either opens the next screen or finishes.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.AlarmHelper;
import app.ads.AppUtils;
import app.ads.PinNotification;
import app.ui.binding.RelativeBinding;
import app.ui.widget.SplashScreen;

import base.AdsLoadCallback;
import base.AnimationEndListener;
import base.BaseActivity;

import com.zalnotec.simplediary.mydiary.diarywithlock.App;
import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.google.firebase.FirebaseApp;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import prefs.PrefsManager;

import purchase.PurchaseFlow;

public class SplashActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public PrefsManager prefs;
    public Handler handler = new Handler();
    public boolean adsLoaded;
    public boolean canOpen = false;
    public SplashScreen splashLayout;

    /**
     * Checks after_logo_tv, before_logo_tv, logo, progressBar and tv_message_ads in turn on a
     * freshly inflated layout, and the returned binding wraps only the root. For the first four
     * views id is moved on before each check, and for the last one after it fails, so the
     * exception names the first missing view.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int id = R.id.after_logo_tv;
        if (ViewBindings.findChildViewById(view, R.id.after_logo_tv) != null) {
            id = R.id.before_logo_tv;
            if (ViewBindings.findChildViewById(view, R.id.before_logo_tv) != null) {
                id = R.id.logo;
                if (ViewBindings.findChildViewById(view, R.id.logo) != null) {
                    id = R.id.progressBar;
                    if (ViewBindings.findChildViewById(view, R.id.progressBar) != null) {
                        RelativeLayout layout = (RelativeLayout) view;
                        if (ViewBindings.findChildViewById(view, R.id.tv_message_ads) != null) {
                            return new RelativeBinding(layout);
                        }
                        id = R.id.tv_message_ads;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is configured fully before setContentView below, and splashLayout is assigned
        // only after its title, logo and subtitle are set.
        SplashScreen layout = new SplashScreen(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layout.nextActivity = MainActivity.class;

        // The background and text colors come from theme attributes, so they follow the current
        // theme.
        final int backgroundColor = AppUtils.resolveThemeAttr(this, R.attr.backgroundColor);
        layout.wrapperLayout.setBackgroundColor(backgroundColor);

        final String name = getResources().getString(R.string.app_name);
        layout.titleView = layout.rootView.findViewById(R.id.before_logo_tv);
        layout.titleView.setText(name);

        layout.logoResId = R.drawable.icon;
        ((ImageView) layout.rootView.findViewById(R.id.logo)).setImageResource(layout.logoResId);

        final String description = getResources().getString(R.string.extend);
        layout.subtitleView = layout.rootView.findViewById(R.id.after_logo_tv);
        layout.subtitleView.setText(description);
        splashLayout = layout;

        splashLayout.subtitleView.setTextColor(AppUtils.resolveThemeAttr(this, R.attr.iconColor));
        splashLayout.titleView.setTextColor(AppUtils.resolveThemeAttr(this, R.attr.iconColor));

        setContentView(splashLayout.rootView);

        FirebaseApp.initializeApp(this);

        // The ads message and the ad load both depend on having no purchase. A user with a
        // purchase sees the message hidden and gets no ad load.
        final boolean showAdsMessage = !PurchaseFlow.hasAnyPurchase();
        splashLayout.adsMessageView.setVisibility(showAdsMessage ? View.VISIBLE : View.GONE);

        if (!PurchaseFlow.hasAnyPurchase()) {
            App.instance.openAdsHelper.loadAd(new AdsLoadCallback(this));
        }

        // Read with a default of 0, so the first launch stores 1.
        final int countOpenApp = prefs.getInt("prefCountOpenApp", 0);
        prefs.putInt("prefCountOpenApp", countOpenApp + 1);

        // Slides the subtitle from 480 pixels below its place up into it over 1000 ms.
        // AnimationEndListener receives this activity.
        final Animation slide = new TranslateAnimation(0.0f, 0.0f, 480.0f, 0.0f);
        slide.setDuration(1000L);
        slide.setAnimationListener(new AnimationEndListener(this));
        splashLayout.subtitleView.startAnimation(slide);

        PinNotification.showPinNotification(this, prefs);
        AlarmHelper.scheduleDailyReminder(this, prefs);
    }

    /**
     * The null token removes every pending callback and message on handler, whatever posted them.
     */
    public final void cancelNavigation() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears handler first so nothing queued there acts while the ad shows. AdCallback then calls
     * goToMain whether the ad finishes or fails.
     */
    public final void loadAdsAndNavigate() {
        cancelNavigation();

        App.instance.openAdsHelper.showAd(new AdCallback(this));
    }

    /**
     * Passes true to openNextScreen, while the request-code-4 result path passes false.
     */
    public final void goToMain() {
        cancelNavigation();
        splashLayout.openNextScreen(prefs, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 4 is handled, and any other code goes to super alone. A result other
        // than RESULT_OK finishes the activity.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                splashLayout.openNextScreen(prefs, false);
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clears handler so no queued work runs once the activity is destroyed.
        super.onDestroy();
        cancelNavigation();
    }

}
