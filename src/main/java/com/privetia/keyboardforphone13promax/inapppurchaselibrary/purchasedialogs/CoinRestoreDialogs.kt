/*
 * Drives coin-purchase consumption and the restoring of coin purchases that were never consumed,
 * crediting coins through UserDataManager and showing animated dialogs around each step. A restore
 * session lives in object-level state: startRestoreInitCycle builds a fresh BillingConnector and
 * collects pending coin purchases for STEP_DELAY_MS, then the purchases move into consumeQueue and
 * are consumed one at a time, each consume followed by a delayed check. onPurchaseConsumed credits
 * coins through handleRestoreConsumeSuccess and moves on to the next purchase. Delayed restore
 * steps share one main-thread Handler and Runnable pair, and every scheduling call cancels the
 * previous pair first. The verify flow keeps its own per-dialog state and finishes only when the
 * caller passes consume reports to onPurchaseConsumedExternally.
 */
package com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.BillingConnector
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ProductType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.listeners.BillingEventListener
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.BillingResponse
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.PurchaseInfo
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import java.lang.ref.WeakReference

/**
 * Dialogs for verifying coin purchases and for restoring coin purchases
 * that were bought but never consumed.
 */
object CoinRestoreDialogs {

    /**
     * Restore sessions draw every reinit, empty fetch window and consume call from this one
     * budget; each verify dialog also uses it as its own separate cap on consume calls.
     */
    private const val MAX_TOTAL_ATTEMPTS = 5
    /**
     * Wait between any two timed steps: fetch window, consume check, reinit and each verify retry.
     */
    private const val STEP_DELAY_MS = 5000L

    /**
     * Counts across all init cycles of one session and is reset only by finishRestoreSession. For
     * example, three empty fetch windows followed by two consume calls use up the budget of 5.
     */
    private var totalAttemptsUsed = 0
    /**
     * Running sum of coins credited in this session. The success and failure paths read it before
     * finishRestoreSession zeroes it.
     */
    private var totalCoinsRestored = 0
    /**
     * Cleared first whenever a session ends, so runnables and billing callbacks that are already
     * queued return without acting.
     */
    private var isRestoreActive = false
    private var dialogRestoringNow: Dialog? = null
    private var restoreHandler: Handler? = null
    private var restoreRunnable: Runnable? = null
    private var restoreBillingConnector: BillingConnector? = null
    /**
     * Incremented once per init cycle and captured by that cycle's listener and fetch-window
     * runnable. Events from an earlier, released connector carry an older id and are dropped. Zero
     * means no cycle is running.
     */
    private var activeRestoreInitId = 0L

    /**
     * Kept so that showRestoreDialogHintInternal can animate out a hint that is still showing
     * before it builds a new one.
     */
    private var dialogRestoreHint: Dialog? = null

    enum class RestorePhase { IDLE, FETCHING, CONSUMING }
    /**
     * FETCHING accepts purchase lists, CONSUMING ignores them, and IDLE marks no session.
     */
    private var restorePhase = RestorePhase.IDLE
    /**
     * Keyed by purchase token, so a purchase reported more than once is stored only once.
     * Insertion order becomes the order in which purchases are consumed.
     */
    private val fetchedPendingPurchases = LinkedHashMap<String, PurchaseInfo>()
    /**
     * The head is the purchase currently being consumed. It leaves the queue only when its
     * consumption is confirmed.
     */
    private val consumeQueue = mutableListOf<PurchaseInfo>()
    /**
     * Tokens already credited in this session, so a repeated consume callback cannot grant the
     * coins twice.
     */
    private val processedConsumedTokens = mutableSetOf<String>()
    /**
     * Filled by buildAndShowVerifyingPurchase, run by onPurchaseConsumedExternally and emptied of
     * a token by that dialog's stopVerify.
     */
    private val pendingVerifyConsumed =
        mutableMapOf<String, (PurchaseInfo) -> Unit>()

    /**
     * One flag shared by every dialog here. While a show or dismiss transition is running, button
     * taps and new show requests are ignored, and the animateOut end callback clears the flag.
     */
    private var isAnimating = false

    /**
     * Shows the restore prompt. Its positive button opens the restoring dialog, and the close and
     * negative buttons only dismiss the prompt.
     */
    private fun buildAndShowRestoreHint(
        activity: Activity,
        reference: WeakReference<Activity>,
        onRestoreSuccess: () -> Unit
    ) {
        if (activity.isFinishing || activity.isDestroyed) return

        dialogRestoreHint = Dialog(activity).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_restore_hint_light)
            dialog.setCancelable(true)
            setupWindow(dialog)

            dialog.findViewById<ImageView>(R.id.iconCloseDialog)
                ?.setOnClickListener { dismissWithAnimation(dialog) }

            dialog.findViewById<CustomCardView>(R.id.btnDialogNegative)
                ?.setOnClickListener { dismissWithAnimation(dialog) }

            dialog.findViewById<CustomCardView>(R.id.btnDialogPositive)
                ?.setOnClickListener {
                    // Ignores taps while any dialog is still animating, so a double tap cannot
                    // start two sessions.
                    if (isAnimating) return@setOnClickListener
                    KeyboardApplication.addEventsWithParams(
                        activity,
                        "subscription_option_tap",
                        mapOf(
                            "item_name" to "coin_restore",
                            "screen_name" to "coin_restore"
                        )
                    )
                    // The hint finishes its exit before the restoring dialog opens, so the two
                    // never overlap. The flag is cleared first because showRestoringNowDialog
                    // returns early while it is set.
                    isAnimating = true
                    animateOut(dialog) {
                        isAnimating = false
                        showRestoringNowDialog(reference, onRestoreSuccess)
                    }
                }

            showWithAnimation(dialog, activity)
        }
    }

    /**
     * Logs which control was used and ends the session before the exit animation starts. The
     * dismiss listener then calls finishRestoreSession again, and repeating that call leaves the
     * same reset state.
     */
    private fun onUserCancelled(
        activity: Activity,
        dialog: Dialog,
        reason: String
    ) {
        if (isAnimating) return
        KeyboardApplication.addEventsWithParams(
            activity,
            "subscription_option_tap",
            mapOf(
                "item_name" to reason,
                "screen_name" to "coin_restore"
            )
        )
        finishRestoreSession()
        dismissWithAnimation(dialog)
    }


    /**
     * Builds the progress dialog for a restore. It clears any earlier session and sets the active
     * flag and FETCHING phase before the init cycle reads them.
     */
    private fun buildAndShowRestoringNow(
        activity: Activity,
        reference: WeakReference<Activity>,
        onRestoreSuccess: () -> Unit
    ) {
        if (activity.isFinishing || activity.isDestroyed) return

        finishRestoreSession()
        isRestoreActive = true
        restorePhase = RestorePhase.FETCHING

        dialogRestoringNow = Dialog(activity).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_verifing_purchase)
            // The dialog cannot be cancelled by back or an outside tap, so only its two buttons or
            // the success and failure paths close it.
            dialog.setCancelable(false)
            setupWindow(dialog)
            // Ends the session however the dialog goes away, including the dismiss at the end of
            // animateOut.
            dialog.setOnDismissListener { finishRestoreSession() }

            dialog.findViewById<ImageView>(R.id.iconCloseDialog)
                ?.setOnClickListener {
                    onUserCancelled(activity, dialog, "close")
                }

            dialog.findViewById<CustomCardView>(R.id.btnBottom)
                ?.setOnClickListener {
                    onUserCancelled(activity, dialog, "cancel")
                }

            showWithAnimation(dialog, activity)
            // The dialog is passed along so that completion or failure can animate it out.
            startRestoreInitCycle(reference, dialog, onRestoreSuccess)
        }
    }

    /**
     * Does nothing while another transition runs, so repeated taps start only one exit.
     */
    private fun dismissWithAnimation(dialog: Dialog?) {
        if (dialog == null || isAnimating) return
        isAnimating = true
        animateOut(dialog) { isAnimating = false }
    }


    /**
     * Runs when no consume confirmation arrived within STEP_DELAY_MS, because a confirmation
     * cancels this runnable. An empty queue completes the session. A different head token means
     * the expected purchase was removed, so the new head is consumed. Otherwise the same purchase
     * is retried until the budget runs out. For example, a single purchase that is never confirmed
     * gets consume calls at attempts 1 to 5, and the next check fails the session.
     */
    private fun scheduleRestoreConsumeCheck(
        reference: WeakReference<Activity>,
        dialog: Dialog?,
        onRestoreSuccess: () -> Unit,
        expectedToken: String
    ) {
        cancelRestoreRunnable()
        restoreHandler = Handler(Looper.getMainLooper())
        restoreRunnable = Runnable {
            if (!isRestoreActive) return@Runnable
            val activity = reference.get()
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                finishRestoreSession()
                return@Runnable
            }
            val next = consumeQueue.firstOrNull()
            if (next == null) {
                completeRestoreSuccess(reference, dialog, onRestoreSuccess)
                return@Runnable
            }
            if (next.purchaseToken != expectedToken) {
                attemptRestoreConsume(reference, dialog, onRestoreSuccess)
                return@Runnable
            }
            if (totalAttemptsUsed >= MAX_TOTAL_ATTEMPTS) {
                failRestore(reference, dialog)
                return@Runnable
            }
            attemptRestoreConsume(reference, dialog, onRestoreSuccess)
        }
        // Whatever runnable was pending was cancelled above, so this is the only pending restore
        // step.
        restoreHandler?.postDelayed(restoreRunnable!!, STEP_DELAY_MS)
    }


    /**
     * Shows the dialog with a 300 ms scale-and-fade entry and raises the window dim from 0 to
     * 0.82. Exceptions are swallowed, so a failed show leaves the dialog unshown and raises
     * nothing.
     */
    private fun showWithAnimation(dialog: Dialog, activity: Activity) {
        try {
            if (activity.isFinishing || activity.isDestroyed || dialog.isShowing) return
            dialog.show()

            dialog.window?.decorView?.let { view ->
                view.pivotX = view.width / 2f
                view.pivotY = view.height / 2f
                // Hides the view right after show() so the first frame is not drawn at full size.
                view.scaleX = 0.7f
                view.scaleY = 0.7f
                view.alpha = 0f

                // Width and height can still be zero before layout, so the pivot is computed again
                // once the view has been measured.
                view.post {
                    view.pivotX = view.width / 2f
                    view.pivotY = view.height / 2f

                    val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1f)
                    val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1f)
                    val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    // The dim starts at zero because setupWindow sets it so, and here it fades in
                    // with the content.
                    val dimAnim = ValueAnimator.ofFloat(0f, 0.82f).apply {
                        addUpdateListener {
                            try {
                                dialog.window?.setDimAmount(it.animatedValue as Float)
                            } catch (_: Exception) { }
                        }
                    }

                    AnimatorSet().apply {
                        playTogether(scaleX, scaleY, alpha, dimAnim)
                        duration = 300
                        interpolator = FastOutSlowInInterpolator()
                        start()
                    }
                }
            }
        } catch (_: Exception) { }
    }


    /**
     * Plays a 220 ms reverse of the entry animation, then dismisses. Every path ends by dismissing
     * and calling onEnd, and callers rely on onEnd to clear their lock flags.
     */
    private fun animateOut(dialog: Dialog, onEnd: (() -> Unit)? = null) {
        try {
            // A dialog that is already hidden gets no animation, but onEnd still runs so callers
            // do not stay locked.
            if (!dialog.isShowing) { safeDismiss(dialog); onEnd?.invoke(); return }

            val view = dialog.window?.decorView
            if (view == null) { safeDismiss(dialog); onEnd?.invoke(); return }

            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f

            val scaleX  = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.7f)
            val scaleY  = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.7f)
            val alpha   = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            val dimAnim = ValueAnimator.ofFloat(0.82f, 0f).apply {
                addUpdateListener {
                    try {
                        dialog.window?.setDimAmount(it.animatedValue as Float)
                    } catch (_: Exception) { }
                }
            }

            AnimatorSet().apply {
                playTogether(scaleX, scaleY, alpha, dimAnim)
                duration = 220
                interpolator = FastOutSlowInInterpolator()
                start()
            }

            // The dismiss runs on a timer set just past the animation length rather than from an
            // animator listener.
            Handler(Looper.getMainLooper()).postDelayed({
                safeDismiss(dialog)
                onEnd?.invoke()
            }, 230)
        } catch (e: Exception) {
            safeDismiss(dialog)
            onEnd?.invoke()
        }
    }


    /**
     * Runs a restore with no dialog. Because the dialog is null, success skips the exit animation,
     * and a failure with zero restored coins shows nothing to the user.
     */
    fun autoRestoreAndCoinRefresh(
        activity: Activity,
        onRestoreSuccess: () -> Unit
    ) {
        // Returns while any transition runs, so no session starts mid-animation.
        if (isAnimating) return
        val reference = WeakReference(activity)
        val current = reference.get()
        if (current == null || current.isFinishing || current.isDestroyed) return
        finishRestoreSession()
        isRestoreActive = true
        restorePhase = RestorePhase.FETCHING
        startRestoreInitCycle(reference, null, onRestoreSuccess)

    }


    /**
     * Shows a progress dialog and calls consumePurchase for one purchase until the consume is
     * reported through onPurchaseConsumedExternally. Then it credits coinAmount, animates out and
     * calls onSuccess. All state for this call lives in locals captured by the nested functions
     * and listeners, so separate calls do not share attempts.
     */
    fun buildAndShowVerifyingPurchase(
        activity: Activity,
        billingConnector: BillingConnector,
        purchase: PurchaseInfo,
        coinAmount: Int,
        userDataManager: UserDataManager?,
        onSuccess: () -> Unit
    ) {
        if (activity.isFinishing || activity.isDestroyed) return

        val token = purchase.purchaseToken
        // Drops any callback left registered for the same token by an earlier dialog.
        pendingVerifyConsumed.remove(token)

        var verifyRunnable: Runnable? = null
        var verifyHandler: Handler? = null
        var verifyAttempts = 0
        var isVerifyActive = true
        // Single-element array used as a lock. It stays set from a button tap or success until the
        // exit animation ends.
        val dialogClickLock = booleanArrayOf(false)

        // Can be called repeatedly; only the first call stops the retry loop and unregisters the
        // token.
        fun stopVerify() {
            if (!isVerifyActive) return
            isVerifyActive = false
            verifyRunnable?.let { verifyHandler?.removeCallbacks(it) }
            verifyHandler?.removeCallbacksAndMessages(null)
            verifyHandler = null
            verifyRunnable = null
            pendingVerifyConsumed.remove(token)
        }

        // Runs at most once, because stopVerify clears isVerifyActive. It shows the failure dialog
        // on the UI thread.
        fun failVerify() {
            if (!isVerifyActive) return
            stopVerify()
            activity.runOnUiThread {
                showCoinVerificationFailedDialog(activity)
            }
        }

        Dialog(activity).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_verifing_purchase)
            dialog.setCancelable(false)
            setupWindow(dialog)
            // However the dialog closes, retries stop and the token callback is removed.
            dialog.setOnDismissListener {
                stopVerify()
            }

            dialog.findViewById<ImageView>(R.id.iconCloseDialog)?.setOnClickListener {
                if (dialogClickLock[0]) return@setOnClickListener
                dialogClickLock[0] = true
                stopVerify()
                animateOut(dialog) { dialogClickLock[0] = false }
            }

            dialog.findViewById<CustomCardView>(R.id.btnBottom)?.setOnClickListener {
                if (dialogClickLock[0]) return@setOnClickListener
                dialogClickLock[0] = true
                stopVerify()
                animateOut(dialog) { dialogClickLock[0] = false }
            }

            // Credits the coins only while the dialog is active. stopVerify runs first, so a
            // second report for the same token finds nothing registered.
            pendingVerifyConsumed[token] = { purchaseInfo: PurchaseInfo ->
                if (isVerifyActive) {
                    stopVerify()
                    userDataManager?.addPoints(coinAmount, "iap_purchase_${purchaseInfo.product}")
                    activity.runOnUiThread {
                        // Blocks the buttons during the success exit so a close tap cannot start a
                        // second animation.
                        dialogClickLock[0] = true
                        animateOut(dialog) {
                            dialogClickLock[0] = false
                            onSuccess()
                        }
                    }
                }
            }

            showWithAnimation(dialog, activity)

            // The first consume happens after STEP_DELAY_MS. With 5 attempts at 5 s steps,
            // consumes run at 5, 10, 15, 20 and 25 s, and failVerify runs at 30 s if no report has
            // arrived.
            val handler = Handler(Looper.getMainLooper())
            verifyHandler = handler
            // Retries consuming the purchase until it is reported consumed or the attempts run out.
            val verifyLoopRunnable = object : Runnable {
                override fun run() {
                    if (!isVerifyActive) return
                    if (verifyAttempts >= MAX_TOTAL_ATTEMPTS) {
                        failVerify()
                        return
                    }
                    verifyAttempts++
                    billingConnector.consumePurchase(purchase)

                    handler.postDelayed(this, STEP_DELAY_MS)
                }
            }
            verifyRunnable = verifyLoopRunnable
            handler.postDelayed(verifyLoopRunnable, STEP_DELAY_MS)
        }
    }

    /**
     * Public entry point. Only a weak reference to the activity is passed on to delayed steps and
     * callbacks.
     */
    fun showRestoreDialogHint(activity: Activity, onRestoreSuccess: () -> Unit) {
        showRestoreDialogHintInternal(WeakReference(activity), onRestoreSuccess)
    }

    private fun showRestoreDialogHintInternal(
        activityRef: WeakReference<Activity>,
        onRestoreSuccess: () -> Unit
    ) {
        if (isAnimating) return
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        val existingDialog = dialogRestoreHint
        // A hint that is still showing is animated out before its replacement is built, so two
        // hints never stack.
        if (existingDialog != null && existingDialog.isShowing) {
            isAnimating = true
            animateOut(existingDialog) {
                isAnimating = false
                buildAndShowRestoreHint(activity, activityRef, onRestoreSuccess)
            }
            return
        }
        // Covers a stored hint that is not showing. safeDismiss acts only on a showing dialog.
        safeDismiss(dialogRestoreHint)
        buildAndShowRestoreHint(activity, activityRef, onRestoreSuccess)
    }
    /**
     * Replaces any visible restoring dialog and resets the session before the new dialog starts
     * one.
     */
    private fun showRestoringNowDialog(
        activityRef: WeakReference<Activity>,
        onRestoreSuccess: () -> Unit
    ) {
        if (isAnimating) return
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        val existingDialog = dialogRestoringNow
        if (existingDialog != null && existingDialog.isShowing) {
            isAnimating = true
            animateOut(existingDialog) {
                isAnimating = false
                finishRestoreSession()
                buildAndShowRestoringNow(activity, activityRef, onRestoreSuccess)
            }
            return
        }

        safeDismiss(dialogRestoringNow)
        finishRestoreSession()
        buildAndShowRestoringNow(activity, activityRef, onRestoreSuccess)
    }

    /**
     * Starts one fetch cycle on a fresh connector, leaves timing to
     * scheduleRestoreFetchWindowCheck, and retries through scheduleRestoreReinit. Results from
     * earlier cycles are discarded.
     */
    private fun startRestoreInitCycle(
        reference: WeakReference<Activity>,
        dialog: Dialog?,
        onRestoreSuccess: () -> Unit
    ) {
        if (!isRestoreActive) return
        val activity = reference.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            finishRestoreSession()
            return
        }
        // The budget is checked before any connector is built, so an exhausted session goes
        // straight to failRestore.
        if (totalAttemptsUsed >= MAX_TOTAL_ATTEMPTS) {
            failRestore(activityRef = reference, dialog = dialog)
            return
        }

        // Clears results and the previous connector from the last cycle, so late events from it
        // cannot mix into this one.
        restorePhase = RestorePhase.FETCHING
        fetchedPendingPurchases.clear()
        consumeQueue.clear()
        processedConsumedTokens.clear()
        releaseRestoreBilling()

        // Listeners below compare against this value, so the next cycle invalidates them.
        val initId = ++activeRestoreInitId

        // These ids must match the cases in getCoinAmountForProductId, or fetched purchases would
        // be filtered out.
        val consumableIds = arrayListOf("100coin", "220coin", "350coin")
        try {
            restoreBillingConnector = BillingConnector(
                activity,
                "YOUR_PLAY_LICENSE_KEY",
                null
            ).setConsumableIds(consumableIds)
                .autoAcknowledge()
                .connect()

            restoreBillingConnector?.setBillingEventListener(object : BillingEventListener {

                override fun onProductsFetched(productDetails: List<ProductInfo>) {}

                override fun onProductsPurchased(purchases: List<PurchaseInfo>) {}

                // Only FETCHING accepts lists, and only products with a positive coin amount are
                // kept. Several calls merge into the map by token.
                override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) {
                    if (!isRestoreActive || initId != activeRestoreInitId) return
                    if (restorePhase != RestorePhase.FETCHING) return

                    val validPending = mutableListOf<PurchaseInfo>()
                    purchases.forEach { purchaseInfo ->
                        if (getCoinAmountForProductId(purchaseInfo.product) > 0) {
                            validPending.add(purchaseInfo)
                        }
                    }

                    if (validPending.isNotEmpty()) {
                        for (current in validPending) fetchedPendingPurchases[current.purchaseToken] = current
                    }
                }

                // Confirmation of a consume started by attemptRestoreConsume. Events from stale
                // cycles and ended sessions are dropped.
                override fun onPurchaseConsumed(purchase: PurchaseInfo) {
                    if (!isRestoreActive || initId != activeRestoreInitId) return
                    handleRestoreConsumeSuccess(reference, dialog, onRestoreSuccess, purchase)
                }

                override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {}

                override fun onBillingError(
                    billingConnector: BillingConnector,
                    response: BillingResponse
                ) {
                }
            })

            // Leaves STEP_DELAY_MS for purchase lists to arrive before the collected purchases are
            // read.
            scheduleRestoreFetchWindowCheck(reference, dialog, onRestoreSuccess, initId)

        } catch (e: Exception) {
            // A failure while building or connecting counts against the same budget as an empty
            // fetch.
            totalAttemptsUsed++
            if (totalAttemptsUsed >= MAX_TOTAL_ATTEMPTS) {
                failRestore(activityRef = reference, dialog = dialog)
            } else {
                scheduleRestoreReinit(reference, dialog, onRestoreSuccess)
            }
        }
    }

    /**
     * Ends the session after the budget runs out. If some coins were already credited, it shows
     * the purchase dialog with that total instead of the failure dialog. Without a dialog, a
     * failure with zero coins is silent.
     */
    private fun failRestore(
        activityRef: WeakReference<Activity>,
        dialog: Dialog?
    ) {
        val activity = activityRef.get()
        // Stops the session before any UI work, so queued runnables and billing callbacks return
        // early.
        isRestoreActive = false
        cancelRestoreRunnable()
        releaseRestoreBilling()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread {
                isAnimating = true
                if (dialog != null) {
                    animateOut(dialog) {
                        isAnimating = false
                        // Read before finishRestoreSession zeroes the total.
                        val restored = totalCoinsRestored
                        finishRestoreSession()
                        if (restored > 0) {
                            DialogUtils.showPointPurchasedDialog(activity, restored) { }
                        } else {
                            showCoinVerificationFailedDialog(activity)
                        }
                    }
                } else {
                    isAnimating = false
                    val restored = totalCoinsRestored
                    finishRestoreSession()
                    if (restored > 0) {
                        DialogUtils.showPointPurchasedDialog(activity, restored) { }
                    }
                }
            }
        } else {
            finishRestoreSession()
        }
    }

    /**
     * Closes the fetch window. An empty result spends one attempt and schedules a reinit. For
     * example, with no pending purchases there are 5 windows of 5 s and 4 reinit delays of 5 s, so
     * failRestore runs after about 45 s.
     */
    private fun scheduleRestoreFetchWindowCheck(
        reference: WeakReference<Activity>,
        dialog: Dialog?,
        onRestoreSuccess: () -> Unit,
        initId: Long
    ) {
        cancelRestoreRunnable()
        restoreHandler = Handler(Looper.getMainLooper())
        restoreRunnable = Runnable {
            if (!isRestoreActive || initId != activeRestoreInitId) return@Runnable
            val activityForFetch = reference.get()
            if (activityForFetch == null || activityForFetch.isFinishing || activityForFetch.isDestroyed) {
                finishRestoreSession()
                return@Runnable
            }
            // Snapshot taken so that later map changes do not alter the queue built below.
            val pending = fetchedPendingPurchases.values.toList()
            if (pending.isEmpty()) {
                totalAttemptsUsed++
                if (totalAttemptsUsed >= MAX_TOTAL_ATTEMPTS) {
                    failRestore(activityRef = reference, dialog = dialog)
                } else {
                    scheduleRestoreReinit(reference, dialog, onRestoreSuccess)
                }
                return@Runnable
            }
            // Switching to CONSUMING makes late purchase lists from this connector be ignored.
            restorePhase = RestorePhase.CONSUMING
            consumeQueue.clear()
            consumeQueue.addAll(pending)
            attemptRestoreConsume(reference, dialog, onRestoreSuccess)
        }
        restoreHandler?.postDelayed(restoreRunnable!!, STEP_DELAY_MS)
    }

    /**
     * Removes the pending step from the handler that posted it, before the fields are cleared.
     */
    private fun cancelRestoreRunnable() {
        restoreRunnable?.let { restoreHandler?.removeCallbacks(it) }
        restoreHandler?.removeCallbacksAndMessages(null)
        restoreHandler = null
        restoreRunnable = null
    }

    /**
     * Waits STEP_DELAY_MS before starting a fresh init cycle. The budget check happens in
     * startRestoreInitCycle.
     */
    private fun scheduleRestoreReinit(
        reference: WeakReference<Activity>,
        dialog: Dialog?,
        onRestoreSuccess: () -> Unit
    ) {
        cancelRestoreRunnable()
        restoreHandler = Handler(Looper.getMainLooper())
        restoreRunnable = Runnable {
            startRestoreInitCycle(reference, dialog, onRestoreSuccess)
        }
        restoreHandler?.postDelayed(restoreRunnable!!, STEP_DELAY_MS)
    }

    /**
     * Full reset of the session: flags, counters, collected purchases, the pending step and the
     * connector. Repeat calls leave the same state.
     */
    private fun finishRestoreSession() {
        isRestoreActive = false
        restorePhase = RestorePhase.IDLE
        activeRestoreInitId = 0L
        totalAttemptsUsed = 0
        totalCoinsRestored = 0
        fetchedPendingPurchases.clear()
        consumeQueue.clear()
        processedConsumedTokens.clear()
        cancelRestoreRunnable()
        releaseRestoreBilling()
    }

    /**
     * Errors from release are ignored, and the field is cleared in every case.
     */
    private fun releaseRestoreBilling() {
        try { restoreBillingConnector?.release() } catch (_: Exception) {}
        restoreBillingConnector = null
    }

    /**
     * Sends one consume request for the queue head and schedules its check. Each call costs one
     * attempt, and an empty queue means everything was restored.
     */
    private fun attemptRestoreConsume(
        activityRef: WeakReference<Activity>,
        dialog: Dialog?,
        onRestoreSuccess: () -> Unit
    ) {
        if (!isRestoreActive) return
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            finishRestoreSession()
            return
        }

        val next = consumeQueue.firstOrNull()
        if (next == null) {
            completeRestoreSuccess(activityRef, dialog, onRestoreSuccess)
            return
        }

        // Checked before counting, so at most MAX_TOTAL_ATTEMPTS consume calls are made in one
        // session.
        if (totalAttemptsUsed >= MAX_TOTAL_ATTEMPTS) {
            failRestore(activityRef, dialog)
            return
        }
        totalAttemptsUsed++
        val token = next.purchaseToken
        restoreBillingConnector?.consumePurchase(next)

        scheduleRestoreConsumeCheck(activityRef, dialog, onRestoreSuccess, token)
    }

    /**
     * Ends a session in which every queued purchase was consumed. It calls onRestoreSuccess and
     * shows the purchase dialog with the total restored.
     */
    private fun completeRestoreSuccess(
        activityRef: WeakReference<Activity>,
        dialog: Dialog?,
        onRestoreSuccess: () -> Unit
    ) {
        if (!isRestoreActive) return
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            finishRestoreSession()
            return
        }

        // Captured before finishRestoreSession zeroes it inside the UI block.
        val restored = totalCoinsRestored
        // Marks the session as finished before switching to the UI thread, so a pending check or
        // callback cannot run the completion twice.
        isRestoreActive = false
        cancelRestoreRunnable()
        releaseRestoreBilling()

        activity.runOnUiThread {
            isAnimating = true
            if (dialog != null) {
                animateOut(dialog) {
                    isAnimating = false
                    finishRestoreSession()
                    onRestoreSuccess.invoke()
                    DialogUtils.showPointPurchasedDialog(activity, restored) { }
                }
            } else {
                isAnimating = false
                finishRestoreSession()
                onRestoreSuccess.invoke()
                DialogUtils.showPointPurchasedDialog(activity, restored) { }
            }
        }
    }

    /**
     * Tokens with no open verify dialog are ignored.
     */
    fun onPurchaseConsumedExternally(purchase: PurchaseInfo) {
        val token = purchase.purchaseToken
        pendingVerifyConsumed[token]?.invoke(purchase)
    }

    // Coins granted for each consumable product id; 0 for any other product.
    internal fun getCoinAmountForProductId(productId: String): Int {
        return when (productId) {
            "100coin" -> 100
            "220coin" -> 220
            "350coin" -> 350
            else -> 0
        }
    }

    /**
     * Credits one confirmed restore consume and advances the queue. For example, with the queue
     * [A, B], a confirmation for A credits its coins, leaves [B] and sends the consume for B; a
     * confirmation for B then completes the session.
     */
    internal fun handleRestoreConsumeSuccess(
        activityRef: WeakReference<Activity>,
        dialog: Dialog?,
        onRestoreSuccess: () -> Unit,
        purchase: PurchaseInfo
    ) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            finishRestoreSession()
            return
        }
        val token = purchase.purchaseToken
        val productId = purchase.product
        val coinAmount = getCoinAmountForProductId(productId)
        // Products without a coin amount and tokens already credited are dropped before any state
        // changes.
        if (coinAmount <= 0) return
        if (token in processedConsumedTokens) return
        processedConsumedTokens.add(token)
        // The pending check for this purchase is no longer needed, because the confirmation has
        // arrived.
        cancelRestoreRunnable()
        UserDataManager.getInstance(activity).addPoints(coinAmount, "restore_iap_${purchase.product}")
        totalCoinsRestored += coinAmount
        fetchedPendingPurchases.remove(token)
        // Removes by token rather than by position, so a confirmation for a purchase that is not
        // at the head is also handled.
        consumeQueue.removeAll { it.purchaseToken == token }
        if (consumeQueue.isEmpty()) {
            completeRestoreSuccess(activityRef, dialog, onRestoreSuccess)
        } else {
            attemptRestoreConsume(activityRef, dialog, onRestoreSuccess)
        }
    }

    /**
     * Dismisses only a showing dialog and swallows errors thrown by dismiss.
     */
    fun safeDismiss(dialog: Dialog?) {
        try { if (dialog?.isShowing == true) dialog.dismiss() } catch (_: Exception) {}
    }

    /**
     * Full-width transparent window, centered, with the dim flag set but the amount at zero, so
     * showWithAnimation can fade the dim in.
     */
    private fun setupWindow(dialog: Dialog) {
        val window = dialog.window ?: return
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = attributes
    }

    /**
     * Shows the failure message in localized text. All three buttons only dismiss the dialog, and
     * any exception leaves it unshown.
     */
    fun showCoinVerificationFailedDialog(activity: Activity) {
        try {
            if (activity.isFinishing || activity.isDestroyed) return

            val dialog = Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_payment_failed_light)
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window?.setDimAmount(0f)
            }

            val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
            val tvSubtitle = dialog.findViewById<TextView>(R.id.tvDialogSubtitle)
            tvTitle?.text =
                ShivaUtil.getStringFromOtherLanguage(activity, R.string.verification_failed)
            tvSubtitle?.text = ShivaUtil.getStringFromOtherLanguage(
                activity,
                R.string.we_couldn_t_verify_your_purchase_please_try_again_or_restore_your_purchases
            )

            dialog.findViewById<View>(R.id.iconCloseDialog)?.setOnClickListener {
                dismissWithAnimation(dialog)
            }

            dialog.findViewById<CustomCardView>(R.id.btnDialogPositive)?.setOnClickListener {
                dismissWithAnimation(dialog)
            }

            dialog.findViewById<CustomCardView>(R.id.btnDialogNegative)?.setOnClickListener {
                dismissWithAnimation(dialog)
            }

            showWithAnimation(dialog, activity)
        } catch (_: Exception) { }
    }

}
