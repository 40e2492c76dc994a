package com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView


import java.lang.ref.WeakReference

/**
 * Reusable dialog for the whole purchase module.
 *
 * - Busy-tap guard: clicks are ignored once closing. Follow success/failure with ONE of
 *   [dismissThen] or [dismissNow], never both.
 * - Only shows while the host activity is alive and its window is attached, and tears
 *   down when the host is destroyed.
 * - Animates the existing [android.R.id.content] root, never replaces it.
 */
class PurchaseDialog private constructor(activity: Activity) :
    Dialog(activity) {

    /** Weak ref avoids leaking the Activity while the dialog is alive. */
    private val activityRef = WeakReference(activity)

    /**
     * isDismissed is terminal. isClosing is set once the exit starts and blocks show() and click
     * handlers from then on.
     */
    private var isDismissed = false
    internal var isClosing = false
    private var runningAnimator: Animator? = null
    private var afterDismiss: (() -> Unit)? = null
    private var observedLifecycle: Lifecycle? = null
    /**
     * Host destruction tears down without running a pending follow-up, because dismissNow defaults
     * to false.
     */
    private val lifecycleObserver =
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismissNow()
        }

    /**
     * The root of the inflated layout; null before setContentView.
     */
    private val contentRoot: View?
        get() = findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(0)

    // ---------- Safe show / dismiss -----------------------------------------

    override fun show() {
        // Routes every show() call through the host and state checks.
        showSafely()
    }

    /** Attach only if the host is alive; routes through the fade-in when attached. */
    fun showSafely() {
        val act = activityRef.get()
        if (isAlive(act) && !isShowing && !isClosing && !isDismissed && act != null) {
            val decorView = act.window?.decorView ?: return
            // Showing with no window token would fail, so the attempt waits one frame. If the
            // token is still missing then, the dialog is not shown.
            if (decorView.windowToken == null) {
                // Host window not attached yet – try once more on the next frame.
                decorView.post {
                    if (isAlive(activityRef.get()) && decorView.windowToken != null &&
                        !isShowing && !isClosing && !isDismissed
                    ) {
                        showNow()
                    }
                }
                return
            }
            showNow()
        }
    }

    private fun showNow() {
        try {
            // If the base show throws, no observer is attached and no animation starts.
            super.show() // base implementation, not our override
        } catch (_: Exception) {
            return
        }
        // Only a LifecycleOwner host gets automatic teardown on destroy.
        val owner = activityRef.get() as? LifecycleOwner
        owner?.lifecycle?.let { lc ->
            observedLifecycle = lc
            lc.addObserver(lifecycleObserver)
        }
        playEnter()
    }

    override fun dismiss() {
        // Repeat calls are ignored, so the exit animation runs at most once.
        if (isClosing || isDismissed) return
        val content = contentRoot
        // Animates from the current values, so an exit that interrupts the enter animation does
        // not jump.
        if (isShowing && isAlive(activityRef.get()) && content != null && content.isAttachedToWindow) {
            isClosing = true
            runningAnimator?.cancel()
            val out = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(content, View.SCALE_X, content.scaleX, EXIT_SCALE),
                    ObjectAnimator.ofFloat(content, View.SCALE_Y, content.scaleY, EXIT_SCALE),
                    ObjectAnimator.ofFloat(content, View.ALPHA, content.alpha, 0f),
                    dimAnimator(DIM_AMOUNT, 0f)
                )
                duration = EXIT_DURATION
                interpolator = AccelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    // The follow-up runs only if the host is still alive when the animation ends.
                    override fun onAnimationEnd(a: Animator) = dismissNow(isAlive(activityRef.get()))
                })
            }
            out.start()
            runningAnimator = out
        } else {
            // With nothing to animate, the dialog is torn down at once.
            dismissNow(isAlive(activityRef.get()))
        }
    }

    /**
     * Final, single teardown. Cancels the running animator, detaches the lifecycle
     * observer, and only touches the real window if it is showing.
     */
    fun dismissNow(runAfterDismiss: Boolean = false) {
        // Idempotent: the exit-animation end and ON_DESTROY can both reach this method.
        if (isDismissed) return
        isDismissed = true
        isClosing = true
        // Taking and clearing the action makes sure it runs at most once.
        val after = afterDismiss
        afterDismiss = null

        runningAnimator?.let {
            runningAnimator = null
            it.removeAllListeners() // we run `after` manually; stop the exit listener firing again
            it.cancel()
        }

        observedLifecycle?.removeObserver(lifecycleObserver)
        observedLifecycle = null
        // Calls the base dismiss so the animated override is not entered again.
        try { if (isShowing) super.dismiss() } catch (_: Exception) {}

        // A plain dismissNow() drops any action queued by dismissThen.
        if (runAfterDismiss) after?.invoke()
    }

    // ---------- Dismiss with a follow-up action -----------------------------

    /**
     * Dismiss the dialog, then run [action] once it's fully gone
     * (only if the host activity is still alive).
     */
    fun dismissThen(action: () -> Unit) {
        // Set before dismiss(): if an exit is already running, its end picks up this action. After
        // dismissNow has run, the action never runs.
        afterDismiss = action
        dismiss()
    }

    // ---------- Animation (scoped to the content root) ----------

    /** Animates the window's dim amount by setting it directly on every frame. */
    private fun dimAnimator(from: Float, to: Float): ValueAnimator =
        ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener { anim ->
                val win = window ?: return@addUpdateListener
                try {
                    // Needs FLAG_DIM_BEHIND, which setupWindow adds, to have any visible effect.
                    win.setDimAmount(anim.animatedValue as Float)
                } catch (_: Throwable) {
                }
            }
        }

    private fun playEnter() {
        val root = contentRoot ?: return
        // Sets the start values before the first frame so the content is never drawn at full size
        // and opacity.
        root.alpha = 0f
        root.scaleX = ENTER_SCALE
        root.scaleY = ENTER_SCALE
        // Start undimmed; the dim animates in together with the content.
        try { window?.setDimAmount(0f) } catch (_: Throwable) {}

        val enterSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(root, View.SCALE_X, ENTER_SCALE, 1f).apply {
                    // Tension 1.4 lets the scale pass 1.0 briefly before it settles.
                    interpolator = OvershootInterpolator(1.4f)
                },
                ObjectAnimator.ofFloat(root, View.SCALE_Y, ENTER_SCALE, 1f).apply {
                    interpolator = OvershootInterpolator(1.4f)
                },
                ObjectAnimator.ofFloat(root, View.ALPHA, 0f, 1f).apply {
                    interpolator = DecelerateInterpolator()
                },
                dimAnimator(0f, DIM_AMOUNT).apply {
                    interpolator = DecelerateInterpolator()
                }
            )
            // The set's duration overrides the duration of each child animator.
            duration = ENTER_DURATION
        }
        enterSet.start()
        runningAnimator = enterSet
    }

    // ---------- Helpers ------------------------------------------------------

    private fun setupWindow() {
        val win = window ?: return
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win.setGravity(Gravity.CENTER)
        // Without this flag, the dim amounts set here and in dimAnimator have no effect.
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        win.setDimAmount(DIM_AMOUNT)
    }

    fun onClick(view: View?, action: () -> Unit) {
        // Taps are ignored while closing and while the dialog is not showing.
        view?.setOnClickListener { if (!isClosing && isShowing) action() }
    }

    /** True once a dismiss has started — lets callers ignore taps mid-exit. */
    fun isClosing(): Boolean = isClosing

    companion object {
        private const val ENTER_DURATION = 300L
        private const val EXIT_DURATION = 180L
        private const val ENTER_SCALE = 0.86f
        private const val EXIT_SCALE = 0.92f
        private const val DIM_AMOUNT = 0.82f

        /**
         * Creates a dialog for any PURCHASE layout id. Returns `null` if the host is already dead.
         * Guards all Lotties in the tree so a missing/bad asset can never crash the host.
         */
        fun create(activity: Activity?, layout: Int, cancelable: Boolean): PurchaseDialog? {
            // Returns null instead of throwing, so callers must handle a missing dialog.
            if (activity == null || !isAlive(activity)) return null
            return try {
                PurchaseDialog(activity).apply {
                    // Must come before setContentView; requesting a window feature after the
                    // content is set throws.
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(layout)
                    setCancelable(cancelable)
                    setCanceledOnTouchOutside(cancelable)
                    setupWindow()
                    // Runs after setContentView so the view tree exists to walk.
                    guardLotties(window?.decorView)
                }
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Safe LottieAnimationView assignment — sets failureListener BEFORE animation to catch immediate errors.
         * On failure the [fallbackAsset], if any, is tried once.
         */
        fun loadLottie(
            view: LottieAnimationView?,
            asset: String,
            fallbackAsset: String? = null
        ) {
            if (view == null) return
            // The listener is installed before setAnimation so that failures reported during that
            // call are caught.
            view.setFailureListener {
                // Replacing the listener first means a failing fallback is not retried, so there
                // is one fallback attempt at most.
                view.setFailureListener { }
                if (fallbackAsset != null) {
                    try {
                        view.setAnimation(fallbackAsset)
                        view.playAnimation()
                    } catch (_: Throwable) {
                    }
                }
            }
            try {
                view.setAnimation(asset)
                view.playAnimation()
            } catch (t: Throwable) { /* nothing left to try */ }
        }

        fun isAlive(activity: Activity?): Boolean =
            activity != null && !activity.isFinishing && !activity.isDestroyed

        /**
         * Install a "do-nothing" failure listener on every [LottieAnimationView]
         * found by a recursive tree walk.
         */
        private fun guardLotties(root: View?) {
            // Views that are neither Lottie views nor groups are skipped; nested groups are walked
            // recursively.
            when (root) {
                is LottieAnimationView -> root.setFailureListener { /* swallow */ }
                is ViewGroup -> for (child in root.children) guardLotties(child)
            }
        }
    }
}
