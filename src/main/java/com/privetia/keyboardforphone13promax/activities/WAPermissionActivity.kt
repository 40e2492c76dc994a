/*
 * Runs a permission flow that gives the app read access to a messaging app's status media. It
 * picks, by Android version, runtime storage permissions, a document-tree folder grant, or both on
 * API 29 (Q). onCreate registers the result launchers and a local cancel receiver before startFlow
 * picks the first missing grant. Each launcher callback clears isProcessing and then moves to the
 * next step, shows a rationale or settings dialog, or finishes. Every successful path ends in
 * onGranted, and onResume re-runs the same checks after a trip to app settings.
 */
package com.privetia.keyboardforphone13promax.activities

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.helperClass.statussaver.WApermissionManager
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView

class WAPermissionActivity : AppCompatActivity() {

    /**
     * Package key used when the "waapp_type" extra is absent; it also keys the stored denial flag
     * and the saved folder URI in WApermissionManager.
     */
    private var waAppType = "com.whatsapp"
    /**
     * Snapshot of whether any permission showed a rationale before the last request, compared in
     * handleStorageDenied with the state after the denial.
     */
    private var shouldShowRationaleBefore = false

    /**
     * Counts denials that had no rationale before or after and no stored denial; the second such
     * denial switches to the settings dialog.
     */
    private var ambiguousDenialCount = 0

    private var isFolderMode = false
    /**
     * Set while a permission request or folder picker is outstanding so a second one cannot start;
     * each launcher callback and the cancel receiver clear it, and back presses are ignored while
     * it is set.
     */
    private var isProcessing = false

    private var storagePermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var folderAccessLauncher: ActivityResultLauncher<Intent>? = null
    private var cancelFlowReceiver: BroadcastReceiver? = null
    private var currentDialog: Dialog? = null
    /**
     * Set only when the settings dialog opens app settings, so onResume re-checks once on return
     * and not on every resume.
     */
    private var openedSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A failure here is ignored so the permission flow still starts.
        try { enableEdgeToEdge() } catch (_: Exception) {}

        waAppType = intent.getStringExtra("waapp_type") ?: "com.whatsapp"
        isFolderMode = WApermissionManager.needsFolderAccess()

        // While a request or picker is in flight, its result callback decides what happens, so
        // back does nothing until then.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isProcessing) {
                    finishAndRemove()
                }
            }
        })

        // Launchers must be registered before the activity is started, so this has to run before
        // startFlow can launch anything.
        initLaunchers()
        startFlow()
    }

    private fun initLaunchers() {
        storagePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            isProcessing = false
            val allGranted = result.values.all { it }
            if (allGranted) {
                // On Q a storage grant is not enough on its own, so a missing folder grant sends
                // the flow on to the picker.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q &&
                    !WApermissionManager.hasFolderPermission(this, waAppType)
                ) launchFolderPicker() else onGranted()
            } else handleStorageDenied()
        }

        folderAccessLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            isProcessing = false
            // The picker returns the chosen tree URI as the result data; a cancel or a missing URI
            // closes the flow without saving anything.
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                handleFolderResult(uri)
            } else {
                finishAndRemove()
            }
        }

        // Lets another component end the flow through a local "ACTION_CANCEL_FOLDER_FLOW"
        // broadcast, which also releases the isProcessing guard.
        cancelFlowReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                isProcessing = false
                finishAndRemove()
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            cancelFlowReceiver!!,
            IntentFilter("ACTION_CANCEL_FOLDER_FLOW")
        )
    }

    /**
     * Dismisses the dialog before finishing so no window outlives the activity, then drops the
     * close animation, using the API 34 call where it is available.
     */
    private fun finishAndRemove() {
        safeDismiss(currentDialog)
        finishAndRemoveTask()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION") overridePendingTransition(0, 0)
        }
    }

    /**
     * Q needs storage first and then the folder; versions that need folder access skip storage;
     * all others need storage only. For example, on Q with storage granted but no folder, the
     * picker opens.
     */
    private fun startFlow() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            when {
                !WApermissionManager.hasStoragePermission(this) -> requestStoragePermission()
                !WApermissionManager.hasFolderPermission(this, waAppType) -> launchFolderPicker()
                else -> onGranted()
            }
        } else if (WApermissionManager.needsFolderAccess()) {
            if (WApermissionManager.hasFolderPermission(this, waAppType)) {
                onGranted()
            } else {
                launchFolderPicker()
            }
        } else {
            if (WApermissionManager.hasStoragePermission(this)) {
                onGranted()
            } else {
                requestStoragePermission()
            }
        }
    }

    private fun requestStoragePermission() {
        if (isProcessing) return
        val permissions = WApermissionManager.getRequiredStoragePermissions()
        // An empty list means this version has nothing to ask for, so it is treated as granted.
        if (permissions.isEmpty()) { onGranted(); return }

        isProcessing = true
        // Must be read before launching, because the rationale state can change once the user
        // answers.
        shouldShowRationaleBefore = permissions.any { shouldShowRequestPermissionRationale(it) }
        storagePermissionLauncher?.launch(permissions)
    }

    /**
     * A denial is classified as follows. If a rationale shows now, the user can still be asked
     * again. If a rationale showed before but not now, the system prompt is blocked. If a denial
     * was stored earlier, settings is the only route. Otherwise the case is ambiguous.
     */
    private fun handleStorageDenied() {
        val nowRationale = WApermissionManager.getRequiredStoragePermissions()
            .any { shouldShowRequestPermissionRationale(it) }

        when {
            nowRationale -> {
                // Storing the denial means the next denial without a rationale goes straight to
                // the settings dialog.
                WApermissionManager.setDenied(this, waAppType, true)
                ambiguousDenialCount = 0
                showRationaleDialog()
            }
            shouldShowRationaleBefore && !nowRationale -> {
                WApermissionManager.setDenied(this, waAppType, true)
                showSettingsDialog()
            }
            WApermissionManager.isDenied(this, waAppType) -> {
                showSettingsDialog()
            }
            else -> {
                // A denial without rationale can't be told apart from "don't ask again" the first time
                ambiguousDenialCount++
                if (ambiguousDenialCount > 1) {
                    WApermissionManager.setDenied(this, waAppType, true)
                    showSettingsDialog()
                } else {
                    showRationaleDialog()
                }
            }
        }
    }

    private fun launchFolderPicker() {
        if (isProcessing) return
        isProcessing = true
        try {
            // Hint for where the system picker opens; it does not restrict which folder the user
            // can choose.
            val initialUri = WApermissionManager.getInitialFolderPickerUri(waAppType)
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                )
            }
            // The guide delay is not cancelled if the picker returns quickly;
            // openFolderGuideScreen skips a finishing activity.
            folderAccessLauncher?.launch(intent)

            // Show the folder selection guide on top of the system picker
            Handler(Looper.getMainLooper()).postDelayed({
                openFolderGuideScreen()
            }, 500)
        } catch (e: Exception) {
            isProcessing = false
            finish()
        }
    }

    private fun handleFolderResult(uri: Uri) {
        try {
            // Makes the read grant survive process restarts; it throws if the grant is not
            // persistable, and the catch below handles that.
            contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            if (WApermissionManager.isValidStatusFolder(this, uri)) {
                WApermissionManager.saveFolderUri(this, waAppType, uri)
                onGranted()
            } else {
                android.widget.Toast.makeText(
                    this,
                    "Please select the correct folder (Media or .Statuses)",
                    android.widget.Toast.LENGTH_LONG
                ).show()
                // The result callback has already cleared isProcessing, so the guard in
                // launchFolderPicker lets the picker reopen.
                launchFolderPicker()
            }
        } catch (e: Exception) {
            android.widget.Toast.makeText(
                this, "Failed to get folder access", android.widget.Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    private fun onGranted() {
        WApermissionManager.setDenied(this, waAppType, false)
        ambiguousDenialCount = 0

        try {
            // Any exception while reaching the keyboard's suggestion strip is ignored so the
            // activity still closes.
            KeyboardSwitcher.getInstance().mSuggestionStripView.setHaveToOpenBottomSheet(true)
        } catch (_: Exception) {}

        finishAndRemove()
    }

    private fun showRationaleDialog() {
        showDialog(
            title = getString(R.string.permission_needed),
            subtitle = getString(R.string.to_use_this_feature_please_allow_files_and_media_permission),
            positiveText = getString(R.string.allow),
            negativeText = getString(R.string.cancel),
            onPositive = { requestStoragePermission() },
            onNegative = { finishAndRemove() }
        )
    }

    private fun showSettingsDialog() {
        showDialog(
            title = getString(R.string.permission_needed),
            subtitle = getString(R.string.permissions_files_and_media_allow_this_lets_you_store_view_and_share_them_anytime_easily),
            positiveText = getString(R.string.open_settings),
            negativeText = getString(R.string.cancel),
            onPositive = {
                openedSettings = true
                openAppSettings()
            },
            onNegative = { finishAndRemove() }
        )
    }

    /**
     * Only one dialog is kept in currentDialog; the previous one is dismissed first, and nothing
     * is shown once the activity is finishing or destroyed.
     */
    private fun showDialog(
        title: String,
        subtitle: String,
        positiveText: String,
        negativeText: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        if (isFinishing || isDestroyed) return
        safeDismiss(currentDialog)

        val dialog = Dialog(this)
        currentDialog = dialog

        try {
            dialog.setContentView(R.layout.dialog_action)
            setupDialogWindow(dialog)

            dialog.findViewById<View>(R.id.imgDialog)?.visibility = View.VISIBLE
            dialog.findViewById<ImageView>(R.id.imgDialog)?.setImageResource(R.drawable.icon_folder)
            dialog.findViewById<CustomTextView>(R.id.tvDialogTitle)?.text = title
            dialog.findViewById<CustomTextView>(R.id.tvDialogSubtitle)?.text = subtitle

            dialog.findViewById<CustomTextView>(R.id.tvPositiveBtn)?.apply {
                text = positiveText
                setTextColor(Color.parseColor("#007AFF"))
                // The dialog is dismissed before the callback runs, because the callback may show
                // another dialog or finish the activity.
                setOnClickListener { safeDismiss(dialog); onPositive() }
            }

            dialog.findViewById<CustomTextView>(R.id.tvNegativeBtn)?.apply {
                text = negativeText
                setTextColor(Color.parseColor("#000000"))
                visibility = View.VISIBLE
                setOnClickListener { safeDismiss(dialog); onNegative() }
            }

            dialog.findViewById<ImageView>(R.id.iconCloseDialog)?.setOnClickListener {
                safeDismiss(dialog); onNegative()
            }

            dialog.show()

        } catch (e: Exception) {
            safeDismiss(dialog)
            finish()
        }
    }

    private fun safeDismiss(dialog: Dialog?) {
        try { if (dialog != null && dialog.isShowing) dialog.dismiss() } catch (_: Exception) {}
    }

    private fun openFolderGuideScreen() {
        if (isFinishing || isDestroyed) return
        startActivity(
            Intent(this, MyGuidLayoutScreen::class.java).apply {
                putExtra("isForFolderPermission", true)
            }
        )
    }

    private fun openAppSettings() {
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:$packageName")
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun setupDialogWindow(dialog: Dialog) {
        dialog.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing and then re-adding the flag makes sure dimming is on at 0.5 whatever the
            // theme set.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f)
        }
        // Neither outside touches nor back can dismiss the dialog, so only its buttons or the
        // close icon end it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }

    /**
     * Mirrors startFlow, but a storage permission that is still missing shows the settings dialog
     * again rather than re-requesting, since this path is reached only after a denial sent the
     * user to settings.
     */
    override fun onResume() {
        super.onResume()
        if (!openedSettings) return
        openedSettings = false

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            when {
                !WApermissionManager.hasStoragePermission(this) -> showSettingsDialog()
                !WApermissionManager.hasFolderPermission(this, waAppType) -> launchFolderPicker()
                else -> onGranted()
            }
        } else if (WApermissionManager.needsFolderAccess()) {
            if (WApermissionManager.hasFolderPermission(this, waAppType)) {
                onGranted()
            } else {
                launchFolderPicker()
            }
        } else {
            if (WApermissionManager.hasStoragePermission(this)) onGranted() else showSettingsDialog()
        }
    }

    /**
     * Unregisters the local receiver so it cannot call finishAndRemove on a destroyed activity.
     */
    override fun onDestroy() {
        cancelFlowReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        cancelFlowReceiver = null
        safeDismiss(currentDialog)
        super.onDestroy()
    }
}
