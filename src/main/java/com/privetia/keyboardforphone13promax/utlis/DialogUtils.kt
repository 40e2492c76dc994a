/*
 * Builds and shows the app's modal dialogs: sticker and theme unlock prompts, a welcome gift,
 * generic and premium-styled action dialogs, payment and ad failure notices, a coin-claim overlay,
 * an option picker, a point-purchase confirmation and a loading dialog. Most builders return early
 * when the activity is null, finishing or destroyed. They then inflate a layout into a Dialog and
 * size and dim its window through applyDefaultWindowSetup. Views are looked up with null-tolerant
 * calls, and button listeners call the caller's OnDialogClickListener before safeDismiss. Showing
 * goes through safeShow, and build exceptions are swallowed. Several wrappers only preset texts,
 * colors and callbacks for showActionDialog or showPremiumScreenActionDialog.
 */
package com.privetia.keyboardforphone13promax.utlis

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.graphics.toColorInt

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.Model.StickerCategoryModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.FeedbackActivity
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs.PurchaseDialog
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

/**
 * Holds no properties, so every dialog, flag and handler lives only inside the call that created
 * it, and nothing carries over from one call to the next.
 */
object DialogUtils {

    /**
     * Fills one layout in two states chosen by isUnlocked. Both buttons report to the listener and
     * then dismiss. The close icon and a touch outside dismiss without calling the listener.
     */
    fun showUnlockDialog(
        activity: Activity?,
        category: StickerCategoryModel,
        listener: OnDialogClickListener,
        isUnlocked: Boolean = false
    ) {
        // A null or dead activity makes the call a silent no-op, so no Dialog is created against a
        // window that cannot host it.
        if (activity == null || !isAlive(activity)) return
        try {
            val dialog = Dialog(activity).apply {
                setContentView(R.layout.dialog_unlock)
                // matchHeight makes the window fill the screen height as well as its width, with
                // the content behind dimmed by half.
                applyDefaultWindowSetup(dimAmount = 0.5f, matchHeight = true)
                setCanceledOnTouchOutside(true)
            }

            val btnTop = dialog.findViewById<CustomCardView>(R.id.btnTop)
            val btnBottom = dialog.findViewById<CustomCardView>(R.id.btnBottom)
            val imgStickerThumbnail = dialog.findViewById<ImageView>(R.id.imgDialog)
            val imgPartyPopper = dialog.findViewById<ImageView>(R.id.ivPartiPopper)
            val tvTitle = dialog.findViewById<CustomTextView>(R.id.tvDialogTitle)
            val tvMessage = dialog.findViewById<CustomTextView>(R.id.tvDialogSubtitle)
            val topBtnText = dialog.findViewById<CustomTextView>(R.id.tvTopBtn)
            val bottomBtnText = dialog.findViewById<CustomTextView>(R.id.tvBottomBtn)
            val topBtnIcon = dialog.findViewById<ImageView>(R.id.ivTopButton)
            val bottomBtnIcon = dialog.findViewById<ImageView>(R.id.ivBottomButton)
            val iconCloseDialog = dialog.findViewById<ImageView>(R.id.iconCloseDialog)
            val lottieHeart = dialog.findViewById<LottieAnimationView>(R.id.lottieAnimationView)

            // Each branch sets its own texts, text colors, button backgrounds and icon visibility.
            // The heart animation shows only in the unlocked state. The party popper is hidden
            // only in the locked branch, so the unlocked state keeps the layout's own visibility
            // for it.
            if (isUnlocked) {
                tvTitle?.setText(R.string.unlocked_sticker_title)
                tvMessage?.setText(R.string.unlocked_sticker_desc)
                topBtnIcon?.visibility = View.GONE
                bottomBtnIcon?.visibility = View.GONE
                topBtnText?.setText(R.string.okay)
                bottomBtnText?.setText(R.string.lets_try)
                topBtnText?.setTextColor(Color.parseColor("#FFFFFF"))
                bottomBtnText?.setTextColor(Color.parseColor("#007AFF"))
                btnTop?.setCardBackgroundColor(Color.parseColor("#007AFF"))
                btnBottom?.setCardBackgroundColor(Color.parseColor("#12000000"))
                lottieHeart?.visibility = View.VISIBLE
            } else {
                imgPartyPopper?.visibility = View.GONE
                topBtnIcon?.visibility = View.VISIBLE
                bottomBtnIcon?.visibility = View.VISIBLE
                tvTitle?.setText(R.string.unlock_sticker_title)
                tvMessage?.setText(R.string.unlock_sticker_desc)
                topBtnText?.setText(R.string.unlock_all)
                bottomBtnText?.setText(R.string.unlock_free)
                topBtnText?.setTextColor(Color.parseColor("#FFFFFF"))
                bottomBtnText?.setTextColor(Color.parseColor("#FFFFFF"))
                btnTop?.setCardBackgroundColor(Color.parseColor("#FFB743"))
                btnBottom?.setCardBackgroundColor(Color.parseColor("#007AFF"))
                lottieHeart?.visibility = View.GONE
            }

            // Closing through the icon dismisses without calling either listener method.
            iconCloseDialog?.setOnClickListener { safeDismiss(dialog) }

            // The thumbnail is a path relative to the app's assets. A null or blank value skips
            // loading, so the image view keeps whatever the layout gives it.
            val thumbnailUrl = category.thumbnail
            if (!thumbnailUrl.isNullOrBlank()) {
                try {
                    // Glide gets the application context, so the request follows the application's
                    // lifecycle rather than the activity's. Any exception thrown while starting
                    // the load is swallowed, and the dialog is still shown without the thumbnail.
                    Glide.with(activity.applicationContext)
                        .load("file:///android_asset/${category.thumbnail}")
                        .into(imgStickerThumbnail!!)
                } catch (_: Exception) {
                }
            }

            // The listener runs before dismissal, so the callback fires while the dialog is still
            // on screen.
            btnTop?.setOnClickListener {
                listener.onPositiveClick()
                safeDismiss(dialog)
            }
            btnBottom?.setOnClickListener {
                listener.onNegativeClick()
                safeDismiss(dialog)
            }

            // Because of the outer catch, a failure anywhere above leaves no dialog and calls no
            // callback.
            safeShow(dialog, activity)
        } catch (_: Exception) {
        }
    }

    /**
     * Shows the welcome gift with its coin amount. It logs which control closed it, and it hands
     * the same amount to onDismiss on any kind of dismissal, including a touch outside.
     */
    fun showWelcomeGiftDialog(activity: Activity?, onDismiss: (Int) -> Unit) {
        if (activity == null || !isAlive(activity)) return
        try {
            val dialog = Dialog(activity).apply {
                setContentView(R.layout.dialog_welcome_gift)
                applyDefaultWindowSetup(dimAmount = 0.85f, matchHeight = true)
                setCanceledOnTouchOutside(true)
            }

            // Uses DefaultValues.welcomeGiftAmount when the application instance, its keyModelApp
            // or the configured amount is null. One value feeds both texts and onDismiss.
            val amount = KeyboardApplication.getKeyboardAppInstance()?.keyModelApp?.welcomegiftamount
                ?: DefaultValues.welcomeGiftAmount

            val lottieGift = dialog.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
            if (lottieGift != null) {
                // Start the gift animation as soon as its composition is available
                lottieGift.addLottieOnCompositionLoadedListener {
                    // Asks for a new layout pass now that the composition, and with it the
                    // animation's size, is known.
                    lottieGift.requestLayout()
                    lottieGift.playAnimation()
                }
            }

            val lottieConfetti = dialog.findViewById<LottieAnimationView>(R.id.lottieConfettiFull)
            if (lottieConfetti != null) {
                // The end listener is added after playback starts, but within the same call, so it
                // is in place before the first frame can finish.
                lottieConfetti.playAnimation()
                // Hides the confetti when it ends, then removes every animator listener on
                // lottieConfetti, not only this one.
                lottieConfetti.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        lottieConfetti.visibility = View.GONE
                        lottieConfetti.removeAllAnimatorListeners()
                    }
                })
            }

            // The amount fills the placeholder of the formatted string, so an amount of 50 is
            // inserted as 50 in both this text and the subtitle.
            dialog.findViewById<TextView>(R.id.coinToAdded)?.text =
                activity.getString(R.string._added, amount)
            dialog.findViewById<TextView>(R.id.tvDialogSubtitle)?.text = activity.getString(
                R.string.enjoy_your_bonus_points_unlock_themes_and_get_more_rewards,
                amount
            )

            // Logs a welcome_gift_popup event with the given action, then dismisses. A logging
            // failure is caught, so it never stops the dismissal.
            val closeAction = onWelcomeGiftCloseClick@{ action: String ->
                try {
                    KeyboardApplication.addEventsWithParams(
                        activity,
                        "welcome_gift_popup",
                        mapOf("action" to action)
                    )
                } catch (_: Exception) {
                }
                safeDismiss(dialog)
            }

            dialog.findViewById<ImageView>(R.id.iconCloseDialog)
                ?.setOnClickListener { closeAction("close") }
            // Both buttons send the same action label, so the logged event does not tell them
            // apart.
            dialog.findViewById<CustomCardView>(R.id.btnTop)?.setOnClickListener {
                closeAction("let_unlock_themes")
            }
            dialog.findViewById<CustomCardView>(R.id.btnBottom)?.setOnClickListener {
                closeAction("let_unlock_themes")
            }

            // Runs on every dismissal path (close icon, either button, outside touch, back key),
            // so onDismiss gets the amount once per shown dialog. Exceptions thrown by the
            // caller's code are swallowed.
            dialog.setOnDismissListener {
                try {
                    onDismiss.invoke(amount)
                } catch (_: Exception) {
                }
            }

            safeShow(dialog, activity)
        } catch (_: Exception) {
        }
    }

    /**
     * The activity must be non-null here, and a null themeModel makes the call a no-op. A touch
     * outside does not close it, but cancelability is left at the Dialog default, so the back key
     * still can.
     */
    fun showUnlockDialogForTheme(
        activity: Activity,
        themeModel: ThemeModel?,
        listener: OnDialogClickListener
    ) {
        if (!isAlive(activity) || themeModel == null) return
        try {
            val dialog = Dialog(activity).apply {
                setContentView(R.layout.dialog_theme_unlock)
                applyDefaultWindowSetup(dimAmount = 0.5f, matchHeight = true)
                setCanceledOnTouchOutside(false)
            }

            val btnTop = dialog.findViewById<CustomCardView>(R.id.btnTop)
            val btnBottom = dialog.findViewById<CustomCardView>(R.id.btnBottom)
            val imgpreview = dialog.findViewById<ImageView>(R.id.imgThemeThumbnail)
            val close = dialog.findViewById<ImageView>(R.id.iconCloseDialog)
            // In this dialog the heart animation is always made visible.
            dialog.findViewById<LottieAnimationView>(R.id.lottieAnimationView)?.visibility =
                View.VISIBLE

            // glideSource is passed to Glide as it stands. A failure while starting the load
            // leaves the preview empty but still shows the dialog.
            try {
                Glide.with(activity.applicationContext)
                    .load(themeModel.glideSource)
                    .into(imgpreview!!)
            } catch (_: Exception) {
            }

            // Same contract as the sticker dialog: the close icon skips the listener, and each
            // button calls its method first and then dismisses.
            close?.setOnClickListener { safeDismiss(dialog) }
            btnTop?.setOnClickListener {
                listener.onPositiveClick()
                safeDismiss(dialog)
            }
            btnBottom?.setOnClickListener {
                listener.onNegativeClick()
                safeDismiss(dialog)
            }

            safeShow(dialog, activity)
        } catch (_: Exception) {
        }
    }

    /**
     * A generic dialog with image, title, subtitle and up to two text buttons. The text defaults
     * are read from the activity at call time, so with a null activity they are null, although the
     * call then returns at once anyway.
     */
    fun showActionDialog(
        activity: Activity?,
        imageRes: Int? = null,
        title: String,
        subtitle: String,
        positiveText: String? = activity?.getString(R.string._continue),
        negativeText: String? = activity?.getString(R.string.discard),
        positiveTextColor: Int = "#007AFF".toColorInt(),
        negativeTextColor: Int = "#FF0B0B".toColorInt(),
        canceledOnTouchOutside: Boolean = true,
        showCloseIcon: Boolean = false,
        listener: OnDialogClickListener
    ) {
        if (activity == null || !isAlive(activity)) return
        try {
            val dialog = Dialog(activity).apply {
                setContentView(R.layout.dialog_action)
                applyDefaultWindowSetup(dimAmount = 0.5f)
                // One flag drives both setCancelable and setCanceledOnTouchOutside, so passing
                // false blocks the back key as well as outside touches.
                setCancelable(canceledOnTouchOutside)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
            }

            val imgDialog = dialog.findViewById<ImageView>(R.id.imgDialog)
            val tvTitle = dialog.findViewById<CustomTextView>(R.id.tvDialogTitle)
            val tvSubtitle = dialog.findViewById<CustomTextView>(R.id.tvDialogSubtitle)
            val tvPositive = dialog.findViewById<CustomTextView>(R.id.tvPositiveBtn)
            val tvNegative = dialog.findViewById<CustomTextView>(R.id.tvNegativeBtn)
            val iconCloseDialog = dialog.findViewById<ImageView>(R.id.iconCloseDialog)

            tvTitle?.text = title
            tvSubtitle?.text = subtitle

            // A null imageRes hides the image view entirely instead of leaving an empty slot.
            if (imageRes != null) {
                imgDialog?.setImageResource(imageRes)
                imgDialog?.visibility = View.VISIBLE
            } else {
                imgDialog?.visibility = View.GONE
            }

            // The close icon shows only when showCloseIcon is true, and tapping it calls no
            // listener method.
            iconCloseDialog?.visibility = if (showCloseIcon) View.VISIBLE else View.GONE
            tvPositive?.setTextColor(positiveTextColor)
            tvNegative?.setTextColor(negativeTextColor)

            // A null positiveText keeps the layout's own label rather than blanking the button.
            if (positiveText != null) {
                tvPositive?.text = positiveText
            }

            // A null or empty negativeText removes the negative button, which gives a
            // single-button dialog.
            if (negativeText.isNullOrEmpty()) {
                tvNegative?.visibility = View.GONE
            } else {
                tvNegative?.text = negativeText
                tvNegative?.visibility = View.VISIBLE
            }

            iconCloseDialog?.setOnClickListener { safeDismiss(dialog) }
            tvPositive?.setOnClickListener {
                listener.onPositiveClick()
                safeDismiss(dialog)
            }
            tvNegative?.setOnClickListener {
                listener.onNegativeClick()
                safeDismiss(dialog)
            }

            safeShow(dialog, activity)
        } catch (_: Exception) {
        }
    }

    /**
     * Wraps showActionDialog with fixed no-internet texts, a close icon and one color for both
     * buttons.
     */
    fun showConnectionDialog(activity: Activity) {
        if (!isAlive(activity)) return
        val icon = R.drawable.img_no_internet
        val title = activity.getString(R.string.no_internet)
        val subtitle = activity.getString(R.string.no_internet_desc)
        showActionDialog(
            activity = activity,
            imageRes = icon,
            title = title,
            subtitle = subtitle,
            positiveText = activity.getString(R.string.try_again),
            negativeText = activity.getString(R.string.open_settings),
            positiveTextColor = "#007AFF".toColorInt(),
            negativeTextColor = "#007AFF".toColorInt(),
            showCloseIcon = true,
            listener = object : OnDialogClickListener {
                override fun onNegativeClick() {
                    try {
                        // Opens the system wireless settings. If no activity can handle the
                        // intent, the exception is caught and nothing happens.
                        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    } catch (_: Exception) {
                    }
                }

                override fun onPositiveClick() {
                    // When the connection check still fails, a fresh copy of this dialog is shown.
                    // Because the listener runs before safeDismiss, the new dialog appears just
                    // before the old one closes, and each retry repeats that pattern.
                    if (!MyUtils.checkConnectionNet(activity)) showConnectionDialog(activity)
                }
            }
        )
    }

    /**
     * A premium-styled notice whose listener methods are both empty, so either button only
     * dismisses. isLightTheme picks the light variant of the animation and colors.
     */
    fun showNotSupportDialog(activity: Activity, isLightTheme: Boolean = false) {
        if (!isAlive(activity)) return
        showPremiumScreenActionDialog(
            activity = activity,
            title = activity.getString(R.string.something_went_wrong),
            subtitle = activity.getString(R.string.not_support_desc),
            positiveText = activity.getString(R.string.continue_to_app),
            negativeText = activity.getString(R.string.cancel),
            positiveTextColor = "#FFFFFF".toColorInt(),
            positiveButtonColor = "#007AFF".toColorInt(),
            negativeTextColor = "#FFFFFF".toColorInt(),
            subtitleTextColor = "#80FFFFFF".toColorInt(),
            showCloseIcon = false,
            lottieName = "premium_page_not_available.json",
            isLightTheme = isLightTheme,
            listener = object : OnDialogClickListener {
                override fun onNegativeClick() {
                }

                override fun onPositiveClick() {
                }
            }
        )
    }

    /**
     * A premium-styled failure notice with its own positive button color. The negative button goes
     * back to MainActivity, and the positive button opens FeedbackActivity.
     */
    fun showPaymentFailedDialog(activity: Activity) {
        if (!isAlive(activity)) return
        showPremiumScreenActionDialog(
            activity = activity,
            title = activity.getString(R.string.payment_failed),
            subtitle = activity.getString(R.string.payment_failed_des),
            positiveText = activity.getString(R.string.try_again),
            negativeText = activity.getString(R.string.cancel),
            positiveTextColor = "#FFFFFF".toColorInt(),
            negativeTextColor = "#FFFFFF".toColorInt(),
            positiveButtonColor = "#FF5757".toColorInt(),
            showCloseIcon = false,
            lottieName = "payment_failed.json",
            listener = object : OnDialogClickListener {
                override fun onNegativeClick() {
                    try {
                        val back = Intent(activity, MainActivity::class.java)
                        // CLEAR_TOP finishes every activity above an existing MainActivity in the
                        // task, and SINGLE_TOP reuses that instance through onNewIntent instead of
                        // creating a new one.
                        back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        activity.startActivity(back)
                    } catch (_: Exception) {
                    }
                }

                override fun onPositiveClick() {
                    try {
                        activity.startActivity(Intent(activity, FeedbackActivity::class.java))
                    } catch (_: Exception) {
                    }
                }
            })
    }

    /**
     * Dark-styled dialog with an optional Lottie animation and card buttons. Each color can be
     * overridden, but when isLightTheme is true a fixed light palette is applied after the
     * caller's colors.
     */
    fun showPremiumScreenActionDialog(
        activity: Activity?,
        title: String,
        subtitle: String,
        titleTextColor: Int = "#84BFFF".toColorInt(),
        subtitleTextColor: Int = "#80FFFFFF".toColorInt(),
        positiveText: String? = activity?.getString(R.string._continue),
        negativeText: String? = activity?.getString(R.string.cancel),
        positiveTextColor: Int = "#FFFFFF".toColorInt(),
        positiveButtonColor: Int = "#007AFF".toColorInt(),
        negativeTextColor: Int = "#FFFFFF".toColorInt(),
        negativeButtonColor: Int = "#40000000".toColorInt(),
        canceledOnTouchOutside: Boolean = true,
        showCloseIcon: Boolean = false,
        lottieName: String? = null,
        isLightTheme: Boolean = false,
        listener: OnDialogClickListener
    ) {
        if (activity == null || !isAlive(activity)) return
        try {
            val dialog = Dialog(activity).apply {
                // requestWindowFeature has to come before setContentView, because Android throws
                // once content has been added.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_action_premium)
                applyDefaultWindowSetup(dimAmount = 0.5f)
                setCancelable(canceledOnTouchOutside)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
            }

            val lottie = dialog.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
            val tvSubtitle = dialog.findViewById<TextView>(R.id.tvDialogSubtitle)
            val btnPos = dialog.findViewById<CustomCardView>(R.id.btnDialogPositive)
            val btnNeg = dialog.findViewById<CustomCardView>(R.id.btnDialogNegative)
            val txtPos = dialog.findViewById<TextView>(R.id.tvBtnPositive)
            val txtNeg = dialog.findViewById<TextView>(R.id.tvBtnNegative)
            val iconCloseDialog = dialog.findViewById<ImageView>(R.id.iconCloseDialog)

            tvTitle?.text = title
            tvTitle?.setTextColor(titleTextColor)
            tvSubtitle?.text = subtitle
            tvSubtitle?.setTextColor(subtitleTextColor)
            // Unlike showActionDialog, a null positiveText here clears the label.
            txtPos?.text = positiveText
            txtPos?.setTextColor(positiveTextColor)
            txtNeg?.setTextColor(negativeTextColor)

            // A null or empty negativeText hides the whole negative card, not just its text.
            if (negativeText.isNullOrEmpty()) {
                btnNeg?.visibility = View.GONE
            } else {
                txtNeg?.text = negativeText
                btnNeg?.visibility = View.VISIBLE
            }

            iconCloseDialog?.visibility = if (showCloseIcon) View.VISIBLE else View.GONE
            // Puts an empty failure listener in place of Lottie's default one, so a composition
            // that fails to load is ignored rather than thrown.
            lottie?.setFailureListener { }
            if (!lottieName.isNullOrEmpty()) {
                lottie?.visibility = View.VISIBLE
                if (lottie != null) {
                    // For the light theme the file name gets a _light suffix before .json, so
                    // payment_failed.json becomes payment_failed_light.json. The original name is
                    // passed as a further argument.
                    if (isLightTheme) {
                        PurchaseDialog.loadLottie(lottie, lottieName.removeSuffix(".json") + "_light.json", lottieName)
                    } else {
                        PurchaseDialog.loadLottie(lottie, lottieName)
                    }
                }
            } else {
                // With no animation name the Lottie view is removed from the layout.
                lottie?.visibility = View.GONE
            }

            iconCloseDialog?.setOnClickListener { safeDismiss(dialog) }

            btnPos?.setCardBackgroundColor(positiveButtonColor)
            btnNeg?.setCardBackgroundColor(negativeButtonColor)

            // These overrides run after the colors set above, so in light mode they replace the
            // caller's title, subtitle, negative text and negative button colors. The positive
            // button keeps positiveButtonColor.
            if (isLightTheme) {
                dialog.findViewById<CardView>(R.id.cardView2)?.setCardBackgroundColor(Color.WHITE)
                dialog.findViewById<View>(R.id.layoutHio)?.setBackgroundColor(Color.TRANSPARENT)
                tvTitle?.setTextColor(Color.BLACK)
                tvSubtitle?.setTextColor("#80000000".toColorInt())
                btnNeg?.setCardBackgroundColor("#12000000".toColorInt())
                txtNeg?.setTextColor("#007AFF".toColorInt())
                iconCloseDialog?.setColorFilter("#80000000".toColorInt())
            }

            btnPos?.setOnClickListener {
                listener.onPositiveClick()
                safeDismiss(dialog)
            }
            btnNeg?.setOnClickListener {
                listener.onNegativeClick()
                safeDismiss(dialog)
            }

            safeShow(dialog, activity)
        } catch (_: Exception) {
        }
    }

    /**
     * A light-styled payment failure notice whose close icon and both buttons only dismiss and
     * report nothing. Its texts come from ShivaUtil.getStringFromOtherLanguage.
     */
    fun showPurchaseFailedDialogLight(activity: Activity?) {
        if (activity == null || !isAlive(activity)) return
        try {
            val dialog = Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_payment_failed_light)
                applyDefaultWindowSetup(dimAmount = 0.5f)
            }

            val btnPositive = dialog.findViewById<CustomCardView>(R.id.btnDialogPositive)
            val btnNegative = dialog.findViewById<CustomCardView>(R.id.btnDialogNegative)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
            val tvMessage = dialog.findViewById<TextView>(R.id.tvDialogSubtitle)

            tvTitle?.text =
                ShivaUtil.getStringFromOtherLanguage(activity, R.string.payment_failed)
            tvMessage?.text =
                ShivaUtil.getStringFromOtherLanguage(activity, R.string.payment_failed_des_coin)

            dialog.findViewById<View>(R.id.iconCloseDialog)
                ?.setOnClickListener { safeDismiss(dialog) }

            btnPositive?.setOnClickListener { safeDismiss(dialog) }

            btnNegative?.setOnClickListener { safeDismiss(dialog) }

            safeShow(dialog, activity)
        } catch (_: Exception) {
        }
    }

    /**
     * Plays a coin animation in an overlay over targetView. performCoinClaim runs once, at half
     * progress or at the latest when the dialog finishes, and onDismiss runs once. Two local flags
     * shared by the lambdas below enforce this, whichever of end, cancel, timeout, dismissal or
     * failure happens first.
     */
    fun showCoinClaiming(
        targetView: View,
        performCoinClaim: () -> Unit,
        onDismiss: () -> Unit = {}
    ) {
        // The view's context must itself be a live Activity. Any other context takes the path
        // below, which claims and calls onDismiss at once with no animation.
        val activity = targetView.context.asAliveActivity()
        if (activity == null) {
            try {
                performCoinClaim()
            } catch (_: Throwable) {
            }
            try {
                onDismiss()
            } catch (_: Throwable) {
            }
            return
        }

        // A handler created for this call only, so removeCallbacksAndMessages(null) clears just
        // its own pending timeout and leaves other main-thread work alone.
        val mainHandler = Handler(Looper.getMainLooper())
        // claimed guards performCoinClaim, and dialogDismissHandled guards onDismiss. Both are
        // only touched on the main thread.
        var claimed = false
        var dialogDismissHandled = false

        val dialog = Dialog(activity)
        // Sets the flag before calling the claim, so an exception from the claim still counts as
        // claimed and is never retried.
        val claimOnce = {
            if (!claimed) {
                claimed = true
                try {
                    performCoinClaim()
                } catch (_: Throwable) {
                }
            }
        }

        // Sets the flag first, so the dismiss listener fired by safeDismiss sees it and does not
        // call onDismiss a second time. It then cancels the timeout and claims, in case the
        // animation ended before halfway. Only then does it dismiss and call onDismiss.
        val finishDialog = {
            if (!dialogDismissHandled) {
                dialogDismissHandled = true
                mainHandler.removeCallbacksAndMessages(null)
                claimOnce()
                safeDismiss(dialog)
                try {
                    onDismiss()
                } catch (_: Throwable) {
                }
            }
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_claiming_coin)
            // Not cancelable, so the back key cannot cut the animation short. Only the paths below
            // end it.
            dialog.setCancelable(false)

            // Sets up a full-screen transparent overlay with no dim. NOT_FOCUSABLE and
            // NOT_TOUCHABLE let input pass through to the activity, and LAYOUT_NO_LIMITS lets the
            // window extend under the system bars.
            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                try {
                    @Suppress("DEPRECATION")
                    decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
                    // On API 30 and above, also copies the light-status-bar bit. The mask limits
                    // the change to that one bit: the bit is set when the activity has it, and the
                    // value 0 clears it otherwise.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val activityController = activity.window.insetsController
                        val dialogController = this.insetsController
                        if (activityController != null && dialogController != null) {
                            val isLightStatus = (activityController.systemBarsAppearance
                                    and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0
                            dialogController.setSystemBarsAppearance(
                                if (isLightStatus) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                            )
                        }
                    }
                } catch (_: Throwable) {
                }
            }

            val lottieCoin = dialog.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
            // Without the animation view there is nothing to play. finishDialog claims, does
            // nothing to the dialog since it was never shown, and calls onDismiss.
            if (lottieCoin == null) {
                finishDialog()
                return
            }

            // A single run, so onAnimationEnd is guaranteed to fire and close the overlay.
            lottieCoin.repeatCount = 0
            // Clears listeners left over from earlier use of this view; Lottie keeps its own
            // progress listener. The removal inside the update listener does the same.
            lottieCoin.removeAllUpdateListeners()
            lottieCoin.removeAllAnimatorListeners()
            // Claim the coins once the animation is halfway through
            val updateListener = ValueAnimator.AnimatorUpdateListener {
                // Progress runs from 0 to 1, so the claim happens on the first frame at or past
                // the midpoint.
                if (lottieCoin.progress >= 0.5f && !claimed) {
                    // Drops this listener after the claim, keeping Lottie's own progress listener,
                    // so later frames do no more checks.
                    lottieCoin.removeAllUpdateListeners()
                    claimOnce()
                }
            }
            lottieCoin.addAnimatorUpdateListener(updateListener)
            // Either ending or cancellation closes the overlay through the same once-only path.
            lottieCoin.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = finishDialog()
                override fun onAnimationCancel(animation: Animator) = finishDialog()
            })

            // Handles dismissals that do not go through finishDialog. It still claims, and it
            // calls onDismiss only if finishDialog has not already done so.
            dialog.setOnDismissListener {
                mainHandler.removeCallbacksAndMessages(null)
                claimOnce()
                if (!dialogDismissHandled) {
                    dialogDismissHandled = true
                    try {
                        onDismiss()
                    } catch (_: Throwable) {
                    }
                }
            }
            // A dialog that never showed will never fire its dismiss listener, so the claim and
            // onDismiss are done here directly.
            if (!safeShow(dialog, activity)) {
                claimOnce()
                if (!dialogDismissHandled) {
                    dialogDismissHandled = true
                    try {
                        onDismiss()
                    } catch (_: Throwable) {
                    }
                }
                return
            }

            // Fallback in case the animation never finishes
            mainHandler.postDelayed({ finishDialog() }, 3000L)

            // Posting defers positioning until after layout, when both views have real sizes and
            // screen positions.
            lottieCoin.post { positionAndPlayCoin(activity, targetView, lottieCoin, finishDialog) }
        } catch (_: Exception) {
            // Any failure while building ends everything through the same once-only path, so the
            // claim and onDismiss still happen.
            finishDialog()
        }
    }

    /**
     * Returns null for non-Activity contexts, including wrappers around an activity, and for
     * activities that are finishing or destroyed.
     */
    private fun Context.asAliveActivity(): Activity? {
        return (this as? Activity)?.takeIf { isAlive(it) }
    }

    private fun isAlive(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Width always matches the parent, and height matches or wraps depending on matchHeight. The
     * dim flag is cleared and then added, so it ends up set, with its strength taken from
     * dimAmount.
     */
    private fun Dialog.applyDefaultWindowSetup(dimAmount: Float = 0.5f, matchHeight: Boolean = false) {
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                if (matchHeight) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(dimAmount)
        }
    }

    /**
     * Checks the activity's state again right before show. Returns true only when show completed
     * without throwing, which showCoinClaiming and getLoadingDialog rely on.
     */
    private fun safeShow(dialog: Dialog, activity: Activity): Boolean {
        return try {
            if (!isAlive(activity)) return false
            dialog.show()
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Does nothing for null or hidden dialogs. When the dialog's context is an Activity, dismissal
     * is skipped if that activity is finishing or destroyed. Any other context is dismissed
     * directly, and exceptions are swallowed.
     */
    fun safeDismiss(dialog: Dialog?) {
        try {
            if (dialog != null && dialog.isShowing) {
                val context = dialog.context
                if (context !is Activity || isAlive(context)) {
                    dialog.dismiss()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Moves the animation view so its top-right corner sits on targetView's top-right corner, then
     * starts playback.
     */
    private fun positionAndPlayCoin(activity: Activity, targetView: View, lottieCoin: LottieAnimationView, finishDialog: () -> Unit) {
        // A dead activity or a detached view would make the screen positions meaningless, so the
        // overlay is closed right away.
        if (!isAlive(activity) || !targetView.isAttachedToWindow || !lottieCoin.isAttachedToWindow) {
            finishDialog()
            return
        }
        // Align the coin animation's top-right corner with the target view
        try {
            val coinCvLoc = IntArray(2)
            targetView.getLocationOnScreen(coinCvLoc)
            val lottieLoc = IntArray(2)
            lottieCoin.getLocationOnScreen(lottieLoc)
            // Adds the gap between right edges to the current translation. For example, a target
            // at x=900 with width 100 and the animation at x=0 with width 300 gives 1000 - 300, so
            // translationX grows by 700. A target top of 200 against an animation top of 50 adds
            // 150 to translationY.
            lottieCoin.translationX += (coinCvLoc[0] + targetView.width) - (lottieLoc[0] + lottieCoin.width)
            lottieCoin.translationY += coinCvLoc[1] - lottieLoc[1]
        } catch (_: Throwable) {
        }
        // A positioning failure is ignored and playback is still tried. A playback failure closes
        // the overlay.
        try {
            lottieCoin.playAnimation()
        } catch (_: Throwable) {
            finishDialog()
        }
    }

    /**
     * Callbacks for the two main buttons. In these dialogs they run before the dialog is
     * dismissed, and closing through the icon, a touch outside or back calls neither.
     */
    interface OnDialogClickListener {
        fun onNegativeClick()
        fun onPositiveClick()
    }

    interface OnOptionSelectedListener {
        /**
         * selectedIndex is the option's position in the list given to showOptionPickerDialog.
         */
        fun onOptionSelected(selectedKey: String, selectedIndex: Int)
    }

    /**
     * key is what gets compared with currentSelectedKey and reported on selection. displayText is
     * only shown.
     */
    data class PickerOption(
        val key: String,
        val displayText: String
    )

    /**
     * Shows one row per option, with a tick on every row whose key equals currentSelectedKey, so
     * duplicate keys give several ticks. A tap moves the tick, reports the option and dismisses.
     * An empty list gives a dialog with just the title and subtitle.
     */
    fun showOptionPickerDialog(
        context: Context,
        title: String,
        subtitle: String,
        options: List<PickerOption>,
        currentSelectedKey: String,
        listener: OnOptionSelectedListener
    ) {
        /**
         * Needs a live Activity as the context itself, otherwise nothing is shown.
         */
        val activity = context.asAliveActivity() ?: return

        try {
            val inflater = LayoutInflater.from(context)
            // Inflated with no parent, so the root's layout_ attributes are ignored. The window
            // size set below decides the dialog's size.
            val dialogView =
                inflater.inflate(R.layout.dialog_option_picker, null)

            val tvTitle = dialogView.findViewById<TextView>(R.id.dialogTitle)
            val tvSubtitle = dialogView.findViewById<TextView>(R.id.dialogSubtitle)
            val container = dialogView.findViewById<LinearLayout>(R.id.optionsContainer)

            tvTitle?.text = title
            tvSubtitle?.text = subtitle

            val dialog = Dialog(context)
            dialog.setContentView(dialogView)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Shared by every row's click listener, so any tap can clear the ticks on all rows.
            val selectedIcons = mutableListOf<ImageView>()

            options.forEachIndexed { index, option ->
                try {
                    val itemView =
                        inflater.inflate(R.layout.dialog_option_item, container, false)

                    val optionLayout =
                        itemView.findViewById<RelativeLayout>(R.id.optionLayout)
                    val optionText =
                        itemView.findViewById<TextView>(R.id.optionText)
                    val selectedIcon = itemView.findViewById<ImageView>(R.id.optionSelectedIcon)

                    optionText?.text = option.displayText

                    if (selectedIcon != null) {
                        val isSelected = try {
                            option.key == currentSelectedKey
                        } catch (_: Exception) {
                            return@forEachIndexed
                        }
                        selectedIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
                    }

                    if (selectedIcon != null) {
                        selectedIcons.add(selectedIcon)
                    }

                    optionLayout?.setOnClickListener {
                        // Only rows that have an icon were collected, so those are the ones whose
                        // tick is cleared.
                        selectedIcons.forEach { icon -> icon.visibility = View.GONE }

                        selectedIcon?.visibility = View.VISIBLE
                        try {
                            listener.onOptionSelected(option.key, index)
                        } catch (_: Exception) {
                        }
                        // Dismisses even when the listener throws, since that exception is caught
                        // first.
                        safeDismiss(dialog)
                    }

                    container?.addView(itemView)
                } catch (_: Exception) {
                }
            }

            safeShow(dialog, activity)
        } catch (_: Exception) {
        }
    }

    /**
     * The root view, the close icon and both buttons all dismiss. Only the two buttons call the
     * listener.
     */
    fun showAdFailedToLoadDialog(activity: Activity, onDialogClickListener: OnDialogClickListener) {
        if (!isAlive(activity)) return
        try {
            val dialog = Dialog(activity).apply {
                setContentView(R.layout.dialog_ad_failed)
                applyDefaultWindowSetup(dimAmount = 0.5f)
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }

            val btnPositive = dialog.findViewById<CustomTextView>(R.id.tvPositiveBtn)
            val btnNegative = dialog.findViewById<CustomTextView>(R.id.tvNegativeBtn)
            val iconCloseDialog = dialog.findViewById<ImageView>(R.id.iconCloseDialog)
            val rootView = dialog.findViewById<View>(R.id.rootView)

            // A tap on the root view itself counts as a plain dismissal with no callback.
            rootView?.setOnClickListener { safeDismiss(dialog) }
            iconCloseDialog?.setOnClickListener { safeDismiss(dialog) }
            btnPositive?.setOnClickListener {
                onDialogClickListener.onPositiveClick()
                safeDismiss(dialog)
            }
            btnNegative?.setOnClickListener {
                onDialogClickListener.onNegativeClick()
                safeDismiss(dialog)
            }

            safeShow(dialog, activity)
        } catch (_: Exception) {
        }
    }

    /**
     * Confirms a point-pack purchase with confetti, an image picked from coinAdded and a +N title.
     * onDismiss runs on every dismissal, including outside touch and back.
     */
    fun showPointPurchasedDialog(
        activity: Activity?,
        coinAdded: Int,
        onDismiss: () -> Unit = {}
    ) {
        if (activity == null || !isAlive(activity)) return
        try {
            val dialog = Dialog(activity).apply {
                setContentView(R.layout.dialog_point_pack_purchased)
                applyDefaultWindowSetup(dimAmount = 0.5f, matchHeight = true)
                setCanceledOnTouchOutside(true)
            }

            val btnBottom = dialog.findViewById<CustomCardView>(R.id.btnBottom)
            val iconCloseDialog = dialog.findViewById<ImageView>(R.id.iconCloseDialog)
            val tvDialogTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
            val dialogImg = dialog.findViewById<ImageView>(R.id.imgDialog)

            val confetti = dialog.findViewById<LottieAnimationView>(R.id.lottieConfettiFull)
            if (confetti != null) {
                confetti.visibility = View.VISIBLE
                // Rewinds the animation and drops listeners from earlier use of the view before
                // attaching the one that hides it at the end.
                confetti.progress = 0f
                confetti.removeAllAnimatorListeners()
                confetti.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // INVISIBLE rather than GONE keeps the view's space, so the layout does
                        // not shift when the confetti ends.
                        confetti.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        confetti.visibility = View.INVISIBLE
                    }
                })
                confetti.playAnimation()
            }

            iconCloseDialog?.setOnClickListener { safeDismiss(dialog) }
            dialog.setOnDismissListener {
                try {
                    onDismiss()
                } catch (_: Exception) {
                }
            }

            // Only 100, 220 and 350 have their own images. Any other amount, such as 500 or 0,
            // falls back to the basic image.
            val drawableRes = when (coinAdded) {
                100 -> R.drawable.img_basic_point_plan
                220 -> R.drawable.img_intermediate_point_plan
                350 -> R.drawable.img_super_point_plan
                else -> R.drawable.img_basic_point_plan
            }

            dialogImg?.setImageResource(drawableRes)
            // For example, coinAdded 220 shows +220 Added.
            tvDialogTitle?.text = "+$coinAdded Added"

            btnBottom?.setOnClickListener { safeDismiss(dialog) }

            safeShow(dialog, activity)
        } catch (_: Exception) {
        }
    }

    /**
     * Returns the loading dialog already shown, or null when the activity is dead, showing fails
     * or building throws. It is not cancelable, so the caller must keep the reference and dismiss
     * it.
     */
    fun getLoadingDialog(activity: Activity?): Dialog? {
        if (activity == null || !isAlive(activity)) return null
        return try {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_processing)
            dialog.setCancelable(false)
            val window = dialog.window

            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The attributes are edited here and applied again below, after the dim flag and
            // amount, so the centering takes effect.
            val params = window?.attributes
            if (params != null) {
                params.gravity = Gravity.CENTER
            }
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // A stronger dim than the 0.5 used by the other dialogs here.
            window?.setDimAmount(0.82f)
            window?.setAttributes(params)

            if (safeShow(dialog, activity)) dialog else null
        } catch (_: Exception) {
            null
        }
    }
}
