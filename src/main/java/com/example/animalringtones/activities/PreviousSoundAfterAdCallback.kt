/*
 * Steps the player back to the previous sound once a full-screen ad is dismissed or fails to show.
 * Both overrides clear AppControllerNew.isShareAppClicked, move the index back unless it is
 * already 0, then load that list item into PlayerActivity's dataClass, title and image. They then
 * stop and release the old MediaPlayer, create one for the new audio, start it and reset the
 * seekbar. The index is an AtomicReference passed in by the creator, so the creator sees the
 * change. It must be non-null before either callback runs.
 */
package com.example.animalringtones.activities

import android.media.MediaPlayer
import com.example.animalringtones.AdsCondition.AppControllerNew
import com.example.animalringtones.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.concurrent.atomic.AtomicReference

class PreviousSoundAfterAdCallback(
    private val position: AtomicReference<Int?>,
    private val playerActivity: PlayerActivity
): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AppControllerNew.isShareAppClicked = false
        // Clamps at the first index: position 0 stays 0 and the first sound replays, while 3
        // becomes 2.
        if (position.get()!! > 0) {
            position.set(position.get()!! - 1)
        }

        playerActivity.dataClass = playerActivity.list[position.get()!!]
        playerActivity.binding.tvTitle.text = playerActivity.dataClass.title
        playerActivity.binding.songImage.setImageResource(playerActivity.dataClass.image)
        // The old player is stopped and released first so two sounds never overlap and its
        // resources are freed.
        if (playerActivity.mediaPlayer != null) {
            playerActivity.mediaPlayer!!.stop()
            playerActivity.mediaPlayer!!.release()
        }

        playerActivity.mediaPlayer = MediaPlayer.create(playerActivity.applicationContext, playerActivity.dataClass.audio)
        // Starts the new sound and shows the pause icon; the play icon is set only when the player
        // is already running.
        if (!playerActivity.mediaPlayer!!.isPlaying) {
            playerActivity.mediaPlayer!!.start()
            playerActivity.binding.ivSongPlay.setImageResource(R.drawable.newpause)

        } else {
            playerActivity.mediaPlayer!!.pause()
            playerActivity.binding.ivSongPlay.setImageResource(R.drawable.newplay)

        }
        // Progress goes back to 0 and max takes the new track's duration in milliseconds.
        playerActivity.binding.seekbar.progress = 0
        playerActivity.binding.seekbar.max = playerActivity.mediaPlayer!!.duration
    }

    /**
     * Runs the same steps as dismissal so the user still moves back when the ad cannot be shown.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AppControllerNew.isShareAppClicked = false
        if (position.get()!! > 0) {
            position.set(position.get()!! - 1)
        }

        playerActivity.dataClass = playerActivity.list[position.get()!!]
        playerActivity.binding.tvTitle.text = playerActivity.dataClass.title
        playerActivity.binding.songImage.setImageResource(playerActivity.dataClass.image)

        if (playerActivity.mediaPlayer != null) {
            playerActivity.mediaPlayer!!.stop()
            playerActivity.mediaPlayer!!.release()
        }

        playerActivity.mediaPlayer = MediaPlayer.create(playerActivity.applicationContext, playerActivity.dataClass.audio)
        if (!playerActivity.mediaPlayer!!.isPlaying) {
            playerActivity.mediaPlayer!!.start()
            playerActivity.binding.ivSongPlay.setImageResource(R.drawable.newpause)

        } else {
            playerActivity.mediaPlayer!!.pause()
            playerActivity.binding.ivSongPlay.setImageResource(R.drawable.newplay)

        }
        playerActivity.binding.seekbar.progress = 0
        playerActivity.binding.seekbar.max = playerActivity.mediaPlayer!!.duration

    }
}
