/*
 * Lists ringtone items with a favourite toggle, inline preview playback and a tap that opens a
 * full player. Each bind reads favourite state from NotesViewModel, loads the image with Glide and
 * draws play or pause from playingPosition. The play, favourite and row handlers change the
 * file-level mediaPlayer and playingPosition. After a playback change they call
 * notifyDataSetChanged so every visible row redraws its icon.
 */
package com.example.animalringtones.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.animalringtones.R
import com.example.animalringtones.activities.PlayerActivity
import com.example.animalringtones.dataclass.DataClass
import com.example.animalringtones.dataclass.Notes
import com.example.animalringtones.viewmodel.NotesViewModel
import com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign

// Shared player so only one ringtone plays at a time across all adapter instances
var mediaPlayer: MediaPlayer? = null

class RingtoneAdapter(
    private var songs: List<DataClass>,
    private val viewModel: NotesViewModel
) :
    RecyclerView.Adapter<RingtoneAdapter.ViewHolder>() {


    /**
     * Index of the row whose preview is playing, or -1 when none is; each bind compares it with
     * its position to choose the pause icon.
     */
    private var playingPosition: Int = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_image: ImageView = view.findViewById(R.id.iv_image)
        val iv_favourite: ImageView = view.findViewById(R.id.iv_favourite)
        val iv_play: ImageView = view.findViewById(R.id.iv_play)
        val titleTextView: TextView = view.findViewById(R.id.titleTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_songs, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "StaticFieldLeak")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dc = songs[position]

        if (!viewModel.isDataExists(dc.id)) {
            holder.iv_favourite.setImageResource(R.drawable.baseline_favorite_border_24)
        } else {
            holder.iv_favourite.setImageResource(R.drawable.baseline_favorite_24)
        }

        // Loads into a CustomTarget instead of the ImageView, so the drawable is set by hand once
        // ready; override(512) asks Glide for a 512 by 512 size.
        Glide.with(holder.itemView.context)
            .asDrawable()
           .override(512)
           .load(dc.image)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    holder.iv_image.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // this is called when imageView is cleared on lifecycle call or for
                    // some other reason.
                    // if you are referencing the bitmap somewhere else too other than this imageView
                    // clear it here as you can no longer have the bitmap
                }
            })

        holder.titleTextView.text = dc.title

        holder.iv_play.setImageResource(R.drawable.baseline_play_circle_outline_24)
        // isPlaying is fixed when the row is bound, so the click handler acts on the state shown
        // at that bind; each notifyDataSetChanged rebinds the rows and refreshes it.
        val isPlaying = position == playingPosition
        val playPauseIcon = if (isPlaying) R.drawable.baseline_pause_circle_outline_24
        else R.drawable.baseline_play_circle_outline_24
        holder.iv_play.setImageResource(playPauseIcon)

        holder.iv_play.setOnClickListener {

            // Tapping the playing row stops and releases the shared player and sets
            // playingPosition back to -1.
            if (isPlaying) {
                mediaPlayer?.stop()
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
                playingPosition = -1
            } else {

                // Otherwise any preview already running, possibly from another row, is stopped and
                // released before a new player is made, so only one plays.
                mediaPlayer?.stop()
                mediaPlayer?.reset()
                mediaPlayer?.release()

                // MediaPlayer.create returns null when the resource cannot be prepared, in which
                // case the safe calls below do nothing.
                mediaPlayer = MediaPlayer.create(holder.itemView.context, dc.audio)
                // When the clip finishes on its own, the player is released and the whole list
                // redrawn, so the row goes back to the play icon.
                mediaPlayer?.setOnCompletionListener {
                    mediaPlayer?.stop()
                    mediaPlayer?.reset()
                    mediaPlayer?.release()
                    mediaPlayer = null
                    playingPosition = -1
                    notifyDataSetChanged()
                }
                mediaPlayer?.start()
                playingPosition = position
            }
            // Rebinds all rows so the previously playing row shows play and the tapped one shows
            // pause.
            notifyDataSetChanged()
        }

        holder.iv_favourite.setOnClickListener {

            // If no note with this id exists, a Notes is built from the item's id, title, audio,
            // image and true, then inserted. Otherwise the note with this id is deleted. The icon
            // is set directly instead of waiting for a rebind.
            if (!viewModel.isDataExists(dc.id)) {
                val notes = Notes(
                    dc.id,
                    dc.title,
                    dc.audio,
                    dc.image,
                    true
                )
                viewModel.insertNotes(notes)
                holder.iv_favourite.setImageResource(R.drawable.baseline_favorite_24)
            } else {
                viewModel.deleteNotes(dc.id)
                holder.iv_favourite.setImageResource(R.drawable.baseline_favorite_border_24)
            }
        }

        // Opening the player first stops any running preview and clears playingPosition, so the
        // preview and PlayerActivity never play together.
        holder.itemView.setOnClickListener {

            holder.iv_play.setImageResource(R.drawable.baseline_play_circle_outline_24)
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            playingPosition = -1
            notifyDataSetChanged()

            ParentActivityssHouseDesign.countClicks += 1

            val intent = Intent(holder.itemView.context, PlayerActivity::class.java).apply {
                putExtra("dataKey1", dc.title)
                putExtra("dataKey", dc.audio)
                putExtra("dataKeyImage", dc.image)
                // dataKeyPos carries the id minus one, so an item with id 1 is sent as 0.
                putExtra("dataKeyPos", dc.id - 1)
            }
            holder.itemView.context.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return songs.size
    }

}
