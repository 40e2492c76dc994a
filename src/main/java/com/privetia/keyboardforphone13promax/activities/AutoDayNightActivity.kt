/*
 * Shows and edits the keyboard's automatic light/dark theme settings: a master switch, a choice
 * between following the system and a night schedule, the night start and end times, and the theme
 * used for each of light and dark. Each setting is written straight to KeyboardThemePrefs, and the
 * screen is then redrawn by reading those prefs back; only the two chosen theme names are also
 * cached in fields. renderFullUI recomputes everything and runs on create and on every resume,
 * while narrower render methods redraw only the mode section, the schedule drawer or the previews.
 * The schedule drawer expands and collapses through a height ValueAnimator kept in one field, so
 * any new animation, immediate state change or destroy cancels the running one first. Changing the
 * mode, a time or a theme also calls setThemeNeedsReload.
 */
package com.privetia.keyboardforphone13promax.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight.KeyboardThemePrefs
import com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight.ThemePickerSheet
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.myyandex.BannerSize
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

import java.util.Locale

/**
 * Every view field is nullable and filled by initViews, so the code calls them through ?. and a
 * missing id silently skips that view's behaviour.
 */
class AutoDayNightActivity : BaseActivity() {

    private var imgBack: View? = null
    private var switchAutoTheme: View? = null
    private var cardCustomThemeModes: CardView? = null
    private var cardSystemTheme: CardView? = null
    private var cardScheduleTheme: CardView? = null
    private var cardNightStartTime: CardView? = null
    private var cardNightEndTime: CardView? = null

    private var btnChangeLightTheme: CustomCardView? = null
    private var btnChangeDarkTheme : CustomCardView? = null

    private var blocker: View? = null
    private var checkBoxSystemTheme: View? = null
    private var checkBoxScheduleTheme: View? = null
    private var cardScheduleTimePicker: CardView? = null
    private var tvNightStartTime: TextView? = null
    private var tvNightEndTime: TextView? = null
    private var layoutContent: View? = null
    private var layoutThemeSelectionContent: View? = null

    private var imgLightPreview: RoundedImageView? = null
    private var tvLightPreviewName: TextView? = null
    private var imgDarkPreview: RoundedImageView? = null
    private var tvDarkPreviewName : TextView? = null

    /**
     * Lazy, so the prefs object and the theme list are only built on first use, which comes after
     * onCreate has started and a context exists.
     */
    private val themePrefs by lazy { KeyboardThemePrefs(this) }
    private val allThemes by lazy { KeyboardTheme.getAllThemes() }

    /**
     * These defaults only last until loadPersistedState overwrites them with the stored names; the
     * previews and the picker's current selection read these fields, not the prefs.
     */
    private var currentLightTheme: String = "Standard White"
    private var currentDarkTheme : String = "Standard Black"

    /**
     * Holds the drawer animation that is running, or null; keeping a single reference lets each
     * new expand or collapse cancel the previous one so two animators never fight over the card
     * height.
     */
    private var scheduleDrawerAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_auto_day_night)
        MyUtils.changeStatusAndNavigation(this)

        // Edge-to-edge lets content draw behind the status and navigation bars, so the root is
        // padded by the system bar insets to keep controls out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Order matters: views must be found before the banner and listeners use them, and the
        // stored theme names must be loaded before renderFullUI draws the previews from the
        // fields.
        initViews()
        setupBanner()
        loadPersistedState()
        setupListeners()
        renderFullUI(animateLists = false)
    }

    private fun initViews() {
        imgBack = findViewById(R.id.imgBack)
        switchAutoTheme = findViewById(R.id.switchAutoTheme)
        cardCustomThemeModes = findViewById(R.id.cardCustomThemeModes)
        cardSystemTheme = findViewById(R.id.cardSystemTheme)
        cardScheduleTheme = findViewById(R.id.cardScheduleTheme)
        cardNightStartTime = findViewById(R.id.cardNightStartTime)
        cardNightEndTime = findViewById(R.id.cardNightEndTime)
        btnChangeLightTheme = findViewById(R.id.btnChangeLightTheme)
        btnChangeDarkTheme  = findViewById(R.id.btnChangeDarkTheme)
        blocker = findViewById(R.id.blocker)

        checkBoxSystemTheme = findViewById(R.id.checkBoxSystemTheme)
        checkBoxScheduleTheme = findViewById(R.id.checkBoxScheduleTheme)
        cardScheduleTimePicker = findViewById(R.id.cardScheduleTimePicker)
        tvNightStartTime = findViewById(R.id.tvNightStartTime)
        tvNightEndTime = findViewById(R.id.tvNightEndTime)
        layoutContent = findViewById(R.id.layoutContent)
        layoutThemeSelectionContent = findViewById(R.id.layoutThemeSelectionContent)

        imgLightPreview = findViewById(R.id.imgLightPreview)
        tvLightPreviewName = findViewById(R.id.tvLightPreviewName)
        imgDarkPreview = findViewById(R.id.imgDarkPreview)
        tvDarkPreviewName  = findViewById(R.id.tvDarkPreviewName)
    }

    private fun loadPersistedState() {
        currentLightTheme = themePrefs.getLightTheme()
        currentDarkTheme  = themePrefs.getDarkTheme()
    }

    private fun setupListeners() {

        imgBack?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        cardCustomThemeModes?.setOnClickListener {

            // The switch has three paths: turning on always goes through the permission check,
            // turning off is direct when the keyboard is set and enabled, and the last branch
            // covers a stored "on" while the keyboard is not ready.
            val autoThemeEnabled = themePrefs.isAutoThemeEnabled()
            val keyboardReady = with(KeyboardPermiUtils) {
                keyboardIsSet() && keyboardIsEnabled()
            }


            /** AUTO THEME OFF - ENABLE THROUGH PERMISSION CHECK **/
            if (!autoThemeEnabled) {
                // Enabling is deferred to the callback, so prefs and UI only change if
                // checkAndExecute runs the block; the click handler returns at once either way.
                KeyboardPermiUtils.checkAndExecute(
                    this@AutoDayNightActivity,
                    "auto_day_night",
                    "enable_auto_theme",
                ) {
                    KeyboardApplication.addEventsWithParams(
                        this@AutoDayNightActivity,
                        "custom_appearance_toggle",
                        mapOf("item_name" to "auto_theme", "new_value" to "true")
                    )

                    themePrefs.setAutoThemeEnabled(true)
                    renderFullUI(animateLists = true)
                }
                return@setOnClickListener
            }
            /** KEYBOARD READY - TURN AUTO THEME OFF **/
            if (keyboardReady) {
                KeyboardApplication.addEventsWithParams(
                    this@AutoDayNightActivity,
                    "custom_appearance_toggle",
                    mapOf("item_name" to "auto_theme", "new_value" to "false")
                )

                themePrefs.setAutoThemeEnabled(false)
                renderFullUI(animateLists = true)
                return@setOnClickListener
            }
            /** JUST TOGGLE THE SWITCH **/
            val newState = !themePrefs.isAutoThemeEnabled()

            // At this point the stored value was true and the keyboard is not ready, so newState
            // works out to false and this branch turns the stored flag off.
            KeyboardApplication.addEventsWithParams(
                this@AutoDayNightActivity,
                "custom_appearance_toggle",
                mapOf("item_name" to "auto_theme", "new_value" to newState.toString())
            )

            themePrefs.setAutoThemeEnabled(newState)
            renderFullUI(animateLists = true)
        }

        cardSystemTheme?.setOnClickListener {

            KeyboardApplication.addEventsWithParams(
                this@AutoDayNightActivity,
                "select_theme_mode",
                mapOf("item_name" to "system")
            )

            setThemeMode("system")
        }
        cardScheduleTheme?.setOnClickListener {

            KeyboardApplication.addEventsWithParams(
                this@AutoDayNightActivity,
                "select_theme_mode",
                mapOf("item_name" to "schedule")
            )

            setThemeMode("schedule")
        }

        cardNightStartTime?.setOnClickListener {

            KeyboardApplication.addEventsWithParams(
                this@AutoDayNightActivity,
                "custom_theme_change",
                mapOf("action" to "night_start_time")
            )

            showTimePickerDialog(TimePickerMode.NIGHT_START)
        }
        cardNightEndTime?.setOnClickListener {

            KeyboardApplication.addEventsWithParams(
                this@AutoDayNightActivity,
                "custom_theme_change",
                mapOf("action" to "night_end_time")
            )

            showTimePickerDialog(TimePickerMode.NIGHT_END)
        }

        btnChangeLightTheme?.setOnClickListener {

            KeyboardApplication.addEventsWithParams(
                this@AutoDayNightActivity,
                "custom_theme_change",
                mapOf("action" to "change_light_theme")
            )

            openThemePicker(ThemePickerSheet.Mode.LIGHT)
        }
        btnChangeDarkTheme?.setOnClickListener {

            KeyboardApplication.addEventsWithParams(
                this@AutoDayNightActivity,
                "custom_theme_change",
                mapOf("action" to "change_dark_theme")
            )

            openThemePicker(ThemePickerSheet.Mode.DARK)
        }

        // Tapping the disabled area draws attention to the auto theme switch card
        blocker?.setOnClickListener { cardCustomThemeModes?.let { blinkView(it) } }
    }

    private fun renderFullUI(animateLists: Boolean) {

        val autoThemeEnabled = themePrefs.isAutoThemeEnabled()
        val keyboardReady = with(KeyboardPermiUtils) {
            keyboardIsSet() && keyboardIsEnabled()
        }
        // The switch only counts as on when both the stored flag is true and the keyboard is set
        // and enabled; with the flag true but the keyboard disabled, the switch renders off and
        // the section stays blocked at 40% alpha.
        val effectiveAutoTheme = autoThemeEnabled && keyboardReady

        switchAutoTheme?.isSelected    = effectiveAutoTheme
        cardCustomThemeModes?.isSelected = effectiveAutoTheme
        blocker?.visibility = if (effectiveAutoTheme) View.GONE else View.VISIBLE
        layoutThemeSelectionContent?.alpha = if (effectiveAutoTheme) 1f else 0.4f
        // The mode section is always redrawn without animation here, so on resume the drawer jumps
        // to its state instead of sliding.
        renderThemeModeSection(false)
        renderThemePreviewSection(animate = animateLists)
    }

    private fun openThemePicker(mode: ThemePickerSheet.Mode) {
        val currentThemeName = when (mode) {
            ThemePickerSheet.Mode.LIGHT -> currentLightTheme
            ThemePickerSheet.Mode.DARK -> currentDarkTheme
        }

        // The sheet receives the full theme list and the current name for the chosen mode; the
        // callback only touches the field and pref for that same mode, so picking a dark theme
        // never changes the light one.
        ThemePickerSheet.create(mode, allThemes, currentThemeName) { selectedTheme ->
            when (mode) {
                ThemePickerSheet.Mode.LIGHT -> {
                    currentLightTheme = selectedTheme.themeName
                    themePrefs.setLightTheme(selectedTheme.themeName)
                }
                ThemePickerSheet.Mode.DARK -> {
                    currentDarkTheme = selectedTheme.themeName
                    themePrefs.setDarkTheme(selectedTheme.themeName)
                }
            }

            themePrefs.setThemeNeedsReload()
            // Only the previews are redrawn, with the bounce, since the switch and mode section
            // are unaffected by a theme choice.
            renderThemePreviewSection(animate = true)

        }.show(supportFragmentManager, "theme_picker")
    }

    private fun renderThemePreviewSection(animate: Boolean) {
        renderSingleThemePreview(currentLightTheme, imgLightPreview, tvLightPreviewName, animate)
        renderSingleThemePreview(currentDarkTheme,  imgDarkPreview,  tvDarkPreviewName,  animate)
    }

    private fun renderSingleThemePreview(
        themeName: String,
        img: RoundedImageView?,
        tvName: TextView?,
        animate: Boolean
    ) {
        // A name not found in allThemes leaves the image and label as they were; no placeholder or
        // fallback name is shown.
        val model = findTheme(themeName) ?: return
        img?.let {
            Glide.with(this)
                .load(model.glideSource)
                .placeholder(R.drawable.place_holder)
                .into(it)

            if (animate) animatePreviewBounce(it)
        }
        tvName?.text = formatThemeName(model.themeName)
    }

    private fun animatePreviewBounce(view: View) {
        // Starts slightly shrunk and faded, then overshoots back to full size; with tension 1.1
        // the scale briefly passes 1 before settling over 340 ms.
        view.scaleX = 0.93f; view.scaleY = 0.93f; view.alpha = 0.65f
        view.animate().scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(BOUNCE_DURATION).setInterpolator(OvershootInterpolator(1.1f)).start()
    }


    private fun renderThemeModeSection(animate: Boolean) {

        val mode = themePrefs.getThemeMode()

        // Any stored mode other than "system" selects the schedule option, but the drawer below
        // only opens for exactly "schedule", so an unknown value ticks schedule with its time
        // picker hidden.
        checkBoxSystemTheme?.isSelected   = (mode == "system")
        checkBoxScheduleTheme?.isSelected = (mode != "system")

        cardSystemTheme?.let { card ->
            card.setCardBackgroundColor(
                if (mode == "system")
                    Color.parseColor("#F7F7FB")
                else
                    Color.WHITE
            )
        }

        cardScheduleTheme?.let { card ->
            card.setCardBackgroundColor(
                if (mode != "system")
                    Color.parseColor("#F7F7FB")
                else
                    Color.WHITE
            )
        }

        renderScheduleTimePicker(animate)
    }

    private fun renderScheduleTimePicker(animate: Boolean = false) {

        val mode = themePrefs.getThemeMode()
        val showTimePicker = (mode == "schedule")

        // The time labels are refreshed before the null check on the drawer, so they update even
        // when the drawer card is missing.
        tvNightStartTime?.text = formatTime(themePrefs.getNightStartHour(), themePrefs.getNightStartMinute())
        tvNightEndTime?.text = formatTime(themePrefs.getNightEndHour(), themePrefs.getNightEndMinute())

        val drawer = cardScheduleTimePicker ?: return

        if (animate) animateScheduleDrawer(drawer, showTimePicker)
        else applyScheduleDrawerStateImmediately(drawer, showTimePicker)
    }

    private fun animateScheduleDrawer(wrapper: CardView, expand: Boolean) {
        // The first child is what slides and fades; a drawer with no children animates itself
        // instead.
        val content = if (wrapper.childCount > 0) wrapper.getChildAt(0) else wrapper

        scheduleDrawerAnimator?.cancel()
        scheduleDrawerAnimator = null

        val measuredHeight = measureExpandedHeight(wrapper)
        // A drawer that is visible but not laid out yet reports height 0 and is treated as closed,
        // so expansion starts from 0.
        val isCurrentlyVisible = wrapper.visibility == View.VISIBLE && wrapper.height > 0
        val startHeight = if (isCurrentlyVisible) wrapper.height else 0
        val targetHeight = if (expand) measuredHeight else 0

        // Example: collapsing a drawer that is already gone gives 0 to 0, so the final hidden
        // state is applied with no animation.
        if (startHeight == targetHeight) {
            applyScheduleDrawerStateImmediately(wrapper, expand)
            return
        }

        val slideDistancePx = MyUtils.dpToPx(SLIDE_DISTANCE_DP, this).toFloat()

        if (expand) {
            wrapper.visibility = View.VISIBLE
            wrapper.alpha = 1f
            updateHeight(wrapper, startHeight)
            // Content is only reset to hidden and offset when opening from fully closed; an expand
            // that interrupts a collapse keeps the current alpha and offset so the motion
            // continues without a jump.
            content.alpha = if (startHeight == 0) 0f else content.alpha
            content.translationY = if (startHeight == 0) slideDistancePx else content.translationY
        }

        // Expand takes 320 ms with deceleration, collapse 240 ms with acceleration; each frame
        // sets the card's layout height to the animated value.
        val animator = ValueAnimator.ofInt(startHeight, targetHeight).apply {
            duration = if (expand) ANIMATE_EXPAND_DURATION else ANIMATE_COLLAPSE_DURATION
            interpolator = if (expand) DecelerateInterpolator() else AccelerateInterpolator()

            addUpdateListener { anim ->
                val fraction = anim.animatedFraction
                updateHeight(wrapper, anim.animatedValue as Int)

                // Expanding, content slides up from the slide distance to 0 while alpha rises from
                // 0.55 to 1, so from a hidden start it jumps to 0.55 on the first frame;
                // collapsing, it slides down and fades from 1 to 0.
                if (expand) {
                    content.translationY = slideDistancePx * (1f - fraction)
                    content.alpha = 0.55f + (fraction * 0.45f)
                } else {
                    content.translationY = slideDistancePx * fraction
                    content.alpha = 1f - fraction
                }
            }

            // Android calls onAnimationCancel before onAnimationEnd on a cancel, so the flag stops
            // an interrupted animation from snapping the drawer to its final state over the one
            // that replaced it.
            addListener(object : AnimatorListenerAdapter() {
                private var isCancelled = false
                override fun onAnimationStart(animation: Animator) { isCancelled = false }
                override fun onAnimationCancel(animation: Animator) { isCancelled = true }
                override fun onAnimationEnd(animation: Animator) {
                    // Cleared even on cancel; cancel runs these callbacks before the caller stores
                    // its next animator, so the new reference is not wiped.
                    scheduleDrawerAnimator = null
                    if (isCancelled) return
                    applyScheduleDrawerFinalState(wrapper, content, expand)
                }
            })
        }

        animator.start()
        scheduleDrawerAnimator = animator
    }

    /**
     * Shared end state for both paths: height goes back to WRAP_CONTENT so later content changes
     * resize the card, and visibility carries the open or closed state instead of a zero height.
     */
    private fun applyScheduleDrawerFinalState(wrapper: CardView, content: View, visible: Boolean) {
        updateHeight(wrapper, ViewGroup.LayoutParams.WRAP_CONTENT)
        wrapper.visibility = if (visible) View.VISIBLE else View.GONE
        wrapper.alpha = 1f
        content.alpha = 1f
        content.translationY = 0f
    }

    /**
     * Measures the height the drawer would need fully open by forcing a width and letting height
     * grow freely.
     */
    private fun measureExpandedHeight(target: View): Int {
        val parent = target.parent as? View

        // Own width first, then the parent's inner width, then the screen width
        val width = when {
            target.width > 0 -> target.width
            // Falls back to the parent's width minus its horizontal padding; the screen width is
            // the last resort before any layout pass has run.
            parent != null && parent.width > 0 -> parent.width - parent.paddingLeft - parent.paddingRight
            else -> target.resources.displayMetrics.widthPixels
        }
        // A negative width from large parent padding is clamped to 0 so the spec stays valid.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            if (width < 0) 0 else width,
            View.MeasureSpec.EXACTLY
        )
        // UNSPECIFIED lets the view report its natural content height, which becomes the
        // animation's target.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        target.measure(widthSpec, heightSpec)
        return target.measuredHeight
    }

    /**
     * Used by renderFullUI, the time dialog and a no-op animation; it cancels any running drawer
     * animation first so a later animation frame cannot overwrite the state set here.
     */
    private fun applyScheduleDrawerStateImmediately(wrapper: CardView, visible: Boolean) {
        scheduleDrawerAnimator?.cancel()
        scheduleDrawerAnimator = null

        val content = if (wrapper.childCount > 0) wrapper.getChildAt(0) else wrapper
        applyScheduleDrawerFinalState(wrapper, content, visible)
    }

    private fun updateHeight(target: View, height: Int) {
        // Reassigning layoutParams, not only mutating them, makes the view request a new layout so
        // the height change shows on the next frame.
        target.layoutParams = target.layoutParams.apply { this.height = height }
    }

    /**
     * Exact, case-sensitive name match; the first theme with that name wins if names repeat.
     */
    private fun findTheme(name: String): ThemeModel? = allThemes.firstOrNull { it.themeName == name }


    /**
     * Underscores become spaces and each word gets a capital first letter with the rest
     * lowercased, e.g. "STANDARD_WHITE" becomes "Standard White"; empty words from double spaces
     * are kept as-is.
     */
    private fun formatThemeName(raw: String): String =
        raw.replace("_", " ").lowercase(Locale.getDefault()).split(" ")
            .joinToString(" ") { if (it.isNotEmpty()) it[0].uppercaseChar() + it.substring(1) else it }

    /**
     * Converts a 24-hour time to a 12-hour label: 0:05 gives "12:05 AM", 12:30 gives "12:30 PM",
     * 13:00 gives "01:00 PM", with the hour zero-padded to two digits.
     */
    private fun formatTime(hour: Int, minute: Int): String {
        val isPM = hour >= 12

        val displayHour = when {
            hour == 0 -> 12      // 12 AM
            hour > 12 -> hour - 12
            else -> hour
        }

        val amPm = if (isPM) "PM" else "AM"

        return String.format(Locale.getDefault(), "%02d:%02d %s", displayHour, minute, amPm)
    }

    private fun setThemeMode(mode: String) {
        // The mode section animates here so the schedule drawer slides open or shut, unlike the
        // instant redraw in renderFullUI.
        themePrefs.setThemeMode(mode)
        renderThemeModeSection(animate = true)
        themePrefs.setThemeNeedsReload()
    }

    private fun setupBanner() {
        val bannerCard = findViewById<RelativeLayout>(R.id.cardBAnner)
        val admobView  = findViewById<FrameLayout>(R.id.admobBanner)
        ScreenIntentHandler.arrangeBanne(this, bannerCard, admobView, BannerSize.DP_100)
    }

    /**
     * Fades to 10% and back with REVERSE; repeatCount 4 gives five 150 ms passes, about 750 ms in
     * total, and without fillAfter the view returns to full opacity when the animation ends.
     */
    private fun blinkView(view: View) {
        val anim = AlphaAnimation(1f, 0.1f).apply {
            duration = BLINK_DURATION
            interpolator = LinearInterpolator()
            repeatCount  = BLINK_REPEAT_COUNT
            repeatMode   = Animation.REVERSE
        }
        view.startAnimation(anim)
    }

    enum class TimePickerMode { NIGHT_START, NIGHT_END }

    @SuppressLint("InflateParams")
    private fun showTimePickerDialog(mode: TimePickerMode) {
        // A plain Dialog with a transparent window background, so the inflated layout supplies its
        // own shape; width is 88% of the screen, e.g. 1080 px gives 950 px.
        val dialog = Dialog(this)
        val view   = layoutInflater.inflate(R.layout.dialog_custom_time, null)
        dialog.setContentView(view)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((resources.displayMetrics.widthPixels * DIALOG_WIDTH_RATIO).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val timePicker = view.findViewById<TimePicker>(R.id.simpleTimePicker)

        // The picker opens on the stored time for whichever end of the night window is being
        // edited.
        when (mode) {
            TimePickerMode.NIGHT_START -> {
                timePicker.hour   = themePrefs.getNightStartHour()
                timePicker.minute = themePrefs.getNightStartMinute()
            }
            TimePickerMode.NIGHT_END -> {
                timePicker.hour   = themePrefs.getNightEndHour()
                timePicker.minute = themePrefs.getNightEndMinute()
            }
        }

        view.findViewById<TextView>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        // Cancel discards the picker values; only OK writes the hour and minute, both to the same
        // end of the window.
        view.findViewById<TextView>(R.id.btnOk).setOnClickListener {
            val h = timePicker.hour
            val m = timePicker.minute
            when (mode) {
                TimePickerMode.NIGHT_START -> {
                    themePrefs.setNightStartHour(h)
                    themePrefs.setNightStartMinute(m)
                }
                TimePickerMode.NIGHT_END -> {
                    themePrefs.setNightEndHour(h)
                    themePrefs.setNightEndMinute(m)
                }
            }
            // Redrawn without animation, which also cancels any running drawer animation and
            // settles the drawer for the current mode.
            renderScheduleTimePicker()
            themePrefs.setThemeNeedsReload()
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The status and navigation bar styling is reapplied after a configuration change, such as
        // a switch between light and dark system mode, that is handled without recreating the
        // activity.
        MyUtils.changeStatusAndNavigation(this)
    }

    /**
     * Re-renders on every return to the screen so keyboard enablement changed elsewhere, for
     * example in system settings, is shown; on first launch this follows the render in onCreate.
     */
    override fun onResume() { super.onResume(); renderFullUI(animateLists = false) }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running drawer animation so its update listener does not keep resizing views
        // after the activity is gone.
        scheduleDrawerAnimator?.cancel()
        scheduleDrawerAnimator = null
    }

    /**
     * Durations are in milliseconds and the slide distance is in dp, converted to pixels when the
     * drawer animates.
     */
    private companion object {
        const val BLINK_REPEAT_COUNT      = 4
        const val BLINK_DURATION          = 150L
        const val BOUNCE_DURATION         = 340L
        const val ANIMATE_EXPAND_DURATION = 320L
        const val ANIMATE_COLLAPSE_DURATION = 240L
        const val SLIDE_DISTANCE_DP       = 14
        const val DIALOG_WIDTH_RATIO      = 0.88
        const val COLOR_SELECTED_BG       = "#F7F7FB"
    }
}
