package com.privetia.keyboardforphone13promax.keyboard.latin.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.Locale

/**
 * Installs a downloaded dictionary into its locale's folder of the dictionary cache
 * ("dicts/en-US/main.dict", or "submain.dict" for a submain one), then hands the installed file
 * and its locale to onAdded. A file that cannot be read installs nothing and calls nothing.
 */
class NewDictionaryAdder(private val context: Context, private val onAdded: (File, Locale) -> Unit) {

    fun addDictionary(uri: Uri, locale: Locale) = install(uri, locale, DictionaryInfoUtils.getExtractedMainDictFilename())

    fun addSubmainDictionary(uri: Uri, locale: Locale) = install(uri, locale, "submain.dict")

    private fun install(uri: Uri, locale: Locale, fileName: String) {
        val input = (if (uri.scheme == "file") File(uri.path!!).inputStream()
            else context.contentResolver.openInputStream(uri)) ?: return
        val dir = File(DictionaryInfoUtils.getWordListCacheDirectory(context), locale.toLanguageTag())
        dir.mkdirs()
        val target = File(dir, fileName)
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        onAdded(target, locale)
    }
}
