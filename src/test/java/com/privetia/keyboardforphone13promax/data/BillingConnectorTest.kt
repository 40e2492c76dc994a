package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.BillingConnector
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ProductType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.listeners.BillingEventListener
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.BillingResponse
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.PurchaseInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingConnectorTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val products = mutableListOf<ProductInfo>()
    private val owned = mutableMapOf<ProductType, List<PurchaseInfo>>()
    private val bought = mutableListOf<PurchaseInfo>()

    private val listener = object : BillingEventListener {
        override fun onProductsFetched(productDetails: List<ProductInfo>) { products += productDetails }
        override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) { owned[productType] = purchases }
        override fun onProductsPurchased(purchases: List<PurchaseInfo>) { bought += purchases }
        override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {}
        override fun onPurchaseConsumed(purchase: PurchaseInfo) {}
        override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {}
    }

    private fun connectPremium(): BillingConnector {
        val connector = BillingConnector(context, "YOUR_PLAY_LICENSE_KEY", null)
            .setNonConsumableIds(listOf("lifetime_premium"))
            .setSubscriptionIds(listOf("weekly_premium", "monthly_premium", "yearly_premium"))
            .autoAcknowledge()
            .autoConsume()
            .connect()
        connector.setBillingEventListener(listener)
        shadowOf(Looper.getMainLooper()).idle()
        return connector
    }

    @After
    fun clearStore() = BillingClient.clearPurchasesForTest()

    @Test
    fun unpaidUserGetsPricesButOwnsNothing() {
        val connector = connectPremium()

        assertEquals(setOf("lifetime_premium", "weekly_premium", "monthly_premium", "yearly_premium"), products.map { it.product }.toSet())
        val yearly = products.first { it.product == "yearly_premium" }
        assertTrue(yearly.subscriptionOfferDetails!!.any { it.offerId == "yearly-premium-discount" })
        assertEquals(emptyList<PurchaseInfo>(), owned[ProductType.INAPP])
        assertEquals(emptyList<PurchaseInfo>(), owned[ProductType.SUBS])
        assertNull(connector.getPurchasedInfo(products.first { it.product == "lifetime_premium" }))
    }

    @Test
    fun purchaseWithoutAValidPlaySignatureIsNotDelivered() {
        BillingClient.recordPurchaseForTest("lifetime_premium")

        val connector = connectPremium()

        assertEquals(emptyList<PurchaseInfo>(), owned[ProductType.INAPP])
        assertNull(connector.getPurchasedInfo(products.first { it.product == "lifetime_premium" }))
        assertTrue(bought.isEmpty())
    }
}
