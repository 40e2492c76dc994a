package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

/**
 * 云端主题条目。
 */
data class CloudThemeEntry(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("version") val version: Int,
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("assetsUrl") val assetsUrl: String,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String,
    @SerializedName("assetsSize") val assetsSize: Long,
    @SerializedName("checksum") val checksum: String,
    @SerializedName("isPremium") val isPremium: Boolean,
    @SerializedName("point") val point: Int = 0,
    @SerializedName("downloadCount") val downloadCount: Int = 0,
    @SerializedName("tags") val tags: List<String> = emptyList(),
    @SerializedName("themeColors") val themeColors: CloudThemeColors? = null
)
