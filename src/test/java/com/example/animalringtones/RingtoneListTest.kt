/*
 * Tests a category tab of the main screen: which rows it lists, also after the activity is
 * recreated, and how the row play buttons share one top-level mediaPlayer. It also tests how the
 * heart adds or removes the row in the Room database. The helpers read the icon resource of a
 * row's ImageView, click it and idle the looper. titles() binds every adapter position through
 * Host.row, so rows that are not on screen count too.
 */
package com.example.animalringtones

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.animalringtones.activities.MainActivity
import com.example.animalringtones.adapter.mediaPlayer
import com.example.animalringtones.database.NotesDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** A category tab lists its slice; a row previews its sound and keeps its heart in Room. */
@RunWith(RobolectricTestRunner::class)
class RingtoneListTest {
    @Before
    fun start() = Host.prepare()

    private fun icon(list: RecyclerView, position: Int, id: Int): Int {
        val view = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(id)
        return shadowOf(view.drawable).createdFromResId
    }

    private fun click(list: RecyclerView, position: Int, id: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(id).performClick()
        Host.idle()
    }

    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { Host.row(list, it).itemView.findViewById<TextView>(R.id.titleTextView).text }

    @Test
    fun wildTabListsItsSlice() {
        // Builds the activity directly and keeps its controller, so it can be recreated below.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val titles = titles(Host.tab(screen.get(), 1) as RecyclerView)
        // Tab 1 holds 13 rows, from Polar Bear to Florida Panther.
        assertEquals(13, titles.size)
        assertEquals(listOf("Polar Bear", "Rhinoceros"), titles.take(2))
        assertEquals("Florida Panther", titles.last())

        // the system recreates the screen (a rotation): the tab keeps its slice
        screen.recreate()
        assertEquals(titles, titles(Host.tab(screen.get(), 1) as RecyclerView))
    }

    @Test
    fun playPlaysOneSoundAtATimeAndResetsWhenItEnds() {
        val list = Host.tab(Host.launch(), 0) as RecyclerView
        click(list, 0, R.id.iv_play)
        // mediaPlayer is the adapter's top-level player, shared by every row.
        val first = mediaPlayer!!
        assertTrue(first.isPlaying)
        assertEquals(R.drawable.baseline_pause_circle_outline_24, icon(list, 0, R.id.iv_play))

        // Playing row 1 ends the first player (state END), shows play on row 0 and shows pause on
        // row 1.
        click(list, 1, R.id.iv_play)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertTrue(mediaPlayer!!.isPlaying)
        assertEquals(R.drawable.baseline_play_circle_outline_24, icon(list, 0, R.id.iv_play))
        assertEquals(R.drawable.baseline_pause_circle_outline_24, icon(list, 1, R.id.iv_play))

        // When the sound completes, the shared player is set to null and row 1 shows play again.
        shadowOf(mediaPlayer).invokeCompletionListener()
        Host.idle()
        assertEquals(null, mediaPlayer)
        assertEquals(R.drawable.baseline_play_circle_outline_24, icon(list, 1, R.id.iv_play))
    }

    @Test
    fun heartStoresAndRemovesTheRow() {
        val activity = Host.launch()
        val list = Host.tab(activity, 1) as RecyclerView
        val dao = NotesDatabase.getdatabaseinstance(activity).myNotesDao()!!
        // Row 0 is Polar Bear, stored under id 33. A second tap deletes it and brings back the
        // empty heart.
        click(list, 0, R.id.iv_favourite)
        assertTrue(dao.isDataExists(33))
        assertEquals(R.drawable.baseline_favorite_24, icon(list, 0, R.id.iv_favourite))
        click(list, 0, R.id.iv_favourite)
        assertFalse(dao.isDataExists(33))
        assertEquals(R.drawable.baseline_favorite_border_24, icon(list, 0, R.id.iv_favourite))
    }
}
