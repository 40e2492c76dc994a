/*
 * Wraps a Play BillingClient for a fixed set of product ids. The setters set the ids and the
 * auto-acknowledge and auto-consume choices before connect(), whose setup callback fetches product
 * details per type and then the user's purchases. Details and purchases are cached in two lists
 * keyed by product id, which purchase(), subscribe() and getPurchasedInfo() read later. Every
 * purchase, fetched or newly bought, passes through toPurchaseInfos and then processPurchase.
 * Every event and error is posted through dispatch to the main thread, where the listener set at
 * that moment receives it.
 */
package com.privetia.keyboardforphone13promax.inapppurchaselibrary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ErrorType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ProductType
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.listeners.BillingEventListener
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.BillingResponse
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.PurchaseInfo
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Play Billing client wrapper: connects, fetches the given products and the user's purchases,
 * launches purchase flows, acknowledges and consumes. Only purchases in the PURCHASED state whose
 * signature verifies against the app's licence key ever reach the listener.
 */
class BillingConnector(
    context: Context,
    private val base64Key: String,
    private val obfuscatedAccountId: String?
) {
    /**
     * Only the application context is kept, so the long-lived client holds no Activity.
     */
    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * These five settings are read when setup finishes and on every purchase, so they need to be
     * set before connect().
     */
    private var consumableIds: List<String> = emptyList()
    private var nonConsumableIds: List<String> = emptyList()
    private var subscriptionIds: List<String> = emptyList()
    private var shouldAutoAcknowledge = false
    private var shouldAutoConsume = false

    /**
     * These are volatile because connect() and release() write them while Play's callbacks and the
     * dispatched runnables read them.
     */
    @Volatile private var billingClient: BillingClient? = null
    @Volatile private var billingEventListener: BillingEventListener? = null
    /**
     * Copy-on-write lists let callbacks replace entries while callers iterate over them.
     */
    private val fetchedProducts = CopyOnWriteArrayList<ProductInfo>()
    private val purchasedProducts = CopyOnWriteArrayList<PurchaseInfo>()

    /**
     * toList() copies the ids, so later changes to the caller's list do not reach the connector.
     */
    fun setConsumableIds(ids: List<String>): BillingConnector = apply { consumableIds = ids.toList() }
    fun setNonConsumableIds(ids: List<String>): BillingConnector = apply { nonConsumableIds = ids.toList() }
    fun setSubscriptionIds(ids: List<String>): BillingConnector = apply { subscriptionIds = ids.toList() }
    fun autoAcknowledge(): BillingConnector = apply { shouldAutoAcknowledge = true }
    fun autoConsume(): BillingConnector = apply { shouldAutoConsume = true }

    fun setBillingEventListener(listener: BillingEventListener?) {
        billingEventListener = listener
    }

    /**
     * Returns false before connect() and after release().
     */
    fun isReady(): Boolean = billingClient?.isReady == true

    /**
     * Each call builds a new client and starts its connection. The result of that connection
     * arrives later through the setup listener below.
     */
    fun connect(): BillingConnector {
        val client = BillingClient.newBuilder(appContext)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases()
            .build()
        billingClient = client
        // On OK, the two detail queries and the purchase query run asynchronously, so their events
        // can arrive in any order.
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Consumables and non-consumables are both INAPP products on Play, so they
                    // share one query.
                    queryProductDetails(BillingClient.ProductType.INAPP, consumableIds + nonConsumableIds)
                    queryProductDetails(BillingClient.ProductType.SUBS, subscriptionIds)
                    fetchPurchasedProducts()
                } else {
                    reportResult(billingResult)
                }
            }

            // A disconnect is only reported, and nothing here reconnects.
            override fun onBillingServiceDisconnected() {
                report(ErrorType.CLIENT_DISCONNECTED, "Billing service disconnected",
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            }
        })
        return this
    }

    private fun queryProductDetails(type: String, ids: List<String>) {
        val client = billingClient ?: return
        // An empty id list sends no request and reports nothing.
        if (ids.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder().setProductList(ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }).build()
        client.queryProductDetailsAsync(params) { result, detailsList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                reportResult(result)
                return@queryProductDetailsAsync
            }
            val infos = detailsList.map { ProductInfo(productTypeOf(type), it) }
            // Entries with a refetched id are replaced rather than duplicated.
            fetchedProducts.removeAll { old -> infos.any { it.product == old.product } }
            fetchedProducts.addAll(infos)
            // For ids [a, b] with only a returned, b is reported as PRODUCT_NOT_EXIST with Play's
            // OK code, and a is still delivered.
            val missing = ids.filter { id -> infos.none { it.product == id } }
            if (missing.isNotEmpty()) {
                report(ErrorType.PRODUCT_NOT_EXIST, "Products not found: $missing", result.responseCode)
            }
            if (infos.isNotEmpty()) dispatch { it.onProductsFetched(infos) }
        }
    }

    private fun fetchPurchasedProducts() {
        // A type is queried only when ids of that type were configured.
        if ((consumableIds + nonConsumableIds).isNotEmpty()) fetchPurchasedProducts(BillingClient.ProductType.INAPP)
        if (subscriptionIds.isNotEmpty()) fetchPurchasedProducts(BillingClient.ProductType.SUBS)
    }

    private fun fetchPurchasedProducts(type: String) {
        val client = billingClient ?: return
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                report(ErrorType.FETCH_PURCHASED_PRODUCTS_ERROR, result.debugMessage, result.responseCode)
                return@queryPurchasesAsync
            }
            val infos = toPurchaseInfos(purchases)
            purchasedProducts.removeAll { old -> infos.any { it.product == old.product } }
            purchasedProducts.addAll(infos)
            // This is sent even when infos is empty, so the listener learns that nothing of this
            // type is owned.
            dispatch { it.onPurchasedProductsFetched(productTypeOf(type), infos) }
            // Each verified purchase is then consumed or acknowledged as the auto settings say.
            infos.forEach { processPurchase(it) }
        }
    }

    /**
     * Receives the outcome of a launched purchase flow and any purchase that Play pushes. A user
     * cancel arrives here and is reported as USER_CANCELED.
     */
    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            reportResult(result)
            return
        }
        // Pending purchases wait for Play to report them purchased.
        val infos = toPurchaseInfos(purchases.orEmpty())
        // If every purchase is pending, unverified or for unknown ids, no event is sent.
        if (infos.isEmpty()) return
        purchasedProducts.removeAll { old -> infos.any { it.product == old.product } }
        purchasedProducts.addAll(infos)
        dispatch { it.onProductsPurchased(infos) }
        infos.forEach { processPurchase(it) }
    }

    /** Purchased, verified purchases of the products this connector was given, one per product. */
    private fun toPurchaseInfos(purchases: List<Purchase>): List<PurchaseInfo> {
        // A purchase of products [x, y] where only x is configured yields one PurchaseInfo for x.
        // Both y and any purchase not in the PURCHASED state are dropped.
        val known = consumableIds + nonConsumableIds + subscriptionIds
        return purchases
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && isSignatureValid(it) }
            .flatMap { purchase -> purchase.products.filter { it in known }.map { PurchaseInfo(it, purchase) } }
    }

    /**
     * The key is decoded on every call. If the key or signature fails to decode, the catch returns
     * false, so every purchase is filtered out without any error event.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean = try {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)))
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            update(purchase.originalJson.toByteArray())
            verify(Base64.decode(purchase.signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        false
    }

    private fun processPurchase(purchaseInfo: PurchaseInfo) {
        // A consumable with autoConsume on is consumed and not acknowledged. Any other product,
        // consumables included when autoConsume is off, is acknowledged only with autoAcknowledge
        // on and only if Play has not yet acknowledged it.
        if (purchaseInfo.product in consumableIds && shouldAutoConsume) {
            consumePurchase(purchaseInfo)
        } else if (shouldAutoAcknowledge && !purchaseInfo.isAcknowledged) {
            acknowledgePurchase(purchaseInfo)
        }
    }

    /**
     * This is public, so a caller can acknowledge by hand when autoAcknowledge is off. Success
     * only sends an event and leaves the cached PurchaseInfo in place.
     */
    fun acknowledgePurchase(purchaseInfo: PurchaseInfo) {
        val client = readyClient() ?: return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseInfo.purchaseToken).build()
        client.acknowledgePurchase(params) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                dispatch { it.onPurchaseAcknowledged(purchaseInfo) }
            } else {
                report(ErrorType.ACKNOWLEDGE_ERROR, result.debugMessage, result.responseCode)
            }
        }
    }

    fun consumePurchase(purchaseInfo: PurchaseInfo) {
        val client = readyClient() ?: return
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseInfo.purchaseToken).build()
        client.consumeAsync(params) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Entries are removed by token, so every product entry of that purchase leaves the
                // cache, not only this product.
                purchasedProducts.removeAll { it.purchaseToken == purchaseInfo.purchaseToken }
                dispatch { it.onPurchaseConsumed(purchaseInfo) }
            } else {
                report(ErrorType.CONSUME_ERROR, result.debugMessage, result.responseCode)
            }
        }
    }

    /** The user's verified purchase of the given product, once purchases were fetched. */
    fun getPurchasedInfo(productInfo: ProductInfo): PurchaseInfo? =
        purchasedProducts.firstOrNull { it.product == productInfo.product }

    fun purchase(activity: Activity, productId: String) {
        // The product must have been fetched after connect(); otherwise an error is reported and
        // no flow starts.
        val info = productInfoOf(productId) ?: return
        launchFlow(activity, BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(info.productDetails).build())
    }

    fun subscribe(activity: Activity, productId: String, selectedOfferIndex: Int = 0) {
        val info = productInfoOf(productId) ?: return
        // selectedOfferIndex indexes the product's offer list. An index out of range, or an INAPP
        // product with no offer list, reports PRODUCT_NOT_EXIST with the ITEM_UNAVAILABLE code.
        val offer = info.subscriptionOfferDetails?.getOrNull(selectedOfferIndex)
        if (offer == null) {
            report(ErrorType.PRODUCT_NOT_EXIST, "No offer $selectedOfferIndex for $productId",
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            return
        }
        launchFlow(activity, BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(info.productDetails).setOfferToken(offer.offerToken).build())
    }

    /** Play has no cancel call: the user cancels on Play's subscription page. */
    fun unsubscribe(activity: Activity, productId: String) {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=$productId&package=${activity.packageName}")
        // runCatching drops the error when no app can open the link.
        runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
    }

    private fun productInfoOf(productId: String): ProductInfo? {
        // The readiness check comes first, so an unready connector reports CLIENT_NOT_READY rather
        // than a missing product.
        readyClient() ?: return null
        val info = fetchedProducts.firstOrNull { it.product == productId }
        if (info == null) {
            report(ErrorType.PRODUCT_NOT_EXIST, "Product $productId not fetched",
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
        }
        return info
    }

    private fun launchFlow(activity: Activity, params: BillingFlowParams.ProductDetailsParams) {
        val client = readyClient() ?: return
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params))
        // The account id is attached only when one was given to the constructor.
        obfuscatedAccountId?.let { builder.setObfuscatedAccountId(it) }
        val result = client.launchBillingFlow(activity, builder.build())
        // Only a flow that fails to start is reported here. The purchase itself comes back through
        // onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) reportResult(result)
    }

    private fun readyClient(): BillingClient? {
        val client = billingClient
        // Callers stop on null, so each public operation on an unready client reports this once
        // and does nothing else.
        if (client == null || !client.isReady) {
            report(ErrorType.CLIENT_NOT_READY, "Billing client is not ready",
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            return null
        }
        return client
    }

    fun release() {
        // The listener is cleared first, so runnables already posted by dispatch find it null and
        // drop their events. The cached lists are kept.
        billingEventListener = null
        billingClient?.endConnection()
        billingClient = null
    }

    private fun productTypeOf(type: String): ProductType =
        if (type == BillingClient.ProductType.SUBS) ProductType.SUBS else ProductType.INAPP

    private fun reportResult(result: BillingResult) {
        // Only non-OK results come here, and codes without a case of their own become
        // BILLING_ERROR.
        val errorType = when (result.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> ErrorType.USER_CANCELED
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> ErrorType.SERVICE_UNAVAILABLE
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> ErrorType.BILLING_UNAVAILABLE
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> ErrorType.ITEM_UNAVAILABLE
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> ErrorType.DEVELOPER_ERROR
            BillingClient.BillingResponseCode.ERROR -> ErrorType.ERROR
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ErrorType.ITEM_ALREADY_OWNED
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> ErrorType.ITEM_NOT_OWNED
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> ErrorType.CLIENT_DISCONNECTED
            else -> ErrorType.BILLING_ERROR
        }
        report(errorType, result.debugMessage, result.responseCode)
    }

    private fun report(errorType: ErrorType, message: String, responseCode: Int) {
        val response = BillingResponse(errorType, message, responseCode)
        dispatch { it.onBillingError(this, response) }
    }

    private fun dispatch(event: (BillingEventListener) -> Unit) {
        // The listener is read when the runnable runs, not when it is posted.
        mainHandler.post { billingEventListener?.let(event) }
    }
}
