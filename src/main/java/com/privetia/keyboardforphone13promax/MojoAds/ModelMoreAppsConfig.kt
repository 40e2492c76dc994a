/*
 * Wraps the app entries in one list that defaults to empty.
 */
package com.privetia.keyboardforphone13promax.MojoAds

data class ModelMoreAppsConfig(
    val moreApps: List<ModelMoreApp> = emptyList()
)
