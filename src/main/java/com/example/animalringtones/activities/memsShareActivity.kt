/*
 * Shows one drawable image resource passed in the launching intent and lets the user either share
 * it or save it as a PNG. Sharing turns the previewmeme drawable into a bitmap, writes it as a PNG
 * into the app cache, wraps that file in a FileProvider content URI and sends it through an
 * ACTION_SEND chooser. Downloading turns the same bitmap into a timestamped PNG in a public
 * Pictures subfolder and then hands it to the media scanner. Below Android 13 each button first
 * checks its storage permission; if it is missing, a full-screen dialog fires the runtime request,
 * and onRequestPermissionsResult routes the request code back to the matching action.
 */
package com.example.animalringtones.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.bumptech.glide.Glide
import com.example.animalringtones.R
import com.example.animalringtones.AdsCondition.AppControllerNew
import com.example.animalringtones.databinding.ActivityMemsShareBinding
import com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class memsShareActivity : ParentActivityssHouseDesign() {
    lateinit var binding: ActivityMemsShareBinding
    /**
     * Holds the most recent share-permission dialog; each call to showDialogPermissionStorage
     * replaces it with a new Dialog, and its click lambdas dismiss through this field.
     */
    var dialogstorage: Dialog? = null
    var dialogstoragePermission: Dialog? = null
    /**
     * The request codes tell onRequestPermissionsResult which button started the request:
     * REQUEST_STORAGE asks for write only and resumes sharing, while REQUEST_STORE asks for write
     * and read and resumes downloading.
     */
    private val REQUEST_STORAGE = 1
    private val REQUEST_STORE = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMemsShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root view by the system-bar insets so edge-to-edge content stays clear of the
        // bars, e.g. a 24px status bar and a 48px navigation bar give padding (0, 24, 0, 48).
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Ads are created only while the purchase flag is false.
        if (!AppControllerNew.isInAppPurchased) {
            AppControllerNew.getInstance().createAndGetAdaptiveAd(
                this@memsShareActivity, binding.adView
            )
            showSeldomInterstitialAd(this@memsShareActivity)
        }

        // The "pos" extra is read as a drawable resource id and passed straight to Glide; a
        // missing extra gives 0.
        val image = intent.getIntExtra("pos", 0)

        // Glide loads asynchronously, so previewmeme.drawable can still be null right after start;
        // both save paths return early in that case.
        Glide.with(this).load(image).into(binding.previewmeme)


        binding.share.setOnClickListener {
            // On API 33 and above, sharing runs without any permission check; the share path only
            // writes into cacheDir.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveImage()
            } else {
                if (hasPermission()) {
                    saveImage()
                } else {
                    showDialogPermissionStorage(
                        this@memsShareActivity,
                        resources.getString(R.string.storagepermission),
                        R.drawable.storage_icon,
                        0
                    )
                }
            }
        }
        binding.BACKBtn.setOnClickListener {
            onBackPressed()
        }
        binding.download.setOnClickListener {
            // The download button uses the same gate, but below API 33 it needs both read and
            // write permission (hasPermissionStore).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveSimpleImage()
            } else {
                if (hasPermissionStore()) {
                    saveSimpleImage()
                } else {
                    showDialogPermissionStore(
                        this@memsShareActivity,
                        resources.getString(R.string.storagepermission),
                        R.drawable.storage_icon,
                        0
                    )
                }
            }
        }


    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, which is the single permission that requestPermission
     * asks for.
     */
    private fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), REQUEST_STORAGE
        )
    }

    /**
     * Builds the dialog for the download path: s fills the text view and image sets the icon; the
     * allow card requests both storage permissions under REQUEST_STORE, while the cancel icon only
     * dismisses, so nothing is saved on that path.
     */
    fun showDialogPermissionStore(
        context: Activity,
        s: String,
        image: Int,
        position: Int
    ) {
        dialogstoragePermission = Dialog(context)
        // requestFeature has to run before setContentView; the platform throws if a window feature
        // is requested after content is added.
        dialogstoragePermission!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialogstoragePermission!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialogstoragePermission!!.setContentView(R.layout.permissions_screen_dialog)
        // A transparent background together with MATCH_PARENT size lets permissions_screen_dialog
        // draw its own full-screen backdrop.
        dialogstoragePermission!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        val cancel = dialogstoragePermission!!.findViewById<ImageView>(R.id.cancel_btn)
        val allow = dialogstoragePermission!!.findViewById<TextView>(R.id.textdataa)
        val pic = dialogstoragePermission!!.findViewById<ImageView>(R.id.pic_to_change)
        val open_setting = dialogstoragePermission!!.findViewById<CardView>(R.id.allow)
        allow.setText(s)
        pic.setImageResource(image)
        cancel.setOnClickListener { dialogstoragePermission!!.dismiss() }

        open_setting.setOnClickListener { requestPermissionStore()
            dialogstoragePermission!!.dismiss() }

        dialogstoragePermission!!.create()
        dialogstoragePermission!!.show()
        dialogstoragePermission!!.setCancelable(true)
    }

    /**
     * Same layout and wiring as showDialogPermissionStore, but the allow card calls
     * requestPermission, so the result comes back as REQUEST_STORAGE and resumes sharing.
     */
    fun showDialogPermissionStorage(
        context: Activity,
        s: String,
        image: Int,
        position: Int
    ) {
        dialogstorage = Dialog(context)
        dialogstorage!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialogstorage!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialogstorage!!.setContentView(R.layout.permissions_screen_dialog)
        dialogstorage!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        val cancel = dialogstorage!!.findViewById<ImageView>(R.id.cancel_btn)
        val allow = dialogstorage!!.findViewById<TextView>(R.id.textdataa)
        val pic = dialogstorage!!.findViewById<ImageView>(R.id.pic_to_change)
        val open_setting = dialogstorage!!.findViewById<CardView>(R.id.allow)
        allow.setText(s)
        pic.setImageResource(image)
        cancel.setOnClickListener { dialogstorage!!.dismiss() }
        open_setting.setOnClickListener {
            requestPermission()
            dialogstorage!!.dismiss()
        }
        dialogstorage!!.create()
        dialogstorage!!.show()
        dialogstorage!!.setCancelable(true)
    }

    private fun hasPermissionStore(): Boolean {
        val writePermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Returns true only when both permissions are granted; one denial is enough to send the
        // user to the dialog.
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissionStore() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), REQUEST_STORE
        )
    }

    private fun saveImage() {
        // Returns silently if Glide has not yet set a drawable.
        val imageDrawable = binding.previewmeme.drawable ?: return
        val imageBitmap = imageDrawable.toBitmap()
        // The flag stays true while the chooser and the target app are in front; onResume clears
        // it when the user returns.
        AppControllerNew.isShareAppClicked = true
        shareImageandText(imageBitmap)
    }

    private fun shareImageandText(bitmap: Bitmap) {
        // getImageToShare returns null after showing a toast on failure, and then no chooser is
        // opened.
        val uri = getImageToShare(bitmap) ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // The text extra carries the app name plus a store link, so targets that accept text
        // receive it alongside the image stream.
        val appName = resources.getString(R.string.app_name) + "\n"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "\nDownload Now:\n\n" + appName + "https://play.google.com/store/apps/details?id=com.tcm.dog.sound.ringtone.animal.wallpaper.hd" + "\n\n"
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
        intent.setType("image/png")
        startActivity(Intent.createChooser(intent, "Share Via"))
    }

    private fun getImageToShare(bitmap: Bitmap): Uri? {
        // Writes to a fixed name under cacheDir/images, so each share overwrites the previous
        // file; mkdirs is harmless when the folder already exists.
        val imagefolder = File(cacheDir, "images")
        var uri: Uri? = null
        try {
            imagefolder.mkdirs()
            val file = File(imagefolder, "shared_image.png")
            val outputStream = FileOutputStream(file)
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
            outputStream.flush()
            outputStream.close()
            // getUriForFile throws IllegalArgumentException if no FileProvider with this authority
            // covers the cache path; the catch turns that into a toast and a null result.
            uri = FileProvider.getUriForFile(
                this, "com.tcm.dog.sound.ringtone.animal.wallpaper.hd.provider", file
            )
        } catch (e: Exception) {
            Toast.makeText(this, "" + e.message, Toast.LENGTH_LONG).show()
        }
        return uri
    }

    private fun shareImageandTextWhatsapp(bitmap: Bitmap) {
        val uri = getImageToShare(bitmap) ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        val appName = resources.getString(R.string.app_name) + "\n"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "\nDownload Now:\n\n" + appName + "https://play.google.com/store/apps/details?id=com.tcm.dog.sound.ringtone.animal.wallpaper.hd" + "\n\n"
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
        intent.setType("image/png")
        val isWhatsAppInstalled = isAppInstalled("com.whatsapp")
        if (isWhatsAppInstalled) {
            intent.setPackage("com.whatsapp")
            startActivity(intent)
        } else {
            Toast.makeText(this, "WhatsApp is not installed on your device.", Toast.LENGTH_SHORT)
                .show()
            val shareIntent: Intent = Intent.createChooser(intent, "Share Via")
            startActivity(shareIntent)
        }
    }

    private fun isAppInstalled(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun saveSimpleImage() {
        // Like saveImage, it does nothing until the preview has a drawable.
        val imageDrawable: Drawable = binding.previewmeme.drawable ?: return
        val imageBitmap = imageDrawable.toBitmap()

        saveImageToGallery(imageBitmap)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Saving proceeds whether or not the permission was granted
        if (requestCode == REQUEST_STORAGE) {
            // Only the first grant result is read, which for REQUEST_STORE is the write
            // permission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage()
            } else {
                saveImage()
            }
        } else if (requestCode == REQUEST_STORE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveSimpleImage()
            } else {
                saveSimpleImage()
            }
        } else {
            // Any other request code only shows a toast and saves nothing.
            Toast.makeText(applicationContext, "Permission Denied Cannot Save Image", Toast.LENGTH_SHORT)
                .show()
        }
    }
    override fun onResume() {
        super.onResume()
        // Resets the share flag on every return to the screen, including the first start.
        AppControllerNew.isShareAppClicked = false

    }

    private fun saveImageToGallery(bitmap: Bitmap) {
        val picturesDirectory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        val folder = File(picturesDirectory, "Dog Sound")
        // The folder is created only when it is absent; if mkdirs then returns false, the save is
        // abandoned with a toast.
        if (!folder.exists()) {
            val folderCreated = folder.mkdirs()
            if (folderCreated) {
                saveImageToFile(folder, bitmap)
            } else {
                Toast.makeText(applicationContext, "Failed to create folder", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            saveImageToFile(folder, bitmap)
        }
    }
    private fun saveImageToFile(folder: File, bitmap: Bitmap) {
        // Names files by the current time in milliseconds, e.g. 12345 gives "image_12345.png", so
        // repeated downloads don't overwrite each other unless two fall in the same millisecond.
        val imageName = "image_" + System.currentTimeMillis() + ".png"
        val imageFile = File(folder, imageName)
        try {
            val outputStream = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            // Scanning happens before the "Saved" toast and runs only after the stream has closed
            // without an IOException.
            scanImageFile(imageFile)
            Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            Toast.makeText(
                applicationContext, "Failed to save image" + e.message, Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun scanImageFile(imageFile: File) {
        // Registers the new file with the media store so gallery apps can list it; the completion
        // callback ignores the path and URI it receives.
        MediaScannerConnection.scanFile(
            this, arrayOf(imageFile.absolutePath), null
        ) { path, uri ->
        }
    }
}
