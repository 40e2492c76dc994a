package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

/**
 * Enum representing the type of clipboard item.
 */
enum class ItemType(val value: Int) {
    TEXT(1),
    IMAGE(2),
    VIDEO(3);

    companion object {
        /**
         * Any value other than 1, 2 or 3 throws NoSuchElementException.
         */
        fun fromInt(value: Int): ItemType = entries.first { it.value == value }
    }
}
