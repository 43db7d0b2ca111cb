/*
 * Runs the wallpaper tabs against the local server that Host starts. The two image tabs list their
 * hits, a tap opens the image screen, and Apply writes the system wallpaper. apply() opens that
 * screen directly with an image URL and waits for the toast that ends the attempt, so callers
 * reset toasts before a repeat. The last test swaps in a wallpaper shadow that cannot write. It
 * then runs a missing image, a refused request, a screen closed before its answer and a server
 * that does not listen, each leaving the app running.
 */
package com.example.animalringtones

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.animalringtones.activities.ImageViewActivity
import com.example.animalringtones.activities.MainActivity
import com.valnorix.wallpaper_app.Interface.apihit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWallpaperManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.ServerSocket

/** Pixabay hits in the AI Generated and Animals tabs, and Apply sets one as the wallpaper. */
@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    @Before
    fun start() = Host.prepare()

    private fun hits(main: MainActivity, tab: Int): RecyclerView {
        val list = Host.tab(main, tab) as RecyclerView
        // Waits for the adapter and the laid-out children, because the answer arrives on another
        // thread.
        Host.waitFor { list.adapter != null && list.childCount > 0 }
        return list
    }

    private fun apply(url: String): ImageViewActivity {
        val intent = Intent(Host.launch(), ImageViewActivity::class.java).putExtra("imageResourceId", url)
        val screen = Robolectric.buildActivity(ImageViewActivity::class.java, intent).setup().get()
        // The progress bar hides once the image has loaded, so Apply acts on a loaded image.
        Host.waitFor { screen.findViewById<View>(R.id.pb).visibility == View.GONE }
        screen.findViewById<View>(R.id.applyBtn).performClick()
        // Any toast ends the wait, so a toast left from before would end it at once.
        Host.waitFor { ShadowToast.getTextOfLatestToast() != null }
        return screen
    }

    @Test
    fun tabsShowTheirSearchAndApplySetsTheWallpaper() {
        // A non-null callback executor means Retrofit picked its Android platform, which delivers
        // answers on the main thread.
        assertNotNull(Retrofit.Builder().baseUrl(MainActivity.base_url).build().callbackExecutor())
        val main = Host.launch()
        // Tab 14 is expected to list four hits and tab 13 three.
        assertEquals(4, hits(main, 14).adapter!!.itemCount)
        val ai = hits(main, 13)
        assertEquals(3, ai.adapter!!.itemCount)
        ai.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val url = shadowOf(main).nextStartedActivity.getStringExtra("imageResourceId")!!
        // The first hit's image URL points back at the local server.
        assertEquals(MainActivity.base_url + "get/101_1280.png", url)

        val screen = apply(url)
        assertNotNull(screen.findViewById<ImageView>(R.id.iv_wallpaper).drawable)
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast())
        val wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        // The system wallpaper takes the image's size, 128 by 227.
        assertEquals(listOf(128, 227), listOf(wallpaper!!.width, wallpaper.height))
    }

    @Test
    fun theSmallSearchAsksForNine() {
        val api = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(MainActivity.base_url)
            .build().create(apihit::class.java)
        // An empty query with the category all returns nine hits.
        val all = api.getDatad(MainActivity.apiKey, "", "all", safesearch = false, imageType = "all").execute().body()!!
        assertEquals(9, all.hits.size)
    }

    /** A system that cannot write the wallpaper, as with a full disk. */
    @Implements(WallpaperManager::class)
    class UnwritableWallpaper : ShadowWallpaperManager() {
        @Implementation
        override fun setBitmap(image: Bitmap?, hint: Rect?, allowBackup: Boolean, which: Int): Int = throw IOException("No space left")
    }

    /**
     * True once MainActivity has logged a response whose message holds this query as its q
     * parameter.
     */
    private fun answered(query: String) = ShadowLog.getLogsForTag("MainActivity").any { it.msg.startsWith("onResponse") && "q=$query&" in it.msg }

    @Test
    @Config(shadows = [UnwritableWallpaper::class])
    fun aMissingImageOrServerLeavesTheScreensStanding() {
        // An image the server lacks ends in the Invalid Image toast.
        apply(MainActivity.base_url + "get/999_1280.png")
        assertEquals("Invalid Image", ShadowToast.getTextOfLatestToast())
        // Clears the toast so that apply's wait needs the next toast rather than this one.
        ShadowToast.reset()
        apply(MainActivity.base_url + "get/101_1280.png")
        assertEquals("Failed to set wallpaper", ShadowToast.getTextOfLatestToast())

        // Pixabay refuses the requests (here: no key), so the answers have no body
        MainActivity.apiKey = ""
        val refused = Host.launch()
        val lists = listOf(14, 13).map { Host.tab(refused, it) as RecyclerView }
        Host.waitFor { answered("animals") && answered("animal-ai-generated") }
        // Both answers arrive and are logged, yet neither list gets an adapter.
        assertEquals(listOf(null, null), lists.map { it.adapter })

        // the user leaves before the answer arrives
        ServerSocket(0).use { server ->
            MainActivity.base_url = "http://127.0.0.1:${server.localPort}/"
            // The tab's request is held open on a bare socket, and the screen is destroyed before
            // a reply is written.
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
            Host.tab(screen.get(), 13)
            server.accept().use { request ->
                screen.destroy()
                // Clears the log so that answered only sees the late response.
                ShadowLog.clear()
                // Writes a minimal HTTP reply; Content-Length 11 is the length of {"hits":[]}.
                request.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 11\r\n\r\n{\"hits\":[]}".toByteArray())
                Host.waitFor { answered("animal-ai-generated") }
            }
        }

        // The socket is closed as soon as its port is read, so the request to that port fails and
        // goes to onFailure.
        MainActivity.base_url = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        val main = Host.launch()
        val list = Host.tab(main, 13) as RecyclerView
        Host.waitFor { ShadowLog.getLogsForTag("MainActivity").any { it.msg.startsWith("onFailure") } }
        // The failure leaves the list without an adapter and the screen open.
        assertNull(list.adapter)
        assertFalse(main.isFinishing)
    }
}
