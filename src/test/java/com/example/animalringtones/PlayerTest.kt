/*
 * Drives the player screen the way a user reaches it. A tap on a row of a main-screen tab starts
 * an intent, and the test builds PlayerActivity from it. The ActivityController is kept in screen
 * so the lifecycle can be paused and resumed later. The tests cover play and pause with their
 * icons, a trip to the background, the seek and volume bars, and stepping to the next and previous
 * sound across the interstitial turn and at both ends. They also cover storing the sound as
 * ringtone, notification or alarm, and the settings screens opened first when access is missing.
 */
package com.example.animalringtones

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign
import com.example.animalringtones.activities.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The player opened from a row, its controls, and set as ringtone / notification / alarm. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @Before
    fun start() = Host.prepare()

    /**
     * Holds the controller of the player opened last; open() replaces it each time.
     */
    private lateinit var screen: ActivityController<PlayerActivity>

    /** Opens the player from row [position] of tab [tab], as a tap on the row does. */
    private fun open(tab: Int, position: Int): PlayerActivity {
        val main = Host.launch()
        val list = Host.tab(main, tab) as RecyclerView
        // Scrolling first gives rows far down, such as row 72, a view holder that can be clicked.
        list.scrollToPosition(position)
        Host.idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The main screen's next started activity is the player intent from the row tap.
        screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        Host.idle()
        return screen.get()
    }

    private fun title(player: PlayerActivity) = player.findViewById<TextView>(R.id.tv_title).text.toString()
    /**
     * Returns the resource id the ImageView's drawable was created from, so icons can be compared.
     */
    private fun icon(player: PlayerActivity, id: Int) = shadowOf(player.findViewById<ImageView>(id).drawable).createdFromResId
    private fun click(player: PlayerActivity, id: Int) {
        player.findViewById<View>(id).performClick()
        // Each click is followed by a short idle so that posted work runs.
        Host.idle()
    }

    @Test
    fun playsTheOpenedRowWithItsControls() {
        val player = open(1, 0)
        assertEquals("Polar Bear", title(player))
        assertEquals(R.drawable.wild_polar_bear, icon(player, R.id.song_image))
        // Opening the player starts playback at once.
        assertTrue(player.mediaPlayer!!.isPlaying)

        click(player, R.id.iv_song_play)
        assertFalse(player.mediaPlayer!!.isPlaying)
        // Pausing swaps the button to the play icon and hides the animated view in favour of the
        // still one.
        assertEquals(R.drawable.newplay, icon(player, R.id.iv_song_play))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.giftview, R.id.gifviewstop).map { player.findViewById<View>(it).visibility })
        // the user switches away and back: a paused sound stays paused, a playing one plays on
        screen.pause().stop().restart().start().resume()
        assertFalse(player.mediaPlayer!!.isPlaying)
        click(player, R.id.iv_song_play)
        assertEquals(R.drawable.newpause, icon(player, R.id.iv_song_play))
        // Pause stops the playing sound, and resume starts it again.
        screen.pause()
        assertFalse(player.mediaPlayer!!.isPlaying)
        screen.resume()
        assertTrue(player.mediaPlayer!!.isPlaying)

        // Host sets the media length to 3000 ms, so polling until progress reaches 2000 shows the
        // time as 00:02.
        Host.waitFor { player.findViewById<SeekBar>(R.id.seekbar).progress >= 2000 }
        assertEquals("00:02", player.findViewById<TextView>(R.id.seekbar_time).text.toString())
        // Setting the volume bar to 4 sets the music stream volume to 4.
        player.findViewById<SeekBar>(R.id.volumeseekbar).progress = 4
        assertEquals(4, (player.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC))

        click(player, R.id.iv_next)
        assertEquals("Rhinoceros", title(player))
        assertTrue(player.mediaPlayer!!.isPlaying)
        // Previous from Rhinoceros gives Polar Bear, then Wood Pecker, which comes before the
        // tab's first row. So the player's order reaches past the tab's own rows.
        click(player, R.id.iv_previous)
        click(player, R.id.iv_previous)
        assertEquals("Wood Pecker", title(player))
    }

    @Test
    fun nextAndPreviousGoOnAfterTheInterstitialAndStopAtTheEnds() {
        // Row 72 is the last row of tab 0.
        val player = open(0, 72)
        assertEquals("Steller Sea Lion", title(player))
        // Setting countClicks to totalclick puts the next step on the interstitial turn. Next
        // still moves on to Trumpet and plays it, and previous returns to Steller Sea Lion.
        ParentActivityssHouseDesign.countClicks = ParentActivityssHouseDesign.totalclick
        click(player, R.id.iv_next)
        assertEquals("Trumpet", title(player))
        assertTrue(player.mediaPlayer!!.isPlaying)
        click(player, R.id.iv_previous)
        assertEquals("Steller Sea Lion", title(player))

        // Below the interstitial turn, previous on the very first sound and next on the last row
        // of tab 11 each leave the title unchanged.
        ParentActivityssHouseDesign.countClicks = 1
        val first = open(0, 0)
        click(first, R.id.iv_previous)
        assertEquals("Bee Eater", title(first))
        val last = open(11, 7)
        click(last, R.id.iv_next)
        assertEquals("Most funny Ring", title(last))
    }

    @Test
    fun menuStoresTheSoundAsTheDefaultOfEachKind() {
        val player = open(1, 0)
        // Reads the raw bytes of the sound, to compare with what each store writes.
        val sound = player.resources.openRawResource(R.raw.wildpolarbear).readBytes()
        val kinds = listOf(
            Triple(R.id.set_ringtone, RingtoneManager.TYPE_RINGTONE, "Ringtone set : Polar Bear"),
            Triple(R.id.set_notification_sound, RingtoneManager.TYPE_NOTIFICATION, "Notification set : Polar Bear"),
            Triple(R.id.set_alarm_sound, RingtoneManager.TYPE_ALARM, "Alarm Tone set : Polar Bear"))
        val flags = listOf(MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM)
        val resolver = shadowOf(player.contentResolver)
        // Each kind inserts a new audio row, and the test expects the n-th insert at media id n.
        // For example, the alarm, third, lands at .../3, so a stream is registered there to catch
        // the written bytes.
        for ((index, kind) in kinds.withIndex()) {
            val (item, type, toast) = kind
            val entry = Uri.parse("content://media/external/audio/media/${index + 1}")
            val stored = ByteArrayOutputStream()
            resolver.registerOutputStream(entry, stored)
            click(player, R.id.iv_dots)
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            // Picks the menu item through the popup's own listener.
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertEquals(entry, RingtoneManager.getActualDefaultRingtoneUri(player, type))
            // The insert's values must carry exactly one of the three kind flags, and it must be
            // this kind's flag.
            assertEquals(flags[index], resolver.insertStatements[index].contentValues.keySet().single { it in flags })
            assertTrue(stored.toByteArray().contentEquals(sound))
        }
    }

    @Test
    fun silentOrDoNotDisturbAsksForAccessFirst() {
        val player = open(1, 0)
        (player.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode = AudioManager.RINGER_MODE_SILENT
        val notifications = shadowOf(player.getSystemService(NotificationManager::class.java))
        // With a silent ringer and no notification-policy access, setting the alarm opens the
        // policy access settings instead.
        notifications.setNotificationPolicyAccessGranted(false)
        player.alarmMethod()
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(player).nextStartedActivity.action)

        notifications.setNotificationPolicyAccessGranted(true)
        // With policy access but write-settings denied through app ops, setting the notification
        // sound opens the write-settings screen. No sound is inserted.
        shadowOf(player.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), player.packageName, AppOpsManager.MODE_ERRORED)
        player.notificationMethod()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(player).nextStartedActivity.action)
        assertEquals(0, shadowOf(player.contentResolver).insertStatements.size)
    }
}
