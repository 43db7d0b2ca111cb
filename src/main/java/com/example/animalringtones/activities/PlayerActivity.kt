/*
 * Plays one bundled sound chosen by the launching intent, lets the user step through a fixed
 * catalogue of sounds, and can install the current sound as the device ringtone, notification
 * sound or alarm tone. onCreate may show ads and then usually calls initAllFuncs, which reads the
 * intent extras, builds the MediaPlayer and wires the buttons, the two seek bars and a
 * once-a-second Handler loop that mirrors playback position. The mediaPlayer field, dataClass and
 * the shared position holder are read by every listener, so each next or previous press replaces
 * the player and the entry that the menu actions later copy from. Lifecycle overrides remove the
 * Handler loop and pause or resume playback around leaving the screen.
 */
package com.example.animalringtones.activities

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.example.animalringtones.AdsCondition.AppControllerNew
import com.example.animalringtones.R
import com.example.animalringtones.databinding.ActivityPlayerBinding
import com.example.animalringtones.dataclass.DataClass
import com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicReference

/**
 * Every sound action reads dataClass, which matches the list entry at the current position once
 * initAllFuncs has run.
 */
class PlayerActivity : ParentActivityssHouseDesign() {

    /**
     * Set true by onBackPressed so the onPause that follows does not flag the sound for an
     * automatic restart; onResume clears it again.
     */
    var isBackPress = false
    /**
     * True only when onPause itself paused a playing sound, so onResume restarts playback in that
     * case alone and a sound the user paused stays paused.
     */
    private var pausedOnLeave = false
    /**
     * Null until initAllFuncs runs, and stays null when onCreate skips that call; next and
     * previous stop and release the old player before assigning a new one here.
     */
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Created in onCreate before the ad check, so it exists even when initAllFuncs is never
     * called.
     */
    private lateinit var handler: Handler
    /**
     * Assigned only inside initAllFuncs, which is why every lifecycle override tests isInitialized
     * before touching it.
     */
    private lateinit var runnable: Runnable
    /**
     * Backs the volume seek bar; the null test in initAllFuncs means that bar is wired only once.
     */
    private var audioManager: AudioManager? = null
    /**
     * Appended as a subfolder both to the pre-Q external-storage path and to the Q and later
     * relative path under the Ringtones directory.
     */
    val folderName = ""
    /**
     * The entry currently shown and played; SetRingtone, SetNotification and SetAlarm take its
     * title and raw audio id from here.
     */
    lateinit var dataClass: DataClass

    /**
     * Catalogue of 91 entries whose ids run 1 to 91 in order, so index i holds id i + 1; the
     * intent's dataKeyPos is a zero-based index into it. Every entry passes false in the fourth
     * field. African Lion and Lion share the same raw audio resource but have different titles and
     * images.
     */
    val list: List<DataClass> = listOf(
        DataClass(
            1, "Bee Eater", R.raw.birdbeeeater, false, R.drawable.bird_bee_eater
        ),
        DataClass(
            2, "California Quail", R.raw.birdcaliforniaquail, false, R.drawable.bird_california_quail
        ),
        DataClass(
            3, "Chicks", R.raw.birdchick, false, R.drawable.bird_chick
        ),
        DataClass(
            4, "Crow", R.raw.birdcrow, false, R.drawable.bird_crow
        ),
        DataClass(
            5, "Duck", R.raw.birdduck, false, R.drawable.bird_duck
        ),
        DataClass(
            6, "Eagle Owl", R.raw.birdeagleowl, false, R.drawable.bird_eagle_owl
        ),
        DataClass(
            7, "Eagle", R.raw.birdeagle, false, R.drawable.bird_eagle
        ),
        DataClass(
            8, "Feral Pigeon", R.raw.birdferalpigeon, false, R.drawable.bird_feral_pigeon
        ),
        DataClass(
            9, "Flamingo", R.raw.birdflamingo, false, R.drawable.bird_flamingo
        ),
        DataClass(
            10, "Honey Bee", R.raw.birdhoneybee, false, R.drawable.bird_honey_bee
        ),
        DataClass(
            11, "Hoopoe", R.raw.birdhoopoe, false, R.drawable.bird_hoopoe
        ),
        DataClass(
            12, "Macaw Parrot", R.raw.birdmacawparrot, false, R.drawable.bird_macaw_parrot
        ),
        DataClass(
            13, "Mallard", R.raw.birdmalardduck, false, R.drawable.bird_mallard
        ),
        DataClass(
            14, "Peacock", R.raw.birdpeacock, false, R.drawable.bird_peacock
        ),
        DataClass(
            15, "Pelican", R.raw.birdpelican, false, R.drawable.bird_pelican
        ),
        DataClass(
            16, "Penguin", R.raw.birdpenguin, false, R.drawable.bird_penguin
        ),
        DataClass(
            17, "Pigeon", R.raw.birdpigeon, false, R.drawable.bird_pigeon
        ),
        DataClass(
            18, "Rooster", R.raw.birdrooster, false, R.drawable.bird_rooster_hen
        ),
        DataClass(
            19, "Toucan", R.raw.birdtoucan, false, R.drawable.bird_toucan
        ),
        DataClass(
            20, "White Stork", R.raw.birdstork, false, R.drawable.bird_white_stork
        ),
        DataClass(
            21, "Canary", R.raw.birdcanary, false, R.drawable.bird_canary
        ),
        DataClass(
            22, "Chaffinch", R.raw.birdchaffinch, false, R.drawable.bird_chaffinch
        ),
        DataClass(
            23, "Koyal", R.raw.birdkoyal, false, R.drawable.bird_koyal
        ),
        DataClass(
            24, "Cockatoo", R.raw.birdcockatoo, false, R.drawable.bird_cockatoo
        ),
        DataClass(
            25, "Cuckoo", R.raw.birdcuckoo, false, R.drawable.bird_cuckoo
        ),
        DataClass(
            26, "Haw finch", R.raw.birdhawfinch, false, R.drawable.bird_hawfinch
        ),
        DataClass(
            27, "Kingfisher", R.raw.birdkingfisher, false, R.drawable.bird_kingfisher
        ),
        DataClass(
            28, "Loriini", R.raw.birdloriini, false, R.drawable.bird_loriini
        ),
        DataClass(
            29, "Musician Wren", R.raw.birdwren, false, R.drawable.bird_musician_wren
        ),
        DataClass(
            30, "Pied currawong", R.raw.birdpiedcurrawong, false, R.drawable.bird_pied_currawong
        ),
        DataClass(
            31, "Ruby Throat", R.raw.birdrubythroat, false, R.drawable.bird_rubythroat
        ),
        DataClass(
            32, "Wood Pecker", R.raw.birdwoodpecker, false, R.drawable.bird_woodpecker
        ),


        DataClass(
            33, "Polar Bear", R.raw.wildpolarbear, false, R.drawable.wild_polar_bear
        ),
        DataClass(
            34, "Rhinoceros", R.raw.wildrhinocerous, false, R.drawable.wild_rhinoceros
        ),
        DataClass(
            35, "African Lion", R.raw.wildlion, false, R.drawable.wild_african_lion
        ),
        DataClass(
            36, "Arctic Wolf", R.raw.wildwolf, false, R.drawable.wild_arctic_wolf
        ),
        DataClass(
            37, "Elephant", R.raw.wildelephant, false, R.drawable.wild_elephant
        ),
        DataClass(
            38, "Gazelles", R.raw.wildgazelle, false, R.drawable.wild_gazelles
        ),
        DataClass(
            39, "Giraffe", R.raw.wildgiraffe, false, R.drawable.wild_giraffe
        ),
        DataClass(
            40, "Gorilla", R.raw.wildgoeilla, false, R.drawable.wild_gorilla_monkey
        ),
        DataClass(
            41, "Leopard", R.raw.wildleopard, false, R.drawable.wild_leopard_cheetah
        ),
        DataClass(
            42, "Lion", R.raw.wildlion, false, R.drawable.wild_lion
        ),
        DataClass(
            43, "Monkey", R.raw.wildmonkey, false, R.drawable.wild_monkey
        ),
        DataClass(
            44, "Turkey", R.raw.wildturkey, false, R.drawable.wild_turkey
        ),
        DataClass(
            45, "Florida Panther", R.raw.wildfloridapanther, false, R.drawable.wild_florida_panther
        ),


        DataClass(
            46, "Goat", R.raw.farmgoat, false, R.drawable.farm_goat
        ),
        DataClass(
            47, "Hen", R.raw.farmhen, false, R.drawable.farm_hen
        ),
        DataClass(
            48, "Pig", R.raw.farmpig, false, R.drawable.farm_pig
        ),
        DataClass(
            49, "Rabbit", R.raw.farmrabbit, false, R.drawable.farm_rabbit
        ),
        DataClass(
            50, "Red Panda", R.raw.farmredpanda, false, R.drawable.farm_red_panda
        ),

        DataClass(
            51, "Horse", R.raw.pethorse, false, R.drawable.pet_horse
        ),
        DataClass(
            52, "Cat", R.raw.petcat, false, R.drawable.pet_cat
        ),
        DataClass(
            53, "Dog", R.raw.petdog, false, R.drawable.pet_dog
        ),
        DataClass(
            54, "Sheep", R.raw.petsheep, false, R.drawable.pet_sheep
        ),


        DataClass(
            55, "Blue Viper", R.raw.reptileblueviper, false, R.drawable.reptiles_blue_viper
        ),
        DataClass(
            56, "Chameleon", R.raw.reptilechameleon, false, R.drawable.reptiles_chameleon
        ),
        DataClass(
            57, "Crocodile", R.raw.reptilecrocodile, false, R.drawable.reptiles_crocodile
        ),

        DataClass(
            58, "Grasshopper", R.raw.insectgrasshopper, false, R.drawable.insect_grasshopper
        ),

        DataClass(
            59, "Alpaca", R.raw.landalpaca, false, R.drawable.land_animal_alpaca
        ),
        DataClass(
            60, "Camel", R.raw.landcamel, false, R.drawable.land_camel
        ),
        DataClass(
            61, "Donkey", R.raw.landdonkey, false, R.drawable.land_donkey
        ),
        DataClass(
            62, "Fox", R.raw.landfox, false, R.drawable.land_fox
        ),
        DataClass(
            63, "Gibbon Monkey", R.raw.landgibbonsmonkey, false, R.drawable.land_gibbon_monkey
        ),
        DataClass(
            64, "Kangaroo", R.raw.landkangaroo, false, R.drawable.land_kangaroo
        ),
        DataClass(
            65, "Koala", R.raw.landkoala, false, R.drawable.land_koala
        ),
        DataClass(
            66, "Lemur", R.raw.landlemur, false, R.drawable.land_lemur
        ),
        DataClass(
            67, "Mouse", R.raw.landmouse, false, R.drawable.land_mouse
        ),
        DataClass(
            68, "Qinling Panda", R.raw.landqinlingpanda, false, R.drawable.land_qinling_panda
        ),
        DataClass(
            69, "Tasmanian Emu", R.raw.landtasmanianemu, false, R.drawable.land_tasmanian_emu
        ),
        DataClass(
            70, "Zebra", R.raw.landzebra, false, R.drawable.land_zebra
        ),


        DataClass(
            71, "Dolphin", R.raw.waterdolphin, false, R.drawable.water_dolphin
        ),
        DataClass(
            72, "Frog", R.raw.waterfrog, false, R.drawable.water_frog
        ),
        DataClass(
            73, "Steller Sea Lion", R.raw.waterstellersealion, false, R.drawable.water_steller_sea_lion
        ),

        DataClass(
            74, "Trumpet", R.raw.trumpet, false, R.drawable.trumpet
        ),
        DataClass(
            75, "Air Horn", R.raw.airhorn, false, R.drawable.airhorn
        ),
        DataClass(
            76, "Air Horn 2", R.raw.airhorn2, false, R.drawable.airhorn2
        ),
        DataClass(
            77, "Gas Fog", R.raw.foghorn, false, R.drawable.gasfoghorn
        ),
        DataClass(
            78, "Clown Horn", R.raw.clown_horn, false, R.drawable.clownhorn
        ),
        DataClass(
            79, "Acme Siren", R.raw.achmesirenwhistle, false, R.drawable.achmesiren
        ),
        DataClass(
            80, "Viking Horn", R.raw.vicking_horn, false, R.drawable.vickinghorn
        ),
        DataClass(
            81, "Trumpet 2", R.raw.trumpet2, false, R.drawable.trumpet2
        ),
        DataClass(
            82, "Kleinn Air", R.raw.klein_horn, false, R.drawable.kleinhorn
        ),
        DataClass(
            83, "Trumpet 3", R.raw.trumpet3, false, R.drawable.trumpet3
        ),
        DataClass(
            84, "Funny Laugh ", R.raw.sixfunnylaugh, false, R.drawable.funny2
        ),
        DataClass(
            85, "Heavy Laugh", R.raw.sevenheavylaugh, false, R.drawable.funny1
        ),
        DataClass(
            86, "Meme Sound", R.raw.ninehasnywalameme, false, R.drawable.funny3
        ),
        DataClass(
            87, "La La Sound ", R.raw.tenlalalalala, false, R.drawable.funny5
        ),
        DataClass(
            88, "Funny Noise", R.raw.twentythreeyaaahhhh, false, R.drawable.funny4
        ),
        DataClass(
            89, "Funny Laugh", R.raw.twentysevenfunnylaugh, false, R.drawable.funny6
        ),
        DataClass(
            90, "Noisy Sound", R.raw.thirtyfunnyringtone, false, R.drawable.funny7
        ),
        DataClass(
            91, "Most funny Ring", R.raw.thirtyoneahahahaha, false, R.drawable.funny8
        ),
    )
    /**
     * Assigned in onCreate by DataBindingUtil; every view access in this class goes through it.
     */
    internal lateinit var binding: ActivityPlayerBinding
    /**
     * Shows ads unless the purchase flag is set, then decides whether to build the player at all.
     * When initAllFuncs is skipped, mediaPlayer stays null and runnable uninitialised, and the
     * lifecycle overrides are written to cope with that.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        // Inflates the layout again through data binding and keeps the returned binding; the views
        // touched later all come from this second inflation.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        window.statusBarColor = ContextCompat.getColor(this, R.color.red)

        // Tapping the volume icon only reveals the volume bar; nothing in this class hides it
        // again.
        binding.volumeimage.setOnClickListener {
            binding.volumeseekbar.visibility = View.VISIBLE
        }
        // The no-argument Handler binds to the Looper of the current thread, here the main thread,
        // so the runnable posted to it may update views.
        handler = Handler()

        // Banner and occasional interstitial are requested only for users without the in-app
        // purchase.
        if (!AppControllerNew.isInAppPurchased) {
            AppControllerNew.getInstance().createAndGetAdaptiveAd(this,binding.adView1)
            showSeldomInterstitialAd(this)

        }



        if (!AppControllerNew.isInAppPurchased) {

            // Same test as in the next and previous handlers: with countClicks 6 and totalclick 3,
            // 6 % 3 == 0, so only skipNextInterstitial is set and no player is built; with 7, 7 %
            // 3 == 1, so initAllFuncs runs. The countClicks > 0 guard keeps a count of zero, a
            // multiple of any number, from matching.
            if (countClicks > 0 && countClicks % totalclick == 0) {
                skipNextInterstitial = true
            } else {
                initAllFuncs()
            }
        } else {
            // Purchased users always get the player.
            initAllFuncs()
        }

    }

    /**
     * Called at most once per activity instance, from onCreate. Order matters: the volume bar is
     * wired first, then the intent extras pick the starting entry, the navigation listeners
     * capture the shared position holder, and only then is the first player built and the seek
     * bar, progress loop, completion listener and menu attached to it.
     */
    private fun initAllFuncs() {


        // Any failure while wiring the volume bar is printed and setup continues, so playback
        // still starts without volume control.
        try {
            // Initialize for SeekBar to Control Device Volume
            if (audioManager == null) {
                // Makes the hardware volume keys change the music stream while this screen is in
                // front, the same stream the bar controls.
                volumeControlStream = AudioManager.STREAM_MUSIC
                audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The bar's range equals the device's music-stream steps, for example 0 to 15 on a
                // device whose maximum is 15, so each bar step is one volume step.
                binding.volumeseekbar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                binding.volumeseekbar.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Attached after progress is set, so that first assignment does not write the
                // volume back; flag 0 in setStreamVolume changes the level without showing the
                // system volume panel.
                binding.volumeseekbar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        // Extras: dataKey is the raw audio played first, dataKey1 its title, dataKeyImage its
        // picture and dataKeyPos the list index. Missing int extras fall back to 0, while dataKey1
        // must be present because a null cannot be cast to a non-null String.
        val audio = intent.getIntExtra("dataKey", 0)
        val newTitle = intent.getStringExtra("dataKey1") as String
        val newimage = intent.getIntExtra("dataKeyImage", 0)


        // Held in an AtomicReference so the click lambdas and the after-ad callbacks share and
        // update one position; the value must lie in 0..90 or the list lookup throws.
        val pos = AtomicReference<Int?>(intent.getIntExtra("dataKeyPos", 0))
        // dataClass comes from the position while the title, image and first sound come from
        // separate extras, so they agree only when the caller passed matching values.
        dataClass = list[pos.get()!!]

        // When an ad is due, playback pauses and the ad callback receives the shared position and
        // this activity; otherwise the position advances and a fresh player starts at once.
        binding.ivNext.setOnClickListener {
            if (!AppControllerNew.isInAppPurchased) {

                if (countClicks > 0 && countClicks % totalclick == 0 ) {

                    // Paused first so the current sound does not keep playing under the
                    // interstitial.
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.pause()
                        }
                    }

                    AppControllerNew.showInterstitialAdWithLoader(
                        this@PlayerActivity,
                        NextSoundAfterAdCallback(pos, this@PlayerActivity)
                    )



                }

                else{
                    // Clamped at the last index: at 90 the position stays 90, and the last entry
                    // is rebuilt and played again from its start.
                    if (pos.get()!! < list.size - 1) {
                        pos.set(pos.get()!! + 1)
                    }

                    dataClass = list[pos.get()!!]
                    // Title and image follow the new entry, so what is shown matches what the menu
                    // actions will copy.
                    binding.tvTitle.text = dataClass.title
                    binding.songImage.setImageResource(dataClass.image)
                    // The old player is stopped and released before the field is reassigned, so
                    // its native resources are freed.
                    mediaPlayer?.let {
                        mediaPlayer!!.stop()
                        mediaPlayer!!.release()
                    }
                    // A newly created player is not yet playing, so the start branch below is the
                    // one taken and the button shows the pause icon.
                    mediaPlayer = MediaPlayer.create(applicationContext, dataClass.audio)
                    if (!mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.start()
                        binding.ivSongPlay.setImageResource(R.drawable.newpause)

                    } else {
                        mediaPlayer!!.pause()
                        binding.ivSongPlay.setImageResource(R.drawable.newplay)
                    }
                    // The bar restarts at 0 with the new duration in milliseconds; the progress
                    // loop reads the field on each tick, so it follows the new player.
                    binding.seekbar.progress = 0
                    binding.seekbar.max = mediaPlayer!!.duration
                }


            }
            else{
                // Purchased users skip the ad test and take the same advance, rebuild and play
                // steps directly.
                if (pos.get()!! < list.size - 1) {
                    pos.set(pos.get()!! + 1)
                }

                dataClass = list[pos.get()!!]
                binding.tvTitle.text = dataClass.title
                binding.songImage.setImageResource(dataClass.image)
                mediaPlayer?.let {
                    mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                }
                mediaPlayer = MediaPlayer.create(applicationContext, dataClass.audio)
                if (!mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.start()
                    binding.ivSongPlay.setImageResource(R.drawable.newpause)

                } else {
                    mediaPlayer!!.pause()
                    binding.ivSongPlay.setImageResource(R.drawable.newplay)
                }
                binding.seekbar.progress = 0
                binding.seekbar.max = mediaPlayer!!.duration
            }

        }

        // Routed through onBackPressed so isBackPress and the player teardown happen just as for
        // the system back key.
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }


        // Mirrors the next button, with PreviousSoundAfterAdCallback for the ad route and a lower
        // bound instead of an upper one.
        binding.ivPrevious.setOnClickListener {

            if (!AppControllerNew.isInAppPurchased) {

                if (countClicks > 0 && countClicks % totalclick == 0 ) {

                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.pause()
                        }
                    }

                    AppControllerNew.showInterstitialAdWithLoader(
                        this@PlayerActivity,
                        PreviousSoundAfterAdCallback(pos, this@PlayerActivity)
                    )



                }

                else{
                    // Clamped at 0: pressing previous on the first entry rebuilds and replays that
                    // entry.
                    if (pos.get()!! > 0) {
                        pos.set(pos.get()!! - 1)
                    }

                    dataClass = list[pos.get()!!]
                    binding.tvTitle.text = dataClass.title
                    binding.songImage.setImageResource(dataClass.image)
                    mediaPlayer?.let {
                        mediaPlayer!!.stop()
                        mediaPlayer!!.release()
                    }
                    // Built with the activity as context, whereas the next button uses
                    // applicationContext.
                    mediaPlayer = MediaPlayer.create(this, dataClass.audio)
                    if (!mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.start()
                        binding.ivSongPlay.setImageResource(R.drawable.newpause)

                    } else {
                        mediaPlayer!!.pause()
                        binding.ivSongPlay.setImageResource(R.drawable.newplay)
                    }
                    binding.seekbar.progress = 0
                    binding.seekbar.max = mediaPlayer!!.duration
                }


            }
            else{
                // Purchased users go straight to the same step-back, rebuild and play sequence.
                if (pos.get()!! > 0) {
                    pos.set(pos.get()!! - 1)
                }

                dataClass = list[pos.get()!!]
                binding.tvTitle.text = dataClass.title
                binding.songImage.setImageResource(dataClass.image)
                mediaPlayer?.let {
                    mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                }
                mediaPlayer = MediaPlayer.create(this, dataClass.audio)
                if (!mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.start()
                    binding.ivSongPlay.setImageResource(R.drawable.newpause)

                } else {
                    mediaPlayer!!.pause()
                    binding.ivSongPlay.setImageResource(R.drawable.newplay)
                }
                binding.seekbar.progress = 0
                binding.seekbar.max = mediaPlayer!!.duration
            }

        }

        // The first title shown comes from the extras, not from dataClass.
        binding.tvTitle.text = newTitle



        // First player, built from the dataKey resource rather than from dataClass.audio.
        mediaPlayer = MediaPlayer.create(applicationContext, audio)
        binding.songImage.setImageResource(newimage)

        // MediaPlayer.create returns null when the resource cannot be opened or prepared; one
        // further attempt is made here.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(applicationContext, audio)
        }

        // Playback starts straight away, so the button shows the pause icon from the outset.
        binding.ivSongPlay.setImageResource(R.drawable.newpause)
        mediaPlayer!!.start()
        // Toggles whatever player the field holds at tap time, so it keeps working after next or
        // previous replace it; the two animated views swap visibility with the play state.
        binding.ivSongPlay.setOnClickListener {
            if (!mediaPlayer!!.isPlaying) {
                mediaPlayer!!.start()
                binding.ivSongPlay.setImageResource(R.drawable.newpause)

                binding.giftview.visibility = View.VISIBLE
                binding.gifviewstop.visibility = View.GONE
            } else {
                mediaPlayer!!.pause()
                binding.ivSongPlay.setImageResource(R.drawable.newplay)

                binding.giftview.visibility = View.GONE
                binding.gifviewstop.visibility = View.VISIBLE
            }

        }
        // Progress is measured in milliseconds of playback, the unit of currentPosition and
        // seekTo.
        binding.seekbar.progress = 0
        binding.seekbar.max = mediaPlayer!!.duration
        binding.seekbar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // changed is true only for user drags, so the loop's own progress updates refresh the
            // time text without seeking the player back onto itself.
            override fun onProgressChanged(seekBar: SeekBar?, pos: Int, changed: Boolean) {
                if (changed) {
                    // Seek if user drags the seek bar
                    mediaPlayer!!.seekTo(pos)
                }

                // Keeps the Played time to change while the progress is changing
                val time = progressToTime(pos)
                updateTimeText(time)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Copies the playback position into the bar, which fires onProgressChanged with changed
        // false and so updates the time text, then reposts itself one second later; it runs until
        // a lifecycle override removes it.
        runnable = Runnable {
            binding.seekbar.progress = mediaPlayer!!.currentPosition
            handler.postDelayed(runnable, 1000)
        }
        // First tick after one second; onResume posts the loop again after onPause or onStop
        // removed it.
        handler.postDelayed(runnable, 1000)

        // Resets the bar and shows the play icon when the sound ends. This listener belongs to the
        // player built here; players built by next and previous are separate objects and are given
        // none.
        mediaPlayer!!.setOnCompletionListener {
            binding.seekbar.progress = 0
            binding.ivSongPlay.setImageResource(R.drawable.newplay)
        }
        // Built once and reused on every tap of the dots icon.
        val popupMenu = PopupMenu(this, binding.ivDots, Gravity.CENTER)
        popupMenu.menuInflater.inflate(R.menu.song_option_menu, popupMenu.menu)
        // Returns true for the three handled items and false for any other, so unhandled items
        // fall through to default handling.
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            val id = item.itemId
            if (id == R.id.set_ringtone) {
                ringtoneMethod()
                true
            } else if (id == R.id.set_notification_sound) {
                notificationMethod()
                true
            } else if (id == R.id.set_alarm_sound) {
                alarmMethod()
                true
            } else false
        }
        binding.ivDots.setOnClickListener { popupMenu.show() }
    }

    /**
     * Converts milliseconds to mm:ss: 125000 gives 125 seconds, secs 125 % 60 = 5 and mins 125 /
     * 60 = 2, so "02:05". Minutes are not folded into hours, so 3725000 gives "62:05".
     * String.format uses the default locale.
     */
    private fun progressToTime(pos: Int): String {
        val secs = pos / 1000 % 60
        val mins = pos / 1000 / 60
        return String.format("%02d:%02d", mins, secs)
    }

    private fun updateTimeText(time: String) {
        binding.seekbarTime.text = time
    }

    /**
     * Removes the progress loop before releasing the player so no pending tick reads it
     * afterwards; the isInitialized guards matter because initAllFuncs may never have run.
     */
    override fun onDestroy() {
        if (::runnable.isInitialized && ::handler.isInitialized) {
            handler.removeCallbacks(runnable)
        }
        mediaPlayer?.release()
        super.onDestroy()
    }

    /**
     * The loop is always removed. The player is paused only when leaving by a route other than
     * back and only if it was playing, so pausedOnLeave records exactly the pauses made here.
     */
    override fun onPause() {
        super.onPause()
        if (::runnable.isInitialized && ::handler.isInitialized) {
            handler.removeCallbacks(runnable)
        }
        if (!isBackPress) {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                    pausedOnLeave = true
                }
            }
        }
    }

    /**
     * Removes the loop again; removeCallbacks with nothing queued has no effect, so following
     * onPause it changes nothing.
     */
    override fun onStop() {
        if (::runnable.isInitialized && ::handler.isInitialized) {
            handler.removeCallbacks(runnable)
        }
        super.onStop()
    }

    /**
     * Reposts the loop removed by onPause and onStop. isBackPress is cleared so a later onPause
     * can pause again, and the sound restarts only if onPause had paused it.
     */
    override fun onResume() {
        if (::runnable.isInitialized && ::handler.isInitialized) {
            handler.postDelayed(runnable, 1000)
        }
        super.onResume()
        isBackPress = false
        if (mediaPlayer != null && pausedOnLeave) {
            pausedOnLeave = false
            mediaPlayer!!.start()
        }
    }

    /**
     * Calls super first, then stops and releases the player only while it is still playing, and
     * removes the loop. Setting isBackPress here, before the onPause that leaving brings, keeps
     * onPause from flagging a restart.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        isBackPress = true
        mediaPlayer?.let {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer?.release()
            }
        }
        if (::runnable.isInitialized && ::handler.isInitialized) {
            handler.removeCallbacks(runnable)
        }
    }

    //Ringtone Functions
    fun SetRingtone() {
        // Copies the current entry's raw audio into shared storage and makes it the default
        // ringtone. The name is the title, an underscore and the current time in milliseconds, for
        // example "Crow_" followed by those digits, so each call creates a new file instead of
        // overwriting one. Before Android Q it writes a real file and registers it by path; from Q
        // on it inserts a MediaStore row first and streams into the URI that row returns.
        val filename = dataClass.title + "_" + System.currentTimeMillis()
        // Pre-Q branch: direct file access under external storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            // Forces normal ringer mode; under Do Not Disturb this needs notification policy
            // access, which ringtoneMethod checks before calling here.
            audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
            val folder = File(Environment.getExternalStorageDirectory().toString() + "/" + folderName)
            val file = File(folder, "$filename.mp3")
            // Creates the folder chain when absent; a createNewFile failure is only printed, and
            // the FileOutputStream below creates or truncates the file itself.
            if (!file.parentFile?.exists()!!) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Builds an android.resource URI from the package name and the numeric raw resource
            // id, so the content resolver can open the bundled sound as a file descriptor.
            val path = Uri.parse("android.resource://" + packageName + "/raw/" + dataClass.audio)
            // Opened read-only; stays null if the resource cannot be opened, since the exception
            // is swallowed.
            var fd: AssetFileDescriptor? = null
            try {
                fd = contentResolver.openAssetFileDescriptor(path, "r")
            } catch (e: FileNotFoundException) {
            }
            var outputStream: OutputStream? = null
            try {
                // Copies in 1024-byte chunks until read returns -1; a 2500-byte sound takes reads
                // of 1024, 1024 and 452 bytes.
                val buf = ByteArray(1024)
                var len: Int
                val inputStream = fd!!.createInputStream()
                outputStream = FileOutputStream(file)
                while (inputStream.read(buf).also { len = it } != -1) {
                    outputStream.write(buf, 0, len)
                }
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                showRingtoneToastError()
                return
            } finally {
                // Runs whatever the outcome; closing an already closed FileOutputStream has no
                // effect.
                outputStream?.close()
                fd?.close()
            }
            // Describes the written file: DATA points the media store at the absolute path, SIZE
            // is the byte count just written, and of the four type flags only IS_RINGTONE is true,
            // so the sound is listed among ringtones.
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            values.put(MediaStore.MediaColumns.TITLE, dataClass.title)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            values.put(MediaStore.MediaColumns.SIZE, file.length())
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name))
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
            values.put(MediaStore.Audio.Media.IS_ALARM, false)
            values.put(MediaStore.Audio.Media.IS_MUSIC, false)
            println("file.getAbsolutePath() " + file.absolutePath)
            try {
                Toast.makeText(this, "Ringtone set successfully !", Toast.LENGTH_LONG).show()
                // getContentUriForPath picks the media-store table for this path; the inserted
                // row's URI is then made the default ringtone, a settings write that needs
                // write-settings access.
                val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
                val newUri = contentResolver.insert(uri!!, values)
                RingtoneManager.setActualDefaultRingtoneUri(
                    this@PlayerActivity,
                    RingtoneManager.TYPE_RINGTONE, newUri
                )
            } catch (t: Throwable) {
                // Any failure in the insert or the settings write ends here with a fixed message.
                Toast.makeText(this, "Feature is not working", Toast.LENGTH_LONG).show()
            }
        } else {
            // Q and later: scoped storage, so no File path is used and the media store owns the
            // new item.
            val resolver = contentResolver
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val contentValues = ContentValues()
            // DISPLAY_NAME carries the same timestamped name; RELATIVE_PATH places the item under
            // the shared Ringtones directory plus folderName, and only IS_RINGTONE is set among
            // the type flags.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.mp3")
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true)
            contentValues.put(
                MediaStore.Audio.Media.RELATIVE_PATH,
                Environment.DIRECTORY_RINGTONES + "/" + folderName
            )
            val path = Uri.parse("android.resource://" + packageName + "/raw/" + dataClass.audio)
            // The row is inserted before the source is opened; if the insert returns null, the !!
            // on openOutputStream throws and control reaches the catch below.
            val newUri = resolver.insert(uri, contentValues)
            Log.v("ContentValues", "URI$newUri")
            var fileDescriptor: AssetFileDescriptor? = null
            try {
                // Opened read-only; a failure is logged and leaves the descriptor null, which then
                // throws inside the copy block and is caught there.
                fileDescriptor = contentResolver.openAssetFileDescriptor(path, "r")
            } catch (e: FileNotFoundException) {
                Log.v("ContentValues", "open Asset File Descriptor" + e.message)
            }
            var outputStream: OutputStream? = null
            try {
                // Streams the raw resource into the new media-store item in 1024-byte chunks; a
                // write error is logged and rethrown so the outer catch handles it.
                outputStream = resolver.openOutputStream(newUri!!)
                val inputStream = fileDescriptor!!.createInputStream()
                val buf = ByteArray(1024)
                var len: Int
                while (inputStream.read(buf).also { len = it } != -1) {
                    try {
                        outputStream!!.write(buf, 0, len) //copying from source to destination
                    } catch (e: IOException) {
                        Log.v("ContentValues", "IOE" + e.message)
                        throw e
                    }
                }
                outputStream!!.close()
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {
                // Every copy failure shows the error toast and returns before the settings change
                // is attempted.
                Log.v("ContentValues", "Ex " + e.message)
                showRingtoneToastError()
                return
            } finally {
                outputStream?.close()
                fileDescriptor?.close()
            }
            try {
                // Without write-settings access this call throws; the catch then asks for it and
                // opens this app's write-settings page.
                RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    RingtoneManager.TYPE_RINGTONE, newUri
                )
                Toast.makeText(this, "Ringtone set : " + dataClass.title, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    "Please allow modify system setting !!",
                    Toast.LENGTH_LONG
                ).show()
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
        }
    }

    /**
     * Checks what SetRingtone needs before calling it. When the ringer is silent or the
     * interruption filter is priority-only, notification policy access must be granted, because
     * SetRingtone may switch the ringer mode; without it the policy-access settings open, and with
     * it but without write access the write-settings page opens instead.
     */
    fun ringtoneMethod() {
        val am = getSystemService(AUDIO_SERVICE) as AudioManager
        val n = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (am.ringerMode == AudioManager.RINGER_MODE_SILENT || n.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
            if (n.isNotificationPolicyAccessGranted) {
                if (Settings.System.canWrite(this)) {
                    SetRingtone()
                } else {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.parse("package:$packageName")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // requestCode 0 is shared by all three menu actions; FLAG_ACTIVITY_NEW_TASK
                    // starts the settings screen in a task of its own.
                    startActivityForResult(intent, 0)
                }
            } else {
                try {
                    // Opening the policy-access screen can fail on devices without that screen, so
                    // a short toast is shown instead.
                    startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                } catch (e: Exception) {
                    Toast.makeText(
                        this@PlayerActivity,
                        "Something Went Wrong! ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (am.ringerMode != AudioManager.RINGER_MODE_SILENT && n.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
            // Runs whenever the first test fails, as this condition is its exact negation;
            // SetRingtone is called either way, and on Q and later its own catch asks for write
            // access if the settings change is refused.
            if (Settings.System.canWrite(this)) {
                SetRingtone()
            } else {
                SetRingtone()
            }
        }
    }

    private fun showRingToneFragError() {
        Toast.makeText(this, "Error occurred! ", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shared copy-failure message for SetRingtone, SetNotification and SetAlarm.
     */
    private fun showRingtoneToastError() {
        Toast.makeText(this, "Error occurred! ", Toast.LENGTH_SHORT).show()
    }

    //Notification Functions
    fun SetNotification() {
        // Same steps as SetRingtone, but the stored item is flagged as a notification sound and
        // becomes the default notification sound through TYPE_NOTIFICATION.
        val filename = dataClass.title + "_" + System.currentTimeMillis()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            // Ringer forced to normal as in SetRingtone; notificationMethod demands policy access
            // first whenever Do Not Disturb or silent mode is active.
            audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
            val folder = File(Environment.getExternalStorageDirectory().toString() + "/" + folderName)
            val file = File(folder, "$filename.mp3")
            if (!file.parentFile?.exists()!!) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val path = Uri.parse("android.resource://" + packageName + "/raw/" + dataClass.audio)
            var fd: AssetFileDescriptor? = null
            try {
                // Exceptions are swallowed here too, so fd may reach the copy block still null.
                fd = contentResolver.openAssetFileDescriptor(path, "r")
            } catch (e: FileNotFoundException) {
            }
            var outputStream: OutputStream? = null
            try {
                val buf = ByteArray(1024)
                var len: Int
                // Same 1024-byte copy loop into the file created above.
                val inputStream = fd!!.createInputStream()
                outputStream = FileOutputStream(file)
                while (inputStream.read(buf).also { len = it } != -1) {
                    outputStream.write(buf, 0, len)
                }
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                showRingtoneToastError()
                return
            } finally {
                outputStream?.close()
                fd?.close()
            }
            // Only IS_NOTIFICATION is true, so the file is listed among notification sounds and
            // not among ringtones or alarms.
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            values.put(MediaStore.MediaColumns.TITLE, dataClass.title)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            values.put(MediaStore.MediaColumns.SIZE, file.length())
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name))
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
            values.put(MediaStore.Audio.Media.IS_ALARM, false)
            values.put(MediaStore.Audio.Media.IS_MUSIC, false)
            println("file.getAbsolutePath() " + file.absolutePath)
            try {
                Toast.makeText(
                    this,
                    "Notification set successfully !",
                    Toast.LENGTH_LONG
                ).show()
                // The inserted row's URI becomes the default notification sound.
                val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
                val newUri = contentResolver.insert(uri!!, values)
                RingtoneManager.setActualDefaultRingtoneUri(
                    this@PlayerActivity,
                    RingtoneManager.TYPE_NOTIFICATION, newUri
                )
            } catch (t: Throwable) {
                Toast.makeText(this, "Feature is not working", Toast.LENGTH_LONG).show()
            }
        } else {
            val resolver = contentResolver
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.mp3")
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            // The Q and later row is flagged as a notification yet stored under the Ringtones
            // directory, the same folder the other two actions use.
            contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
            contentValues.put(
                MediaStore.Audio.Media.RELATIVE_PATH,
                Environment.DIRECTORY_RINGTONES + "/" + folderName
            )
            val path = Uri.parse("android.resource://" + packageName + "/raw/" + dataClass.audio)
            // A null result here is caught below through the !! on openOutputStream.
            val newUri = resolver.insert(uri, contentValues)
            Log.v("ContentValues", "URI$newUri")
            var fileDescriptor: AssetFileDescriptor? = null
            try {
                fileDescriptor = contentResolver.openAssetFileDescriptor(path, "r")
            } catch (e: FileNotFoundException) {
                Log.v("ContentValues", "open Asset File Descriptor" + e.message)
            }
            var outputStream: OutputStream? = null
            try {
                // Same chunked copy into the media-store item; any failure jumps to the catch,
                // which shows the error toast and returns.
                outputStream = resolver.openOutputStream(newUri!!)
                val inputStream = fileDescriptor!!.createInputStream()
                val buf = ByteArray(1024)
                var len: Int
                while (inputStream.read(buf).also { len = it } != -1) {
                    try {
                        outputStream!!.write(buf, 0, len)
                    } catch (e: IOException) {
                        Log.v("ContentValues", "IOE" + e.message)
                        throw e
                    }
                }
                outputStream!!.close()
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {
                Log.v("ContentValues", "Ex " + e.message)
                showRingtoneToastError()
                return
            } finally {
                outputStream?.close()
                fileDescriptor?.close()
            }
            try {
                // A refused settings write falls into the catch, which points the user to this
                // app's write-settings page.
                RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    RingtoneManager.TYPE_NOTIFICATION, newUri
                )
                Toast.makeText(
                    this,
                    "Notification set : " + dataClass.title,
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    "Please allow modify system setting !!",
                    Toast.LENGTH_LONG
                ).show()
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
        }
    }

    /**
     * Same permission gate as ringtoneMethod, ending in SetNotification.
     */
    fun notificationMethod() {
        val am = getSystemService(AUDIO_SERVICE) as AudioManager
        val n = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (am.ringerMode == AudioManager.RINGER_MODE_SILENT || n.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
            if (n.isNotificationPolicyAccessGranted) {
                if (Settings.System.canWrite(this)) {
                    SetNotification()
                } else {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.parse("package:$packageName")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivityForResult(intent, 0)
                }
            } else {
                try {
                    startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                } catch (e: Exception) {
                    Toast.makeText(
                        this@PlayerActivity,
                        "Something Went Wrong! ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (am.ringerMode != AudioManager.RINGER_MODE_SILENT && n.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
            // Reached whenever the ringer is not silent and the filter is not priority-only;
            // SetNotification is called in both branches.
            if (Settings.System.canWrite(this)) {
                SetNotification()
            } else {
                SetNotification()
            }
        }
    }

    //Alarm Functions
    fun SetAlarm() {
        // Same steps as SetRingtone, with the item flagged as an alarm and installed through
        // TYPE_ALARM; the title plus millisecond suffix again keeps each saved copy distinct.
        val filename = dataClass.title + "_" + System.currentTimeMillis()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            // Ringer forced to normal here as well; alarmMethod checks policy access first under
            // Do Not Disturb.
            audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
            val folder = File(Environment.getExternalStorageDirectory().toString() + "/" + folderName)
            val file = File(folder, "$filename.mp3")
            if (!file.parentFile?.exists()!!) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val path = Uri.parse("android.resource://" + packageName + "/raw/" + dataClass.audio)
            var fd: AssetFileDescriptor? = null
            try {
                // Swallowed exception leaves fd null, as in the other two pre-Q paths.
                fd = contentResolver.openAssetFileDescriptor(path, "r")
            } catch (e: FileNotFoundException) {
            }
            var outputStream: OutputStream? = null
            try {
                val buf = ByteArray(1024)
                var len: Int
                // Same 1024-byte copy, ending when read returns -1.
                val inputStream = fd!!.createInputStream()
                outputStream = FileOutputStream(file)
                while (inputStream.read(buf).also { len = it } != -1) {
                    outputStream.write(buf, 0, len)
                }
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                showRingtoneToastError()
                return
            } finally {
                outputStream?.close()
                fd?.close()
            }
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            values.put(MediaStore.MediaColumns.TITLE, dataClass.title)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            values.put(MediaStore.MediaColumns.SIZE, file.length())
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name))
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
            // IS_ALARM is the only type flag set true, so the item appears in alarm-tone pickers.
            values.put(MediaStore.Audio.Media.IS_ALARM, true)
            values.put(MediaStore.Audio.Media.IS_MUSIC, false)
            println("file.getAbsolutePath() " + file.absolutePath)
            try {
                Toast.makeText(
                    this,
                    "Alarm Tone set successfully !",
                    Toast.LENGTH_LONG
                ).show()
                // The inserted row's URI becomes the default alarm tone.
                val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
                val newUri = contentResolver.insert(uri!!, values)
                RingtoneManager.setActualDefaultRingtoneUri(
                    this@PlayerActivity,
                    RingtoneManager.TYPE_ALARM, newUri
                )
            } catch (t: Throwable) {
                Toast.makeText(this, "Feature is not working", Toast.LENGTH_LONG).show()
            }
        } else {
            val resolver = contentResolver
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.mp3")
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            // Q and later row flagged as an alarm, still stored under the Ringtones directory plus
            // folderName.
            contentValues.put(MediaStore.Audio.Media.IS_ALARM, true)
            contentValues.put(
                MediaStore.Audio.Media.RELATIVE_PATH,
                Environment.DIRECTORY_RINGTONES + "/" + folderName
            )
            val path = Uri.parse("android.resource://" + packageName + "/raw/" + dataClass.audio)
            // Inserted before the source is opened; a null URI is caught by the copy block's
            // catch.
            val newUri = resolver.insert(uri, contentValues)
            Log.v("ContentValues", "URI$newUri")
            var fileDescriptor: AssetFileDescriptor? = null
            try {
                fileDescriptor = contentResolver.openAssetFileDescriptor(path, "r")
            } catch (e: FileNotFoundException) {
                Log.v("ContentValues", "open Asset File Descriptor" + e.message)
            }
            var outputStream: OutputStream? = null
            try {
                // Streams the raw resource into the alarm item; a write error is logged and
                // rethrown to the outer catch.
                outputStream = resolver.openOutputStream(newUri!!)
                val inputStream = fileDescriptor!!.createInputStream()
                val buf = ByteArray(1024)
                var len: Int
                while (inputStream.read(buf).also { len = it } != -1) {
                    try {
                        outputStream!!.write(buf, 0, len) //copying from source to destination
                    } catch (e: IOException) {
                        Log.v("ContentValues", "IOE" + e.message)
                        throw e
                    }
                }
                outputStream!!.close()
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {
                Log.v("ContentValues", "Ex " + e.message)
                showRingtoneToastError()
                return
            } finally {
                outputStream?.close()
                fileDescriptor?.close()
            }
            try {
                // A refused settings write falls into the catch and opens this app's
                // write-settings page.
                RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    RingtoneManager.TYPE_ALARM, newUri
                )
                Toast.makeText(
                    this,
                    "Alarm Tone set : " + dataClass.title,
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    "Please allow modify system setting !!",
                    Toast.LENGTH_LONG
                ).show()
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
        }
    }

    /**
     * Same permission gate as ringtoneMethod, ending in SetAlarm.
     */
    fun alarmMethod() {
        val am = getSystemService(AUDIO_SERVICE) as AudioManager
        val n = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (am.ringerMode == AudioManager.RINGER_MODE_SILENT || n.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
            if (n.isNotificationPolicyAccessGranted) {
                if (Settings.System.canWrite(this)) {
                    SetAlarm()
                } else {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.parse("package:$packageName")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivityForResult(intent, 0)
                }
            } else {
                try {
                    startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                } catch (e: Exception) {
                    Toast.makeText(
                        this@PlayerActivity,
                        "Something Went Wrong! ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (am.ringerMode != AudioManager.RINGER_MODE_SILENT && n.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
            // Reached whenever the ringer is not silent and the filter is not priority-only;
            // SetAlarm is called in both branches.
            if (Settings.System.canWrite(this)) {
                SetAlarm()
            } else {
                SetAlarm()
            }
        }
    }






}
