/*
 * Keeps the app's premium state in step with the billing library. It connects a BillingConnector
 * for one lifetime product and three subscriptions, and routes the connector's callbacks into
 * preference writes and analytics events. Fetched product details go through handleProductFetched
 * into SplashActivity.fetchedProductInfoList and the trial-day fields. Owned or newly bought
 * purchases go through saveSuccessPurchasesToPreference, which maps each product ID to the
 * matching PreferenceAdvance setter and stores the purchase time. The object's fields are shared
 * mutable state, written from the IO coroutine and from listener callbacks, and most steps swallow
 * exceptions.
 */
package com.privetia.keyboardforphone13promax.utlis

import android.app.Activity
import android.content.Context
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.activities.PremiumActivity
import com.privetia.keyboardforphone13promax.activities.SplashActivity
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.BillingConnector
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ErrorType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ProductType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.listeners.BillingEventListener
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.BillingResponse
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.PurchaseInfo
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PurchaseChecker {

    /**
     * Current connection, replaced each time initializeBillingClient gets past its network and
     * premium checks; null until then.
     */
    var billingConnector: BillingConnector? = null
    /**
     * Trial lengths in days for each plan, filled by handleProductFetched from the free pricing
     * phase; they stay 0 when a product offers no free phase or has not been fetched.
     */
    var weekTrialDays: Long = 0
    var monthTrialDays: Long = 0
    var yearTrialDays: Long = 0
    /**
     * Purchases reported by the owned-products fetch; handlePurchasedProductFetched replaces any
     * entry with the same product ID, compared without case, before adding the new one.
     */
    var purchasedProductsList: MutableList<PurchaseInfo> = mutableListOf()

    /**
     * The four helpers log the same acknowledge event and differ only in the plan_name value.
     */
    private fun logMonthlyAcknowledge(context: Context) {
        KeyboardApplication.addEventsWithParams(context, "subs_purchase_acknowledge", mapOf("plan_name" to "monthly"))
    }
    private fun logYearlyAcknowledge(context: Context) {
        KeyboardApplication.addEventsWithParams(context, "subs_purchase_acknowledge", mapOf("plan_name" to "yearly"))

    }
    private fun logWeeklyAcknowledge(context: Context) {
        KeyboardApplication.addEventsWithParams(context, "subs_purchase_acknowledge", mapOf("plan_name" to "weekly"))

    }
    private fun logLifetimeAcknowledge(context: Context) {
        KeyboardApplication.addEventsWithParams(context, "subs_purchase_acknowledge", mapOf("plan_name" to "lifetime"))
    }

    /**
     * Returns at once when offline or when lifetime premium is already stored, so no connector is
     * built then. Otherwise setup runs on an IO coroutine, so the caller returns before the
     * connection exists.
     */
    fun initializeBillingClient(context: Context, eventScreenName: String) {
        try {
            if (!MyUtils.checkConnectionNet(context)) return
            if (PreferenceAdvance.isFullPremium(context)) return
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Lifetime is registered as non-consumable and the other three as
                    // subscriptions; these IDs must match the exact strings the when-branches
                    // below compare against, or purchases will not be saved.
                    val inAppProducts: MutableList<String> = mutableListOf("lifetime_premium")
                    val subProducts = mutableListOf(
                        "weekly_premium",
                        "monthly_premium",
                        "yearly_premium"
                    )

                    // Kept so the old connector is released only after the field already points at
                    // its replacement.
                    val previousConnector = billingConnector

                    billingConnector = BillingConnector(
                        context,
                        "BASE64_LICENSE_KEY_PLACEHOLDER",
                        null
                    ).setNonConsumableIds(inAppProducts)
                        .setSubscriptionIds(subProducts)
                        .autoAcknowledge()
                        .autoConsume()
                        .connect()

                    // The replaced connector is released only after the new one is in place
                    if (previousConnector != null) {
                        runCatching { previousConnector.release() }
                    }

                    billingConnector?.setBillingEventListener(object : BillingEventListener {
                        override fun onProductsFetched(productDetails: List<ProductInfo>) {
                            try {
                                // Each product replaces any earlier entry with the same ID, so
                                // repeated fetches do not pile up duplicates.
                                if (productDetails.isNotEmpty()) {
                                    productDetails.forEach {
                                        handleProductFetched(it.product, it)
                                    }
                                }
                            } catch (_: Exception) {
                            }
                        }

                        override fun onPurchasedProductsFetched(
                            productType: ProductType,
                            purchases: List<PurchaseInfo>
                        ) {
                            handlePurchasedProductFetched(context, purchases)
                        }

                        // A new purchase is logged (guarded per token) and saved without waiting
                        // for onPurchaseAcknowledged.
                        override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
                            if (purchases.isNotEmpty()) {
                                purchases.forEach {
                                    putPurchaseFirebaseEvent(it, context)
                                    saveSuccessPurchasesToPreference(context, it)
                                }
                            }
                        }

                        override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
                            handlePurchaseAcknowledge(context, purchase)
                        }

                        override fun onPurchaseConsumed(purchase: PurchaseInfo) {
                        }

                        override fun onBillingError(
                            billingConnector: BillingConnector,
                            response: BillingResponse
                        ) {
                        }
                    })

                    // Reads owned state for every product already in the fetched list and saves
                    // each purchase found; skipped entirely if lifetime premium has been stored by
                    // this point.
                    if (!PreferenceAdvance.isFullPremium(context)) {
                        SplashActivity.fetchedProductInfoList.forEach { itemProduct ->
                            val purchasedProductInfo = billingConnector?.getPurchasedInfo(itemProduct)
                            purchasedProductInfo?.let {
                                // Each save runs on the main dispatcher, then the coroutine
                                // resumes on IO for the next product.
                                withContext(Dispatchers.Main) {
                                    saveSuccessPurchasesToPreference(context, it)
                                }
                            }
                        }
                    }

                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Keeps at most one ProductInfo per product ID: the old entry, matched without case, is
     * removed before the new one is appended. Trial days are derived only for the three
     * subscription IDs, and only the yearly product updates the discount flag. If that step
     * throws, the product is still added.
     */
    fun handleProductFetched(product: String, productInfo: ProductInfo) {

        try {
            SplashActivity.fetchedProductInfoList.removeAll { it.product.equals(product, ignoreCase = true) }
        } catch (_: Exception) {
        }

        try {
            if (product.equals("weekly_premium", ignoreCase = true)) {
                weekTrialDays = getTrialDaysFromProduct(productInfo)
            } else if (product.equals("monthly_premium", ignoreCase = true)) {
                monthTrialDays = getTrialDaysFromProduct(productInfo)
            } else if (product.equals("yearly_premium", ignoreCase = true)) {
                yearTrialDays = getTrialDaysFromProduct(productInfo)
                SplashActivity.isYearly50DiscountSupported = isYearly50DiscountSupported(productInfo)
            }
        } catch (_: Exception) {
        }

        SplashActivity.fetchedProductInfoList.add(productInfo)
    }

    /**
     * Writes the same preferences as saveSuccessPurchasesToPreference and also logs an acknowledge
     * event. The event is logged only when the context is an Activity that is not finishing, so a
     * non-Activity context gets the write without the event. IDs outside the four known ones are
     * ignored.
     */
    fun handlePurchaseAcknowledge(context: Context, purchase: PurchaseInfo) {
        when (purchase.product) {
            "lifetime_premium" -> {
                PreferenceAdvance.setFullPremiumSuccess(context, true)
                PreferenceAdvance.setPurchaseTime(context, "lifetime_premium", purchase.purchaseTime)
                if (context is Activity && !context.isFinishing) {
                    (context as Activity).runOnUiThread {
                        logLifetimeAcknowledge(context)
                    }
                }
            }
            "yearly_premium" -> {
                try {
                    val purchaseTime = purchase.purchaseTime
                    // PreferenceAdvance computes the cycle count from the purchase time, and it is
                    // stored together with that time.
                    PreferenceAdvance.setYearlyPremium(context, purchaseTime, PreferenceAdvance.calculateYearSubscriptionCycles(purchaseTime))
                    PreferenceAdvance.setPurchaseTime(context, "yearly_premium", purchaseTime)
                } catch (_: Exception) {
                }
                if (context is Activity && !context.isFinishing) {
                    (context as Activity).runOnUiThread {
                        logYearlyAcknowledge(context)
                    }
                }
            }
            "weekly_premium" -> {
                try {
                    val purchaseTime = purchase.purchaseTime
                    PreferenceAdvance.setWeeklyPremium(context, purchaseTime, PreferenceAdvance.calculateWeeklySubscriptionCycles(purchaseTime))
                    PreferenceAdvance.setPurchaseTime(context, "weekly_premium", purchaseTime)
                } catch (_: Exception) {
                }
                if (context is Activity && !context.isFinishing) {
                    (context as Activity).runOnUiThread {
                        logWeeklyAcknowledge(context)
                    }
                }
            }
            "monthly_premium" -> {
                try {
                    val purchaseTime = purchase.purchaseTime
                    PreferenceAdvance.setMonthlyPremium(context, purchaseTime, PreferenceAdvance.calculateMonthSubscriptionCycles(purchaseTime))
                    PreferenceAdvance.setPurchaseTime(context, "monthly_premium", purchase.purchaseTime)
                } catch (_: Exception) {
                }
                if (context is Activity && !context.isFinishing) {
                    (context as Activity).runOnUiThread {
                        logMonthlyAcknowledge(context)
                    }
                }
            }
        }
    }

    /**
     * For each purchase, logs the purchase event, drops any list entry with the same product ID,
     * saves to preferences and then appends, so the newest PurchaseInfo wins. An empty list
     * changes nothing.
     */
    fun handlePurchasedProductFetched(context: Context, purchases: List<PurchaseInfo>) {
        if (purchases.isNotEmpty()) {
            purchases.forEach {
                putPurchaseFirebaseEvent(it, context)
                try {
                    purchasedProductsList.removeAll { product -> product.matchesPurchasedProduct(it) }
                } catch (_: Exception) {
                }
                saveSuccessPurchasesToPreference(context, it)
                purchasedProductsList.add(it)
            }
        }
    }

    /**
     * Maps the error type to a lowercase event name and logs it; any type not listed becomes
     * unknown. Only PRODUCT_NOT_EXIST and ITEM_UNAVAILABLE show a dialog, and only while the
     * activity is neither finishing nor destroyed. The boolean tells the dialog whether it is
     * shown on PremiumActivity.
     */
    fun handleBillingError(activity: Activity, response: BillingResponse) {
        val errorName = when (response.errorType) {
            ErrorType.CLIENT_NOT_READY -> "client_not_ready"
            ErrorType.CLIENT_DISCONNECTED -> "client_disconnected"
            ErrorType.PRODUCT_NOT_EXIST -> "product_not_exist"
            ErrorType.CONSUME_ERROR -> "consume_error"
            ErrorType.CONSUME_WARNING -> "consume_warning"
            ErrorType.ACKNOWLEDGE_ERROR -> "acknowledge_error"
            ErrorType.ACKNOWLEDGE_WARNING -> "acknowledge_warning"
            ErrorType.FETCH_PURCHASED_PRODUCTS_ERROR -> "fetch_purchased_products_error"
            ErrorType.BILLING_ERROR -> "billing_error"
            ErrorType.USER_CANCELED -> "user_canceled"
            ErrorType.SERVICE_UNAVAILABLE -> "service_unavailable"
            ErrorType.BILLING_UNAVAILABLE -> "billing_unavailable"
            ErrorType.ITEM_UNAVAILABLE -> "item_unavailable"
            ErrorType.DEVELOPER_ERROR -> "developer_error"
            ErrorType.ERROR -> "error"
            ErrorType.ITEM_ALREADY_OWNED -> "item_already_owned"
            ErrorType.ITEM_NOT_OWNED -> "item_not_owned"
            else -> "unknown"
        }
        KeyboardApplication.addEventsWithParams(activity, "subscription_error", mapOf("error_type" to errorName))
        try {
            if (response.errorType == ErrorType.PRODUCT_NOT_EXIST || response.errorType == ErrorType.ITEM_UNAVAILABLE) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    DialogUtils.showNotSupportDialog(activity, activity is PremiumActivity)
                }
            }
        } catch (_: Exception) {
        }
    }

    fun putPurchaseFirebaseEvent(purchaseInfo: PurchaseInfo, context: Context) {
        try {
            val purchaseToken = purchaseInfo.purchaseToken

            // The token is marked as logged before the plan is resolved, so a product ID that
            // matches no plan is still marked and never checked again.
            if (PreferenceAdvance.isPurchaseAlreadyLogged(context, purchaseToken)) return

            val productId = purchaseInfo.product

            PreferenceAdvance.markPurchaseAsLogged(context, purchaseToken)

            // Matched by substring in this order, so the first fitting word wins. For example,
            // monthly_premium gives monthly with KeyboardApplication.monthlyPurchasePrice. An ID
            // containing none of the four words gives two nulls, and no event is logged.
            val (planName, price) = when {
                productId.contains("monthly", ignoreCase = true) ->
                    "monthly" to KeyboardApplication.monthlyPurchasePrice
                productId.contains("yearly", ignoreCase = true) ->
                    "yearly" to KeyboardApplication.yearlyPurchasePrice
                productId.contains("weekly", ignoreCase = true) ->
                    "weekly" to KeyboardApplication.weeklyPurchasePrice
                productId.contains("lifetime", ignoreCase = true) ->
                    "lifetime" to KeyboardApplication.lifetimePurchasePrice
                else -> null to null
            }

            // The event is also skipped when the stored price for the matched plan is null.
            if (planName != null && price != null) {
                KeyboardApplication.addEventsWithParams(context, "subscription_purchase_success", mapOf(
                    "plan_name" to planName,
                    "price" to price.toString(),
                    "currency" to "INR"
                ))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Bulk save for a list obtained elsewhere; does nothing for a null list or when lifetime
     * premium is already stored.
     */
    fun directMarkAsPurchased(context: Context, purchaseInfoList: ArrayList<PurchaseInfo>?) {
        try {
            if (!PreferenceAdvance.isFullPremium(context) && purchaseInfoList != null) {
                purchaseInfoList.forEach { purchaseInfo ->
                    saveSuccessPurchasesToPreference(context, purchaseInfo)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same preference writes as saveSuccessPurchasesToPreference, but from a bare product ID and
     * time, with exact-case matching. It is skipped once lifetime premium is stored, and a throw
     * in any branch ends the call silently.
     */
    fun verifyPurchaseFromProduct(context: Context, productName: String, productTime: Long) {
        try {
            if (!PreferenceAdvance.isFullPremium(context)) {
                when (productName) {
                    "lifetime_premium" -> {
                        PreferenceAdvance.setFullPremiumSuccess(context, true)
                        PreferenceAdvance.setPurchaseTime(context, "lifetime_premium", productTime)
                    }
                    "yearly_premium" -> {
                        PreferenceAdvance.setYearlyPremium(context, productTime, PreferenceAdvance.calculateYearSubscriptionCycles(productTime))
                        PreferenceAdvance.setPurchaseTime(context, "yearly_premium", productTime)
                    }
                    "weekly_premium" -> {
                        PreferenceAdvance.setWeeklyPremium(context, productTime, PreferenceAdvance.calculateWeeklySubscriptionCycles(productTime))
                        PreferenceAdvance.setPurchaseTime(context, "weekly_premium", productTime)
                    }
                    "monthly_premium" -> {
                        PreferenceAdvance.setMonthlyPremium(context, productTime, PreferenceAdvance.calculateMonthSubscriptionCycles(productTime))
                        PreferenceAdvance.setPurchaseTime(context, "monthly_premium", productTime)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Matches the product ID with exact case; a null purchaseInfo makes the subject null, so no
     * branch runs. The lifetime branch has no try, so its exceptions reach the caller, while the
     * subscription branches swallow theirs.
     */
    fun saveSuccessPurchasesToPreference(context: Context, purchaseInfo: PurchaseInfo?) {
        when (purchaseInfo?.product) {
            "lifetime_premium" -> {
                PreferenceAdvance.setFullPremiumSuccess(context, true)
                PreferenceAdvance.setPurchaseTime(context, "lifetime_premium", purchaseInfo.purchaseTime)
            }
            "yearly_premium" -> {
                try {
                    val purchaseTime = purchaseInfo.purchaseTime
                    PreferenceAdvance.setYearlyPremium(context, purchaseTime, PreferenceAdvance.calculateYearSubscriptionCycles(purchaseTime))
                    PreferenceAdvance.setPurchaseTime(context, "yearly_premium", purchaseTime)
                } catch (_: Exception) {
                }
            }
            "weekly_premium" -> {
                try {
                    val purchaseTime = purchaseInfo.purchaseTime
                    PreferenceAdvance.setWeeklyPremium(context, purchaseTime, PreferenceAdvance.calculateWeeklySubscriptionCycles(purchaseTime))
                    PreferenceAdvance.setPurchaseTime(context, "weekly_premium", purchaseTime)
                } catch (_: Exception) {
                }
            }
            "monthly_premium" -> {
                try {
                    val purchaseTime = purchaseInfo.purchaseTime
                    PreferenceAdvance.setMonthlyPremium(context, purchaseTime, PreferenceAdvance.calculateMonthSubscriptionCycles(purchaseTime))
                    PreferenceAdvance.setPurchaseTime(context, "monthly_premium", purchaseTime)
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Walks offers in order and, inside each offer, pricing phases in order, returning the length
     * of the first phase priced at 0 micros. Because forEach is inline, that return leaves both
     * loops. No offers or no free phase gives 0.
     */
    fun getTrialDaysFromProduct(productInfo: ProductInfo): Long {
        return try {
            productInfo.subscriptionOfferDetails?.forEach { offerDetails ->
                offerDetails.pricingPhases.forEach { phase ->
                    if (phase.priceAmountMicros == 0L) {
                        return parseTrialDays(phase.billingPeriod)
                    }
                }
            }
            0L
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * True when any offer's ID equals yearly-premium-discount, ignoring case; null offer details
     * give false. Exceptions are not caught here and reach the try in handleProductFetched.
     */
    private fun isYearly50DiscountSupported(productInfo: ProductInfo): Boolean {
        productInfo.subscriptionOfferDetails?.forEach { offerDetails ->
            if (offerDetails.offerId.equals("yearly-premium-discount", ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the first P<number><unit> run found anywhere in the ISO 8601 period, using 7 days per
     * week, 30 per month and 365 per year. P3D gives 3, P1W gives 7 and P1M gives 30. P1Y2M gives
     * 365, because only the first pair is read. No match, or a number too long for Long, gives 0.
     */
    private fun parseTrialDays(billingPeriod: String): Long {
        return try {
            val regex = Regex("P(\\d+)([DWMY])")
            val matchResult = regex.find(billingPeriod)
            if (matchResult != null) {
                val value = matchResult.groupValues[1].toLong()
                when (matchResult.groupValues[2]) {
                    "D" -> value
                    "W" -> value * 7
                    "M" -> value * 30
                    "Y" -> value * 365
                    else -> 0L
                }
            } else 0L
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * Compares product IDs without case, so entries in purchasedProductsList are replaced even
     * when the casing differs.
     */
    private fun PurchaseInfo.matchesPurchasedProduct(other: PurchaseInfo): Boolean {
        return this.product.equals(other.product, ignoreCase = true)
    }
}
