/*
 * Decides whether to prompt for an app update, then drives the Play in-app update API and two
 * custom dialogs. beginWithCheckUpdates turns a cached remote model into an UpdateDecision and
 * passes it to checkPlayStoreUpdate. That method queries AppUpdateInfo and then shows a restart
 * prompt, starts or resumes a Play flow through startInAppUpdateFlow, or falls back to a custom
 * dialog or the Play Store page. The manager, install listener, both dialogs and the running flags
 * live in this singleton, where shouldCheckOnResume and checkUpdateState read them.
 * checkPlayStoreUpdate must run first so that appUpdateManager exists; the INSTALLED listener
 * branch and unregisterAppUpdateListeners clear that state again.
 */
package com.privetia.keyboardforphone13promax.utlisCommon

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.graphics.drawable.toDrawable
import androidx.core.net.toUri
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.SplashActivity
import com.privetia.keyboardforphone13promax.mymobadall.ConsentHelper
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Its fields outlive any single activity, so a dialog or manager made for one activity stays
 * referenced until it is dismissed or torn down.
 */
object UpdateAppInUpdateManager {

    /**
     * Passed to startUpdateFlowForResult, so the host activity receives the flow's result under
     * this request code.
     */
    private const val UPDATE_REQUEST_CODE = 1001
    /**
     * Set when an IMMEDIATE flow is started. Cleared only on INSTALLED or by
     * unregisterAppUpdateListeners; shouldCheckOnResume reads it.
     */
    private var isImmediateUpdateRunning = false
    /**
     * Same lifecycle as isImmediateUpdateRunning, but for FLEXIBLE flows.
     */
    var isFlexibleUpdateRunning = false
    /**
     * Recreated on every checkPlayStoreUpdate. While it is null, checkUpdateState does nothing and
     * the restart button opens the Play Store instead.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Holds the single custom update dialog; dismissUpdateDialog dismisses it and resets it to
     * null.
     */
    var dialogUpdateNow: Dialog? = null
    internal var dialogUpdateCompleted: Dialog? = null
    /**
     * Non-null means a listener is already registered, so registerInstallListener will not add
     * another.
     */
    var installStateUpdatedListener: InstallStateUpdatedListener? = null
    internal var showingCompleteDialog = false

    /**
     * The decision callback runs in the caller's coroutine context once the IO read returns.
     */
    suspend fun beginWithCheckUpdates(activity: Activity) {
        Log.d("TAGjidfuiUpdate", "Begin With Update")

        appUpdateCheckerFromApi(activity) { decision ->
            Log.d("TAGjidfuiUpdate", "Begin With Update decision=$decision")

            // FORCE maps to isForce true and NORMAL to false. NONE still asks Play, but with
            // UpdateType.NONE every fallback skips the custom dialog.
            when (decision.type) {

                UpdateType.FORCE -> {
                    checkPlayStoreUpdate(activity, true, UpdateType.FORCE)
                }

                UpdateType.NORMAL -> {
                    checkPlayStoreUpdate(activity, false, UpdateType.NORMAL)
                }

                UpdateType.NONE -> {
                    // If the no-update list matched, do nothing
                    if (!decision.blockedByNoUpdate) {
                       // Even with NONE, Play can still show the restart prompt, resume an
                       // in-progress flow or start a flow when it reports a build newer than 45.
                       checkPlayStoreUpdate(activity, false, UpdateType.NONE)
                    }
                }
            }
        }
    }


    /**
     * When gotoPlayStore is true, the downloaded branch is skipped and every fallback opens the
     * store listing instead of the custom dialog.
     */
    fun checkPlayStoreUpdate(
        activity: Activity,
        isForce: Boolean,
        updateType: UpdateType,
        gotoPlayStore: Boolean = false
    ) {
        // The task callbacks and dialogs need a live activity, so a finishing one is ignored at
        // once.
        if (activity.isFinishing || activity.isDestroyed) return

        Log.d("TAGjidfuiUpdate", "Check Play Store Update")
        try {
            // Each call replaces the manager, while registerInstallListener registers only when no
            // listener exists yet.
            appUpdateManager = AppUpdateManagerFactory.create(activity)
            registerInstallListener(activity)

            // The query is asynchronous, so the activity is checked again when the result arrives.
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
                if (activity.isFinishing || activity.isDestroyed) return@addOnSuccessListener
                Log.d("TAGjidfuiUpdate", "Check Play Store Update Success")
                try {
                    // Branch order matters: a finished download gets the restart prompt before any
                    // new flow is considered. An in-progress flow is resumed next. A fresh flow
                    // starts only when Play's code exceeds 45; for example, 46 starts a flow,
                    // while 45 falls to the else branch.
                    when {
                        appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED && !gotoPlayStore -> {
                            Log.d("TAGjidfuiUpdate", "Check Play Store Update Success DOWNLOADED")
                            dismissUpdateDialog()
                            if (!showingCompleteDialog) {
                                showingCompleteDialog = true
                                showUpdateCompletedDialog(activity)
                            }
                        }

                        appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                            Log.d(
                                "TAGjidfuiUpdate",
                                "Check Play Store Update Success in progress"
                            )
                            // Passing true makes a resumed flow prefer IMMEDIATE whatever the
                            // remote decision was.
                            startInAppUpdateFlow(
                                activity,
                                appUpdateInfo,
                                true,
                                updateType,
                                gotoPlayStore
                            )
                        }

                        // 45 is the installed version code
                        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && 45 < appUpdateInfo.availableVersionCode() -> {
                            Log.d(
                                "TAGjidfuiUpdate",
                                "Check Play Store Update Success available"
                            )
                            startInAppUpdateFlow(
                                activity,
                                appUpdateInfo,
                                isForce,
                                updateType,
                                gotoPlayStore
                            )
                        }

                        else -> {
                            Log.d(
                                "TAGjidfuiUpdate",
                                "Check Play Store Update Success else"
                            )
                            // Reached when Play reports nothing newer. For example, the remote
                            // says latest 50 (NORMAL) but Play reports no update, so the custom
                            // dialog still points the user to the store.
                            if (gotoPlayStore) {
                                openPlayStore(activity)
                            } else if (updateType != UpdateType.NONE) {
                                showCustomUpdateDialog(activity, isForce)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception inside the success callback takes the same fallback as a failed
                    // query.
                    Log.d("TAGjidfuiUpdate", "Check Play Store crash $e")
                    if (gotoPlayStore) {
                        openPlayStore(activity)
                    } else if (updateType != UpdateType.NONE) {
                        showCustomUpdateDialog(
                            activity,
                            isForce
                        )
                    }
                }

            }?.addOnFailureListener { e ->
                Log.d("TAGjidfuiUpdate", "Check Play Store Update Failed ${e.message}")
                // A failed Play query falls back the same way, so a NORMAL or FORCE decision still
                // reaches the user.
                if (gotoPlayStore) {
                    openPlayStore(activity)
                } else if (updateType != UpdateType.NONE) {
                    showCustomUpdateDialog(
                        activity,
                        isForce
                    )
                }
            }
        } catch (e: Exception) {
            // Catches synchronous errors from creating the manager or registering the listener.
            Log.d("TAGjidfuiUpdate", "Check Play Store Update e=$e")
            if (gotoPlayStore) {
                openPlayStore(activity)
            } else if (updateType != UpdateType.NONE) {
                showCustomUpdateDialog(
                    activity,
                    isForce
                )
            }
        }
    }

    /**
     * Re-reads state from the existing manager without creating one. A downloaded update gets the
     * restart prompt; an in-progress flow resumes as NONE, so its fallbacks show nothing. When
     * Play's available code is 45 or lower, a stale custom dialog is closed. Any other state, such
     * as 46 available and idle, leaves the dialogs untouched.
     */
    fun checkUpdateState(activity: Activity) {
        Log.d("TAGjidfuiUpdate", "check Update State Start")
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            Log.d("TAGjidfuiUpdate", "check Update State End")
            when {
                appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                    Log.d("TAGjidfuiUpdate", "check Update State Downloaded")
                    dismissUpdateDialog()
                    if (!showingCompleteDialog) {
                        showingCompleteDialog = true
                        showUpdateCompletedDialog(activity)
                    }
                }

                appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {

                    Log.d("TAGjidfuiUpdate", "check Update State In Progress")
                    startInAppUpdateFlow(
                        activity,
                        appUpdateInfo,
                        true,
                        UpdateType.NONE
                    )
                }

                45 >= appUpdateInfo.availableVersionCode() -> {
                    Log.d("TAGjidfuiUpdate", "check Update State Version Already")
                    dismissUpdateDialog()
                }
            }
        }
    }

    // --- Remote update decision logic ---
    private fun decideUpdateFromRemote(
        currentVersion: Int,
        latestVersion: Int?,
        forceList: List<String>,
        noUpdateList: List<String>
    ): UpdateDecision {

        // Checks run in order and the no-update list wins. Example with current 45: noUpdateList
        // ["45"] gives NONE blocked; latest 48 with forceList ["45"] gives FORCE; latest 48 with
        // forceList ["44"] gives NORMAL; latest 45 gives NONE. Lists hold strings, so "045" would
        // not match 45.
        Log.d("TAGjidfuiUpdate", "decide init")

        // If the current version is in the no-update list, do nothing
        if (noUpdateList.contains(currentVersion.toString())) {
            Log.d("TAGjidfuiUpdate", "decide no update list found")
            return UpdateDecision(
                type = UpdateType.NONE,
                blockedByNoUpdate = true
            )
        }


        // Null covers a missing latestversion or one that toIntOrNull cannot parse, such as "abc".
        if (latestVersion == null || latestVersion <= 0) {
            Log.d("TAGjidfuiUpdate", "decide null or less than 0")
            return UpdateDecision(UpdateType.NONE)
        }


        // A latest version equal to or below the current one falls through to NONE.
        if (latestVersion > currentVersion) {
            if (forceList.contains(currentVersion.toString())) {
                Log.d("TAGjidfuiUpdate", "decide force")
                return UpdateDecision(UpdateType.FORCE)
            } else {
                Log.d("TAGjidfuiUpdate", "decide normal")
                return UpdateDecision(UpdateType.NORMAL)
            }
        }

        Log.d("TAGjidfuiUpdate", "decide last none")
        return UpdateDecision(UpdateType.NONE)
    }

    /**
     * Picks the activity that hosts dialogs and flows; null tells callers to show nothing. The
     * tracked current activity is preferred when it is not the splash, its toString contains this
     * package name and the app is resumed. Otherwise the given activity is used unless it is the
     * splash.
     */
    private fun getCurrentRunningActivity(activity: Activity): Activity? {
        return try {

            // Nothing is shown while consent is being gathered, so the update UI does not overlap
            // the consent form.
            if (ConsentHelper.isGatheringConsent) {
                null
            } else if (OpenappViewManager.getCurrentActivity() != null && OpenappViewManager.getCurrentActivity() !is SplashActivity && OpenappViewManager.getCurrentActivity()
                    .toString()
                    .contains(activity.packageName) && KeyboardApplication.resumeAppStatus
            ) {

                OpenappViewManager.getCurrentActivity()
            } else if (activity is SplashActivity) {

                null
            } else {

                activity
            }
        } catch (e: Exception) {

            // After an exception, the same splash rule applies to the given activity without
            // consulting the tracked one.
            if (activity is SplashActivity) {
                null
            } else {
                activity
            }
        }

    }

    /**
     * Any failure to start the store intent is silently ignored.
     */
    fun openPlayStore(activity: Activity) {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=${activity.packageName}".toUri()
                )
            )
        } catch (_: Exception) {
        }
    }


    /**
     * The listener captures the activity from its first registration, and later calls keep using
     * that activity for the completed dialog.
     */
    private fun registerInstallListener(activity: Activity) {
        if (installStateUpdatedListener == null) {
            installStateUpdatedListener = object : InstallStateUpdatedListener {
                override fun onStateUpdate(state: InstallState) {
                    // Only DOWNLOADED and INSTALLED are handled; all other install states are
                    // ignored.
                    when (state.installStatus()) {
                        InstallStatus.DOWNLOADED -> {
                            dismissUpdateDialog()
                            // The flag stops the listener and the success callback from both
                            // opening a completed dialog. The restart button clears it, and so
                            // does a dialog that has no host to show on.
                            if (!showingCompleteDialog) {
                                showingCompleteDialog = true
                                showUpdateCompletedDialog(activity)
                            }
                        }

                        InstallStatus.INSTALLED -> {
                            dismissUpdateDialog()  // Dismiss dialog when installed
                            try {
                                // The listener removes itself and resets the shared state, so the
                                // next checkPlayStoreUpdate registers a fresh listener on a new
                                // manager.
                                appUpdateManager?.unregisterListener(this)
                            } catch (_: Exception) {
                            }
                            installStateUpdatedListener = null
                            appUpdateManager = null
                            isImmediateUpdateRunning = false
                            isFlexibleUpdateRunning = false
                        }

                        else -> {}
                    }
                }
            }
            // Registers on the manager that checkPlayStoreUpdate created just before this call.
            appUpdateManager?.registerListener(installStateUpdatedListener!!)
        }
    }


    /**
     * Needs a host activity, and unless the update is forced, the PreferenceAdvance time check
     * must also pass. Showing records a new time, so non-forced dialogs are rate-limited.
     */
    private fun showCustomUpdateDialog(activity: Activity, isForce: Boolean) {
        getCurrentRunningActivity(activity)?.let { innerActivity ->
            Log.d("TAGjidfuiUpdate", "Show Custom dialog 1")

            if (isForce || PreferenceAdvance.isOneHourPassedForUpdateDialog(innerActivity)) {

                Log.d("TAGjidfuiUpdate", "Show Custom dialog 2")

                try {
                    // Closes any earlier dialog so that only one update dialog exists at a time.
                    dismissUpdateDialog()

                    dialogUpdateNow = Dialog(innerActivity)
                    val dialog = dialogUpdateNow // local reference (safe)

                    dialog?.apply {

                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.popup_layout_update)
                        // Not cancelable, so only the two buttons can close it.
                        setCancelable(false)

                        window?.apply {
                            try {
                                setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                // A ColorDrawable of color 0 is transparent, which lets the
                                // layout's own background show.
                                setBackgroundDrawable(0.toDrawable())
                            } catch (_: Exception) {
                            }

                            attributes = attributes.apply { gravity = Gravity.CENTER }
                            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                            setDimAmount(0.82f)
                        }


                        // Dispatchers.Main posts this work, so the buttons are bound and the
                        // dialog shown only after this method returns. If dismissUpdateDialog has
                        // nulled the field by then, nothing is bound or shown.
                        CoroutineScope(Dispatchers.Main).launch {
                            // The dialog stays open after the store opens; it is dismissed only if
                            // starting the intent fails.
                            dialogUpdateNow?.findViewById<TextView>(R.id.updateNowButton)?.setOnClickListener {
                                try {
                                    innerActivity.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            "https://play.google.com/store/apps/details?id=${innerActivity.packageName}".toUri()
                                        )
                                    )
                                } catch (_: Exception) {
                                    dismissUpdateDialog()
                                }
                            }

                            dialogUpdateNow?.findViewById<TextView>(R.id.updateCancelButton)?.apply {
                                // A forced update labels the second button as exit, because it
                                // closes the app instead of postponing.
                                text =
                                    if (isForce) activity.getString(R.string.exit) else activity.getString(
                                        R.string.cancel
                                    )
                                setOnClickListener {
                                    // Logs which choice the user made before acting on it.
                                    KeyboardApplication.addEventsWithParams(
                                        it.context,
                                        "update_dialog_tap",
                                        mapOf("action" to if (isForce) "exit" else "remind_me_later")
                                    )

                                    if (isForce) {
                                        // Force update: exit the app

                                        try {
                                            dismissUpdateDialog()

                                            // Exit app completely
                                            if (!innerActivity.isFinishing && !innerActivity.isDestroyed) {
                                                // finishAffinity finishes every activity in this
                                                // task, so declining a forced update ends the app.
                                                innerActivity.finishAffinity()
                                            }

                                        } catch (e: Exception) {

                                            Log.e("UpdateDialog", "Failed to finish app", e)

                                            try {
                                                // Falls back to finishing only the host activity.
                                                innerActivity.finish()
                                            } catch (_: Exception) {
                                            }
                                        }

                                    } else {
                                        dismissUpdateDialog()
                                    }
                                }
                            }

                            try {
                                if (!innerActivity.isFinishing) {
                                    // Stores the show time before display; the time check consults
                                    // it on the next non-forced attempt.
                                    PreferenceAdvance.setLastUpdateDialogShowTime(innerActivity)

                                    dialogUpdateNow?.show()
                                }
                            } catch (_: Exception) {
                            }
                        }


                    }

                } catch (_: Exception) {

                }
            }
        }
    }

    /**
     * The field is nulled even when the dialog is not showing, so a pending bind coroutine finds
     * nothing to show.
     */
    fun dismissUpdateDialog() {
        try {
            if (dialogUpdateNow?.isShowing == true) {
                dialogUpdateNow?.dismiss()
            }
            dialogUpdateNow = null
        } catch (_: Exception) {
        }
    }

    /**
     * True only when a manager exists and some update dialog or flow is active; after INSTALLED
     * teardown it returns false.
     */
    fun shouldCheckOnResume(): Boolean {
        return appUpdateManager != null &&
                (dialogUpdateNow?.isShowing == true ||
                        dialogUpdateCompleted?.isShowing == true ||
                        isFlexibleUpdateRunning ||
                        isImmediateUpdateRunning)
    }

    /**
     * Shows the restart prompt for a downloaded update; its button calls completeUpdate to install
     * it.
     */
    fun showUpdateCompletedDialog(activity: Activity) {
        if (getCurrentRunningActivity(activity) == null) showingCompleteDialog = false
        getCurrentRunningActivity(activity)?.let { innerActivity ->

            try {
                // Replaces any earlier completed dialog so that only one exists.
                if (dialogUpdateCompleted != null && dialogUpdateCompleted?.isShowing == true) {
                    dialogUpdateCompleted?.dismiss()
                }
                dialogUpdateCompleted = null
            } catch (_: Exception) {
            }

            try {
                dialogUpdateCompleted = Dialog(innerActivity)
                val dialog = dialogUpdateCompleted // local reference (safe)
                dialog?.apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.popup_layout_update_complete)
                    setCancelable(false)

                    window?.apply {
                        try {
                            setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            setBackgroundDrawable(0.toDrawable())
                        } catch (_: Exception) {
                        }

                        attributes = attributes.apply { gravity = Gravity.CENTER }
                        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        setDimAmount(0.82f)
                    }

                    // Binding and showing are deferred to the main looper, as in
                    // showCustomUpdateDialog.
                    CoroutineScope(Dispatchers.Main).launch {

                        dialogUpdateCompleted?.findViewById<TextView>(R.id.restartButton)?.setOnClickListener {
                            try {
                                if (dialogUpdateCompleted != null && dialogUpdateCompleted?.isShowing == true) {
                                    dialogUpdateCompleted?.dismiss()
                                }
                                dialogUpdateCompleted = null
                            } catch (_: Exception) {
                            }

                            // Clearing the flag lets a later DOWNLOADED event show the prompt
                            // again if installing fails.
                            showingCompleteDialog = false
                            try {
                                if (appUpdateManager != null) {
                                    // completeUpdate asks Play to install the downloaded update,
                                    // which restarts the app.
                                    appUpdateManager?.completeUpdate()
                                } else {
                                    // Without a manager there is nothing to complete, so the user
                                    // is sent to the store page.
                                    openPlayStore(innerActivity)
                                }
                            } catch (_: Exception) {
                                openPlayStore(innerActivity)
                            }
                        }
                        if (!innerActivity.isFinishing && !innerActivity.isDestroyed) {
                            // Uses the same time stamp as the custom dialog, so this prompt also
                            // delays the next non-forced custom dialog.
                            PreferenceAdvance.setLastUpdateDialogShowTime(innerActivity)

                            dialogUpdateCompleted?.show()
                        } else {
                            // A finishing host shows nothing, so the flag is reset to let a later
                            // check retry.
                            showingCompleteDialog = false
                        }
                    }


                }




            } catch (_: Exception) {

            }


        }


    }

    /**
     * Chooses the flow type. A forced update prefers IMMEDIATE and a non-forced one prefers
     * FLEXIBLE; otherwise any allowed IMMEDIATE is used, and with neither type allowed the usual
     * fallback applies. For example, isForce false with only IMMEDIATE allowed still starts
     * IMMEDIATE.
     */
    fun startInAppUpdateFlow(
        activity: Activity,
        appUpdateInfo: AppUpdateInfo,
        isForce: Boolean, updateType: UpdateType,
        gotoPlayStore: Boolean = false
    ) {
        try {
            getCurrentRunningActivity(activity)?.let { innerActivity ->
                Log.d("TAGjidfuiUpdate", "start in app flow")

                val opt = when {
                    isForce && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                        Log.d("TAGjidfuiUpdate", "start in app flow 1")
                        AppUpdateType.IMMEDIATE
                    }

                    !isForce && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                        Log.d("TAGjidfuiUpdate", "start in app flow 2")
                        AppUpdateType.FLEXIBLE
                    }

                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                        Log.d("TAGjidfuiUpdate", "start in app flow 3")
                        AppUpdateType.IMMEDIATE
                    }

                    else -> {
                        Log.d("TAGjidfuiUpdate", "start in app flow else")
                        if (gotoPlayStore) {
                            openPlayStore(activity)
                        } else if (updateType != UpdateType.NONE) {
                            showCustomUpdateDialog(activity, isForce)
                        }
                        // Leaves the let block, so no Play flow starts when neither type is
                        // allowed.
                        return@let
                    }
                }

                // Non-forced flows pass through the same time check as the custom dialog.
                if (isForce || PreferenceAdvance.isOneHourPassedForUpdateDialog(innerActivity)) {
                    if (appUpdateManager != null) {
                        appUpdateManager?.startUpdateFlowForResult(
                            appUpdateInfo,
                            opt,
                            innerActivity,
                            UPDATE_REQUEST_CODE
                        )
                        // Records which kind of flow was started; shouldCheckOnResume reads this
                        // flag.
                        if (opt == AppUpdateType.IMMEDIATE) isImmediateUpdateRunning = true else isFlexibleUpdateRunning = true
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while starting the flow takes the same fallback as the other branches.
            Log.d("TAGjidfuiUpdate", "start in app flow $e")
            if (gotoPlayStore) {
                openPlayStore(activity)
            } else if (updateType != UpdateType.NONE) {
                showCustomUpdateDialog(
                    activity,
                    isForce
                )
            }
        }

    }


    /**
     * Full teardown. Afterwards checkUpdateState does nothing until checkPlayStoreUpdate creates a
     * new manager.
     */
    fun unregisterAppUpdateListeners() {

        try {
            installStateUpdatedListener?.let {
                appUpdateManager?.unregisterListener(it)
            }
            installStateUpdatedListener = null
            appUpdateManager = null
            isImmediateUpdateRunning = false
            isFlexibleUpdateRunning = false
        } catch (_: Exception) {

        }
    }

    /**
     * The result always reaches the caller through callback. On any exception the result is NONE
     * without the no-update block, so beginWithCheckUpdates still asks Play.
     */
    private suspend fun appUpdateCheckerFromApi(
        activity: Activity,
        callback: (UpdateDecision) -> Unit
    ) {
        try {
            // Read the cached app model on the IO dispatcher
            val modelApp = withContext(Dispatchers.IO) {
                // A null app instance yields a null model, so latestVersion is null and the
                // decision becomes NONE without the no-update block.
                KeyboardApplication.keyboardAppInstance?.keyModelApp
            }

            // Safe extraction (nullable aware)
            val remoteLatestVersion =
                modelApp?.latestversion?.toIntOrNull()

            val forceUpdateList =
                modelApp?.forceupdatelist ?: emptyList()

            val noUpdateList =
                modelApp?.noupdatelist ?: emptyList()

            // Decide update; 45 is the installed version code
            val decision = decideUpdateFromRemote(
                currentVersion = 45,
                latestVersion = remoteLatestVersion,
                forceList = forceUpdateList,
                noUpdateList = noUpdateList
            )

            // Return result to the caller
            callback(decision)

        } catch (_: Exception) {

            // On failure, no update
            callback(
                UpdateDecision(
                    type = UpdateType.NONE,
                    blockedByNoUpdate = false
                )
            )
        }
    }


}
