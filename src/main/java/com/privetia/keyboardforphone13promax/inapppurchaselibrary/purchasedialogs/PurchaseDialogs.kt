/*
 * Shows a non-cancelable success dialog after a purchase or a restore, recolors it for the light
 * theme, plays a confetti animation over it, and sends every button to the main screen. The
 * popupPurchaseSuccess slot holds the current dialog. showPurchaseSuccessDialog dismisses any
 * earlier dialog before creating a new one, and the dismiss listener clears the slot only while it
 * still points at that same dialog. Each button handler goes through startMainAndFinish, which
 * dismisses the dialog and then restarts MainActivity in a cleared task before finishing the
 * calling activity.
 */
package com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.activities.PremiumActivity
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView

/**
 * Success dialogs shown after a purchase or a restore ([PurchaseDialog]).
 */
object PurchaseDialogs {

    /**
     * Holds at most one success dialog, so a second show replaces the first instead of stacking on
     * top of it.
     */
    private var popupPurchaseSuccess: PurchaseDialog? = null

    private const val LOTTIE_SUCCESS_LIGHT = "premium_success_white.json"
    private const val LOTTIE_SUCCESS_DARK = "premium_success.json"

    /**
     * Clears the stored popup once this dialog is dismissed, so no stale reference is kept.
     */
    private fun clearPopupOnDismiss(dialog: PurchaseDialog, di: DialogInterface) {
        // The identity check keeps a newer dialog in the slot. For example, show A, then show B
        // dismisses A; A's listener then finds B stored and leaves it alone.
        if (popupPurchaseSuccess === dialog) {
            popupPurchaseSuccess = null
        }
    }

    /**
     * Recolors the success dialog when the light theme is used.
     */
    private fun applySuccessTheme(dialog: PurchaseDialog, isLightTheme: Boolean) {
        // The dark theme keeps the layout's own colors, and only the light theme overrides them.
        // Each lookup is null-safe, so any view missing from the layout is simply skipped.
        if (isLightTheme) {
            dialog.findViewById<CardView?>(R.id.cardView2)?.setCardBackgroundColor(Color.WHITE)
            dialog.findViewById<View?>(R.id.layoutHio)?.setBackgroundColor(Color.TRANSPARENT)
            PurchaseDialog.loadLottie(
                dialog.findViewById<LottieAnimationView?>(R.id.imgDialog),
                LOTTIE_SUCCESS_LIGHT,
                LOTTIE_SUCCESS_DARK,
            )
            dialog.findViewById<TextView?>(R.id.tvDialogTitle)?.setTextColor(Color.BLACK)
            dialog.findViewById<TextView?>(R.id.tvDialogSubtitle)?.setTextColor(Color.parseColor("#80000000"))

            dialog.findViewById<CustomCardView?>(R.id.btnTop)?.setCardBackgroundColor(Color.parseColor("#007AFF"))
            dialog.findViewById<CustomCardView?>(R.id.btnDialogNegative)?.setCardBackgroundColor(Color.parseColor("#12000000"))
            dialog.findViewById<TextView?>(R.id.tvBtnNegative)?.setTextColor(Color.parseColor("#007AFF"))

            dialog.findViewById<ImageView?>(R.id.iconCloseDialog)?.setColorFilter(Color.parseColor("#80000000"))
        }
    }

    private fun startMainAndFinish(dialog: PurchaseDialog, activity: Activity) {
        // The dismiss comes before the alive check, so the dialog closes even when the activity
        // can no longer start anything.
        dialog.dismissNow()
        if (!PurchaseDialog.isAlive(activity)) {
            return
        }
        // A failing startActivity is caught, and finish runs only on success, so the user is not
        // left without a screen.
        runCatching {
            val intent = Intent(activity, MainActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task
                // and removes the premium screen and everything below it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            activity.startActivity(intent)
        }.onSuccess {
            activity.finish()
        }
    }

    private fun runTopAction(onTopClick: () -> Unit) {
        onTopClick()
    }

    private fun runNegativeAction(onNegativeClick: () -> Unit) {
        onNegativeClick()
    }

    private fun runCloseAction(onCloseClick: () -> Unit) {
        onCloseClick()
    }

    /**
     * Premium activated / restore summary dialog, with a confetti animation.
     */
    fun showPurchaseSuccessDialog(
        activity: Activity,
        isAfterRestore: Boolean = false,
        isLightTheme: Boolean = false,
    ) {
        (activity as? PremiumActivity)?.isPurchaseNewPlanInThisSession = true
        // The session flag is set before this check, so the purchase is recorded even when no
        // dialog can be shown.
        if (!PurchaseDialog.isAlive(activity)) {
            return
        }
        // Any success dialog that is still showing is closed before the new one replaces it in the
        // slot.
        popupPurchaseSuccess?.dismissNow()
        // If create returns null, nothing is stored or shown.
        val dialog = PurchaseDialog.create(
            activity = activity,
            layout = R.layout.dialog_premium_activated,
            cancelable = false
        ) ?: return
        popupPurchaseSuccess = dialog

        // The listener is registered before showing, so every way of dismissing the dialog clears
        // the slot.
        dialog.setOnDismissListener { di -> clearPopupOnDismiss(dialog, di) }

        val lottieBackground = dialog.findViewById<LottieAnimationView?>(R.id.lottieConfettiFull)
        val title = dialog.findViewById<CustomTextView?>(R.id.tvDialogTitle)
        val subtitle = dialog.findViewById<CustomTextView?>(R.id.tvDialogSubtitle)

        val topButtonText = dialog.findViewById<CustomTextView?>(R.id.tvTopBtn)

        val topButton = dialog.findViewById<CustomCardView?>(R.id.btnTop)
        val negativeButton = dialog.findViewById<CustomCardView?>(R.id.btnDialogNegative)
        val closeButton = dialog.findViewById<ImageView?>(R.id.iconCloseDialog)

        applySuccessTheme(dialog, isLightTheme)

        // Only the wording differs between restore and first activation; the buttons behave the
        // same in both cases.
        if (isAfterRestore) {
            title?.setResId(R.string.restore_successful_emoji)
            subtitle?.setResId(R.string.your_google_play_premium_purchase_has_been_verified_successfully)
            topButtonText?.setResId(R.string.continue_to_app)
        } else {
            title?.setResId(R.string.premium_activated)
            subtitle?.setResId(R.string.thank_you_for_supporting_the_app_your_premium_features_are_ready_to_use)
            topButtonText?.setResId(R.string.start_exploring)
        }

        if (lottieBackground != null) {
            lottieBackground.setVisibility(View.VISIBLE)
            // Resetting the progress and dropping old listeners makes the view play from the start
            // and keeps listeners from earlier setups from firing.
            lottieBackground.setProgress(0f)
            lottieBackground.removeAllAnimatorListeners()

            // Hide the confetti once it has played or was cancelled
            lottieBackground.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    lottieBackground.setVisibility(View.INVISIBLE)
                }

                override fun onAnimationEnd(animation: Animator) {
                    lottieBackground.setVisibility(View.INVISIBLE)
                }
            })

            lottieBackground.playAnimation()
        }

        // Every button leaves the dialog and opens the main screen
        val onContinue = { startMainAndFinish(dialog, activity) }

        // All three buttons run the same onContinue action through their own wrappers.
        dialog.onClick(topButton) {
            PurchaseDialogs.runTopAction(onContinue)
        }
        dialog.onClick(negativeButton) {
            PurchaseDialogs.runNegativeAction(onContinue)
        }
        dialog.onClick(closeButton) {
            PurchaseDialogs.runCloseAction(onContinue)
        }

        // The dialog is shown last, after theme, texts, animation and click handlers are all set
        // up.
        dialog.showSafely()
    }
}
