/*
 * Runs an action only once this app's keyboard is both enabled and chosen as the default input
 * method; otherwise it opens PermissionActivity or a bottom sheet and parks the action in
 * pendingAction. runPendingIfReady later runs the parked action when both checks pass. The check
 * functions clear pendingAction by default, and runPendingIfReady passes false to keep it.
 */
package com.privetia.keyboardforphone13promax.utilClass

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.privetia.keyboardforphone13promax.activities.BaseActivity
import com.privetia.keyboardforphone13promax.activities.PermissionActivity
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME

object KeyboardPermiUtils {


    /**
     * One slot for the whole process: a later deferred action replaces an earlier one.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Any exception from the action is swallowed, so a failing action neither crashes nor reports.
     */
    private fun runSafe(
        action: () -> Unit
    ) {
        try {
            action()
        } catch (_: Exception) {
        }
    }

    fun BaseActivity.checkAndExecute(screenName: String, optionName: String, action: () -> Unit) {


        // This call clears pendingAction first, so the assignment below must come after it.
        if (!keyboardIsEnabled()) {
            startActivity(
                Intent(
                    this,
                    PermissionActivity::class.java
                ).putExtra("screen_name", screenName).putExtra("action", optionName)
            )
            pendingAction = action
            return
        }

        if (!keyboardIsSet()) {
            showBottomSheetIfKeyboardNotSelected(true, screenName, optionName)
            pendingAction = action
            return
        }

        // Both checks passed, so any earlier parked action is dropped and only this one runs.
        pendingAction = null
        runSafe(action)
    }

    // Callers also pass the activity as the first argument; these forward to the extensions.
    @JvmName("checkAndExecuteFor")
    fun checkAndExecute(activity: BaseActivity, screenName: String, optionName: String, action: () -> Unit) =
        activity.checkAndExecute(screenName, optionName, action)

    @JvmName("keyboardIsEnabledFor")
    fun keyboardIsEnabled(activity: Activity, cleanPendingAction: Boolean = true): Boolean =
        activity.keyboardIsEnabled(cleanPendingAction)

    @JvmName("keyboardIsSetFor")
    fun keyboardIsSet(activity: Activity, cleanPendingAction: Boolean = true): Boolean =
        activity.keyboardIsSet(cleanPendingAction)

    @JvmName("runPendingIfReadyFor")
    fun runPendingIfReady(activity: Activity) = activity.runPendingIfReady()

    fun clearPendingAction() {
        pendingAction = null
    }

    fun Activity.keyboardIsEnabled(
        cleanPendingAction: Boolean = true,
    ): Boolean {
        if (cleanPendingAction) {
            clearPendingAction()
        }

        try {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            if (inputMethodManager != null) {
                // Matches when this package name appears anywhere in the enabled list's string
                // form, not against a specific service component.
                return inputMethodManager.enabledInputMethodList.toString()
                    .contains(packageName, ignoreCase = false)
            }
        } catch (_: Exception) {
        }
        return false
    }

    fun Activity.keyboardIsSet(
        cleanPendingAction: Boolean = true,
        ): Boolean {
        if (cleanPendingAction) {
            clearPendingAction()
        }

        return try {
            val default = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            ) ?: return false

            // A null setting, an unparseable value or any exception yields false; the default must
            // be exactly LatinIME in this app's package.
            ComponentName.unflattenFromString(default) == ComponentName(
                this, LatinIME::class.java
            )
        } catch (_: Exception) {
            false
        }
    }

    fun Activity.runPendingIfReady() {
        val pending = pendingAction ?: return
        // Passes false so the checks do not wipe the action this function is about to run.
        val enabled = keyboardIsEnabled(cleanPendingAction = false)
        val set = keyboardIsSet(cleanPendingAction = false)
        if (enabled && set) {
            pendingAction = null
            runSafe(pending)
        }
    }
}
