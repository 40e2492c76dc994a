/*
 * Holds display data for one promoted app: images, texts, package name, optional media.
 */
package com.privetia.keyboardforphone13promax.Model

data class AdAppModel(
    val image: Int,
    val title: String,
    val subtitle: String,
    val rating: String,
    val packageName: String,
    val mediaImage: Int? = null,
    val bannerImage: Int? = null
)
