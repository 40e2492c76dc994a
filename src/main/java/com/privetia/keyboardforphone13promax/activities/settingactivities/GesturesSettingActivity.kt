/*
 * Runs the keyboard's gesture settings screen. It reads stored preferences in onResume to set
 * toggles, value labels and Lottie previews, and it writes back to the same preferences when a row
 * is tapped or a dialog option is picked. Each change also reports a "gesture_item_tap" event
 * through KeyboardApplication.addEventsWithParams. Lottie playback is controlled in one place,
 * updateLottiePlayback, which runs again after resume, on scroll, when a composition loads and
 * after each UI update. isScreenResumed, set in onResume and cleared in onPause, stops callbacks
 * that arrive while paused from restarting any animation.
 */
package com.privetia.keyboardforphone13promax.activities.settingactivities

import android.app.Dialog
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.BaseActivity
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

/**
 * Activity để cấu hình các thiết lập cử chỉ cho bàn phím
 */
class GesturesSettingActivity : BaseActivity() {

    /**
     * The DELAY values are compared against the result of Settings.readKeyLongpressTimeout and
     * stored with putInt. The SWIPE strings are both passed to the UI update methods and stored as
     * preference strings.
     */
    companion object {
        // Lottie animation file names
        const val LOTTIE_HORIZONTAL_CURSOR = "swipe_horizontal_move_cursor.lottie"
        /**
         * updateHorizontalSwipeUI picks the cursor asset for SWIPE_MOVE_CURSOR and this asset for
         * every other type.
         */
        const val LOTTIE_HORIZONTAL_LANG = "swipe_horizontal_switch_language.lottie"

        // Key long press delay values (milliseconds)
        const val DELAY_SHORT = 200
        const val DELAY_MEDIUM = 300
        const val DELAY_LONG = 400
        /**
         * getDelayLabel also falls back to the 500 ms label for any timeout that matches none of
         * these four values.
         */
        const val DELAY_EXTRA_LONG = 500

        // Swipe type constants
        const val SWIPE_NONE = "none"
        /**
         * Only the vertical swipe treats SWIPE_NONE as "off". The horizontal swipe maps every
         * value except move-cursor to switch-language.
         */
        const val SWIPE_MOVE_CURSOR = "move_cursor"
        const val SWIPE_SWITCH_LANGUAGE = "switch_language"
    }

    /**
     * Every write goes through prefs?.edit. If prefs is still null, a tap only flips the on-screen
     * state and nothing is persisted.
     */
    private var prefs: SharedPreferences? = null

    // Layout containers
    private var layoutLongPressForNumberPad: LinearLayout? = null
    private var layoutHorizontalSwipe: LinearLayout? = null
    private var layoutVerticalSwipe: LinearLayout? = null
    private var layoutChangeInputMethod: LinearLayout? = null
    private var layoutDeleteSwipe: LinearLayout? = null
    private var layoutKeyLongPressDelay: LinearLayout? = null
    private var layoutGestureTyping: LinearLayout? = null

    // Toggles
    private var toggleLongPressForNumberPad: View? = null
    private var toggleVerticalSwipe: View? = null
    private var toggleChangeInputMethod: View? = null
    private var toggleDeleteSwipe: View? = null
    private var toggleGestureTyping: View? = null

    // Text displays
    private var txtHorizontalSwipeValue: TextView? = null
    private var txtKeyLongPressDelayValue: TextView? = null

    // Lottie animations
    private var lottieHorizontalSwipe: LottieAnimationView? = null
    private var lottieVerticalSwipe: LottieAnimationView? = null
    /**
     * Built with listOfNotNull, so a view missing from the layout is simply left out.
     * updateLottiePlayback and onPause act only on the views in this list.
     */
    private var lottieViews: List<LottieAnimationView> = emptyList()
    /**
     * Without this flag, a scroll or composition-load callback arriving after onPause could resume
     * an animation on a screen that is no longer in the foreground.
     */
    private var isScreenResumed = false
    /**
     * Starts as null, so the first updateHorizontalSwipeUI call always loads an asset. It is set
     * before the load is attempted, so after a failed load, later calls with the same type will
     * not retry.
     */
    private var currentHorizontalLottieName: String? = null
    /**
     * A single Rect is reused for every getLocalVisibleRect call, so frequent scroll events do not
     * allocate a new one each time.
     */
    private val lottieVisibleRect = Rect()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_gestures_setting)
        MyUtils.changeStatusAndNavigation(this)

        // Xử lý insets cho edge-to-edge
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { view, insets ->
            val bars = insets.getInsets(519)
            // The top inset goes to topBlurView instead of the root, so the header sits under the
            // status bar while the root only pads the sides and bottom. Returning insets without
            // consuming them lets child views receive them too.
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            findViewById<View>(R.id.topBlurView).setPadding(0, bars.top, 0, 0)
            insets
        }

        // Thiết lập header và nút back
        findViewById<View>(R.id.backBtn).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        KeyboardThemeUtils.applyPressEffect(findViewById<View>(R.id.backBtn))
        findViewById<TextView>(R.id.headerTitle).setText(R.string.gestures)

        // Khởi tạo SharedPreferences
        prefs = DeviceProtectedUtils.getSharedPreferences(this)

        // Khởi tạo các view
        layoutHorizontalSwipe = findViewById(R.id.layoutHorizontalSwipe)
        layoutVerticalSwipe = findViewById(R.id.layoutVerticalSwipe)
        txtHorizontalSwipeValue = findViewById(R.id.txtHorizontalSwipeValue)
        layoutChangeInputMethod = findViewById(R.id.layoutChangeInputMethod)
        layoutGestureTyping = findViewById(R.id.layoutGestureTyping)
        toggleChangeInputMethod = findViewById(R.id.toggleChangeInputMethod)
        toggleVerticalSwipe = findViewById(R.id.toggleVerticalSwipe)
        toggleGestureTyping = findViewById(R.id.toggleGestureTyping)
        layoutDeleteSwipe = findViewById(R.id.layoutDeleteSwipe)
        toggleDeleteSwipe = findViewById(R.id.toggleDeleteSwipe)
        layoutKeyLongPressDelay = findViewById(R.id.layoutKeyLongPressDelay)
        layoutLongPressForNumberPad = findViewById(R.id.layoutLongPressForNumberPad)
        txtKeyLongPressDelayValue = findViewById(R.id.txtKeyLongPressDelayValue)
        toggleLongPressForNumberPad = findViewById(R.id.toggleLongPressForNumberPad)

        lottieHorizontalSwipe = findViewById(R.id.lottieHorizontalSwipe)
        lottieVerticalSwipe = findViewById(R.id.lottieVerticalSwipe)
        // The horizontal and vertical views are also kept in their own fields because they need
        // individual handling. The other three only take part in the shared playback logic.
        lottieViews = listOfNotNull<LottieAnimationView>(
            lottieHorizontalSwipe,
            lottieVerticalSwipe,
            findViewById(R.id.lottieChangeInputMethod),
            findViewById(R.id.lottieDeleteSwipe),
            findViewById(R.id.lottieNumberPad)
        )
        // shouldPlay requires a loaded composition. Without this listener, an animation that
        // finishes loading after onResume's pass would stay paused until the next scroll.
        lottieViews.forEach { lottieView ->
            lottieView.addLottieOnCompositionLoadedListener { onLottieCompositionLoaded() }
        }
        // Any scroll re-checks which animations are actually on screen, so off-screen ones pause
        // and visible ones resume.
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                updateLottiePlayback()
            }
        )

        // Thiết lập listeners
        layoutHorizontalSwipe?.setSafeOnClickListener { handleHorizontalSwipeClick() }
        layoutVerticalSwipe?.setSafeOnClickListener { handleVerticalSwipeToggle() }
        layoutChangeInputMethod?.setSafeOnClickListener { handleChangeInputMethodToggle() }
        layoutDeleteSwipe?.setSafeOnClickListener { handleDeleteSwipeToggle() }
        layoutKeyLongPressDelay?.setSafeOnClickListener { handleKeyLongPressDelayClick() }
        layoutLongPressForNumberPad?.setSafeOnClickListener { handleLongPressNumberPadToggle() }
        layoutGestureTyping?.setSafeOnClickListener { handleGestureTypingToggle() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting to the decor view delays the bar styling until the new configuration has been
        // applied to the window.
        window.decorView.post {
            MyUtils.changeStatusAndNavigation(this)
        }
    }

    override fun onResume() {
        super.onResume()
        isScreenResumed = true
        // Covers the case where prefs is still null after onCreate, so the reads below have a
        // source.
        if (prefs == null) {
            prefs = DeviceProtectedUtils.getSharedPreferences(this)
        }

        // Cập nhật UI cho từng setting
        val horizontalSwipe = Settings.readHorizontalSpaceSwipe(prefs)
        // A stored value of 1 shows move-cursor; 0 or any other value shows switch-language.
        // Passing false skips the fade, so the preview is set at once when the screen comes back.
        updateHorizontalSwipeUI(
            if (horizontalSwipe == 1) 
                SWIPE_MOVE_CURSOR else 
                SWIPE_SWITCH_LANGUAGE,
            false
        )

        val verticalSwipe = Settings.readVerticalSpaceSwipe(prefs)
        // Example: 1 gives move-cursor, 2 gives switch-language, 0 gives none, which dims the
        // preview and turns the toggle off.
        updateVerticalSwipeUI(
            when (verticalSwipe) {
                1 -> SWIPE_MOVE_CURSOR
                2 -> SWIPE_SWITCH_LANGUAGE
                else -> SWIPE_NONE
            }
        )

        val keyLongpressTimeout = Settings.readKeyLongpressTimeout(prefs, resources)
        txtKeyLongPressDelayValue?.text = getDelayLabel(keyLongpressTimeout)

        // Cập nhật trạng thái toggles
        toggleLongPressForNumberPad?.isSelected = prefs?.getBoolean("long_press_symbols_for_numpad", true) == true
        toggleChangeInputMethod?.isSelected = prefs?.getBoolean("prefs_long_press_keyboard_to_change_lang", true) == true
        toggleDeleteSwipe?.isSelected = prefs?.getBoolean("delete_swipe", true) == true
        toggleGestureTyping?.isSelected = prefs?.getBoolean("gesture_input", true) == true

        // Posted so that layout has finished before isShown and getLocalVisibleRect are measured.
        // Measured synchronously in onResume, the views could still report stale bounds.
        window.decorView.post { updateLottiePlayback() }
    }

    override fun onPause() {
        super.onPause()
        isScreenResumed = false
        // Pauses instead of cancelling, so resumeAnimation later continues from the same frame.
        lottieViews.forEach { lottieView ->
            lottieView.pauseAnimation()
        }
    }

    /**
     * Xử lý toggle cho gesture typing
     */
    private fun handleGestureTypingToggle() {
        // All toggle handlers follow one order: flip the view, read its new state, report the
        // event, then persist. If the toggle view is missing, newState is false and false is
        // stored.
        toggleGestureTyping?.let { toggle ->
            toggle.isSelected = !toggle.isSelected
        }
        val newState = toggleGestureTyping?.isSelected == true
        KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "gesture_typing", "state" to if (newState) "enabled" else "disabled"))
        prefs?.edit { putBoolean("gesture_input", newState) }
    }

    /**
     * Xử lý toggle cho long press number pad
     */
    private fun handleLongPressNumberPadToggle() {
        toggleLongPressForNumberPad?.let { toggle ->
            toggle.isSelected = !toggle.isSelected
        }
        val newState = toggleLongPressForNumberPad?.isSelected == true
        KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "long_press_number_pad", "state" to if (newState) "enabled" else "disabled"))
        prefs?.edit {
            putBoolean("long_press_symbols_for_numpad", newState)
        }
    }

    /**
     * Xử lý toggle cho delete swipe
     */
    private fun handleDeleteSwipeToggle() {
        toggleDeleteSwipe?.let { toggle ->
            toggle.isSelected = !toggle.isSelected
        }
        val newState = toggleDeleteSwipe?.isSelected == true
        KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "delete_swipe", "state" to if (newState) "enabled" else "disabled"))
        prefs?.edit { putBoolean("delete_swipe", newState) }
    }

    /**
     * Xử lý click vào key long press delay
     */
    private fun handleKeyLongPressDelayClick() {
        val timeout = Settings.readKeyLongpressTimeout(prefs, resources)
        // Reports the timeout in effect before the dialog opens, for example "300ms". The chosen
        // value is reported separately by the dialog's click handlers.
        KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "key_long_press_delay", "state" to "${timeout}ms"))
        showKeyLongPressDelayDialog()
    }

    /**
     * Xử lý toggle cho change input method
     */
    private fun handleChangeInputMethodToggle() {
        toggleChangeInputMethod?.let { toggle ->
            toggle.isSelected = !toggle.isSelected
        }
        val newState = toggleChangeInputMethod?.isSelected == true
        KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "change_input_method", "state" to if (newState) "enabled" else "disabled"))
        prefs?.edit {
            putBoolean("prefs_long_press_keyboard_to_change_lang", newState)
        }
    }

    /**
     * Xử lý click vào horizontal swipe
     */
    private fun handleHorizontalSwipeClick() {
        val currentValue = Settings.readHorizontalSpaceSwipe(prefs)
        val state = if (currentValue == 1) 
            SWIPE_MOVE_CURSOR else 
            SWIPE_SWITCH_LANGUAGE
        // Like the timeout row, this reports the current setting. The newly picked option is
        // reported again in selectMoveCursorOption or selectSwitchLanguageOption.
        KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "horizontal_swipe", "state" to state))
        showSwipeOptionsDialog()
    }

    /**
     * Xử lý toggle cho vertical swipe
     */
    private fun handleVerticalSwipeToggle() {
        val current = Settings.readVerticalSpaceSwipe(prefs)
        // Only a stored 0 turns the swipe on, and it always turns on as switch-language. Any
        // non-zero value, including 1 (move-cursor), turns it off. Example: current 1 writes
        // "none"; current 0 writes "switch_language".
        val newValue = if (current == 0) 
            SWIPE_SWITCH_LANGUAGE 
        else 
            SWIPE_NONE
        prefs?.edit {
            putString("vertical_space_swipe", newValue)
        }
        KeyboardApplication.addEventsWithParams(
            this,
            "gesture_item_tap",
            mapOf("item_name" to "vertical_swipe", "state" to if (newValue != SWIPE_NONE) "enabled" else "disabled")
        )
        // The UI is updated from the string just written, not by reading the preference back.
        updateVerticalSwipeUI(newValue)
    }

    /**
     * Utility function to set OnClickListener with debounce.
     */
    private fun View.setSafeOnClickListener(block: () -> Unit) {
        setOnClickListener {
            // The timestamp is kept in each view's own tag, so the debounce is per row. A view
            // that was never clicked has no tag and reads as 0L, so its first click always passes.
            val lastClickTime = getTag(R.id.view_click_last_time) as? Long ?: 0L
            // Example: clicks at 5000 ms and 5060 ms give a gap of 60, which is under 100, so the
            // second click is dropped. A click at 5120 ms passes, because dropped clicks do not
            // update the stored time.
            if (SystemClock.elapsedRealtime() - lastClickTime < 100L) {
                return@setOnClickListener
            }
            setTag(R.id.view_click_last_time, SystemClock.elapsedRealtime())
            block()
        }
    }

    /**
     * Hiển thị dialog cho các tùy chọn swipe
     */
    private fun showSwipeOptionsDialog() {
        // Inflated with no parent, so the dialog's window applies the layout size set below.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_swipe_options, null)
        
        // Thiết lập title và subtitle
        val titleView = dialogView.findViewById<TextView>(R.id.tvDialogTitle)
        val subtitleView = dialogView.findViewById<TextView>(R.id.tvDialogSubtitle)
        
        titleView.text = getString(R.string.horizontal_swipe)
        subtitleView.text = getString(R.string.move_cursor_left_or_right)
        
        // Xử lý layout none
        dialogView.findViewById<RelativeLayout>(R.id.layoutNone)?.let { layout ->
            layout.visibility = View.GONE
        }
        
        // Thiết lập layout move cursor
        dialogView.findViewById<RelativeLayout>(R.id.layoutMoveCursor).visibility = View.VISIBLE
        
        // Xác định giá trị hiện tại
        val currentValue = Settings.readHorizontalSpaceSwipe(prefs)
        
        // Thiết lập layout switch language
        val layoutSwitchLanguage = dialogView.findViewById<RelativeLayout>(R.id.layoutSwitchLanguage)
        val moveCursorSelected = dialogView.findViewById<ImageView>(R.id.ivMoveCursorSelected)
        val switchLanguageSelected = dialogView.findViewById<ImageView>(R.id.ivSwitchLanguageSelected)
        
        // Hiển thị selected icon tương ứng với giá trị hiện tại
        when (currentValue) {
            1 -> {
                moveCursorSelected.visibility = View.VISIBLE
                switchLanguageSelected.visibility = View.GONE
            }
            else -> {
                moveCursorSelected.visibility = View.GONE
                switchLanguageSelected.visibility = View.VISIBLE
            }
        }
        
        val dialog = Dialog(this)
        dialog.setContentView(dialogView)
        // Full width with wrapped height, and a transparent window background so only the inflated
        // layout's own background shows.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        // Thiết lập click listeners
        dialogView.findViewById<RelativeLayout>(R.id.layoutMoveCursor).setOnClickListener {
            selectMoveCursorOption(dialog)
        }
        
        layoutSwitchLanguage.setOnClickListener {
            selectSwitchLanguageOption(dialog)
        }
        
        dialog.show()
    }

    /**
     * Chọn tùy chọn Move Cursor
     */
    private fun selectMoveCursorOption(dialog: Dialog) {
        // Both option handlers persist first, then report, then update the row with the fade
        // transition, and dismiss last.
        prefs?.edit { putString("horizontal_space_swipe", SWIPE_MOVE_CURSOR) }
        KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "horizontal_swipe", "state" to SWIPE_MOVE_CURSOR))
        updateHorizontalSwipeUI(SWIPE_MOVE_CURSOR)
        dialog.dismiss()
    }

    /**
     * Chọn tùy chọn Switch Language
     */
    private fun selectSwitchLanguageOption(dialog: Dialog) {
        prefs?.edit { putString("horizontal_space_swipe", SWIPE_SWITCH_LANGUAGE) }
        KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "horizontal_swipe", "state" to SWIPE_SWITCH_LANGUAGE))
        updateHorizontalSwipeUI(SWIPE_SWITCH_LANGUAGE)
        dialog.dismiss()
    }

    /**
     * Cập nhật UI cho horizontal swipe
     */
    private fun updateHorizontalSwipeUI(type: String, smoothTransition: Boolean = true) {
        // Any type other than SWIPE_MOVE_CURSOR is shown as switch-language.
        val isRight = type == SWIPE_MOVE_CURSOR
        
        // Cập nhật text hiển thị
        txtHorizontalSwipeValue?.text = getString(
            if (isRight) R.string.move_cursor else R.string.switch_language
        )
        
        // Cập nhật Lottie animation runtime
        val target = lottieHorizontalSwipe ?: return
        val targetLottieAsset = if (isRight) LOTTIE_HORIZONTAL_CURSOR else LOTTIE_HORIZONTAL_LANG
        // When the requested asset is already loaded, there is no reload or fade; playback is only
        // re-checked.
        if (currentHorizontalLottieName == targetLottieAsset) {
            updateLottiePlayback()
            return
        }
        currentHorizontalLottieName = targetLottieAsset

        // Fades out over 120 ms, swaps the asset, then fades back in over 160 ms in
        // animateLottieSwap. A detached view has nothing visible to fade, so it swaps directly.
        if (smoothTransition && target.isAttachedToWindow) {
            target.animate()
                .alpha(0f)
                .setDuration(120)
                .withEndAction {
                    animateLottieSwap(target, targetLottieAsset)
                }
                .start()
        } else {
            try {
                target.setAnimation(targetLottieAsset)
                target.progress = 0f
                // Resets alpha in case a fade started earlier left the view partly transparent.
                target.alpha = 1f
                updateLottiePlayback()
            } catch (e: Exception) {
                // Keep the current animation if the asset cannot be loaded
            }
        }
    }

    /**
     * Cập nhật UI cho vertical swipe
     */
    private fun updateVerticalSwipeUI(type: String) {
        // The toggle state is set before updateLottiePlayback runs. That method reads
        // toggleVerticalSwipe to decide whether the vertical preview may play, so turning the
        // setting off both dims the preview to 0.4 and pauses it.
        val isOff = type == SWIPE_NONE
        val isOn = !isOff
        
        // Cập nhật toggle
        toggleVerticalSwipe?.isSelected = isOn
        
        // Cập nhật Lottie animation opacity
        lottieVerticalSwipe?.animate()
            ?.alpha(if (isOn) 1f else 0.4f)
            ?.setDuration(150)
            ?.start()

        updateLottiePlayback()
    }

    /**
     * Lấy label hiển thị cho timeout
     */
    private fun getDelayLabel(delay: Int): String {
        // Example: 250 or 600 both show the 500 ms label, because only exact matches get their own
        // string.
        return getString(
            when (delay) {
                DELAY_SHORT -> R.string.long_press_delay_200ms
                DELAY_MEDIUM -> R.string.long_press_delay_300ms
                DELAY_LONG -> R.string.long_press_delay_400ms
                else -> R.string.long_press_delay_500ms
            }
        )
    }

    /**
     * Hiển thị dialog cho key long press delay
     */
    private fun showKeyLongPressDelayDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_key_long_press_delay, null)
        
        // Lấy các view trong dialog
        val layoutShort = dialogView.findViewById<RelativeLayout>(R.id.layoutShort)
        val layoutMedium = dialogView.findViewById<RelativeLayout>(R.id.layoutMedium)
        val layoutLong = dialogView.findViewById<RelativeLayout>(R.id.layoutLong)
        val layoutExtraLong = dialogView.findViewById<RelativeLayout>(R.id.layoutExtraLong)
        val ivShortSelected = dialogView.findViewById<ImageView>(R.id.ivShortSelected)
        val ivMediumSelected = dialogView.findViewById<ImageView>(R.id.ivMediumSelected)
        val ivLongSelected = dialogView.findViewById<ImageView>(R.id.ivLongSelected)
        val ivExtraLongSelected = dialogView.findViewById<ImageView>(R.id.ivExtraLongSelected)
        
        // Xác định giá trị hiện tại và hiển thị selected icon tương ứng
        val currentTimeout = Settings.readKeyLongpressTimeout(prefs, resources)
        // A timeout that matches none of the four values marks the medium (300 ms) option as
        // selected.
        when (currentTimeout) {
            DELAY_SHORT -> {
                ivShortSelected.visibility = View.VISIBLE
                ivMediumSelected.visibility = View.GONE
                ivLongSelected.visibility = View.GONE
                ivExtraLongSelected.visibility = View.GONE
            }
            DELAY_MEDIUM -> {
                ivShortSelected.visibility = View.GONE
                ivMediumSelected.visibility = View.VISIBLE
                ivLongSelected.visibility = View.GONE
                ivExtraLongSelected.visibility = View.GONE
            }
            DELAY_LONG -> {
                ivShortSelected.visibility = View.GONE
                ivMediumSelected.visibility = View.GONE
                ivLongSelected.visibility = View.VISIBLE
                ivExtraLongSelected.visibility = View.GONE
            }
            DELAY_EXTRA_LONG -> {
                ivShortSelected.visibility = View.GONE
                ivMediumSelected.visibility = View.GONE
                ivLongSelected.visibility = View.GONE
                ivExtraLongSelected.visibility = View.VISIBLE
            }
            else -> {
                ivShortSelected.visibility = View.GONE
                ivMediumSelected.visibility = View.VISIBLE
                ivLongSelected.visibility = View.GONE
                ivExtraLongSelected.visibility = View.GONE
            }
        }
        
        val dialog = Dialog(this)
        dialog.setContentView(dialogView)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        // Thiết lập click listeners
        layoutShort.setOnClickListener {
            ivShortSelected.visibility = View.VISIBLE
            ivMediumSelected.visibility = View.GONE
            ivLongSelected.visibility = View.GONE
            ivExtraLongSelected.visibility = View.GONE
            prefs?.edit { putInt("key_longpress_timeout", DELAY_SHORT) }
            txtKeyLongPressDelayValue?.text = getDelayLabel(DELAY_SHORT)
            KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "key_long_press_delay", "state" to "${DELAY_SHORT}ms"))
            dialog.dismiss()
        }
        
        layoutMedium.setOnClickListener {
            ivShortSelected.visibility = View.GONE
            ivMediumSelected.visibility = View.VISIBLE
            ivLongSelected.visibility = View.GONE
            ivExtraLongSelected.visibility = View.GONE
            prefs?.edit { putInt("key_longpress_timeout", DELAY_MEDIUM) }
            txtKeyLongPressDelayValue?.text = getDelayLabel(DELAY_MEDIUM)
            KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "key_long_press_delay", "state" to "${DELAY_MEDIUM}ms"))
            dialog.dismiss()
        }
        
        layoutLong.setOnClickListener {
            ivShortSelected.visibility = View.GONE
            ivMediumSelected.visibility = View.GONE
            ivLongSelected.visibility = View.VISIBLE
            ivExtraLongSelected.visibility = View.GONE
            prefs?.edit { putInt("key_longpress_timeout", DELAY_LONG) }
            txtKeyLongPressDelayValue?.text = getDelayLabel(DELAY_LONG)
            KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "key_long_press_delay", "state" to "${DELAY_LONG}ms"))
            dialog.dismiss()
        }
        
        layoutExtraLong.setOnClickListener {
            ivShortSelected.visibility = View.GONE
            ivMediumSelected.visibility = View.GONE
            ivLongSelected.visibility = View.GONE
            ivExtraLongSelected.visibility = View.VISIBLE
            prefs?.edit { putInt("key_longpress_timeout", DELAY_EXTRA_LONG) }
            txtKeyLongPressDelayValue?.text = getDelayLabel(DELAY_EXTRA_LONG)
            KeyboardApplication.addEventsWithParams(this, "gesture_item_tap", mapOf("item_name" to "key_long_press_delay", "state" to "${DELAY_EXTRA_LONG}ms"))
            dialog.dismiss()
        }
        
        dialog.show()
    }

    /**
     * Runs for every view in lottieViews. Re-checking all of them is harmless, since only views
     * whose play state changes are touched.
     */
    private fun onLottieCompositionLoaded() {
        updateLottiePlayback()
    }

    private fun animateLottieSwap(target: LottieAnimationView, targetAsset: String) {
        try {
            target.setAnimation(targetAsset)
            target.progress = 0f
            updateLottiePlayback()
        } catch (e: Exception) {
            // Keep the current animation if the asset cannot be loaded
        }
        // The fade-in runs even if setAnimation threw, so the view returns to full opacity showing
        // its previous animation instead of staying invisible.
        target.animate()
            .alpha(1f)
            .setDuration(160)
            .start()
    }

    private fun updateLottiePlayback() {
        // An animation plays only when all of these hold: the screen is resumed, its composition
        // is loaded, it is not the vertical preview while that toggle is off, it is shown, and
        // some part of it is on screen. getLocalVisibleRect returns false once the view is
        // scrolled fully out of the visible area.
        lottieViews.forEach { lottieView ->
            val shouldPlay = isScreenResumed &&
                lottieView.composition != null &&
                !(lottieView == lottieVerticalSwipe && toggleVerticalSwipe?.isSelected != true) &&
                lottieView.isShown &&
                lottieView.getLocalVisibleRect(lottieVisibleRect) // Only play if it is actually rendering on screen pixels

            if (shouldPlay) {
                // Only calls resume or pause when the state actually changes. resumeAnimation
                // continues from the current progress rather than restarting at frame zero.
                if (!lottieView.isAnimating) {
                    lottieView.resumeAnimation()
                }
            } else {
                if (lottieView.isAnimating) {
                    lottieView.pauseAnimation()
                }
            }
        }
    }
}
