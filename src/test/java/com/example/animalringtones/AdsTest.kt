/*
 * Checks the app's ads under Robolectric: the banner container on each screen, the interstitial
 * shown behind a loading dialog, the every-third-call throttle with its one-time skip, and the
 * purchase flag that turns all of it off. A Firebase Analytics shadow records event names in a
 * static list, and the @Before step clears that list so each test sees only its own events.
 * screens() opens the five screens that carry banners and pairs each with its container id.
 * loaderText() reads the loading dialog's message.
 */
package com.example.animalringtones

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign
import com.example.animalringtones.AdsCondition.AppControllerNew
import com.example.animalringtones.activities.FavouriteActivity
import com.example.animalringtones.activities.ImageViewActivity
import com.example.animalringtones.activities.PlayerActivity
import com.example.animalringtones.activities.memsShareActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Records the events that reach Firebase Analytics (which drops them here: there is no Firebase project). */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    /**
     * Replaces the real logEvent under Robolectric and keeps only the event name, dropping the
     * parameters.
     */
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name
    }

    companion object {
        /**
         * This list is static, so it outlives a single test; start() empties it before each one.
         */
        val events = mutableListOf<String>()
    }
}

/** The banners, the interstitial with its loader, and the remove-ads purchase that gates them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AdsTest {
    @Before
    fun start() {
        // Resets the app's process-wide state and points its network calls at the local server
        // before any screen launches.
        Host.prepare()
        ShadowFirebaseAnalytics.events.clear()
    }

    /**
     * Opens each screen that should carry a banner and pairs it with the id of the banner's
     * container; Host.launch() gives the main screen.
     */
    private fun screens(): List<Pair<Activity, Int>> {
        val context = RuntimeEnvironment.getApplication()
        // PlayerActivity needs a sound to open with, so the intent carries Bee Eater's name, raw
        // sound and image as the extras.
        val player = Intent(context, PlayerActivity::class.java).putExtra("dataKey1", "Bee Eater")
            .putExtra("dataKey", R.raw.birdbeeeater).putExtra("dataKeyImage", R.drawable.bird_bee_eater)
        // setup() takes each activity through create, start and resume, so the banners are already
        // added when the list is returned.
        fun open(type: Class<out Activity>, intent: Intent = Intent(context, type)) =
            Robolectric.buildActivity(type, intent).setup().get()
        return listOf(
            Host.launch() to R.id.adView_banner,
            open(FavouriteActivity::class.java) to R.id.adView2,
            open(PlayerActivity::class.java, player) to R.id.adView1,
            open(ImageViewActivity::class.java) to R.id.adView,
            open(memsShareActivity::class.java) to R.id.adView
        )
    }

    /**
     * Returns the message of the most recent dialog, read as the first child of its content view.
     * It is null when no dialog was shown or when that child is not a TextView.
     */
    private fun loaderText() = (ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(android.R.id.content)
        ?.getChildAt(0) as? TextView)?.text?.toString()

    @Test
    fun bannersInEveryScreenAndInterstitialGoesOnThroughItsCallback() {
        for ((activity, container) in screens()) {
            // The banner is expected as the container's first child, built with the shared banner
            // unit id.
            val banner = activity.findViewById<ViewGroup>(container).getChildAt(0) as AdView
            assertEquals(activity.getString(R.string.admob_banner_hf), banner.adUnitId)
        }
        // Opening all five screens is expected to log exactly one analytics event,
        // Apply_Wallpaper.
        assertEquals(listOf("Apply_Wallpaper"), ShadowFirebaseAnalytics.events)

        val errors = mutableListOf<AdError>()
        val activity = Host.launch()
        // The callback only records failures, so the assertions below can see how the ad ended.
        AppControllerNew.showInterstitialAdWithLoader(activity, object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                errors += adError
            }
        })
        // The loader dialog appears at once, before any ad has loaded.
        assertEquals("Loading Ads, please wait…", loaderText())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Running the main looper for 50 ms lets the load finish. The loader then closes and the
        // callback gets a single no-fill error.
        Host.idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf(AdRequest.ERROR_CODE_NO_FILL), errors.map { it.code })
    }

    @Test
    fun everyThirdClickShowsTheInterstitialUnlessSkippedOnce() {
        val activity = Host.launch()
        // countClicks is static and shared by every activity, so it is set to zero here instead of
        // taking whatever an earlier test left.
        ParentActivityssHouseDesign.countClicks = 0
        // Two calls from zero show nothing. The third call opens the loader and puts the counter
        // back to 0.
        repeat(2) { activity.showSeldomInterstitialAd(activity) }
        assertNull(ShadowDialog.getLatestDialog())
        activity.showSeldomInterstitialAd(activity)
        assertEquals("Loading Ads, please wait…", loaderText())
        assertEquals(0, ParentActivityssHouseDesign.countClicks)

        // Clears the remembered dialog so the null check below only sees dialogs from the skipped
        // round.
        ShadowDialog.reset()
        ParentActivityssHouseDesign.skipNextInterstitial = true
        // With the skip flag set, the round of three that would show the interstitial shows
        // nothing. It also clears the flag and still resets the counter.
        repeat(3) { activity.showSeldomInterstitialAd(activity) }
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(ParentActivityssHouseDesign.skipNextInterstitial)
        assertEquals(0, ParentActivityssHouseDesign.countClicks)
    }

    @Test
    fun premiumPurchaseFailsWithoutAStoreAndAPurchaseRemovesEveryAd() {
        val main = Host.launch()
        // With no billing store available, the purchase fails with a toast and the stored flag
        // stays false.
        main.findViewById<android.view.View>(R.id.PremiumBtn).performClick()
        assertEquals("Failed! Please try again later", ShadowToast.getTextOfLatestToast())
        val prefs = main.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("ispurchased", false))

        // what BillingManagerr stores after a real purchase, then the app starts again
        prefs.edit().putBoolean("ispurchased", true).commit()
        // Running Application.onCreate again rereads the stored purchase flag, as a restart would.
        RuntimeEnvironment.getApplication().onCreate()
        assertTrue(AppControllerNew.isInAppPurchased)
        for ((activity, container) in screens()) {
            // After the purchase, every banner container stays empty.
            assertEquals(0, activity.findViewById<ViewGroup>(container).childCount)
        }
        // At 2 the next call would be the showing one. Even so, with the purchase made, neither it
        // nor a direct call with a null callback opens a dialog.
        ParentActivityssHouseDesign.countClicks = 2
        main.showSeldomInterstitialAd(main)
        AppControllerNew.showInterstitialAdWithLoader(main, null)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
