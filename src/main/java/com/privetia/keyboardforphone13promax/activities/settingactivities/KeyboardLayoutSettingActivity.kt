/*
 * Settings screen for keyboard layout: it stores the chosen key style, keypress popup, number row
 * and single comma switches, and a portrait height scale in the device-protected
 * SharedPreferences, and logs each change through KeyboardApplication.addEventsWithParams.
 * onCreate sets up insets, ad containers and prefs, starts loading the four Lottie assets, binds
 * views and attaches debounced click listeners. onResume reads the stored values back and syncs
 * every toggle and animation, so it must run after initViews has filled the view fields. Each
 * click handler flips a toggle's selected flag, writes the pref, logs it and animates the row.
 * Lottie compositions are shared through a cache keyed by asset name, and a per-view record of the
 * last requested asset keeps late loads from overwriting newer state.
 */
package com.privetia.keyboardforphone13promax.activities.settingactivities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.BaseActivity
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.ResourceUtils
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

class KeyboardLayoutSettingActivity : BaseActivity() {

    /**
     * Asset names for LottieCompositionFactory.fromAsset; each pair holds the turned-on and
     * turned-off transition for one switch.
     */
    companion object {
        private const val ANIM_COMMA_HIDE = "comma_hide.lottie"
        private const val ANIM_COMMA_SHOW = "comma_show.lottie"
        private const val ANIM_NUMBER_ROW_DISABLE = "number_row_disable.lottie"
        private const val ANIM_NUMBER_ROW_ENABLE = "number_row_enable.lottie"
    }

    /**
     * Dialog opened by keyBoardHeightDialog; kept so that opening it again dismisses the old one
     * first and onDestroy can close it.
     */
    private var resizeDialog: Dialog? = null

    /**
     * Public accessors let other code read or replace the stored dialog; keyBoardHeightDialog and
     * onDestroy act on whatever is held here.
     */
    fun getResizeDialog(): Dialog? {
        return resizeDialog
    }

    fun setResizeDialog(resizeDialog: Dialog?) {
        this.resizeDialog = resizeDialog
    }

    private var layoutDefaultKeyboardHeader: LinearLayout? = null
    private var layoutStyleOptionsContainer: LinearLayout? = null
    private var ivKeyboardLayoutArrow: ImageView? = null

    private var cardAndroidStyle: CustomCardView? = null
    private var ivAndroidStyleCheck: ImageView? = null
    private var txtAndroidStyle: TextView? = null

    private var cardOsStyle: CustomCardView? = null
    private var ivOsStyleCheck: ImageView? = null
    private var txtOsStyle: TextView? = null

    private var layoutKeyboardHeight: LinearLayout? = null
    private var layoutKeypressPopup: LinearLayout? = null
    private var layoutNumberRow: LinearLayout? = null
    private var layoutSingleComma: LinearLayout? = null
    /**
     * The isSelected flag of these views is the only on/off state the screen keeps; click handlers
     * flip it and read it back, and onResume overwrites it from prefs.
     */
    private var toggleKeypressPopup: View? = null
    private var toggleNumberRow: View? = null
    private var toggleSingleComma: View? = null
    private var lottieKeypressPopup: LottieAnimationView? = null
    private var lottieNumberRow: LottieAnimationView? = null
    private var lottieSingleComma: LottieAnimationView? = null

    /**
     * Set in onCreate, and filled again in onResume if still null; every write goes through
     * prefs?.edit, so writes are skipped while it is null.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Tracks whether the style options container is open; it starts true because initViews shows
     * the container, and it flips only when toggleStyleExpandCollapse actually starts an
     * animation.
     */
    private var isStyleExpanded = true

    /**
     * One animator shared by expandView and collapseView; each cancels the previous one, and
     * toggleStyleExpandCollapse refuses to start while it is running.
     */
    private var heightAnimator: ValueAnimator? = null

    /**
     * Filled by the preloads and by on-demand loads, keyed by asset name, so each asset is decoded
     * once per activity.
     */
    private val lottieCompositionCache = HashMap<String, LottieComposition>()
    /**
     * Maps a LottieAnimationView id to the asset most recently asked for, so an async load that
     * finishes late can tell it is stale.
     */
    private val lottieRequestedAsset = HashMap<Int, String>()

    /**
     * Stroke, background and text colors for the selected and unselected style cards, used by
     * applyCardSelected and updateStyleSelectionUI.
     */
    private val COLOR_SELECTED_STROKE = Color.parseColor("#1A73E8")
    private val COLOR_UNSELECTED_STROKE = Color.parseColor("#E0E0E0")
    private val COLOR_SELECTED_BG = Color.parseColor("#F4F8FF")
    private val COLOR_UNSELECTED_BG = Color.WHITE
    private val COLOR_SELECTED_TEXT = Color.parseColor("#1A73E8")
    private val COLOR_UNSELECTED_TEXT = Color.BLACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_keyboard_layout_setting)

        MyUtils.changeStatusAndNavigation(this)
        // The root keeps side and bottom padding, while the top inset goes to topBlurView only, so
        // the header sits below the status bar and the root still draws under it.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { view, insets ->
            // 519: status, navigation and caption bars plus system overlays
            val systemBars = insets.getInsets(519)
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            findViewById<View>(R.id.topBlurView).setPadding(0, systemBars.top, 0, 0)
            insets
        }

        findViewById<View>(R.id.backBtn).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        KeyboardThemeUtils.applyPressEffect(findViewById(R.id.backBtn))

        // The small frame and banner layout go to LayoutKeyActionNative; the second banner is
        // arranged only when KeyboardApplication.wantNativeWithBannerDouble returns true.
        LayoutKeyActionNative.showSmallUnified(
            this,
            findViewById<FrameLayout>(R.id.framSmall),
            findViewById<RelativeLayout>(R.id.rlBanner)
        )
        if (KeyboardApplication.wantNativeWithBannerDouble()) {
            ScreenIntentHandler.arrangeBanne(
                this,
                findViewById<RelativeLayout>(R.id.cardBAnner),
                findViewById<FrameLayout>(R.id.admobBanner)
            )
        }

        findViewById<TextView>(R.id.headerTitle).text = getString(R.string.layout_appearance)

        prefs = DeviceProtectedUtils.getSharedPreferences(this)

        // Preloading starts first so decoding runs while the screen is built; initViews must come
        // before setupClickListeners, whose listeners attach to fields that stay null until found.
        preloadLottieAnimations()
        initViews()
        setupClickListeners()
    }

    private fun initViews() {
        layoutDefaultKeyboardHeader = findViewById(R.id.layoutDefaultKeyboardHeader)
        layoutStyleOptionsContainer = findViewById(R.id.layoutStyleOptionsContainer)
        ivKeyboardLayoutArrow = findViewById(R.id.ivKeyboardLayoutArrow)

        cardAndroidStyle = findViewById(R.id.cardAndroidStyle)
        ivAndroidStyleCheck = findViewById(R.id.ivAndroidStyleCheck)
        txtAndroidStyle = findViewById(R.id.txtAndroidStyle)

        cardOsStyle = findViewById(R.id.cardOsStyle)
        ivOsStyleCheck = findViewById(R.id.ivOsStyleCheck)
        txtOsStyle = findViewById(R.id.txtOsStyle)

        layoutKeyboardHeight = findViewById(R.id.layoutKeyboardHeight)
        layoutKeypressPopup = findViewById(R.id.layoutKeypressPopup)
        layoutNumberRow = findViewById(R.id.layoutNumberRow)
        layoutSingleComma = findViewById(R.id.layoutSingleComma)

        toggleKeypressPopup = findViewById(R.id.toggleKeypressPopup)
        toggleNumberRow = findViewById(R.id.toggleNumberRow)
        toggleSingleComma = findViewById(R.id.toggleSingleComma)

        lottieKeypressPopup = findViewById(R.id.lottieKeypressPopup)
        lottieNumberRow = findViewById(R.id.lottieNumberRow)
        lottieSingleComma = findViewById(R.id.lottieSingleComma)

        // The screen always opens with the style options shown, whatever state it had before.
        isStyleExpanded = true
        layoutStyleOptionsContainer?.visibility = View.VISIBLE
        ivKeyboardLayoutArrow?.rotation = 270f
    }

    /**
     * Each listener is attached only when its view was found; a missing id leaves that row without
     * a click handler and nothing fails.
     */
    private fun setupClickListeners() {
        layoutDefaultKeyboardHeader?.let {
            setSafeOnClickListener(it) {
                onStyleHeaderClick()
            }
        }

        cardAndroidStyle?.let {
            setSafeOnClickListener(it) {
                selectAndroidStyle()
            }
        }

        cardOsStyle?.let {
            setSafeOnClickListener(it) {
                selectOsStyle()
            }
        }

        layoutKeyboardHeight?.let {
            setSafeOnClickListener(it) {
                openKeyboardHeightDialog()
            }
        }

        layoutKeypressPopup?.let {
            setSafeOnClickListener(it) {
                onKeypressPopupClick()
            }
        }

        layoutNumberRow?.let {
            setSafeOnClickListener(it) {
                onNumberRowClick()
            }
        }

        layoutSingleComma?.let {
            setSafeOnClickListener(it) {
                onSingleCommaClick()
            }
        }
    }

    // Ignores clicks arriving within 100 ms of the previous one
    private fun setSafeOnClickListener(view: View, onClick: () -> Unit) {
        view.setOnClickListener {
            // The time is stored in the view's own tag, so each view debounces on its own; with no
            // tag yet it reads 0 and the first click passes. Example: stored 5000 ms, a click at
            // 5060 is dropped and the tag is not updated, while one at 5120 passes.
            val lastClickTime = view.getTag(R.id.view_click_last_time) as? Long ?: 0L
            if (SystemClock.elapsedRealtime() - lastClickTime >= 100L) {
                view.setTag(R.id.view_click_last_time, SystemClock.elapsedRealtime())
                onClick()
            }
        }
    }

    private fun onStyleHeaderClick() {
        toggleStyleExpandCollapse()
    }

    private fun selectAndroidStyle() {
        // Writes true for the Android-style card; onResume later restores the cards from
        // SettingsValues.readQuickActionsEnabled.
        prefs?.edit {
            putBoolean("show_quick_action", true)
        }
        updateStyleSelectionUI(true)
        KeyboardApplication.addEventsWithParams(
            this,
            "layout_setting_activity",
            mapOf("keyboard_style" to "android_style")
        )
    }

    private fun selectOsStyle() {
        prefs?.edit {
            putBoolean("show_quick_action", false)
        }
        updateStyleSelectionUI(false)
        KeyboardApplication.addEventsWithParams(
            this,
            "layout_setting_activity",
            mapOf("keyboard_style" to "os_style")
        )
    }

    private fun openKeyboardHeightDialog() {
        prefs?.let {
            keyBoardHeightDialog(it)
        }
    }

    private fun onKeypressPopupClick() {
        // If the toggle view is missing, the assignment does nothing and isEnabled becomes false,
        // so the pref is still written as false.
        toggleKeypressPopup?.isSelected = !(toggleKeypressPopup?.isSelected ?: false)
        val isEnabled = toggleKeypressPopup?.isSelected ?: false
        prefs?.edit {
            putBoolean("popup_on", isEnabled)
        }
        val params = if (isEnabled) "enabled" else "disabled"
        KeyboardApplication.addEventsWithParams(
            this,
            "layout_setting_activity",
            mapOf("pop_up_on_keypress" to params)
        )
        updateKeypressPopupUI(isEnabled)
    }

    private fun onNumberRowClick() {
        toggleNumberRow?.isSelected = !(toggleNumberRow?.isSelected ?: false)
        val isEnabled = toggleNumberRow?.isSelected ?: false
        prefs?.edit {
            putBoolean("show_number_row", isEnabled)
        }
        val params = if (isEnabled) "enabled" else "disabled"
        KeyboardApplication.addEventsWithParams(
            this,
            "layout_setting_activity",
            mapOf("number_row" to params)
        )
        // playAnimation true plays the transition from frame 0, whereas onResume passes false to
        // jump to the last frame.
        updateNumberRowLottie(isEnabled, playAnimation = true)
    }

    private fun onSingleCommaClick() {
        toggleSingleComma?.isSelected = !(toggleSingleComma?.isSelected ?: false)
        val isEnabled = toggleSingleComma?.isSelected ?: false
        prefs?.edit {
            putBoolean("show_variation_key", isEnabled)
        }
        val params = if (isEnabled) "enabled" else "disabled"
        KeyboardApplication.addEventsWithParams(
            this,
            "layout_setting_activity",
            mapOf("single_comma" to params)
        )
        updateSingleCommaLottie(isEnabled, playAnimation = true)
    }

    private fun toggleStyleExpandCollapse() {
        val container: View = layoutStyleOptionsContainer ?: return

        // A tap during a running animation is ignored entirely, so isStyleExpanded cannot get out
        // of step with the container.
        heightAnimator?.let { if (it.isRunning) return }

        if (isStyleExpanded) {
            collapseView(container)
            ivKeyboardLayoutArrow?.animate()?.rotation(270f)?.setDuration(220)?.start()
        } else {
            expandView(container)
            ivKeyboardLayoutArrow?.animate()?.rotation(90f)?.setDuration(220)?.start()
        }
        isStyleExpanded = !isStyleExpanded
    }

    private fun collapseView(v: View) {
        heightAnimator?.cancel()
        val initialHeight = v.height
        // A height of 0 means there is nothing to shrink, so the view is just hidden without
        // starting an animator.
        if (initialHeight == 0) {
            v.visibility = View.GONE
            return
        }
        heightAnimator = ValueAnimator.ofInt(initialHeight, 0).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val params = v.layoutParams
                params.height = animation.animatedValue as Int
                v.requestLayout()
            }
            // After shrinking to 0 the view is hidden and set back to WRAP_CONTENT, so a later
            // measure in expandView sees its natural size.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    v.visibility = View.GONE
                    v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    v.requestLayout()
                }
            })
            start()
        }
    }

    private fun expandView(v: View) {
        heightAnimator?.cancel()
        // The view is measured at the parent's inner width, exact, with unlimited height to get
        // its full content height while it is still hidden. Example: a 1080 px parent with 48 px
        // padding on each side gives an exact width of 984.
        val parent = v.parent as View
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            parent.width - parent.paddingLeft - parent.paddingRight,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(widthSpec, heightSpec)

        val targetHeight = v.measuredHeight
        // Height is set to 0 before the view becomes visible so it does not show at full height
        // for a frame before the animation starts.
        v.layoutParams.height = 0
        v.visibility = View.VISIBLE
        v.requestLayout()

        heightAnimator = ValueAnimator.ofInt(0, targetHeight).apply {
            duration = 320
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val params = v.layoutParams
                params.height = animation.animatedValue as Int
                v.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // WRAP_CONTENT after the animation lets the container resize on its own when
                    // its content changes later.
                    v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    v.requestLayout()
                }
            })
            start()
        }
    }

    /**
     * Results are only cached and failures are ignored; if an asset is not ready when needed,
     * setLottieState loads it on demand.
     */
    private fun preloadLottieAnimations() {
        preloadLottieComposition(asset = ANIM_NUMBER_ROW_ENABLE)
        preloadLottieComposition(asset = ANIM_NUMBER_ROW_DISABLE)
        preloadLottieComposition(asset = ANIM_COMMA_SHOW)
        preloadLottieComposition(asset = ANIM_COMMA_HIDE)
    }

    private fun preloadLottieComposition(asset: String) {
        LottieCompositionFactory.fromAsset(this, asset).apply {
            addListener { composition ->
                cacheLottieComposition(asset, composition)
            }
            addFailureListener { _ ->
            }
        }
    }

    private fun cacheLottieComposition(asset: String, composition: LottieComposition) {
        lottieCompositionCache[asset] = composition
    }

    private fun updateNumberRowLottie(enabled: Boolean, playAnimation: Boolean) {
        val target = lottieNumberRow ?: return
        // The enabled flag picks the enable asset and the disabled flag picks the disable asset;
        // the same choice is made for the comma in updateSingleCommaLottie.
        val asset = if (enabled) ANIM_NUMBER_ROW_ENABLE else ANIM_NUMBER_ROW_DISABLE
        setLottieState(target, asset, playAnimation)
    }

    private fun updateSingleCommaLottie(enabled: Boolean, playAnimation: Boolean) {
        val target = lottieSingleComma ?: return
        val asset = if (enabled) ANIM_COMMA_SHOW else ANIM_COMMA_HIDE
        setLottieState(target, asset, playAnimation)
    }

    private fun setLottieState(target: LottieAnimationView, asset: String, playAnimation: Boolean) {
        // The request is recorded before the cache check, so a pending load for an earlier asset
        // sees the mismatch. Example: turning the number row on, then off quickly: the enable load
        // is still pending, the disable composition is cached and applied, and when enable arrives
        // it is only cached.
        lottieRequestedAsset[target.id] = asset
        val cached = lottieCompositionCache[asset]
        if (cached != null) {
            applyComposition(target, cached, playAnimation)
            return
        }

        LottieCompositionFactory.fromAsset(this, asset).apply {
            addListener { composition ->
                cacheLottieComposition(asset, composition)
                // The composition is cached even when the activity is closing or the request is
                // stale, so later calls find it.
                if (isFinishing || isDestroyed) return@addListener
                // Skip if another asset was requested for this view meanwhile
                if (lottieRequestedAsset[target.id] != asset) return@addListener
                applyComposition(target, composition, playAnimation)
            }
            addFailureListener { _ ->
            }
        }
    }

    private fun applyComposition(
        target: LottieAnimationView,
        composition: LottieComposition,
        playAnimation: Boolean
    ) {
        // The running animation is stopped before any swap; setComposition is called only for a
        // different composition, so the same one is not reset on every call.
        target.cancelAnimation()
        if (target.composition != composition) {
            target.setComposition(composition)
        }
        // repeatCount 0 plays the transition once. Without playing, progress 1 shows the last
        // frame, which is the settled on or off look.
        target.repeatCount = 0
        if (playAnimation) {
            target.progress = 0f
            target.playAnimation()
        } else {
            target.progress = 1f
        }
    }

    /**
     * This view keeps the composition set in its layout; turning it on fades it to full opacity
     * and plays it if idle, and turning it off dims it to 0.4 and pauses it on its current frame.
     */
    private fun updateKeypressPopupUI(isEnabled: Boolean) {
        val target = lottieKeypressPopup ?: return
        if (isEnabled) {
            target.animate().alpha(1f).setDuration(150).start()
            if (!target.isAnimating) target.playAnimation()
        } else {
            target.animate().alpha(0.4f).setDuration(150).start()
            target.pauseAnimation()
        }
    }

    private fun updateStyleSelectionUI(isAndroidStyle: Boolean) {
        // Both cards, check icons and labels are set on every call, so exactly one style shows as
        // selected.
        applyCardSelected(cardAndroidStyle, isAndroidStyle)
        applyCardSelected(cardOsStyle, !isAndroidStyle)

        ivAndroidStyleCheck?.setImageResource(
            if (isAndroidStyle) R.drawable.ic_checked else R.drawable.ic_unchecked
        )
        ivOsStyleCheck?.setImageResource(
            if (isAndroidStyle) R.drawable.ic_unchecked else R.drawable.ic_checked
        )

        txtAndroidStyle?.setTextColor(if (isAndroidStyle) COLOR_SELECTED_TEXT else COLOR_UNSELECTED_TEXT)
        txtOsStyle?.setTextColor(if (isAndroidStyle) COLOR_UNSELECTED_TEXT else COLOR_SELECTED_TEXT)
    }

    private fun applyCardSelected(card: CustomCardView?, selected: Boolean) {
        val c = card ?: return
        val strokeColor = if (selected) COLOR_SELECTED_STROKE else COLOR_UNSELECTED_STROKE
        val bgColor = if (selected) COLOR_SELECTED_BG else COLOR_UNSELECTED_BG
        // Example at density 2.75: the selected 2 dp becomes 5.5 + 0.5 = 6 px and the unselected 1
        // dp becomes 2.75 + 0.5 = 3.25, truncated to 3 px.
        val strokePx = dp(if (selected) 2f else 1f).toFloat()
        c.setCardBackgroundColor(bgColor)
        c.setStroke(strokePx, strokeColor)
    }

    private fun dp(value: Float): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun resetKeyboardHeight(prefs: SharedPreferences, dialog: Dialog) {
        KeyboardApplication.addEventsWithParams(
            this,
            "layout_setting_activity",
            mapOf("keyboard_height_dialog" to "reset_click")
        )
        // Reset writes 1.0 to both the portrait and the landscape keys and closes the dialog
        // without reading the seek bar.
        prefs.edit {
            putFloat("keyboard_height_scale_portrait", 1.0f)
            putFloat("keyboard_height_scale_landscape", 1.0f)
        }
        dialog.dismiss()
    }

    private fun applyKeyboardHeightScale(
        seekBarPro: SeekBar,
        prefs: SharedPreferences,
        dialog: Dialog
    ) {
        val progress = seekBarPro.progress
        // Example: progress 0 gives 0.75, 25 gives 1.0 and 75 gives 1.5. Only the portrait key is
        // written, and the event value embeds the float's string form.
        val calculatedScale = progress * 0.01f + 0.75f

        prefs.edit {
            putFloat("keyboard_height_scale_portrait", calculatedScale)
        }

        KeyboardApplication.addEventsWithParams(
            this,
            "layout_setting_activity",
            mapOf("keyboard_height_dialog" to "${calculatedScale}_scale_set")
        )

        dialog.dismiss()
    }

    fun keyBoardHeightDialog(prefs: SharedPreferences) {
        // Any dialog still showing is closed first, so only one height dialog is open at a time;
        // errors here are swallowed.
        try {
            if (resizeDialog?.isShowing == true) {
                resizeDialog?.dismiss()
            }
        } catch (_: Exception) {
        }

        try {
            val dialog = Dialog(this)
            // Stored before it is shown so onDestroy and a later call can dismiss it.
            resizeDialog = dialog
            dialog.setContentView(R.layout.dialog_seek_height)
            dialog.setCancelable(true)

            // Full width and content height, a transparent window background so the layout's own
            // shape shows, centered, with the screen behind dimmed to 0.82.
            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = attributes
                params.gravity = Gravity.CENTER
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.82f)
                attributes = params
            }

            val txtRest: TextView = dialog.findViewById(R.id.txt_rest)
            val txtYes: TextView = dialog.findViewById(R.id.txt_yes)
            val seekBarPro: SeekBar = dialog.findViewById(R.id.seek_bar_pro)
            val image: ImageView = dialog.findViewById(R.id.image)
            seekBarPro.max = 75

            // Progress 0..75 maps to a height scale of 0.75..1.5
            val initialScale = prefs.getFloat("keyboard_height_scale_portrait", 1.0f)
            // Example: a stored 1.2 gives (1.2 - 0.75) / 0.01 = 45. A stored 2.0 gives 125 and a
            // stored 0.5 gives -25; the SeekBar clamps these to 75 and 0.
            val initialProgress = (initialScale - 0.75f) / 0.01f
            seekBarPro.progress = Math.round(initialProgress)

            // The preview image height is the default keyboard height times the scale, so the
            // image shows the result before anything is saved.
            val defaultHeight = ResourceUtils.getDefaultKeyboardHeight(resources, true)
            val calculatedHeight = (defaultHeight * initialScale).toInt()
            image.layoutParams.height = calculatedHeight
            image.requestLayout()

            // Dragging only resizes the preview; nothing is stored until txtYes is tapped.
            seekBarPro.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    val scale = progress * 0.01f + 0.75f
                    image.layoutParams.height = (defaultHeight * scale).toInt()
                    image.requestLayout()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            txtRest.setOnClickListener { resetKeyboardHeight(prefs, dialog) }
            txtYes.setOnClickListener { applyKeyboardHeightScale(seekBarPro, prefs, dialog) }

            // Any exception while building or showing is swallowed, so a missing view id means the
            // dialog silently does not appear.
            dialog.show()
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        onresumeCheckIfSetKeyboardNeed(true)
        // prefs is read again only if onCreate left it null.
        prefs = prefs ?: DeviceProtectedUtils.getSharedPreferences(this)

        // Every switch is re-synced from stored settings on each resume, so values changed
        // elsewhere show up. The number row and comma animations jump to their last frame, while
        // the keypress popup starts playing when it is on.
        prefs?.let { currentPrefs ->
            updateStyleSelectionUI(SettingsValues.readQuickActionsEnabled(currentPrefs))

            val isPopupEnabled = Settings.readKeyPreviewPopupEnabled(
                currentPrefs,
                resources
            )
            toggleKeypressPopup?.isSelected = isPopupEnabled
            updateKeypressPopupUI(isEnabled = isPopupEnabled)

            val isNumberRowVisible = SettingsValues.readNumRowEnabled(currentPrefs)
            toggleNumberRow?.isSelected = isNumberRowVisible
            updateNumberRowLottie(enabled = isNumberRowVisible, playAnimation = false)

            val isSingleCommaEnabled = SettingsValues.readVariationKeyEnabled(currentPrefs)
            toggleSingleComma?.isSelected = isSingleCommaEnabled
            updateSingleCommaLottie(enabled = isSingleCommaEnabled, playAnimation = false)
        }
    }

    override fun onDestroy() {
        // The animators are stopped so no update or end callbacks touch views after destruction,
        // and the dialog is dismissed so its window does not outlive the activity.
        heightAnimator?.cancel()
        heightAnimator = null
        lottieNumberRow?.cancelAnimation()
        lottieSingleComma?.cancelAnimation()
        lottieKeypressPopup?.cancelAnimation()
        try {
            resizeDialog?.dismiss()
        } catch (_: Exception) {
        }
        resizeDialog = null
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted to the decor view so the bar styling is applied again on a later pass of the main
        // loop, after the configuration change has been handled.
        window.decorView.post {
            MyUtils.changeStatusAndNavigation(this)
        }
    }
}
