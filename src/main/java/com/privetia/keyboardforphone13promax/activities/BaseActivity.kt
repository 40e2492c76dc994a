/*
 * Walks the user through turning on and selecting this app's keyboard (LatinIME), for every screen
 * that extends BaseActivity. performEnableTask opens the system input-method settings and starts a
 * 500 ms poll that waits for the keyboard to be enabled. showBottomSheetIfKeyboardNotSelected
 * shows a prompt and starts a second poll that waits for the keyboard to be both enabled and set.
 * When that is done, any pending action runs through KeyboardPermiUtils. onDestroy cancels both
 * polls, and the back-press callback is turned off briefly so the default back behaviour can run.
 */
package com.privetia.keyboardforphone13promax.activities

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.UpdateAppInUpdateManager

open class BaseActivity : AppCompatActivity() {
    /**
     * The single prompt sheet for this activity; it is set back to null on dismissal so the next
     * request builds a new one.
     */
    private var bottomSheetDialog: BottomSheetDialog?=null
    private var pollingEnableHandler: Handler?=null
    private var pollingEnableRunnable: Runnable? = null
    /**
     * Handler and runnable for the loop that waits until the keyboard is both enabled and set;
     * both loops are posted on the main looper.
     */
    var keyboardSetHandler: Handler?=null
    var keyboardSetRunnable: Runnable?=null

      /**
       * Delay in milliseconds between checks, used by both polling loops.
       */
      private val pollingInterval = 500L

    /**
     * Always enabled, so the dispatcher sends back presses to onBackPressCustom, which subclasses
     * may override.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() { onBackPressCustom() }
    }

    /**
     * Turns the callback off before dispatching, so the dispatcher falls through to the default
     * back handling instead of calling handleOnBackPressed again in an endless loop, then turns it
     * back on.
     */
    open fun onBackPressCustom() {
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }


    open fun onKeyboardSelected() {
        KeyboardPermiUtils.runPendingIfReady(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // lastRemoteCallTime lives in the companion object, so the throttle is shared by all
        // activities: remote config loads at most once per 240000 ms (4 * 60 * 1000), and other
        // launches only check for an update.
        val now = System.currentTimeMillis()
        if (now - lastRemoteCallTime >=FIVE_MINUTES) {
            lastRemoteCallTime = now
            MyUtils.preloadRemoteConfig(this)
        } else {MyUtils.checkForUpdateExist(this)}

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        // The in-app update check runs only when there is a network connection and the update
        // manager asks for a check on resume.
        if (MyUtils.checkConnectionNet(this))
        {
            if (UpdateAppInUpdateManager.shouldCheckOnResume()) {
                UpdateAppInUpdateManager.checkUpdateState(
                    this@BaseActivity
                )
            }
        }
    }
    /**
     * Same bypass as onBackPressCustom, but not open, so subclasses that override the custom
     * handler can still reach the default back behaviour.
     */
    fun performDefaultBack() {
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    companion object {
        private const val FIVE_MINUTES = 4 * 60 * 1000L
        /**
         * Elapsed-realtime stamp of the moment the poll saw the keyboard become enabled;
         * onresumeCheckIfSetKeyboardNeed reads it.
         */
        var backchecker:Long = 0L
        var lastRemoteCallTime = 0L
        private fun startGuideScreen(baseActivity: BaseActivity) {
            try {
                val intent = Intent(baseActivity, MyGuidLayoutScreen::class.java)
                baseActivity.startActivity(intent)
            } catch (_: Exception) { }
        }
        // Polls until the keyboard has been enabled in the system settings
        private fun pollEnableKeyboard(baseActivity: BaseActivity) {
            if (KeyboardPermiUtils.keyboardIsEnabled(baseActivity, false)) {
                KeyboardApplication.addEventsWithParams(
                    baseActivity, "system_permission",
                    mapOf("name" to "enable_keyboard", "status" to "granted")
                )
                // The stamp is taken before polling stops, so a screen resumed within 1500 ms can
                // still offer the selection sheet.
                backchecker= SystemClock.elapsedRealtime()
                OpenappViewManager.dontCallApopien = true
                // removeEnableRunable also sets the handler to null, so no later step can post
                // this runnable again.
                baseActivity.removeEnableRunable()
                // Enabled but not yet selected: PermissionActivity is brought forward with
                // CLEAR_TOP|SINGLE_TOP, which reuses an existing instance, and asked to check
                // selection.
                if (!KeyboardPermiUtils.keyboardIsSet(baseActivity, false)) {
                    val perm = Intent(baseActivity, PermissionActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("screen_name", "base_activity")
                        putExtra("action", "check_keyboard_set")
                    }
                    baseActivity.startActivity(perm)
                    return
                }
                // Enabled and already selected while on PermissionActivity: that screen has
                // nothing left to do, so it closes.
                if (baseActivity is PermissionActivity) {
                    baseActivity.finish()
                    return
                }
            } else {
                // Not enabled yet: the same runnable is posted again after pollingInterval; this
                // repeats until the keyboard is enabled or polling is removed.
                baseActivity.pollingEnableRunnable?.let { r ->
                    baseActivity.pollingEnableHandler?.postDelayed(r, baseActivity.pollingInterval)
                }
            }
        }
        private fun onSetupDone(permissionActivity: PermissionActivity) {
            try {
            permissionActivity.onKeyboardSelected() } catch (_: Exception) { }
        }

    }
    /**
     * Stops both loops so posted runnables do not keep running against a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeKeyboardSetRunnable()
        removeEnableRunable()
    }

    /**
     * Shows the sheet only if the keyboard is enabled but not selected, and only within 1500 ms of
     * the poll seeing it enabled. For example, with backchecker 10000 and elapsedRealtime 11200,
     * the gap of 1200 shows the sheet; at 12000 the gap of 2000 does nothing.
     */
    fun onresumeCheckIfSetKeyboardNeed(canCancel: Boolean=false) {
        try {
            if (!KeyboardPermiUtils.keyboardIsSet(this, false) &&
                SystemClock.elapsedRealtime()-backchecker <=1500L) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                if (imm != null && KeyboardPermiUtils.keyboardIsEnabled(this, false)) {
                    showBottomSheetIfKeyboardNotSelected(
                        canCancel,
                        "base_activity", "keyboard_not_set"
                    )
                    // Given canCancel, MainActivity.setKeyboardCheckeAtBack is set to true
                    // whenever the sheet is requested here.
                    if (canCancel){ MainActivity.setKeyboardCheckeAtBack = true }
                }
            }
        }
        catch (_: Exception) { }
    }
    /**
     * Starts the enable poll before leaving the app, so it is already running when the user
     * returns from settings.
     */
    fun performEnableTask() {
        try {
            initEnableKeyboardHandler()
            val imeId=ComponentName(packageName,LatinIME::class.java.name).flattenToShortString()
            OpenappViewManager.dontCallApopien = true
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val b = Bundle()
            // The IME id is passed under the settings fragment argument key twice: directly as an
            // extra and inside the show_fragment_args bundle.
            b.putString(":settings:fragment_args_key", imeId)
            intent.putExtra(":settings:fragment_args_key", imeId)
            intent.putExtra(":settings:show_fragment_args", b)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(intent)
        } catch (e: Exception) {
            // If no activity can open the input-method settings, the user sees a toast and polling
            // stays active.
            Toast.makeText(this, "App not found!", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        } }
    fun redirectToShowInputMethods() {
        Log.d("vbdjsbkjb", "showBottomSheetIfKeyboardNotSelected: 4")
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Already selected: the sheet is just dismissed. Enabled but not selected: the system
            // picker opens, and if it fails the flow falls back to the settings screen. Not
            // enabled: settings opens now and the guide screen is posted 500 ms later so it lands
            // on top.
            if (!KeyboardPermiUtils.keyboardIsSet(this, false)) {
            if (KeyboardPermiUtils.keyboardIsEnabled(this, false)  ) {
                try { imm.showInputMethodPicker() } catch (e: Exception) { Log.e("vbdjsbkjb","showInputMethodPicker failed",e)
                    try { bottomSheetDialog?.dismiss() } catch (_: Exception) { }
                    performEnableTask() } }
            else { Handler(Looper.getMainLooper()).postDelayed(
                    { startGuideScreen(this) }, 500) ;performEnableTask() }
            } else { try { bottomSheetDialog?.dismiss() } catch (_: Exception) { } }
        } catch (e: Exception) { Log.e("vbdjsbkjb","redirectToShowInputMethods failed",e) ; try { bottomSheetDialog?.dismiss() } catch (_: Exception) { } } }
    /**
     * Cancels any earlier runnable first, so repeated calls keep only one poll chain; the first
     * check runs after pollingInterval.
     */
    private fun initEnableKeyboardHandler() {
        try { val r=pollingEnableRunnable;if(r!=null){pollingEnableHandler?.removeCallbacks(r)} }
        catch (_: Exception) { }
        try {
            pollingEnableHandler = Handler(Looper.getMainLooper())
            pollingEnableRunnable = Runnable { pollEnableKeyboard(this) }
            pollingEnableHandler?.postDelayed(pollingEnableRunnable!!,pollingInterval)
        } catch (_: Exception) { } }
    private fun removeEnableRunable() {
        try { val r=pollingEnableRunnable;if(r!=null){pollingEnableHandler?.removeCallbacks(r)} ;pollingEnableHandler=null }
        catch (_: Exception) { } }
    /**
     * Restarts the loop from scratch. It checks every 500 ms and stops only once the keyboard is
     * both enabled and set, or when removeKeyboardSetRunnable is called.
     */
    fun initSetKeyboardHandler() {
        removeKeyboardSetRunnable()
        try {
            keyboardSetHandler = Handler(Looper.getMainLooper())
            keyboardSetRunnable = object : Runnable {
                override fun run() {
                    val keyboardEnabled= KeyboardPermiUtils.keyboardIsEnabled(this@BaseActivity, false)
                    val keyboardIsSet= KeyboardPermiUtils.keyboardIsSet(this@BaseActivity, false)
                    if (keyboardIsSet && keyboardEnabled) {
                        removeKeyboardSetRunnable()
                        handleKeyboardFullySetup()
                        return
                    }
                    // Posts itself again; the runnable is an object, not a lambda, so "this"
                    // refers to it.
                    keyboardSetHandler?.postDelayed(this, pollingInterval)
                }
            }
            keyboardSetHandler?.postDelayed(keyboardSetRunnable!!, pollingInterval)
        } catch (_: Exception) { }
    }
    fun removeKeyboardSetRunnable() {
        try {
            val r = keyboardSetRunnable; if (r != null) { keyboardSetHandler?.removeCallbacks(r) }
            keyboardSetHandler = null; } catch (_: Exception) { } }
    /**
     * Runs once from the set-keyboard loop: logs the grant, closes the prompt, then
     * PermissionActivity finishes through its setup-done path and other screens call
     * onKeyboardSelected.
     */
    private fun handleKeyboardFullySetup() {
        KeyboardApplication.addEventsWithParams(this, "system_permission",
            mapOf("name" to "switch_keyboard", "status" to "granted"))
        try { bottomSheetDialog?.takeIf { it.isShowing }?.dismiss(); bottomSheetDialog=null }
        catch (_: Exception) { }
        if (this is PermissionActivity) { showSetupDoneAndFinish { onSetupDone(this) } }
        else {  try { onKeyboardSelected() } catch (_: Exception) { } } }
    fun showBottomSheetIfKeyboardNotSelected(
        canCancel: Boolean = true, sourceScreen: String = "", sourceAction: String = "") {
        KeyboardApplication.addEventsWithParams(this, "system_permission",
            mapOf("name" to "switch_keyboard","screen_name" to sourceScreen, "action" to sourceAction))
        // The event is logged on every call, but the sheet is built only while the keyboard is not
        // selected.
        if (!KeyboardPermiUtils.keyboardIsSet(this, false)) {
            try {
                // A sheet that is already showing is kept, so the set-keyboard poll is not
                // restarted twice.
                if (bottomSheetDialog?.isShowing == true) return
                initSetKeyboardHandler()
                try { bottomSheetDialog?.takeIf { it.isShowing }?.dismiss() } catch (_: Exception) { }
                bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
                val view = layoutInflater.inflate(R.layout.switchkeyboard_dialog, null)
                val txtView = view.findViewById<TextView>(R.id.switchtext)
                val fulText = getString(R.string.switch_to_ios_keyboard_for_a_seamless_experience)
                val spannable = SpannableString(fulText)
                // Colours "#iOS Keyboard" black when the string resource contains it; if not,
                // indexOf gives -1 and the text is left unstyled.
                val start = fulText.indexOf("#iOS Keyboard");val end = start + "#iOS Keyboard".length
                if (start != -1) {
                    val color=getColor(R.color.black)
                    spannable.setSpan(ForegroundColorSpan(
                            color),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                txtView.text = spannable
                bottomSheetDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                bottomSheetDialog?.setContentView(view)
                bottomSheetDialog?.setCancelable(canCancel)
                // show is skipped while the activity is finishing; the click and dismiss listeners
                // are still attached to the built sheet.
                if (!isFinishing) { bottomSheetDialog?.show() }
                view.findViewById<LinearLayout>(R.id.btnswitch)
                    .setOnClickListener { onSwitchKeyboardClicked(this@BaseActivity, sourceScreen, sourceAction, it); }
                bottomSheetDialog?.setOnDismissListener {
                    onBottomSheetDismissed(this@BaseActivity, sourceScreen, sourceAction, it) }
            } catch (_: Exception) { } } }
    private fun onBottomSheetDismissed(baseActivity: BaseActivity, sourceScreen: String, sourceAction: String, dialog: DialogInterface) {
        val enabled = KeyboardPermiUtils.keyboardIsEnabled(baseActivity, false)
        val set = KeyboardPermiUtils.keyboardIsSet(baseActivity, false)
        // The dismissal is logged as granted or denied by selection alone, whether or not the
        // keyboard is enabled.
        val status = if (set) "granted" else "denied"
        KeyboardApplication.addEventsWithParams(baseActivity, "system_permission",
            mapOf("name" to "switch_keyboard", "screen_name" to sourceScreen, "action" to sourceAction, "status" to status))
        if (KeyboardPermiUtils.keyboardIsSet(baseActivity, false) &&
            KeyboardPermiUtils.keyboardIsEnabled(baseActivity, false)) {
            // The pending action runs only when the keyboard is both selected and enabled; it is
            // cleared in every case, so dismissing without finishing setup drops it.
            KeyboardPermiUtils.runPendingIfReady(baseActivity)}
        KeyboardPermiUtils.clearPendingAction()
        baseActivity.bottomSheetDialog = null
    }
    /**
     * Logs the tap with the same screen and action labels as the sheet, then starts the picker or
     * settings flow.
     */
    private fun onSwitchKeyboardClicked(bass: BaseActivity, sourceScreen: String, sourceAction: String, view: View) {
        KeyboardApplication.addEventsWithParams(bass, "system_permission",
            mapOf("name" to "switch_keyboard","screen_name" to sourceScreen, "action" to sourceAction))
        bass.redirectToShowInputMethods()
    }
}
