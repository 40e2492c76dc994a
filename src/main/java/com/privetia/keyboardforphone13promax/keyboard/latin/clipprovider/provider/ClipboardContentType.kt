package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

/**
 * Content type categories for clipboard items.
 */
enum class ClipboardContentType {
    TEXT,      // Plain text
    IMAGE,     // Images
    VIDEO,     // Videos
    LINK,      // URLs
    EMAIL,     // Email addresses
    PHONE,     // Phone numbers
    FILE,      // Other files
    /**
     * Kept last, so adding constants after it leaves earlier ordinals unchanged.
     */
    UNKNOWN,
}
