/*
 * Shows a yearly-subscription discount paywall with a countdown timer, a feature list and prices,
 * and starts the purchase, restore and exit flows. onCreate builds the UI, first fills prices from
 * product data cached by SplashActivity, then connects a BillingConnector whose callbacks refill
 * the same labels once live product details arrive. resolveAndApplyPrices is the shared price
 * path: it looks for the discount offer, stores its list position in resolvedOfferIndex, and
 * handlePurchase later passes that position to subscribe. Back presses open an exit dialog rather
 * than leaving directly, and onDestroy releases the connector.
 */
package com.privetia.keyboardforphone13promax.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.databinding.ActivityPremiumDealBinding
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.BillingConnector
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.listeners.BillingEventListener
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ProductType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.BillingResponse
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.PurchaseInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs.PurchaseDialog
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs.PurchaseDialogs
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs.PurchaseRestoreDialogs
import com.privetia.keyboardforphone13promax.utlis.CommonUtils
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlis.PurchaseChecker
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class PremiumDiscountActivity : BaseActivity() {

    /**
     * Nullable so that every helper can return early with `binding ?: return` when called before
     * inflation.
     */
    private var binding: ActivityPremiumDealBinding? = null
    private var billingConnector: BillingConnector? = null
    /**
     * Last accepted purchase tap, in SystemClock.elapsedRealtime milliseconds, used to debounce
     * handlePurchase.
     */
    private var lastClickMillis: Long = 0L
    /**
     * Holds the exit dialog while it is on screen so a second back press does not stack another
     * copy.
     */
    private var exitDialog: PurchaseDialog? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting to the decor view defers the bar styling until the view has processed the new
        // configuration.
        window.decorView.post(Runnable { MyUtils.changeStatusAndNavigation(this) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumDealBinding.inflate(layoutInflater)
        CommonUtils.setSystemBarsVisibility(window, false, CommonUtils.SystemBarType.BOTH)
        enableEdgeToEdge()
        setContentView(binding?.root)
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets -> applyWindowInsets(view, insets) }
        }
        initPremiumFeatures()
        initCounter()
        // Cached prices are applied before the billing client connects so the labels are filled at
        // once; onProductsFetched later overwrites them with live data.
        tryApplyPricesFromCache()
        initListeners()
        initializeBillingClient()
        KeyboardApplication.addEventsWithParams(
            this, "subscription_open", mapOf("source" to "premium_deal")
        )
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The top inset is left off the root so content draws under the status bar; only the close
        // button is pushed down by it.
        view.setPadding(innerPadding.left, 0, innerPadding.right, innerPadding.bottom)
        binding?.imgClose?.setPadding(0, innerPadding.top, 0, 0)
        return insets
    }

    /**
     * Records which branch resolveAndApplyPrices took: true when the discount offer id was
     * present.
     */
    private var discountOfferFound: Boolean = false
    /**
     * Position in the product's subscriptionOfferDetails list to buy; -1 means no price data has
     * been resolved yet.
     */
    private var resolvedOfferIndex: Int = -1

    private fun initListeners() {
        val localBinding = binding ?: return
        localBinding.imgClose.setOnClickListener { onCloseClick() }
        localBinding.btnUpgradeNowContainer.setOnClickListener { onUpgradeNowClick() }
        localBinding.tvUpgradeNow.setOnClickListener { onUpgradeNowClick() }
        localBinding.tvRestore.setOnClickListener { onRestoreClick() }
        localBinding.tvPrivacyPolicy.setOnClickListener { openPrivacyPolicy() }
        localBinding.tvFaqs.setOnClickListener { onFaqsClick() }
        localBinding.tvHelp.setOnClickListener { onHelpClick() }
    }

    private fun onCloseClick() {
        KeyboardApplication.addEventsWithParams(
            this@PremiumDiscountActivity,
            "subscription_btn_click",
            mapOf("value" to "close_paywall", "screen_name" to "premium_deal")
        )
        // Routes through the dispatcher so the close button follows the same path as the system
        // back gesture, ending in showExitPremiumDialog.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onUpgradeNowClick() {
        handlePurchase()
    }

    private fun onFaqsClick() {
        KeyboardApplication.addEventsWithParams(
            this@PremiumDiscountActivity,
            "subscription_option_tap",
            mapOf("item_name" to "faqs", "screen_name" to "premium_deal")
        )
        startActivity(Intent(this, FAQsActivity::class.java))
    }

    private fun onHelpClick() {
        KeyboardApplication.addEventsWithParams(
            this@PremiumDiscountActivity,
            "subscription_option_tap",
            mapOf("item_name" to "help", "screen_name" to "premium_deal")
        )
        startActivity(Intent(this, HelpActivity::class.java))
    }

    override fun onBackPressCustom() {
        showExitPremiumDialog()
    }

    private fun showExitPremiumDialog() {
        val existing = exitDialog
        // A dialog that still exists but is no longer showing is replaced by a new one.
        if (existing != null && existing.isShowing) return
        val dialog = PurchaseDialog.create(
            this, R.layout.dialog_exit_discount_screen, false
        ) ?: return
        exitDialog = dialog
        dialog.setOnDismissListener {
            // The identity check keeps a dismissal of an older dialog from clearing the reference
            // to a newer one.
            if (exitDialog === dialog) exitDialog = null
        }
        dialog.onClick(dialog.findViewById(R.id.btnDialogPositive)) {
            dialog.dismiss()
        }
        dialog.onClick(dialog.findViewById(R.id.iconCloseDialog)) {
            dialog.dismiss()
        }
        dialog.onClick(dialog.findViewById(R.id.btnDialogNegative)) {
            // Dismissed immediately so the dialog is gone before the activity finishes or hands
            // off.
            dialog.dismissNow()
            if (!isFinishing && !isDestroyed) {
                // When this screen is the only activity in its task, finishing would close the
                // app, so MainActivity is launched in a fresh, cleared task instead.
                if (!isTaskRoot) {
                    super.onBackPressCustom()
                } else {
                    val intent = Intent(this@PremiumDiscountActivity, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                    finish()
                }
            }
        }
        dialog.showSafely()
    }

    private fun onRestoreClick() {
        handlePurchaseRestore()
    }

    private fun handlePurchaseRestore() {
        KeyboardApplication.addEventsWithParams(
            this@PremiumDiscountActivity,
            "subscription_restore",
            mapOf("screen_name" to "premium_deal")
        )
        // If a premium entitlement is already stored locally, the success dialog is shown without
        // contacting billing.
        if (PreferenceAdvance.isHaveAnyPremium(this)) {
            PurchaseDialogs.showPurchaseSuccessDialog(this, true)
        } else {
            if (MyUtils.checkConnectionNet(this@PremiumDiscountActivity)) {
                PurchaseRestoreDialogs.showRestoreDialogHint(this) {}
            } else {
                DialogUtils.showConnectionDialog(this@PremiumDiscountActivity)
            }
        }
    }

    private fun handlePurchase() {
        KeyboardApplication.addEventsWithParams(
            this@PremiumDiscountActivity,
            "subscription_btn_click",
            mapOf("value" to "get_premium", "screen_name" to "premium_deal")
        )
        // The connectivity check runs before the debounce, so taps while offline always show the
        // connection dialog and do not update lastClickMillis.
        if (!MyUtils.checkConnectionNet(this@PremiumDiscountActivity)) {
            DialogUtils.showConnectionDialog(this@PremiumDiscountActivity)
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Taps within 1500 ms of the last accepted one are ignored; e.g. taps at 10_000 and 11_200
        // ms start one purchase, a third at 11_600 ms is dropped because 600 ms have passed since
        // 11_000? No: it is measured from 10_000, so 1_600 ms have passed and it is accepted.
        if (now - lastClickMillis < 1500L) return
        lastClickMillis = now
        // Falls back to the first offer in the list when prices were never resolved.
        val offerIndex = if (resolvedOfferIndex >= 0) resolvedOfferIndex else 0
        billingConnector?.subscribe(this, SUB_PRODUCT_YEARLY, offerIndex)
    }

    private fun initPremiumFeatures() {
        val localBinding = binding ?: return
        // Each entry pairs an item binding with a (string resource, icon resource) pair.
        val features = listOf(
            localBinding.premiumItem1 to (R.string.no_ads to R.drawable.ic_annoucement_with_bg),
            localBinding.premiumItem2 to (R.string.pro_themes to R.drawable.ic_themes_with_bg),
            localBinding.premiumItem3 to (R.string.all_stickers to R.drawable.ic_sticker_with_bg),
            localBinding.premiumItem4 to (R.string.key_sound to R.drawable.ic_sound_with_bg),
            localBinding.premiumItem5 to (R.string.ai_tools to R.drawable.ic_starts_with_bg),
            localBinding.premiumItem6 to (R.string.fast_support to R.drawable.ic_support_with_bg)
        )
        for ((itemBinding, stringAndIcon) in features) {
            itemBinding.tvPremiumFeature.setText(getString(stringAndIcon.first))
            itemBinding.imgPremiumFeature.setImageResource(stringAndIcon.second)
        }
    }

    private fun initCounter() {
        val binding = binding ?: return
        // An expired or never-started countdown (remaining time of zero or less) is restarted and
        // greeted with confetti.
        if (PreferenceAdvance.getRemainingCountdownTime(this) <= 0L) {
            PreferenceAdvance.restartCountdown(this)
            showConfetti()
        }
        // Read again after a possible restart so the timer starts from the fresh remaining time.
        val timerDisc = PreferenceAdvance.getRemainingCountdownTime(this)
        binding.timerProgramCountdown.startCountDown(timerDisc)
    }

    private fun initializeBillingClient() {
        val billingUtils = BillingConnector(
            this,
            LICENSE_KEY,
            null
        ).setSubscriptionIds(listOf(SUB_PRODUCT_YEARLY))
            .autoAcknowledge().autoConsume().connect()
        billingConnector = billingUtils
        // Callbacks may arrive off the main thread, so view updates below go through
        // runOnUiThread.
        billingUtils?.setBillingEventListener(object : BillingEventListener {
            override fun onProductsFetched(productDetails: List<ProductInfo>) {
                // Only the yearly product is used; a fetch that lacks it leaves the current labels
                // untouched.
                val product = productDetails.firstOrNull { it.product == SUB_PRODUCT_YEARLY } ?: return
                PurchaseChecker.handleProductFetched(product.product, product)
                resolveAndApplyPrices(product)
            }

            override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
                val purchase = purchases.firstOrNull { it.product == SUB_PRODUCT_YEARLY } ?: return
                PurchaseChecker.putPurchaseFirebaseEvent(purchase, this@PremiumDiscountActivity)
                PurchaseChecker.saveSuccessPurchasesToPreference(this@PremiumDiscountActivity, purchase)
                runOnUiThread {
                    // The analytics call is wrapped so a failure there cannot stop the confetti
                    // and success dialog.
                    runCatching {
                        KeyboardApplication.addPurchaseEvent(
                            "PremiumDealScreen",
                            "PurchaseSuccess_${purchase.product}",
                            KeyboardApplication.yearlyPurchasePrice
                        )
                    }
                    showConfetti()
                    PurchaseDialogs.showPurchaseSuccessDialog(this@PremiumDiscountActivity)
                }
            }

            override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) {
                PurchaseChecker.handlePurchasedProductFetched(this@PremiumDiscountActivity, purchases)
            }

            override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {
                PurchaseChecker.handleBillingError(this@PremiumDiscountActivity, response)
            }

            override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
                PurchaseChecker.handlePurchaseAcknowledge(this@PremiumDiscountActivity, purchase)
            }

            override fun onPurchaseConsumed(purchase: PurchaseInfo) {}
        })
    }

    internal fun resolveAndApplyPrices(productInfo: ProductInfo) {
        // Read inside runCatching so a failure while reading the offer details is treated like
        // having none, and the method returns without changing labels.
        val offers = runCatching { productInfo.subscriptionOfferDetails }.getOrNull()
        if (offers.isNullOrEmpty()) return

        // withIndex keeps the offer's list position, which becomes resolvedOfferIndex for the
        // later subscribe call.
        val discountEntry = offers.withIndex().find { (_, offer) ->
            offer.offerId == OFFER_ID_DISCOUNT
        }

        if (discountEntry != null) {
            val index = discountEntry.index
            val offer = discountEntry.value
            discountOfferFound = true
            resolvedOfferIndex = index

            // Picks the regular price source in order: the base plan (null offerId) of the same
            // base plan id, then any base plan, then the last offer.
            val baseOffer = offers.find { it.offerId == null && it.basePlanId == offer.basePlanId }
                ?: offers.firstOrNull { it.offerId == null }
                ?: offers.lastOrNull()

            // Zero-priced phases such as a free trial are skipped and the cheapest paid phase
            // wins; phases of 0, 9_990_000 and 19_990_000 micros yield the 9_990_000 phase's
            // formatted price.
            val discountedString = offer.pricingPhases
                ?.filter { it.priceAmountMicros > 0L }
                ?.minByOrNull { it.priceAmountMicros }
                ?.formattedPrice
            val regularPriceFull = baseOffer?.pricingPhases?.firstOrNull()?.formattedPrice

            runOnUiThread { applyYearlyPriceLabels(discountedString, regularPriceFull) }
            return
        }

        // Without the discount offer, the base plan is bought and a doubled price is shown struck
        // through as the regular price.
        discountOfferFound = false
        // If no offer has a null offerId, resolvedOfferIndex keeps its previous value and no
        // labels change.
        val baseIndexed = offers.withIndex().find { (_, o) -> o.offerId == null } ?: return
        resolvedOfferIndex = baseIndexed.index
        val phase = baseIndexed.value.pricingPhases?.firstOrNull()
        val number = phase?.formattedPrice
        val regular2x = buildDoubledPrice(
            phase?.priceAmountMicros ?: 0L,
            runCatching { phase?.priceCurrencyCode }.getOrNull()
        )

        runOnUiThread { applyYearlyPriceTexts(number, regular2x) }
    }

    private fun buildDoubledPrice(micros: Long, currencyCode: String?): String? {
        // Returns null for a zero, negative or missing amount, or a missing currency code, which
        // hides the struck-through label.
        if (micros <= 0 || currencyCode.isNullOrEmpty()) return null
        return runCatching {
            val locale = Locale.getDefault()
            val formatter = NumberFormat.getCurrencyInstance(locale)
            formatter.currency = Currency.getInstance(currencyCode)
            // Micros are doubled and then converted to units: 19_990_000 becomes 39.98, formatted
            // in the device locale with the product's currency symbol.
            formatter.format(micros * 2L / 1_000_000.0)
        }.getOrNull()
    }

    private fun applyYearlyPriceLabels(discounted: String?, regular: String?) {
        val b = binding ?: return
        // An empty discounted price leaves the main label as it was rather than blanking it.
        if (!discounted.isNullOrEmpty()) setFormattedPrice(b.tvPriceYearly, discounted)
        if (!regular.isNullOrEmpty()) {
            b.tvOriginalPriceYearly.text = regular
            // The strike-through flag is ORed into the existing paint flags so other flags on the
            // view are kept.
            b.tvOriginalPriceYearly.paintFlags =
                b.tvOriginalPriceYearly.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            b.tvOriginalPriceYearly.visibility = View.VISIBLE
        } else b.tvOriginalPriceYearly.visibility = View.GONE
    }

    private fun tryApplyPricesFromCache() {
        try {
            // Any exception while reading the cache is swallowed, so the screen keeps its layout
            // defaults until live data arrives.
            val cachedInfo = SplashActivity.fetchedProductInfoList.find { it.product == SUB_PRODUCT_YEARLY } ?: return
            resolveAndApplyPrices(cachedInfo)
        } catch (e: Exception) {
        }
    }

    /**
     * Same rendering as applyYearlyPriceLabels, used by the no-discount branch with the base price
     * and its doubled value.
     */
    private fun applyYearlyPriceTexts(main: String?, regular: String?) {
        val b = binding ?: return
        if (!main.isNullOrEmpty()) setFormattedPrice(b.tvPriceYearly, main)
        if (!regular.isNullOrEmpty()) {
            b.tvOriginalPriceYearly.text = regular
            b.tvOriginalPriceYearly.paintFlags =
                b.tvOriginalPriceYearly.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            b.tvOriginalPriceYearly.visibility = View.VISIBLE
        } else b.tvOriginalPriceYearly.visibility = View.GONE
    }

    private fun setFormattedPrice(textView: TextView?, price: String) {
        textView ?: return
        try {
            // Matches a separator plus one or two digits not followed by another digit or
            // separator; in "$29.99" the last match is ".99", and in "1.234,56" it is ",56".
            val chunks = PRICE_DECIMALS.findAll(price)
            val lastMatch = chunks.lastOrNull()
            // Prices without a trailing decimal part, e.g. "1,234" where ",23" is followed by a
            // digit, are shown unstyled.
            if (lastMatch == null) {
                textView.text = price
                return
            }
            val s = SpannableString(price)
            // Shrinks only the decimal part to 60% of the text size; range.last is inclusive,
            // hence the +1 for the exclusive end.
            s.setSpan(
                RelativeSizeSpan(0.6f),
                lastMatch.range.first,
                lastMatch.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.setText(s, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            textView.text = price
        }
    }

    private fun showConfetti() {
        val b = binding ?: return
        val lottieAnimationView = b.lottieAnimationView ?: return
        lottieAnimationView.visibility = View.VISIBLE
        lottieAnimationView.playAnimation()
        // A new listener is added on every call; removing all listeners at the end keeps repeated
        // calls from piling them up.
        lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottieAnimationView.visibility = View.GONE
                lottieAnimationView.removeAllAnimatorListeners()
            }
        })
    }

    private fun openPrivacyPolicy() {
        KeyboardApplication.addEventsWithParams(
            this,
            "subscription_option_tap",
            mapOf("item_name" to "privacy_policy", "screen_name" to "premium_deal")
        )
        try {
            val symbol: String? = KeyboardApplication.privacyPolicy
            if (!symbol.isNullOrEmpty()) {
                val uri = Uri.parse(symbol)
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Chrome is tried first; if it is not installed the package restriction is
                    // cleared and any browser may handle the link.
                    setPackage("com.android.chrome")
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    intent.setPackage(null)
                    startActivity(intent)
                }
            } else {
                Toast.makeText(
                    this, getString(R.string.unable_to_open), Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Also catches a failure of the fallback launch, so every path ends in either an
            // opened page or a toast.
            Toast.makeText(
                this,
                getString(R.string.unable_to_open), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The connector is released when the activity is destroyed so its billing callbacks stop
        // with it.
        runCatching { billingConnector?.release() }
    }

    companion object {
        /**
         * Used by setFormattedPrice to find the decimal part of a formatted price string.
         */
        private val PRICE_DECIMALS = Regex("[.,]\\d{1,2}(?![\\d.,])")
        private const val SUB_PRODUCT_YEARLY = "yearly_premium"
        /**
         * Offer id that marks the discounted offer within the yearly product's offer list.
         */
        private const val OFFER_ID_DISCOUNT = "yearly-premium-discount"
        private const val LICENSE_KEY = "YOUR_PLAY_LICENSE_KEY"
    }
}
