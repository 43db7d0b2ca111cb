/*
 * Launches the app, prints its tab names and the first tab's titles, and saves a drawing of the
 * window as target/screenshots/main.png. It then checks the tab count, the last three tab names
 * and the first tab's rows.
 */
package com.example.animalringtones

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: runs the app in its host, prints what the main screen shows and saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun start() {
        Host.prepare()
        val activity = Host.launch()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text!! })
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Rows are bound through Host.row, so all 73 count, not only those on screen.
        val rows = (0 until list.adapter!!.itemCount).map {
            Host.row(list, it).itemView.findViewById<TextView>(R.id.titleTextView).text
        }
        println("${tabs.getTabAt(0)!!.text}: ${rows.size} rows: " + rows.joinToString(", "))

        // The NATIVE graphics mode makes draw produce real pixels in the bitmap.
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The folder path is relative to the working directory.
        File("target/screenshots").mkdirs()
        File("target/screenshots/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshots/main.png")
        assertEquals(15, tabs.tabCount)
        assertEquals(listOf("Memes", "AI Generated", "Animals"), (12..14).map { tabs.getTabAt(it)!!.text })
        assertEquals(listOf(73, "Bee Eater", "Steller Sea Lion"), listOf(rows.size, rows.first(), rows.last()))
    }
}
