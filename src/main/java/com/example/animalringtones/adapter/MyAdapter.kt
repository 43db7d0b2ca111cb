/*
 * Builds the ViewPager2 pages from a list of titles: the title count sets the page count, and
 * createFragment maps each page index to a fragment type.
 */
package com.example.animalringtones.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.animalringtones.activities.ImageFragment
import com.example.animalringtones.fragments.aiGenerated
import com.example.animalringtones.fragments.animalFragment
import com.example.animalringtones.fragments.memesFragment

class MyAdapter(activity: FragmentActivity, private val titlesList: List<String>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return titlesList.size
    }

    /**
     * Indices 0 to 11 share ImageFragment and each gets its own index through updateData. For
     * example, 5 gives an ImageFragment updated with 5, and 13 gives aiGenerated. Any index above
     * 14 gets an ImageFragment with no updateData call.
     */
    override fun createFragment(position: Int): Fragment {
        if (position < 12) {
            val imageFragment = ImageFragment()
            imageFragment.updateData(position)
            return imageFragment
        } else if (position == 12) {
            return memesFragment()
        } else if (position == 13) {
            return aiGenerated()
        } else if (position == 14) {
            return animalFragment()
        } else {
            return ImageFragment()
        }
    }
}
