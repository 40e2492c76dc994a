package com.privetia.keyboardforphone13promax.keyboard.latin.transliteration

import android.content.Context
import java.io.File
import java.util.Locale

/** Where downloaded models, dictionaries, cloud themes and emoji images are kept. */
object FilePathManager {

    private fun getTransliterationDir(context: Context): File = File(context.filesDir, "transliteration")

    /** The WFST transliteration model of the locale, as unpacked from its download. */
    fun getFstFile(context: Context, locale: Locale): File =
        File(getTransliterationDir(context), "transliteration_model_$locale.fst")

    /** The binary (database) transliteration model of the locale. */
    fun getBinModelFile(context: Context, locale: Locale): File =
        File(getTransliterationDir(context), "themes_main_$locale.db")

    fun getDictionaryDir(context: Context): File = File(context.filesDir, "downloaded_dictionaries")

    /** Holds one folder per cloud theme, the same folders CloudThemeManager reads. */
    fun getCloudThemeParentDir(context: Context): File = File(context.filesDir, "themes")

    fun getOSEmojiParentDir(context: Context): File = File(context.filesDir, "os_emoji")
}
