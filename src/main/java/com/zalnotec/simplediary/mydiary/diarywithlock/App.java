/*
 * Application subclass that wires billing, locale, ads and the passcode lock at process start.
 * onCreate stores the singleton, sets billing product lists and starts connecting the billing
 * client, then installs Lingver locale handling, publishes ad unit ids and creates the open-ad
 * helper with an ActivityAdFilter. LifecycleObs ties ads to the lock: each ON_START of the process
 * decides whether a passcode check is pending, and when the open ad later broadcasts close or
 * error its receiver opens PasscodeActivity once and clears the flag. onTerminate removes the
 * receiver and the observer.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import ads.AdUnitIds;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.locale.Lingver;

import billing.BillingHelper;
import billing.IapHelper;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.play_billing.zzb;
import com.ji.adshelper.ads.OpenAdsHelper;

import java.util.List;

import m2.e0_2;
import m2.f0_2;
import m2.y_2;
import m2.z_2;

import prefs.PrefsManager;

import purchase.ProductIds;
import purchase.PurchaseFlow;

public class App extends BaseDiaryApp {

    /**
     * Assigned first thing in onCreate, so it stays null until the application's onCreate has run.
     */
    public static App instance;
    public OpenAdsHelper openAdsHelper;
    /**
     * LifecycleObs calls getBoolean on this at every ON_START, so it has to hold a value before
     * the app first reaches the foreground.
     */
    public PrefsManager preferences;

    /**
     * Its constructor registers the ad receiver; onCreate adds it to the process lifecycle and
     * onTerminate removes both.
     */
    public LifecycleObs lifecycleObserver;

    /**
     * Read by ActivityAdFilter on each check; while true, no activity passes the filter.
     */
    public boolean adsPaused = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // Set before the billing client is built so PurchaseFlow can use it from the start.
        PurchaseFlow.iapHelper = new IapHelper(getApplicationContext());

        // Lifetime products are treated as non-consumable and the consumable list is empty.
        BillingHelper.nonConsumableSkus = ProductIds.lifetimeSkus;
        BillingHelper.consumableSkus = java.util.Collections.emptyList();
        BillingHelper.subscriptionSkus = ProductIds.subscriptionSkus;
        BillingHelper.base64Key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmexikQ6bIdGrIWrSmZuu6EGSFWFq7H/p1ybnSav5j7LTD2W9CuQ0TdxFnwfp5h8iC3ycjmr2PIzMbsZF8rNbvjktp3eGHvG1sTszgrXwKrupGpxDhdcxbL/ysAlC8rmjpNd/CLQL3NpLmwXqKhUAtI9FQPEVjtax7CPe8aZjqhb5fJ+Vozvm+rVcFkR5jNB2r9BwFb81UdfVS/zgRMn9ubCU2QkOSFSsD8OyrqQKaXU46eiVaWrnczZdr+nhk96NdL6twXHF1L/MY0qm9r3ElQcYEDQMc9MCYvlkH9oVA3RAiT712hSOgNKiv/SHhj/KK6tQCW8LLhjLzJwKK9TUWwIDAQAB";

        // build the billing client and connect it to the Play Store billing service
        Context billingContext = getApplicationContext();
        // The listener comes from a static field of BillingHelper, so it must be set before
        // onCreate; if it is null, startup fails with IllegalArgumentException.
        BillingHelper.PurchaseUpdateListener purchaseUpdateListener = BillingHelper.purchaseUpdateListener;
        if (billingContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (purchaseUpdateListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        m2.d_2 client = new m2.d_2(true, billingContext, purchaseUpdateListener);
        BillingHelper.billingClient = client;
        m2.e_2 stateListener = BillingHelper.clientStateListener;
        // When bindService succeeds, the labelled break skips stateListener.a, so no result is
        // reported here; every other branch passes its chosen z_2 value to it.
        connect: {
            m2.g_2 result;
            // Checks run in order: h() true, then c equal to 1, then c equal to 3; only if none
            // match does setup start.
            if (client.h()) {
                zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.");
                result = z_2.i;
            } else if (client.c == 1) {
                zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.");
                result = z_2.d;
            } else if (client.c == 3) {
                zzb.zzo("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = z_2.j;
            } else {
                // c is set to 1 before binding, so a second call during setup takes the c == 1
                // branch instead of binding again.
                client.c = 1;
                f0_2 broadcastManager = client.g;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                e0_2 receiverHolder = (e0_2) broadcastManager.b;
                Context receiverContext = (Context) broadcastManager.a;
                // The flag is set right after registering, so the receiver is registered at most
                // once however often setup runs.
                if (!receiverHolder.c) {
                    receiverContext.registerReceiver((e0_2) receiverHolder.d.b, filter);
                    receiverHolder.c = true;
                }
                zzb.zzn("BillingClient", "Starting in-app billing setup.");
                // This y_2, built around stateListener, is the connection object handed to
                // bindService below.
                client.j = new y_2(client, stateListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                // Limiting the intent to the Play Store package means only its billing service can
                // resolve.
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.h.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    // Only the first resolved service is used; an empty or null list falls through
                    // to the failure path.
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(component);
                            explicitIntent.putExtra("playBillingLibraryVersion", client.d);
                            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service as
                            // part of binding.
                            if (client.h.bindService(explicitIntent, client.j, 1)) {
                                zzb.zzn("BillingClient", "Service was bonded successfully.");
                                break connect;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        zzb.zzo("BillingClient", message);
                    }
                }
                // Reached when no service resolves, serviceInfo is null, the package does not
                // match or binding is refused; resetting c to 0 keeps later attempts out of the c
                // == 1 branch.
                client.c = 0;
                zzb.zzn("BillingClient", "Billing service unavailable on device.");
                result = z_2.c;
            }
            stateListener.a(result);
        }
        BillingHelper.purchaseListener = PurchaseFlow.purchaseListener;

        // Constructing it registers the close and error receiver at once, before any ad can load.
        lifecycleObserver = new LifecycleObs();

        // set up the app locale handling
        g6.PreferenceLocaleStore localeStore = new g6.PreferenceLocaleStore(this);
        // Lingver allows one instance per process; a second setup throws IllegalStateException.
        if (Lingver.instance != null) {
            throw new IllegalStateException("Already initialized");
        }
        f6.UpdateLocaleDelegate localeDelegate = new f6.UpdateLocaleDelegate();
        Lingver localeManager = new Lingver(localeStore, localeDelegate);
        f6.ActivityLocaleCallback activityLocaleCallback = new f6.ActivityLocaleCallback(localeManager);
        // Both callbacks are registered before the first applyLocale, so activities created later
        // are covered.
        registerActivityLifecycleCallbacks(new f6.LingverActivityLifecycleCallbacks(activityLocaleCallback));
        f6.ConfigurationCallback configurationCallback = new f6.ConfigurationCallback(localeManager, this);
        registerComponentCallbacks(new f6.LingverApplicationCallbacks(configurationCallback));
        // The stored locale is applied only when localeStore.isFollowingSystemLocale() returns false.
        localeManager.applyLocale(this, localeStore.isFollowingSystemLocale() ? localeManager.systemLocale : localeStore.getLocale());
        // The instance is stored only after the locale has been applied.
        Lingver.instance = localeManager;

        String bannerId = getString(R.string.banner_ad_unit_id);
        String nativeId = getString(R.string.goc_ad_unit_id);
        String interstitialId = getString(R.string.ad_unit_id);
        String rewardedId = getString(R.string.reward_ad_unit_id);
        String openAdId = getString(R.string.open_ad_unit_id);
        AdUnitIds.bannerId = bannerId;
        AdUnitIds.interstitialId = interstitialId;
        AdUnitIds.openAdId = openAdId;


        // Mobile Ads is initialized before OpenAdsHelper is created.
        MobileAds.initialize(this);
        openAdsHelper = new OpenAdsHelper(this);

        /**
         * filter for the activities the open ad may be shown on
         */
        openAdsHelper.shouldShowAdFilter = new ActivityAdFilter(this);
        // Process ON_START is delivered when the first activity starts after the app was in the
        // background, which drives passcodeCheckPending.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }


    /**
     * unregister receiver
     */
    @Override
    public final void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on devices this cleanup does
        // not run.
        super.onTerminate();
        try {
            // Unregistered through the same LocalBroadcastManager that registered it in LifecycleObs.
            // Any exception here is swallowed.
            LocalBroadcastManager.getInstance(lifecycleObserver.getOuter()).unregisterReceiver(lifecycleObserver.adCloseReceiver);
        } catch (Exception ignored) {
        }
        // Removed after the receiver so no lifecycle event arrives once cleanup has begun.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
    }

    /**
     * Marks a passcode check as pending when the app comes to the foreground and
     * shows the passcode screen once the open ad is closed or fails.
     */
    public class LifecycleObs implements LifecycleEventObserver {

        /**
         * Set on each process ON_START and cleared after the passcode screen is launched, so at
         * most one screen opens per foreground entry.
         */
        public boolean passcodeCheckPending;

        /**
         * receives the open ad close and error broadcasts
         */
        public BroadcastReceiver adCloseReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Broadcasts with a null intent or action are ignored; any other action falls out
                // of the switch with no effect.
                if (intent != null && intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "openAdsHelper_ActionClose":
                        case "openAdsHelper_ActionError":
                            // Close and error are handled alike, so the lock screen still appears
                            // when the ad fails to show.
                            if (passcodeCheckPending) {
                                Context appContext = LifecycleObs.this.getOuter();
                                Intent passcodeIntent = new Intent(appContext, PasscodeActivity.class);
                                // The mode is sent as its ordinal, so reordering
                                // PasscodeActivity.PasscodeMode changes what the screen receives.
                                passcodeIntent.putExtra("data", PasscodeActivity.PasscodeMode.CHECK.ordinal());
                                passcodeIntent.putExtra("isFromApplication", true);
                                // NEW_TASK is required when starting an activity from an
                                // application context.
                                passcodeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                appContext.startActivity(passcodeIntent);
                                // Cleared after starting the activity, so a second close or error
                                // broadcast for the same foreground entry opens nothing.
                                passcodeCheckPending = false;
                            }
                            break;
                    }
                }
            }
        };

        /**
         * initialize- register for broadcast receiver
         */
        public LifecycleObs() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("openAdsHelper_ActionClose");
            intentFilter.addAction("openAdsHelper_ActionError");
            // Uses App.this, which is valid because the observer is built inside App.onCreate;
            // each new instance registers another receiver.
            LocalBroadcastManager.getInstance(App.this).registerReceiver(adCloseReceiver, intentFilter);
        }

        @Override
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Other events leave the flag unchanged. Example: MainActivity.isResumed true and
            // prefEnablePasscode true make it true, and the next close broadcast opens
            // PasscodeActivity in CHECK mode; if either is false, no screen opens.
            if (event == Lifecycle.Event.ON_START) {
                // pending only if the home activity is resumed and the passcode is enabled
                passcodeCheckPending = MainActivity.isResumed
                        && App.this.preferences.getBoolean("prefEnablePasscode", false);
            }
        }

        /**
         * Gives the receiver and App.onTerminate access to the enclosing App as a Context.
         */
        final App getOuter() {
            return App.this;
        }
    }
}
