/*
 * Runs the paywall screen: it reads which of the weekly, monthly, yearly and lifetime plans are
 * offered, builds a PlanUiData per plan in planUiMap, fills in prices from fetched product info,
 * and renders the plans as three scaled cards, as a grid of one to four cards, or as a single
 * active-plan card once nothing is left to buy. Ownership comes from PreferenceAdvance flags, and
 * resolvePlanState combines it with currentSelected to give each card a state that drives
 * rendering, click handling and purchase launching. Struck-through original prices and discount
 * chips are derived by scaling shorter plans' prices up to longer periods. Purchases go through a
 * BillingConnector built in onCreate and are throttled to one launch per 1.5 seconds. Deep links
 * with a plan query parameter can preselect a plan and start its purchase.
 */
package com.privetia.keyboardforphone13promax.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.databinding.ActivityPremiumBinding
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.BillingConnector
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.SubscriptionOfferDetails
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs.PurchaseDialogs
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs.PurchaseRestoreDialogs
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.myViews.SoftShadowView
import com.privetia.keyboardforphone13promax.utlis.CommonUtils
import com.privetia.keyboardforphone13promax.utlis.DefaultValues
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlis.PurchaseChecker
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

import io.supercharge.shimmerlayout.ShimmerLayout

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class PremiumActivity : BaseActivity() {

    private lateinit var binding: ActivityPremiumBinding
    /**
     * Read by onBackPressCustom: when true, leaving the screen restarts MainActivity in a cleared
     * task instead of doing a normal back.
     */
    var isPurchaseNewPlanInThisSession: Boolean = false

    /**
     * Created in initializeBillingClient and released in onDestroy; its calls use ?. so purchase
     * actions do nothing while it is null.
     */
    private var billingConnector: BillingConnector? = null
    /**
     * Time of the last purchase launch that throttled allowed, in elapsedRealtime milliseconds; it
     * starts at 0 so the first launch is not held back.
     */
    @Volatile private var currMillis = 0L
    /**
     * Holds the open unsubscribe dialog so that a second call, or onDestroy, can dismiss it.
     */
    private var popupUnsubscribeNow: Dialog? = null

    /**
     * Offered plan ids in planOrder order, set by resolveSupportedPlans; it is never empty after
     * that, because FALLBACK_PLANS replaces an empty result.
     */
    private var supportedPlans: List<String> = emptyList()

    /**
     * Per-card state from resolvePlanState: ACTIVE means owned, DISABLED means unsupported or
     * ranked below the top owned plan, and SELECTED means the current choice.
     */
    enum class PlanUiState { NORMAL, SELECTED, ACTIVE, DISABLED }

    /**
     * Cheapest-to-dearest order used for sorting, ranking and upgrade lookups.
     */
    private val planOrder = listOf(PLAN_WEEKLY, PLAN_MONTHLY, PLAN_YEARLY, PLAN_LIFETIME)

    /**
     * Starts at yearly, but setupInitialState replaces it with resolveDefaultSelection, and
     * updateUiState re-resolves it whenever it lands on an unsupported, disabled or unwanted
     * active plan.
     */
    internal var currentSelected: String = PLAN_YEARLY

    /**
     * Price in whole currency units, used for derived original prices; comparisons only make sense
     * between equal currency codes.
     */
    data class Money(val amount: Double, val currencyCode: String)
    /**
     * Price read from product info: the store-formatted text plus micros (millionths of a unit)
     * and the currency code.
     */
    data class PlanPrice(
        val formatted: String,
        val micros: Long,
        val currencyCode: String?
    )

    /**
     * Mutable per-plan view model: prices are filled by bindProductList, originalPriceText and
     * discountChipText by recalculateDerivedPrices, and basePlanIndex by getBasePlanFor for
     * subscribe calls.
     */
    data class PlanUiData(
        val planId: String,
        val productId: String,
        var title: String,
        var desc: String,
        var priceText: String? = null,
        var priceMicros: Long? = null,
        var currencyCode: String? = null,
        var originalPriceText: String? = null,
        var discountChipText: String? = null,
        var basePlanIndex: Int = 0
    )

    /**
     * Keyed by plan id and holding only supported plans; renderPlanCard and bindProductList skip
     * any plan without an entry.
     */
    private val planUiMap = mutableMapOf<String, PlanUiData>()

    /**
     * Lazy because binding is only assigned in onCreate; slot i shows threePlanPlans[i].
     */
    private val threePlanBindings by lazy {
        listOf(binding.threePlanFirst, binding.threePlanSecond, binding.threePlanThird)
    }
    /**
     * Slot i shows gridPlanPlans[i]; slots past the end of the list are hidden.
     */
    private val gridPlanBindings by lazy {
        listOf(
            binding.gridPlanFirst,
            binding.gridPlanSecond,
            binding.gridPlanThird,
            binding.gridPlanFourth
        )
    }
    /**
     * setupDynamicPlanLayout puts the sorted plans into at most one of these two lists; both are
     * empty when neither layout applies.
     */
    private var threePlanPlans: List<String> = emptyList()
    private var gridPlanPlans: List<String> = emptyList()

    /**
     * Last header mode written; null forces the first updateUiState to set the title and subtitle,
     * and later calls set them only when the mode flips.
     */
    private var headerShowsAllOwned: Boolean? = null

    // The first application of the card transforms snaps into place; later ones animate.
    private var threePlanTransformsApplied = false

    /**
     * Blink state shared by blinkHigherPlan, stopBlink and onDestroy, so a running blink can be
     * cancelled and its card restored.
     */
    private var blinkingView: View? = null
    private var blinkRunnable: Runnable? = null
    private var blinkHandler: Handler? = null

    /**
     * Set by handleDeepLink when a deep-linked purchase can't start yet because the billing
     * connector or the product list is missing.
     */
    internal var shouldTriggerFlow = false

    /**
     * One sdp in device pixels, read from resources on first use.
     */
    private val oneSdpPx: Float by lazy { resources.getDimension(R.dimen._1sdp) }

    // Converts a design-spec pixel value to device pixels via the sdp unit.
    private fun designPx(px: Float) = px / DESIGN_PX_PER_SDP * oneSdpPx

    // Divides by the card's scale so the shadow keeps its design size once the card is scaled.
    private fun designShadow(
        colorHex: String,
        sigmaDp: Float,
        offsetDpY: Float,
        scale: Float = 1f
    ) = SoftShadowView.Layer(
        Color.parseColor(colorHex),
        designPx(sigmaDp) / scale,
        designPx(offsetDpY) / scale
    )

    // ==================== PLAN RESOLUTION AND LAYOUT ====================

    private fun planRank(plan: String): Int = when (plan) {
        // Ranks follow planOrder, so a higher rank means a longer plan; any other name ranks 0,
        // below every real plan.
        PLAN_WEEKLY -> 1
        PLAN_MONTHLY -> 2
        PLAN_YEARLY -> 3
        PLAN_LIFETIME -> 4
        else -> 0
    }

    /**
     * Badge label per plan, used by grid cards and by the smaller three-plan cases; an unknown
     * name falls back to itself with its first letter capitalized.
     */
    private fun badgeTextForPlan(plan: String): String = when (plan) {
        PLAN_LIFETIME -> getString(R.string.ultimate_plan)
        PLAN_YEARLY -> getString(R.string.recommended)
        PLAN_WEEKLY, PLAN_MONTHLY -> getString(R.string.popular)
        else -> plan.replaceFirstChar { it.uppercase() }
    }

    /**
     * Picks the layout from the plan count and stores the sorted plans in the list that layout
     * reads; it only decides visibility and membership, and rendering happens in updateUiState.
     */
    private fun setupDynamicPlanLayout() {
        // planOrder.indexOf gives each plan its position, so the result runs weekly, monthly,
        // yearly, lifetime.
        val sortedPlans = supportedPlans.sortedWith(compareBy { planOrder.indexOf(it) })

        // Three plans use the scaled three-card row, four use both grid rows, and one or two use
        // only the top grid row.
        when (sortedPlans.size) {
            3 -> {
                threePlanPlans = sortedPlans
                gridPlanPlans = emptyList()
                binding.layoutThreePlan.isVisible = true
                binding.layoutTwoFourPlan.isVisible = false
            }
            4 -> {
                threePlanPlans = emptyList()
                gridPlanPlans = sortedPlans
                binding.layoutThreePlan.isVisible = false
                binding.layoutTwoFourPlan.isVisible = true
                binding.topRowPlan.isVisible = true
                binding.bottomRowPlan.isVisible = true
            }
            2, 1 -> {
                threePlanPlans = emptyList()
                gridPlanPlans = sortedPlans
                binding.layoutThreePlan.isVisible = false
                binding.layoutTwoFourPlan.isVisible = true
                binding.topRowPlan.isVisible = true
                binding.bottomRowPlan.isVisible = false

                // A lone card loses its end margin, so no space is kept for a neighbour that isn't
                // there.
                if (sortedPlans.size == 1) {
                    (binding.gridPlanFirst.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        marginEnd = 0
                        binding.gridPlanFirst.root.layoutParams = this
                    }
                }
            }
            else -> {
                // Any other count hides both layouts and leaves no card to render.
                threePlanPlans = emptyList()
                gridPlanPlans = emptyList()
                binding.layoutThreePlan.isVisible = false
                binding.layoutTwoFourPlan.isVisible = false
            }
        }
    }

    /**
     * Checks from lifetime downward, so the first owned flag found is the longest plan owned; null
     * means nothing is owned.
     */
    private fun highestOwnedPlan(): String? = when {
        isPlanOwned(PLAN_LIFETIME) -> PLAN_LIFETIME
        isPlanOwned(PLAN_YEARLY) -> PLAN_YEARLY
        isPlanOwned(PLAN_MONTHLY) -> PLAN_MONTHLY
        isPlanOwned(PLAN_WEEKLY) -> PLAN_WEEKLY
        else -> null
    }

    /**
     * Chooses the plan to preselect. With lifetime owned it is lifetime. With something else owned
     * it prefers the next supported plan above the highest owned one, then that plan itself, then
     * the nearest supported plan below it. With nothing owned it tries yearly, monthly, weekly and
     * lifetime in that order.
     */
    private fun resolveDefaultSelection(): String {
        if (isPlanOwned(PLAN_LIFETIME)) return PLAN_LIFETIME
        val orderIndex = planOrder.withIndex().associate { it.value to it.index }
        // Example: with monthly, yearly and lifetime supported and monthly owned, the plans after
        // monthly are yearly and lifetime; yearly is supported, so it is returned. With only
        // yearly owned and weekly, monthly and yearly supported, there is no upgrade, yearly
        // itself is supported, and it is returned.
        planOrder.lastOrNull { isPlanOwned(it) }?.let { ownedTopPlan ->
            val upgrade = planOrder.drop(orderIndex.getValue(ownedTopPlan) + 1)
                .firstOrNull { it in supportedPlans }
            if (upgrade != null) return upgrade
            if (ownedTopPlan in supportedPlans) return ownedTopPlan
            val lower = planOrder.take(orderIndex.getValue(ownedTopPlan)).asReversed()
                .firstOrNull { it in supportedPlans }
            if (lower != null) return lower
        }
        // The trailing fallbacks only matter if supportedPlans holds none of the four names.
        return listOf(PLAN_YEARLY, PLAN_MONTHLY, PLAN_WEEKLY, PLAN_LIFETIME)
            .firstOrNull { it in supportedPlans } ?: supportedPlans.firstOrNull() ?: FALLBACK_PLANS.first()
    }

    /**
     * Returns the lowest-ranked supported plan above the highest owned one that is neither
     * disabled nor owned, or null when nothing is left to buy. Example: with monthly owned and
     * weekly, monthly and yearly supported, weekly is filtered out by rank and yearly is returned.
     * With lifetime owned, nothing ranks above 4, so the result is null.
     */
    private fun firstPurchasablePlan(): String? {
        val topOwned = highestOwnedPlan()
        val minimumRank = if (topOwned != null) planRank(topOwned) else 0
        return supportedPlans.filter { planRank(it) > minimumRank }
            .sortedBy { planRank(it) }
            .firstOrNull { resolvePlanState(it) != PlanUiState.DISABLED && !isPlanOwned(it) }
    }

    /**
     * The order of checks matters: ownership wins, so an owned lower plan still shows ACTIVE even
     * when a higher plan is owned too, and an unowned plan below the top owned one is DISABLED and
     * can never be SELECTED.
     */
    private fun resolvePlanState(plan: String): PlanUiState {
        if (plan !in supportedPlans) return PlanUiState.DISABLED

        val topOwned = highestOwnedPlan()
        return when {
            isPlanOwned(plan) -> PlanUiState.ACTIVE
            topOwned != null && planRank(plan) < planRank(topOwned) -> PlanUiState.DISABLED
            currentSelected == plan -> PlanUiState.SELECTED
            else -> PlanUiState.NORMAL
        }
    }

    /**
     * Styles the chip under a card by state: gradient background and gradient icon when selected,
     * green tint when active, blue tint otherwise. The lifetime card uses the shield icon and the
     * others use the discount icon.
     */
    private fun applyFooterStyle(
        footer: View,
        icon: ImageView,
        isLifetime: Boolean,
        state: PlanUiState
    ) {
        when (state) {
            PlanUiState.SELECTED -> {
                footer.setBackgroundResource(R.drawable.bg_paywall_footer_gradient)
                // The tint set by the other branches stays on the ImageView across image changes,
                // so it is cleared here to keep it from covering the gradient icon.
                icon.clearColorFilter()
                icon.setImageResource(
                    if (isLifetime) R.drawable.ic_paywall_shield_gradient
                    else R.drawable.ic_paywall_discount_gradient
                )
            }
            PlanUiState.ACTIVE -> {
                footer.setBackgroundColor(Color.parseColor(COLOR_FOOTER_GREEN_BG))
                icon.setImageResource(
                    if (isLifetime) R.drawable.ic_sheild else R.drawable.ic_discount
                )
                icon.setColorFilter(Color.parseColor(COLOR_ACTIVE_GREEN))
            }
            PlanUiState.NORMAL, PlanUiState.DISABLED -> {
                footer.setBackgroundColor(Color.parseColor(COLOR_FOOTER_BLUE_BG))
                icon.setImageResource(
                    if (isLifetime) R.drawable.ic_sheild else R.drawable.ic_discount
                )
                icon.setColorFilter(Color.parseColor(COLOR_FOOTER_ICON_BLUE))
            }
        }
    }

    // Shrinks the trailing decimals of the price text.
    private fun setFormattedPrice(textView: TextView, price: String) {
        // PRICE_DECIMALS matches a separator plus one or two digits that no digit, dot or comma
        // follows, and the last such match is shrunk to 60%. Example: in "$1,299.99" the ",29" is
        // followed by a digit and fails, so ".99" becomes the span; in "1.234,56 €" the span is
        // ",56".
        runCatching {
            val endOfNumber = PRICE_DECIMALS.findAll(price).lastOrNull()
            // Prices without decimals, such as "¥500", are shown unchanged.
            if (endOfNumber == null) {
                textView.text = price
                return
            }
            val spannable = SpannableString(price)
            spannable.setSpan(
                RelativeSizeSpan(0.6f),
                endOfNumber.range.first,
                endOfNumber.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.setText(spannable, TextView.BufferType.SPANNABLE)
        }.onFailure { textView.text = price }
    }

    // ==================== BINDING AND RENDERING ====================

    private fun renderThreePlans() {
        // Binds each of the three slots to threePlanPlans by index, passing SELECTED_PLAN_SCALE so
        // the selected card's shadow is divided back down to match its enlarged card.
        threePlanBindings.forEachIndexed { index, planBinding ->
            val plan = threePlanPlans.getOrNull(index)
            if (plan == null) {
                planBinding.root.isVisible = false
                return@forEachIndexed
            }
            planBinding.root.isVisible = true
            val badge = resolveBadgeForThreePlan(index)
            renderPlanCard(planBinding.root, plan, badge, SELECTED_PLAN_SCALE)
        }
        // Scaling and shifting run after binding, because they depend on which card
        // resolvePlanState now reports as SELECTED.
        if (threePlanPlans.isNotEmpty()) applyThreePlanTransforms()
    }

    /**
     * With three plans, the middle card is labelled recommended, the last best value, and the
     * first has no badge; other sizes use badgeTextForPlan.
     */
    private fun resolveBadgeForThreePlan(index: Int): String? = when (threePlanPlans.size) {
        3 -> when (index) {
            1 -> getString(R.string.recommended)
            2 -> getString(R.string.best_value)
            else -> null
        }
        2 -> badgeTextForPlan(threePlanPlans[index])
        1 -> badgeTextForPlan(threePlanPlans[0])
        else -> null
    }

    /**
     * Grid cards are never scaled, so selectedScale is 1.
     */
    private fun renderGridPlans() {
        gridPlanBindings.forEachIndexed { index, planBinding ->
            val plan = gridPlanPlans.getOrNull(index)
            if (plan == null) {
                planBinding.root.isVisible = false
                return@forEachIndexed
            }
            planBinding.root.isVisible = true
            // The first (cheapest) card gets no badge when there are several cards; a lone card
            // gets its plan's badge.
            val badge = if (index == 0 && gridPlanPlans.size > 1) null else badgeTextForPlan(plan)
            renderPlanCard(planBinding.root, plan, badge, 1.0f)
        }
    }

    /**
     * Fills one card from planUiMap and the plan's state: texts, price or shimmer placeholders,
     * background, header badge, chip and shadow. Views are looked up by id inside the container,
     * so the same code serves both three-plan and grid cards.
     */
    private fun renderPlanCard(
        container: ViewGroup,
        plan: String,
        badgeLabel: String?,
        selectedScale: Float
    ) {
        // A plan without a model, meaning one not in supportedPlans, leaves the card as it was.
        val model = planUiMap[plan] ?: return
        val state = resolvePlanState(plan)

        val cardPlan = container.findViewById<View>(R.id.planCard)
        val shadowPlan = container.findViewById<SoftShadowView>(R.id.planShadow)
        val tvTitle = container.findViewById<TextView>(R.id.tvPlanTitle)
        val tvDesc = container.findViewById<TextView>(R.id.tvPlanDesc)
        val tvPrice = container.findViewById<TextView>(R.id.tvPlanPrice)
        val shimmerPrice = container.findViewById<ShimmerLayout>(R.id.shimmerTvPlanPrice)
        val tvOriginal = container.findViewById<TextView>(R.id.tvPlanOriginalPrice)
        val shimmerOriginal = container.findViewById<ShimmerLayout>(R.id.shimmerTvPlanOriginalPrice)
        val badge = container.findViewById<View>(R.id.premiumPlanBadge)
        val tvBadge = container.findViewById<TextView>(R.id.tvPlanBadge)
        val imgSelected = container.findViewById<ImageView>(R.id.imgPlanSelected)

        val cardChip = container.findViewById<View>(R.id.cardPlanChip)
        val imgChipIcon = container.findViewById<ImageView>(R.id.imgPlanChipIcon)
        val tvChip = container.findViewById<TextView>(R.id.tvPlanChip)

        tvTitle.text = model.title
        tvDesc.text = model.desc

        // Only the main price gets the shrunken-decimals formatting.
        showPriceOrShimmer(tvPrice, shimmerPrice, model.priceText, true)
        showOriginalPriceOrShimmer(tvOriginal, shimmerOriginal, model.originalPriceText, plan)

        cardPlan.clipToOutline = true
        cardPlan.setBackgroundResource(
            when (state) {
                PlanUiState.SELECTED -> R.drawable.bg_paywall_plan_selected
                PlanUiState.ACTIVE -> R.drawable.bg_paywall_plan_active
                PlanUiState.DISABLED, PlanUiState.NORMAL -> R.drawable.bg_paywall_plan_normal
            }
        )

        // An owned plan always shows the activated header, which overrides any badge label; with
        // no label and no ownership, the header is made invisible and keeps its space.
        when {
            state == PlanUiState.ACTIVE -> {
                badge.isVisible = true
                badge.setBackgroundColor(Color.parseColor(COLOR_ACTIVE_GREEN))
                tvBadge.text = getString(R.string.activated)
                imgSelected.isVisible = true
            }
            !badgeLabel.isNullOrBlank() -> {
                badge.isVisible = true
                // Gradient header only on the selected card; flat blue for the rest.
                if (state == PlanUiState.SELECTED) {
                    badge.setBackgroundResource(R.drawable.bg_paywall_header_gradient)
                } else {
                    badge.setBackgroundColor(Color.parseColor(COLOR_HEADER_BLUE))
                }
                tvBadge.text = badgeLabel
                imgSelected.isVisible = false
            }
            else -> {
                badge.isInvisible = true
            }
        }

        // Lifetime always has a one-time chip; monthly and yearly show one only when
        // recalculateDerivedPrices produced a discount, and weekly never has one.
        val chipText = when (plan) {
            PLAN_LIFETIME -> getString(R.string.one_time)
            PLAN_MONTHLY, PLAN_YEARLY -> model.discountChipText
            else -> null
        }
        if (!chipText.isNullOrBlank()) {
            cardChip.isVisible = true
            tvChip.text = chipText
            applyFooterStyle(cardChip, imgChipIcon, plan == PLAN_LIFETIME, state)
        } else {
            // Made invisible rather than gone, so the chip's space stays reserved.
            cardChip.isInvisible = true
        }

        // A selected card gets a halo and a coloured glow, each divided by selectedScale; other
        // cards get one halo at full design size.
        val isSelected = state == PlanUiState.SELECTED
        shadowPlan.setShadowLayers(
            if (isSelected) listOf(
                designShadow(COLOR_SHADOW_HALO, SHADOW_SELECTED_HALO_SIGMA, SHADOW_SELECTED_HALO_OFFSET_Y, selectedScale),
                designShadow(COLOR_SHADOW_GLOW, SHADOW_GLOW_SIGMA, SHADOW_GLOW_OFFSET_Y, selectedScale),
            ) else listOf(designShadow(COLOR_SHADOW_HALO, SHADOW_HALO_SIGMA, SHADOW_HALO_OFFSET_Y))
        )
        // Raises the selected card above its neighbours, so the enlarged card and its shadow draw
        // over them.
        container.translationZ = if (isSelected) 1f else 0f
    }

    /**
     * Copies prices from fetched products into planUiMap, then recomputes derived prices and
     * re-renders on the UI thread. With fromBillingCallback true, each product is first passed to
     * PurchaseChecker.handleProductFetched; setupInitialState passes false for the cached list.
     * Unknown product ids and unsupported plans are skipped.
     */
    @SuppressLint("SetTextI18n")
    internal fun bindProductList(products: List<ProductInfo>, fromBillingCallback: Boolean) {
        for (product in products) {
            if (fromBillingCallback) PurchaseChecker.handleProductFetched(product.product, product)
            val planId = planFromProductId(product.product) ?: continue
            val model = planUiMap[planId] ?: continue

            val price = when (planId) {
                // A lifetime product with no one-time formatted price fails requireNotNull, and
                // runCatching turns that into no price.
                PLAN_LIFETIME -> runCatching {
                    PlanPrice(
                        requireNotNull(product.oneTimePurchaseOfferFormattedPrice),
                        product.oneTimePurchaseOfferPriceAmountMicros,
                        product.oneTimePurchaseOfferPriceCurrencyCode
                    )
                }.getOrNull()
                PLAN_WEEKLY, PLAN_MONTHLY, PLAN_YEARLY -> extractSubscriptionPrice(getBasePlanFor(product))
                else -> null
            }

            // A missing or empty price leaves the old values in place, so a later call can't erase
            // prices that are already shown.
            if (price != null && price.formatted.isNotEmpty()) {
                model.priceText = price.formatted
                model.priceMicros = price.micros
                model.currencyCode = price.currencyCode
            }
        }
        // This must run after all prices are set, because derived originals compare plans with
        // each other.
        recalculateDerivedPrices()
        runOnUiThread { updateUiState() }
    }

    /**
     * A blank price shows the shimmer placeholder with the text invisible but still holding its
     * space; a real price stops the shimmer and shows the text.
     */
    private fun showPriceOrShimmer(
        textView: TextView,
        shimmerLayout: ShimmerLayout,
        price: String?,
        isPrimaryPrice: Boolean = false,
    ) {
        if (!price.isNullOrBlank()) {
            shimmerLayout.stopShimmerAnimation()
            shimmerLayout.isVisible = false

            textView.isVisible = true
            if (isPrimaryPrice) setFormattedPrice(textView, price) else textView.text = price
        } else {
            textView.isInvisible = true
            shimmerLayout.isVisible = true
            shimmerLayout.startShimmerAnimation()
        }
    }

    /**
     * Weekly never has an original price. Other plans show a shimmer only while their own price is
     * still missing; once the price is known and no original was derived, nothing more is
     * expected.
     */
    private fun shouldExpectOriginalPrice(plan: String): Boolean {
        if (plan == PLAN_WEEKLY) return false
        return planUiMap[plan]?.priceText.isNullOrBlank()
    }

    private fun applyStrikeThrough(tv: TextView) {
        tv.paintFlags = tv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Clears the text too, so an old struck-through price can't reappear when the view is shown
     * again.
     */
    private fun hideOriginalPriceAndShimmer(shimmer: ShimmerLayout, tv: TextView) {
        shimmer.stopShimmerAnimation()
        shimmer.isVisible = false
        tv.isInvisible = true
        tv.text = ""
    }

    /**
     * Has three outcomes: the derived original price struck through, a shimmer while the plan's
     * price is loading, or nothing.
     */
    private fun showOriginalPriceOrShimmer(
        tv: TextView, shimmer: ShimmerLayout, text: String?, plan: String
    ) {
        if (plan == PLAN_WEEKLY) {
            hideOriginalPriceAndShimmer(shimmer, tv)
            return
        }
        if (!text.isNullOrBlank()) {
            shimmer.stopShimmerAnimation()
            shimmer.isVisible = false
            tv.isVisible = true
            tv.text = text
            applyStrikeThrough(tv)
        } else if (shouldExpectOriginalPrice(plan)) {
            tv.isInvisible = true
            shimmer.isVisible = true
            shimmer.startShimmerAnimation()
        } else {
            hideOriginalPriceAndShimmer(shimmer, tv)
        }
    }

    /**
     * Fills the single card shown when everything is owned. Without a model it falls back to the
     * default title and description, and it hides missing prices instead of showing shimmers.
     */
    private fun renderActivePlan(plan: String) {
        val activePlan = binding.activePlan
        val model = planUiMap[plan]

        activePlan.planCard.clipToOutline = true
        activePlan.tvPlanTitle.text = model?.title ?: displayTitleForPlan(plan)
        activePlan.tvPlanDesc.text = model?.desc ?: defaultDescForPlan(plan)

        val price = model?.priceText
        if (!price.isNullOrBlank()) {
            activePlan.tvPlanPrice.isVisible = true
            setFormattedPrice(activePlan.tvPlanPrice, price)
        } else {
            activePlan.tvPlanPrice.isVisible = false
        }

        val original = model?.originalPriceText
        if (!original.isNullOrBlank()) {
            activePlan.tvPlanOriginalPrice.isVisible = true
            activePlan.tvPlanOriginalPrice.text = original
            applyStrikeThrough(activePlan.tvPlanOriginalPrice)
        } else {
            activePlan.tvPlanOriginalPrice.isVisible = false
        }
    }

    /**
     * Central refresh called after any selection or ownership change: it corrects currentSelected,
     * switches between the plan layouts and the active-plan card, renders the visible one, and
     * updates the header and button texts.
     */
    private fun updateUiState() {
        val everythingOwned = isEverythingOwned()

        val stateOfSelection = resolvePlanState(currentSelected)
        // An ACTIVE selection is kept only when everything is owned; otherwise the selection moves
        // to resolveDefaultSelection, for example from an owned monthly plan to yearly.
        if (currentSelected !in supportedPlans || stateOfSelection == PlanUiState.DISABLED ||
            (stateOfSelection == PlanUiState.ACTIVE && !everythingOwned)
        ) {
            currentSelected = resolveDefaultSelection()
        }

        // Both layouts hide once everything is owned; the one setupDynamicPlanLayout did not
        // choose stays hidden because its list is empty.
        binding.layoutThreePlan.isVisible = !everythingOwned && threePlanPlans.isNotEmpty()
        binding.layoutTwoFourPlan.isVisible = !everythingOwned && gridPlanPlans.isNotEmpty()
        binding.activePlan.root.isVisible = everythingOwned

        if (everythingOwned) {
            highestOwnedPlan()?.let { renderActivePlan(it) }
        } else {
            renderThreePlans()
            renderGridPlans()
        }

        if (headerShowsAllOwned != everythingOwned) {
            headerShowsAllOwned = everythingOwned
            binding.tvPremiumTitle.setResId(
                if (everythingOwned) R.string.youre_pro else R.string.unlock_pro
            )
            binding.tvPremiumSubtitle.setResId(
                if (everythingOwned) R.string.enjoy_unlimited_access_to_all_premium_features
                else R.string.get_unlimited_access_to_all_premium_features
            )
        }

        binding.tvUpgradeNow.text =
            if (everythingOwned) getString(R.string.continue_to_app)
            else getString(R.string.get_now).uppercase(Locale.getDefault())
    }

    // ==================== ANIMATION APPLICATION ====================
    private fun applyPlanTransform(view: View, scale: Float, translationX: Float, animate: Boolean) {
        // The (scale, translationX) pair last applied is kept as a view tag under R.id.planCard.
        // An equal pair returns early, so repeated renders don't restart the animation, and
        // planBaseScale reads the scale back from the tag.
        val signature = scale to translationX
        if (view.getTag(R.id.planCard) == signature) return

        view.setTag(R.id.planCard, signature)
        // Animated calls ease in over 220 ms; the immediate path cancels any running animation
        // first, so that animation can't overwrite the snapped values.
        if (animate) {
            view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .translationX(translationX)
                .setDuration(PLAN_SCALE_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            view.animate().cancel()
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = translationX
        }
    }

    /**
     * Returns the scale from the last applied transform, or 1 if there is none, so blinking
     * shrinks relative to the card's current size.
     */
    private fun planBaseScale(view: View): Float {
        val signature = view.getTag(R.id.planCard) as? Pair<*, *>
        return (signature?.first as? Float) ?: 1f
    }

    /**
     * Offsets use the cards' measured widths and positions. If the row is not laid out yet, or a
     * layout is pending, the work waits for the next layout pass; the listener removes itself so
     * it runs only once.
     */
    private fun applyThreePlanTransforms() {
        val root = binding.layoutThreePlan
        if (!root.isLaidOut || root.isLayoutRequested) {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or_: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    applyThreePlanTransformsNow()
                }
            })
            return
        }
        applyThreePlanTransformsNow()
    }

    /**
     * Scales the SELECTED card to SELECTED_PLAN_SCALE. When that card sits at either edge and all
     * three slots are filled, it moves inward by a quarter of its growth, and the middle card
     * moves the same way so part of the gap is kept. A selected middle card, or no selected card,
     * leaves all offsets at 0.
     */
    private fun applyThreePlanTransformsNow() {
        val backedplan = threePlanBindings.map { it.root }
        val allowedplan = threePlanPlans.indexOfFirst { resolvePlanState(it) == PlanUiState.SELECTED }
        val offsets = FloatArray(backedplan.size)

        if ((allowedplan == 0 || allowedplan == backedplan.size - 1) &&
            threePlanPlans.size == backedplan.size &&
            backedplan[0].width > 0
        ) {
            // Extra width on each side of the selected card once it is scaled up.
            val growth = backedplan[0].width * (SELECTED_PLAN_SCALE - 1f) / 2f
            // Gap between the first two cards, read from their layout edges, which ignore any
            // translation.
            val cardGap = (backedplan[1].left - backedplan[0].right).toFloat()
            val inwardShift = growth * EDGE_SELECTED_INWARD_SHIFT
            // Example: a width of 300 px and a gap of 20 px give growth 300 × 0.115 / 2 = 17.25,
            // an inward shift of 4.31 and a middle offset of 17.25 + 4.31 − 20 × 0.54 = 10.76. So
            // with the first card selected, it moves 4.31 px right and the middle card moves 10.76
            // px right.
            val offset = growth + inwardShift - cardGap * (1f - EDGE_SELECTED_GAP_RATIO)
            val direction = if (allowedplan == 0) 1f else -1f
            offsets[allowedplan] = inwardShift * direction
            offsets[1] = offset * direction
        }

        backedplan.forEachIndexed { index, view ->
            val scale = if (index == allowedplan) SELECTED_PLAN_SCALE else 1f
            // threePlanTransformsApplied is false on the first pass, so the initial layout snaps
            // and later selection changes animate.
            applyPlanTransform(view, scale, offsets[index], threePlanTransformsApplied)
        }
        threePlanTransformsApplied = true
    }

    /**
     * Pulses a card to draw attention to it: after stopping any earlier blink, a runnable on the
     * main looper alternates shrink and restore every 150 ms. Indices 0, 2 and 4 shrink to 95% of
     * the base scale, and 1, 3, 5 and 6 restore it, so seven steps give three pulses in about a
     * second, after which the blink state clears itself.
     */
    private fun blinkHigherPlan(view: View) {
        stopBlink()
        blinkingView = view
        // The handler is created once and reused, so stopBlink and onDestroy remove callbacks from
        // the same queue.
        val handler = blinkHandler ?: Handler(Looper.getMainLooper()).also { blinkHandler = it }
        var index = 0
        val twin = object : Runnable {
            override fun run() {
                val isShrink = index < BLINK_STEPS && (index % 2 == 0)
                // The base scale is read at each step, so a selected three-plan card pulses
                // between 1.115 and about 1.059.
                val baseScale = planBaseScale(view)
                val target = if (isShrink) baseScale * BLINK_SHRINK else baseScale
                view.animate().scaleX(target).scaleY(target).setDuration(BLINK_DURATION).start()
                if (index++ < BLINK_STEPS) handler.postDelayed(this, BLINK_DURATION)
                else {
                    blinkRunnable = null
                    blinkingView = null
                }
            }
        }
        blinkRunnable = twin
        handler.post(twin)
    }

    /**
     * Finds the card showing the plan in whichever layout holds it; a plan in neither list is not
     * blinked.
     */
    private fun blinkPlan(plan: String) {
        val idx3 = threePlanPlans.indexOf(plan)
        if (idx3 != -1) {
            val view = threePlanBindings[idx3].root
            blinkHigherPlan(view)
            return
        }
        val idx4 = gridPlanPlans.indexOf(plan)
        if (idx4 != -1) {
            val view = gridPlanBindings[idx4].root
            blinkHigherPlan(view)
        }
    }

    /**
     * Cancels pending steps and animates the card back to its base scale, so an interrupted pulse
     * never leaves it shrunk.
     */
    private fun stopBlink() {
        blinkRunnable?.let { blinkHandler?.removeCallbacks(it) }
        blinkRunnable = null
        blinkingView?.let { view ->
            val scale = planBaseScale(view)
            view.animate().scaleX(scale).scaleY(scale).setDuration(BLINK_DURATION).start()
        }
        blinkingView = null
    }

    // ==================== PLAN METADATA BUILDER ====================

    private fun displayTitleForPlan(plan: String): String = when (plan) {
        PLAN_WEEKLY -> getString(R.string.weekly)
        PLAN_MONTHLY -> getString(R.string.monthly)
        PLAN_YEARLY -> getString(R.string.yearly)
        PLAN_LIFETIME -> getString(R.string._lifetime)
        else -> plan.replaceFirstChar { it.uppercase() }
    }

    /**
     * Description shown before any product text is known; an unknown plan gets an empty
     * description.
     */
    private fun defaultDescForPlan(plan: String): String = when (plan) {
        PLAN_WEEKLY -> getString(R.string.billed_weekly)
        PLAN_MONTHLY -> getString(R.string.billed_monthly)
        PLAN_YEARLY -> getString(R.string.billed_yearly)
        PLAN_LIFETIME -> getString(R.string.one_time_payment)
        else -> ""
    }

    /**
     * Rebuilds planUiMap with one default entry per supported plan and no prices, so it must run
     * after resolveSupportedPlans and before any product list is bound.
     */
    private fun buildDefaultPlanUi() {
        planUiMap.clear()
        supportedPlans.forEach { plan ->
            planUiMap[plan] = PlanUiData(
                planId = plan,
                productId = productIdForPlan(plan).orEmpty(),
                title = displayTitleForPlan(plan),
                desc = defaultDescForPlan(plan)
            )
        }
    }

    // ==================== PRODUCT DATA HELPERS ====================

    /** Picks the dearest paid pricing phase of the offer. */
    private fun extractSubscriptionPrice(offer: SubscriptionOfferDetails?): PlanPrice? {
        // Every read is wrapped, so a phase that fails to give its price, or a failure over the
        // whole list, yields no price instead of an exception. Phases with no formatted text or
        // zero micros are dropped. Example: phases of 0 and 4,990,000 micros give the 4.99 phase.
        if (offer == null) return null
        return runCatching {
            offer.pricingPhases.mapNotNull { phase ->
                val micros = runCatching { phase.priceAmountMicros }.getOrNull() ?: return@mapNotNull null
                val formatted = runCatching { phase.formattedPrice }.getOrNull()
                if (formatted != null && micros > 0) PlanPrice(formatted, micros, runCatching { phase.priceCurrencyCode }.getOrNull()) else null
            }.maxByOrNull { it.micros }
        }.getOrNull()
    }

    /**
     * Converts micros to whole units, for example 4,990,000 to 4.99. Returns null when the amount
     * is missing or zero, or when the currency code is missing or blank.
     */
    private fun PlanUiData.price(): Money? {
        val amount = priceMicros?.takeIf { it > 0L } ?: return null
        val code = currencyCode?.takeIf { it.isNotBlank() } ?: return null
        return Money(amount / 1_000_000.0, code)
    }

    /**
     * Projects a plan's price onto a longer period, for example weekly 2.00 × 4.33 = 8.66 per
     * month; returns null when the plan or its price is missing.
     */
    private fun scaledPrice(from: PlanUiData?, multiplier: Double): Money? =
        from?.price()?.let { it.copy(amount = it.amount * multiplier) }

    /**
     * Returns the higher of two amounts in one currency. A null side yields the other, and with
     * differing currencies the first is kept unchanged.
     */
    private fun dearest(first: Money?, second: Money?): Money? = when {
        first == null -> second
        second == null -> first
        first.currencyCode != second.currencyCode -> first
        second.amount > first.amount -> second
        else -> first
    }

    companion object {
        private const val PLAN_WEEKLY = "weekly"
        private const val PLAN_MONTHLY = "monthly"
        private const val PLAN_YEARLY = "yearly"
        private const val PLAN_LIFETIME = "lifetime"

        /**
         * Used when no configured plan name is recognised, and as the last-resort default
         * selection.
         */
        private val FALLBACK_PLANS = listOf(PLAN_MONTHLY, PLAN_YEARLY, PLAN_LIFETIME)

        /**
         * Colours are parseColor strings; the eight-digit ones carry alpha in their first two
         * digits.
         */
        private const val COLOR_HEADER_BLUE = "#21A0E7"
        private const val COLOR_FOOTER_BLUE_BG = "#1A05AAEF"
        private const val COLOR_FOOTER_GREEN_BG = "#1A34C759"
        private const val COLOR_ACTIVE_GREEN = "#34C759"
        private const val COLOR_FOOTER_ICON_BLUE = "#05AAEF"

        // Shadow blur sigma / y-offset in design pixels.
        private const val SHADOW_HALO_SIGMA = 125.00f
        private const val SHADOW_HALO_OFFSET_Y = 1.65f
        private const val SHADOW_SELECTED_HALO_SIGMA = 116.48f
        private const val SHADOW_SELECTED_HALO_OFFSET_Y = 1.54f

        private const val SHADOW_GLOW_SIGMA = 46.15f
        private const val SHADOW_GLOW_OFFSET_Y = 26.89f
        private const val COLOR_SHADOW_HALO = "#1A000000"
        private const val COLOR_SHADOW_GLOW = "#40AE67F8"

        // Design pixels per sdp unit.
        private const val DESIGN_PX_PER_SDP = 3.6f

        /**
         * Scale of the selected three-plan card, also used to shrink its shadow back to design
         * size.
         */
        private const val SELECTED_PLAN_SCALE = 1.115f

        /**
         * Blink step length and count; pulses start on the even indices below BLINK_STEPS, as
         * traced in blinkHigherPlan.
         */
        private const val BLINK_DURATION = 150L
        private const val BLINK_STEPS = 6
        private const val BLINK_SHRINK = 0.95f

        private const val PLAN_SCALE_DURATION = 220L

        /**
         * The gap ratio is the share of the card gap kept between the shifted middle card and an
         * edge card, and the inward shift is the share of a selected edge card's growth that it
         * moves inward.
         */
        private const val EDGE_SELECTED_GAP_RATIO = 0.46f
        private const val EDGE_SELECTED_INWARD_SHIFT = 0.25f

        private val PLAN_ORDER = listOf(PLAN_WEEKLY, PLAN_MONTHLY, PLAN_YEARLY, PLAN_LIFETIME)

        /**
         * Period multipliers for derived original prices: about 4.33 weeks per month, and 12
         * months or 52 weeks per year.
         */
        private const val WEEKLY_TO_MONTHLY_MULTIPLIER = 4.33
        private const val MONTHLY_TO_YEARLY_MULTIPLIER = 12.0
        private const val WEEKS_PER_YEAR = 52.0
        /**
         * The lifetime card's struck price is this many years of the dearest yearly reference
         * price.
         */
        private const val LIFETIME_STRUCK_YEARS = 2.0

        /**
         * Matches a dot or comma with one or two digits that no further digit, dot or comma
         * follows; see setFormattedPrice.
         */
        private val PRICE_DECIMALS = Regex("[.,]\\d{1,2}(?![\\d.,])")
    }

    /**
     * Setup order matters: supported plans must be known before the layout and default models are
     * built, models must exist before cached prices are bound, and the billing connector must
     * exist before a deep link can launch a purchase.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumBinding.inflate(layoutInflater)
        CommonUtils.setSystemBarsVisibility(window, false, CommonUtils.SystemBarType.BOTH)
        enableEdgeToEdge()
        setContentView(binding.root)
        MyUtils.changeStatusAndNavigation(this)

        // Pads the root by the window insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
            val bars = insets.getInsets(519)
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returning the insets unconsumed lets child views receive them as well.
            insets
        }
        resolveSupportedPlans()
        setupDynamicPlanLayout()
        buildDefaultPlanUi()
        setupInitialState()
        initializeBillingClient()
        initListeners()
        initPremiumFeatures()

        handleDeepLink(intent)

        // Logs the paywall opening once per creation; onNewIntent does not repeat it.
        KeyboardApplication.addEventsWithParams(
            this,
            "subscription_open",
            mapOf("source" to "premium", "screen_name" to "premium"))
    }

    /**
     * Reads plan names from the remote app model, or from DefaultValues when the model is missing,
     * then trims and lowercases them and keeps only the four known names in planOrder order.
     * Example: " Yearly", "WEEKLY" and "gold" give weekly and yearly; a list with no known name
     * falls back to FALLBACK_PLANS.
     */
    private fun resolveSupportedPlans() {
        val keyModel: DWL_AppDetailModel? = KeyboardApplication.keyboardAppInstance?.keyModelApp
        val list = (keyModel?.supportedpremiumplans ?: DefaultValues.supportedPremiumPlans)
            .map { it.trim().toString().lowercase() }
            .filter { it in planOrder }
            .toList()
        supportedPlans = planOrder.filter { it in list }
            .ifEmpty { FALLBACK_PLANS }
    }

    /**
     * Picks the initial selection before binding, so the first render already highlights a card;
     * cached products from SplashActivity fill prices immediately, without waiting for billing.
     */
    private fun setupInitialState() {
        currentSelected = resolveDefaultSelection()

        if (SplashActivity.fetchedProductInfoList.isNotEmpty()) {
            bindProductList(SplashActivity.fetchedProductInfoList, false)
        }
        updateUiState()
    }

    // ==================== BILLING CLIENT ====================

    private fun initializeBillingClient() {

        // Registers the lifetime product as non-consumable plus the three subscription ids, which
        // must match productIdForPlan and planFromProductId, then connects and attaches the event
        // listener.
        billingConnector = BillingConnector(
            this,
            "YOUR_PLAY_LICENSE_KEY",
            null
        )
            .setNonConsumableIds(listOf("lifetime_premium"))

            .setSubscriptionIds(listOf("weekly_premium", "monthly_premium", "yearly_premium"))
            .autoAcknowledge()
            .autoConsume()
            .connect()
        billingConnector?.setBillingEventListener(BillingEventListener(this))
        // Unless lifetime is already owned, saves purchase info for each cached product through
        // PurchaseChecker; any exception is swallowed, so a failing lookup can't stop the screen
        // from opening.
        runCatching {
            if (!PreferenceAdvance.isFullPremium(this@PremiumActivity)) {
                for (skuDetails in SplashActivity.fetchedProductInfoList) {
                    val purchaseInfo = billingConnector?.getPurchasedInfo(
                        skuDetails
                    )
                    PurchaseChecker.saveSuccessPurchasesToPreference(
                        this@PremiumActivity,
                        purchaseInfo
                    )
                }
            }
        }
    }

    // ==================== ACTIONS AND HELPERS ====================
    private fun initPremiumFeatures() {
        // Pairs each feature row with its text and icon resource.
        val itemsToSet = listOf(
            binding.premiumItem1 to (R.string.ad_free_experience to R.drawable.ic_annoucement_with_bg),
            binding.premiumItem2 to (R.string.unlimited_ai_power to R.drawable.ic_starts_with_bg),
            binding.premiumItem3 to (R.string.exclusive_sticker_packs to R.drawable.ic_sticker_with_bg),
            binding.premiumItem4 to (R.string.all_themes_unlocked to R.drawable.ic_themes_with_bg),
            binding.premiumItem5 to (R.string.vip_support to R.drawable.ic_support_with_bg),
            binding.premiumItem6 to (R.string.premium_key_sounds to R.drawable.ic_sound_with_bg)
        )

        itemsToSet.forEach { (viewBinding, data) ->
            viewBinding.tvPremiumFeature.setResId(data.first)
            viewBinding.imgPremiumFeature.setImageResource(data.second)
        }
    }

    /**
     * Plan card listeners read threePlanPlans or gridPlanPlans by slot index at click time, so
     * they follow whatever setupDynamicPlanLayout stored; an empty slot does nothing.
     */
    private fun initListeners() {
        binding.imgClose.setOnClickListener {
            KeyboardApplication.addEventsWithParams(this, "subscription_btn_click",
                    mapOf("value" to "close_paywall", "screen_name" to "premium"))
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnUpgradeNowContainer.setOnClickListener { handlePurchase() }
        binding.tvRestore.paintFlags = binding.tvRestore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvRestore.setOnClickListener { handlePurchaseRestore() }
        binding.btnPrivacyPolicy.setOnClickListener { openPrivacyPolicy() }
        binding.tvPrivacyPolicy.setOnClickListener { openPrivacyPolicy() }
        binding.btnHelp.setOnClickListener { openHelp() }
        binding.tvHelp.setOnClickListener { openHelp() }
        binding.tvFaqs.setOnClickListener {
            KeyboardApplication.addEventsWithParams(this, "subscription_option_tap",
                    mapOf("item_name" to "faqs", "screen_name" to "premium"))
            startActivity(Intent(this, FAQsActivity::class.java))
        }
        gridPlanBindings.forEachIndexed { index, planBinding ->
            planBinding.premiumPlanContainer.setOnClickListener {
                gridPlanPlans.getOrNull(index)?.let { onPlanClicked(it) }
            }
        }
        threePlanBindings.forEachIndexed { index, planBinding ->
            planBinding.premiumPlanContainer.setOnClickListener {
                threePlanPlans.getOrNull(index)?.let { onPlanClicked(it) }
            }
        }

        listOf(
            binding.btnUpgradeNowContainer,
            binding.tvRestore,
            binding.imgClose,
            binding.btnPrivacyPolicy,
            binding.btnHelp
        ).forEach { KeyboardThemeUtils.applyPressEffect(it) }
    }

    /**
     * Tapping an owned or lower card moves the selection to the first purchasable plan and pulses
     * it, or shows the already-activated toast when nothing is left. Tapping any other card
     * selects it and, when online, starts its purchase right away.
     */
    private fun onPlanClicked(plan: String) {
        if (plan !in supportedPlans) return
        when (resolvePlanState(plan)) {
            PlanUiState.DISABLED, PlanUiState.ACTIVE -> {
                val purchasablePlan = firstPurchasablePlan()
                if (purchasablePlan != null) {
                    currentSelected = purchasablePlan
                    updateUiState()
                    blinkPlan(purchasablePlan)
                } else {
                    toast(getString(R.string.already_activated))
                }
            }
            PlanUiState.NORMAL, PlanUiState.SELECTED -> {
                currentSelected = plan
                updateUiState()

                KeyboardApplication.addEventsWithParams(this, "subscription_plan_select",
                        mapOf("plan_name" to plan))

                if (MyUtils.checkConnectionNet(this))
                    premiumButtonPressEvent(true)
                else
                    DialogUtils.showConnectionDialog(this)
            }
        }
    }

    /**
     * Opens the policy link in one fixed browser package first, and retries with any handler if
     * that package is absent; any other failure, such as no handler at all, shows the
     * unable-to-open toast.
     */
    fun openPrivacyPolicy() {
        KeyboardApplication.addEventsWithParams(this, "subscription_option_tap",
                mapOf("item_name" to "privacy_policy", "screen_name" to "premium"))
        runCatching {
            val privacyPolicyURL = KeyboardApplication.privacyPolicy
            if (privacyPolicyURL.isNullOrEmpty()) {
                toast(getString(R.string.unable_to_open))
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setPackage("com.android.chrome")
                }
                try {
                    startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    intent.setPackage(null)
                    startActivity(intent)
                }
            }
        }.onFailure { toast(getString(R.string.unable_to_open)) }
    }

    private fun openHelp() {
        KeyboardApplication.addEventsWithParams(this, "subscription_option_tap",
                mapOf("item_name" to "help", "screen_name" to "premium"))
        startActivity(Intent(this, HelpActivity::class.java))
    }

    /**
     * True only when something is owned and no higher supported plan is purchasable. Example:
     * owning yearly with lifetime supported gives false, so the plan cards stay on screen.
     */
    private fun isEverythingOwned(): Boolean =
        highestOwnedPlan() != null && firstPurchasablePlan() == null

    /**
     * Decides what the main button does for currentSelected. showFailedPopup controls whether the
     * not-supported dialog appears, and a disabled selection is silently redirected to the first
     * purchasable plan.
     */
    private fun premiumButtonPressEvent(showFailedPopup: Boolean = false) {
        when {
            currentSelected !in supportedPlans -> {
                if (showFailedPopup) DialogUtils.showNotSupportDialog(this, true)
            }
            resolvePlanState(currentSelected) == PlanUiState.DISABLED -> {
                val purchasablePlan = firstPurchasablePlan()
                if (purchasablePlan != null) {
                    currentSelected = purchasablePlan
                    updateUiState()
                    blinkPlan(purchasablePlan)
                }
            }
            SplashActivity.fetchedProductInfoList.isEmpty() -> {
                if (showFailedPopup) DialogUtils.showNotSupportDialog(this, true)
            }
            else -> {
                val productId = productIdForPlan(currentSelected)
                when {
                    productId.isNullOrEmpty() || !productExists(productId) -> {
                        if (showFailedPopup) DialogUtils.showNotSupportDialog(this, true)
                    }
                    // An owned lifetime plan leaves the screen; any other owned plan buys the next
                    // higher plan instead.
                    isPlanOwned(currentSelected) && currentSelected == PLAN_LIFETIME -> onBackPressCustom()
                    isPlanOwned(currentSelected) -> launchUpperAvailablePlanPurchase()
                    else -> launchBasePlanPurchase(currentSelected)
                }
            }
        }
    }

    /**
     * Returns the lowest supported plan ranked above fromPlan that is neither owned nor disabled.
     */
    private fun nextUpgradeablePlan(fromPlan: String): String? {
        val currentRank = planRank(fromPlan)
        return planOrder.filter { it in supportedPlans }
            .filter { planRank(it) > currentRank }
            .firstOrNull {
                !(isPlanOwned(it) || resolvePlanState(it) == PlanUiState.DISABLED)
            }
    }

    private fun launchUpperAvailablePlanPurchase() {
        nextUpgradeablePlan(currentSelected)?.let { launchBasePlanPurchase(it) }
    }

    /**
     * Allows one purchase launch per 1500 ms, and a blocked call does not move the window.
     * Example: a launch at 10,000 ms blocks one at 11,000 ms and allows one at 11,600 ms.
     */
    private fun throttled(): Boolean {
        if (SystemClock.elapsedRealtime() - currMillis < 1500) return true
        currMillis = SystemClock.elapsedRealtime() ; return false
    }

    /**
     * Checks for a product id, and for subscriptions also a base-plan index, before the throttle,
     * so a refused launch doesn't use up the window. Names other than the four plans do nothing.
     */
    private fun launchBasePlanPurchase(plan: String) {
        when (plan) {
            PLAN_LIFETIME -> {
                val productId = productIdForPlan(plan)
                if (productId == null) {
                    DialogUtils.showNotSupportDialog(this, true)
                    return
                }
                if (throttled()) return
                billingConnector?.purchase(this, productId)
            }
            PLAN_WEEKLY, PLAN_MONTHLY, PLAN_YEARLY -> {
                val productId = productIdForPlan(plan)
                if (productId == null) {
                    DialogUtils.showNotSupportDialog(this, true)
                    return
                }
                // basePlanIndex comes from getBasePlanFor during binding and stays 0 when no offer
                // list was read; it is -1 only when the plan has no model.
                val basePlanIndex = planUiMap[plan]?.basePlanIndex ?: -1
                if (basePlanIndex < 0) {
                    DialogUtils.showNotSupportDialog(this, true)
                    return
                }
                if (throttled()) return
                billingConnector?.subscribe(this, productId, basePlanIndex)
            }
        }
    }

    /**
     * Ownership comes only from stored preference flags, so it shows whatever was last saved
     * there.
     */
    private fun isPlanOwned(plan: String): Boolean = when (plan) {
        PLAN_WEEKLY -> PreferenceAdvance.isWeeklyPremium(this)
        PLAN_MONTHLY -> PreferenceAdvance.isMonthlyPremium(this)
        PLAN_YEARLY -> PreferenceAdvance.isYearlyPremium(this)
        PLAN_LIFETIME -> PreferenceAdvance.isFullPremium(this)
        else -> false
    }

    /**
     * Inverse of productIdForPlan; unknown ids map to null and are skipped by bindProductList.
     */
    private fun planFromProductId(productId: String): String? = when (productId) {
        "weekly_premium" -> PLAN_WEEKLY
        "monthly_premium" -> PLAN_MONTHLY
        "yearly_premium" -> PLAN_YEARLY
        "lifetime_premium" -> PLAN_LIFETIME
        else -> null
    }

    internal fun productIdForPlan(plan: String): String? = when (plan) {
        PLAN_WEEKLY -> "weekly_premium"
        PLAN_MONTHLY -> "monthly_premium"
        PLAN_YEARLY -> "yearly_premium"
        PLAN_LIFETIME -> "lifetime_premium"
        else -> null
    }

    // Prefers the base plan (an offer without an offer id), else the last offer.
    private fun getBasePlanFor(productInfo: ProductInfo): SubscriptionOfferDetails? {
        // Records the chosen offer's index in planUiMap as a side effect, which
        // launchBasePlanPurchase later passes to subscribe; a failure reading the offers counts as
        // having none.
        val mutliplebaseplans = runCatching { productInfo.subscriptionOfferDetails }.getOrNull().orEmpty()
        if (mutliplebaseplans.isEmpty()) return null
        val selectedOffer = mutliplebaseplans.withIndex()
            .firstOrNull { runCatching { it.value.offerId }.getOrNull() == null }
            ?: mutliplebaseplans.withIndex().lastOrNull() ?: return null
        planFromProductId(productInfo.product)?.let {
            planUiMap[it]?.basePlanIndex = selectedOffer.index
        }
        return selectedOffer.value
    }

    /**
     * Derives struck-through original prices: monthly from weekly × 4.33, yearly from the dearer
     * of weekly × 52 and monthly × 12, and lifetime from twice the dearer of that yearly reference
     * and the yearly price. Example: weekly 2, monthly 6, yearly 30 and lifetime 50 give originals
     * of 8.66, 104 and 208, with savings of 30%, 71% and 75%.
     */
    private fun recalculateDerivedPrices() {
        val weekly = planUiMap[PLAN_WEEKLY]
        val monthly = planUiMap[PLAN_MONTHLY]
        val yearly = planUiMap[PLAN_YEARLY]

        // Weekly is the shortest period, so it never gets an original price.
        weekly?.let { setOriginalPrice(it, null) }
        monthly?.let { setOriginalPrice(it, scaledPrice(weekly, WEEKLY_TO_MONTHLY_MULTIPLIER)) }

        val yearlyOriginal = dearest(
            scaledPrice(weekly, WEEKS_PER_YEAR),
            scaledPrice(monthly, MONTHLY_TO_YEARLY_MULTIPLIER)
        )
        yearly?.let { setOriginalPrice(it, yearlyOriginal) }

        planUiMap[PLAN_LIFETIME]?.let { card ->
            val best = dearest(yearlyOriginal, yearly?.price())
            setOriginalPrice(card, best?.copy(amount = best.amount * LIFETIME_STRUCK_YEARS))
        }
    }

    /**
     * Sets the struck price and chip only when both prices exist in the same currency, the
     * original can be formatted, and the original is strictly higher; otherwise both are cleared.
     * The percentage is truncated, so a saving below 1% shows no chip.
     */
    private fun setOriginalPrice(model: PlanUiData, original: Money?) {
        val price = model.price()
        val formatted = original?.let(::formatMoney)
        if (price == null || original == null || formatted == null ||
            original.currencyCode != price.currencyCode ||
            original.amount <= price.amount
        ) {
            model.originalPriceText = null
            model.discountChipText = null
            return
        }

        model.originalPriceText = formatted
        val discount = ((original.amount - price.amount) / original.amount * 100).toInt()
        model.discountChipText = if (discount > 0) "${getString(R.string.save)} $discount%" else null
    }

    /**
     * Formats in the default locale's style but with the product's currency; an unknown currency
     * code gives null.
     */
    private fun formatMoney(money: Money): String? = runCatching {
        NumberFormat.getCurrencyInstance(Locale.getDefault())
            .apply { currency = Currency.getInstance(money.currencyCode) }
            .format(money.amount)
    }.getOrNull()

    /**
     * Once everything is owned, the main button leaves the screen. Otherwise it logs the click and
     * starts the purchase for currentSelected, but only when online and when the button is
     * enabled.
     */
    fun handlePurchase() {
        if (isEverythingOwned()) {
            KeyboardApplication.addEventsWithParams(this, "subscription_btn_click",
                    mapOf("value" to "continue_to_app", "screen_name" to "premium"))
            onBackPressCustom()
        } else {
            KeyboardApplication.addEventsWithParams(this, "subscription_btn_click",
                    mapOf("value" to "get_premium", "plan_name" to currentSelected, "screen_name" to "premium"))

            if (MyUtils.checkConnectionNet(this).not())
                DialogUtils.showConnectionDialog(this)
            else if (binding.btnUpgradeNowContainer.isEnabled)
                premiumButtonPressEvent(true)
        }
    }

    /**
     * If any premium flag is already stored, refreshes and shows the success dialog directly;
     * otherwise, when online, shows the restore hint, which refreshes the screen through its
     * callback.
     */
    fun handlePurchaseRestore() {
        KeyboardApplication.addEventsWithParams(this, "subscription_restore",
                mapOf("screen_name" to "premium"))

        if (PreferenceAdvance.isHaveAnyPremium(this)) {
            refreshSelectionAndUi()
            PurchaseDialogs.showPurchaseSuccessDialog(this@PremiumActivity, true, true)
        } else if (MyUtils.checkConnectionNet(this)) {
            PurchaseRestoreDialogs.showRestoreDialogHint(this, true) { refreshSelectionAndUi() }
        } else {
            DialogUtils.showConnectionDialog(this)
        }
    }

    /**
     * Moves the selection only when the current one is owned or unsupported, preferring the first
     * purchasable plan and else the highest owned one, then re-renders.
     */
    internal fun refreshSelectionAndUi() {
        val target = firstPurchasablePlan() ?: highestOwnedPlan()
        if (target != null && (isPlanOwned(currentSelected) || currentSelected !in supportedPlans)) {
            currentSelected = target
        }
        updateUiState()
    }

    /** Fires the purchase flow for a deep link once products are available. */
    internal fun triggerDeepLinkPurchase() {
        // Each guard returns silently: the product must be in the cached list, the plan must be
        // neither active nor disabled, the device must be online, and the plan must be unowned.
        val productId = productIdForPlan(currentSelected)
        if (productId.isNullOrEmpty() || !productExists(productId)) return
        val state = resolvePlanState(currentSelected)
        if (state == PlanUiState.ACTIVE || state == PlanUiState.DISABLED) return
        if (!MyUtils.checkConnectionNet(this)) return
        if (isPlanOwned(currentSelected)) return
        launchBasePlanPurchase(currentSelected)
    }

    /**
     * A new deep link on the running screen is handled the same way as the first one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * The forRestore extra runs the restore flow after 500 ms. Otherwise, a plan query parameter
     * naming a supported, purchasable plan is selected, and 300 ms later its purchase starts if
     * the connector and products exist, or else shouldTriggerFlow is set. Example: a URI ending in
     * ?plan=2 selects yearly.
     */
    private fun handleDeepLink(intent: Intent) {
        if (intent.getBooleanExtra("forRestore", false)) {
            Handler(Looper.getMainLooper()).postDelayed({ handlePurchaseRestore() }, 500)
            return
        }

        val uri = intent.data ?: return
        val parsed = resolvePlanFromParam(uri.getQueryParameter("plan")) ?: return

        if (parsed !in supportedPlans) return

        when (resolvePlanState(parsed)) {
            PlanUiState.DISABLED, PlanUiState.ACTIVE -> return
            PlanUiState.NORMAL, PlanUiState.SELECTED -> {}
        }

        currentSelected = parsed
        updateUiState()

        Handler(Looper.getMainLooper()).postDelayed({
            if (isFinishing || isDestroyed) return@postDelayed
            if (billingConnector != null && SplashActivity.fetchedProductInfoList.isNotEmpty()) {
                triggerDeepLinkPurchase()
            } else {
                shouldTriggerFlow = true
            }
        }, 300)
    }

    // Accepts a plan name or its index in the plan order.
    private fun resolvePlanFromParam(param: String?): String? =
        when (param?.trim()?.lowercase(Locale.ROOT)) {
            "0", PLAN_WEEKLY -> PLAN_WEEKLY
            "1", PLAN_MONTHLY -> PLAN_MONTHLY
            "2", PLAN_YEARLY -> PLAN_YEARLY
            "3", PLAN_LIFETIME -> PLAN_LIFETIME
            else -> null
        }

    /**
     * A pending premium deal takes precedence and replaces this screen. Otherwise a normal back is
     * used only when other screens are below this one and no plan was bought this session; in
     * every other case MainActivity restarts in a cleared task.
     */
    override fun onBackPressCustom() {
        if (PreferenceAdvance.shouldShowPremiumDeal(this)) {
            startActivity(Intent(this, PremiumDiscountActivity::class.java))
            finish()
            return
        }
        if (!isTaskRoot && !isPurchaseNewPlanInThisSession) {
            super.onBackPressCustom()
        } else {
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
            finish()
        }
    }

    private fun toast(msg: String) { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }

    /**
     * Checks only the product list cached by SplashActivity, not the billing connector.
     */
    internal fun productExists(id: String): Boolean = SplashActivity.fetchedProductInfoList.any { it.product == id }

    /**
     * Returns null when the description is blank or reading it throws.
     */
    private fun safeDescription(skuDetails: ProductInfo): String? {
        return runCatching {
            skuDetails.description.takeIf { it.isNotBlank() }
        }.getOrNull()
    }

    /**
     * Shows a confirm dialog for cancelling subscription subsType, replacing any dialog already
     * open. The positive button and the close icon only dismiss it; the negative button logs the
     * plan name and calls unsubscribe on the connector.
     */
    private fun showUnsubscribeDialog(subsType: String) {
        runCatching {
            if (popupUnsubscribeNow?.isShowing == true) popupUnsubscribeNow?.dismiss()
        }
        if (isFinishing || isDestroyed) return

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_premium_unsubscribe)
        dialog.setCancelable(true)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes?.apply { gravity = Gravity.CENTER }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.82f)
        }

        val iconClose = dialog.findViewById<ImageView>(R.id.iconCloseDialog)
        val btnPositive = dialog.findViewById<CustomCardView>(R.id.btnDialogPositive)
        val btnNegative = dialog.findViewById<CustomCardView>(R.id.btnDialogNegative)

        iconClose?.setOnClickListener { dialog.dismiss() }
        btnPositive?.setOnClickListener { dialog.dismiss() }
        btnNegative?.setOnClickListener {
            dialog.dismiss()
            // Only subscription ids are named here; anything else, including the lifetime id, is
            // logged as unknown.
            val planName = when (subsType) {
                "monthly_premium" -> PLAN_MONTHLY
                "weekly_premium" -> PLAN_WEEKLY
                "yearly_premium" -> PLAN_YEARLY
                else -> "unknown"
            }
            KeyboardApplication.addEventsWithParams(this@PremiumActivity, "subscription_btn_click",
                    mapOf("value" to "unsubscribe", "plan_name" to planName, "screen_name" to "premium"))
            billingConnector?.unsubscribe(this@PremiumActivity, subsType)
        }

        popupUnsubscribeNow = dialog
        runCatching {
            if (!isFinishing && !isDestroyed) popupUnsubscribeNow?.show()
        }
    }

    /**
     * Removes pending blink steps so none run after the activity is gone, then closes the dialog
     * and releases billing, ignoring failures in either.
     */
    override fun onDestroy() {
        blinkRunnable?.let { blinkHandler?.removeCallbacks(it) }
        blinkRunnable = null
        blinkingView = null
        blinkHandler = null
        runCatching { popupUnsubscribeNow?.dismiss() }
        runCatching { billingConnector?.release() }
        super.onDestroy()
    }

}
