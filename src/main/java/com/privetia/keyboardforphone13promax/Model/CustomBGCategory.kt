/*
 * Groups background images under a category name, with a mutable expanded flag.
 */
package com.privetia.keyboardforphone13promax.Model

data class CustomBGCategory(
    val categoryName: String,
    val imagesList: List<Int>,
    var isExpanded: Boolean = false
)
