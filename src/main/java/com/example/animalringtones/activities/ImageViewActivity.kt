/*
 * Shows one wallpaper image, whose URL arrives as a string extra in the launching intent, and lets
 * the user set it as the device wallpaper. onCreate inflates the view binding, pads the root for
 * the system bars, starts ads only when AppControllerNew.isInAppPurchased is false, and has Glide
 * load the URL into ivWallpaper. The progress bar pb is hidden whether that load succeeds or
 * fails. The apply button fetches the same URL again as a Bitmap, hands it to WallpaperManager and
 * reports the outcome through showToast.
 */
package com.example.animalringtones.activities

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.example.animalringtones.AdsCondition.AppControllerNew
import com.example.animalringtones.R
import com.example.animalringtones.databinding.ActivityImageViewBinding
import java.io.IOException

class ImageViewActivity : com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign() {
    /**
     * Assigned in onCreate before any listener that reads it is registered; every later use
     * unwraps it with !!.
     */
    var binding:ActivityImageViewBinding?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding= ActivityImageViewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Pads the view with id main by the system bar insets so content stays clear of the status
        // and navigation bars once enableEdgeToEdge is on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Ad setup is skipped for purchasers, but the analytics event on the next line is logged
        // for every user.
        if (!AppControllerNew.isInAppPurchased) {
            AppControllerNew.getInstance().createAndGetAdaptiveAd(this, binding!!.adView)
            showSeldomInterstitialAd(this)
        }
        AppControllerNew.getInstance().funRegisterActivityEventInFb("Apply Wallpaper")

        val imageUrl = intent.getStringExtra("imageResourceId")

        // Both callbacks return false, so Glide still applies its default handling to ivWallpaper
        // after the progress bar is hidden.
        Glide.with(this).load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding!!.pb.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Progress bar GONE
                    binding!!.pb.visibility = View.GONE
                    return false
                }
            }).into(binding!!.ivWallpaper)


        // Starts a second, asynchronous Glide load as a Bitmap rather than reading from the
        // ImageView, so the toast appears only after that load finishes.
        binding!!.applyBtn.setOnClickListener {
            try {
                val wallpaperManager = WallpaperManager.getInstance(this)

                Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            try {
                                // Replaces the system wallpaper; an IOException here becomes a
                                // failure toast instead of a crash.
                                wallpaperManager?.setBitmap(resource)
                                showToast("Wallpaper Set")
                            } catch (e: IOException) {
                                e.printStackTrace()
                                showToast("Failed to set wallpaper")
                            }
                        }

                        // The bitmap is only passed to WallpaperManager and not shown in a view,
                        // so there is nothing to clear.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        // The bitmap could not be loaded, so no wallpaper change is attempted.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            showToast("Invalid Image")
                        }
                    })
            } catch (e: IOException) {
                e.printStackTrace()
                showToast("Failed to set wallpaper")
            }
        }
        binding!!.BACKBtn.setOnClickListener {
            onBackPressed()
        }
    }
    /**
     * Used for every outcome of the apply flow; the application context is passed to the toast.
     */
    internal fun showToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
