/*
 * Receives billing callbacks and forwards them to RewardsActivity. Fetched products are stored on
 * the activity before a UI-thread price refresh, and billing errors are shown through
 * PurchaseChecker on the UI thread. Each purchase is mapped to a coin amount and passed to
 * handlePurchase, and consumed purchases go to CoinRestoreDialogs. Acknowledgement and
 * owned-purchase callbacks do nothing.
 */
package com.privetia.keyboardforphone13promax.activities

import com.privetia.keyboardforphone13promax.inapppurchaselibrary.BillingConnector
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ProductType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.listeners.BillingEventListener
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.BillingResponse
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.PurchaseInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs.CoinRestoreDialogs
import com.privetia.keyboardforphone13promax.utlis.PurchaseChecker

/**
 * Billing event listener for RewardsActivity; UI work is posted through the activity.
 */
class BillingListener(private val activity: RewardsActivity) : BillingEventListener {

    override fun onProductsFetched(productDetails: List<ProductInfo>) {
        // toList makes a new list, so later changes to the caller's list do not reach the stored
        // products.
        activity.fetchedProducts = productDetails.toList()
        activity.postOnUi { activity.updateProductPrices() }
    }

    override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {
        activity.postOnUi {
            PurchaseChecker.handleBillingError(activity, response)
        }
    }

    override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
        // With no connector, every purchase in this callback is dropped without handling.
        val connector = activity.billingConnector ?: return
        for (purchase in purchases) {
            val coin = activity.getCoinAmountForProductId(purchase.product)
            // Purchases whose product maps to 0 or fewer coins are skipped. Each remaining
            // purchase is posted as its own UI task.
            if (coin > 0) {
                activity.postOnUi { activity.handlePurchase(connector, purchase, coin) }
            }
        }
    }

    override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {}

    override fun onPurchaseConsumed(purchase: PurchaseInfo) {
        // This call runs directly on the callback thread and is not posted.
        CoinRestoreDialogs.onPurchaseConsumedExternally(purchase)
    }

    override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) {}
}
