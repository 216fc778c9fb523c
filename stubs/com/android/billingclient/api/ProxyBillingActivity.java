package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for Play Billing's ProxyBillingActivity, which shows the store's purchase screen. The
 * store never hands out a buy intent here, so PurchaseFlow only names it.
 */
public class ProxyBillingActivity extends Activity {
}
