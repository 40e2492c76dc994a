package com.privetia.keyboardforphone13promax.inapppurchaselibrary.models

import com.android.billingclient.api.Purchase

/** One product of a Play purchase (a purchase of several products gives one each). */
class PurchaseInfo(val product: String, val purchase: Purchase) {
    val purchaseToken: String get() = purchase.purchaseToken
    val purchaseTime: Long get() = purchase.purchaseTime
    val purchaseState: Int get() = purchase.purchaseState
    val isAcknowledged: Boolean get() = purchase.isAcknowledged
}
