/*
 * Hearts the first two rows of tab 1, then opens the favourites screen from the intent the main
 * screen starts. It checks that the stored rows are listed and that the delete dialog removes a
 * row only on its positive button. Room and the list update off the test thread, so each check
 * polls with Host.waitFor.
 */
package com.example.animalringtones

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.animalringtones.activities.FavouriteActivity
import com.example.animalringtones.database.NotesDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The favourites screen, opened from the main screen, lists the hearted rows and deletes on Yes. */
@RunWith(RobolectricTestRunner::class)
class FavouriteTest {
    @Test
    fun favouritesListAndDeleteOnYesOnly() {
        Host.prepare()
        val main = Host.launch()
        val wild = Host.tab(main, 1) as RecyclerView
        // Rows 0 and 1 of tab 1 are Polar Bear and Rhinoceros, the two titles expected on the
        // favourites screen.
        for (position in 0..1) {
            wild.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.iv_favourite).performClick()
        }
        main.findViewById<ImageView>(R.id.favourites).performClick()
        // The click only starts an intent, and the test builds FavouriteActivity from that same
        // intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FavouriteActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(FavouriteActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.fav_recyclerview)
        // Waits for both the adapter count and the laid-out children, because the view holders are
        // read right after.
        Host.waitFor { list.adapter?.itemCount == 2 && list.childCount == 2 }
        val titles = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.fav_title).text }
        assertEquals(listOf("Polar Bear", "Rhinoceros"), titles)

        // Taps delete on the first row, answers the dialog with the given button, then waits until
        // the adapter holds the given number of rows.
        fun delete(button: Int, left: Int) {
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_delete).performClick()
            val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
            assertEquals("Delete Note", shadowOf(dialog).title)
            dialog.getButton(button).performClick()
            Host.waitFor { list.adapter?.itemCount == left }
            assertEquals(left, list.adapter!!.itemCount)
        }
        // Answering No leaves both rows.
        delete(DialogInterface.BUTTON_NEGATIVE, 2)
        // Answering Yes removes row 0, Polar Bear.
        delete(DialogInterface.BUTTON_POSITIVE, 1)
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast())
        val dao = NotesDatabase.getdatabaseinstance(screen).myNotesDao()!!
        // Polar Bear's id 33 is gone from the database, while Rhinoceros, id 34, stays.
        assertEquals(listOf(false, true), listOf(dao.isDataExists(33), dao.isDataExists(34)))

        // The back arrow finishes the screen.
        screen.findViewById<ImageView>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
