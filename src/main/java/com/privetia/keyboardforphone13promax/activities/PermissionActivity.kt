/*
 * Runs a two-step keyboard setup screen. The first card starts the enable step and the second
 * starts the switch step. onResume re-reads both states from KeyboardPermiUtils each time the
 * screen comes back into view. A tap stores its step in pendingPermissionName, so the next
 * onResume can log whether that step came back granted or denied and then redraw the cards through
 * refreshBothSwitches. When both states are true, showSetupDoneAndFinish plays the done animation
 * and backs out after a delay. trackFinalStatus sends the final status events once, from whichever
 * of success, back, the dialog's leave button or onDestroy happens first.
 */
package com.privetia.keyboardforphone13promax.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.myyandex.BannerSize
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

class PermissionActivity : BaseActivity() {
    /**
     * Both animations are loaded from the same resource in onCreate, but each is its own instance,
     * so cancelling or restarting one card's bounce does not affect the other.
     */
    var animation1: Animation? = null
    var animation2: Animation? = null
    /**
     * Comes from the "isFromSetup" extra. Only when it is true does a back press with setup
     * unfinished open the pending-setup dialog instead of leaving.
     */
    private var isFromSetupScreen = false
    /**
     * Holds the step name of the last action tapped, "enable_keyboard" or "switch_keyboard". The
     * next onResume logs its outcome once and clears it.
     */
    private var pendingPermissionName: String? = null
    /**
     * Kept so that a new pending dialog, a completed setup or onDestroy can dismiss the dialog
     * currently showing.
     */
    private var pendingSetupDialog: Dialog? = null
    /**
     * Stops showSetupDoneAndFinish from running twice, since onResume can fire again while its
     * delayed back is still pending. It also makes onBackPressCustom leave at once.
     */
    private var setupDoneShown = false
    /**
     * One-way latch for trackFinalStatus: only the first of success, cancel or destroy sends the
     * final events.
     */
    private var isStatusLogged = false
    /**
     * Analytics source, resolved once in onCreate from the intent extras and sent with the tap and
     * final-status events.
     */
    private var fromSource = "unknown"

    /**
     * These lazy lookups resolve on first access. That must happen after setContentView in
     * onCreate, because before it the views cannot be found and the non-null properties would
     * fail.
     */
    val enableBgLay: LinearLayout by lazy { findViewById(R.id.enable_bg_lay) }
    val imgSwitch1EnableKeyboard: LinearLayout by lazy { findViewById(R.id.imgSwitch1EnableKeyboard) }
    val imgSwitch2SetDefaultKeyboard: TextView by lazy { findViewById(R.id.imgSwitch2SetDefaultKeyboard) }
    val layoutSetupDone: LinearLayout by lazy { findViewById(R.id.layout_setup_done) }
    val txtSubTitlePermi: CustomTextView by lazy { findViewById(R.id.txtSubTitlePermi) }
    val txtTitlePermission: CustomTextView by lazy { findViewById(R.id.txtTitlePermission) }
    val viewTick1: View by lazy { findViewById(R.id.viewTick1) }
    val stepTextName: CustomTextView by lazy { findViewById(R.id.stepTextName) }

    /**
     * Pads the root view by the system bar insets so content clears the bars under edge-to-edge.
     * The insets are returned unchanged so child views still receive them.
     */
    private fun applyWindowInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    /**
     * Sets the decor view's system UI visibility flags. Any exception is swallowed so the screen
     * still opens.
     */
    private fun showCustomUI() {
        try {
            val decorView = window.decorView
            decorView.systemUiVisibility = 8448
        } catch (_: Exception) {
        }
    }

    /**
     * Runs on first show and again each time the user returns from the setup screens opened by the
     * cards, so this is where progress is detected. Both states are read once here and reused for
     * logging and for drawing.
     */
    override fun onResume() {
        super.onResume()
        ShivaUtil.setLocaleLanguage(this)
        val keyboardEnabled = KeyboardPermiUtils.keyboardIsEnabled(this, false)
        val keyboardSet = KeyboardPermiUtils.keyboardIsSet(this, false)

        pendingPermissionName?.let {
            // The result is judged by the state that matches the tapped step: enable taps by
            // keyboardEnabled, switch taps by keyboardSet. Any other name logs as denied.
            val result = when (it) {
                "enable_keyboard" -> keyboardEnabled
                "switch_keyboard" -> keyboardSet
                else -> false
            }
            KeyboardApplication.addEventsWithParams(
                this, "permission_screen",
                mapOf("name" to it, "status" to if (result) "granted" else "denied")
            )
            // Cleared so a later resume with no new tap does not log the same step again.
            pendingPermissionName = null
        }

        // For example, if the keyboard is enabled and also chosen when the user comes back, the
        // done flow runs. If it is enabled but not chosen, step 2 is drawn. If it is not enabled,
        // step 1 is drawn.
        if (keyboardEnabled && keyboardSet) {
            dismissPendingSetupDialog()
            showSetupDoneAndFinish()
        } else {
            refreshBothSwitches(keyboardEnabled)
        }
    }

    /**
     * Draws one of two states from a single flag. With false, card 1 becomes the active, bouncing
     * step 1 and card 2 is disabled. With true, card 1 is marked completed with its tick and card
     * 2 becomes the active step 2. It never looks at whether the keyboard is set, so callers
     * handle the both-done case before calling it. Exceptions are swallowed, leaving the previous
     * state on screen.
     */
    private fun refreshBothSwitches(isenabled: Boolean) {
        try {
            if (!isenabled) {
                // Clearing first makes startAnimation replay the bounce from its start on every
                // refresh.
                imgSwitch1EnableKeyboard.clearAnimation()
                imgSwitch1EnableKeyboard.startAnimation(animation1)
                imgSwitch1EnableKeyboard.setBackgroundResource(R.drawable.bg_rounded_selected)
                imgSwitch1EnableKeyboard.isEnabled = true
                stepTextName.setResId(R.string.step_1)
                txtTitlePermission.setResId(R.string.enable_ios_keyboard)
                txtSubTitlePermi.setResId(R.string.allow_this_app_to_access)
                imgSwitch2SetDefaultKeyboard.clearAnimation()
                imgSwitch2SetDefaultKeyboard.setBackgroundResource(R.drawable.bg_rounded_unselected)
                imgSwitch2SetDefaultKeyboard.isEnabled = false
                viewTick1.visibility = View.GONE
            } else {
                imgSwitch2SetDefaultKeyboard.clearAnimation()
                imgSwitch2SetDefaultKeyboard.startAnimation(animation2)
                imgSwitch2SetDefaultKeyboard.setBackgroundResource(R.drawable.bg_rounded_selected)
                imgSwitch2SetDefaultKeyboard.isEnabled = true
                stepTextName.setResId(R.string.step_2)
                txtTitlePermission.setResId(R.string.switch_to_ios_keyboard)
                txtSubTitlePermi.setResId(R.string.switch_to_ios_keyboard_desc)
                imgSwitch1EnableKeyboard.clearAnimation()
                imgSwitch1EnableKeyboard.setBackgroundResource(R.drawable.bg_rounded_completed)
                imgSwitch1EnableKeyboard.isEnabled = false
                viewTick1.visibility = View.VISIBLE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The locale is applied before super.onCreate here and again in onResume, so both creation and
     * each return go through ShivaUtil.setLocaleLanguage.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ShivaUtil.setLocaleLanguage(this)
        super.onCreate(savedInstanceState)
        showCustomUI()
        enableEdgeToEdge()
        setContentView(R.layout.activity_permission)

        MyUtils.changeStatusAndNavigation(this)
        // R.id.main is the root that applyWindowInsetsPadding pads.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), ::applyWindowInsetsPadding)

        // Handle intent
        isFromSetupScreen = intent?.getBooleanExtra("isFromSetup", false) == true
        // Source priority: a non-empty "screen_name" extra, then the "source" extra, then
        // "onboarding_setup" if opened from setup, else "direct_open". For example, with no
        // screen_name, no source and isFromSetup true, the result is "onboarding_setup". The view
        // event below sends screenName itself, which can be empty, not fromSource.
        val screenName = intent?.getStringExtra("screen_name").orEmpty()
        intent?.getStringExtra("action")
        fromSource = if (screenName.isNotEmpty()) screenName
        else intent?.getStringExtra("source") ?: if (isFromSetupScreen) "onboarding_setup" else "direct_open"
        KeyboardApplication.addEventsWithParams(this, "permission_screen_view", mapOf("source" to screenName))

        // Setup animations
        animation1 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim)
        animation2 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim)

        // Apply press effect
        KeyboardThemeUtils.applyPressEffect(imgSwitch1EnableKeyboard)
        KeyboardThemeUtils.applyPressEffect(imgSwitch2SetDefaultKeyboard)

        ScreenIntentHandler.arrangeBanne(this,findViewById<RelativeLayout>(R.id.cardBAnner),findViewById<FrameLayout>(R.id.admobBanner),
            BannerSize.DP_100)


        // Both states are checked again at tap time rather than trusting what is drawn. If both
        // are done, it just goes back. Otherwise it redraws, and only when the keyboard is not
        // enabled does it record the pending step, call performEnableTask right away and schedule
        // MyGuidLayoutScreen for 500 ms later. That launch is skipped if the activity is finishing
        // or destroyed by then. A tap when the keyboard is already enabled only redraws.
        imgSwitch1EnableKeyboard.setOnClickListener {
            val screenName1 = fromSource
            KeyboardApplication.addEventsWithParams(this, "system_permission", mapOf("name" to "enable_keyboard", "screen_name" to screenName1))
            val isEnabled = KeyboardPermiUtils.keyboardIsEnabled(this, false)
            val isSet = KeyboardPermiUtils.keyboardIsSet(this, false)
            if (isEnabled && isSet) {
                onBackPressedDispatcher.onBackPressed()
            } else {
                refreshBothSwitches(isEnabled)
                if (!isEnabled) {
                    pendingPermissionName = "enable_keyboard"
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isActivityAlive()) {
                            try {
                                startActivity(Intent(this, MyGuidLayoutScreen::class.java))
                            } catch (_: Exception) {
                            }
                        }
                    }, 500L)
                    try { performEnableTask() } catch (_: Exception) {}
                }
            }
        }

        // Same tap-time check as the first card. Only when the keyboard is not set does it record
        // "switch_keyboard" and call initSetKeyboardHandler, then redirectToShowInputMethods, in
        // that order. This analytics event uses the key "source" where the first card uses
        // "screen_name".
        imgSwitch2SetDefaultKeyboard.setOnClickListener {
            val screenName2 = fromSource
            KeyboardApplication.addEventsWithParams(this, "system_permission", mapOf("name" to "switch_keyboard", "source" to screenName2))
            val isEnabled = KeyboardPermiUtils.keyboardIsEnabled(this, false)
            val isSet = KeyboardPermiUtils.keyboardIsSet(this, false)
            if (isEnabled && isSet) {
                onBackPressedDispatcher.onBackPressed()
            } else {
                refreshBothSwitches(isEnabled)
                if (!isSet) {
                    pendingPermissionName = "switch_keyboard"
                    initSetKeyboardHandler()
                    redirectToShowInputMethods()
                }
            }
        }

        // Privacy dialog
        try {
            // Shown on each creation until the user taps btnGotIt. The close button dismisses it
            // without storing the flag, so it returns next time. setCancelable(false) means back
            // cannot dismiss it.
            if (!SharedPref(this).isDataPrivacyDialogShowed()) {
                KeyboardApplication.addEventsWithParams(
                    this, "privacy_dialog_shown", mapOf("screen_name" to "permission")
                )
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_data_privcay)
                dialog.setCancelable(false)

                dialog.findViewById<TextView>(R.id.tvPrivacyMessage).text =
                    Html.fromHtml(getString(R.string.privacy_message), Html.FROM_HTML_MODE_LEGACY)

                dialog.findViewById<TextView>(R.id.tvPrivacyPolicy).apply {
                    text = getString(R.string.privacy_policy)
                    paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener {
                        KeyboardApplication.addEventsWithParams(
                            this@PermissionActivity, "privacy_dialog_tap",
                            mapOf("item_name" to "privacy_policy", "screen_name" to "permission")
                        )
                        try {
                            // A null or empty URL shows the unable_to_open toast instead of
                            // launching anything.
                            val url = KeyboardApplication.getPrivacyPolicy()
                            if (!url.isNullOrEmpty()) {
                                val intent = Intent("android.intent.action.VIEW", Uri.parse(url)).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // The first attempt pins the intent to one browser package. On
                                    // ActivityNotFoundException the package is cleared so any app
                                    // that handles VIEW for the URL can open it. Any other
                                    // failure, including a second ActivityNotFoundException, ends
                                    // in the toast.
                                    setPackage("com.android.chrome")
                                }
                                // Fall back to any browser when Chrome is not installed
                                try { startActivity(intent) }
                                catch (_: ActivityNotFoundException) {
                                    intent.setPackage(null)
                                    startActivity(intent)
                                }
                            } else Toast.makeText(this@PermissionActivity, getString(R.string.unable_to_open), Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            Toast.makeText(this@PermissionActivity, getString(R.string.unable_to_open), Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                dialog.window?.apply {
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    // A transparent window background lets the layout's own shape show. The 0.82
                    // dim darkens most of the screen behind it.
                    setBackgroundDrawable(ColorDrawable(0))
                    val params = attributes
                    params.gravity = Gravity.CENTER
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setDimAmount(0.82f)
                    attributes = params
                }

                dialog.findViewById<View>(R.id.btnGotIt).setOnClickListener {
                    KeyboardApplication.addEventsWithParams(
                        this@PermissionActivity, "privacy_dialog_tap",
                        mapOf("item_name" to "understand", "screen_name" to "permission")
                    )
                    // This is the only normal path that stores the shown flag.
                    SharedPref(this).setDataPrivacyDialogShowed()
                    dialog.dismiss()
                }
                dialog.findViewById<View>(R.id.btnCloseDialog).setOnClickListener {
                    dialog.dismiss()
                    KeyboardApplication.addEventsWithParams(
                        this@PermissionActivity, "privacy_dialog_tap",
                        mapOf("item_name" to "close", "screen_name" to "permission")
                    )
                }
                dialog.show()
            }
        } catch (_: Exception) {
            // If building or showing the dialog throws, the flag is stored anyway, so a failing
            // dialog is not retried on every creation.
            SharedPref(this).setDataPrivacyDialogShowed()
        }
    }

    /**
     * Guards delayed callbacks so they do nothing once the activity is finishing or destroyed.
     */
    private fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    /**
     * Clears the reference even when the dialog was already hidden, so a stale dialog is not held.
     */
    private fun dismissPendingSetupDialog() {
        try {
            val dialog = pendingSetupDialog
            if (dialog != null && dialog.isShowing) DialogUtils.safeDismiss(dialog)
            pendingSetupDialog = null
        } catch (_: Exception) {}
    }

    /**
     * Once the done state is shown, back leaves at once, opening MainActivity first when this
     * activity is the task root. Otherwise, presses within 3000 ms of backchecker are ignored.
     * When opened from setup with a step unfinished, the pending dialog opens and nothing is
     * logged. In every other case "cancelled" is logged before leaving.
     */
    override fun onBackPressCustom() {
        if (setupDoneShown) {
            if (isTaskRoot) startActivity(Intent(this, MainActivity::class.java))
            finish(); return
        }
        val now = SystemClock.elapsedRealtime()
        // For example, with presses at 10000 and 11500 ms, the second is ignored and does not move
        // the stamp. A press at 13100 ms passes and becomes the new stamp.
        if (now - backchecker < 3000) return
        backchecker = now

        val keyboardEnabled = KeyboardPermiUtils.keyboardIsEnabled(this, false)
        val keyboardSet = KeyboardPermiUtils.keyboardIsSet(this, false)
        if (isFromSetupScreen && (!keyboardEnabled || !keyboardSet)) {
            showPendingSetupDialog(keyboardEnabled); return
        }
        trackFinalStatus("cancelled")
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else super.onBackPressCustom()
    }

    /**
     * Fills one layout with the texts for whichever step is missing: enable texts when the flag is
     * false, switch texts otherwise. The hint text is the same in both cases. Back can cancel the
     * dialog but an outside tap cannot. The view lookups are used through ?. so a missing view
     * skips its text or listener instead of throwing.
     */
    private fun showPendingSetupDialog(isKeyboardEnabled: Boolean) {
        if (!isActivityAlive()) return
        dismissPendingSetupDialog()
        try {
            val dialog = Dialog(this).apply {
                setContentView(R.layout.dialog_pending_setup)
                window?.apply {
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    setBackgroundDrawable(ColorDrawable(0))
                    // The dim flag is cleared and added again, then set to 0.5 over the
                    // full-screen transparent window.
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setDimAmount(0.5f)
                }
                setCancelable(true)
                setCanceledOnTouchOutside(false)
            }

            val btnTop = dialog.findViewById<CustomCardView>(R.id.btnTop)
            val btnBottom = dialog.findViewById<CustomCardView>(R.id.btnBottom)
            val iconClose = dialog.findViewById<ImageView>(R.id.iconCloseDialog)
            val tvTopBtn = dialog.findViewById<CustomTextView>(R.id.tvTopBtn)
            val tvTitle = dialog.findViewById<CustomTextView>(R.id.tvDialogTitle)
            val tvSubtitle = dialog.findViewById<CustomTextView>(R.id.tvDialogSubtitle)
            val tvHint = dialog.findViewById<CustomTextView>(R.id.tvHintMessage)

            if (!isKeyboardEnabled) {
                tvTopBtn?.text = getString(R.string.enable_keyboard)
                tvTitle?.text = getString(R.string.setup_your_keyboard)
                tvSubtitle?.text = getString(R.string.setup_keyboard_description)
                tvHint?.text = getString(R.string.enable_our_keyboard_to_apply_os_theme_and_start_using_it)
            } else {
                tvTopBtn?.text = getString(R.string.switch_keyboard)
                tvTitle?.text = getString(R.string.switch_to_ios_keyboard)
                tvSubtitle?.text = getString(R.string.switch_to_ios_keyboard_desc)
                tvHint?.text = getString(R.string.enable_our_keyboard_to_apply_os_theme_and_start_using_it)
            }

            val stepName = if (!isKeyboardEnabled) "enable_keyboard" else "switch_keyboard"
            KeyboardApplication.addEventsWithParams(this, "pending_setup_dialog_shown", mapOf("pending_step" to stepName))

            iconClose?.setOnClickListener {
                KeyboardApplication.addEventsWithParams(this, "pending_setup_dialog_tap", mapOf("item_name" to "close"))
                DialogUtils.safeDismiss(dialog)
            }

            // The top button dismisses the dialog, then repeats the card logic for the missing
            // step, setting pendingPermissionName so the next onResume logs the outcome.
            btnTop?.setOnClickListener {
                DialogUtils.safeDismiss(dialog)
                if (!isKeyboardEnabled) {
                    KeyboardApplication.addEventsWithParams(this, "pending_setup_dialog_tap", mapOf("item_name" to "enable_keyboard"))
                    pendingPermissionName = "enable_keyboard"
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isActivityAlive()) {
                            try { startActivity(Intent(this, MyGuidLayoutScreen::class.java)) } catch (_: Exception) {}
                        }
                    }, 500L)
                    try { performEnableTask() } catch (_: Exception) {}
                } else {
                    KeyboardApplication.addEventsWithParams(this, "pending_setup_dialog_tap", mapOf("item_name" to "switch_keyboard"))
                    pendingPermissionName = "switch_keyboard"
                    try {
                        initSetKeyboardHandler()
                        redirectToShowInputMethods()
                    } catch (_: Exception) {}
                }
            }

            // "cancelled_by_dialog" is logged before the callback, so the final status goes out
            // even if showChangeActionIntent never calls back. MainActivity opens from the
            // callback only while the activity is still alive.
            btnBottom?.setOnClickListener {
                KeyboardApplication.addEventsWithParams(this, "pending_setup_dialog_tap", mapOf("item_name" to "leave_without_setup"))
                trackFinalStatus("cancelled_by_dialog")
                DialogUtils.safeDismiss(dialog)
                ScreenIntentHandler.showChangeActionIntent(this, false) {
                    if (!isFinishing && !isDestroyed) {
                        startActivity(Intent(this@PermissionActivity, MainActivity::class.java))
                        finish()
                    }
                }
            }

            // Stored before show so dismissPendingSetupDialog can reach the dialog from any later
            // path.
            pendingSetupDialog = dialog
            dialog.show()
        } catch (_: Exception) {}
    }

    /**
     * Runs at most once and logs success first. The steps panel fades out over 250 ms, is hidden,
     * and then has its alpha restored to 1. Card 2 becomes an all-caps Continue button that fades
     * from 0.5 to 1 over 180 ms, while the done layout fades in over 350 ms. After 2500 ms, unless
     * the activity is finishing or destroyed, onFinished runs and then back is dispatched.
     */
    fun showSetupDoneAndFinish(onFinished: (() -> Unit)? = null) {
        if (setupDoneShown) return
        setupDoneShown = true
        trackFinalStatus("success")
        // Cancelling both animations and clearing them from the cards stops the bounce before the
        // done state appears.
        animation1?.cancel()
        animation2?.cancel()
        imgSwitch1EnableKeyboard.clearAnimation()
        imgSwitch2SetDefaultKeyboard.clearAnimation()
        layoutSetupDone.alpha = 0f
        layoutSetupDone.visibility = View.VISIBLE
        enableBgLay.animate().alpha(0f).setDuration(250).withEndAction {
            enableBgLay.visibility = View.INVISIBLE
            enableBgLay.alpha = 1f
        }.start()
        imgSwitch2SetDefaultKeyboard.apply {
            isAllCaps = true
            text = getString(R.string._continue)
            isEnabled = true
            alpha = 0.5f
            animate().alpha(1f).setDuration(180).start()
        }
        layoutSetupDone.animate().alpha(1f).setDuration(350).start()
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing && !isDestroyed) {
                onFinished?.invoke()
                onBackPressedDispatcher.onBackPressed()
            }
        }, 2500L)
    }

    /**
     * Events are built from the states read at call time. The status argument only reaches the
     * latch. An enabled keyboard adds one granted event. Then exactly one event is sent for the
     * set state: granted under "switch_keyboard", or denied under the enable event's name. For
     * example, enabled but not set sends two events, granted and denied. Neither enabled nor set
     * sends only the denied one.
     */
    private fun trackFinalStatus(status: String) {
        if (isStatusLogged) return
        isStatusLogged = true

        val keyboardEnabled = KeyboardPermiUtils.keyboardIsEnabled(this, false)
        val keyboardSet = KeyboardPermiUtils.keyboardIsSet(this, false)

        if (keyboardEnabled) {
            KeyboardApplication.addEventsWithParams(
                this,
                "permission_final_status",
                mapOf(
                    "name" to "enable_keybaord",
                    "source" to fromSource,
                    "status" to "granted"
                )
            )
        }

        if (keyboardSet) {
            KeyboardApplication.addEventsWithParams(
                this,
                "permission_final_status",
                mapOf(
                    "name" to "switch_keyboard",
                    "source" to fromSource,
                    "status" to "granted"
                )
            )
        } else {
            KeyboardApplication.addEventsWithParams(
                this,
                "permission_final_status",
                mapOf(
                    "name" to "enable_keybaord",
                    "source" to fromSource,
                    "status" to "denied"
                )
            )
        }
    }

    /**
     * "cancelled" is logged only if no earlier path has logged. The pending dialog is dismissed
     * before super.onDestroy, so no dialog window outlives the activity.
     */
    override fun onDestroy() {
        trackFinalStatus("cancelled")
        dismissPendingSetupDialog()
        super.onDestroy()
    }
}
