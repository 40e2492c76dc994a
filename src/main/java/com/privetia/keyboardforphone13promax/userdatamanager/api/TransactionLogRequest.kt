package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

/**
 * Transaction Log Request (Full Transaction Object)
 */
data class TransactionLogRequest(
    @SerializedName("deviceID") val deviceId: String,
    val type: String,
    val amount: Int,
    val source: String,
    @SerializedName("balanceAfter")val balanceAfter: Int,
    val metadata: Map<String, Any>? = null
)
