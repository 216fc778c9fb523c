/*
 * Shows ads only to users without a purchase: showBanner adds an adaptive banner sized to the
 * screen width to a container, and showInterstitial shows an interstitial preloaded for the
 * caller, keyed by its hash code, or else starts loading one. The app-wide adsPaused flag stays
 * set until the interstitial path reports dismissal or skip.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ads.AdUnitIds
import com.zalnotec.simplediary.mydiary.diarywithlock.App
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import interstitial.InterstitialAds
import purchase.PurchaseFlow

object AdsHelper {

    @JvmStatic
    fun showBanner(context: Context, txtRemoveAds: View, banner: ViewGroup) {
        // A purchase or an ineligible context hides the remove-ads label and adds no banner.
        if (PurchaseFlow.hasAnyPurchase() || !AdEligibility.isEligible(context)) {
            txtRemoveAds.visibility = View.GONE
            return
        }

        if (!PurchaseFlow.hasAnyPurchase()) {
            txtRemoveAds.visibility = View.VISIBLE

            val displayMetrics = context.resources.displayMetrics
            // Screen width in dp, e.g. 1080 px at density 2.75 gives 392.
            val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)

            val adView = AdView(banner.context)
            adView.adUnitId = AdUnitIds.bannerId
            adView.adSize = adSize
            banner.addView(adView)
            adView.adListener = BannerAdListener()
            adView.loadAd(AdRequest.Builder().build())
        }
    }

    @JvmStatic
    fun <T> showInterstitial(
        data: T?,
        ignoreShowAdsRate: Boolean,
        callback: InterstitialAds.AdCallback?,
    ) {
        if (PurchaseFlow.hasAnyPurchase()) {
            callback?.onSkipped()
            return
        }

        App.instance.adsPaused = true
        val adCallback = object : InterstitialAds.AdCallback() {
            override fun onDismissed() {
                App.instance.adsPaused = false
                callback?.onDismissed()
            }

            override fun onSkipped() {
                App.instance.adsPaused = false
                callback?.onSkipped()
            }
        }

        // A null caller maps to key 0.
        val hashcode = data?.hashCode() ?: 0
        val loadedAd = InterstitialAds.ads[hashcode]
        if (loadedAd == null) {
            // With nothing preloaded, the caller continues as if the ad were dismissed while a
            // load for it begins.
            adCallback.onDismissed()
            InterstitialAds.load(data, null)
        } else {
            loadedAd.fullScreenContentCallback = FullScreenCallback(adCallback, data, ignoreShowAdsRate)
            val activity: Activity? = when (data) {
                is Fragment -> data.activity
                is FragmentActivity -> data
                else -> null
            }
            // If the caller is neither a Fragment nor a FragmentActivity, or is a detached
            // fragment, no ad is shown.
            if (activity != null) {
                loadedAd.show(activity)
            }
        }
    }
}
