/*
 * Function given to the open-ad helper that returns Boolean true only for a non-null activity
 * other than SplashActivity, while App.adsPaused is false and PurchaseFlow reports no purchase.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

import purchase.PurchaseFlow;

/**
 * Decides whether the open ad may be shown over the given activity.
 */
public final class ActivityAdFilter implements Function1 {
    public final App app;
    public ActivityAdFilter(App app) {
        this.app = app;
    }
    @Override
    public final Object invoke(Object p1) {
        Activity activity = (Activity) p1;
        // Only the exact SplashActivity class name is excluded, compared ignoring case, so a
        // subclass of it still passes.
        return activity != null && !activity.getClass().getName().equalsIgnoreCase(SplashActivity.class.getName()) && !app.adsPaused && !PurchaseFlow.hasAnyPurchase();
    }
}
