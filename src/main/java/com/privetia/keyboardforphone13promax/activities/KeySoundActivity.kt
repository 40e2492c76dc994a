/*
 * Shows a settings screen where the user turns key-press sounds on or off, picks one of 26 sounds
 * from a four-column grid and sets a volume, hearing each choice through a SoundPool owned by the
 * activity. onCreate wires the views, reads the saved volume and enabled flag, builds the pool,
 * and connects the seek bar and adapter callbacks to playSoundUsingPool. The volume is saved from
 * the seek bar's third callback. The on/off flag is saved on each accepted toggle tap. The chosen
 * position is saved in onPause once any selection callback has fired. Pool access in
 * playSoundUsingPool and releaseSoundPool runs on IO coroutines, serialized by locking on the
 * activity instance.
 */
package com.privetia.keyboardforphone13promax.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.os.SystemClock
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.adapter.SoundAdapter
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utilClass.CustomSeekBar
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil
import com.privetia.keyboardforphone13promax.utlis.ReviewManageUtil
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KeySoundActivity : BaseActivity() {

    val headerTitle: CustomTextView by lazy { findViewById(R.id.tv_title) }
    val volumeSeekBar: CustomSeekBar by lazy { findViewById(R.id.volumeSeekBar) }
    val recyclerSound: RecyclerView by lazy { findViewById(R.id.recyclerSound) }
    val blocker: LinearLayout by lazy { findViewById(R.id.blocker) }
    val layoutOptionContainer: LinearLayout by lazy { findViewById(R.id.layoutOptionContainer) }
    val checkSoundOn: View by lazy { findViewById(R.id.setting_sound_key_icon) }
    val txtEnableStatus: TextView by lazy { findViewById(R.id.txtEnableStatus) }
    val txtVolume: TextView by lazy { findViewById(R.id.txtVolume) }
    val blurView: BlurView by lazy { findViewById(R.id.blurView) }

    /**
     * Grid icons, one per sound, 26 entries. An icon's index is the position used as the key into
     * soundMap, so the order and count must match the 26 sounds loaded in initSoundPool.
     */
    var arrayList: ArrayList<Int> = arrayListOf(

        R.drawable.default_icon,

        R.drawable.ic_sound_1_bubble_pop,
        R.drawable.ic_sound_2_typewriter,
        R.drawable.ic_sound_3_drip,
        R.drawable.ic_sound_4_lazer,
        R.drawable.ic_sound_5_cat_meow,
        R.drawable.ic_sound_6_bell,
        R.drawable.ic_sound_7_boing,
        R.drawable.ic_sound_8_clap,
        R.drawable.ic_sound_9_wood_block,
        R.drawable.ic_sound_10_coin,
        R.drawable.ic_sound_11_whoosh_air,
        R.drawable.ic_sound_12_mouse_click,
        R.drawable.ic_sound_13_twinkle,
        R.drawable.ic_sound_14_electric_zap,
        R.drawable.ic_sound_15_rubber_duck,
        R.drawable.ic_sound_16_finger_snap,
        R.drawable.ic_sound_17_drum,
        R.drawable.ic_sound_18_ping,
        R.drawable.ic_sound_19_pencil,
        R.drawable.ic_sound_20_glass,
        R.drawable.ic_sound_21_crow_caw,
        R.drawable.ic_sound_22_horn_bhopu,
        R.drawable.ic_sound_23_laugh,
        R.drawable.ic_sound_24_fart,
        R.drawable.ic_sound_25_cate2,
    )

    /**
     * Playback volume as a 0..1 fraction. It is seeded from SharedPref in onCreate and changed
     * live during a user drag on the seek bar. playSoundUsingPool reads it again from SharedPref
     * before each preview.
     */
    private var volume = MyUtils.defaultSoundVolume

    var isLaunchedExternally = false

    /**
     * Set by every adapter callback. onPause writes the selected position only when this is true,
     * so opening and leaving without a selection writes nothing.
     */
    var issoundchanged = false
    private var sharedPref: SharedPref? = null

    /**
     * Key sounds are previewed through this activity's own pool, one sound per position.
     */
    private var soundPool: SoundPool? = null
    /**
     * Maps a sound position (0..25) to the sample id returned by SoundPool.load. It is null before
     * initSoundPool and after releaseSoundPool.
     */
    private var soundMap: SparseIntArray? = null

    var adapter: SoundAdapter? = null

    var prefs: SharedPreferences? = null
    private var spTemp: SharedPreferences? = null

    /**
     * This getter and settingPref below return the same device-protected preferences, looked up
     * again on each access.
     */
    val myCommonPrefs: SharedPreferences
        get() = DeviceProtectedUtils.getSharedPreferences(this)

    val settingPref: SharedPreferences
        get() = DeviceProtectedUtils.getSharedPreferences(this)

    /**
     * Builds a pool with at most four simultaneous streams and sonification attributes, then loads
     * every sound and records its sample id by position. SoundPool loads asynchronously, so a
     * preview played before a sample finishes loading may be silent. Any exception is swallowed,
     * leaving the fields as they were when it was thrown.
     */
    fun initSoundPool(context: Context) {
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .build()

            soundPool = SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(audioAttributes)
                .build()

            soundMap = SparseIntArray()
            for (i in 0 until 26) {
                // A local copy lets the null check smart-cast the mutable property.
                val soundPool = soundPool
                if (soundPool != null) {
                    val index = soundPool.load(context, KeyboardThemeUtils.getSound(i), 1)
                    soundMap?.put(i, index)
                }
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Releases the pool first. If activities sit below this one in the task, back works as usual.
     * If this is the task root, it starts MainActivity in a new, cleared task and finishes, so
     * back lands on the main screen instead of leaving the app.
     */
    override fun onBackPressCustom() {

        releaseSoundPool()
        if (!isTaskRoot) {
            super.onBackPressCustom()

        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (window.decorView).post {
            MyUtils.changeStatusAndNavigation(this@KeySoundActivity)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(R.layout.activity_key_sound)



        MyUtils.changeStatusAndNavigation(this)
        val mainView: View = findViewById(R.id.main)
        // Under edge-to-edge drawing, the top system-bar inset becomes top padding on the scroll
        // view and the blur view, while the root takes the left, right and bottom insets. The
        // insets are returned, not consumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val favNestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
            favNestedScrollView.setPadding(0, systemBarsInsets.top, 0, 0)
            val blurView = findViewById<BlurView>(R.id.blurView)
            blurView.setPadding(0, systemBarsInsets.top, 0, 0)
            view.setPadding(systemBarsInsets.left, 0, systemBarsInsets.right, systemBarsInsets.bottom)
            insets
        }

        // Check if Activity was opened externally
        isLaunchedExternally = intent.getBooleanExtra("isLaunchedExternally", false)

        ReviewManageUtil.detailOpenCounter++
        prefs = this.myCommonPrefs
        spTemp = this.settingPref

        findViewById<View>(R.id.img_back_button).setOnClickListener {

            // Goes through the back dispatcher so the on-screen button acts like the system back
            // action.
            onBackPressedDispatcher.onBackPressed()

        }
        KeyboardThemeUtils.applyPressEffect(findViewById(R.id.img_back_button))


        val pref = SharedPref(this)
        sharedPref = pref
        volume = pref.volumeSound
        recyclerSound.layoutManager = GridLayoutManager(this, 4)
        headerTitle.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.sound_settings)


        // This one flag sets the toggle's selected state, whether the blocker covers the options,
        // and the status text.
        val isSoundKeyOn = Settings.readKeypressSoundEnabled(settingPref, resources)
        checkSoundOn.isSelected = isSoundKeyOn
        setViewEnable(isSoundKeyOn)

        setupBanner()

        if (isSoundKeyOn) {
            txtEnableStatus.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.enabled)
        } else {
            txtEnableStatus.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.disabled)
        }

        initSoundPool(this)
        // Converts the fraction to a percent by truncation, e.g. 0.357f gives 35 and the label
        // "35%".
        volumeSeekBar.setProgress((volume * 100).toInt())
        try {
            val fff = (volume * 100).toInt()

            if (fff >= 0) {
                val vol = "$fff%"
                txtVolume.text = vol
            }
        } catch (e: Exception) {

        }
        volumeSeekBar.min = 0
        volumeSeekBar.max = 100

        // During a user drag the first callback moves volume and its label with progress, e.g. 60
        // gives 0.6f and "60%", without saving. The second callback does nothing. The third saves
        // the volume and plays a preview.
        volumeSeekBar.setOnProgressChangeListener(
            { _, progress, fromUser ->
                if (fromUser) {
                    this.volume = progress / 100.0f
                    try {
                        txtVolume.text = "$progress%"
                    } catch (e: Exception) {
                    }
                }
            },
            { },
            {
                sharedPref?.setVolumeSound(volume)
                // playSoundUsingPool reads the volume again from SharedPref, so it must be saved
                // first or the preview would use the old volume.
                playSoundUsingPool()
            })

        // Each callback marks the choice as changed and previews the sound at the adapter's
        // selectedPosition, not the position argument. Analytics are sent only when
        // fromUserSelection is true, so programmatic selections are not logged.
        val soundAdapter = SoundAdapter(applicationContext, arrayList, object : SoundAdapter.SoundClickCallback {

            override fun setOnSoundClickListener(position: Int, fromUserSelection: Boolean) {

                issoundchanged = true
                playSoundUsingPool()

                if (fromUserSelection) {

                    KeyboardApplication.addEventsWithParams(this@KeySoundActivity, "sound_effect_select",mapOf("item_name" to "sound_${position}"))

                }
            }

        })
        adapter = soundAdapter
        soundAdapter.itemBackground = R.drawable.bg_key_sound_select
        recyclerSound.adapter = adapter


        // While sounds are disabled, the blocker is visible over the options and takes taps meant
        // for the grid. A tap blinks the s_layout_4 view instead of selecting anything.
        blocker.setOnClickListener {
            blinkView(findViewById(R.id.s_layout_4))
        }

        checkSoundOn.setOnClickListener {
            // Ignore repeated taps within 100 ms
            val lastClickTime = it.getTag(R.id.view_click_last_time) as? Long ?: 0L
            // The tag holds the time of the last accepted tap, and any tap less than 100 ms after
            // it is dropped. For example, after a tap at 1000 ms, one at 1060 ms is ignored and
            // one at 1100 ms is accepted.
            if (SystemClock.elapsedRealtime() - lastClickTime >= 100L) {
                it.setTag(R.id.view_click_last_time, SystemClock.elapsedRealtime())

                val updatedValue: Boolean
                if (checkSoundOn.isSelected) {
                    updatedValue = false
                    setViewEnable(false)
                    checkSoundOn.isSelected = false
                    KeyboardApplication.addEventsWithParams(this, "sound_settings_toggle", mapOf("new_value" to "false"))
                    txtEnableStatus.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.disabled)
                } else {
                    checkSoundOn.isSelected = true
                    KeyboardApplication.addEventsWithParams(this, "sound_settings_toggle", mapOf("new_value" to "true"))
                    setViewEnable(true)
                    txtEnableStatus.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.enabled)
                    updatedValue = true
                }

                // apply() writes the new state to disk asynchronously, so the toggle does not wait
                // on storage.
                spTemp?.let { tempPrefs ->
                    tempPrefs.edit().putBoolean("sound_on", updatedValue).apply()
                }
            }
        }
        setupBlurView()

    }

    private fun setupBanner() {
        val cardBanner = findViewById<RelativeLayout>(R.id.cardBAnner)
        val admobBanner = findViewById<FrameLayout>(R.id.admobBanner)
        ScreenIntentHandler.arrangeBanne(this, cardBanner, admobBanner, null, false, true)
    }

    /**
     * Blurs the content of the main layout behind blurView at radius 8, clearing each frame with
     * the window background. Any exception is swallowed.
     */
    private fun setupBlurView() {
        try {
            val windowBackground = window.decorView.background
            blurView.setupWith(findViewById<ViewGroup>(R.id.main), RenderScriptBlur(this))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(8f)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseSoundPool()
    }

    /**
     * Work runs on an IO coroutine under the activity lock, so it cannot overlap a preview. The
     * method returns before the release happens. A second call finds soundPool null and does
     * nothing, which matters because both back navigation and onDestroy call it.
     */
    fun releaseSoundPool() {
        CoroutineScope(Dispatchers.IO).launch {
            synchronized(this@KeySoundActivity) {
            if (soundPool != null) {
                try {
                    soundPool?.let {
                        it.autoPause()
                        it.setOnLoadCompleteListener(null)
                        it.release()
                    }
                    soundPool = null
                    soundMap?.clear()
                    soundMap = null
                } catch (e: Exception) {
                }
            }
            }
        }
    }

    /**
     * issoundchanged is never reset here, so after one selection every later pause writes the
     * current position again.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (issoundchanged) {
                adapter?.let {
                    sharedPref?.setSoundPosition(it.selectedPosition)
                }
            }
        } catch (e: Exception) {
        }


    }

    /**
     * Disabled means the options dim to 20% opacity, the blocker becomes visible and the grid
     * stops taking input. Enabled reverses all three.
     */
    fun setViewEnable(isEnabled: Boolean) {
        if (isEnabled) {
            blocker.visibility = View.GONE
            layoutOptionContainer.alpha = 1.0f
            recyclerSound.isEnabled = true
            recyclerSound.isClickable = true
        } else {
            blocker.visibility = View.VISIBLE
            layoutOptionContainer.alpha = 0.2f
            recyclerSound.isEnabled = false
            recyclerSound.isClickable = false
        }

    }

    /**
     * Reads the saved volume again, then plays the sample for the adapter's selected position, or
     * position 0 if there is no adapter. It plays at that volume on both channels, with priority
     * 1, no loop and normal rate. If the pool or map is null, or the map has no entry for that
     * position, nothing plays.
     */
    fun playSoundUsingPool() {
        CoroutineScope(Dispatchers.IO).launch {
            synchronized(this@KeySoundActivity) {
            try {
                if (soundPool != null) {
                    volume = sharedPref?.volumeSound ?: MyUtils.defaultSoundVolume
                    if (soundMap != null) {
                        if (soundMap!!.indexOfKey(adapter?.selectedPosition ?: 0) >= 0) {
                            soundMap?.let {
                                val soundId = it[adapter?.selectedPosition ?: 0]
                                soundPool?.play(soundId, volume, volume, 1, 0, 1f)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            }
        }
    }

    /**
     * Fades alpha from 1.0 to 0.1 in 150 ms passes. With repeatCount 4 and REVERSE, that is five
     * passes alternating out and in, about 750 ms in total.
     */
    fun blinkView(
        view: View
    ) {
        val blinkAnimator = AlphaAnimation(1.0f, 0.1f).apply {
            duration = 150
            interpolator = LinearInterpolator()
            repeatCount = 4
            repeatMode = Animation.REVERSE
        }
        view.startAnimation(blinkAnimator)
    }

}
