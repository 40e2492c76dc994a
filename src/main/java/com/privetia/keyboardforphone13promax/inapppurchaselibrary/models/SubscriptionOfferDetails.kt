/*
 * Copies one subscription offer of Play's ProductDetails, with each of its pricing phases, into
 * plain properties.
 */
package com.privetia.keyboardforphone13promax.inapppurchaselibrary.models

import com.android.billingclient.api.ProductDetails

/** One base plan or offer of a subscription, with its pricing phases. */
class SubscriptionOfferDetails(details: ProductDetails.SubscriptionOfferDetails) {
    val basePlanId: String = details.basePlanId
    /** Null for the base plan itself. */
    val offerId: String? = details.offerId
    /**
     * BillingConnector.subscribe passes this token to the purchase flow to pick the offer.
     */
    val offerToken: String = details.offerToken
    /**
     * The phases keep Play's order.
     */
    val pricingPhases: List<PricingPhases> = details.pricingPhases.pricingPhaseList.map { PricingPhases(it) }

    class PricingPhases(phase: ProductDetails.PricingPhase) {
        val formattedPrice: String = phase.formattedPrice
        val priceAmountMicros: Long = phase.priceAmountMicros
        val priceCurrencyCode: String = phase.priceCurrencyCode
        /**
         * An ISO 8601 duration, such as P1M for one month.
         */
        val billingPeriod: String = phase.billingPeriod
        val billingCycleCount: Int = phase.billingCycleCount
        val recurrenceMode: Int = phase.recurrenceMode
    }
}
