/*
 * An open base activity that records its context, intent extras and resources when created, and
 * throttles interstitial ads with a click counter. The counter lives in the companion object, so
 * every activity extending this class shares one count. Subclasses call showSeldomInterstitialAd
 * on user actions, and the AppControllerNew ad-closed callback does nothing here.
 */
package com.branevex.finalfingerprintanimation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.animalringtones.AdsCondition.AppControllerNew

@SuppressLint("Registered")
open class ParentActivityssHouseDesign : AppCompatActivity(),AppControllerNew.IJCustomAdMobInterstitialAdListener {

    @Suppress("unused")
    var activityContext: Context? = null

    @Suppress("unused")
    var activityExtras: Bundle? = null

    @Suppress("unused")
    var activityResources: Resources? = null

    /**
     * If a subclass calls super first, each creation resets AppControllerNew.initialLayoutComplete
     * to false before the subclass's own setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityContext = this
        activityExtras = intent.extras
        AppControllerNew.initialLayoutComplete = false
        activityResources = resources
    }

    /**
     * With totalclick = 3, calls one and two only count up. Call three gives 3 % 3 == 0, so a
     * non-purchasing user sees the ad unless the skip flag is set, in which case the flag is
     * cleared. totalclick must not be zero, or the modulo throws ArithmeticException.
     */
    fun showSeldomInterstitialAd(activity: Activity?) {
        countClicks++
        if (countClicks % totalclick == 0 && !AppControllerNew.isInAppPurchased) {
            if (skipNextInterstitial) {
                skipNextInterstitial = false
            } else {
                AppControllerNew.showInterstitialAdWithLoader(activity, null)
            }
            // The counter resets only when a multiple is hit and no purchase is recorded; after a
            // purchase, countClicks keeps growing.
            countClicks = 0
        }
    }

    override fun onInterstitialAdClosed() {
    }

    companion object {
        var countClicks = 0
        var totalclick = 3		// an interstitial is shown every this many clicks
        var skipNextInterstitial = false	// when set, the next due interstitial is skipped once
    }
}
