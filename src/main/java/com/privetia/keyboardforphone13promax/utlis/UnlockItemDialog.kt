/*
 * Shows modal unlock dialogs for keyboard themes and stickers and reports the user's choice
 * through UnlockDialogCallback. Which state each dialog shows depends on the point balance, theme
 * access and whether a cloud theme's files are ready. `show` drives a compact dialog whose
 * listeners share one-element arrays (actionDone, onDismissAct, downloadCancelled), so only the
 * first action is taken and its callback runs after the dismiss animation. `showForPickerTheme`
 * drives a thumbnail dialog that switches between locked, download and apply states in place and
 * ignores repeat taps through dismissingDialogs. Download progress, completion and failure from
 * CloudThemeManager are posted to a main-looper Handler and checked against the cancel flag and
 * activity liveness before any view changes, while both dialogs open and close through the same
 * scale, fade and dim animations.
 */
package com.privetia.keyboardforphone13promax.utlis

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.dictdownloader.DictionaryDownloadManager
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.myViews.TextProgressBar
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap

/**
 * Keeps no per-dialog fields. Each call holds its dialog's state in locals captured by that
 * dialog's listeners, and the only state shared between calls is dismissingDialogs.
 */
object UnlockItemDialog {

    /**
     * In `show`, a STICKER always counts as locked and never needs a download; only THEME goes
     * through the access and cloud-readiness checks.
     */
    enum class ItemType { THEME, STICKER }

    /**
     * onThemeApplied and onDismiss have empty defaults, so implementers may leave them out. In
     * `show`, onDismiss fires only when the dialog closes with no stored action; in
     * `showForPickerTheme` it fires once on every dismissal, after any other callback.
     */
    interface UnlockDialogCallback {
        /**
         * Receives the balance read from UserDataManager after a successful unlock, so it already
         * reflects the spent points.
         */
        fun onUnlockWithPoints(newBalance: Int)
        fun onUnlockAll()
        fun onGetMorePoints()
        fun onThemeApplied() {  }
        fun onDismiss() { }
    }

    /**
     * Target dim for the show animation and start value for the dismiss animation. It replaces the
     * dimAmount given to buildDialog: a dialog built with 0.5 ends up dimmed to this value 250 ms
     * after showing.
     */
    private const val ANIM_DIM_AMOUNT = 0.82f
    /**
     * Every color here is read through Color.parseColor at use time, so each must stay in #RRGGBB
     * or #AARRGGBB form or the call throws.
     */
    private const val COLOR_PRIMARY = "#0075FA"
    private const val COLOR_ACCENT = "#007AFF"
    private const val COLOR_ERROR = "#F4225E"
    private const val COLOR_RED = "#F65858"
    private const val COLOR_HIGHLIGHT_BLUE = "#0077FC"
    private const val COLOR_TEXT_REG = "#80000000"

    /**
     * Selects the DictionaryDownloadManager instance asked to cancel a theme's download, by theme
     * id, before each new download attempt and when the user cancels.
     */
    private const val DOWNLOAD_TAG = "MyCloudThemeDownloader"

    /**
     * Dialogs whose dismiss animation has started. Entries go away when a dialog is collected.
     */
    private val dismissingDialogs: MutableSet<Dialog> = Collections.newSetFromMap(WeakHashMap<Dialog, Boolean>())

    /**
     * Reads the balance once, so canAfford and all texts reflect the balance at open time. An
     * accessible theme whose cloud files are missing gets the download-only layout; every other
     * case, including an accessible theme that is already ready, gets the locked layout.
     * Everything after the activity check runs inside runCatching, so a missing view or any
     * exception leaves no dialog shown and no callback fired.
     */
    fun show(
        activity: Activity, itemType: ItemType,
        itemName: String, itemKey: String,
        coinCost: Int,
        callback: UnlockDialogCallback
    ) {
        // A dialog cannot attach its window to a finishing or destroyed activity, so nothing is
        // built in that case.
        if (activity.isFinishing || activity.isDestroyed) return

        val userMgr = UserDataManager.getInstance(activity)
        // Example: with 30 points and coinCost 50, canAfford is false and the primary button asks
        // for 20 more points.
        val currentPoints = userMgr.getPoints()
        val canAfford = currentPoints >= coinCost
        val cloudMgr = CloudThemeManager.getInstance(activity)

        runCatching {
            val d = buildDialog(activity, R.layout.dialog_unlock_item)
            // Each lookup that returns null ends the block before the dialog is shown, so a layout
            // lacking any of these ids produces no dialog and no callback.
            val imgDialog = d.findViewById<ImageView?>(R.id.imgDialog) ?: return@runCatching
            val tvDialogTitle = d.findViewById<TextView?>(R.id.tvDialogTitle) ?: return@runCatching
            val tvDialogSubtitle = d.findViewById<TextView?>(R.id.tvDialogSubtitle) ?: return@runCatching
            val btnUnlockPoints = d.findViewById<TextProgressBar?>(R.id.btnUnlockPoints) ?: return@runCatching
            val basicProgressBar = d.findViewById<TextProgressBar?>(R.id.basicProgressBar) ?: return@runCatching
            val iconCloseDialog = d.findViewById<ImageView?>(R.id.iconCloseDialog) ?: return@runCatching

            // Posted download callbacks check this reference through isValidActivity or isValid
            // and skip view work once the activity is cleared, finishing or destroyed.
            val safeActivity = WeakReference(activity)
            // Download callbacks post their view updates here so they run on the main thread. The
            // dismiss listener empties this handler's queue, which drops pending progress posts
            // and the 400 ms completion delay.
            val safeHandler  = Handler(Looper.getMainLooper())
            // set when the dialog goes away or the download is cancelled; pending callbacks then do nothing
            val downloadCancelled = booleanArrayOf(false)
            // action to run once the dismiss animation has finished
            val onDismissAct = arrayOfNulls<() -> Unit>(1)
            // Set by dismissWithAnimationConsume. Once it is true, every guarded button handler in
            // this dialog returns at once, so a second tap during the dismiss animation does
            // nothing.
            val actionDone   = booleanArrayOf(false)

            // True only for a theme that CloudThemeManager reports as a cloud theme and not yet
            // ready; stickers never need a download.
            val needsDownload = itemType == ItemType.THEME &&
                    cloudMgr.isCloudTheme(itemKey) &&
                    !cloudMgr.isThemeReady(itemKey)
            val hasAccess = when (itemType) {
                ItemType.THEME   -> userMgr.isThemeAccessible(itemKey)
                ItemType.STICKER -> false
            }

            // Both setup functions replace the button listeners wholesale. startDownload later
            // rewires the same views again, so these views are reused across states rather than
            // swapped out.
            if (hasAccess && needsDownload) {
                setupDownloadOnlyState(
                    imgDialog, tvDialogTitle, activity, tvDialogSubtitle, btnUnlockPoints, basicProgressBar, iconCloseDialog,
                    actionDone, downloadCancelled, d, cloudMgr, itemKey, onDismissAct, safeHandler, safeActivity, callback, userMgr
                )
            } else {
                setupLockedState(
                    imgDialog, canAfford, tvDialogTitle, itemType, activity, tvDialogSubtitle, btnUnlockPoints, itemName, coinCost, currentPoints,
                    basicProgressBar, iconCloseDialog,
                    actionDone, userMgr, itemKey, needsDownload, downloadCancelled,
                    cloudMgr, callback, onDismissAct, d, safeHandler, safeActivity
                )
            }

            // Runs for every way the dialog closes: buttons, touch outside and back. It sets the
            // cancel flag and clears queued posts first, so no late download callback touches
            // dismissed views. It then runs the action stored by dismissWithAnimationConsume, or
            // reports onDismiss when none was stored.
            d.setOnDismissListener {
                downloadCancelled[0] = true
                safeHandler.removeCallbacksAndMessages(null)
                onDismissAct[0]?.invoke()
                // After a stored action runs, the slot is still non-null, so onDismiss is not
                // reported for a dialog that ended with an action.
                if (onDismissAct[0] == null) callback.onDismiss()
            }
            // Shown only after the listener is attached, so even an immediate dismissal reaches
            // it.
            showWithAnimation(d, activity)
        }
    }

    /**
     * Builds an untitled dialog with a transparent window background, so only the layout's own
     * shapes are drawn. Touching outside calls dismiss directly, which skips dismissWithAnimation
     * and does not add the dialog to dismissingDialogs, although the dismiss listener still runs.
     * isFullScreen decides whether the height fills the screen or wraps the content; the width
     * always matches the parent.
     */
    private fun buildDialog(
        activity: Activity,
        layoutRes: Int,
        isFullScreen: Boolean = false,
        dimAmount: Float = 0.5f
    ): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutRes)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // setDimAmount has a visible effect only with FLAG_DIM_BEHIND set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (isFullScreen) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Only the starting dim: showWithAnimation animates it from 0 up to ANIM_DIM_AMOUNT
            // right after showing.
            window.setDimAmount(dimAmount)
        }
        return dialog
    }

    /**
     * For a theme the user already has but whose files are missing. The layout's two progress
     * bars, both filled to 100 % so they render as solid buttons, act as Download and Cancel.
     * Download hands over to startDownload, which replaces the Cancel and close listeners. Cancel
     * and close here dismiss with no stored action, so the dismiss listener reports onDismiss.
     */
    private fun setupDownloadOnlyState(
        imgTick: ImageView,
        tvDialogTitle: TextView, activity: Activity,
        tvDialogSubtitle: TextView,
        btnDownload: TextProgressBar,
        btnCancelDownload: TextProgressBar,
        iconCloseDialog: ImageView,
        actionDone: BooleanArray,
        downloadCancelled: BooleanArray,
        d: Dialog,
        cloudMgr: CloudThemeManager,
        id: String,
        onDismissAct: Array<(() -> Unit)?>,
        safeHandler: Handler,
        safeActivity: WeakReference<Activity>,
        cb: UnlockDialogCallback,
        userMgr: UserDataManager
    ) {
        // The unlocked icon is used because access is already granted; only the files are missing.
        imgTick.setImageResource(R.drawable.ic_unlocked_with_bg)
        tvDialogTitle.text = activity.getString(R.string.download_theme)
        tvDialogSubtitle.text = activity.getString(R.string.download_this_theme_to_apply_it)

        btnDownload.apply { setProgressColor(Color.parseColor(COLOR_PRIMARY)); setTextColorProgressed(Color.WHITE); setTextColorUnprogressed(Color.parseColor("#0C0C0C"))
            setCurrentProgress(100f, haveToAnimate = false); setRightIcon(null); text = activity.getString(R.string.download_theme); isClickable = true }

        btnCancelDownload.apply { visibility = View.VISIBLE
            setCurrentProgress(100f, haveToAnimate = false); setProgressColor(Color.parseColor("#E6E6E6")); setTextColorProgressed(Color.parseColor(COLOR_ACCENT))
            setTextColorUnprogressed(Color.parseColor(COLOR_ACCENT)); setRightIcon(null); text = activity.getString(R.string.cancel); isClickable = true }

        btnDownload.setOnClickListener {
            // Ignores taps once the dialog has started closing through another action.
            if (actionDone[0]) return@setOnClickListener
            startDownload(downloadCancelled, imgTick, tvDialogTitle, activity, tvDialogSubtitle, btnDownload, btnCancelDownload, iconCloseDialog, cloudMgr, id,
                actionDone, onDismissAct, d, safeHandler, safeActivity, cb, userMgr)
        }
        btnCancelDownload.setOnClickListener {
            if (actionDone[0]) return@setOnClickListener
            // A null action makes the dismiss listener report onDismiss instead of another
            // callback.
            dismissWithAnimationConsume(actionDone, onDismissAct, d, null)
        }
        iconCloseDialog.setOnClickListener {
            if (actionDone[0]) return@setOnClickListener
            dismissWithAnimationConsume(actionDone, onDismissAct, d, null)
        }
    }

    /**
     * The icon, title, subtitle and primary button all depend on canAfford from open time. The
     * primary button either spends points or leads to getting more; the second button offers
     * unlock-all. Each choice logs an analytics event and closes through
     * dismissWithAnimationConsume with the callback that should run after the animation. A theme
     * still needing download instead switches this same dialog into the progress state.
     */
    private fun setupLockedState(
        imgTick: ImageView,
        canAfford: Boolean, tvDialogTitle: TextView, type: ItemType, activity: Activity,
        tvDialogSubtitle: TextView,
        btnUnlockPoints: TextProgressBar,
        name: String, pointCost: Int, currentPoints: Int,
        btnUnlockAll: TextProgressBar,
        iconCloseDialog: ImageView, actionDone: BooleanArray, userMgr: UserDataManager,
        id: String, needsDownload: Boolean, downloadCancelled: BooleanArray,
        cloudMgr: CloudThemeManager, cb: UnlockDialogCallback,
        onDismissAct: Array<(() -> Unit)?>, d: Dialog, safeHandler: Handler, safeActivity: WeakReference<Activity>
    ) {
        imgTick.setImageResource(if (canAfford) R.drawable.ic_unlocked_with_bg else R.drawable.ic_locked_with_bg)
        tvDialogTitle.text = when (type) {
            ItemType.THEME   -> activity.getString(if (canAfford) R.string.unlock_theme_title   else R.string.not_enough_points)
            ItemType.STICKER -> activity.getString(if (canAfford) R.string.unlock_sticker_title else R.string.not_enough_points)
        }
        tvDialogSubtitle.text = buildSubtitleSpan(activity, canAfford, name, pointCost, currentPoints)

        // Progress is not set here, so this button keeps the fill it starts with from the layout
        // or view.
        btnUnlockPoints.apply {
            setProgressColor(Color.parseColor(if (canAfford) COLOR_PRIMARY else COLOR_ERROR))
            setTextColorProgressed(Color.WHITE)
            setTextColorUnprogressed(Color.parseColor("#0C0C0C"))
            setRightIcon(activity.getDrawable(R.drawable.ic_point))
            // For the shortfall, e.g. pointCost 50 and currentPoints 30, get_more_points_needed is
            // formatted with 20.
            text = if (canAfford) activity.getString(R.string.unlock_for, pointCost) else activity.getString(R.string.get_more_points_needed, pointCost - currentPoints)
            isClickable = true
        }

        btnUnlockAll.apply {
            visibility = View.VISIBLE
            setCurrentProgress(100f, haveToAnimate = false)
            setProgressColor(Color.parseColor("#FFB743"))
            setTextColorProgressed(Color.WHITE)
            setTextColorUnprogressed(Color.parseColor("#0C0C0C"))
            setRightIcon(activity.getDrawable(R.drawable.ic_premium_crown))
            text = activity.getString(R.string.unlock_all)
            isClickable = true
        }

        btnUnlockPoints.setOnClickListener {
            if (actionDone[0]) return@setOnClickListener
            // Uses the open-time canAfford; the actual spend is decided by UserDataManager's
            // return value below.
            if (canAfford) {
                KeyboardApplication.addEventsWithParams(activity, "template_unlock_dialog_tap", mapOf("template_id" to name, "action" to "unlock_for_coin"))
                val unlocked = when (type) {
                    // When the unlock returns false, nothing below runs and actionDone stays
                    // false, so the dialog stays open and the user can tap again.
                    ItemType.THEME   -> userMgr.unlockThemeWithPoints(id, pointCost, null)
                    ItemType.STICKER -> userMgr.unlockStickerWithPoints(id, pointCost, null)
                }
                if (unlocked) {
                    // A theme needing files turns this dialog into the download state, reusing the
                    // two buttons as progress bar and Cancel. A ready theme and a sticker both
                    // close and report onUnlockWithPoints. The balance is read when the stored
                    // action runs, after the dismiss animation.
                    if (type == ItemType.THEME && needsDownload) startDownload(downloadCancelled, imgTick, tvDialogTitle, activity, tvDialogSubtitle, btnUnlockPoints, btnUnlockAll, iconCloseDialog, cloudMgr, id, actionDone, onDismissAct, d, safeHandler, safeActivity, cb, userMgr)
                    else if (type == ItemType.THEME) applyUnlockedState(actionDone, onDismissAct, d, cb, userMgr)
                    else dismissWithAnimationConsume(actionDone, onDismissAct, d, { cb.onUnlockWithPoints(userMgr.getPoints()) })
                }
            } else {
                // Closes first and calls onGetMorePoints from the dismiss listener once the
                // animation ends.
                KeyboardApplication.addEventsWithParams(activity, "insufficient_points_dialog_tap", mapOf("template_id" to name, "action" to "get_more_10_coins"))
                dismissWithAnimationConsume(actionDone, onDismissAct, d, { cb.onGetMorePoints() })
            }
        }

        btnUnlockAll.setOnClickListener {
            if (actionDone[0]) return@setOnClickListener
            KeyboardApplication.addEventsWithParams(activity, "template_unlock_dialog_tap", mapOf("template_id" to name, "action" to "unlock_all"))
            // onUnlockAll runs only after the dismiss animation, from the dismiss listener.
            dismissWithAnimationConsume(actionDone, onDismissAct, d, { cb.onUnlockAll() })
        }

        iconCloseDialog.setOnClickListener {
            if (actionDone[0]) return@setOnClickListener
            KeyboardApplication.addEventsWithParams(activity, "template_unlock_dialog_tap", mapOf("template_id" to name, "action" to "cancel"))
            // Closing with a null action leads the dismiss listener to report onDismiss.
            dismissWithAnimationConsume(actionDone, onDismissAct, d, null)
        }
    }

    /**
     * Used both after an immediate unlock and after a finished download. The balance is read
     * inside the stored action, so it is the post-spend value at the moment the dialog actually
     * closes.
     */
    private fun applyUnlockedState(actionDone: BooleanArray, onDismissAct: Array<(() -> Unit)?>, d: Dialog, cb: UnlockDialogCallback, userMgr: UserDataManager) {
        dismissWithAnimationConsume(actionDone, onDismissAct, d, { cb.onUnlockWithPoints(userMgr.getPoints()) })
    }

    /** Runs only once: stores [callback] for the dismiss listener and dismisses the dialog. */
    private fun dismissWithAnimationConsume(
        actionDone: BooleanArray,
        onDismissAct: Array<(() -> Unit)?>,
        d: Dialog,
        callback: (() -> Unit)?
    ) {
        // A second call returns here, so the action stored by the first call is the one that runs.
        if (actionDone[0]) return
        actionDone[0] = true
        // Stored before dismissing because dismissWithAnimation may close the dialog at once, when
        // the window is null or the animation setup throws, and the listener must find the action
        // already in place.
        onDismissAct[0] = callback
        dismissWithAnimation(d)
    }

    /**
     * False when the reference was cleared or the activity is finishing or destroyed; each posted
     * download callback checks it before touching views.
     */
    private fun isValidActivity(safeActivity: WeakReference<Activity>) =
        safeActivity.get()?.let { !it.isFinishing && !it.isDestroyed } ?: false

    /**
     * Moves the dialog into its progress state: clears the cancel flag, asks the download manager
     * to cancel any earlier download of this id, shows a 0 % non-clickable bar and wires Cancel
     * and close to startDownloadCancel. It then starts CloudThemeManager.downloadTheme with
     * progress, success and failure lambdas. Success fills the bar, waits 400 ms and closes
     * through applyUnlockedState. Failure shows a red Retry button that calls this function again.
     */
    private fun startDownload(
        downloadCancelled: BooleanArray,
        imgTick: ImageView,
        tvDialogTitle: TextView,
        activity: Activity,
        tvDialogSubtitle: TextView,
        btnDownload: TextProgressBar,
        btnCancelDownload: TextProgressBar,
        iconCloseDialog: ImageView,
        cloudMgr: CloudThemeManager,
        id: String,
        actionDone: BooleanArray,
        onDismissAct: Array<(() -> Unit)?>,
        d: Dialog,
        safeHandler: Handler,
        safeActivity: WeakReference<Activity>,
        cb: UnlockDialogCallback,
        userMgr: UserDataManager
    ) {
        // Each attempt starts with the flag cleared. Setting it later through Cancel, close or
        // dismissal makes every posted callback of this attempt do nothing.
        downloadCancelled[0] = false
        // A throw from the download manager here is ignored, so the new download starts either
        // way.
        runCatching { DictionaryDownloadManager.getInstance(activity.applicationContext, DOWNLOAD_TAG).cancelDownload(id) }
        imgTick.setImageResource(R.drawable.ic_unlocked_with_bg)
        tvDialogTitle.text = activity.getString(R.string.downloading_theme_title)
        tvDialogSubtitle.text = activity.getString(R.string.downloading_theme_subtitle)
        btnDownload.apply { setProgressColor(Color.parseColor(COLOR_PRIMARY)); setTextColorProgressed(Color.WHITE); setTextColorUnprogressed(Color.parseColor("#0C0C0C"))
            // Taps on the bar do nothing while it is not clickable, so the attached Download
            // listener cannot restart the download mid-way.
            setCurrentProgress(0f, haveToAnimate = false); setRightIcon(null); text = activity.getString(R.string.downloading_assets_0); isClickable = false }
        btnCancelDownload.apply { visibility = View.VISIBLE
            setCurrentProgress(100f, haveToAnimate = false); setProgressColor(Color.parseColor("#E6E6E6")); setTextColorProgressed(Color.parseColor(COLOR_ACCENT))
            setTextColorUnprogressed(Color.parseColor(COLOR_ACCENT)); setRightIcon(null); text = activity.getString(R.string.cancel); isClickable = true }
        // These replace the earlier listeners, so from now on closing also cancels the download.
        // They still go through dismissWithAnimationConsume, which honours actionDone.
        btnCancelDownload.setOnClickListener { startDownloadCancel(downloadCancelled, activity, id, actionDone, onDismissAct, d) }
        iconCloseDialog.setOnClickListener { startDownloadCancel(downloadCancelled, activity, id, actionDone, onDismissAct, d) }
        cloudMgr.downloadTheme(id,
            { percent -> updateDownloadProgress(downloadCancelled, btnDownload, percent, activity, safeActivity, safeHandler) },
            {
                // Called directly in the success lambda, before the post, so it runs even when the
                // dialog was already cancelled or the activity is gone.
                cloudMgr.trackDownload(id)
                safeHandler.post {
                    if (!downloadCancelled[0] && isValidActivity(safeActivity)) {
                        btnDownload.setCurrentProgress(100f, haveToAnimate = true)
                        btnDownload.text = activity.getString(R.string.download_complete)
                        // The 400 ms pause lets the filled bar and completion text show before
                        // closing. The flag and activity are checked again because the user may
                        // cancel during the pause; dismissal also removes this post from the
                        // handler.
                        safeHandler.postDelayed({
                            if (!downloadCancelled[0] && isValidActivity(safeActivity)) {
                                applyUnlockedState(actionDone, onDismissAct, d, cb, userMgr)
                            }
                        }, 400L)
                    }
                }
            },
            {
                // The failure path changes views only while the dialog is still live, then offers
                // Retry and re-enables Cancel and close.
                safeHandler.post {
                    if (!downloadCancelled[0] && isValidActivity(safeActivity)) {
                        val errorColor = Color.parseColor(COLOR_ERROR)
                        imgTick.setImageResource(R.drawable.ic_locked_with_bg)
                        tvDialogTitle.text = activity.getString(R.string.theme_download_failed)
                        tvDialogSubtitle.text = activity.getString(R.string.download_error_subtitle)
                        btnDownload.apply {
                            setProgressColor(errorColor)
                            setTextColorProgressed(Color.WHITE)
                            setTextColorUnprogressed(Color.parseColor("#0C0C0C"))
                            setRightIcon(null)
                            text = activity.getString(R.string.retry)
                            setCurrentProgress(100f, haveToAnimate = true)
                            isClickable = true
                        }
                        btnDownload.setOnClickListener {
                            // Retry has no actionDone check, but a cancelled or closed dialog has
                            // its flag set, so the tap is ignored there.
                            if (!downloadCancelled[0] && isValidActivity(safeActivity)) {
                                startDownload(downloadCancelled, imgTick, tvDialogTitle, activity, tvDialogSubtitle, btnDownload, btnCancelDownload, iconCloseDialog, cloudMgr, id,
                                    actionDone, onDismissAct, d, safeHandler, safeActivity, cb, userMgr)
                            }
                        }
                        btnCancelDownload.apply { visibility = View.VISIBLE
                            setCurrentProgress(100f, haveToAnimate = false); setProgressColor(Color.parseColor("#E6E6E6")); setTextColorProgressed(Color.parseColor(COLOR_ACCENT))
                            setTextColorUnprogressed(Color.parseColor(COLOR_ACCENT)); setRightIcon(null); text = activity.getString(R.string.cancel); isClickable = true }
                        // Sets the flag itself and closes with no stored action, so the dismiss
                        // listener reports onDismiss.
                        btnCancelDownload.setOnClickListener {
                            downloadCancelled[0] = true
                            dismissWithAnimationConsume(actionDone, onDismissAct, d, null)
                        }
                        iconCloseDialog.setOnClickListener {
                            downloadCancelled[0] = true
                            dismissWithAnimationConsume(actionDone, onDismissAct, d, null)
                        }
                    }
                }
            }
        )
    }

    /**
     * Sets the flag first, so a progress or completion post that runs before the dismiss listener
     * already skips its work. It then asks the download manager to cancel the id, ignoring any
     * throw, and closes with no stored action.
     */
    private fun startDownloadCancel(
        downloadCancelled: BooleanArray,
        activity: Activity,
        id: String,
        actionDone: BooleanArray,
        onDismissAct: Array<(() -> Unit)?>,
        d: Dialog
    ) {
        downloadCancelled[0] = true
        runCatching { DictionaryDownloadManager.getInstance(activity.applicationContext, DOWNLOAD_TAG).cancelDownload(id) }
        dismissWithAnimationConsume(actionDone, onDismissAct, d, null)
    }

    /**
     * Called for every progress report from the download. The view update is posted to the main
     * thread and skipped once the dialog is cancelled or the activity is gone. For example,
     * percent 37 animates the bar to 37 and formats downloading_assets with 37.
     */
    private fun updateDownloadProgress(
        downloadCancelled: BooleanArray,
        btnDownload: TextProgressBar,
        percent: Int,
        activity: Activity,
        safeActivity: WeakReference<Activity>,
        safeHandler: Handler
    ) {
        safeHandler.post {
            if (!downloadCancelled[0] && isValid(safeActivity)) {
                btnDownload.setCurrentProgress(percent.toFloat(), haveToAnimate = true)
                btnDownload.text = activity.getString(R.string.downloading_assets, percent)
            }
        }
    }

    /**
     * Same liveness check as isValidActivity; the picker dialog's code paths use this one.
     */
    private fun isValid(safeActivity: WeakReference<Activity>) =
        safeActivity.get()?.let { !it.isFinishing && !it.isDestroyed } ?: false

    /**
     * Runs block with a fresh SpanBuilder as receiver and returns its builder, so callers chain
     * append calls such as buildSpan { append("Use ", c, f) }.
     */
    fun buildSpan(block: SpanBuilder.() -> Unit): SpannableStringBuilder {
        val b = SpanBuilder(); b.block(); return b.ssb
    }

    /**
     * Opens the full-screen thumbnail dialog in one of three starting states. A theme is treated
     * as premium-locked when it costs points, the user has no premium and the theme is not
     * accessible. Otherwise the caller's needsDownload flag chooses the download-ready state, else
     * the apply state. A successful unlock reports onUnlockWithPoints at once while the dialog
     * stays open. onGetMorePoints and onUnlockAll are called right after the dismiss animation
     * starts, and onDismiss follows once, from the dismiss listener.
     */
    fun showForPickerTheme(
        activity: Activity,
        theme: ThemeModel,
        thumbnailSource: Any?,
        isDayTheme: Boolean = true,
        needsDownload: Boolean = false,
        cloudThemeManager: CloudThemeManager? = null,
        callback: UnlockDialogCallback
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        runCatching {
            val userMgr = UserDataManager.getInstance(activity)
            val point = theme.point
            // Example: point 0 is never locked; point 30 is not locked for a premium user or one
            // who already unlocked this theme name.
            val isPremiumTheme = point > 0 &&
                    !PreferenceAdvance.isHaveAnyPremium(activity) &&
                    !userMgr.isThemeAccessible(theme.themeName)
            // Captured once; buyMoreButtonOn and spanSubtitle re-read the balance for the
            // shortfall they show.
            val canAfford = userMgr.getPoints() >= point

            // Full-screen with a lighter starting dim; showWithAnimation then animates the dim to
            // ANIM_DIM_AMOUNT.
            val d = buildDialog(activity, R.layout.dialog_unlock_theme_with_thumb, isFullScreen = true, dimAmount = 0.6f)
            // Back and outside taps close the dialog directly, without the animation, but still
            // reach the dismiss listener below.
            d.setCancelable(true)
            d.setCanceledOnTouchOutside(true)

            val imgThumb = d.findViewById<ImageView?>(R.id.imgThemeThumbnail) ?: return@runCatching
            val layoutPremiumBadge = d.findViewById<CardView?>(R.id.layoutPremiumBadge) ?: return@runCatching
            val tvPriceCoin = d.findViewById<TextView?>(R.id.tvPriceCoin) ?: return@runCatching
            val tvDialogTitle = d.findViewById<TextView?>(R.id.tvDialogTitle) ?: return@runCatching
            val tvDialogSubtitle = d.findViewById<TextView?>(R.id.tvDialogSubtitle) ?: return@runCatching
            val basicProgressBar = d.findViewById<TextProgressBar?>(R.id.basicProgressBar) ?: return@runCatching
            val btnCancel = d.findViewById<CustomCardView?>(R.id.btnCancel) ?: return@runCatching
            val btnUnlockAll = d.findViewById<CustomCardView?>(R.id.btnUnlockAll) ?: return@runCatching
            val iconCloseDialog = d.findViewById<ImageView?>(R.id.iconCloseDialog) ?: return@runCatching
            // Optional: without it, every later step that uses the Lottie view is skipped through
            // safe calls instead of ending setup.
            val lottieAnimationView = d.findViewById<LottieAnimationView?>(R.id.lottieAnimationView)

            val safeActivity = WeakReference(activity)
            val safeHandler  = Handler(Looper.getMainLooper())
            val downloadCancelled = booleanArrayOf(false)
            // Guards onDismiss so it is reported at most once for this dialog.
            val dismissFired = booleanArrayOf(false)

            // Tapping the root view, when the layout has one with this id, closes the dialog with
            // the animation and logs it as close.
            d.findViewById<View?>(R.id.parent)?.setOnClickListener {
                KeyboardApplication.addEventsWithParams(activity, "theme_unlocked_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "close"))
                dismissWithAnimation(d)
            }

            // Loads through the application context, so the request follows the application's
            // lifecycle rather than the activity's; any throw while setting up the load is ignored
            // and the placeholder or empty view remains.
            if (thumbnailSource != null && isValid(safeActivity)) {
                runCatching {
                    Glide.with(activity.applicationContext)
                        .load(thumbnailSource)
                        .placeholder(R.drawable.place_holder)
                        .into(imgThumb)
                }
            }

            // The price is filled in every state, even though only the locked state shows the
            // badge.
            tvPriceCoin.text = point.toString()
            iconCloseDialog.setOnClickListener {
                KeyboardApplication.addEventsWithParams(activity, "template_unlock_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "cancel"))
                dismissWithAnimation(d)
            }

            // Starting states pass isFromUnlock false, so views are set directly with no fades or
            // crossfades.
            if (isPremiumTheme) {
                unlockState(
                    layoutPremiumBadge, tvDialogTitle, activity, tvDialogSubtitle, basicProgressBar,
                    theme, userMgr, btnCancel, btnUnlockAll,
                    lottieAnimationView, callback, cloudThemeManager, safeActivity, downloadCancelled,
                    isDayTheme, d, safeHandler, canAfford, false
                )
            } else if (needsDownload) {
                downloadReadyState(
                    layoutPremiumBadge, tvDialogTitle, activity, tvDialogSubtitle, basicProgressBar,
                    btnUnlockAll, btnCancel, lottieAnimationView,
                    safeActivity, downloadCancelled, isDayTheme, cloudThemeManager, theme,
                    d, safeHandler, callback, false
                )
            } else {
                applyState(
                    activity, isDayTheme, layoutPremiumBadge, tvDialogTitle, tvDialogSubtitle,
                    basicProgressBar, btnUnlockAll, btnCancel, lottieAnimationView,
                    theme, callback, safeActivity, d, false, false
                )
            }

            // Sets the cancel flag and clears every queued post, including the 400 ms apply delay,
            // so nothing updates the closed dialog. It stops Lottie and then reports onDismiss
            // once.
            d.setOnDismissListener {
                downloadCancelled[0] = true
                safeHandler.removeCallbacksAndMessages(null)
                lottieAnimationView?.cancelAnimation()
                fireDismiss(dismissFired, callback)
            }

            showWithAnimation(d, activity)
        }
    }

    /**
     * The one-element array makes repeat calls for the same dialog no-ops.
     */
    private fun fireDismiss(dismissFired: BooleanArray, cb: UnlockDialogCallback) {
        if (!dismissFired[0]) {
            dismissFired[0] = true
            cb.onDismiss()
        }
    }

    /**
     * The final state: a theme the user may apply now. The title reports the unlock, the subtitle
     * and button text depend on day or night mode, and the secondary button becomes Later.
     * isFromUnlock animates the change from the previous state, while showAnimation, defaulting to
     * isFromUnlock, plays the Lottie celebration. Apply reports onThemeApplied and then closes;
     * Later only closes. Both end in onDismiss through the listener.
     */
    private fun applyState(
        activity: Activity,
        isDayMode: Boolean,
        layoutPremiumBadge: CardView, tvDialogTitle: TextView, tvDialogSubtitle: TextView,
        basicProgressBar: TextProgressBar,
        btnUnlockAll: CustomCardView,
        btnCancel: CustomCardView, lottieAnimationView: LottieAnimationView?,
        theme: ThemeModel, cb: UnlockDialogCallback, safeActivity: WeakReference<Activity>,
        d: Dialog, isFromUnlock: Boolean, showAnimation: Boolean = isFromUnlock
    ) {
        val dayButtonText = activity.getString(if (isDayMode) R.string.set_as_day_theme else R.string.set_as_night_theme)
        val dayTitleText = activity.getString(if (isDayMode) R.string.set_this_keyboard_theme_for_daytime_appearance else R.string.set_this_keyboard_theme_for_nighttime_appearance)

        // When arriving from another state the badge fades out and texts crossfade; on first show
        // they are set at once.
        if (isFromUnlock) {
            layoutPremiumBadge.fadeOut()
            tvDialogTitle.crossfadeText(activity.getString(R.string.yay_theme_unlocked))
            tvDialogSubtitle.crossfadeText(dayTitleText)
        } else {
            layoutPremiumBadge.visibility = View.GONE
            tvDialogTitle.text = activity.getString(R.string.yay_theme_unlocked)
            tvDialogSubtitle.text = dayTitleText
        }

        basicProgressBar.apply {
            setProgressColor(Color.parseColor(COLOR_PRIMARY))
            setCurrentProgress(100f, haveToAnimate = isFromUnlock)
            text = dayButtonText
            setTextColorProgressed(Color.WHITE)
            setRightIcon(null)
            isClickable = true
        }
        basicProgressBar.setOnClickListener {
            if (!isValid(safeActivity)) return@setOnClickListener
            // A dialog stays in dismissingDialogs until it is collected, so after closing starts
            // every further tap returns here and onThemeApplied fires at most once.
            if (d in dismissingDialogs) return@setOnClickListener
            KeyboardApplication.addEventsWithParams(activity, "theme_unlocked_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "apply_theme"))
            // Reported before the dismiss animation starts, so the caller applies the theme while
            // the dialog is still fading.
            cb.onThemeApplied()
            dismissWithAnimation(d)
        }

        if (isFromUnlock) {
            btnUnlockAll.fadeOut()
            // The 100 ms delay lets Cancel appear after Unlock All has started fading out.
            btnCancel.fadeIn(startDelay = 100L)
        } else {
            btnUnlockAll.visibility = View.GONE
            btnCancel.visibility = View.VISIBLE
        }
        btnCancel.setOnClickListener {
            KeyboardApplication.addEventsWithParams(activity, "theme_unlocked_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "later"))
            dismissWithAnimation(d)
        }

        // The animation is shown only in the animated transition; a dialog opened straight into
        // this state keeps it hidden.
        lottieAnimationView?.apply {
            if (showAnimation) {
                visibility = View.VISIBLE
                playAnimation()
            } else visibility = View.GONE
        }
    }

    /**
     * For a theme the user may use whose files are not yet downloaded. The primary button starts
     * downloadState with isFromUnlock true, so that switch is animated. The secondary button
     * closes without cancelling anything, since no download has started yet.
     */
    private fun downloadReadyState(
        layoutPremiumBadge: CardView, tvDialogTitle: TextView, activity: Activity,
        tvDialogSubtitle: TextView, basicProgressBar: TextProgressBar, btnUnlockAll: CustomCardView,
        btnCancel: CustomCardView, lottieAnimationView: LottieAnimationView?,
        safeActivity: WeakReference<Activity>, downloadCancelled: BooleanArray, isDayMode: Boolean,
        cloudThemeManager: CloudThemeManager?, theme: ThemeModel,
        d: Dialog, safeHandler: Handler, cb: UnlockDialogCallback, isFromUnlock: Boolean
    ) {
        if (isFromUnlock) {
            layoutPremiumBadge.fadeOut()
            tvDialogTitle.crossfadeText(activity.getString(R.string.download_theme))
            tvDialogSubtitle.crossfadeText(activity.getString(R.string.download_this_theme_to_apply_it))
        } else {
            layoutPremiumBadge.visibility = View.GONE
            tvDialogTitle.text = activity.getString(R.string.download_theme)
            tvDialogSubtitle.text = activity.getString(R.string.download_this_theme_to_apply_it)
        }

        basicProgressBar.apply {
            setProgressColor(Color.parseColor(COLOR_PRIMARY))
            setCurrentProgress(100f, haveToAnimate = isFromUnlock)
            text = activity.getString(R.string.download_theme)
            setTextColorProgressed(Color.WHITE)
            setRightIcon(null)
            isClickable = true
        }
        basicProgressBar.setOnClickListener {
            // Only checks liveness; a tap during the dismiss animation still starts downloadState.
            if (!isValid(safeActivity)) return@setOnClickListener
            downloadState(
                downloadCancelled, activity, isDayMode, tvDialogTitle, tvDialogSubtitle,
                basicProgressBar, btnCancel, btnUnlockAll, lottieAnimationView, cloudThemeManager, theme,
                d, safeHandler, safeActivity, layoutPremiumBadge, cb, true
            )
        }

        if (isFromUnlock) {
            btnUnlockAll.fadeOut()
            btnCancel.fadeIn(startDelay = 100L)
        } else {
            btnUnlockAll.visibility = View.GONE
            btnCancel.visibility = View.VISIBLE
        }
        // Same background the failure branch of downloadState gives this button.
        btnCancel.setCardBackgroundColor(Color.parseColor("#12000000"))
        btnCancel.setOnClickListener {
            KeyboardApplication.addEventsWithParams(activity, "theme_unlocked_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "close"))
            dismissWithAnimation(d)
        }

        lottieAnimationView?.visibility = View.GONE
    }

    /**
     * The premium-locked state: the badge is shown, and the subtitle span states the price or the
     * shortfall. The primary button becomes Unlock or Get More depending on canAfford, and the
     * secondary button becomes Unlock All. A successful unlock reports the new balance at once and
     * moves the open dialog into downloadState when the theme's cloud files are missing, else into
     * applyState with the celebration. The two local functions hold the two primary-button setups.
     */
    private fun unlockState(
        layoutPremiumBadge: CardView, tvDialogTitle: TextView, activity: Activity,
        tvDialogSubtitle: TextView, basicProgressBar: TextProgressBar,
        theme: ThemeModel, userMgr: UserDataManager, btnCancel: CustomCardView, btnUnlockAll: CustomCardView,
        lottieAnimationView: LottieAnimationView?, cb: UnlockDialogCallback,
        cloudThemeManager: CloudThemeManager?, safeActivity: WeakReference<Activity>,
        downloadCancelled: BooleanArray, isDayMode: Boolean, d: Dialog, safeHandler: Handler,
        canAfford: Boolean, isFromUnlock: Boolean
    ) {
        if (isFromUnlock) {
            layoutPremiumBadge.fadeIn()
            tvDialogTitle.crossfadeText(activity.getString(R.string.unlock_apply))
            tvDialogSubtitle.crossfadeText(spanSubtitle(theme, activity, userMgr, canAfford))
        } else {
            layoutPremiumBadge.visibility = View.VISIBLE
            tvDialogTitle.text = activity.getString(R.string.unlock_apply)
            tvDialogSubtitle.text = spanSubtitle(theme, activity, userMgr, canAfford)
        }

        fun unlockButtonOn() {
            basicProgressBar.apply {
                setProgressColor(Color.parseColor(COLOR_ACCENT))
                setCurrentProgress(100f, haveToAnimate = isFromUnlock)
                text = activity.getString(R.string.unlock_for, theme.point)
                setTextColorProgressed(Color.WHITE)
                setRightIcon(activity.getDrawable(R.drawable.ic_point))
                isClickable = true
            }
            basicProgressBar.setOnClickListener {
                if (!isValid(safeActivity)) return@setOnClickListener
                KeyboardApplication.addEventsWithParams(activity, "template_unlock_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "unlock_for_coin"))
                // A false result leaves the dialog unchanged in this state, so the user can try
                // again.
                val unlocked = userMgr.unlockThemeWithPoints(theme.themeName, theme.point, null)
                if (unlocked) {
                    // Reported before any download starts, so the caller learns of the spend even
                    // if the download later fails or is cancelled.
                    cb.onUnlockWithPoints(userMgr.getPoints())
                    // With no CloudThemeManager the download check is skipped and the theme goes
                    // straight to the apply state.
                    if (cloudThemeManager != null && cloudThemeManager.isCloudTheme(theme.themeName) && !cloudThemeManager.isThemeReady(theme.themeName)) {
                        downloadState(
                            downloadCancelled, activity, isDayMode, tvDialogTitle, tvDialogSubtitle,
                            basicProgressBar, btnCancel, btnUnlockAll, lottieAnimationView,
                            cloudThemeManager, theme, d, safeHandler, safeActivity,
                            layoutPremiumBadge, cb, true
                        )
                    } else {
                        // Both flags true: crossfade from the locked layout and play the Lottie
                        // animation.
                        applyState(
                            activity, isDayMode, layoutPremiumBadge, tvDialogTitle, tvDialogSubtitle,
                            basicProgressBar, btnUnlockAll, btnCancel, lottieAnimationView,
                            theme, cb, safeActivity, d, true, true
                        )
                    }
                }
            }
        }
        fun buyMoreButtonOn() {
            // Re-reads the balance; e.g. point 100 and balance 65 give 35 in the button text.
            val needed = theme.point - userMgr.getPoints()
            basicProgressBar.apply {
                setProgressColor(Color.parseColor(COLOR_ERROR))
                setCurrentProgress(100f, haveToAnimate = isFromUnlock)
                text = activity.getString(R.string.get_more_points_needed, needed)
                setTextColorProgressed(Color.WHITE)
                setRightIcon(activity.getDrawable(R.drawable.ic_point))
                isClickable = true
            }
            basicProgressBar.setOnClickListener {
                if (d in dismissingDialogs) return@setOnClickListener
                KeyboardApplication.addEventsWithParams(activity, "insufficient_points_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "get_more_10_coins"))
                // Starts closing and calls onGetMorePoints right away, while the animation still
                // runs; onDismiss follows later from the listener.
                dismissWithAnimation(d)
                cb.onGetMorePoints()
            }
        }

        // Chosen once from the captured canAfford; the button keeps this mode until another state
        // replaces it.
        if (canAfford) unlockButtonOn() else buyMoreButtonOn()
        if (isFromUnlock) {
            btnCancel.fadeOut()
            btnUnlockAll.fadeIn(startDelay = 100L)
        } else {
            btnCancel.visibility = View.GONE
            btnUnlockAll.visibility = View.VISIBLE
        }
        btnUnlockAll.setOnClickListener {
            // Repeat taps during closing return here, so onUnlockAll fires at most once.
            if (d in dismissingDialogs) return@setOnClickListener
            KeyboardApplication.addEventsWithParams(activity, "template_unlock_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "unlock_all"))
            dismissWithAnimation(d)
            cb.onUnlockAll()
        }
        // Lottie stays hidden while the theme is locked.
        lottieAnimationView?.visibility = View.GONE
    }

    /**
     * Shows the download progress state of the picker dialog. It clears the cancel flag, asks the
     * manager to cancel any earlier download of this theme name, shows a 0 % non-clickable bar and
     * hides Unlock All and Lottie, then starts the download. Success waits 400 ms and moves to
     * applyState with the celebration, and failure offers Retry, which calls this function again
     * with the same manager. With a null manager no download starts and the bar stays at 0 % until
     * the user closes the dialog.
     */
    private fun downloadState(
        downloadCancelled: BooleanArray,
        activity: Activity, isDayMode: Boolean,
        tvDialogTitle: TextView, tvDialogSubtitle: TextView,
        basicProgressBar: TextProgressBar, btnCancel: CustomCardView, btnUnlockAll: CustomCardView,
        lottieAnimationView: LottieAnimationView?, cloudThemeManager: CloudThemeManager?,
        theme: ThemeModel, d: Dialog, safeHandler: Handler, safeActivity: WeakReference<Activity>,
        layoutPremiumBadge: CardView, cb: UnlockDialogCallback, isFromUnlock: Boolean
    ) {
        downloadCancelled[0] = false
        runCatching { DictionaryDownloadManager.getInstance(activity.applicationContext, DOWNLOAD_TAG).cancelDownload(theme.themeName) }
        val modeText = activity.getString(if (isDayMode) R.string.set_this_keyboard_theme_for_daytime_appearance else R.string.set_this_keyboard_theme_for_nighttime_appearance)
        if (isFromUnlock) {
            tvDialogTitle.crossfadeText(activity.getString(R.string.downloading_theme_title))
            tvDialogSubtitle.crossfadeText(modeText)
        } else {
            tvDialogTitle.text = activity.getString(R.string.downloading_theme_title)
            tvDialogSubtitle.text = modeText
        }
        basicProgressBar.setProgressColor(Color.parseColor(COLOR_PRIMARY))
        basicProgressBar.setCurrentProgress(0f, haveToAnimate = false)
        basicProgressBar.text = activity.getString(R.string.downloading_assets_0)
        basicProgressBar.setTextColorProgressed(Color.WHITE)
        basicProgressBar.setTextColorUnprogressed(Color.parseColor("#0C0C0C"))
        basicProgressBar.setRightIcon(null)
        // Not clickable during the download, so the listener that started it cannot fire again.
        basicProgressBar.isClickable = false

        if (isFromUnlock) {
            btnCancel.fadeIn()
        } else {
            btnCancel.visibility = View.VISIBLE
        }
        btnUnlockAll.visibility = View.GONE
        lottieAnimationView?.visibility = View.GONE
        // Sets the flag before closing so posted progress stops at once, then asks the manager to
        // cancel this theme's download.
        btnCancel.setOnClickListener {
            downloadCancelled[0] = true
            runCatching { DictionaryDownloadManager.getInstance(activity.applicationContext, DOWNLOAD_TAG).cancelDownload(theme.themeName) }
            KeyboardApplication.addEventsWithParams(activity, "theme_unlocked_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "cancel"))
            dismissWithAnimation(d)
        }
        cloudThemeManager?.let { manager ->
            val themeName = theme.themeName
            manager.downloadTheme(
                themeName,
                { percent -> updateDownloadProgress(downloadCancelled, basicProgressBar, percent, activity, safeActivity, safeHandler) },
                {
                    // Called directly in the success lambda, before the post, so it runs even if
                    // the dialog was already closed.
                    manager.trackDownload(theme.themeName)
                    safeHandler.post {
                        if (!downloadCancelled[0] && isValid(safeActivity)) {
                            basicProgressBar.setCurrentProgress(100f, haveToAnimate = true)
                            basicProgressBar.text = activity.getString(R.string.download_complete)
                            // The pause shows the full bar and completion text. The second check,
                            // together with the listener clearing the handler, keeps a closed
                            // dialog from switching to the apply state.
                            safeHandler.postDelayed({
                                if (!downloadCancelled[0] && isValid(safeActivity)) {
                                    applyState(
                                        activity, isDayMode, layoutPremiumBadge, tvDialogTitle, tvDialogSubtitle,
                                        basicProgressBar, btnUnlockAll, btnCancel, lottieAnimationView,
                                        theme, cb, safeActivity, d, true, true
                                    )
                                }
                            }, 400L)
                        }
                    }
                },
                {
                    safeHandler.post {
                        if (!downloadCancelled[0] && isValid(safeActivity)) {
                            val errorColor = Color.parseColor(COLOR_ERROR)
                            tvDialogTitle.crossfadeText(activity.getString(R.string.theme_download_failed))
                            tvDialogSubtitle.crossfadeText(activity.getString(R.string.download_error_subtitle))
                            basicProgressBar.apply {
                                setProgressColor(errorColor)
                                setTextColorProgressed(Color.WHITE)
                                setTextColorUnprogressed(Color.parseColor("#0C0C0C"))
                                setCurrentProgress(100f, haveToAnimate = true)
                                text = activity.getString(R.string.retry)
                                setRightIcon(null)
                                isClickable = true
                            }
                            // Retry reruns the whole download state, with animated text changes
                            // since isFromUnlock is true.
                            basicProgressBar.setOnClickListener {
                                if (!downloadCancelled[0] && isValid(safeActivity)) {
                                    downloadState(
                                        downloadCancelled, activity, isDayMode, tvDialogTitle, tvDialogSubtitle,
                                        basicProgressBar, btnCancel, btnUnlockAll, lottieAnimationView,
                                        manager, theme, d, safeHandler, safeActivity,
                                        layoutPremiumBadge, cb, true
                                    )
                                }
                            }
                            btnCancel.setCardBackgroundColor(Color.parseColor("#12000000"))
                            btnCancel.visibility = View.VISIBLE
                            // Replaces the download-time listener. Closing still sets the cancel
                            // flag through the dismiss listener, but this path does not ask the
                            // download manager to cancel.
                            btnCancel.setOnClickListener {
                                KeyboardApplication.addEventsWithParams(activity, "theme_unlocked_dialog_tap", mapOf("template_id" to theme.themeName, "action" to "close"))
                                dismissWithAnimation(d)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Does nothing when the activity is gone or the dialog is already showing, which stops a
     * double show. The dialog is shown first so its decor view is attached. Over 250 ms the decor
     * then animates from transparent at 92 % scale to full, while the window dim rises from 0 to
     * ANIM_DIM_AMOUNT. withLayer draws through a hardware layer during the animation, and any
     * failure is printed and otherwise ignored.
     */
    private fun showWithAnimation(d: Dialog, activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed || d.isShowing) return
        runCatching {
            // runCatching is inline, so this return leaves showWithAnimation without showing the
            // dialog.
            val window = d.window ?: return
            d.show()
            val decor = window.decorView
            // Set right after show() so the first drawn frame already starts transparent and
            // shrunk.
            decor.alpha = 0f
            decor.scaleX = 0.92f
            decor.scaleY = 0.92f
            decor.animate()
                .alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(250)
                .setInterpolator(DecelerateInterpolator())
                .withLayer()
                .start()
            ValueAnimator.ofFloat(0f, ANIM_DIM_AMOUNT).apply {
                duration = 250
                addUpdateListener { updateDimOnShow(it, window) }
                start()
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * ofFloat makes animatedValue a Float. A throw from the window, for example once it is gone,
     * is ignored for that frame.
     */
    private fun updateDimOnShow(animator: ValueAnimator, w: Window) {
        runCatching { w.setDimAmount(animator.animatedValue as Float) }
    }

    /**
     * Reverses the show animation over 200 ms and dismisses in the end action, so the dismiss
     * listener runs only after the fade. The dialog joins dismissingDialogs first, so guarded
     * handlers stop reacting immediately. When there is no window or setup throws, it dismisses at
     * once instead.
     */
    private fun dismissWithAnimation(d: Dialog) {
        if (!d.isShowing) return
        dismissingDialogs.add(d)
        runCatching {
            val window = d.window
            // This return leaves dismissWithAnimation, since runCatching is inline.
            if (window == null) { runCatching { d.dismiss() }; return }
            val decor = window.decorView
            decor.animate()
                .alpha(0f).scaleX(0.92f).scaleY(0.92f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .withLayer()
                .withEndAction { dismissDialogSafely(d) }
                .start()
            // Starts from ANIM_DIM_AMOUNT, the value the show animation ends on, and fades the dim
            // to 0 alongside the decor fade.
            ValueAnimator.ofFloat(ANIM_DIM_AMOUNT, 0f).apply {
                duration = 200
                addUpdateListener { updateDimOnDismiss(it, window) }
                start()
            }
        }.onFailure {
            runCatching { d.dismiss() }
        }
    }

    /**
     * The dialog may already have been closed during the animation, for example by an outside tap,
     * so dismiss is called only while it is still showing.
     */
    private fun dismissDialogSafely(d: Dialog) {
        runCatching { if (d.isShowing) d.dismiss() }
    }

    /**
     * Same per-frame dim update as on show, for the falling value; throws are ignored.
     */
    private fun updateDimOnDismiss(animator: ValueAnimator, w: Window) {
        runCatching { w.setDimAmount(animator.animatedValue as Float) }
    }

    /** fade to visible */
    private fun View.fadeIn(duration: Long = 200L, startDelay: Long = 0L) {
        // Cancelling drops a pending fadeOut whose end action would otherwise set the view GONE
        // after this fade-in, because ViewPropertyAnimator end actions do not run on cancel.
        this.animate().cancel()
        // Alpha is zeroed before the view becomes visible, so it never flashes at full opacity.
        this.alpha = 0f
        this.visibility = View.VISIBLE
        this.animate()
            .alpha(1f)
            .setDuration(duration)
            .setStartDelay(startDelay)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    /** fade to invisible, then hide the view */
    private fun View.fadeOut(duration: Long = 150L, onEnd: (() -> Unit)? = null) {
        // Cancels any running fade so this one starts from the current alpha.
        this.animate().cancel()
        this.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(FastOutLinearInInterpolator())
            .withEndAction {
                // The view keeps alpha 0 after hiding, which is why fadeIn resets alpha before
                // showing it again.
                this.visibility = View.GONE
                onEnd?.invoke()
            }
            .start()
    }

    /** crossfade text: fade out, swap the text, fade back in */
    private fun TextView.crossfadeText(newText: CharSequence, duration: Long = 200L) {
        // Compares string forms only, so a new text with the same characters but different spans
        // leaves the view untouched.
        if (this.text.toString() == newText.toString()) return

        // A cancelled earlier crossfade never runs its end action, so only the latest text is set.
        // With the default 200 ms, the fade-out and fade-in take 100 ms each.
        this.animate().cancel()
        this.animate()
            .alpha(0f)
            .setDuration(duration / 2)
            .withEndAction {
                this.text = newText
                this.animate()
                    .alpha(1f)
                    .setDuration(duration / 2)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
            .start()
    }

    /**
     * Builds text piece by piece, giving each appended piece its own color and, when present, its
     * own typeface without affecting earlier pieces.
     */
    class SpanBuilder {
        val ssb = SpannableStringBuilder()

        fun append(text: String, color: Int, typeface: Typeface?) {
            val s = ssb.length
            ssb.append(text)
            val e = ssb.length
            // Exclusive-exclusive spans do not grow when text is appended at their end, so each
            // color stays on its own piece.
            ssb.setSpan(ForegroundColorSpan(color), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A null typeface, e.g. a font that failed to load, leaves the piece with only its
            // color.
            typeface?.let {
                ssb.setSpan(TypefaceSpan(it), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Sets a Typeface object on the paint for its range. It does so both when drawing and when
     * measuring, so line breaks are computed with the same font that is drawn.
     */
    class TypefaceSpan(private val tf: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(ds: TextPaint) = apply(ds)
        override fun updateMeasureState(p: TextPaint) = apply(p)

        private fun apply(p: TextPaint) {
            val old = p.typeface?.style ?: 0
            // styles of the previous typeface that the new one lacks are faked
            val toApply = old and tf.style.inv()
            // Example: the paint's old typeface is BOLD (1) and tf is NORMAL (0), so toApply is 1
            // and fake bold is turned on. With tf BOLD, toApply is 0 and nothing is faked.
            if (toApply and Typeface.BOLD != 0)   p.isFakeBoldText = true
            if (toApply and Typeface.ITALIC != 0) p.textSkewX = -0.25f
            p.typeface = tf
        }
    }

    /**
     * Subtitle for `show`'s locked layout. Example: pointCost 50, currentPoints 30 and name X give
     * "You need 50 points to unlock X. Get 20 More Points.", with the price blue and the shortfall
     * red.
     */
    private fun buildSubtitleSpan(
        activity: Activity,
        canAfford: Boolean, name: String,
        pointCost: Int, currentPoints: Int
    ): SpannableStringBuilder {
        val colorReg = Color.parseColor(COLOR_TEXT_REG)
        // Blue when affordable, red when not; in the shortfall text this color marks only the
        // missing amount.
        val colorDyn = Color.parseColor(if (canAfford) COLOR_HIGHLIGHT_BLUE else COLOR_RED)
        val bold = ResourcesCompat.getFont(activity, R.font.inter_bold)
        val regular = ResourcesCompat.getFont(activity, R.font.inter_regular)

        return if (canAfford) buildSpan {
            append("Use ", colorReg, regular)
            append("$pointCost points", colorDyn, bold)
            append(" to unlock $name?", colorReg, regular)
        } else {
            val needMore = pointCost - currentPoints
            buildSpan {
                append("You need ", colorReg, regular)
                // The price stays blue even when the user cannot afford it.
                append("$pointCost points", Color.parseColor(COLOR_HIGHLIGHT_BLUE), bold)
                append(" to unlock $name. Get ", colorReg, regular)
                append("$needMore More Points.", colorDyn, bold)
            }
        }
    }

    /**
     * Subtitle for the picker dialog's locked state. The theme name is turned into title case
     * before use, and the shortfall uses COLOR_ERROR. Unlike buildSubtitleSpan, it re-reads the
     * balance instead of taking it from the caller.
     */
    private fun spanSubtitle(
        theme: ThemeModel, activity: Activity,
        userMgr: UserDataManager, canAfford: Boolean
    ): SpannableStringBuilder {
        val formattedName  = formatName(theme.themeName)
        val colorReg       = Color.parseColor(COLOR_TEXT_REG)
        val colorHighlight = if (canAfford) Color.parseColor(COLOR_HIGHLIGHT_BLUE) else Color.parseColor(COLOR_ERROR)
        val bold           = ResourcesCompat.getFont(activity, R.font.inter_bold)
        val regular        = ResourcesCompat.getFont(activity, R.font.inter_regular)

        return if (canAfford) buildSpan {
            append("Use ", colorReg, regular)
            append("${theme.point} points", colorHighlight, bold)
            append(" to unlock $formattedName?", colorReg, regular)
        } else {
            // Example: theme.point 100 with a balance of 65 produces "Get 35 More Points."
            val needMore = theme.point - userMgr.getPoints()
            buildSpan {
                append("You need ", colorReg, regular)
                append("${theme.point} points", Color.parseColor(COLOR_HIGHLIGHT_BLUE), bold)
                append(" to unlock $formattedName. Get ", colorReg, regular)
                append("$needMore More Points.", colorHighlight, bold)
            }
        }
    }

    /** "my_cool_theme" -> "My Cool Theme" */
    private fun formatName(name: String): String =
        name.replace("_", " ")
            .lowercase(Locale.ROOT)
            .split(" ")
            .filter { !it.isBlank() }
            .joinToString(" ") { capitalizeFirst(it) }

    /**
     * Empty input is returned as is. The first character is uppercased as a String with
     * Locale.ROOT, so the result does not depend on the device language; e.g. "cool" becomes
     * "Cool".
     */
    private fun capitalizeFirst(name: String): CharSequence =
        if (name.isNotEmpty()) name[0].toString().uppercase(Locale.ROOT) + name.substring(1) else name
}
