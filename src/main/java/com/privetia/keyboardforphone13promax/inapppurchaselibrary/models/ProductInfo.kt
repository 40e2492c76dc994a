/*
 * Copies a Play ProductDetails' fields into plain properties. The details object itself is kept,
 * because BillingConnector hands it to the purchase flow.
 */
package com.privetia.keyboardforphone13promax.inapppurchaselibrary.models

import com.android.billingclient.api.ProductDetails
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ProductType

/** A product fetched from Play, with its one-time price or its subscription offers. */
class ProductInfo(val productType: ProductType, val productDetails: ProductDetails) {
    val product: String = productDetails.productId
    val title: String = productDetails.title
    val description: String = productDetails.description
    val oneTimePurchaseOfferFormattedPrice: String? = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
    /**
     * The price is in millionths of the currency unit, so 1990000 is 1.99. It is 0 when the
     * product has no one-time offer, as with subscriptions.
     */
    val oneTimePurchaseOfferPriceAmountMicros: Long = productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
    val oneTimePurchaseOfferPriceCurrencyCode: String? = productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode
    /**
     * Null for in-app products.
     */
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        productDetails.subscriptionOfferDetails?.map { SubscriptionOfferDetails(it) }
}
