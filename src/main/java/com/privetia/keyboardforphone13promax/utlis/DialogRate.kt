/*
 * Shows a modal star-rating prompt, plays a hint that lights the stars, records the user's choice
 * and, on submit, marks rating as done in shared preferences and opens the app's Play Store page
 * for five stars. One shared instance from getDialogRate holds the open dialog, the user's rating,
 * the last submit time and a main-thread handler, and the companion's private helpers read and
 * change that state. showRatePopup dismisses any earlier dialog, wires the listeners, shows the
 * new one and starts the hint. A user touch on the bar cancels the hint and sets currentRate,
 * which the submit handler checks.
 */
package com.privetia.keyboardforphone13promax.utlis

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

class DialogRate {
    /**
     * Holds only the dialog currently shown; the dismiss listener clears it.
     */
    private var popupDialog: Dialog? = null
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Set only by user changes, so stars lit by the hint never count as a rating.
     */
    var currentRate = 0f
    private var lastClickTime = 0L
    /**
     * Carries the hint steps; a user touch on the bar removes every pending post.
     */
    private val handler1 = Handler(Looper.getMainLooper())

    // Fills the stars one by one as a hint, then clears them once all five are lit.
    private fun postDelayedTask(ratingBar: ScaleRatingBar?, delay: Long) {
        ratingBar?.let {
            val rating = try {
                it.rating
            } catch (e: Exception) {
                return
            }

            handler1.apply {
                try {
                    if (rating < 5f) {
                        // Timing from showRatePopup: 1 star at 300 ms, then one more every 200 ms
                        // until 5 at 1100 ms, then a reset at 1700 ms.
                        postDelayed({ incrementRatingAndReschedule(it, this@DialogRate) }, delay)
                    } else {
                        postDelayed({ resetRatingBar(it) }, 600)
                    }
                } catch (_: Exception) {}
            }
        }
    }

    /**
     * Pulses the bar to 1.2x size and back over 300 ms; submit uses it to draw attention to empty
     * stars.
     */
    fun animateRatingBar(ratingBar: ScaleRatingBar?) {
        if (ratingBar == null) return
        try {
            val scaleXAnimator = ObjectAnimator.ofFloat(ratingBar, "scaleX", 1f, 1.2f, 1f)
            val scaleYAnimator = ObjectAnimator.ofFloat(ratingBar, "scaleY", 1f, 1.2f, 1f)

            AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator)
                duration = 300
            }.also { animatorSet ->
                AnimatorSet().apply {
                    playTogether(animatorSet)
                }.start()
            }
        } catch (_: Exception) {}
    }

    /**
     * Checks isShowing first, so calling it when nothing is open does nothing.
     */
    fun hideRatePopup() {
        try {
            popupDialog?.takeIf { it.isShowing }?.dismiss()
        } catch (_: Exception) {}
    }

    fun showRatePopup(activity: Activity) {
        try {
            hideRatePopup()
            popupDialog = Dialog(activity)
            popupDialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_layout_rate)
                // Back press and outside taps do not close it; only the close icon or a successful
                // submit do.
                setCancelable(false)
                // The identity check stops a late dismiss callback from an earlier dialog from
                // clearing the dialog that replaced it.
                setOnDismissListener { d -> if (popupDialog === d) popupDialog = null }
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    val params = attributes
                    params?.gravity = Gravity.CENTER
                    setDimAmount(0.5f)
                    attributes = params
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }

            val done_btn = popupDialog?.findViewById<LinearLayout>(R.id.okBtn)
            val ratingBar = popupDialog?.findViewById<ScaleRatingBar>(R.id.ratingBar)
            val backBtn = popupDialog?.findViewById<ImageView>(R.id.iconCloseDialog)
            // Each showing starts from zero stars, the plain button and no rating.
            ratingBar?.rating = 0f
            sharedPreferences = PreferenceAdvance.getPrefs(activity, "keysharedmain")
            done_btn?.background = activity.getDrawable(R.drawable.done_btn_no_gradient2)
            currentRate = 0f
            ratingBar?.setOnRatingChangeListener { bar, rating, fromUser ->
                updateButtonBackground(this, done_btn, activity, bar, rating, fromUser)
            }
            backBtn?.setOnClickListener { dismissPopup(this, it) }
            done_btn?.setOnClickListener { handleSubmitClick(ratingBar, this, activity, it) }
            // No dialog is shown and no hint runs for an activity that is already finishing.
            if (!activity.isFinishing) {
                popupDialog?.show()
                postDelayedTask(ratingBar, 300)
            }
        } catch (_: Exception) {}
    }

    companion object {
        @JvmField var dialogRate: DialogRate? = null

        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        fun getDialogRate(): DialogRate {
            if (dialogRate == null) {
                dialogRate = DialogRate()
            }
            return dialogRate!!
        }

        private fun resetRatingBar(ratingBar: ScaleRatingBar) {
            ratingBar.rating = 0f
        }

        private fun updateButtonBackground(dialogRate: DialogRate, doneBtn: LinearLayout?, activity: Activity, ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
            if (fromUser) {
                // Cancels the hint so it cannot overwrite the stars the user picked.
                dialogRate.handler1.removeCallbacksAndMessages(null)
                dialogRate.currentRate = rating
                // The button gets the gradient background only while at least one star is lit.
                if (ratingBar.rating == 0f) {
                    doneBtn?.background = activity.getDrawable(R.drawable.done_btn_no_gradient2)
                } else {
                    doneBtn?.background = activity.getDrawable(R.drawable.done_btn_gradient2)
                }
            }
        }

        private fun incrementRatingAndReschedule(ratingBar: ScaleRatingBar, dialogRate: DialogRate) {
            ratingBar.rating = ratingBar.rating + 1
            dialogRate.postDelayedTask(ratingBar, 200)
        }

        /**
         * The view argument is not used.
         */
        private fun dismissPopup(dialogRate: DialogRate, backBtn: View) {
            dialogRate.popupDialog?.dismiss()
        }

        private fun handleSubmitClick(ratingBar: ScaleRatingBar?, dialogRate: DialogRate, activity: Activity, doneBtn: View?) {
            if (ratingBar == null) return
            // Ignores taps within 800 ms of the last accepted one; a tap at 1500 ms after one at
            // 1000 ms is dropped.
            if (SystemClock.elapsedRealtime() - dialogRate.lastClickTime < 800) return
            dialogRate.lastClickTime = SystemClock.elapsedRealtime()

            // With no stars picked the dialog stays open and shows a prompt with a pulse.
            if (dialogRate.currentRate == 0f) {
                Toast.makeText(activity, activity.getString(R.string.please_fill_the_stars_to_continue), Toast.LENGTH_SHORT).show()
                dialogRate.animateRatingBar(ratingBar)
                return
            }

            dialogRate.popupDialog?.dismiss()
            // Stored for any rating above zero, before the store is opened, so the flag is set
            // even if the launch fails.
            dialogRate.sharedPreferences?.let { it.edit().putBoolean("israteComplete", true).apply() }

            // Only a full five-star rating opens the store page for this app's package; lower
            // ratings just get a thank-you message.
            if (dialogRate.currentRate >= 5f) {
                try {
                    val url = "https://play.google.com/store/apps/details?id=${activity.packageName}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                    activity.startActivity(intent)
                    Toast.makeText(activity, activity.getString(R.string.thanks_for_rating), Toast.LENGTH_SHORT).show()
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(activity, activity.getString(R.string.unable_to_find_app), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.thanks_for_rating), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
