/*
 * Retrofit endpoint returning a Call for an image search by term and orientation, resolved against
 * the client's base URL.
 */
package com.valnorix.wallpaper_app.Interface

import com.example.animalringtones.POJO.Pixabay
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface apihit {
    /**
     * Callers supply key, term and orientation; the defaults ask for nine results, safesearch on,
     * photos only.
     */
    @GET("api/")
    fun getDatad(
        @Query("key") apiKey: String,
        @Query("q") searchTerm: String,
        @Query("orientation") orientation: String,
        @Query("per_page") perPage: Int = 9,
        @Query("safesearch") safesearch: Boolean = true,
        @Query("image_type") imageType:String="photo"
    ):Call<Pixabay>
}
