/*
 * Receives a BillingConnector's results: fetched product details, owned and new purchases,
 * finished acknowledgements and consumptions, and errors. The connector posts each call to the
 * main thread.
 */
package com.privetia.keyboardforphone13promax.inapppurchaselibrary.listeners

import com.privetia.keyboardforphone13promax.inapppurchaselibrary.BillingConnector
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ProductType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.BillingResponse
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.PurchaseInfo

/** Billing events of a BillingConnector, delivered on the main thread. */
interface BillingEventListener {
    fun onProductsFetched(productDetails: List<ProductInfo>)
    /**
     * Called once per product type queried, even with an empty list.
     */
    fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>)
    fun onProductsPurchased(purchases: List<PurchaseInfo>)
    fun onPurchaseAcknowledged(purchase: PurchaseInfo)
    fun onPurchaseConsumed(purchase: PurchaseInfo)
    /**
     * The reporting connector is passed along with the error.
     */
    fun onBillingError(billingConnector: BillingConnector, response: BillingResponse)
}
