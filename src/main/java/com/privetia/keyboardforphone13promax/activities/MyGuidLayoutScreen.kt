package com.privetia.keyboardforphone13promax.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.work.impl.background.systemjob.a_2
import bb.h_2
import com.makeramen.roundedimageview.RoundedImageView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import e.r_2

class MyGuidLayoutScreen : BaseActivity() {

    private var bottomSheetDialog: h_2? = null
    private var currentDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        r_2.b(this)

        try {
            // A missing extra reads as false, which takes the bottom-sheet path.
            val isForFolderPermission = intent.getBooleanExtra("isForFolderPermission", false)

            if (isForFolderPermission) {
                val title = getString(R.string.tap_use_this_folder_to_continue)
                val subtitle = getString(R.string.use_folder_for_status)
                val positiveBtn = getString(R.string.ok_i_understand)
                val negativeBtn = getString(R.string.back)
                // OK only closes the screen. Back sends the cancel broadcast first, then closes.
                showDialog(
                    title,
                    subtitle,
                    positiveBtn,
                    negativeBtn,
                    positiveAction = { finishScreen(this) },
                    negativeAction = { cancelFolderFlow(this) }
                )
            } else {
                bottomSheetDialog = h_2(this, R.style.CustomBottomSheetDialogTheme)
                val view = layoutInflater.inflate(R.layout.activity_my_guid_layout_screen, null)
                bottomSheetDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                bottomSheetDialog?.setContentView(view)
                bottomSheetDialog?.show()

                // Without a tap, the sheet closes itself and the screen after 3000 ms on the main
                // thread.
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

    override fun onDestroy() {
        // Both dialogs are dismissed here so neither outlives the activity window.
        DialogUtils.safeDismiss(currentDialog)
        bottomSheetDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * The system back key behaves like the negative button.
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
        // A dialog can't be attached to a finishing or destroyed activity, so nothing is shown.
        if (isFinishing || isDestroyed) return

        // Any earlier dialog is closed first, so currentDialog always refers to the one on screen.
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
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setDimAmount(0.5f)
                }

                // Touching outside or pressing back won't close it; only the two buttons do.
                setCanceledOnTouchOutside(false)
                setCancelable(false)

                // ---------------- ImageView ----------------
                val img = findViewById<RoundedImageView>(R.id.imgDialog)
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
                    setOnClickListener {
                        // Dismissal comes before the action because both actions finish the
                        // activity.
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
                // If any setup step throws, the half-built dialog is dropped and the screen closes
                // instead of staying blank.
                DialogUtils.safeDismiss(this)
                finishScreen(this@MyGuidLayoutScreen)
            }
        }
    }

    private fun finishScreen(activity: MyGuidLayoutScreen) {
        activity.simpleFinish()
    }

    private fun cancelFolderFlow(activity: MyGuidLayoutScreen) {
        activity.cancelFlow()
    }

    // Delivers the cancel broadcast to every matching local receiver, then closes the screen
    private fun cancelFlow() {
        val manager = v3.b.a(this)
        val intent = Intent("ACTION_CANCEL_FOLDER_FLOW")
        synchronized(manager.b) {
            val action = intent.action
            val type = intent.resolveTypeIfNeeded(manager.a.contentResolver)
            val data = intent.data
            val scheme = intent.scheme
            val categories = intent.categories
            val debug = (intent.flags and Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type $type scheme $scheme of intent $intent")
            }
            // No list for this action means nothing is queued, but the screen still finishes
            // below.
            val entries = manager.c[intent.action] as ArrayList<*>?
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: $entries")
                }
                var receivers: ArrayList<v3.a_2>? = null
                for (i in 0 until entries.size) {
                    val receiver = entries[i] as v3.a_2
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter ${receiver.a}")
                    }
                    // A receiver already picked in this pass is skipped, so one listed twice is
                    // queued only once.
                    if (receiver.c) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added")
                        }
                    } else {
                        val match = receiver.a.match(action, type, scheme, data, categories, "LocalBroadcastManager")
                        if (match >= 0) {
                            if (debug) {
                                Log.v(
                                    "LocalBroadcastManager",
                                    "  Filter matched!  match=0x" + Integer.toHexString(match)
                                )
                            }
                            if (receivers == null) {
                                receivers = ArrayList()
                            }
                            receivers.add(receiver)
                            receiver.c = true
                        } else if (debug) {
                            val reason = when (match) {
                                -4 -> "category"
                                -3 -> "action"
                                -2 -> "data"
                                -1 -> "type"
                                else -> "unknown reason"
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: $reason")
                        }
                    }
                }
                if (receivers != null) {
                    // The flags are cleared after matching so the next send starts with every
                    // receiver unpicked.
                    for (i in 0 until receivers.size) {
                        receivers[i].c = false
                    }
                    manager.d.add(u8.b(intent, receivers))
                    // Message 1 is posted only when none is pending, so repeated sends don't stack
                    // duplicate messages.
                    if (!manager.e.hasMessages(1)) {
                        manager.e.sendEmptyMessage(1)
                    }
                }
            }
        }
        // This runs whether or not any receiver matched.
        simpleFinish()
    }

    private fun simpleFinish() {
        DialogUtils.safeDismiss(currentDialog)
        bottomSheetDialog?.dismiss()

        performDefaultBack()

        // overridePendingTransition is deprecated from API 34, so newer releases take the other
        // branch. Below that, the exit runs with no animation.
        if (Build.VERSION.SDK_INT >= 34) {
            a_2.x(this)
        } else {
            overridePendingTransition(0, 0)
        }
    }
}
