package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

// Root response structure
data class CategoryOrderResponse(
    @SerializedName("orders") val orders: List<CategoryOrderEntry>? = null,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("themeOrderStrategy") val themeOrderStrategy: String? = null,
    @SerializedName("shouldOverrideFirebaseOrder") val shouldOverrideFirebaseOrder: Int = 0
)
