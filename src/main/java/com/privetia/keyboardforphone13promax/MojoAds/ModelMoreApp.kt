/*
 * Immutable description of one app entry, where every field has a default, including text rating
 * and installation.
 */
package com.privetia.keyboardforphone13promax.MojoAds

data class ModelMoreApp(
    val appName: String = "",
    val packageName: String = "",
    val iconUrl: String = "",
    val playStoreUrl: String = "",
    val rating: String = "4.5",
    val installation: String = "5M"
)
