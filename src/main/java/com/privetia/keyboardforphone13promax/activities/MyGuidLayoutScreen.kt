/*
 * Shows either a folder-access dialog or a bottom sheet, picked by the boolean extra
 * isForFolderPermission. On the dialog, OK closes the screen. Back, from the dialog or the
 * activity, also broadcasts ACTION_CANCEL_FOLDER_FLOW locally before closing. The bottom sheet
 * closes itself after three seconds. The two dialog fields are the shared state: simpleFinish and
 * onDestroy dismiss both, so every exit path and teardown clears whichever one is showing.
 */
package com.privetia.keyboardforphone13promax.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import androidx.activity.enableEdgeToEdge
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MyGuidLayoutScreen : BaseActivity() {

    /**
     * Set only on the bottom-sheet path; it stays null when the folder dialog is used.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Tracks the folder dialog on screen so a new one replaces it and teardown can dismiss it.
     */
    private var currentDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Errors while building either UI are caught and ignored.
        try {
            // A missing extra defaults to false, which selects the bottom-sheet path.
            val isForFolderPermission = intent.getBooleanExtra("isForFolderPermission", false)

            if (isForFolderPermission) {
                val title = getString(R.string.tap_use_this_folder_to_continue)
                val subtitle = getString(R.string.use_folder_for_status)
                val positiveBtn = getString(R.string.ok_i_understand)
                val negativeBtn = getString(R.string.back)
                // OK goes through the plain finish, while Back also notifies receivers that the
                // folder flow was cancelled.
                showDialog(
                    title,
                    subtitle,
                    positiveBtn,
                    negativeBtn,
                    positiveAction = { finishScreen(this) },
                    negativeAction = { cancelFolderFlow(this) }
                )
            } else {
                bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
                val view = layoutInflater.inflate(R.layout.activity_my_guid_layout_screen, null)
                // A transparent window background leaves only the inflated layout's own drawing
                // visible.
                bottomSheetDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                bottomSheetDialog?.setContentView(view)
                bottomSheetDialog?.show()

                // After 3000 ms on the main thread, the sheet is dismissed and the screen
                // finishes; exceptions in this callback are ignored.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        try {
                            bottomSheetDialog?.dismiss()
                            simpleFinish()
                        } catch (_: Exception) {
                        }
                    },
                    3000
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Dismisses both dialogs before the activity is torn down so neither outlives its window.
     */
    override fun onDestroy() {
        DialogUtils.safeDismiss(currentDialog)
        bottomSheetDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Back is handled like the negative button: the cancel broadcast goes out, then the screen
     * closes.
     */
    override fun onBackPressCustom() {
        cancelFolderFlow(this)
    }

    // ================= HELPERS =================

    private fun showDialog(
        dialogTitle: String,
        subtitle: String,
        positiveText: String,
        negativeText: String,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        // A dialog needs a live window, so nothing is shown once the activity is closing.
        if (isFinishing || isDestroyed) return

        // Any earlier dialog is dismissed first, so at most one is tracked in currentDialog.
        DialogUtils.safeDismiss(currentDialog)

        val dialog = Dialog(this)
        currentDialog = dialog
        dialog.apply {
            try {
                setContentView(R.layout.dialog_folder_access)

                window?.apply {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Clearing and then adding FLAG_DIM_BEHIND leaves the flag set, and 0.5f dims
                    // the content behind by half.
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setDimAmount(0.5f)
                }

                // Neither outside taps nor the back key close the dialog, so the user leaves it
                // through its buttons.
                setCanceledOnTouchOutside(false)
                setCancelable(false)

                // ---------------- ImageView ----------------
                val img = findViewById<RoundedImageView>(R.id.imgDialog)
                // Views are looked up with safe calls, so a layout without one of these ids just
                // skips that part.
                img?.apply {
                    setImageResource(R.drawable.img_use_folder)
                    visibility = View.VISIBLE
                }

                // ---------------- Title & Subtitle ----------------
                findViewById<CustomTextView>(R.id.tvDialogTitle)?.text = dialogTitle
                findViewById<CustomTextView>(R.id.tvDialogSubtitle)?.text = subtitle

                // ---------------- Positive Button ----------------
                findViewById<CustomTextView>(R.id.tvPositiveBtn)?.apply {
                    text = positiveText
                    setTextColor(Color.parseColor("#007AFF"))
                    // Each button dismisses the dialog before running its action.
                    setOnClickListener {
                        DialogUtils.safeDismiss(dialog)
                        positiveAction()
                    }
                }

                // ---------------- Negative Button ----------------
                findViewById<CustomTextView>(R.id.tvNegativeBtn)?.apply {
                    text = negativeText
                    setTextColor(Color.parseColor("#FF0B0B"))
                    visibility = View.VISIBLE
                    setOnClickListener {
                        DialogUtils.safeDismiss(dialog)
                        negativeAction()
                    }
                }

                show()
            } catch (_: Exception) {
                // If building or showing fails, the partly built dialog is dropped and the screen
                // closes as OK would close it.
                DialogUtils.safeDismiss(this)
                finishScreen(this@MyGuidLayoutScreen)
            }
        }
    }

    /**
     * These wrappers run the finish or cancel path on the activity they are given.
     */
    private fun finishScreen(activity: MyGuidLayoutScreen) {
        activity.simpleFinish()
    }

    private fun cancelFolderFlow(activity: MyGuidLayoutScreen) {
        activity.cancelFlow()
    }

    // Delivers the cancel broadcast to every matching local receiver, then closes the screen
    private fun cancelFlow() {
        // Delivered to the receivers registered for this action in this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ACTION_CANCEL_FOLDER_FLOW"))
        simpleFinish()
    }

    /**
     * Shared exit for the buttons, the timer and back press: it dismisses both dialogs, then goes
     * back.
     */
    private fun simpleFinish() {
        DialogUtils.safeDismiss(currentDialog)
        bottomSheetDialog?.dismiss()

        performDefaultBack()

        // API 34 and above use overrideActivityTransition, and older versions use
        // overridePendingTransition; zero resources mean no close animation.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
    }
}
