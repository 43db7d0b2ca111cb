/*
 * Keeps app-wide ad and analytics helpers on the Application object, which stores itself in the
 * companion at startup and loads the purchase flag from shared preferences. That flag gates both
 * ad paths. The banner path builds an adaptive banner as wide as the screen in dp and puts it in
 * the given container. The interstitial path shows a loading dialog, loads the ad, closes the
 * dialog on either result, then shows the ad and reports the result to the caller. getInstance
 * works only after onCreate has set the instance.
 */
package com.example.animalringtones.AdsCondition

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.view.ViewGroup
import android.widget.TextView
import com.example.animalringtones.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

class AppControllerNew : Application() {

    /**
     * An activity gets close events by implementing this; the interstitial code finds it by a
     * cast, so nothing has to be registered.
     */
    interface IJCustomAdMobInterstitialAdListener {
        fun onInterstitialAdClosed()
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any getInstance call, since reading an unset lateinit property throws
        // UninitializedPropertyAccessException.
        instance = this
        // BillingManagerr keeps the purchase here
        isInAppPurchased = getSharedPreferences("MyPrefs", MODE_PRIVATE).getBoolean("ispurchased", false)
    }

    fun createAndGetAdaptiveAd(activity: Activity, container: ViewGroup) {
        // Purchased users get no banner, and the container keeps whatever it held.
        if (isInAppPurchased) return
        val adView = AdView(activity)
        adView.adUnitId = getString(R.string.admob_banner_hf)
        // Width in pixels is turned into dp and truncated, e.g. 1080 px at density 2.75 gives
        // 392.7, so 392 dp.
        val metrics = activity.resources.displayMetrics
        adView.setAdSize(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt())
        )
        // Clearing first means a repeat call swaps the banner instead of stacking a second one.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun funRegisterActivityEventInFb(name: String) {
        // analytics event names take letters, digits and underscores only
        FirebaseAnalytics.getInstance(this).logEvent(name.replace(' ', '_'), null)
    }

    companion object {
        private lateinit var instance: AppControllerNew
        var initialLayoutComplete = false
        var isInAppPurchased = false
        var isShareAppClicked = false

        fun getInstance(): AppControllerNew = instance

        /**
         * With a null activity or a purchase, this returns without calling the callback, so the
         * caller must not wait for it.
         */
        fun showInterstitialAdWithLoader(activity: Activity?, callback: FullScreenContentCallback?) {
            if (activity == null || isInAppPurchased) return
            val loader = Dialog(activity)
            loader.setContentView(TextView(activity).apply {
                text = activity.getString(R.string.loading_ads_please_wait)
                setPadding(48, 48, 48, 48)
            })
            // The dialog can't be cancelled, so it stays until the load result dismisses it.
            loader.setCancelable(false)
            loader.show()
            InterstitialAd.load(activity, activity.getString(R.string.interstitial_hf), AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        loader.dismiss()
                        interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                callback?.onAdDismissedFullScreenContent()
                                (activity as? IJCustomAdMobInterstitialAdListener)?.onInterstitialAdClosed()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                callback?.onAdFailedToShowFullScreenContent(adError)
                            }
                        })
                        interstitialAd.show(activity)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        loader.dismiss()
                        // A load failure goes to the same failure method as a show failure,
                        // because a LoadAdError is an AdError.
                        callback?.onAdFailedToShowFullScreenContent(loadAdError)
                    }
                })
        }
    }
}
