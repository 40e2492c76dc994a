/*
 * Exposes fixed resource strings, a base URL plus suffixes for dictionaries, models and an emoji
 * image. They are decoded once with StringDecoder when the object first loads. MODELS_URL reads
 * KeyboardApplication.apiBaseUrl on each access rather than storing it.
 */
package com.privetia.keyboardforphone13promax.utlis

import com.privetia.keyboardforphone13promax.KeyboardApplication
import strings.StringDecoder

object DictConfigHelper {
    @JvmField
    val RESOURCES_BASE_URL: String = StringDecoder.decode(-5414825957496L)
    @JvmField
    val DICTIONARY_V1_SUFFIX: String = StringDecoder.decode(-5681113929848L)
    @JvmField
    val DICTIONARY_V2_SUFFIX: String = StringDecoder.decode(-5809962948728L)
    @JvmField
    val DICTIONARY_V3_SUFFIX: String = StringDecoder.decode(-5938811967608L)
    @JvmField
    val DICTIONARY_EXPERIMENTAL_SUFFIX: String = StringDecoder.decode(-6067660986488L)
    @JvmField
    val EMOJI_DICTIONARY_SUFFIX: String = StringDecoder.decode(-6200804972664L)
    @JvmField
    val DB_MODEL_SUFFIX: String = StringDecoder.decode(-6342538893432L)
    @JvmField
    val FST_MODEL_SUFFIX: String = StringDecoder.decode(-6510042617976L)
    @JvmField
    val OS_ALL_EMOJIES_IMAGE: String = StringDecoder.decode(-6681841309816L)

    val MODELS_URL: String
        get() = KeyboardApplication.apiBaseUrl
}
