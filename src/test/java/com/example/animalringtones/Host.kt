package com.example.animalringtones

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign
import com.example.animalringtones.activities.MainActivity
import com.example.animalringtones.adapter.mediaPlayer
import com.example.animalringtones.database.NotesDatabase
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import pixabay.PixabayServer
import java.time.Duration

/** What Android and the outside world are to the app here: the media lengths, the Pixabay stand-in, the launcher. */
object Host {
    /**
     * Lazy, so one server serves the whole JVM; port 0 lets the system pick a free port.
     */
    val pixabay: HttpServer by lazy { PixabayServer.start(0) }

    fun prepare() {
        // Android's VM name: Retrofit then picks its Android platform and answers on the main thread
        System.setProperty("java.vm.name", "Dalvik")
        // state that outlives one run of the app in this JVM
        NotesDatabase.INSTANCE = null
        // The click counter and skip flag are static, so every run starts from zero and off.
        ParentActivityssHouseDesign.countClicks = 0
        ParentActivityssHouseDesign.skipNextInterstitial = false
        // The adapter's top-level player would otherwise carry a sound over from the previous run.
        mediaPlayer = null
        // FileProvider keeps the first run's cache folder; each run here has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Every sound reports 3000 ms with no preparation delay; the seekbar and "00:02" checks
        // depend on this length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        // Points the app at the local server on whatever port it got.
        MainActivity.base_url = "http://127.0.0.1:${pixabay.address.port}/"
        MainActivity.apiKey = "stand-in-key"
    }

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    fun launch(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails unless the manifest names exactly one launcher activity.
        val info = context.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent.setClassName(context, info.name)).setup().get()
        idle()
        return activity as MainActivity
    }

    /**
     * Advances the main looper clock by 50 ms and runs everything due by then.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Idles the main looper until the condition holds (network answers come from other threads). */
    fun waitFor(condition: () -> Boolean) {
        // Gives up after 10 s without throwing; callers assert afterwards, so a timeout shows up
        // as a plain failure.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    /** The page of [activity]'s tab [index], after selecting it as a user does. */
    fun tab(activity: MainActivity, index: Int): View {
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        idle()
        // ViewPager2 tags its page fragments "f" plus the item id, which by default is the
        // position.
        return activity.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    /** Binds row [position] of a list through its own adapter, as the screen would show it. */
    fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds rows that are not laid out, so a whole list can be read without scrolling.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder
    }
}
