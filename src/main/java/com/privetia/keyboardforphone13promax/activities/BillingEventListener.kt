package com.privetia.keyboardforphone13promax.activities

import com.privetia.keyboardforphone13promax.inapppurchaselibrary.BillingConnector
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ProductType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.BillingResponse
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.PurchaseInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.purchasedialogs.PurchaseDialogs
import com.privetia.keyboardforphone13promax.utlis.PurchaseChecker

/**
 * Billing events for PremiumActivity: fetched products fill the plan prices (and fire a deep-link
 * purchase that waited for them), owned and new purchases are saved and the plans redrawn.
 */
class BillingEventListener(private val activity: PremiumActivity) :
    com.privetia.keyboardforphone13promax.inapppurchaselibrary.listeners.BillingEventListener {

    override fun onProductsFetched(productDetails: List<ProductInfo>) {
        activity.bindProductList(productDetails, true)
        if (activity.shouldTriggerFlow) {
            activity.shouldTriggerFlow = false
            activity.runOnUiThread { activity.triggerDeepLinkPurchase() }
        }
    }

    override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) {
        PurchaseChecker.handlePurchasedProductFetched(activity, purchases)
        activity.runOnUiThread { activity.refreshSelectionAndUi() }
    }

    override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
        for (purchase in purchases) {
            PurchaseChecker.putPurchaseFirebaseEvent(purchase, activity)
            PurchaseChecker.saveSuccessPurchasesToPreference(activity, purchase)
        }
        activity.isPurchaseNewPlanInThisSession = true
        activity.runOnUiThread {
            activity.refreshSelectionAndUi()
            PurchaseDialogs.showPurchaseSuccessDialog(activity)
        }
    }

    override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
        PurchaseChecker.handlePurchaseAcknowledge(activity, purchase)
    }

    override fun onPurchaseConsumed(purchase: PurchaseInfo) {}

    override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {
        activity.runOnUiThread { PurchaseChecker.handleBillingError(activity, response) }
    }
}
