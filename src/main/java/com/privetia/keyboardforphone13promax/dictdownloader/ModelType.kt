package com.privetia.keyboardforphone13promax.dictdownloader

/**
 * Enumeration defining different types of resources that can be downloaded for keyboard functionality.
 *
 * @property DICTIONARY Dictionary files.
 * @property WFST_TRANSLITERATION_MODEL WFST transliteration models.
 * @property BIN_TRANSLITERATION_MODEL Binary transliteration model files.
 * @property OS_EMOJI Operating system specific emoji data.
 * @property CLOUD_THEME Keyboard theme resources downloaded from the cloud.
 */
enum class ModelType {
    /**
     * Declaration order sets the ordinal values, so reordering changes ordinal() and anything
     * stored or compared by it.
     */
    DICTIONARY,
    WFST_TRANSLITERATION_MODEL,
    BIN_TRANSLITERATION_MODEL,
    OS_EMOJI,
    CLOUD_THEME
}
