/*
 * Covers the meme screen: opening the first meme from tab 12, sharing it as a PNG through the
 * app's FileProvider, and saving it under Pictures. It also covers the two storage-permission
 * dialogs and the permission results that follow. openFirstMeme() is the common entry: it builds
 * the meme screen from the intent the tab starts and waits for the preview image. sharedStream()
 * then unpacks the chooser intent the screen last started and returns the image Uri inside it.
 */
package com.example.animalringtones

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.animalringtones.activities.memsShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Memes in their tab, shared through the FileProvider or saved to Pictures, and the storage-permission dialog. */
@RunWith(RobolectricTestRunner::class)
class MemesTest {
    @Before
    fun start() = Host.prepare()

    private fun openFirstMeme(): memsShareActivity {
        val main = Host.launch()
        // Tab 12 holds eight memes.
        val memes = Host.tab(main, 12) as RecyclerView
        assertEquals(8, memes.adapter!!.itemCount)
        memes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The meme is passed as its drawable id in the pos extra.
        assertEquals(R.drawable.meme1, intent.getIntExtra("pos", 0))
        val screen = Robolectric.buildActivity(memsShareActivity::class.java, intent).setup().get()
        // Polls until the preview has a drawable, for at most ten seconds.
        Host.waitFor { screen.findViewById<ImageView>(R.id.previewmeme).drawable != null }
        return screen
    }

    private fun sharedStream(screen: memsShareActivity): Uri {
        // Each call takes the next started activity, so it must follow exactly one share.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/png"), listOf(send.action, send.type))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Animal Ringtones"))
        return send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    }

    /**
     * Lists the PNG files in the Dog Sound folder under public Pictures. orEmpty covers a folder
     * that was never created, for which listFiles returns null.
     */
    private fun savedPictures() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Dog Sound")
        .listFiles().orEmpty().filter { it.name.endsWith(".png") }

    @Test
    fun shareAndDownloadTheMeme() {
        val screen = openFirstMeme()
        screen.findViewById<View>(R.id.share).performClick()
        val stream = sharedStream(screen)
        assertEquals("content://com.tcm.dog.sound.ringtone.animal.wallpaper.hd.provider/images/shared_image.png", stream.toString())
        // The shared file is read back through the content resolver and decoded, and it must match
        // the preview's intrinsic size.
        val png = screen.contentResolver.openInputStream(stream)!!.use { BitmapFactory.decodeStream(it) }
        val meme = screen.findViewById<ImageView>(R.id.previewmeme).drawable
        assertEquals(listOf(meme.intrinsicWidth, meme.intrinsicHeight), listOf(png.width, png.height))

        screen.findViewById<View>(R.id.download).performClick()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // Download writes exactly one PNG into that folder.
        assertEquals(1, savedPictures().size)
    }

    @Test
    fun permissionDialogAndItsAnswers() {
        val screen = openFirstMeme()
        // The storage dialog shows the given text and icon, and its cancel button only closes it.
        screen.showDialogPermissionStorage(screen, "Allow storage", R.drawable.storage_icon, 0)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Allow storage", dialog.findViewById<TextView>(R.id.textdataa).text.toString())
        assertEquals(R.drawable.storage_icon, shadowOf(dialog.findViewById<ImageView>(R.id.pic_to_change).drawable).createdFromResId)
        dialog.findViewById<View>(R.id.cancel_btn).performClick()
        assertFalse(dialog.isShowing)

        screen.showDialogPermissionStore(screen, "Allow storage", R.drawable.storage_icon, 0)
        val store: Dialog = ShadowDialog.getLatestDialog()
        // Allow closes the dialog and asks for write and read storage together, with request code
        // 2.
        store.findViewById<View>(R.id.allow).performClick()
        assertFalse(store.isShowing)
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(2, asked.requestCode)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())

        // saving goes on whether or not the permission was granted
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        // Request code 1 goes on to share, so a chooser is started even though the permission was
        // denied.
        screen.onRequestPermissionsResult(1, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), denied)
        sharedStream(screen)
        // Request code 2 saves the meme; the second result, 0, equals PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(2, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, 0))
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // Request code 3 with a denial shows the refusal toast instead of saving.
        screen.onRequestPermissionsResult(3, asked.requestedPermissions, denied)
        assertEquals("Permission Denied Cannot Save Image", ShadowToast.getTextOfLatestToast())
    }
}
