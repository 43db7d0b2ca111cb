/*
 * Lists Pixabay hits for the query animal-ai-generated. Each time the view is created, it inflates
 * the layout and enqueues a Retrofit request, and the callback puts the returned hits into a
 * popularAdapter2 on the container view. The lifecycle methods and the callback share the binding,
 * and the callback does nothing once onDestroyView has cleared it.
 */
package com.example.animalringtones.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.animalringtones.POJO.Hit
import com.example.animalringtones.POJO.Pixabay
import com.example.animalringtones.activities.MainActivity
import com.example.animalringtones.adapter.popularAdapter2
import com.example.animalringtones.databinding.FragmentAiGeneratedBinding
import com.valnorix.wallpaper_app.Interface.apihit2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class aiGenerated : Fragment() {


    /**
     * Set in onCreateView and nulled in onDestroyView; the callback checks it to see whether the
     * view still exists.
     */
    var binding: FragmentAiGeneratedBinding? = null
    var popularAdapter: popularAdapter2?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAiGeneratedBinding.inflate(inflater, container, false)
        // Runs on every view creation, so coming back to this screen sends a new request.
        getMyData()


        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun getMyData() {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(MainActivity.base_url)
            .build().create(apihit2::class.java)

        // enqueue runs the request in the background; on Android its callbacks arrive on the main
        // thread, where views may be changed.
        retrofit.getDatad(MainActivity.apiKey, "animal-ai-generated", "vertical")
            .enqueue(object : Callback<Pixabay> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(call: Call<Pixabay>, response: Response<Pixabay>) {

                    Log.d("MainActivity", "onResponse: $response")
                    // the user has left the screen, or Pixabay answered with an error and no body
                    if (binding == null || response.body() == null) return
                    binding!!.container.isNestedScrollingEnabled = false
                    // This line runs only while the view exists, so requireActivity has a host
                    // activity to return.
                    popularAdapter = popularAdapter2(requireActivity() , response.body()!!.hits as ArrayList<Hit>)
                    popularAdapter!!.notifyDataSetChanged()
                    binding!!.container.adapter = popularAdapter
                }

                override fun onFailure(call: Call<Pixabay>, t: Throwable) {
                    // Failures are only logged, and the container is left without an adapter.
                    Log.d("MainActivity", "onFailure: " + t.message)
                }
            })
    }

}
