package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

// Individual category order entry
data class CategoryOrderEntry(
    @SerializedName("category") val category: String? = null,
    @SerializedName("theme_order") val themeOrder: List<String>? = null  // ✅ Backend trả về "theme_order"
)
