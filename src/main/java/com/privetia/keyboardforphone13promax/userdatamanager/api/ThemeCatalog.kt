/*
 * Theme catalog parsed by Gson; Kotlin construction without arguments gives version 0 and an empty
 * list.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

data class ThemeCatalog(
    @SerializedName("catalogVersion") val catalogVersion: Int = 0,
    @SerializedName("themes") val themes: List<CloudThemeEntry> = emptyList()
)
