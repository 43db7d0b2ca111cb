/*
 * Shows drawable resource ids as images loaded through Glide, and tapping an item opens
 * memsShareActivity with that resource id. Only one holder type exists, so every item is inflated
 * from memes_sample and bound as ViewHolderOne.
 */
package com.example.animalringtones.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.animalringtones.R
import com.example.animalringtones.activities.memsShareActivity

class memesAdapter(private val pic: List<Int>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW_TYPE_ONE = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.memes_sample, parent, false)

        return ViewHolderOne(view)
    }

    override fun getItemCount(): Int {
        return pic.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns ViewHolderOne.
        val one = holder as ViewHolderOne
        Glide.with(holder.itemView.context)
            .load(pic[position])
            .into(one.im)

        one.itemView.setOnClickListener {
            val intent = Intent(it.context, memsShareActivity::class.java).apply {
                // The "pos" extra carries the drawable resource id at this position, not the
                // position index itself.
                putExtra("pos", pic[position])
            }
            it.context.startActivity(intent)
        }

    }

    class ViewHolderOne internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var im: ImageView = itemView.findViewById(R.id.iv_image)

    }
}
