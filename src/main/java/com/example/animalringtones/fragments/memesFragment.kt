/*
 * Shows eight bundled meme drawables in the memesdog view through memesAdapter. The list is fixed
 * in code, so nothing is loaded from the network or a database. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.example.animalringtones.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.animalringtones.R
import com.example.animalringtones.adapter.memesAdapter
import com.example.animalringtones.databinding.FragmentMemesBinding

class memesFragment : Fragment() {
    var binding: FragmentMemesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= FragmentMemesBinding.inflate(inflater, container, false)

        // Image List
        val image = listOf<Int>(
            R.drawable.meme1, R.drawable.meme2, R.drawable.meme3,
            R.drawable.meme4, R.drawable.meme5, R.drawable.meme6,
            R.drawable.meme7,
            R.drawable.meme8
        )
        // Adapter
        val adapter =  memesAdapter( image)
        // A new adapter over the same resource list is attached each time the view is created.
        binding!!.memesdog.adapter =adapter
        return binding!!.root


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, since the fragment instance
        // can outlive its view.
        binding = null
    }
}
