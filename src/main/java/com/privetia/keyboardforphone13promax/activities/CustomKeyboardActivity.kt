/*
 * Builds a custom keyboard theme on a live preview keyboard: a ViewPager holds four pages
 * (background, keys, fonts, sound), and public setters such as setKeyboardBG, setKeyboardKeys,
 * setKeyColor, setFontColor, setFaceType and setSelectedSound restyle the preview and record each
 * choice in fields. Seek bars under the pager change background darkness, key opacity, background
 * color and alpha, and volume, and updateUIForPage shows only the bars that belong to the current
 * page. Saving goes through checkAndSaveTheme, then saveThemeAndNavToPreviewActivity writes every
 * recorded field to SharedPref and to device-protected preferences on an IO coroutine and finishes
 * the activity. The companion instance is set in onCreate and cleared in onDestroy, and a
 * SoundPool with 26 loaded sounds plays the selected sound when a preview key is tapped.
 */
package com.privetia.keyboardforphone13promax.activities

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager
import com.privetia.keyboardforphone13promax.FontsUtils
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.adapter.ViewPagerAdapter
import com.privetia.keyboardforphone13promax.databinding.ActivityCustomKeyboardBinding
import com.privetia.keyboardforphone13promax.fragment.BgFragment
import com.privetia.keyboardforphone13promax.fragment.FontFragment
import com.privetia.keyboardforphone13promax.fragment.KeyFragment
import com.privetia.keyboardforphone13promax.fragment.SoundFragment
import com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight.KeyboardThemePrefs
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomKeyboardActivity : BaseActivity() {

    /**
     * Kept as a field because it is the first page in the adapter and because
     * updateKeyboardBgWithColor sends each new custom color back to it.
     */
    private val bgFragment = BgFragment()
    /**
     * Null until onCreate inflates it, so every access uses ?. and calls made before then do
     * nothing.
     */
    private var binding: ActivityCustomKeyboardBinding? = null
    /**
     * Same order as mainKeys, so setFaceType pairs the entries by index: index 0 "Q" goes to keyQ
     * and index 25 "M" goes to keyM.
     */
    private val letters = listOf(
        "Q", "W", "E", "R", "T",
        "Y", "U", "I", "O", "P",
        "A", "S", "D", "F", "G", "H", "J", "K", "L",
        "Z", "X", "C", "V", "B", "N", "M"
    )

    private var mainKeys: List<TextView?>? = null
    /**
     * Typed Any? because the entries can be TextView or ImageView, and every loop over them
     * branches on the runtime type.
     */
    private var funKeys: List<Any?>? = null
    private var fun2Keys: List<Any?>? = null

    private var suggestionStripTexts: List<TextView?>? = null
    private var suggestionStripIcons: List<ImageView?>? = null
    private var suggestionStripDividers: List<View?>? = null

    /**
     * The undarkened source for the board background, so darkness is always drawn over this and
     * never over an already darkened bitmap. It is set by setKeyboardBG (wrapped image),
     * updateKeyboardBgWithColor (ColorDrawable), or on the first darkness move.
     */
    private var keyBoardBackground: Drawable? = null

    private var adapter: ViewPagerAdapter? = null

    /**
     * Stays -1 until setKeyboardKeys runs. A value of 0 makes setKeyColor draw main and function
     * keys fully transparent. It is saved unchanged.
     */
    private var keyPosition = -1
    /**
     * Holds -1 whenever the background is not a resource, including custom color mode, which
     * resets it.
     */
    private var keyboardBgResID = -1

    /**
     * Drawable resource ids last passed to setKeyboardKeys. They stay -1 until then and are saved
     * as they are.
     */
    private var spaceKeyResID = -1
    private var fun2KeyResID = -1
    private var funKeyResID = -1
    private var mainKeyResID = -1
    private var soundPool: SoundPool? = null
    /**
     * Maps sound index 0..25 to SoundPool ids. It is nulled together with soundPool by
     * releaseSoundPool, which turns playSoundUsingPool into a no-op.
     */
    private var soundMap: SparseIntArray? = null

    private var sharedPref: SharedPref? = null
    /**
     * setKeyColor called with no argument reuses this value, so an opacity change keeps the color
     * the user picked. Before any pick it is white.
     */
    private var currentKeyColor = Color.WHITE
    private var currentFontColor = Color.WHITE
    private var currentTypeFaceName: String? = null

    private var isCustomImage = false
    /**
     * Selects which background bars page 0 shows (color and alpha, or darkness and blur), and
     * forces a saved darkness of 0.
     */
    private var isCustomColorBG = false

    private var prefs: SharedPreferences? = null
    private var isLaunchedExternally = false

    /**
     * The first back press while the preview is showing only hides the preview. After that, a
     * dialog asks whether to save: yes runs the save flow, which finishes the activity, and no
     * releases the sound pool and runs the base back behavior.
     */
    override fun onBackPressCustom() {
        if (binding?.viewShowHideKeyboard?.isSelected == true) {
            setPreviewKeyboardVisibility(false)
            return
        }

        try {
            DialogUtils.showActionDialog(
                this,
                R.drawable.icon_keyboard,
                ShivaUtil.getStringFromOtherLanguage(this, R.string.save_custom_keyboard),
                ShivaUtil.getStringFromOtherLanguage(this, R.string.are_you_want),
                listener = object : DialogUtils.OnDialogClickListener {
                    override fun onPositiveClick() {
                        checkAndSaveTheme()
                    }

                    override fun onNegativeClick() {
                        releaseSoundPool()
                        // The qualified super is needed because inside the anonymous listener a
                        // plain super would refer to the listener's own supertype.
                        super@CustomKeyboardActivity.onBackPressCustom()
                    }
                }
            )
        } catch (e: Exception) {
            // If the dialog cannot be shown, the activity leaves without saving, the same way as
            // the negative choice.
            releaseSoundPool()
            super.onBackPressCustom()
        }

    }

    /**
     * Moves one page forward, or saves when already on the last page. With 4 pages, item 2 moves
     * to 3, and item 3 gives nextItem 4 > 3, so checkAndSaveTheme runs instead.
     */
    private fun handleNextButton() {
        val viewPager = binding?.viewPager ?: return
        val ad = viewPager.adapter ?: return
        val totalPages = ad.count
        // Returning here also avoids coerceIn(0, -1), which would throw IllegalArgumentException
        // for an empty range.
        if (totalPages == 0) return

        val currentItem = viewPager.currentItem.coerceIn(0, totalPages - 1)
        val nextItem = currentItem + 1

        if (nextItem <= totalPages - 1) {
            viewPager.setCurrentItem(nextItem, true)
        } else {
            checkAndSaveTheme()
        }
    }

    /**
     * The selected state of viewShowHideKeyboard is the only record of whether the preview is
     * shown, and this method makes the layout match it. The board slides in from the bottom while
     * other views animate their bounds over 250 ms.
     */
    private fun handlePreviewKeyboardVisibility() {
        val b = binding ?: return
        val previewBoard = b.previewKeyboard?.mainPreviewBoard ?: return
        val rootLayout = b.main ?: return

        val transitionSet = TransitionSet().apply {
            val slideIn = Slide().apply { slideEdge = Gravity.BOTTOM }
            addTransition(slideIn.addTarget(previewBoard))
            addTransition(ChangeBounds())
            setDuration(250L)
        }

        // The pager's children are excluded so the fragment pages are not captured by the
        // transition.
        b.viewPager?.let { transitionSet.excludeChildren(it, true) }
        // Must run before the visibility change so the framework records the start state it
        // animates from.
        TransitionManager.beginDelayedTransition(rootLayout, transitionSet)

        val window = window
        val decorView = window.decorView
        val windowInsetController = WindowCompat.getInsetsController(window, decorView)
        if (b.viewShowHideKeyboard?.isSelected == true) {
            previewBoard.visibility = View.VISIBLE

            // While the board covers the bottom edge, the navigation bar uses the non-light
            // appearance, and the light one is restored when the board hides.
            windowInsetController.isAppearanceLightNavigationBars = false

        } else {
            previewBoard.visibility = View.GONE

            windowInsetController.isAppearanceLightNavigationBars = true
        }
    }


    /**
     * Order matters here: the key lists must exist before setKeyColor runs at the end, and
     * setupSeekBars must set ranges before progress is restored.
     */
    private fun init() {
        sharedPref = SharedPref(this)
        binding?.headerTitle?.text = getText(R.string.custom)
        binding?.imgBackButton?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding?.doneBtn?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this, "custom_keyboard_save",
                mapOf("action" to "save_theme")
            )
            checkAndSaveTheme()
        }
        binding?.btnNext?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this, "custom_keyboard_save",
                mapOf("action" to "next_tab")
            )
            handleNextButton()
        }
        KeyboardThemeUtils.applyPressEffect(binding?.btnNext)
        KeyboardThemeUtils.applyPressEffect(binding?.doneBtn)
        KeyboardThemeUtils.applyPressEffect(binding?.imgBackButton)

        // If the preview binding is null, the lists hold nulls, and every later loop skips them
        // through ?. or type checks.
        val pk = binding?.previewKeyboard

        mainKeys = listOf(
            pk?.keyQ, pk?.keyW, pk?.keyE, pk?.keyR, pk?.keyT, pk?.keyY, pk?.keyU, pk?.keyI, pk?.keyO, pk?.keyP,
            pk?.keyA, pk?.keyS, pk?.keyD, pk?.keyF, pk?.keyG, pk?.keyH, pk?.keyJ, pk?.keyK, pk?.keyL,
            pk?.keyZ, pk?.keyX, pk?.keyC, pk?.keyV, pk?.keyB, pk?.keyN, pk?.keyM,
        )

        funKeys = listOf(
            pk?.keyShift, pk?.keyBackspace, pk?.keySymbols, pk?.keyAction
        )

        fun2Keys = listOf(
            pk?.keyEmoji, pk?.keyComma, pk?.keyPeriod
        )

        // Tapping a preview key plays the selected key sound
        val keyClick = View.OnClickListener {
            playSoundUsingPool()
        }
        (mainKeys.orEmpty() + funKeys.orEmpty() + fun2Keys.orEmpty()
                + listOfNotNull(pk?.keySpace)).forEach { key ->
            if (key is View) key.setOnClickListener(keyClick)
        }

        // Initialize suggestion strip elements
        suggestionStripTexts = listOf(
            pk?.tvSuggestion1,
            pk?.tvSuggestion2,
            pk?.tvSuggestion3
        )

        suggestionStripIcons = listOf(
            pk?.allTool, pk?.ivIcSticker, pk?.btnvoice, pk?.btnChatAI
        )

        suggestionStripDividers = listOf(
            pk?.viewDivider1,
            pk?.viewDivider2
        )


        setupViewPager()
        setupSeekBars()
        handlePreviewKeyboardVisibility()

        binding?.viewShowHideKeyboard?.setOnClickListener {
            it.isSelected = !it.isSelected
            handlePreviewKeyboardVisibility()
        }
        // Set after setupSeekBars so the bar ranges already apply when progress is restored.
        binding?.seekBarVolume?.setProgress(
            ((sharedPref?.volumeSound ?: MyUtils.defaultSoundVolume) * 100).toInt()
        )
        // Defaults to an alpha of 25 when no SharedPref is available.
        binding?.seekBarKeyOpacity?.setProgress(sharedPref?.getMainKeyOpacity() ?: 25)
        // Applies the restored opacity with currentKeyColor. Because setKeyColor also calls
        // setPreviewKeyboardVisibility(true), the activity opens with the preview shown.
        setKeyColor()
    }

    /**
     * Darkness and key opacity use 0..255 because both values are used directly as alpha. Volume
     * uses 0..100 and is divided by 100 wherever it is used.
     */
    private fun setupSeekBars() {
        // Main BG
        binding?.seekBarDarkness?.let {
            it.setMin(0)
            it.setMax(255)
            // Starts from the stored darkness, or 51 when nothing is stored.
            it.setProgress(sharedPref?.mainKeyboardDarkness ?: 51)
            // Darkens keyBoardBackground, the undarkened source, so moving the bar repeatedly does
            // not stack overlays. When no source has been set, the board's current background is
            // kept as the source on the first move.
            it.setOnProgressChangeListener(
                { _, progress, _ ->
                    if (keyBoardBackground == null) {
                        keyBoardBackground = binding?.previewKeyboard?.mainPreviewBoard?.background
                    }
                    applyDarkness(keyBoardBackground, progress)
                },
                {},
                {})
        }

        binding?.seekBarKeyOpacity?.let {
            it.setMin(0)
            it.setMax(255)
            // The listener ignores the value it is given, because setKeyColor reads the bar's
            // progress itself.
            it.setOnProgressChangeListener({ _, _, _ -> setKeyColor() }, {}, {})
        }

        // Color
        binding?.seekBarColor?.setOnColorChangedListener { color ->
            binding?.seekBarColorAlpha?.setBaseColor(color)
            updateKeyboardBgWithColor()
        }
        binding?.seekBarColorAlpha?.setOnAlphaChangedListener { _, _ -> updateKeyboardBgWithColor() }

        binding?.seekBarBlurryBG?.let {
            it.setMin(0)
            it.setMax(255)
            it.setOnProgressChangeListener({ _, _, _ -> applyBlur() }, {}, {})
        }

        binding?.seekBarVolume?.let {
            it.setMin(0)
            it.setMax(100)
            // Only the third callback plays a sample. Moving the bar does nothing, because
            // playSoundUsingPool reads the volume from the bar each time it plays.
            it.setOnProgressChangeListener({ _, _, _ -> }, {}, { playSoundUsingPool() })
        }
    }

    /**
     * The order in which pages are added sets the positions that both the analytics names and
     * updateUIForPage rely on: 0 background, 1 keys, 2 fonts, 3 sound.
     */
    private fun setupViewPager() {
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val item = when (position) {
                    0 -> "background"
                    1 -> "keys"
                    2 -> "fonts"
                    3 -> "sound"
                    else -> "unknown"
                }

                KeyboardApplication.addEventsWithParams(
                    this@CustomKeyboardActivity, "custom_tab_tap",
                    mapOf("item_name" to item)
                )
                updateUIForPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // A limit of 4 covers the other three pages, so all four fragments stay alive while the
        // user switches tabs.
        binding?.viewPager?.offscreenPageLimit = 4
        binding?.viewPager?.overScrollMode = View.OVER_SCROLL_NEVER
        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter?.add(bgFragment, getString(R.string.background))
        adapter?.add(KeyFragment() , getString(R.string.keys))
        adapter?.add(FontFragment(),  getString(R.string.fonts))
        adapter?.add(SoundFragment() ,  getString(R.string.sound))
        binding?.viewPager?.adapter = adapter
        binding?.slidingTabLayout?.setViewPager(binding?.viewPager)
        binding?.slidingTabLayout?.setSnapOnTabClick(false)
        binding?.viewPager?.currentItem = 0
    }

    /**
     * Replaces Next with Done on the last page. With 4 pages, item 3 shows doneBtn and items 0 to
     * 2 show btnNext. With no pages, nothing changes.
     */
    private fun updateDoneButton() {
        val totalPages = adapter?.count ?: 0
        if (totalPages > 0) {
            val currentItem = binding
                ?.viewPager
                ?.currentItem
                ?.coerceIn(0, totalPages - 1)
                ?: 0

            val isLastPage = currentItem == totalPages - 1

            if (isLastPage) {
                binding?.btnNext?.visibility = View.GONE
                binding?.doneBtn?.visibility = View.VISIBLE
            } else {
                binding?.btnNext?.visibility = View.VISIBLE
                binding?.doneBtn?.visibility = View.GONE
            }
        }
    }


    /**
     * The flat ColorDrawable replaces keyBoardBackground, so a later darkness move darkens this
     * color and not an earlier image.
     */
    private fun updateKeyboardBgWithColor() {
        val b = binding ?: return
        val previewBoard = b.previewKeyboard?.mainPreviewBoard ?: return
        val seekBar = b.seekBarColorAlpha ?: return

        val colorWithAlpha = seekBar.colorWithCurrentAlpha


        keyBoardBackground = ColorDrawable(colorWithAlpha)
        previewBoard.background = keyBoardBackground

        bgFragment.setCustomBGColor(colorWithAlpha)
    }


    /**
     * Draws the source into a separate bitmap and fills it with black at alpha darkness, so the
     * source drawable is never changed. Darkness 0 leaves it as is, 51 gives roughly a 20% black
     * overlay, and 255 gives solid black.
     */
    private fun applyDarkness(drawable: Drawable?, darkness: Int) {
        val previewBoard = binding?.previewKeyboard?.mainPreviewBoard ?: return
        // Falls back to the board's current background, and does nothing when there is none.
        val baseDrawable = drawable ?: previewBoard.background ?: return

        // Posted so the work runs after layout, when the board has a real size. A zero-sized board
        // skips the update.
        previewBoard.post {
            val width = previewBoard.width
            val height = previewBoard.height
            if (width > 0 && height > 0) {
                try {
                    // Render the background into a bitmap and darken it with a black overlay
                    val bitmap = baseDrawable.toBitmap(width, height, Bitmap.Config.ARGB_8888)
                        .copy(Bitmap.Config.ARGB_8888, true)
                    Canvas(bitmap).drawColor(Color.argb(darkness.coerceIn(0, 255), 0, 0, 0))
                    val darkened = BitmapDrawable(previewBoard.resources, bitmap)
                    // Bounds and target density match the board so the bitmap fills it exactly
                    // without density scaling.
                    darkened.setBounds(0, 0, width, height)
                    darkened.setTargetDensity(previewBoard.resources.displayMetrics.densityDpi)
                    previewBoard.background = darkened
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun applyBlur() {

    }

    /**
     * Hides every seek bar group first and then shows only what the page needs, so no group from
     * the previous page stays visible. bottomBar is not reset here, so each case sets it
     * explicitly.
     */
    private fun updateUIForPage(position: Int) {
        val b = binding ?: return

        // The alpha layouts become INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        b.keyAlphaLayout.visibility = View.INVISIBLE
        b.bgAlphaLayout.visibility = View.INVISIBLE
        b.mainSeekbarLayout.visibility = View.GONE
        b.layoutSeekBarDarkness.visibility = View.GONE
        b.layoutSeekBarBlurryBG.visibility = View.GONE
        b.layoutSeekBarOpacity.visibility = View.GONE
        b.layoutSeekBarVolume.visibility = View.GONE
        b.layoutSeekBarColorAlpha.visibility = View.GONE
        b.layoutSeekBarColor.visibility = View.GONE
        when (position) {
            0 -> {
                b.bgAlphaLayout.visibility = View.VISIBLE
                b.mainSeekbarLayout.visibility = View.VISIBLE
                b.bottomBar.visibility = View.VISIBLE
                // On page 0, the color mode chooses between the color and alpha bars and the
                // darkness and blur bars.
                if (isCustomColorBG) {
                    b.layoutSeekBarColorAlpha.visibility = View.VISIBLE
                    b.layoutSeekBarColor.visibility = View.VISIBLE
                } else {
                    b.layoutSeekBarDarkness.visibility = View.VISIBLE
                    b.layoutSeekBarBlurryBG.visibility = View.VISIBLE
                }
            }

            1 -> {
                b.keyAlphaLayout.visibility = View.VISIBLE
                b.mainSeekbarLayout.visibility = View.VISIBLE
                b.bottomBar.visibility = View.VISIBLE
                b.layoutSeekBarOpacity.visibility = View.VISIBLE
            }

            2 -> {
                b.mainSeekbarLayout.visibility = View.VISIBLE
                b.bottomBar.visibility = View.GONE
            }

            // The sound page shows only the volume bar. mainSeekbarLayout stays hidden.
            3 -> {
                b.bottomBar.visibility = View.VISIBLE
                b.layoutSeekBarVolume.visibility = View.VISIBLE
            }
        }
        updateDoneButton()
    }

    /**
     * Blends the color over white and returns an opaque color, so the alpha is baked into the RGB
     * values. Alpha 255 returns the color unchanged, and alpha 0 returns pure white.
     */
    fun applyAlphaToColor(color: Int, alpha: Int): Int {
        val alphaPercent = alpha.coerceIn(0, 255) / 255f

        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        val blendedR = (r * alphaPercent + 255 * (1 - alphaPercent)).toInt()
        val blendedG = (g * alphaPercent + 255 * (1 - alphaPercent)).toInt()
        val blendedB = (b * alphaPercent + 255 * (1 - alphaPercent)).toInt()

        return Color.rgb(blendedR, blendedG, blendedB)
    }



    /**
     * A value of -1 means no sound. A sample plays only when the user picks a sound, not when the
     * sound is restored.
     */
    fun setSelectedSound(it: Int, isFromUserSelection: Boolean = false) {
        selectedSound = it

        if (isFromUserSelection) {
            if (it != -1)
                playSoundUsingPool()
        }
    }

    /**
     * The default 0 is the first sound index loaded into the pool.
     */
    private var selectedSound = 0

    /**
     * Text keys get a text color. Icon keys get a SRC_ATOP filter, which recolors the icon's
     * opaque pixels and keeps its shape. setColorFilter(int) on the strip icons uses SRC_ATOP as
     * well.
     */
    fun setFontColor(fontColor: Int) {
        setPreviewKeyboardVisibility(true)
        currentFontColor = fontColor

        mainKeys?.forEach { key ->
            key?.setTextColor(fontColor)
        }

        funKeys?.forEach { key ->
            when (key) {
                is TextView -> key.setTextColor(fontColor)
                is ImageView -> key.setColorFilter(PorterDuffColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP))
            }
        }

        fun2Keys?.forEach { key ->
            when (key) {
                is TextView -> key.setTextColor(fontColor)
                is ImageView -> key.setColorFilter(PorterDuffColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP))
            }
        }

        binding?.previewKeyboard?.keySpace?.setTextColor(fontColor)
        suggestionStripTexts?.forEach { view -> view?.setTextColor(fontColor) }
        suggestionStripIcons?.forEach { icon -> icon?.setColorFilter(fontColor) }
    }

    /**
     * Changes only the letter keys. Position 0 restores the plain letters, and any other position
     * passes each letter through FontsUtils.transformText. The font name is kept for saving.
     */
    fun setFaceType(position: Int, fontInfo: FontsUtils.FontInfo) {
        setPreviewKeyboardVisibility(true)
        currentTypeFaceName = fontInfo.fontName
        mainKeys?.forEachIndexed { index, key ->
            letters.getOrNull(index)?.let { letter ->
                key?.text = if (position == 0) letter
                else FontsUtils.transformText(letter, fontInfo.fontName)
            }
        }
    }

    /**
     * The alpha of keyColor is dropped, and key opacity comes from the seek bar instead. Function
     * keys get a quarter of it: opacity 100 gives main 100, function 25 and space 100. With
     * keyPosition 0, main and function keys get 0 and the space bar gets 25.
     */
    fun setKeyColor(keyColor: Int = currentKeyColor) {
        setPreviewKeyboardVisibility(true)
        currentKeyColor = keyColor
        val baseRgb = Color.rgb(Color.red(keyColor), Color.green(keyColor), Color.blue(keyColor))
        val mainAlpha = (binding?.seekBarKeyOpacity?.progress ?: 25).coerceIn(0, 0xFF)
        val mainEffectiveAlpha: Int = if (keyPosition == 0) 0 else mainAlpha
        val funcEffectiveAlpha: Int = if (keyPosition == 0) 0 else (mainAlpha / 4f).toInt().coerceIn(0, 0xFF)
        // The space bar keeps a faint background when the other keys are fully transparent
        val spaceEffectiveAlpha: Int = if (keyPosition == 0) 25 else mainAlpha
        val funcColor = baseRgb
        mainKeys.orEmpty().forEach { k -> k?.applyKeyTint(baseRgb, mainEffectiveAlpha) }
        funKeys.orEmpty().forEach { k ->
            when (k) {
                is TextView -> k.applyKeyTint(funcColor, funcEffectiveAlpha)
                is ImageView -> k.applyKeyTint(funcColor, funcEffectiveAlpha)
            }
        }
        fun2Keys.orEmpty().forEach { k ->
            when (k) {
                is TextView -> k.applyKeyTint(baseRgb, funcEffectiveAlpha)
                is ImageView -> k.applyKeyTint(baseRgb, funcEffectiveAlpha)
            }
        }
        binding?.previewKeyboard?.keySpace?.applyKeyTint(baseRgb, spaceEffectiveAlpha)
    }

    /**
     * mutate keeps the alpha and tint from changing other views whose drawables share state with
     * this one. A view with no background is left as it is.
     */
    private fun View.applyKeyTint(rgb: Int, alpha: Int) {
        (background?.mutate())?.apply {
            this.alpha = alpha.coerceIn(0,0xFF)
            setTint(rgb)
        }?.also { background = it }
    }



    /**
     * Each key fetches and mutates its own drawable, so later per-key tints stay independent.
     * setKeyColor runs at the end because the new drawables do not yet have the tint or alpha.
     */
    fun setKeyboardKeys(mainKeyResID : Int, funKeyResID: Int, fun2KeyResID : Int, spaceKeyResID : Int , position : Int) {
        setPreviewKeyboardVisibility(true)
        this.mainKeyResID = mainKeyResID
        this.funKeyResID = funKeyResID
        this.fun2KeyResID = fun2KeyResID
        this.spaceKeyResID = spaceKeyResID
        this.keyPosition = position
        mainKeys.orEmpty().forEach { key ->
            key?.let {
                it.background = getDrawableFromResId(mainKeyResID)?.mutate()
            }
        }

        funKeys.orEmpty().forEach { key ->
            key.let { btn ->
                val drawable = getDrawableFromResId(funKeyResID)?.mutate()
                when (btn) {
                    is TextView -> btn.background = drawable
                    is ImageView -> btn.background = drawable
                }
            }
        }

        fun2Keys.orEmpty().forEach { key ->
            key.let { btn ->
                val drawable = getDrawableFromResId(fun2KeyResID)?.mutate()
                when (btn) {
                    is TextView -> btn.background = drawable
                    is ImageView -> btn.background = drawable
                }
            }
        }

        binding?.previewKeyboard?.keySpace?.let {
            it.background = getDrawableFromResId(spaceKeyResID)?.mutate()
        }

        setKeyColor()
    }

    /**
     * Switches page 0 to the darkness and blur bars. Passing no drawable and no resId clears the
     * board. If the resource cannot be loaded, the method returns before any state changes.
     */
    fun setKeyboardBG(
        drawable: Drawable?,
        isCustomImage: Boolean,
        resId: Int = -1
    ) {
        setPreviewKeyboardVisibility(true)
        var keyboardDrawable = drawable
        val b = binding ?: return
        val preview = b.previewKeyboard?.mainPreviewBoard ?: return

        b.layoutSeekBarColorAlpha.visibility = View.GONE
        b.layoutSeekBarColor.visibility = View.GONE
        b.layoutSeekBarDarkness.visibility = View.VISIBLE
        b.layoutSeekBarBlurryBG.visibility = View.VISIBLE

        if (keyboardDrawable == null && resId == -1) {
            preview.background = null
            return
        }

        try {
            if (keyboardDrawable == null) keyboardDrawable = getDrawable(resId)
        } catch (_: Exception) {
            return
        }

        // Set before the post, so the id is recorded even if the board turns out to have no size.
        // Callers that pass a drawable leave it at the default -1.
        keyboardBgResID = resId
        preview.post {
            val width = preview.width
            val height = preview.height
            // The source, the isCustomImage flag and the color mode change only when the board has
            // a size. Otherwise the board is cleared.
            if (width > 0 && height > 0) {
                // Draws the selected background stretched to whatever bounds it is given
                val fixedDrawable = object : Drawable() {
                    override fun draw(canvas: Canvas) {
                        keyboardDrawable?.let {
                            it.bounds = bounds
                            it.draw(canvas)
                        }
                    }

                    override fun setAlpha(alpha: Int) {
                        keyboardDrawable?.alpha = alpha
                    }

                    override fun setColorFilter(colorFilter: ColorFilter?) {
                        keyboardDrawable?.colorFilter = colorFilter
                    }

                    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
                }
                keyBoardBackground = fixedDrawable
                this@CustomKeyboardActivity.isCustomImage = isCustomImage
                isCustomColorBG = false
                // Applies the current darkness at once, so a new image appears already darkened.
                // applyDarkness posts again, so the board updates one message later.
                applyDarkness(fixedDrawable, binding?.seekBarDarkness?.progress ?: 0)
            } else {
                preview.background = null
            }
        }
    }


    /**
     * Clears the resource id and image flag, turns on color mode, syncs both color bars to the
     * color, and shows them in place of darkness and blur.
     */
    fun setKeyboardBGAsCustomColor(color: Int) {
        setPreviewKeyboardVisibility(true)
        keyboardBgResID = -1
        isCustomImage = false
        isCustomColorBG = true

        binding?.seekBarColor?.setColor(color)
        binding?.seekBarColorAlpha?.setColorWithAlpha(color)

        binding?.layoutSeekBarColorAlpha?.visibility = View.VISIBLE
        binding?.layoutSeekBarColor?.visibility = View.VISIBLE
        binding?.layoutSeekBarDarkness?.visibility = View.GONE
        binding?.layoutSeekBarBlurryBG?.visibility = View.GONE
        updateKeyboardBgWithColor()
    }

    /**
     * Delegates to getDrawable, which throws Resources.NotFoundException for an unknown id.
     */
    fun getDrawableFromResId(resId: Int): Drawable? = getDrawable(resId)

    /**
     * The save runs only as the lambda passed to KeyboardPermiUtils.checkAndExecute.
     */
    fun checkAndSaveTheme() {
        KeyboardPermiUtils.checkAndExecute(
            this, "custom_keyboard",
            "save_custom_keyboard"
        ) { saveThemeAndNavToPreviewActivity() }
    }

    /**
     * The loading dialog is created on the calling thread. Writes then run on Dispatchers.IO, and
     * the dialog is dismissed and the activity finished back on Main.
     */
    fun saveThemeAndNavToPreviewActivity() {
        val loadingDialog = DialogUtils.getLoadingDialog(this)
        CoroutineScope(Dispatchers.IO).launch {
            val sp = DeviceProtectedUtils.getSharedPreferences(this@CustomKeyboardActivity)

            sharedPref?.isCustomKeyboardChange = true
            sharedPref?.setSoundPosition(selectedSound)
            sharedPref?.setMainKeyColor(currentKeyColor)
            sharedPref?.setMainKeyOpacity(binding?.seekBarKeyOpacity?.progress ?: 25)
            sharedPref?.setFontColor(currentFontColor)
            sharedPref?.faceTypeName = currentTypeFaceName ?: "Default"

            // Stored as 0 in color mode, so the saved color is not darkened.
            sharedPref?.mainKeyboardDarkness =
                if (isCustomColorBG) 0 else (binding?.seekBarDarkness?.progress ?: 51)
            sharedPref?.mainKeyboardBlurness = binding?.seekBarBlurryBG?.progress ?: 0


            sharedPref?.setIsCustomImage(isCustomImage)

            sharedPref?.setKeyBgResID(mainKeyResID)
            sharedPref?.setFuncBgResID(funKeyResID)
            sharedPref?.setSpaceBarBgResID(spaceKeyResID)
            sharedPref?.setKeyboardBgResID(keyboardBgResID)
            sharedPref?.setKeyPosition(keyPosition)

            // Stored as an opaque blend over white through applyAlphaToColor, even when the
            // background is not in color mode.
            binding?.seekBarColorAlpha?.let { s ->
                binding?.seekBarColorAlpha?.getBaseColor()?.let { b ->
                    sharedPref?.customKeyboardBGColor =
                        applyAlphaToColor(b, s.currentAlpha)
                }
            }

            sharedPref?.setIsCustomBGColorApplied(isCustomColorBG)
            // Converts the 0..100 bar to 0..1, so 75 is stored as 0.75.
            sharedPref?.volumeSound = binding?.seekBarVolume?.let { it.progress / 100f }
                ?: MyUtils.defaultSoundVolume

            // The inner apply is Kotlin's scope function on the Editor, and the trailing apply()
            // is the Editor call that commits the changes.
            sp?.edit()?.apply {
                putBoolean("sound_on", selectedSound != -1)
                putString("theme_style", "Material")
            }?.apply()

            KeyboardThemePrefs(this@CustomKeyboardActivity).setSelectedTheme("CUSTOM_THEME")
            sharedPref?.isFullCustomApplied = true
            withContext(Dispatchers.Main) {
                loadingDialog?.dismiss()
                finish()
            }
        }
    }

    /**
     * prefs and sharedPref are replaced only through these setters. A SharedPref set after init is
     * the one saveThemeAndNavToPreviewActivity writes to.
     */
    fun getPrefs(): SharedPreferences? = prefs

    fun getSharedPref(): SharedPref? = sharedPref

    fun setLaunchedExternally(isLaunchedExternally: Boolean) {
        this.isLaunchedExternally = isLaunchedExternally
    }

    fun isLaunchedExternally(): Boolean {
        return isLaunchedExternally
    }

    fun setPrefs(prefs: SharedPreferences?) {
        this.prefs = prefs
    }

    fun setSharedPref(sharedPref: SharedPref?) {
        this.sharedPref = sharedPref
    }

    /**
     * Every styling setter calls this with true, so any change brings the preview into view.
     */
    fun setPreviewKeyboardVisibility(visibility: Boolean) {
        binding?.viewShowHideKeyboard?.isSelected = visibility
        handlePreviewKeyboardVisibility()
    }

    // ===================== SOUND POOL OPERATIONS =====================

    fun initSoundPool() {
        // Up to 4 streams can play at once. load returns an id right away while the sound decodes
        // in the background, so a play before decoding ends can be silent.
        try {
            soundPool = SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                        .build()
                )
                .build()

            soundMap = SparseIntArray()

            // Loads indices 0..25, so a selectedSound outside that range finds no entry and plays
            // nothing.
            for (i in 0 until 26) {
                val soundId = soundPool?.load(this, KeyboardThemeUtils.getSound(i), 1) ?: continue
                soundMap?.put(i, soundId)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Starts a new IO coroutine for each tap. Bar progress 0..100 becomes a 0..1 volume, with the
     * default volume used when no bar exists.
     */
    fun playSoundUsingPool() {

        if (selectedSound == -1) return

        CoroutineScope(Dispatchers.IO).launch {
            val volume = binding?.seekBarVolume?.progress?.toFloat()
                ?: (MyUtils.defaultSoundVolume * 100)

            val v = volume / 100f

            try {
                soundPool?.let { pool ->
                    soundMap?.let { map ->
                        val index = map.indexOfKey(selectedSound)
                        if (index >= 0) {
                            val soundId = map.get(selectedSound)
                            // Same volume on both channels, priority 1, no loop, normal rate.
                            pool.play(soundId, v, v, 1, 0, 1f)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The fields are cleared before release, so later plays do nothing and a second call returns
     * early. This covers onDestroy running after the negative dialog choice.
     */
    fun releaseSoundPool() {
        val pool = soundPool ?: return
        soundPool = null
        soundMap = null
        CoroutineScope(Dispatchers.IO).launch {
            pool.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseSoundPool()
        // Clears the static reference so getInstance returns null once the activity is gone.
        instance = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so the bar styling runs after the current message, once the decor view has taken
        // the new configuration.
        window.decorView.post {
            MyUtils.changeStatusAndNavigation(this)
        }
    }

    /**
     * The binding must be set before the insets listener and init. instance is assigned before
     * init and initSoundPool run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCustomKeyboardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        MyUtils.changeStatusAndNavigation(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        // Edge-to-edge layout: the root takes top and side insets, while the bottom inset goes to
        // the preview board's padding and paddingView's height, so backgrounds reach behind the
        // navigation bar and content stays above it.
        binding?.main?.let { mainLayout ->
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { view: View, insets: WindowInsetsCompat ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val bottomInset = systemBars.bottom
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
                binding?.previewKeyboard?.mainPreviewBoard?.setPadding(0, 0, 0, bottomInset)
                binding?.paddingView?.layoutParams?.height = bottomInset
                insets
            }
        }
        val cardBAnner = findViewById<RelativeLayout>(R.id.cardBAnner)
        val admobBanner = findViewById<FrameLayout>(R.id.admobBanner)
        ScreenIntentHandler.arrangeBanne(this , cardBAnner, admobBanner)
        instance = this

        // Defaults to false when the intent has no such extra.
        isLaunchedExternally = intent.getBooleanExtra("isLaunchedExternally", false)
        
        init()

        // Until this runs, soundPool is null and playSoundUsingPool does nothing.
        initSoundPool()
    }

    companion object {
        /**
         * Renames the JVM getter to instance(), so it does not clash with the explicit
         * getInstance() below.
         */
        @get:JvmName("instance")
        var instance: CustomKeyboardActivity? = null

        // Callers also read it as getInstance().
        fun getInstance(): CustomKeyboardActivity? = instance
    }
}
