/*
 * Runs a two-step restore-purchases flow. A hint dialog offers a restore, and its positive button
 * swaps it for a "restoring" dialog. That dialog polls the stored premium status on a main-thread
 * handler every 5 s. When premium appears, the caller's callback runs and a success dialog opens.
 * If the checks run out, the hint dialog reopens in its failed state, whose button starts a new
 * round. The object's fields hold the state shared across these calls: the open dialog of each
 * kind, the pending runnable, the active flag and the check counter, all of which
 * stopRestoreChecking resets.
 */
package com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.utlis.PurchaseChecker
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

import java.lang.ref.WeakReference

internal object PurchaseRestoreDialogs {

    /**
     * Holds the hint dialog that is open, so a new call can dismiss it first. Only that dialog's
     * own dismiss listener clears it.
     */
    private var dialogRestoreHint: PurchaseDialog? = null

    /**
     * Recolors the hint dialog's views for the light or dark palette. Every view is looked up with
     * a safe call, so a view missing from the layout is skipped instead of throwing.
     */
    private fun applyRestoreHintTheme(dialog: PurchaseDialog, isLightTheme: Boolean) {
        val cardView = dialog.findViewById<CardView>(R.id.cardView2)
        val layoutHio = dialog.findViewById<View>(R.id.layoutHio)
        val tvDialogTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        val tvDialogSubtitle = dialog.findViewById<TextView>(R.id.tvDialogSubtitle)
        val tvHint = dialog.findViewById<TextView>(R.id.tvHint)
        val btnDialogNegative = dialog.findViewById<CustomCardView>(R.id.btnDialogNegative)
        val tvBtnNegative = dialog.findViewById<TextView>(R.id.tvBtnNegative)
        val iconCloseDialog = dialog.findViewById<ImageView>(R.id.iconCloseDialog)

        if (isLightTheme) {
            cardView?.setCardBackgroundColor(android.graphics.Color.TRANSPARENT)
            layoutHio?.setBackgroundResource(R.drawable.dialog_recent)
            tvDialogTitle?.setTextColor(Color.BLACK)
            tvDialogSubtitle?.setTextColor(Color.parseColor("#80000000"))
            tvHint?.setTextColor(Color.parseColor("#BF000000"))
            btnDialogNegative?.setCardBackgroundColor(Color.parseColor("#12000000"))
            tvBtnNegative?.setTextColor(Color.parseColor("#007AFF"))
            iconCloseDialog?.setColorFilter(Color.parseColor("#80000000"))
        } else {
            cardView?.setCardBackgroundColor(Color.parseColor("#020019"))
            layoutHio?.setBackgroundResource(R.drawable.bg_restore_dialog_dark)
            tvDialogTitle?.setTextColor(Color.parseColor("#F4AA54"))
            tvDialogSubtitle?.setTextColor(Color.parseColor("#80FFFFFF"))
            tvHint?.setTextColor(Color.parseColor("#BFFFFFFF"))
            btnDialogNegative?.setCardBackgroundColor(Color.parseColor("#40000000"))
            tvBtnNegative?.setTextColor(Color.WHITE)
            iconCloseDialog?.clearColorFilter()
        }
    }

    /**
     * Builds and shows the hint dialog. When showFailedState is true it shows the retry variant:
     * the hint card is hidden, the button is red and reads "try again", and the title, subtitle
     * and failed animation are used; otherwise it shows the first-time restore variant.
     */
    internal fun showRestoreDialogHintInternal(
        activityRef: WeakReference<Activity>,
        onRestoreSuccess: () -> Unit,
        showFailedState: Boolean,
        isLightTheme: Boolean,
    ) {
        val activity = activityRef.get()
        // Returns without showing anything if the activity is gone or rejected by isAlive; a null
        // result from create returns the same way.
        if (!PurchaseDialog.isAlive(activity)) return
        // Dismisses any earlier hint dialog right away, so at most one is tracked at a time.
        dialogRestoreHint?.dismissNow()
        val dialog = PurchaseDialog.create(activity, R.layout.dialog_restore_hint, cancelable = true)
            ?: return
        dialogRestoreHint = dialog
        // The listener captures this exact instance, so onRestoreHintDismissed can tell it apart
        // from a newer dialog stored in the field.
        dialog.setOnDismissListener { onRestoreHintDismissed(dialog) }
        val btnDialogPositive = dialog.findViewById<CustomCardView>(R.id.btnDialogPositive)
        val btnDialogNegative = dialog.findViewById<CustomCardView>(R.id.btnDialogNegative)
        val iconCloseDialog = dialog.findViewById<ImageView>(R.id.iconCloseDialog)
        val cardHint = dialog.findViewById<CustomCardView>(R.id.cardHint)
        val tvBtnPositive = dialog.findViewById<TextView>(R.id.tvBtnPositive)
        val tvDialogTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        val tvDialogSubtitle = dialog.findViewById<TextView>(R.id.tvDialogSubtitle)
        val lottieAnimationView = dialog.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
        applyRestoreHintTheme(dialog, isLightTheme)
        if (showFailedState) {
            cardHint?.visibility = View.GONE
            tvBtnPositive?.text = activity?.getString(R.string.try_again)
            btnDialogPositive?.setCardBackgroundColor(Color.parseColor("#FF5757"))
            PurchaseDialog.loadLottie(lottieAnimationView, "lottie_restore_failed.json")
            tvDialogTitle?.text = activity?.getString(R.string.restore_failed)
            tvDialogSubtitle?.text = activity?.getString(R.string.restore_failed_prem_des)
        } else {
            cardHint?.visibility = View.VISIBLE
            tvBtnPositive?.text = activity?.getString(R.string.restore)
            btnDialogPositive?.setCardBackgroundColor(Color.parseColor("#F58607"))
            PurchaseDialog.loadLottie(lottieAnimationView, "lottie_restore.json")
            tvDialogTitle?.text = activity?.getString(R.string.restore_purchases)
            tvDialogSubtitle?.text = activity?.getString(R.string.restore_prem_des)
        }
        dialog.onClick(iconCloseDialog) {
            onRestoreHintClose(activityRef, dialog)
        }
        dialog.onClick(btnDialogNegative) {
            onRestoreHintCancel(activityRef, dialog)
        }
        // Logs "try_again" or "restore" depending on the variant. Both variants then move on
        // through dismissThen to the restoring dialog with the same callback and theme.
        dialog.onClick(btnDialogPositive) {
            logTap(activityRef, if (showFailedState) "try_again" else "restore")
            dialog.dismissThen { showRestoringNowDialog(activityRef, onRestoreSuccess, isLightTheme) }
        }
        dialog.showSafely()
    }

    /**
     * Holds the restoring dialog that is open. onRestoringNowDismissed clears it and also stops
     * polling.
     */
    private var dialogRestoringNow: PurchaseDialog? = null
    private const val LOTTIE_SEARCHING_LIGHT = "searching_restore_purchase_light.json"
    private const val LOTTIE_SEARCHING_DARK = "searching_restore_purchase.json"

    /**
     * Called only for the light theme; the dark theme keeps whatever colors the layout itself
     * defines. Both animation names are passed to loadLottie.
     */
    private fun applyRestoringLightTheme(dialog: PurchaseDialog) {
        val cardView = dialog.findViewById<CardView>(R.id.cardView2)
        cardView?.setCardBackgroundColor(android.graphics.Color.TRANSPARENT)
        val layoutHio = dialog.findViewById<View>(R.id.layoutHio)
        layoutHio?.setBackgroundResource(R.drawable.dialog_recent)
        PurchaseDialog.loadLottie(
            dialog.findViewById(R.id.imgDialog),
            LOTTIE_SEARCHING_LIGHT,
            LOTTIE_SEARCHING_DARK
        )
        dialog.findViewById<TextView>(R.id.tvDialogTitle)?.setTextColor(Color.BLACK)
        dialog.findViewById<TextView>(R.id.tvDialogSubtitle)
            ?.setTextColor(Color.parseColor("#80000000"))
        dialog.findViewById<CustomCardView>(R.id.btnBottom)
            ?.setCardBackgroundColor(Color.parseColor("#12000000"))
        dialog.findViewById<TextView>(R.id.tvBottomBtn)?.setTextColor(Color.parseColor("#007AFF"))
        dialog.findViewById<ImageView>(R.id.iconCloseDialog)
            ?.setColorFilter(Color.parseColor("#80000000"))
    }

    // Click, dismiss and result handlers shared by the dialogs
    private fun onRestoreHintCancel(activityRef: WeakReference<Activity>, dialog: PurchaseDialog) {
        logTap(activityRef, "cancel"); dialog.dismiss()
    }

    private fun onRestoreHintClose(activityRef: WeakReference<Activity>, dialog: PurchaseDialog) {
        logTap(activityRef, "close"); dialog.dismiss()
    }

    /**
     * Stops polling before dismissing, so no pending check can fire against a dialog that is
     * closing.
     */
    private fun onRestoringNowCancel(activityRef: WeakReference<Activity>, dialog: PurchaseDialog) {
        logTap(activityRef, "cancel"); stopRestoreChecking(); dialog.dismiss()
    }

    private fun onRestoringNowClose(activityRef: WeakReference<Activity>, dialog: PurchaseDialog) {
        logTap(activityRef, "close"); stopRestoreChecking(); dialog.dismiss()
    }

    /**
     * The identity check keeps a late dismiss from an older dialog from clearing the newer
     * reference or stopping its polling.
     */
    private fun onRestoringNowDismissed(dialog: PurchaseDialog) {
        if (dialogRestoringNow === dialog) {
            dialogRestoringNow = null
            stopRestoreChecking()
        }
    }

    private fun onRestoreHintDismissed(dialog: PurchaseDialog) {
        if (dialogRestoreHint === dialog) dialogRestoreHint = null
    }

    /**
     * Sends a "subscription_option_tap" event with screen_name "premium_restore" and the tapped
     * item ("cancel", "close", "restore" or "try_again"). It does nothing if the activity has been
     * collected.
     */
    private fun logTap(activityRef: WeakReference<Activity>, itemName: String) {
        val activity = activityRef.get() ?: return
        KeyboardApplication.addEventsWithParams(
            activity, "subscription_option_tap", mapOf(
                "item_name" to itemName,
                "screen_name" to "premium_restore",
            )
        )
    }

    /**
     * Reopens the hint dialog in its failed state with the same callback, so "try again" starts a
     * fresh round of checks.
     */
    private fun onRestoreRetryFailed(
        activityRef: WeakReference<Activity>,
        onRestoreSuccess: () -> Unit,
        isLightTheme: Boolean
    ) {
        showRestoreDialogHintInternal(activityRef, onRestoreSuccess, true, isLightTheme)
    }

    /**
     * Invokes the caller's callback before showing the success dialog on the same activity.
     */
    private fun onRestoreSucceeded(
        onRestoreSuccess: () -> Unit,
        activity: Activity,
        isLightTheme: Boolean
    ) {
        onRestoreSuccess.invoke()
        PurchaseDialogs.showPurchaseSuccessDialog(activity, true, isLightTheme)
    }

    /**
     * Public entry point. With isLightTheme left at its default of false, the dark palette is
     * used; the activity is wrapped weakly so that pending callbacks do not keep it alive.
     */
    fun showRestoreDialogHint(
        activity: Activity,
        isLightTheme: Boolean = false,
        onRestoreSuccess: () -> Unit
    ) {
        showRestoreDialogHintInternal(WeakReference(activity), onRestoreSuccess, false, isLightTheme)
    }

    /**
     * Bound to the main looper, so the polling runnable runs on the UI thread and can touch
     * dialogs directly.
     */
    internal val handlerPurchaseRetry = Handler(Looper.getMainLooper())
    private const val RESTORE_CHECK_INTERVAL_MS = 5000L
    /**
     * Trace of the counter: start sets it to 1 after posting. Runs at 5, 10, 15 and 20 s each find
     * it below 5, increment it and repost. The run at 25 s sees 5 and fails, so premium status is
     * checked five times in all.
     */
    private const val RESTORE_MAX_CHECKS = 5
    /**
     * The runnable reads this flag first, so a run already dequeued after a stop exits without
     * doing anything.
     */
    internal var isRestoreCheckingActive = false
    internal var refreshCount = 0
    private var runnablePurchaseRetry: Runnable? = null

    private fun showRestoringNowDialog(
        activityRef: WeakReference<Activity>,
        onRestoreSuccess: () -> Unit,
        isLightTheme: Boolean
    ) {
        val activity = activityRef.get()
        if (!PurchaseDialog.isAlive(activity)) return
        // Cancels any round in progress before the previous restoring dialog is replaced.
        stopRestoreChecking()
        dialogRestoringNow?.dismissNow()
        // Created with cancelable = false, unlike the hint dialog. Its close icon and bottom
        // button both stop polling.
        val dialog = PurchaseDialog.create(activity, R.layout.dialog_restoring_purchase, cancelable = false)
            ?: return
        dialogRestoringNow = dialog
        dialog.setOnDismissListener { onRestoringNowDismissed(dialog) }
        if (isLightTheme) {
            applyRestoringLightTheme(dialog)
        }
        dialog.onClick(dialog.findViewById(R.id.iconCloseDialog)) {
            onRestoringNowClose(activityRef, dialog)
        }
        dialog.onClick(dialog.findViewById(R.id.btnBottom)) {
            onRestoringNowCancel(activityRef, dialog)
        }
        dialog.showSafely()
        // Polling starts after showSafely, because every run requires the dialog to be showing.
        startRestoreChecking(activityRef, dialog, onRestoreSuccess, isLightTheme)
    }

    private fun startRestoreChecking(
        activityRef: WeakReference<Activity>,
        dialog: PurchaseDialog,
        onRestoreSuccess: () -> Unit,
        isLightTheme: Boolean
    ) {
        stopRestoreChecking()
        // Without an application context it returns before setting the flag or posting, so the
        // dialog stays open with no checks scheduled.
        val context = activityRef.get()?.applicationContext ?: return
        isRestoreCheckingActive = true
        refreshCount = 0
        PurchaseChecker.initializeBillingClient(context, "PremiumRestore")
        // The pending post holds the dialog only weakly, so the handler queue does not keep it
        // reachable.
        val dialogWeak = WeakReference(dialog)
        runnablePurchaseRetry = object : Runnable {
            override fun run() {
                if (!isRestoreCheckingActive) return
                val activity = activityRef.get()
                val currentDialog = dialogWeak.get()
                // Ends the round when the activity or dialog is gone, hidden or closing, and
                // force-dismisses whatever dialog is still reachable.
                if (!PurchaseDialog.isAlive(activity) || activity == null || currentDialog == null
                    || !currentDialog.isShowing || currentDialog.isClosing
                ) {
                    stopRestoreChecking()
                    currentDialog?.dismissNow()
                    return
                }
                // Premium found: polling stops first, then the dialog is dismissed and the success
                // path runs with the live activity.
                if (PreferenceAdvance.isHaveAnyPremium(activity)) {
                    stopRestoreChecking()
                    currentDialog.dismissThen {
                        onRestoreSucceeded(onRestoreSuccess, activity, isLightTheme)
                    }
                    return
                }
                // Below the limit it refreshes the billing client again and reposts itself; at the
                // limit it dismisses and falls back to the failed hint.
                if (refreshCount < RESTORE_MAX_CHECKS) {
                    refreshCount++
                    PurchaseChecker.initializeBillingClient(
                        activity.applicationContext,
                        "PremiumRestore"
                    )
                    handlerPurchaseRetry.postDelayed(this, RESTORE_CHECK_INTERVAL_MS)
                } else {
                    stopRestoreChecking()
                    currentDialog.dismissThen {
                        onRestoreRetryFailed(activityRef, onRestoreSuccess, isLightTheme)
                    }
                }
            }
        }
        // The first check is delayed a full interval, which gives the billing client initialized
        // above time to update the stored status.
        handlerPurchaseRetry.postDelayed(runnablePurchaseRetry!!, RESTORE_CHECK_INTERVAL_MS)
        // Counting happens after posting; this is safe because the run cannot happen before this
        // line returns.
        refreshCount++
    }

    /**
     * Clears the flag, removes the pending post and resets the counter. This lets it be called
     * repeatedly and before every new round.
     */
    internal fun stopRestoreChecking() {
        isRestoreCheckingActive = false
        runnablePurchaseRetry?.let { handlerPurchaseRetry.removeCallbacks(it) }
        runnablePurchaseRetry = null
        refreshCount = 0
    }
}
