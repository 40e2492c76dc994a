/*
 * Holds one kaomoji category's strings, with mutable added flag and thumbnail.
 */
package com.privetia.keyboardforphone13promax.Model

data class KaomojiModel(
    val categoryName: String,
    val kaomojiList: List<String>,
    var isAdded: Boolean,
    var thumbnail: Int
)
