/*
 * Runs the favourites screen by binding its layout, setting the status bar colour and wiring the
 * back icon to the normal back action. When AppControllerNew reports no in-app purchase, it also
 * requests a banner ad and an interstitial ad. It observes the notes source from NotesViewModel
 * and shows each list it emits in a recycler view, passing the same view model to the adapter.
 */
package com.example.animalringtones.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.animalringtones.AdsCondition.AppControllerNew
import com.example.animalringtones.R
import com.example.animalringtones.adapter.NotesAdapter
import com.example.animalringtones.databinding.ActivityFavouriteBinding
import com.example.animalringtones.viewmodel.NotesViewModel
import com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign

class FavouriteActivity : ParentActivityssHouseDesign() {
    val viewModel: NotesViewModel by viewModels()
    private lateinit var binding: ActivityFavouriteBinding
    var adShown = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favourite)
        // This inflates the layout again, and every view used below is reached through the binding
        // it returns.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favourite)


        if (!AppControllerNew.isInAppPurchased) {
            AppControllerNew.getInstance()
                .createAndGetAdaptiveAd(this, binding.adView2)

            showSeldomInterstitialAd(this)
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.red)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        viewModel.getAllNotes().observe(this) { list ->
            binding.favRecyclerview.layoutManager =
                LinearLayoutManager(this@FavouriteActivity)
            // Each emission builds a fresh adapter over the whole list, and a null list makes the
            // !! operator throw a NullPointerException.
            binding.favRecyclerview.adapter =
                NotesAdapter(
                    list!!,
                    viewModel,
                )
        }
    }

    override fun onResume() {
        super.onResume()

    }
}
