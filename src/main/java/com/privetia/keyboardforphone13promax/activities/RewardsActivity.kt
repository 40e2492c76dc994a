/*
 * Runs a rewards screen that shows a coin balance and offers three ways to gain coins: rewarded
 * ads limited by a per-ad cooldown and a daily cap, a once-a-day check-in, and coin packs bought
 * through BillingConnector. onCreate binds views and listeners, starts billing on an IO coroutine
 * and marks a pending check-in. onResume calls refreshUi, which reads UserDataManager and hands
 * off to refreshAdState to choose between the cooldown, limit-reached and ready states. Two
 * Runnables on the main-thread uiHandler tick the cooldown progress and the daily-reset countdown,
 * and they also update the open reward dialog through the dialog* fields. Dialogs requested while
 * the screen is paused are deferred through pending flags, and asynchronous callbacks check
 * isAlive() before touching views.
 */
package com.privetia.keyboardforphone13promax.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.BillingConnector
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.PurchaseInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs.CoinRestoreDialogs
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.myViews.StepperView
import com.privetia.keyboardforphone13promax.myViews.TextProgressBar
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlis.UnlockItemDialog
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

import eightbitlab.com.blurview.BlurView

import androidx.core.content.res.ResourcesCompat

import java.util.Locale

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import eightbitlab.com.blurview.RenderScriptBlur

import com.google.android.material.snackbar.Snackbar

/**
 * The class sets literal and concatenated text on views, such as point counts, "+20" bonus labels
 * and "$watched/$max" subtitles, so this lint check is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
class RewardsActivity : BaseActivity() {

    companion object {
        /**
         * Minimum gap between accepted share taps, checked against lastShareClickTime.
         */
        private const val CLICK_DEBOUNCE_MS = 1_200L
        /**
         * The cooldown ticker reposts itself at this interval so the progress bars move smoothly,
         * while the seconds label only redraws when its rounded value changes.
         */
        private const val COOLDOWN_TICK_MS = 200L
        /**
         * The reset ticker shows whole seconds, so one tick per second is enough.
         */
        private const val RESET_TICK_MS = 1_000L

        /**
         * Intent extra key read in onCreate and logged as the "source" parameter of the
         * screen-open event.
         */
        const val EXTRA_SOURCE = "extra_source"
    }

    // ====================================================================
    // Utils
    // ====================================================================
    internal val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Colour of the prefix part in buildTwoPartSpannable.
     */
    private val colorGray by lazy {
        Color.parseColor("#80000000")
    }

    /**
     * Colour of the highlighted part in buildTwoPartSpannable.
     */
    private val colorBlue by lazy {
        Color.parseColor("#0079FE")
    }

    /**
     * Fill colour applied to every watch-ad progress bar, on the screen and in the dialog.
     */
    private val colorBlueFill by lazy {
        Color.parseColor("#4856F9")
    }

    private val colorWhite by lazy {
        Color.WHITE
    }

    /**
     * Loading the font inside runCatching means a lookup failure gives null, and the span builders
     * then skip the bold typeface instead of throwing.
     */
    private val boldTypeface by lazy {
        runCatching { ResourcesCompat.getFont(this, R.font.inter_bold) }.getOrNull()
    }

    /**
     * Set once in onCreate; it supplies points, ad counts, cooldown timing and check-in state.
     * While it is null, the ad, refresh and check-in paths return early.
     */
    private var userDataManager: UserDataManager? = null

    /**
     * One animator per balance label, kept so that a new count-up or onPause can cancel the one
     * already running.
     */
    private var topPointsAnimator: ValueAnimator? = null
    private var bodyPointsAnimator: ValueAnimator? = null

    /**
     * True only between onResume and onPause; dialogs open only while it is true, and otherwise
     * they are deferred or skipped.
     */
    internal var isScreenResumed = false

    /**
     * Balance in the top coin card; it is the target of the coin-claim animation and of
     * animateTopCoin refreshes.
     */
    private var tvTopTotalPoints: TextView? = null

    /**
     * Balance in the body of the screen; it counts up on the first render that has a positive
     * balance.
     */
    private var tvPointsCount: TextView? = null

    /**
     * Status line under the ad button, filled by both tickers and faded in and out by
     * showRemainingTime and hideRemainingTime.
     */
    private var tvRemainingTime: TextView? = null

    private var tvAdsWatchedCount: TextView? = null

    private var tvPerAdRewardCount: TextView? = null

    /**
     * Has one step per allowed daily ad; applyStepperState keeps it in line with the ads watched.
     */
    private var stepperView: StepperView? = null

    /**
     * Main watch-ad button; its progress shows how far the current cooldown has run.
     */
    private var textProgressBarActivity: TextProgressBar? = null

    private var cardTopCoins: CustomCardView? = null

    private var cardRateUs: CardView? = null

    private var cardShare: CardView? = null

    private var blurView: BlurView? = null

    private var back: ImageView? = null

    /**
     * Last whole-second value drawn by the cooldown ticker; -1 makes the next tick draw no matter
     * what.
     */
    private var lastShownSeconds = -1

    /**
     * The reset ticker's equivalent of lastShownSeconds, set back to -1 in stopResetTicker.
     */
    private var lastResetSeconds = -1L

    /**
     * Non-null only while a cooldown tick is scheduled, so stopCooldownTicker can remove exactly
     * that callback.
     */
    private var cooldownRunnable: Runnable? = null

    /**
     * Non-null only while a reset tick is scheduled.
     */
    private var resetRunnable: Runnable? = null

    /**
     * Lets refreshUi animate the body balance only the first time a positive balance is rendered.
     */
    private var firstPointsRender = true

    /**
     * Set when an earned-reward dialog cannot be shown because the screen is paused; onResume
     * consumes it before the check-in flag.
     */
    private var pendingRewardDialog = false

    /**
     * Set in onCreate when a check-in is available today; onResume opens the check-in dialog once
     * and clears it.
     */
    private var pendingCheckinDialog = false

    /**
     * The reward dialog currently shown, if any; its dismiss listener clears it.
     */
    private var rewardDialog: Dialog? = null
    /**
     * Views inside the open reward dialog. They are set only when the dialog opens during a
     * cooldown, so the cooldown ticker can update them too, and they are cleared on dismiss.
     */
    private var dialogProgressBar: TextProgressBar? = null
    private var dialogStepperView: StepperView? = null
    private var dialogTimeText: TextView? = null
    /**
     * False when all daily ads are watched, so the ticker leaves the dialog's stepper at its full
     * state.
     */
    private var dialogUpdateStepper = true

    /**
     * The check-in dialog currently shown, if any.
     */
    private var checkinDialog: Dialog? = null


    // ====================================================================
    // Billing
    // ====================================================================
    internal var billingConnector: BillingConnector? = null
    /**
     * Wall-clock start of the cooldown, worked back from the remaining time so that now minus this
     * value equals the time already elapsed.
     */
    private var cooldownStartTime: Long = 0L
    /**
     * Full cooldown length used by the ticker; it is at least 1 while a cooldown is running, which
     * keeps the division safe.
     */
    private var cooldownTotalDuration: Long = 0L
    /**
     * Time of the last accepted share tap, used for the debounce.
     */
    private var lastShareClickTime = 0L
    /**
     * Included layouts for the three coin packs, filled by initPointPlanOptions and
     * updateProductPrices.
     */
    private var basicPlanView: View? = null
    private var intermediatePlanView: View? = null
    private var superPlanView: View? = null

    /**
     * Guard that stops a second ad request while one is already in progress.
     */
    internal var isWatchingAd = false

    /**
     * True while the coin-claim overlay is running; a second claim request in that time falls back
     * to a plain animated refresh.
     */
    private var isClaimAnimating = false

    /**
     * Product list read by getPriceForProduct. While it is empty, the plan cards keep their
     * placeholder prices.
     */
    internal var fetchedProducts: List<ProductInfo> = emptyList()


    // ====================================================================
    // Lifecycle
    // ====================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before the layout is set; the system-bar insets are then handled
        // in applyWindowInsets.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_rewards)

        MyUtils.changeStatusAndNavigation(this)

        // Gets the manager with applicationContext rather than the activity.
        userDataManager = UserDataManager.getInstance(applicationContext)

        // bindViews must run first, because every later setup step reads the fields it assigns.
        bindViews()
        applyWindowInsets()
        setUpBlurView()
        initPointPlanOptions()
        setListeners()
        initBilling()

        // Only records whether a check-in is due; the dialog itself opens in onResume, when
        // isScreenResumed is true.
        pendingCheckinDialog = userDataManager?.canCheckinToday() == true
        // The restore may finish after the activity is gone, hence the isAlive check before
        // refreshing.
        CoinRestoreDialogs.autoRestoreAndCoinRefresh(this) {
            if (!isAlive()) return@autoRestoreAndCoinRefresh
            refreshUi(animateTopCoin = false)
        }

        // The source extra may be absent, in which case null is logged as the source.
        val src = intent?.getStringExtra(EXTRA_SOURCE)
        KeyboardApplication.addEventsWithParams(
            this,
            "reward_screen_open",
            mapOf("source" to src)
        )
    }

    override fun onResume() {
        super.onResume()
        // Must be set before refreshUi and the dialog paths below, because they skip or defer work
        // while it is false.
        isScreenResumed = true

        // Runs on every resume, because points and ad state may have changed while the screen was
        // covered.
        refreshUi(animateTopCoin = false)

        // The deferred reward dialog takes priority. The early return leaves pendingCheckinDialog
        // set, so the check-in opens on a later resume.
        if (pendingRewardDialog) {
            pendingRewardDialog = false
            showRewardAdDialog(userDataManager?.getAdRewardPoints() ?: 0, true)
            return
        }

        if (pendingCheckinDialog) {
            pendingCheckinDialog = false
            openDailyCheckinDialog()
        }
    }

    override fun onPause() {
        // Both tickers stop while paused; the refreshAdState call from the next onResume restarts
        // whichever one applies.
        isScreenResumed = false

        stopCooldownTicker()
        stopResetTicker()

        cancelPointsAnimators()

        super.onPause()
    }

    override fun onDestroy() {
        isScreenResumed = false

        // Passing null removes every pending post on this handler, including ticker runs and
        // postOnUi actions.
        uiHandler.removeCallbacksAndMessages(null)

        cooldownRunnable = null
        resetRunnable = null

        cancelPointsAnimators()

        // Open dialogs are dismissed before the window goes away, and the dialog view references
        // are dropped with them.
        dismissDialog(rewardDialog)
        dismissDialog(checkinDialog)
        rewardDialog = null
        checkinDialog = null
        dialogProgressBar = null
        dialogStepperView = null
        dialogTimeText = null

        stepperView?.cancelAnimations()

        // Release runs inside runCatching so a billing error cannot stop super.onDestroy from
        // running.
        runCatching {
            billingConnector?.release()
        }

        billingConnector = null

        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posts the bar restyling to a later main-thread message, and skips it if the activity is
        // finishing by then.
        window.decorView.post {
            if (isAlive()) MyUtils.changeStatusAndNavigation(this)
        }
    }


    // ====================================================================
    // View binding
    // ====================================================================

    private fun bindViews() {
        blurView = findViewById(R.id.blurView)

        back = findViewById(R.id.imgBack)

        tvTopTotalPoints = findViewById(R.id.tvTopTotalPoints)

        tvPointsCount = findViewById(R.id.tvPointsCount)

        tvRemainingTime = findViewById(R.id.tvRemainingTime)
        tvAdsWatchedCount = findViewById(R.id.tvAdsWatchedCount)
        tvPerAdRewardCount = findViewById(R.id.tvPerAdRewardCount)

        stepperView = findViewById(R.id.stepperView)

        textProgressBarActivity = findViewById(R.id.basicProgressBar)

        cardRateUs = findViewById(R.id.cardRateUs)
        cardShare = findViewById(R.id.cardShare)

        cardTopCoins = findViewById(R.id.cardTopCoins)

        basicPlanView = findViewById(R.id.pointPlanBasic)
        intermediatePlanView = findViewById(R.id.pointPlanIntermediate)
        superPlanView = findViewById(R.id.pointPlanSuper)

        // The label starts hidden and transparent so that the first showRemainingTime call fades
        // it in.
        tvRemainingTime?.visibility = View.GONE
        tvRemainingTime?.alpha = 0f
    }

    private fun applyWindowInsets() {
        val root = findViewById<View>(R.id.main) ?: return

        // The root takes the side and bottom bar insets. The top inset goes to the scroll view and
        // blur view as padding, so the root itself reaches under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            root.updatePadding(left = bars.left, top = 0, right = bars.right, bottom = bars.bottom)

            findViewById<View>(R.id.scrollView)?.updatePadding(
                left = 0, top = bars.top, right = 0, bottom = 0
            )

            blurView?.setPadding(0, bars.top, 0, 0)

            // Returns the insets unconsumed, so child views still receive them.
            insets
        }
    }


    // ====================================================================
    // Billing
    // ====================================================================

    private fun initBilling() {
        // The connector is built and connected on the IO dispatcher, and any exception makes the
        // result null.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = runCatching {
                BillingConnector(
                    this@RewardsActivity,
                    "YOUR_BASE64_LICENSE_KEY",
                    null
                ).setConsumableIds(listOf("100coin", "220coin", "350coin")).autoAcknowledge()
                    .connect()
            }.getOrNull()

            // If the activity died while connecting, or construction failed, the connector is
            // released instead of stored.
            if (!isAlive() || result == null) {
                runCatching { result?.release() }
                return@launch
            }

            // From here on the plan buttons can start purchases; taps made before this do nothing,
            // because billingConnector is still null.
            billingConnector = result

            runCatching {
                // Billing events go to a BillingListener built with this activity.
                result.setBillingEventListener(BillingListener(this@RewardsActivity))
            }
        }
    }


    // ====================================================================
    // Listeners
    // ====================================================================

    private fun setListeners() {
        back?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Help
        findViewById<View>(R.id.cardHelp)?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this,
                "rewards_action_tap",
                mapOf("action" to "Help")
            )
            safeStartActivity(Intent(this, HelpActivity::class.java))
        }

        // Watch ad progressbar
        textProgressBarActivity?.setOnClickListener {
            // When an ad can be watched, a tap starts it. During a cooldown or after the daily
            // limit, a tap instead opens the reward dialog in status mode, with isRewardEarned
            // false.
            val canWatch = userDataManager?.canWatchAd() == true
            val action = if (canWatch) "watch_ad" else "reward_ad_cooldown"
            KeyboardApplication.addEventsWithParams(
                this,
                "rewards_action_tap",
                mapOf("action" to action)
            )

            if (canWatch) {
                watchRewardedAd()
                return@setOnClickListener
            }
            showRewardAdDialog(userDataManager?.getAdRewardPoints() ?: 0, false)
        }

        // Rate us
        cardRateUs?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this,
                "rewards_action_tap",
                mapOf("action" to "rate_us")
            )
            // Opens the store page for this package; if no activity handles the intent,
            // safeStartActivity returns false and a toast is shown.
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val ok = safeStartActivity(Intent(Intent.ACTION_VIEW, uri))
            if (!ok) Toast.makeText(
                this, getString(R.string.unable_to_find_app), Toast.LENGTH_SHORT
            ).show()
        }

        // Share
        cardShare?.setOnClickListener {
            val now = System.currentTimeMillis()
            // For example, with the last accepted tap at 1000 ms, a tap at 2000 ms is ignored (gap
            // 1000 < 1200) and a tap at 2300 ms is accepted.
            if (now - lastShareClickTime < CLICK_DEBOUNCE_MS) return@setOnClickListener
            lastShareClickTime = now
            KeyboardApplication.addEventsWithParams(
                this,
                "rewards_action_tap",
                mapOf("action" to "share")
            )

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out my app at: https://play.google.com/store/apps/details?id=$packageName"
                )
                type = "text/plain"
            }
            safeStartActivity(sendIntent)
        }

        // Recover Missing Coins
        findViewById<View>(R.id.missingCoinCard)?.setOnClickListener {
            // After a restore attempt, the balance is refreshed without the top-coin animation.
            CoinRestoreDialogs.showRestoreDialogHint(this) {
                if (!isAlive()) return@showRestoreDialogHint
                refreshUi(animateTopCoin = false)
            }
        }
    }


    // ====================================================================
    // Point plans options
    // ====================================================================

    private fun initPointPlanOptions() {
        // Sets the basic pack's icon, amount and placeholder price and hides its bonus row; a tap
        // buys "100coin". updateProductPrices later replaces the price.
        basicPlanView?.run {
            findViewById<ImageView>(R.id.imgPlanIcon)?.setImageResource(R.drawable.img_basic_point_plan)

            findViewById<TextView>(R.id.tvTotalPoints)?.text = "100"
            findViewById<LinearLayout>(R.id.layoutBonusPoint)?.visibility = View.GONE

            findViewById<TextView>(R.id.tvPrice)?.text =
                buildPriceSpannable("50")
            findViewById<CardView>(R.id.badgeHotTop)?.visibility = View.GONE

            findViewById<CustomCardView>(R.id.containerCard)?.run {
                setStroke(0f, Color.TRANSPARENT)
                setCardBackgroundColor(Color.WHITE)
                setOnClickListener { handlePlanClick("100coin") }
            }
        }
        // The intermediate pack shows a +20 bonus and buys "220coin"; its badge and card stroke
        // stay as the layout defines them.
        intermediatePlanView?.run {
            findViewById<ImageView>(R.id.imgPlanIcon)?.setImageResource(R.drawable.img_intermediate_point_plan)

            findViewById<TextView>(R.id.tvTotalPoints)?.text = "200"

            findViewById<TextView>(R.id.tvBonusPoints)?.text = "+20"

            findViewById<TextView>(R.id.tvPrice)?.text =
                buildPriceSpannable("100")

            findViewById<View>(R.id.containerCard)?.setOnClickListener {
                handlePlanClick("220coin")
            }
        }

        // The super pack shows a +50 bonus, hides the hot badge and buys "350coin".
        superPlanView?.run {
            findViewById<ImageView>(R.id.imgPlanIcon)?.setImageResource(R.drawable.img_super_point_plan)

            findViewById<TextView>(R.id.tvTotalPoints)?.text = "300"
            findViewById<TextView>(R.id.tvBonusPoints)?.text = "+50"

            findViewById<TextView>(R.id.tvPrice)?.text =
                buildPriceSpannable("150")
            findViewById<CardView>(R.id.badgeHotTop)?.visibility = View.GONE

            findViewById<CustomCardView>(R.id.containerCard)?.run {
                setStroke(0f, Color.TRANSPARENT)
                setCardBackgroundColor(Color.WHITE)
                setOnClickListener { handlePlanClick("350coin") }
            }
        }
    }


    // ====================================================================
    // Ad Rewarded
    // ====================================================================

    internal fun watchRewardedAd() {
        if (!isAlive()) return
        if (isWatchingAd) return
        val user = userDataManager ?: return

        // While a cooldown or the daily limit applies, the UI is first brought up to date so the
        // snackbar matches what the button shows.
        if (!user.canWatchAd()) {
            refreshAdState()
            showSnackbar(getString(R.string.please_wait_before_watching))
            return
        }

        // With no connection, only a dialog is shown, and isWatchingAd stays false.
        if (!MyUtils.checkConnectionNet(this)) {
            DialogUtils.showConnectionDialog(this)
            return
        }

        // The flag is set before the ad starts, and the reward dialog is closed so it does not
        // remain behind the ad.
        isWatchingAd = true
        dismissRewardDialog()
        // The ad outcome comes back through RewardCallbackListener, which holds this activity.
        user.onAdWatched(this, RewardCallbackListener(this))
    }

    internal fun showAdFailedDialog() {
        // Clicks on the failure dialog go to a DialogClickListener that holds this activity.
        DialogUtils.showAdFailedToLoadDialog(this, DialogClickListener(this))
    }

    /**
     * Updates the ad state and shows a snackbar straight away. The celebratory dialog waits for
     * onResume if the screen is not resumed when the reward arrives.
     */
    internal fun onRewardEarned() {
        refreshAdState()
        showSnackbar(getString(R.string.points_earned, userDataManager?.getAdRewardPoints() ?: 0))

        if (!isScreenResumed) {
            pendingRewardDialog = true
            return
        }

        showRewardAdDialog(userDataManager?.getAdRewardPoints() ?: 0, true)
    }


    // ====================================================================
    // Daily check-in
    // ====================================================================

    private fun openDailyCheckinDialog() {
        if (!isAlive()) return
        if (!isScreenResumed) return

        val user = userDataManager ?: return
        if (!user.canCheckinToday()) return

        // The reward amount is read before performDailyCheckin, so the dialog shows the value from
        // before the check-in runs.
        val rewardPoints = user.currentDayReward

        user.performDailyCheckin(null)
        showCheckinDialog(rewardPoints)
    }


    // ====================================================================
    // UI refresh
    // ====================================================================

    private fun refreshUi(animateTopCoin: Boolean = false) {
        if (!isAlive()) return

        val manager = userDataManager
        val points = manager?.getPoints() ?: 0

        // Three cases. A claim animates the top label and sets the body label directly. The first
        // render with a positive balance animates the body label from its current text, for
        // example 0 to 150, and sets the top directly. Otherwise both labels are set directly. A
        // first render with 0 points takes the last branch and clears firstPointsRender, so a
        // later positive balance is not animated.
        if (animateTopCoin) {
            animatePoints(tvTopTotalPoints, points, isTop = true)
            tvPointsCount?.text = points.toString()
        } else if (firstPointsRender && points > 0) {
            firstPointsRender = false
            tvTopTotalPoints?.text = points.toString()
            animatePoints(tvPointsCount, points, isTop = false)
        } else {
            firstPointsRender = false
            tvTopTotalPoints?.text = points.toString()
            tvPointsCount?.text = points.toString()
        }

        tvPerAdRewardCount?.text = getString(R.string.ad, 7)

        refreshAdState()
    }

    internal fun refreshAdState() {
        val user = userDataManager ?: return

        // Both the label and the stepper are driven by the same watched and max values.
        val watched = user.getAdsWatchedToday()
        val max = user.getMaxAdsPerDay()

        tvAdsWatchedCount?.text = getString(R.string.ads_watched, watched, max)

        applyStepperState(stepperView, watched, max)

        // An active cooldown takes priority, then the daily limit. Otherwise both tickers stop and
        // the button returns to its ready state.
        if (user.adCooldownRemaining > 0L) {
            stopResetTicker()
            startCooldownTicker()
            return
        }

        if (watched >= max) {
            stopCooldownTicker()
            showLimitReachedState()
            return
        }

        stopCooldownTicker()
        stopResetTicker()
        showReadyState()
    }

    /**
     * Updates a stepper on the screen or in the dialog without starting new animations when
     * nothing has changed.
     */
    private fun applyStepperState(view: StepperView?, watched: Int, max: Int) {
        val v = view ?: return
        // The step count is reset only when it differs, so a count that is already right is not
        // set again.
        if (v.getStepCount() != max) v.setStepCount(max)
        v.setClickableSteps(false)
        // At the limit the last step is shown as complete. Otherwise the current step is the next
        // ad: with 2 of 5 watched, step 3 is current.
        if (watched >= max) {
            v.setCurrentStep(max)
            v.setCurrentStepCompletionProgress(1f)
        } else {
            val targetStep = watched + 1
            if (v.getCurrentStep() != targetStep) {
                v.setCurrentStep(targetStep)
            }
        }
    }


    // ====================================================================
    // Tickers
    // ====================================================================

    private fun startCooldownTicker() {
        // Any earlier cooldown runnable is removed first, so only one cooldown tick chain is
        // scheduled at a time.
        stopCooldownTicker()

        val user = userDataManager ?: return
        val initialRemaining = user.adCooldownRemaining
        if (initialRemaining <= 0L) return

        // The floor of 1 keeps the completion division defined even if the manager reports a zero
        // total.
        val totalDuration = user.adCooldownTotalDuration.coerceAtLeast(1L)
        cooldownTotalDuration = totalDuration
        // With total 60000 and remaining 45000, the start is set to now minus 15000, so the first
        // tick shows completion 0.25.
        cooldownStartTime = System.currentTimeMillis() - (totalDuration - initialRemaining)
        lastShownSeconds = -1

        // Captured once per ticker start. When every ad is used up, the screen stepper keeps the
        // full state that applyStepperState gave it.
        val allAdsWatched = user.getAdsWatchedToday() >= user.getMaxAdsPerDay()

        // The button stays enabled during a cooldown; its click listener then opens the status
        // dialog, because canWatchAd is false.
        textProgressBarActivity?.apply {
            isEnabled = true
            alpha = 1f
            setProgressColor(colorBlueFill)
            setTextColorProgressed(colorWhite)
            setRightIcon(null)
            setText(getString(R.string.watch_get_pts, user.getAdRewardPoints()))
        }

        val runnable = object : Runnable {
            override fun run() {
                if (!isAlive()) return

                val now = System.currentTimeMillis()
                val elapsed = now - cooldownStartTime
                val remaining = (cooldownTotalDuration - elapsed).coerceAtLeast(0L)

                // Completion is the elapsed fraction, clamped to 0..1; the progress bars take it
                // times 100.
                val completion = (elapsed.toFloat() / cooldownTotalDuration).coerceIn(0f, 1f)

                if (!allAdsWatched) {
                    stepperView?.setCurrentStepCompletionProgress(completion)
                }
                textProgressBarActivity?.setCurrentProgress(
                    completion * 100f)
                dialogProgressBar?.setCurrentProgress(
                    completion * 100f)
                if (dialogUpdateStepper) {
                    dialogStepperView?.setCurrentStepCompletionProgress(completion)
                }

                // Rounds up, so 4200 ms remaining shows 5 seconds until it drops to 4000 ms. The
                // text and the dialog time only redraw when this value changes.
                val ceilSec = ceil(remaining / 1000f).toInt()
                if (ceilSec != lastShownSeconds) {
                    lastShownSeconds = ceilSec
                    showRemainingTime(buildCooldownSpannable(ceilSec))

                    updateDialogTimeText(formatMillis(remaining))
                }

                // Reposts itself until the remaining time reaches zero, then clears its handle and
                // runs the finish step once.
                if (remaining > 0L) {
                    uiHandler.postDelayed(this, COOLDOWN_TICK_MS)
                } else {
                    cooldownRunnable = null
                    onCooldownFinished()
                }
            }
        }
        cooldownRunnable = runnable
        // The first tick runs at once rather than after a delay.
        uiHandler.post(runnable)
    }

    private fun onCooldownFinished() {
        if (!isAlive()) return

        val user = userDataManager
        val canWatch = user?.canWatchAd() == true

        dialogProgressBar?.apply {
            setCurrentProgress(100f)
            // The dialog button changes to the watch label with its icon only if the manager
            // already allows another ad.
            if (canWatch) {
                setText("${getString(R.string.watch)} +" + (user?.getAdRewardPoints() ?: 0))
                setRightIcon(ContextCompat.getDrawable(this@RewardsActivity, R.drawable.ic_point))
            }
        }
        dialogStepperView?.setCurrentStepCompletionProgress(1f)
        updateDialogTimeText(formatMillis(0L))

        // The cooldown fields are cleared before refreshAdState, which then picks the ready or
        // limit-reached state.
        cooldownStartTime = 0L
        cooldownTotalDuration = 0L
        lastShownSeconds = -1
        refreshAdState()
    }

    private fun startResetTicker() {
        stopResetTicker()

        val runnable = object : Runnable {
            override fun run() {
                if (!isAlive()) return
                val user = userDataManager ?: return

                // Once the reset time has passed, the ticker stops rescheduling, and refreshUi
                // shows whatever state the manager reports after the reset.
                val remaining = user.getMillisUntilAdReset()
                if (remaining <= 0L) {
                    resetRunnable = null
                    refreshUi(animateTopCoin = false)
                    return
                }

                // Integer division, so 59999 ms counts as 59 seconds. The text redraws only when
                // this value changes.
                val seconds = remaining / 1000L
                if (seconds != lastResetSeconds) {
                    lastResetSeconds = seconds
                    showRemainingTime(buildLimitReachedSpannable(formatMillis(remaining)))

                    updateDialogTimeText(formatMillis(remaining))
                }
                uiHandler.postDelayed(this, RESET_TICK_MS)
            }
        }
        resetRunnable = runnable
        uiHandler.post(runnable)
    }

    private fun stopCooldownTicker() {
        // Removes only this ticker's callback and leaves other posts on uiHandler alone.
        cooldownRunnable?.let { uiHandler.removeCallbacks(it) }
        cooldownRunnable = null
    }

    private fun stopResetTicker() {
        resetRunnable?.let { uiHandler.removeCallbacks(it) }
        resetRunnable = null
        // Setting -1 here makes the next reset ticker draw on its first tick.
        lastResetSeconds = -1
    }

    /** Write the countdown text in the open reward dialog, after ensuring that it has not been disconnected */
    private fun updateDialogTimeText(value: String) {
        val tv = dialogTimeText ?: return
        // A null window token means the dialog view is no longer attached. The reference is
        // dropped so later ticks return early.
        if (tv.windowToken == null) {
            dialogTimeText = null
            return
        }
        // Setting the text only when it differs avoids rewriting identical text on every 200 ms
        // cooldown tick.
        if (tv.text.toString() != value) tv.text = value
    }

    private fun showRemainingTime(spannable: SpannableString) {
        tvRemainingTime?.apply {
            text = spannable
            // Only a hidden label fades and slides in; when it is already visible, only the text
            // changes.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                alpha = 0f
                translationY = -8f
                animate().cancel()
                animate().alpha(1f).translationY(0f).setDuration(250)
                    .setInterpolator(DecelerateInterpolator()).start()
            }
        }
    }

    private fun hideRemainingTime() {
        tvRemainingTime?.apply {
            // Returns at once when already hidden. Otherwise the end action resets alpha and
            // offset so the next show starts from a known state.
            if (visibility == View.GONE) return
            animate().cancel()
            animate().alpha(0f).translationY(-8f).setDuration(200)
                .setInterpolator(DecelerateInterpolator()).withEndAction {
                    visibility = View.GONE
                    alpha = 0f
                    translationY = 0f
                }.start()
        }
    }

    private fun showReadyState() {
        // Clears the cooldown timing, so a later startCooldownTicker recomputes it from the
        // manager.
        cooldownStartTime = 0L
        cooldownTotalDuration = 0L
        lastShownSeconds = -1

        stepperView?.setCurrentStepCompletionProgress(1f)

        textProgressBarActivity?.apply {
            isEnabled = true
            alpha = 1f
            setProgressColor(colorBlueFill)
            setTextColorProgressed(colorWhite)
            setRightIcon(null)
            setCurrentProgress(100f)
            setText(getString(R.string.watch_get_pts, userDataManager?.getAdRewardPoints() ?: 0))
        }

        hideRemainingTime()
    }

    private fun showLimitReachedState() {
        textProgressBarActivity?.apply {
            // Disabled so taps do nothing until the daily reset; the reset ticker then counts down
            // to it.
            isEnabled = false
            alpha = 0.6f
            setProgressColor(colorBlueFill)
            setTextColorProgressed(colorWhite)
            setRightIcon(null)
            setCurrentProgress(100f)
            setText(getString(R.string.daily_ad_limit_reached))
        }
        stepperView?.setCurrentStepCompletionProgress(1f)
        startResetTicker()
    }


    // ====================================================================
    // Points animation
    // ====================================================================

    private fun playCoinClaimAnimation() {
        if (!isAlive()) return

        val coinView = tvTopTotalPoints
        // When the top label is missing or detached, an overlay is already running, or the screen
        // is paused, the balance is refreshed with the count-up instead of the overlay.
        if (coinView == null || !coinView.isAttachedToWindow || isClaimAnimating || !isScreenResumed) {
            refreshUi(animateTopCoin = true)
            return
        }

        isClaimAnimating = true
        // The overlay calls performCoinClaim to animate the balance, and onDismiss lets the next
        // claim start a new overlay.
        DialogUtils.showCoinClaiming(
            targetView = coinView,
            performCoinClaim = {
                if (!isAlive()) return@showCoinClaiming
                refreshUi(animateTopCoin = true)
            },
            onDismiss = {
                isClaimAnimating = false
            },
        )
    }

    private fun animatePoints(tv: TextView?, targetValue: Int, isTop: Boolean) {
        if (tv == null) return

        // Cancelling the old animator still runs its onAnimationEnd, which writes the old target
        // and clears the slot. The new count therefore starts from that value.
        val current = if (isTop) topPointsAnimator else bodyPointsAnimator
        current?.removeAllUpdateListeners()
        current?.cancel()

        if (!isAlive()) {
            tv.text = targetValue.toString()
            return
        }

        val currentText = tv.text.toString()
        // Reads the shown number from its digits only, so "1,250" gives 1250 and text with no
        // digits gives 0.
        val currentValue = currentText.filter { it.isDigit() }.toIntOrNull() ?: 0

        if (currentValue == targetValue) {
            tv.text = targetValue.toString()
            return
        }

        // Counts from the shown value to the target over 800 ms, slowing down near the end.
        val animator = ValueAnimator.ofInt(currentValue, targetValue).apply {
            duration = 800L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                if (isAlive()) {
                    tv.text = (animation.animatedValue as Int).toString()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isAlive()) tv.text = targetValue.toString()
                    // Clears the slot, so a later cancel finds nothing to stop.
                    if (isTop) topPointsAnimator = null else bodyPointsAnimator = null
                }
            })
        }

        if (isTop) topPointsAnimator = animator else bodyPointsAnimator = animator
        animator.start()
    }

    /**
     * Update listeners are removed before cancel so no further frame writes text; the end listener
     * still writes the final value.
     */
    private fun cancelPointsAnimators() {
        topPointsAnimator?.removeAllUpdateListeners()
        topPointsAnimator?.cancel()
        topPointsAnimator = null

        bodyPointsAnimator?.removeAllUpdateListeners()
        bodyPointsAnimator?.cancel()
        bodyPointsAnimator = null
    }


    // ====================================================================
    // Built-in Reward Dialog
    // ====================================================================

    private fun showRewardAdDialog(rewardPoints: Int, isRewardEarned: Boolean) {
        // While paused, only an earned-reward dialog is kept for onResume; a status dialog
        // requested at that time is dropped.
        if (!isAlive() || !isScreenResumed) {
            if (isRewardEarned) pendingRewardDialog = true
            return
        }

        dismissRewardDialog()

        val user = userDataManager ?: return

        // Full-screen window with a transparent background and a 0.6 dim behind it.
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            setContentView(R.layout.dialog_reward_claimed_wait)

            setCancelable(true)
            setCanceledOnTouchOutside(true)

            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0.6f)
            }
        }

        val topImage = dialog.findViewById<ImageView>(R.id.ivDialogTopIcon)
        val rewardTitle = dialog.findViewById<TextView>(R.id.tvRewardAmount)
        val desc = dialog.findViewById<TextView>(R.id.tvDialogMessage)
        val subtitle = dialog.findViewById<TextView>(R.id.tvDialogSubtitle)
        val timeText = dialog.findViewById<TextView>(R.id.tvRemainingTime)

        val cooldownSection = dialog.findViewById<LinearLayout>(R.id.layoutWaitSection)
        val progressBar = dialog.findViewById<TextProgressBar>(R.id.basicProgressBar)

        val getPremiumBtn = dialog.findViewById<CustomCardView>(R.id.btnGetPremium)

        val btnClose = dialog.findViewById<ImageView>(R.id.iconCloseDialog)
        val stepper = dialog.findViewById<StepperView>(R.id.stepperView)

        val lottieAnimationView =
            dialog.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
        val confettiLottie = dialog.findViewById<LottieAnimationView>(R.id.confettiLottie)

        val watched = user.getAdsWatchedToday()
        val max = user.getMaxAdsPerDay()
        // Limit and cooldown are read once, when the dialog is built; afterwards only the ticker
        // updates the progress.
        val allAdsWatched = watched >= max
        val inCooldown = user.adCooldownRemaining > 0L

        desc?.text = getString(R.string.nice_keep_going_to_get_more_points)
        subtitle?.text = "$watched/$max " + getString(R.string.reward_ads_available_today)
        applyStepperState(stepper, watched, max)

        progressBar?.apply {
            visibility = View.VISIBLE
            setProgressColor(colorBlueFill)
            setTextColorProgressed(colorWhite)
            setRightIcon(ContextCompat.getDrawable(this@RewardsActivity, R.drawable.ic_point))
        }

        // An earned reward shows the added amount with the animations. Status mode shows the point
        // icon and the plain per-ad amount.
        if (isRewardEarned) {
            topImage?.visibility = View.GONE
            rewardTitle?.text = getString(R.string._added, rewardPoints)

            lottieAnimationView?.visibility = View.VISIBLE
            confettiLottie?.visibility = View.VISIBLE
        } else {
            lottieAnimationView?.visibility = View.GONE
            confettiLottie?.visibility = View.INVISIBLE

            topImage?.visibility = View.VISIBLE
            topImage?.setImageResource(R.drawable.ic_point)

            rewardTitle?.text = rewardPoints.toString()
        }

        // During a cooldown, progress is the elapsed share: with total 60000 and remaining 30000,
        // elapsed is 30000 and completion is 50.
        if (inCooldown) {
            cooldownSection?.visibility = View.VISIBLE

            val remaining = user.adCooldownRemaining
            val total = user.adCooldownTotalDuration.coerceAtLeast(1L)
            val elapsed = (total - user.adCooldownRemaining).coerceAtLeast(0L)
            val completion = ((elapsed.toFloat() / total) * 100f).coerceIn(0f, 100f)

            timeText?.text = formatMillis(remaining)
            progressBar?.setCurrentProgress(completion)
            progressBar?.setText(getString(R.string.keep_watching, rewardPoints))

            if (!allAdsWatched) stepper?.setCurrentStepCompletionProgress(completion / 100f)

            // Registers the dialog's views so the running cooldown ticker keeps them up to date.
            dialogProgressBar = progressBar
            dialogStepperView = stepper
            dialogTimeText = timeText
            dialogUpdateStepper = !allAdsWatched
        } else {
            cooldownSection?.visibility = View.GONE

            progressBar?.setCurrentProgress(100f)
            progressBar?.setText(getString(R.string.watch) + " +" + user.getAdRewardPoints())

            if (!allAdsWatched) stepper?.setCurrentStepCompletionProgress(1f)
        }

        // A tap inside the dialog starts an ad only when one is allowed; otherwise it does
        // nothing.
        progressBar?.setOnClickListener {
            val canWatch = userDataManager?.canWatchAd() == true
            if (canWatch) {
                dismissDialog(dialog)
                watchRewardedAd()
            }
        }

        getPremiumBtn?.setOnClickListener {
            dismissDialog(dialog)
            safeStartActivity(Intent(this, PremiumActivity::class.java))
        }
        btnClose?.setOnClickListener { dismissDialog(dialog) }

        // Clears the views the ticker updates and the dialog field. For an earned reward, closing
        // the dialog is what starts the coin-claim animation.
        dialog.setOnDismissListener {
            dialogProgressBar = null
            dialogStepperView = null
            dialogTimeText = null
            rewardDialog = null
            runCatching { stepper?.cancelAnimations() }
            if (isRewardEarned) playCoinClaimAnimation()
        }

        rewardTitle?.apply {
            scaleX = 0f
            scaleY = 0f
            animate().cancel()
            animate().scaleX(1f).scaleY(1f).setDuration(400)
                .setInterpolator(OvershootInterpolator(2f)).start()
        }

        // Stored before show. If show throws, the fields are cleared and an earned balance is
        // still animated through refreshUi.
        rewardDialog = dialog
        runCatching { dialog.show() }.onFailure {
            rewardDialog = null
            dialogProgressBar = null
            dialogStepperView = null
            dialogTimeText = null
            if (isRewardEarned) refreshUi(animateTopCoin = true)
        }
    }

    private fun dismissRewardDialog() {
        // Drops the ticker's view references before dismissing; the dismiss listener clears them
        // again, so this is harmless.
        dialogProgressBar = null
        dialogStepperView = null
        dialogTimeText = null
        dismissDialog(rewardDialog)
        rewardDialog = null
    }


    // ====================================================================
    // Built-in Check-In Dialog
    // ====================================================================

    private fun spanCheckinReward(): SpannableStringBuilder {
        val textColor = Color.parseColor("#000000")
        val rewardColor = Color.parseColor("#0077FC")

        val normalTypeface = runCatching {
            ResourcesCompat.getFont(this, R.font.inter_medium)
        }.getOrNull()

        val boldTypeface = this.boldTypeface

        val highlighted = getString(R.string.checkin_reward)

        val fullText = getString(R.string.daily_checkin_reward, highlighted)

        // When the localized sentence does not contain the highlighted phrase, the whole text is
        // shown in the normal style.
        val index = fullText.indexOf(highlighted)
        if (index == -1) {
            return UnlockItemDialog.buildSpan {
                append(fullText, textColor, normalTypeface)
            }
        }

        // Splits the sentence around the highlighted phrase and styles the three parts separately.
        return UnlockItemDialog.buildSpan {
            append(fullText.substring(0, index), textColor, normalTypeface)
            append(highlighted, rewardColor, boldTypeface)
            append(
                fullText.substring(index + highlighted.length), textColor, normalTypeface
            )
        }
    }

    private fun showCheckinDialog(rewardPoints: Int) {
        // Closes any earlier check-in dialog so only one is shown.
        dismissDialog(checkinDialog)
        checkinDialog = null

        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_check_in)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0.6f)
            }
        }

        val rewardTitle = dialog.findViewById<TextView>(R.id.tvRewardAmount)
        val desc = dialog.findViewById<TextView>(R.id.tvDialogMessage)
        val subtitle = dialog.findViewById<TextView>(R.id.tvDialogSubtitle)
        val claimBtn = dialog.findViewById<TextProgressBar>(R.id.basicProgressBar)
        val closeBtn = dialog.findViewById<ImageView>(R.id.iconCloseDialog)

        val lottieAnimationView =
            dialog.findViewById<LottieAnimationView>(R.id.lottieAnimationView)

        rewardTitle?.text = getString(R.string._added, rewardPoints)
        desc?.text = spanCheckinReward()
        subtitle?.text = getString(R.string.come_back_tomorrow_for_more_rewards)

        // The single button only logs the tap and closes the dialog.
        claimBtn?.apply {
            visibility = View.VISIBLE
            setRightIcon(null)
            setCurrentProgress(100f)
            setText(getString(R.string.awesome))
            setOnClickListener {
                KeyboardApplication.addEventsWithParams(
                    this@RewardsActivity,
                    "rewards_popup_tap",
                    mapOf("popup_type" to "daily_checkin", "action" to "claim")
                )
                dismissDialog(dialog)
            }
        }

        closeBtn?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this@RewardsActivity,
                "rewards_popup_tap",
                mapOf("popup_type" to "daily_checkin", "action" to "close")
            )
            dismissDialog(dialog)
        }
        // Closing the dialog animates the top balance toward the value the manager reports after
        // the check-in.
        dialog.setOnDismissListener {
            checkinDialog = null
            if (isAlive()) refreshUi(animateTopCoin = true)
        }

        rewardTitle?.apply {
            scaleX = 0f
            scaleY = 0f
            animate().cancel()
            animate().scaleX(1f).scaleY(1f).setDuration(600).setStartDelay(300)
                .setInterpolator(OvershootInterpolator(2f)).start()
        }

        runCatching { lottieAnimationView?.playAnimation() }

        checkinDialog = dialog
        // If showing fails, the balance is still refreshed, so the check-in result is not left out
        // of the UI.
        runCatching { dialog.show() }.onFailure {
            checkinDialog = null
            refreshUi(animateTopCoin = true)
        }
    }


    // ====================================================================
    // Plan purchase
    // ====================================================================

    private fun handlePlanClick(prodId: String) {
        if (!isAlive()) return

        val action = "buy_$prodId"
        KeyboardApplication.addEventsWithParams(
            this,
            "rewards_action_tap",
            mapOf("action" to action)
        )

        if (!MyUtils.checkConnectionNet(this)) {
            DialogUtils.showConnectionDialog(this)
            return
        }

        // Does nothing while billingConnector is null, and any exception thrown by purchase is
        // swallowed.
        runCatching { billingConnector?.purchase(this, prodId) }
    }

    internal fun handlePurchase(
        connector: BillingConnector, purchase: PurchaseInfo, coinAmount: Int,
    ) {
        if (!isAlive()) return

        // Shows a verification dialog for the purchase. Its completion callback shows the
        // purchased dialog, and closing that plays the coin-claim animation.
        CoinRestoreDialogs.buildAndShowVerifyingPurchase(
            this,
            connector,
            purchase,
            coinAmount,
            userDataManager,
        ) {
            if (!isAlive()) return@buildAndShowVerifyingPurchase
            DialogUtils.showPointPurchasedDialog(
                activity = this, coinAdded = coinAmount, onDismiss = {
                    playCoinClaimAnimation()
                })
        }
    }

    private fun getPriceForProduct(productId: String): String {
        // Returns an empty string when the product has not been fetched or has no one-time offer
        // price; callers treat empty as keep the current price.
        val product = fetchedProducts.firstOrNull { it.product == productId } ?: return ""
        return runCatching {
            val details = product.productDetails.oneTimePurchaseOfferDetails ?: return ""
            details.formattedPrice ?: ""
        }.getOrDefault("")
    }

    internal fun getCoinAmountForProductId(productId: String): Int {
        // Maps each pack id to the coins it grants; an unknown id gives 0.
        return when (productId) {
            "100coin" -> 100
            "220coin" -> 220
            "350coin" -> 350
            else -> 0
        }
    }

    /** Update prices from the fetched product list. */
    internal fun updateProductPrices() {
        // Each pack is updated on its own, so a missing price leaves only that card's text as it
        // was.
        val price100 = getPriceForProduct("100coin").takeIf { it.isNotEmpty() }
        if (price100 != null) {
            basicPlanView?.findViewById<TextView>(R.id.tvPrice)?.text =
                buildPriceSpannable(price100)
        }

        val price220 = getPriceForProduct("220coin").takeIf { it.isNotEmpty() }
        if (price220 != null) {
            intermediatePlanView?.findViewById<TextView>(R.id.tvPrice)?.text =
                buildPriceSpannable(price220)
        }

        val price350 = getPriceForProduct("350coin").takeIf { it.isNotEmpty() }
        if (price350 != null) {
            superPlanView?.findViewById<TextView>(R.id.tvPrice)?.text =
                buildPriceSpannable(price350)
        }
    }


    // ====================================================================
    // Helpers
    // ====================================================================

    internal fun postOnUi(action: () -> Unit) {
        // The action is skipped if the activity is finishing or destroyed by the time the post
        // runs.
        uiHandler.post {
            if (isAlive()) action()
        }
    }

    internal fun isAlive(): Boolean {
        // False once finishing has begun, not only after destruction.
        return !isFinishing && !isDestroyed
    }

    private fun safeStartActivity(intent: Intent): Boolean {
        if (!isAlive()) return false
        // Returns false instead of throwing, for example when no activity matches the intent.
        return runCatching {
            startActivity(intent)
            true
        }.getOrDefault(false)
    }

    private fun showSnackbar(message: String) {
        if (!isAlive()) return
        runCatching {
            // Anchored to the content view; any failure to create or show it is ignored.
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
        }
    }


    private fun buildPriceSpannable(price: String): SpannableString {
        val spannable = SpannableString(price)
        // Shrinks the part from the first dot onward to 75%, so "4.99" shows ".99" smaller. A
        // price without a dot, such as "50", stays unchanged.
        val dotIndex = price.indexOf(".")
        if (dotIndex != -1) {
            spannable.setSpan(
                RelativeSizeSpan(0.75f),
                dotIndex,
                price.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun buildTwoPartSpannable(
        prefix: String, highlight: String
    ): SpannableString {
        val full = "$prefix$highlight"
        val spannable = SpannableString(full)
        // The prefix is coloured gray; the highlighted part is blue, and also bold when the font
        // loaded.
        val prefixLen = prefix.length

        spannable.setSpan(
            ForegroundColorSpan(colorGray), 0, prefixLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(colorBlue), prefixLen, full.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        boldTypeface?.let {
            spannable.setSpan(
                TypefaceSpan(it), prefixLen, full.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Cooldown line: the keep-going message, a dash, then the localized wait-seconds text
     * highlighted.
     */
    private fun buildCooldownSpannable(timeSeconds: Int) = buildTwoPartSpannable(
        "${getString(R.string.nice_keep_going_to_get_more_points)} - ",
        getString(R.string.wait_seconds, timeSeconds)
    )

    /**
     * Limit line: the limit message followed by the highlighted HH:MM:SS time left until the
     * reset.
     */
    private fun buildLimitReachedSpannable(timeFormatted: String) =
        buildTwoPartSpannable("${getString(R.string.ads_limit_reached)} ", timeFormatted)

    private fun formatMillis(millis: Long): String {
        // Negative input counts as zero. Hours do not wrap, so 3725000 ms gives 01:02:05 and
        // 90000000 ms gives 25:00:00. Locale.ROOT keeps ASCII digits.
        val total = millis.coerceAtLeast(0L)
        val hours = (total / 3_600_000L).toInt()
        val minutes = ((total / 60_000L) % 60).toInt()
        val seconds = ((total / 1_000L) % 60).toInt()
        return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun setUpBlurView() {
        val decorView = window.decorView
        val rootView = decorView.findViewById<ViewGroup>(R.id.main) ?: return
        // Any failure while setting up the blur is swallowed, and the blur view stays in place
        // without blurring.
        try {
            // Blurs the root layout, using the window background to clear each frame before
            // drawing.
            blurView?.setupWith(rootView, RenderScriptBlur(this))
                ?.setFrameClearDrawable(decorView.background)
                ?.setBlurRadius(15f)
        } catch (_: Throwable) {
        }
    }

    private fun dismissDialog(dialog: Dialog?) {
        // Accepts null and dialogs that are not showing; errors during dismiss are ignored.
        runCatching {
            if (dialog?.isShowing == true) dialog.dismiss()
        }
    }
}
