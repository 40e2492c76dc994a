package com.privetia.keyboardforphone13promax.enums

// Enum for ad layout types
enum class AdLayoutType {
    /**
     * Declaration order fixes the ordinals, so reordering changes any stored ordinal.
     */
    AD_120,
    AD_85
}
