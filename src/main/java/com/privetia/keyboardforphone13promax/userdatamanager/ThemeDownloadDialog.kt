/*
 * Shows a bottom-anchored dialog that reports a theme download's progress and ends in a completed
 * or failed state. Callers push progress, completion and errors, and each update is posted to the
 * main looper and dropped if the dialog is no longer showing. onComplete and onError share the
 * isCompleted flag, so only the first of them takes effect. The single button starts as cancel and
 * is later rebound to report the outcome, while dismiss clears pending posts, the animator and all
 * listeners.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.myViews.CircularProgressBar

class ThemeDownloadDialog(
    private val activity: Activity,
    private val themeName: String,
) : Dialog(activity) {


    /**
     * Moves every UI update onto the main thread, so the public callbacks can be called from a
     * worker thread; dismiss drops anything still queued here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // ── Listeners ──────────────────────────────────────────────────────────
    private var onCancelListener: (()  -> Unit)? = null
    private var onCompleteListener: (() -> Unit)? = null
    private var onErrorListener: ((String?) -> Unit)? = null

    // ── Views ──────────────────────────────────────────────────────────────
    private var progressBar: CircularProgressBar? = null
    private var lottieView: LottieAnimationView?  = null
    private var tvStatus: TextView?               = null
    private var tvSubtitle: TextView?             = null
    private var tvBottomBtn: TextView?            = null
    private var cancelButton: View?               = null

    // ── Animator ───────────────────────────────────────────────────────────
    private var progressAnimator: ValueAnimator? = null

    init {
        // Runs during construction, so views are bound and the preparing state is shown before any
        // caller can send progress.
        setupDialog()
    }

    // ── Public callbacks ───────────────────────────────────────────────────

    /** Call from Activity with real progress (0–100), or -1 while extracting. */
    fun onProgress(progress: Int, downloadedBytes: Long, totalBytes: Long) {
        mainHandler.post {
            if (!isShowing) return@post
            // -1 marks extraction: only the status text changes, and the bar keeps its last value.
            if (progress == -1) {
                tvStatus?.text = activity.getString(R.string.extracting, themeName)
            } else {
                progressBar?.setProgress(progress.toFloat())
                // For example, progress 42 fills the bar to 42f and formats the status with 42 and
                // 100.
                tvStatus?.text = activity.getString(R.string.downloading_of, progress, 100)
                tvSubtitle?.text = themeName
            }
        }
    }

    /** Switches to completed state with Lottie + animate current progress → 100. */
    fun onComplete() {
        if (isCompleted) return
        // Set before posting, so a second onComplete or a later onError returns at once even while
        // the UI change is still queued.
        isCompleted = true
        mainHandler.post {
            if (!isShowing) return@post
            // The bar first animates up to 100, and the completed UI is applied only when that
            // animation ends.
            animateToComplete {
                applyCompleteState()
            }
        }
    }

    /** Switches to failed state. */
    fun onError(message: String?) {
        if (isCompleted) return
        isCompleted = true
        mainHandler.post {
            if (!isShowing) return@post
            tvStatus?.text     = activity.getString(R.string.download_failed)
            tvSubtitle?.text   = message ?: activity.getString(R.string.all_downloads_failed_please_try_again)
            tvBottomBtn?.text  = activity.getString(R.string.done)
            setCanceledOnTouchOutside(true)
            progressBar?.visibility = View.GONE
            // Rebinds the button from cancel to a path that dismisses and then hands the message
            // to the error listener.
            cancelButton?.setOnClickListener { onErrorClicked(message) }
        }
    }

    fun setOnCancelListener(listener: () -> Unit) { onCancelListener   = listener }
    fun setOnCompleteListener(listener: () -> Unit) { onCompleteListener = listener }
    fun setOnErrorListener(listener: (String?) -> Unit) { onErrorListener    = listener }

    override fun dismiss() {
        // A null token removes every pending post on this handler, so a queued update cannot reach
        // the views after dismissal.
        mainHandler.removeCallbacksAndMessages(null)
        progressAnimator?.cancel()
        progressAnimator = null
        // Listeners are cleared here, so a callback must be captured before calling dismiss, as
        // onErrorClicked does.
        onCancelListener = null
        onCompleteListener = null
        onErrorListener = null
        super.dismiss()
    }

    // ── Private ────────────────────────────────────────────────────────────
    private var isCompleted = false

    private fun setupDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_language_download)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Back presses cannot close the dialog while it is downloading; only the completed and
        // failed states enable closing by an outside touch.
        setCancelable(false)

        progressBar   = findViewById(R.id.circularProgressBar)
        lottieView    = findViewById(R.id.lottieAnimationView)
        tvStatus      = findViewById(R.id.tvStatus)
        tvSubtitle    = findViewById(R.id.tvDialogSubtitle)
        tvBottomBtn   = findViewById(R.id.tvBottomBtn)
        cancelButton  = findViewById(R.id.btnCancel)

        progressBar?.setProgress(0f)
        tvStatus?.text    = activity.getString(R.string.preparing_downloads)
        tvSubtitle?.text  = themeName
        tvBottomBtn?.text = activity.getString(R.string.cancel)

        // One button view serves cancel, done after success and done after failure, and each state
        // replaces this click listener.
        cancelButton?.setOnClickListener { onCancelClicked() }
    }

    private fun onCancelClicked() {
        // Only notifies and does not dismiss, so closing the dialog is left to the listener.
        onCancelListener?.invoke()
    }


    private fun onErrorClicked(message: String?) {
        // Ignores a click that arrives after the dialog is gone.
        if (!isShowing) return
        // dismiss() clears the listeners, so keep a reference first
        val listener = onErrorListener
        dismiss()
        listener?.invoke(message)
    }

    private fun applyCompleteState() {
        tvStatus?.text     = activity.getString(R.string.download_complete_ex)
        tvSubtitle?.text   = themeName
        tvBottomBtn?.text  = activity.getString(R.string.done)
        setCanceledOnTouchOutside(true)

        lottieView?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        lottieView?.playAnimation()

        cancelButton?.setOnClickListener { onCompleteClicked() }
    }

    private fun onCompleteClicked() {
        if (!isShowing) return
        // The listener runs before dismiss, while it is still set.
        onCompleteListener?.invoke()
        dismiss()
    }

    private fun animateToComplete(onEnd: () -> Unit) {
        // From the bar's current value, say 60, the bar moves from 60 to 100 over 500 ms and slows
        // toward the end.
        val startValue = progressBar?.getProgress() ?: 0f
        // Stops any earlier run so two animators never drive the bar at once.
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(startValue, 100f).apply {
            duration     = 500L
            interpolator = DecelerateInterpolator()
            addUpdateListener { anim ->
                val value = anim.animatedValue as? Float ?: return@addUpdateListener
                progressBar?.setProgress(value)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            start()
        }
    }
}
