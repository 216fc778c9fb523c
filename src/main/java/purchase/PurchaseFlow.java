/*
 * Answers which product the user owns and drives a purchase. launchBillingFlow looks up cached
 * product details, picks an offer token, validates and assembles the flow parameters, then asks
 * the billing client for a buy intent on a background future and starts ProxyBillingActivity with
 * it. A missing product, a missing client or a result rejected by n_2.h ends in
 * notifyPurchaseFailed on the shared IapHelper. PurchaseListener takes the billing callbacks,
 * keeps only the purchased SKU stored, saves entitlements and posts each purchase to
 * purchaseEvents. All state is static, so iapHelper must be assigned before any method here runs.
 */
package purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.n_2;

import billing.BillingHelper;
import billing.IapHelper;

import app.collections.CollectionHelper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import listener.BillingListener;

import model.IapPrice;
import model.PurchaseInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import m2.d_2;
import m2.f_2;
import m2.g_2;
import m2.k_2;
import m2.p;
import m2.q_2;
import m2.z_2;

public final class PurchaseFlow {
    public static final PurchaseFlow INSTANCE = null;
    /**
     * Shared by every method and by the listener; each getIapHelper call dereferences it, so it
     * has to be set before first use.
     */
    public static IapHelper iapHelper;
    /**
     * Purchases are published here for observers; PurchaseLiveData delivers each value once per
     * observer.
     */
    public static final PurchaseLiveData<PurchaseInfo> purchaseEvents = new PurchaseLiveData<>();
    public static final PurchaseListener purchaseListener = new PurchaseListener();

    // Purchased subscription first, then purchased lifetime product, "" when nothing is owned.
    public static final String getActiveSku() {
        // Within each list, entries are tried in ProductIds order, so when two subscriptions are
        // owned the earlier one is returned.
        for (String sku : ProductIds.subscriptionSkus) {
            if (getIapHelper().isPurchased(sku)) {
                return sku;
            }
        }
        for (String sku : ProductIds.lifetimeSkus) {
            if (getIapHelper().isPurchased(sku)) {
                return sku;
            }
        }
        return "";
    }

    /**
     * True when any lifetime or subscription SKU is stored as purchased; subscriptions are only
     * scanned when no lifetime SKU matched.
     */
    public static final boolean hasAnyPurchase() {
        boolean hasLifetime = false;
        for (String sku : ProductIds.lifetimeSkus) {
            if (getIapHelper().isPurchased(sku)) {
                hasLifetime = true;
                break;
            }
        }

        if (!hasLifetime) {
            boolean hasSubscription = false;
            for (String sku : ProductIds.subscriptionSkus) {
                if (getIapHelper().isPurchased(sku)) {
                    hasSubscription = true;
                    break;
                }
            }

            if (!hasSubscription) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing when the SKU is already owned, so no failure is reported in that case;
     * otherwise every path that ends without a successful result calls notifyPurchaseFailed once,
     * at the end.
     */
    public static final void launchBillingFlow(Activity activity, String sku) {
        if (!getIapHelper().isPurchased(sku)) {
            // No cached details for the SKU means no flow can be built, and the call falls through
            // to the failure notice.
            k_2 productDetails = (k_2) BillingHelper.productDetailsMap.get(sku);

            boolean successful;
            if (productDetails != null) {
                ArrayList offerDetailsList = productDetails.h;
                String offerToken;
                if (offerDetailsList != null) {
                    // first offer that carries a non-empty token
                    k_2.d_2 firstOffer = null;
                    for (Object item : offerDetailsList) {
                        k_2.d_2 offer = (k_2.d_2) item;
                        if (offer.a.length() > 0) {
                            firstOffer = offer;
                            break;
                        }
                    }

                    if (firstOffer != null) {
                        offerToken = firstOffer.a;
                    } else {
                        offerToken = null;
                    }
                } else {
                    offerToken = null;
                }

                // Token precedence, traced: with offers whose tokens are "" and "t1", the scan
                // picks "t1"; if productDetails.a() is non-null, its d then overwrites builder.b,
                // so that value wins.
                f_2.a_2.a_3 builder = new f_2.a_2.a_3();
                if (offerToken != null) {
                    builder.b = offerToken;
                }

                builder.a = productDetails;
                if (productDetails.a() != null) {
                    Objects.requireNonNull(productDetails.a());
                    builder.b = productDetails.a().d;
                }
                zzm.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                zzm.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams.");

                // One product is bought at a time, so the list holds a single entry and the loops
                // below run once, still applying the rules a multi-product list needs.
                List<f_2.a_2> productDetailsParamsList = CollectionHelper.singletonListOf(new f_2.a_2(builder));
                ArrayList<f_2.a_2> paramsList = new ArrayList<>(productDetailsParamsList);
                boolean hasParams = !paramsList.isEmpty();
                if (!hasParams) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                f_2.a_2 firstParams = paramsList.get(0);
                // Index 0 is the reference: each later entry must share its product type unless it
                // is play_pass_subs, and the next loop demands a matching package name unless
                // either side is play_pass_subs.
                for (int i = 0; i < paramsList.size(); i++) {
                    f_2.a_2 params = paramsList.get(i);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
                String packageName = firstParams.a.b();
                for (f_2.a_2 params : paramsList) {
                    if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                            && !packageName.equals(params.a.b())) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }

                f_2 billingFlowParams = new f_2();
                // True only when the first product carries a non-empty package name; this flag
                // alone can make hasExtraParams true further down.
                billingFlowParams.a = hasParams && !paramsList.get(0).a.b().isEmpty();
                billingFlowParams.b = null;
                billingFlowParams.c = null;
                // No old purchase token or external transaction id is passed, so both flags are
                // false and the mutual-exclusion check cannot throw.
                boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                if (hasOldPurchase && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                f_2.b_2 subscriptionUpdateParams = new f_2.b_2();
                subscriptionUpdateParams.a = null;
                subscriptionUpdateParams.b = 0;
                billingFlowParams.d = subscriptionUpdateParams;
                // f is left empty, so skuDetailsList below is empty, skuDetails is null and the
                // product-details branch of the bundle building is taken.
                billingFlowParams.f = new ArrayList<>();
                billingFlowParams.g = false;
                billingFlowParams.e = zzu.zzk(paramsList);

                d_2 billingClient = BillingHelper.billingClient;
                // Without a billing client there is nothing to ask, and the call ends as a
                // failure.
                if (billingClient != null) {
                    g_2 result;
                    // Labeled blocks route the outcome: break report hands the result set just
                    // before it to billingClient.k, break serviceError substitutes z_2.j and hands
                    // that over, and break finished skips the call because the result was either
                    // passed already or belongs to a started flow.
                    finished: {
                        report: {
                            serviceError: {
                                // When billingClient.h() is false the whole body is skipped and
                                // control falls through to the z_2.j result below.
                                if (billingClient.h()) {
                                    ArrayList skuDetailsList = new ArrayList<>();
                                    skuDetailsList.addAll(billingFlowParams.f);
                                    List productParamsList = billingFlowParams.e;
                                    SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
                                    f_2.a_2 firstProductParams = (f_2.a_2) zzz.zza(productParamsList, null);
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    k_2 firstProductDetails = firstProductParams.a;
                                    String productId = firstProductDetails.c;
                                    String productType = firstProductDetails.d;
                                    // Each guard below compares the request with one client flag;
                                    // when the flag is off it logs the reason and reports its own
                                    // result constant instead of launching.
                                    if (productType.equals("subs") && !billingClient.k) {
                                        zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                                        result = z_2.l;
                                        break report;
                                    }
                                    // Any of these fields differing from its default counts as
                                    // extra params; with the values set above, only
                                    // billingFlowParams.a can make this true.
                                    boolean hasExtraParams = !(billingFlowParams.b == null && billingFlowParams.c == null
                                            && billingFlowParams.d.b == 0 && !billingFlowParams.a && !billingFlowParams.g);
                                    if (hasExtraParams && !billingClient.m) {
                                        zzb.zzo("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        result = z_2.f;
                                        break report;
                                    }
                                    if (skuDetailsList.size() > 1 && !billingClient.q) {
                                        zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                                        result = z_2.m;
                                        break report;
                                    }
                                    // productParamsList always holds the one entry built above, so
                                    // this guard stops the launch whenever billingClient.r is
                                    // false.
                                    if (!productParamsList.isEmpty() && !billingClient.r) {
                                        zzb.zzo("BillingClient",
                                                "Current client doesn't support purchases with ProductDetails.");
                                        result = z_2.o;
                                        break report;
                                    }

                                    Callable callable;
                                    // Two request shapes: with billingClient.m the full parameter
                                    // bundle and an api version go into p, otherwise q_2 gets only
                                    // the product id and type.
                                    if (billingClient.m) {
                                        Bundle extraParams = zzb.zzf(billingFlowParams, billingClient.n, billingClient.s,
                                                billingClient.t, billingClient.d);
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            Iterator iterator = skuDetailsList.iterator();
                                            if (iterator.hasNext()) {
                                                Objects.requireNonNull((SkuDetails) iterator.next());
                                                throw null;
                                            }
                                            if (!skuDetailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                if (1 < skuDetailsList.size()) {
                                                    Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                    throw null;
                                                }
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            // Capacities are size minus one because index 0 is the
                                            // primary product and only later entries become
                                            // additional SKUs; one product gives one offer token
                                            // and empty additional lists, which are then left out
                                            // of the bundle.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            for (int i = 0; i < productParamsList.size(); i++) {
                                                f_2.a_2 params = (f_2.a_2) productParamsList.get(i);
                                                k_2 details = params.a;
                                                if (!details.g.isEmpty()) {
                                                    skuDetailsTokens.add(details.g);
                                                }
                                                // A token is added for every entry, keeping the list
                                                // index-aligned with productParamsList.
                                                offerTokens.add(params.b);
                                                if (i > 0) {
                                                    additionalSkus.add(((f_2.a_2) productParamsList.get(i)).a.c);
                                                    additionalSkuTypes.add(((f_2.a_2) productParamsList.get(i)).a.d);
                                                }
                                            }
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!skuDetailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // The offer-token list is always set by the branch above,
                                        // so a client with billingClient.o false stops here with
                                        // z_2.n.
                                        if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.o) {
                                            result = z_2.n;
                                            break report;
                                        }
                                        if (skuDetails != null) {
                                            throw null;
                                        }
                                        boolean hasSkuPackageName;
                                        if (!TextUtils.isEmpty(firstProductParams.a.b())) {
                                            extraParams.putString("skuPackageName", firstProductParams.a.b());
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }
                                        // A PROXY_PACKAGE extra on the launching activity's intent
                                        // is forwarded along with that package's version name; a
                                        // missing intent is only logged and does not stop the
                                        // launch.
                                        Intent intent = activity.getIntent();
                                        if (intent == null) {
                                            zzb.zzo("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackage);
                                            try {
                                                extraParams.putString("proxyPackageVersion",
                                                        billingClient.h.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException notFound) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Worked example: with billingClient.r true and one
                                        // product the value is 17; with r false, p true and a
                                        // package name it is 15; otherwise n true gives 9, else 6.
                                        int apiVersion = billingClient.r && !productParamsList.isEmpty() ? 17
                                                : billingClient.p && hasSkuPackageName ? 15 : billingClient.n ? 9 : 6;
                                        callable = new p(billingClient, apiVersion, productId, productType, billingFlowParams, extraParams);
                                    } else {
                                        callable = new q_2(billingClient, productId, productType);
                                    }

                                    // Runs the request off the calling thread and waits at most
                                    // 5000 ms for the buy-intent bundle; timeout or cancellation
                                    // reports z_2.k, and any other exception falls to z_2.j.
                                    Future future = billingClient.n(callable, 5000L, null, billingClient.f);
                                    try {
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                        String debugMessage = zzb.zzk(buyIntentBundle, "BillingClient");
                                        // A non-zero response code is reported here directly, and
                                        // break finished skips the second report at the end of the
                                        // outer block.
                                        if (responseCode != 0) {
                                            zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            result = new g_2();
                                            result.a = responseCode;
                                            result.b = debugMessage;
                                            billingClient.k(result);
                                            break finished;
                                        }
                                        // The pending buy intent from the bundle is handed to
                                        // ProxyBillingActivity, which the calling activity starts.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                    } catch (TimeoutException | CancellationException timeout) {
                                        zzb.zzp("BillingClient",
                                                "Time out while launching billing flow. Try to reconnect", timeout);
                                        result = z_2.k;
                                        break report;
                                    } catch (Exception failure) {
                                        zzb.zzp("BillingClient",
                                                "Exception while launching billing flow. Try to reconnect", failure);
                                        break serviceError;
                                    }
                                    // Reaching this line means the activity was started; z_2.i is
                                    // kept as the result without being passed to billingClient.k.
                                    result = z_2.i;
                                    break finished;
                                }
                            }
                            result = z_2.j;
                        }
                        billingClient.k(result);
                    }

                    // A null result cannot occur on the paths above, but it is treated as failure
                    // as well.
                    if (result != null) {
                        successful = n_2.h(result);
                    } else {
                        successful = false;
                    }
                } else {
                    successful = false;
                }
            } else {
                successful = false;
            }

            if (!successful) {
                getIapHelper().notifyPurchaseFailed();
            }
        }
    }

    /**
     * Returns the shared static helper as is; null until something assigns iapHelper.
     */
    public static final IapHelper getIapHelper() {
        return iapHelper;
    }

    // Keeps the stored entitlements in sync with the billing callbacks.
    public static final class PurchaseListener implements BillingListener {
        @Override
        public final void onProductPurchased(PurchaseInfo purchaseInfo) {
            // Clears every known SKU other than the purchased one, so only that SKU can remain
            // stored; for example, buying the second subscription clears the lifetime SKU and the
            // first subscription, while a SKU found in neither list clears all known SKUs and
            // grants nothing.
            ArrayList<String> otherLifetimeSkus = new ArrayList<>();
            for (String sku : ProductIds.lifetimeSkus) {
                if (!Objects.equals(purchaseInfo.sku, sku)) {
                    otherLifetimeSkus.add(sku);
                }
            }

            ArrayList<String> otherSubscriptionSkus = new ArrayList<>();
            for (String sku : ProductIds.subscriptionSkus) {
                if (!Objects.equals(purchaseInfo.sku, sku)) {
                    otherSubscriptionSkus.add(sku);
                }
            }

            for (String sku : otherLifetimeSkus) {
                PurchaseFlow.getIapHelper().clearPurchase(sku);
            }

            for (String sku : otherSubscriptionSkus) {
                PurchaseFlow.getIapHelper().clearPurchase(sku);
            }

            grantEntitlement(purchaseInfo);
            // Posted last, after the stored purchases have been updated.
            PurchaseFlow.purchaseEvents.setValue(purchaseInfo);
        }

        /**
         * Saves the SKU only when it appears in one of the ProductIds lists; any other SKU returns
         * without saving.
         */
        public final void grantEntitlement(PurchaseInfo purchaseInfo) {
            boolean isLifetime = false;
            for (String sku : ProductIds.lifetimeSkus) {
                if (Objects.equals(sku, purchaseInfo.sku)) {
                    isLifetime = true;
                    break;
                }
            }

            if (!isLifetime) {
                boolean isSubscription = false;
                for (String sku : ProductIds.subscriptionSkus) {
                    if (Objects.equals(sku, purchaseInfo.sku)) {
                        isSubscription = true;
                        break;
                    }
                }

                if (!isSubscription) {
                    return;
                }
            }

            PurchaseFlow.getIapHelper().savePurchase(purchaseInfo.sku);
        }

        @Override
        public final void onSetupFinished(boolean success) {
            if (!success) {
                PurchaseFlow.getIapHelper().notifyPurchaseFailed();
            }
        }

        @Override
        public final void onPurchaseAcknowledged(PurchaseInfo purchaseInfo) {
            grantEntitlement(purchaseInfo);
            PurchaseFlow.purchaseEvents.setValue(purchaseInfo);
            PurchaseFlow.getIapHelper().notifyPurchaseSucceeded();
        }

        @Override
        public final void onPricesLoaded(Map<String, IapPrice> iapKeyPrices) {
        }
    }
}
