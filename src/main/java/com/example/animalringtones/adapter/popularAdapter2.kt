/*
 * Shows a list of Hit results as a grid of images. Each row loads the hit's preview URL into its
 * ImageView with Glide. Tapping a row opens ImageViewActivity with the hit's large image URL under
 * the "imageResourceId" extra.
 */
package com.example.animalringtones.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.animalringtones.R
import com.example.animalringtones.POJO.Hit
import com.example.animalringtones.activities.ImageViewActivity

class popularAdapter2(private val activity: Activity, private val list: ArrayList<Hit>) :
    RecyclerView.Adapter<popularAdapter2.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sample_layout_wallpaper, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter reads the caller's list directly, so any change to that list needs a notify
        // call.
        val hit = list[position]
        Glide.with(activity).load(hit.webformatURL).into(holder.imageView)
        // The listener is set again on each bind, so a recycled holder opens the image for its
        // current row, not an old one.
        holder.itemView.setOnClickListener {
            val intent = Intent(activity, ImageViewActivity::class.java)
            intent.putExtra("imageResourceId", hit.largeImageURL)
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
