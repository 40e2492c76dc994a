package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

/** 积分流水 */
data class PointTransaction(
    val id: Long,
    val type: String,
    val amount: Int,
    val source: String,
    @SerializedName("balanceAfter") val balanceAfter: Int,
    val metadata: Map<String, Any?>?,
    @SerializedName("createdAt") val createdAt: Long
)
