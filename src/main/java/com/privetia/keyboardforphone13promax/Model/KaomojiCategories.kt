/*
 * Pairs a kaomoji category name with an Int thumbnail reference value.
 */
package com.privetia.keyboardforphone13promax.Model

data class KaomojiCategories(val categoryName: String, val thumbnail: Int)
