/*
 * Sets up the main screen. The screen is a ViewPager of 15 titled tabs from MyAdapter, with
 * TabLayoutMediator labelling each tab from the same list. The screen also has a banner for users
 * who have not purchased, a billing manager, and buttons for favourites and for buying premium.
 * The companion holds the base URL and API key as shared mutable values.
 */
package com.example.animalringtones.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign
import com.example.animalringtones.AdsCondition.AppControllerNew
import com.example.animalringtones.R
import com.example.animalringtones.adapter.MyAdapter
import com.example.animalringtones.databinding.ActivityMainBinding
import com.example.dogrigtonesandwallpapers.BillingManagerr
import com.google.android.material.tabs.TabLayoutMediator

class MainActivity : ParentActivityssHouseDesign() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var billingManager: BillingManagerr

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        window.statusBarColor = ContextCompat.getColor(this, R.color.red)

        // Tabs 0-11 are ImageFragment's slices, then memes and the two wallpaper searches
        val titles = listOf(
            getString(R.string.all_animals), getString(R.string.wild_animals), getString(R.string.farm_animals),
            getString(R.string.birds), getString(R.string.pet_animals), getString(R.string.mammals),
            getString(R.string.reptiles_and_amphibians), getString(R.string.insects), getString(R.string.land_animals),
            getString(R.string.water_animals), "Horns", "Funny", "Memes", "AI Generated", "Animals"
        )
        // The mediator reads titles[position], so the adapter must report no more pages than
        // titles has entries, which is 15.
        binding.viewPager.adapter = MyAdapter(this, titles)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // The flag was read in AppControllerNew.onCreate, which runs before any activity is
        // created.
        if (!AppControllerNew.isInAppPurchased) {
            AppControllerNew.getInstance().createAndGetAdaptiveAd(this, binding.adViewBanner)
        }
        // Assigned here, before the Premium button's listener below can use it.
        billingManager = BillingManagerr(this)
        billingManager.billingSetupp()

        binding.favourites.setOnClickListener {
            startActivity(Intent(this, FavouriteActivity::class.java))
        }
        binding.PremiumBtn.setOnClickListener {
            billingManager.makePurchasee()
        }
    }

    /**
     * These are global vars, so any code can change them at run time.
     */
    companion object {
        // Pixabay's API; a run here points these at the stand-in in stubs/
        var base_url = "https://pixabay.com/"
        var apiKey = ""
    }
}
