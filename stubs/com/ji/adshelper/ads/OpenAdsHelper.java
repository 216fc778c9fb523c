package com.ji.adshelper.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import adcallback.AdEventCallback;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the ads helper library's app-open ad helper (play-services-ads is not served). No
 * ad ever loads: loadAd and showAd report failure at once, and whenever the app comes to the
 * foreground the helper, having no ad to show, sends the local broadcast
 * "openAdsHelper_ActionError" that the app waits for. skipNextAd skips that once.
 */
public class OpenAdsHelper implements LifecycleEventObserver {
    /** Error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Which activities an ad may be shown over. With no ad to show it is never asked. */
    public Function1<Activity, Boolean> shouldShowAdFilter;
    /** Skips the ad of the next return to the foreground, e.g. from a picker the app opened. */
    public boolean skipNextAd;

    private final Application application;

    public OpenAdsHelper(Application application) {
        this.application = application;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd(AdEventCallback callback) {
        callback.onAdFailed(ERROR_CODE_NO_FILL);
    }

    public void showAd(AdEventCallback callback) {
        sendError();
        callback.onAdFailed(ERROR_CODE_NO_FILL);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_START) {
            return;
        }
        if (skipNextAd) {
            skipNextAd = false;
            return;
        }
        sendError();
    }

    private void sendError() {
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("openAdsHelper_ActionError"));
    }
}
