package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Transactions list response
 */
data class TransactionsResponse(
    @JsonName("deviceID")
    val deviceId: String,
    val count: Int,
    val total: Int,
    val limit: Int,
    val offset: Int,
    val transactions: List<PointTransaction>
)
