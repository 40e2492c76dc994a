/*
 * Runs one list row of two theme cards, each of which starts as a shimmer placeholder and becomes
 * a visible card once its preview image has been handled by Glide. bind records the theme shown in
 * each slot, fills in the name, selected tick and locked-points badge, sets a tap handler that
 * logs events and opens the preview screen, and then starts the image load. The slot fades its
 * shimmer out and its card in when the load succeeds, when the load call throws, or when retries
 * run out. A failed load reposts itself on the card view after a growing delay. The per-slot
 * counters and pending Runnables are shared state that cancelRetry clears whenever a slot is
 * rebound, hidden or released. Callbacks that can run late check isAlive before they touch views
 * or start activities.
 */
package com.privetia.keyboardforphone13promax.helperClass

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.makeramen.roundedimageview.RoundedImageView
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.ThemePreviewActivity
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight.KeyboardThemePrefs
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * A self-contained view holder for one row of two theme cards.
 *
 * Supports the slotted fade transition:
 *   ShimmerLayout fades out → Theme card fades in
 *
 * Retry-on-failure: when a Glide image load fails, the slot schedules
 * up to [MAX_RETRIES] retries with exponential backoff before giving up
 * and transitioning to the loaded state anyway.
 *
 * Null-safe for single-card rows — hides slot 2 when called with theme2 == null.
 */
class ThemeRowView(
    private val rowView: View,
    private val activity: Activity
) {
    /**
     * MAX_RETRIES is counted per slot and per bound theme, and FADE_DURATION is in milliseconds.
     * Each fade below uses these values unless a caller passes its own.
     */
    companion object {
        private const val ALPHA_VISIBLE = 1f
        private const val ALPHA_HIDDEN = 0f
        private const val FADE_DURATION = 220L
        private const val MAX_RETRIES = 3
    }

    /**
     * The manager is created lazily and is only used from the card tap handler, so it is not
     * fetched until the first tap.
     */
    val cloudThemeManager: CloudThemeManager by lazy { CloudThemeManager.getInstance(activity) }
    /**
     * These two objects decide whether each card shows the selected tick and whether it shows the
     * locked-points badge, both in binding and in refreshSelection.
     */
    val themePref: KeyboardThemePrefs = KeyboardThemePrefs(activity)
    val userDataManager: UserDataManager = UserDataManager.getInstance(activity)

    // Slot 1
    private val rlTheme1: View = rowView.findViewById(R.id.rlTheme1)
    private val imgTheme1: RoundedImageView = rowView.findViewById(R.id.imgTheme1)
    private val selectedTheme1: ImageView = rowView.findViewById(R.id.selectedTheme1)
    private val themeName1: TextView = rowView.findViewById(R.id.themeName1)
    private val tvPoint1: TextView = rowView.findViewById(R.id.tvPoint1)
    private val shimmerLayout1: ShimmerLayout = rowView.findViewById(R.id.shimmerLayout1)
    private val premiumPointContainer1: LinearLayout =
        rowView.findViewById(R.id.premiumPointContainer1)

    // Slot 2
    private val rlTheme2: View = rowView.findViewById(R.id.rlTheme2)
    private val imgTheme2: RoundedImageView = rowView.findViewById(R.id.imgTheme2)
    private val selectedTheme2: ImageView = rowView.findViewById(R.id.selected_theme)
    private val themeName2: TextView = rowView.findViewById(R.id.themeName2)
    private val tvPoint2: TextView = rowView.findViewById(R.id.tvPoint2)
    private val shimmerLayout2: ShimmerLayout = rowView.findViewById(R.id.shimmerLayout2)
    private val premiumPointContainer2: LinearLayout =
        rowView.findViewById(R.id.premiumPointContainer2)

    // Container & not-loaded state
    private val themeContainer: LinearLayout = rowView.findViewById(R.id.themeContainer)
    private val layoutNotLoaded: CustomCardView = rowView.findViewById(R.id.layoutNotLoaded)

    /**
     * These are the themes most recently given to bind. Retries compare them by identity (===), so
     * a retry that was queued for a theme replaced since then does nothing.
     */
    private var currentTheme1: ThemeModel? = null
    private var currentTheme2: ThemeModel? = null

    // Retry state per slot
    private var retryCount1 = 0
    /**
     * This is the number of retries already scheduled for the slot's current theme. It is reset to
     * 0 by a successful load or by cancelRetry.
     */
    private var retryCount2 = 0
    /**
     * This holds the slot's pending retry, posted on that slot's card view and kept here so it can
     * be removed before it runs.
     */
    private var retry1: Runnable? = null
    private var retry2: Runnable? = null

    /**
     * The touch listener is installed only once per row. It consumes every event, so taps reach
     * the click handler set in bind only through its own performClick.
     */
    init {
        setupPressEffect(rlTheme1)
        setupPressEffect(rlTheme2)
    }

    // ── Fade helpers ────────────────────────────────────────────────────────

    private fun View.fadeIn(duration: Long = FADE_DURATION, onEnd: (() -> Unit)? = null) {
        // Cancelling fires the previous listener's cancel callback, so a half-finished fade-out
        // first snaps the view to hidden. The visibility check below then restarts the fade from
        // alpha 0.
        animate().cancel()
        // Only a hidden view is reset to transparent. A view that is already visible fades from
        // its current alpha, so a card already at alpha 1 runs an empty animation and still
        // reaches onEnd.
        if (visibility != View.VISIBLE) {
            alpha = ALPHA_HIDDEN
            visibility = View.VISIBLE
        }
        animate()
            .alpha(ALPHA_VISIBLE)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                // The values are pinned again at the natural end, and onEnd runs only on this
                // path.
                override fun onAnimationEnd(animation: Animator) {
                    alpha = ALPHA_VISIBLE
                    visibility = View.VISIBLE
                    onEnd?.invoke()
                }

                // A cancelled fade-in leaves the view fully shown but does not call onEnd.
                override fun onAnimationCancel(animation: Animator) {
                    alpha = ALPHA_VISIBLE
                    visibility = View.VISIBLE
                }
            })
            .start()
    }

    private fun View.fadeOut(
        duration: Long = FADE_DURATION,
        toInvisible: Boolean = false,
        onEnd: (() -> Unit)? = null
    ) {
        // A view that is already hidden skips the animation and runs onEnd at once, so cleanup
        // such as stopping the shimmer still happens. Example: after stopAllShimmers the shimmer
        // is GONE, and a later transition only stops it again. An INVISIBLE view passed with
        // toInvisible false is still animated.
        if (visibility == View.GONE || (toInvisible && visibility == View.INVISIBLE)) {
            alpha = ALPHA_HIDDEN
            onEnd?.invoke()
            return
        }
        animate().cancel()
        animate()
            .alpha(ALPHA_HIDDEN)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    alpha = ALPHA_HIDDEN
                    // With toInvisible the view keeps its layout space; otherwise it collapses to
                    // GONE.
                    visibility = if (toInvisible) View.INVISIBLE else View.GONE
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    alpha = ALPHA_HIDDEN
                    visibility = if (toInvisible) View.INVISIBLE else View.GONE
                }
            })
            .start()
    }

    // ── Activity safety ──────────────────────────────────────────────────────

    private fun isAlive(): Boolean = !activity.isFinishing && !activity.isDestroyed

    // ── Glide + retry ───────────────────────────────────────────────────────

    private fun loadSlotImage(
        slot: Int,
        theme: ThemeModel,
        container: View,
        imageView: RoundedImageView,
        onSuccess: () -> Unit
    ) {
        // A load is never started for a finishing or destroyed activity, which also covers a retry
        // that fires late.
        if (!isAlive()) return

        val glideResult = runCatching {
            Glide.with(imageView)
                .load(theme.glideSource)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder)
                )
                .listener(object : RequestListener<Drawable> {
                    // After MAX_RETRIES failures for this theme, scheduleRetry stops queueing
                    // retries and reveals the card showing the error placeholder.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Retry: whichever slot this call belongs to
                        scheduleRetry(slot, theme, container, imageView, onSuccess)
                        return false // let Glide show its own error drawable / placeholder
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Success — reset retry count for this slot
                        if (slot == 1) retryCount1 = 0 else retryCount2 = 0
                        // Posting puts the fade after Glide has set the drawable, so the card
                        // appears with the image already in place. isAlive is checked again
                        // because the post can run after the activity finishes.
                        container.post { if (isAlive()) onSuccess() }
                        return false
                    }
                })
                .into(imageView)
        }
        // A failure here means only that the call threw synchronously. Load failures that happen
        // later go through onLoadFailed instead.
        if (glideResult.isFailure) onSuccess()
    }

    private fun scheduleRetry(
        slot: Int,
        theme: ThemeModel,
        container: View,
        imageView: RoundedImageView,
        onSuccess: () -> Unit
    ) {
        if (!isAlive()) return

        // Counts 0, 1 and 2 each schedule one retry, and a failure arriving at count 3 gives up.
        // That makes at most four load attempts per bound theme.
        val currentCount = if (slot == 1) retryCount1 else retryCount2
        if (currentCount >= MAX_RETRIES) {
            // Give up — transition to loaded so the card is at least visible
            container.post { if (isAlive()) onSuccess() }
            return
        }

        // The counter is raised before the stale-theme check below. The delay that follows uses
        // the old count: for example, count 2 gives 1000 × (1 shl 2) = 4000 ms.
        val nextCount = currentCount + 1
        if (slot == 1) retryCount1 = nextCount else retryCount2 = nextCount

        // Exponential backoff: 1 s, 2 s, 4 s
        val delay = 1000L * (1L shl currentCount)

        // If the slot now holds a different theme object, nothing is posted and no transition
        // runs. The newer bind's own load takes care of the slot.
        val isSameTheme = if (slot == 1) currentTheme1 === theme else currentTheme2 === theme
        if (!isSameTheme) return

        // The Runnable clears its own handle first, so cancelRetry never tries to remove a
        // callback that has already run. It also skips work if the card view has been detached
        // from its window.
        val retry = Runnable {
            if (slot == 1) retry1 = null else retry2 = null
            if (!isAlive() || !container.isAttachedToWindow) return@Runnable

            // The identity check is repeated because bind may have changed the slot during the
            // delay.
            val stillBound = if (slot == 1) currentTheme1 === theme else currentTheme2 === theme
            if (stillBound) {
                loadSlotImage(slot, theme, container, imageView, onSuccess)
            }
        }

        // Removing the older Runnable keeps at most one retry queued per slot.
        if (slot == 1) {
            retry1?.let { container.removeCallbacks(it) }
            retry1 = retry
        } else {
            retry2?.let { container.removeCallbacks(it) }
            retry2 = retry
        }
        // The container passed in is rlTheme1 or rlTheme2, the same view cancelRetry removes
        // callbacks from.
        container.postDelayed(retry, delay)
    }

    /**
     * Resetting the count gives a newly bound theme the full retry budget.
     */
    private fun cancelRetry(slot: Int) {
        if (slot == 1) {
            retry1?.let { rlTheme1.removeCallbacks(it) }
            retry1 = null
            retryCount1 = 0
        } else {
            retry2?.let { rlTheme2.removeCallbacks(it) }
            retry2 = null
            retryCount2 = 0
        }
    }

    // ── Slot binding ─────────────────────────────────────────────────────────

    private fun bindSlotWithTransition(
        slot: Int,
        theme: ThemeModel,
        container: View,
        imageView: RoundedImageView,
        selectedImage: ImageView,
        themeNameView: TextView,
        pointTextView: TextView,
        premiumContainer: LinearLayout,
        isEnabled: Boolean,
        eventPrefix: String,
        showLoaded: () -> Unit
    ) {
        themeNameView.text = theme.themeName
        // The tick needs both isEnabled and a match with the stored current theme. INVISIBLE keeps
        // its space so the card layout does not shift.
        selectedImage.visibility =
            if (isEnabled && themePref.isCurrentTheme(theme.themeName)) View.VISIBLE
            else View.INVISIBLE

        // Premium badge
        val isLocked = theme.point > 0 && !userDataManager.isThemeAccessible(theme.themeName)
        // The badge shows only when point > 0 and the user lacks access. A theme with point 0 is
        // never marked as locked.
        premiumContainer.visibility = if (isLocked) View.VISIBLE else View.GONE
        // The points text is written even when the badge is hidden.
        pointTextView.text = theme.point.toString()

        // The listener is replaced on every bind, so it always captures the theme now in this
        // slot.
        container.setOnClickListener {
            if (!isAlive()) return@setOnClickListener

            // Analytics errors are swallowed so they cannot block the tap from going on.
            runCatching {
                KeyboardApplication.addEventsWithParams(
                    activity, "theme_card_tap",
                    mapOf("theme_id" to theme.themeName, "screen" to "home_page")
                )
            }

            runCatching { cloudThemeManager.trackImpression(theme.themeName) }

            // Navigation happens inside the callback given to showChangeActionIntent, which checks
            // the activity is still alive before starting the preview.
            ScreenIntentHandler.showChangeActionIntent(activity) {
                if (!isAlive()) return@showChangeActionIntent
                runCatching {
                    val intent = Intent(activity, ThemePreviewActivity::class.java).apply {
                        // The whole ThemeModel is passed to the preview screen under the key
                        // "themeModel".
                        putExtra("themeModel", theme)
                    }
                    activity.startActivity(intent)
                }
            }
        }

        // showLoaded is this slot's transition, reached on success, when retries are exhausted, or
        // when the call throws.
        loadSlotImage(
            slot = slot,
            theme = theme,
            container = container,
            imageView = imageView,
            onSuccess = showLoaded
        )
    }

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * Bind both slots. Pass null for theme2 to hide the second card.
     */
    fun bind(
        theme1: ThemeModel?,
        theme2: ThemeModel?,
        isEnabled: Boolean,
        eventPrefix: String = "HomeTheme_"
    ) {
        // The themes are stored before any binding so the retry identity checks already see the
        // new values.
        currentTheme1 = theme1
        currentTheme2 = theme2

        // Binding always replaces the not-loaded card with the themes container.
        layoutNotLoaded.visibility = View.GONE
        themeContainer.visibility = View.VISIBLE

        if (theme1 != null) {
            // Clearing first stops the old theme's pending retry and count from carrying over to
            // this theme.
            cancelRetry(1)
            bindSlotWithTransition(
                slot = 1, theme = theme1,
                container = rlTheme1,
                imageView = imgTheme1,
                selectedImage = selectedTheme1,
                themeNameView = themeName1,
                pointTextView = tvPoint1,
                premiumContainer = premiumPointContainer1,
                isEnabled = isEnabled,
                eventPrefix = eventPrefix,
                showLoaded = ::transitionSlot1ToLoaded
            )
        } else {
            // A null theme hides the slot and cancels its retry.
            hideSlot1()
        }

        if (theme2 != null) {
            cancelRetry(2)
            bindSlotWithTransition(
                slot = 2, theme = theme2,
                container = rlTheme2,
                imageView = imgTheme2,
                selectedImage = selectedTheme2,
                themeNameView = themeName2,
                pointTextView = tvPoint2,
                premiumContainer = premiumPointContainer2,
                isEnabled = isEnabled,
                eventPrefix = eventPrefix,
                showLoaded = ::transitionSlot2ToLoaded
            )
        } else {
            hideSlot2()
        }
    }

    /** Hide slot 1 entirely (no theme bound). */
    fun hideSlot1() {
        // The card becomes INVISIBLE, keeping its space in the row, while the shimmer is removed
        // with GONE. Alpha 0 makes a later fadeIn start from transparent.
        cancelRetry(1)
        shimmerLayout1.animate().cancel()
        shimmerLayout1.stopShimmerAnimation()
        shimmerLayout1.visibility = View.GONE
        shimmerLayout1.alpha = 0f
        rlTheme1.animate().cancel()
        rlTheme1.alpha = 0f
        rlTheme1.visibility = View.INVISIBLE
    }

    /** Hide slot 2 entirely (no theme bound). */
    fun hideSlot2() {
        cancelRetry(2)
        shimmerLayout2.animate().cancel()
        shimmerLayout2.stopShimmerAnimation()
        shimmerLayout2.visibility = View.GONE
        shimmerLayout2.alpha = 0f
        rlTheme2.animate().cancel()
        rlTheme2.alpha = 0f
        rlTheme2.visibility = View.INVISIBLE
    }

    /**
     * Refresh selection and premium badge states.
     */
    fun refreshSelection(isEnabled: Boolean) {
        // When no theme is bound, this falls back to the name still shown in the TextView, which
        // may have been left there by an earlier bind.
        val t1Name = currentTheme1?.themeName ?: themeName1.text?.toString()
        val t2Name = currentTheme2?.themeName ?: themeName2.text?.toString()

        selectedTheme1.visibility =
            if (isEnabled && themePref.isCurrentTheme(t1Name)) View.VISIBLE else View.INVISIBLE
        selectedTheme2.visibility =
            if (isEnabled && themePref.isCurrentTheme(t2Name)) View.VISIBLE else View.INVISIBLE

        // A slot with no bound theme always hides its badge. The points text is updated only when
        // the badge is shown.
        currentTheme1?.let { theme1 ->
            val isLocked = theme1.point > 0 && !userDataManager.isThemeAccessible(theme1.themeName)
            premiumPointContainer1.visibility = if (isLocked) View.VISIBLE else View.GONE
            if (isLocked) tvPoint1.text = theme1.point.toString()
        } ?: run { premiumPointContainer1.visibility = View.GONE }

        currentTheme2?.let { theme2 ->
            val isLocked = theme2.point > 0 && !userDataManager.isThemeAccessible(theme2.themeName)
            premiumPointContainer2.visibility = if (isLocked) View.VISIBLE else View.GONE
            if (isLocked) tvPoint2.text = theme2.point.toString()
        } ?: run { premiumPointContainer2.visibility = View.GONE }
    }

    /** Clean up Glide requests, click listeners, and pending retries. */
    fun release() {
        // Pending retries are cancelled first so none can start a new Glide load after release.
        cancelRetry(1)
        cancelRetry(2)
        rlTheme1.animate().cancel()
        rlTheme2.animate().cancel()
        shimmerLayout1.animate().cancel()
        shimmerLayout2.animate().cancel()
        shimmerLayout1.stopShimmerAnimation()
        shimmerLayout2.stopShimmerAnimation()
        rlTheme1.setOnClickListener(null)
        rlTheme2.setOnClickListener(null)
        // Glide requests are cleared only while the activity is alive. runCatching stops a
        // throwing clear from interrupting release.
        if (isAlive()) {
            runCatching {
                Glide.with(imgTheme1).clear(imgTheme1)
            }
            runCatching {
                Glide.with(imgTheme2).clear(imgTheme2)
            }
        }
    }

    /** Hide both slots and show the not-loaded state. */
    fun setNotLoaded() {
        // Retries are cancelled before the error card is shown, so no late load can fade a card
        // back in.
        cancelRetry(1)
        cancelRetry(2)
        stopAllShimmers()
        // INVISIBLE keeps the row's height while the not-loaded card is shown.
        themeContainer.visibility = View.INVISIBLE
        layoutNotLoaded.visibility = View.VISIBLE
    }

    /** Set a custom retry click handler. */
    fun setOnRetryClickListener(listener: () -> Unit) {
        // If the layout has no btnRetry view, this call does nothing.
        rowView.findViewById<View?>(R.id.btnRetry)?.setOnClickListener { listener() }
    }

    /** Show both slots as loaded. */
    fun setLoaded() {
        // Both cards are faded in whatever the state of their images.
        layoutNotLoaded.visibility = View.GONE
        themeContainer.visibility = View.VISIBLE
        setSlot1Loaded()
        setSlot2Loaded()
    }

    /** Show both slots as loading. */
    fun setLoading() {
        // The container is shown and the not-loaded card hidden before both slots switch to
        // shimmer.
        layoutNotLoaded.visibility = View.GONE
        themeContainer.visibility = View.VISIBLE
        setSlot1Loading()
        setSlot2Loading()
    }

    /** Transition slot 1 to loaded state (shimmer out → card in). */
    fun setSlot1Loaded() {
        transitionSlot1ToLoaded()
    }

    /** Show shimmer for slot 1. */
    fun setSlot1Loading() {
        // Cancelling fires a running fadeIn's cancel callback, which makes the card visible, so
        // the lines after it set the card hidden again.
        rlTheme1.animate().cancel()
        rlTheme1.alpha = ALPHA_HIDDEN
        rlTheme1.visibility = View.INVISIBLE
        shimmerLayout1.alpha = ALPHA_VISIBLE
        shimmerLayout1.visibility = View.VISIBLE
        shimmerLayout1.startShimmerAnimation()
    }

    /** Transition slot 2 to loaded state (shimmer out → card in). */
    fun setSlot2Loaded() {
        transitionSlot2ToLoaded()
    }

    /** Show shimmer for slot 2. */
    fun setSlot2Loading() {
        rlTheme2.animate().cancel()
        rlTheme2.alpha = ALPHA_HIDDEN
        rlTheme2.visibility = View.INVISIBLE
        shimmerLayout2.alpha = ALPHA_VISIBLE
        shimmerLayout2.visibility = View.VISIBLE
        shimmerLayout2.startShimmerAnimation()
    }

    /**
     * Both fades run together for FADE_DURATION. The shimmer keeps animating while it fades and
     * stops in onEnd.
     */
    private fun transitionSlot1ToLoaded() {
        if (!isAlive()) return
        shimmerLayout1.fadeOut(onEnd = { shimmerLayout1.stopShimmerAnimation() })
        rlTheme1.fadeIn()
    }

    private fun transitionSlot2ToLoaded() {
        if (!isAlive()) return
        shimmerLayout2.fadeOut(onEnd = { shimmerLayout2.stopShimmerAnimation() })
        rlTheme2.fadeIn()
    }

    /**
     * Shimmers are cancelled, stopped and collapsed at once without any fade, and their alpha is
     * left at 0.
     */
    private fun stopAllShimmers() {
        shimmerLayout1.animate().cancel()
        shimmerLayout1.stopShimmerAnimation()
        shimmerLayout1.visibility = View.GONE
        shimmerLayout1.alpha = ALPHA_HIDDEN
        shimmerLayout2.animate().cancel()
        shimmerLayout2.stopShimmerAnimation()
        shimmerLayout2.visibility = View.GONE
        shimmerLayout2.alpha = ALPHA_HIDDEN
    }

    // ── Press effect ──────────────────────────────────────────────────────────

    private fun setupPressEffect(view: View) {
        // The press scale and alpha multiply the view's values at touch-down. For example, alpha 1
        // becomes 0.7 and scale 1 becomes 0.92.
        val pressScale = 0.92f
        val pressAlpha = 0.70f
        val pressDuration = 100L
        val restoreDuration = 150L

        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val origScaleX = v.scaleX
                    val origScaleY = v.scaleY
                    val origAlpha = v.alpha

                    // The tag keeps the values from before the press for the release animation,
                    // and it overwrites any other tag on the view.
                    v.tag = floatArrayOf(origScaleX, origScaleY, origAlpha)

                    // This stops a running fade on the card so it cannot fight the press
                    // animation.
                    v.animate().cancel()
                    ObjectAnimator.ofPropertyValuesHolder(
                        v,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, origScaleX, origScaleX * pressScale),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, origScaleY, origScaleY * pressScale),
                        PropertyValuesHolder.ofFloat(View.ALPHA, origAlpha, origAlpha * pressAlpha)
                    ).apply {
                        duration = pressDuration
                        interpolator = DecelerateInterpolator()
                    }.start()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A missing or unrelated tag makes the restore fall back to 1 for scale and
                    // alpha.
                    val orig = v.tag as? FloatArray
                    val origScaleX = orig?.getOrNull(0) ?: 1f
                    val origScaleY = orig?.getOrNull(1) ?: 1f
                    val origAlpha = orig?.getOrNull(2) ?: 1f

                    v.animate().cancel()
                    ObjectAnimator.ofPropertyValuesHolder(
                        v,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, v.scaleX, origScaleX),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, v.scaleY, origScaleY),
                        PropertyValuesHolder.ofFloat(View.ALPHA, v.alpha, origAlpha)
                    ).apply {
                        duration = restoreDuration
                        interpolator = AccelerateDecelerateInterpolator()
                        addListener(object : AnimatorListenerAdapter() {
                            // The original values are pinned again whether the restore finishes or
                            // is cancelled.
                            override fun onAnimationEnd(animation: Animator) {
                                v.scaleX = origScaleX
                                v.scaleY = origScaleY
                                v.alpha = origAlpha
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                v.scaleX = origScaleX
                                v.scaleY = origScaleY
                                v.alpha = origAlpha
                            }
                        })
                    }.start()

                    // Only ACTION_UP counts as a tap; ACTION_CANCEL just restores the look.
                    // Because the listener consumes the events, this call is what delivers the
                    // click to the handler set in bind.
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.performClick()
                    }
                }
            }
            // Returning true consumes every touch event, including moves, on the card.
            true
        }
    }
}
