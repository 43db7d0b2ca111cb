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
    var contextIDHAU: Context? = null

    @Suppress("unused")
    var extras00HAU: Bundle? = null

    @Suppress("unused")
    var resourcesIDHAU: Resources? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contextIDHAU = this
        extras00HAU = intent.extras
        AppControllerNew.initialLayoutComplete = false
        resourcesIDHAU = resources
    }

    fun showSeldomIntersAdU(activity: Activity?) {
        countClicksHAU++
        if (countClicksHAU % totalclick == 0 && !AppControllerNew.isInAppPurchased) {
            if (checkcoming) {
                checkcoming = false
            } else {
                AppControllerNew.showInterstitialAdWithLoader(activity, null)
            }
            countClicksHAU = 0
        }
    }

    override fun onInterstitialAdClosed() {
    }

    companion object {
        var countClicksHAU = 0
        var totalclick = 3		// an interstitial is shown every this many clicks
        var checkcoming = false	// when set, the next due interstitial is skipped once
    }
}
