package com.privetia.keyboardforphone13promax.keyboard.latin.utils

import android.content.Context
import android.net.Uri
import android.view.inputmethod.InputMethodSubtype
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadItem
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadPriority
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadState
import com.privetia.keyboardforphone13promax.dictdownloader.FailureReason
import com.privetia.keyboardforphone13promax.dictdownloader.ModelType
import com.privetia.keyboardforphone13promax.keyboard.latin.common.LocaleUtils
import com.privetia.keyboardforphone13promax.keyboard.latin.common.LocaleUtils.constructLocale
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.utlis.DictConfigHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File
import java.util.Locale

/** Whether to include CLDR dictionaries in the list. */
var includeCldr = false

// returns the list of dictionary urls from the config file (filters by locale and include cldr and
// return highest priority by type)
private fun getAvailableDictionaryUrlsWithType(subtype: InputMethodSubtype, context: Context): List<Pair<String, String>> {
    // Order per type is the main dictionary first, then the optional CLDR one. The transliteration
    // model always comes last.
    val result = mutableListOf<Pair<String, String>>()

    // Get all dictionary entries from CSV
    val entries = parseAllDictionaryEntries(context)

    val typeEntries = entries.groupBy { it.type }

    for ((type, dictionaries) in typeEntries) {
        // The best locale is chosen separately for each type, so different types can resolve to
        // different locales for the same subtype.
        val bestMatchEntry = LocaleUtils.getBestMatch(subtype.locale(), dictionaries) {
            constructLocale(it.localeString)
        }

        bestMatchEntry?.let { bestMatch ->
            // Get the main dictionaries for the best matching locale
            val localeEntries = dictionaries.filter { it.localeString == bestMatch.localeString && !it.isOtherThanMainDict }

            // Among tied priorities the first entry in CSV order wins. If no main entry exists for
            // that locale, nothing is added for this type.
            localeEntries.maxByOrNull { it.priority() }?.let { highestPriorityEntry ->
                val url = buildUrl(highestPriorityEntry)
                result.add(url to type)
            }

            // include cldr based on user preference
            if (includeCldr)
                // Only the first matching non-main entry is added, and it is tagged with the same
                // type as the main dictionary.
                dictionaries.firstOrNull { it.localeString == bestMatch.localeString && it.isOtherThanMainDict }?.let {
                    aditionalDict -> result.add(buildUrl(aditionalDict) to type)
                }
        }
    }

    // Add the transliteration model for transliteration capable subtypes
    if (subtype.isTransliterationCapable()) {
        val modelUrl = getTransliterationModelUrl(subtype.locale(), context)
        if (modelUrl != null) {
            result.add(modelUrl to "model")
        }
}

    return result.toList()
}

fun addNewDictionary(context: Context, uri: Uri, locale: Locale): Boolean {
    var added = false
    // The result is true only if the adder invoked this callback before addDictionary returned.
    NewDictionaryAdder(context) { _, _ ->
        added = true
    }.addDictionary(uri, locale)
    return added
}

/**
 * Adds a submain dictionary from the given file.
 */
fun addSubmainDictionaryFromFile(context: Context, uri: Uri, locale: Locale) {
    NewDictionaryAdder(context) { _, _,  ->
    }.addSubmainDictionary(uri, locale)
}

/** Builds the full URL for a dictionary entry based on its flag. */
private fun buildUrl(entry: DictEntry): String {
    val baseUrl =
        when (entry.flag) {
            "exp" -> DictConfigHelper.MODELS_URL + "dictionaries/exp_dictionaries/"
            "new" -> DictConfigHelper.MODELS_URL + "dictionaries/v3_dictionaries/"
            "cldr" -> DictConfigHelper.MODELS_URL + "dictionaries/emoji_dictionaries/"
            else -> DictConfigHelper.MODELS_URL + "dictionaries/v1_dictionaries/"
        }

    // With flag "new", type "main" and locale "en_US", this gives MODELS_URL +
    // "dictionaries/v3_dictionaries/main_en_us.dict".
    return "$baseUrl${entry.type}_${entry.localeString.lowercase()}.dict"
}

/**
 * Parse all dictionary entries from CSV file
 */
private fun parseAllDictionaryEntries(context: Context): List<DictEntry> {
    val result = mutableListOf<DictEntry>()
    // If the asset is missing or a read fails partway, the entries parsed so far are kept and no
    // exception reaches the caller.
    runCatching {
        context.assets.open("dictionaries_in_dict_repo.csv").bufferedReader().forEachLine { line ->
            parseDictionaryEntryLine(result, line)
        }
    }
    return result.toList()
}

/**
 * Parse a single line from a dictionary entries file and add to the given list if valid.
 * Expected format: "locale,dictionaryType,flag" (CSV format)
 * 
 * @param result The mutable list to add the parsed entry to
 * @param line The line to parse
 */
private fun parseDictionaryEntryLine(result: MutableList<DictEntry>, line: String) {
    // Skip blank lines
    if (line.isBlank()) return
    
    // Split on commas with no limit to get all parts
    val parts = line.split(",", limit = 0)
    
    // Validate we have at least the minimum required fields
    if (parts.size >= 3) {
        // Lines with fewer than three comma-separated fields are dropped, and any columns past the
        // third are ignored.
        result.add(DictEntry(parts[0], parts[1], parts[2]))
    }
}

fun getAvailableDictionaryUrls(
    subtype: InputMethodSubtype,
    context: Context
) = getAvailableDictionaryUrlsWithType(subtype, context).map { it.first }

/**
 * Clean unused main dictionaries by preserving only what's needed
 */
fun cleanUnusedMainDicts(context: Context) {
    val cacheDir = File(DictionaryInfoUtils.getWordListCacheDirectory(context))

    val sp = DeviceProtectedUtils.getSharedPreferences(context)
    val locales = mutableSetOf<String>()
    // Tags come from toLanguageTag, so cache directory names must use hyphens, as in "en-US", to
    // match.
    sp.getEnabledSubtypes().forEach {
        val locale = it.locale()
        locales.add(locale.toLanguageTag())
        locales.addAll(Settings.getSecondaryLocales(sp, locale).map { it.toLanguageTag() })
    }

    // A null listing, such as a missing cache directory, deletes nothing.
    cacheDir.listFiles()?.let { files ->
        val old = files.filter {
            // A directory survives if its name equals an enabled or secondary language tag, or if
            // it holds anything besides the extracted main dictionary. An unreadable directory
            // also counts as holding something, so it is kept.
            it.isDirectory && !locales.contains(it.name) && !it.hasAnythingOtherThanExtractedMainDictionary()
        }
        old.forEach { it.deleteRecursively() }
    }
}

private fun createDownloadItem(
    locale: Locale,
    dictUrl: String,
    languageCode: InputMethodSubtype,
    dictName: String,
    priority: DownloadPriority,
    isDefault: Boolean = false
): DownloadItem {
    val fileName = dictUrl.substringAfterLast("/")
    val modelType = determineModelType(fileName)

    // Default items are created already FAILED with FILE_NOT_FOUND and are forced to DICTIONARY
    // whatever the file extension.
    return DownloadItem(
        locale = locale,
        downloadUrl = dictUrl,
        fileName = fileName,
        modelType = if (isDefault) ModelType.DICTIONARY else modelType,
        subtype = languageCode,
        priority = priority,
        state = if (isDefault) DownloadState.FAILED else DownloadState.PENDING,
        failureReason =  if (isDefault) FailureReason.FILE_NOT_FOUND else FailureReason.NONE,
        dictType = dictName
    )
}

fun getDictionaryLocales(context: Context): Set<Locale> {
    val locales = hashSetOf<Locale>()

    // Add dictionaries from cache directory
    DictionaryInfoUtils.getCachedDirectoryList(context)
        ?.filter { it.isDirectory && it.hasAnythingOtherThanExtractedMainDictionary() }
        ?.forEach { file -> locales.add(constructLocale(DictionaryInfoUtils.getWordListIdFromFileName(file.name))) }

    // Add dictionaries from assets
    DictionaryInfoUtils.getAssetsDictionaryList(context)?.mapNotNull {
        DictionaryInfoUtils.extractLocaleFromAssetsDictionaryFile(it)?.let { localeString -> constructLocale(localeString) }
    }?.forEach(locales::add)
    return locales
}

/**
 * Gets download items for a specific subtype (for individual language downloads)
 * @param context The context
 * @param subtype InputMethodSubtype to get dictionaries for
 * @return List of DownloadItem objects for this subtype, or empty list if none found
 */
private fun getDownloadItemsForLocale(
    context: Context,
    subtype: InputMethodSubtype
): List<DownloadItem> {
    val dictionaryInfo = getAvailableDictionaryUrlsWithType(subtype, context)
    if (dictionaryInfo.isEmpty()) {
        return emptyList()
    }

    return buildList {
        for ((dictUrl, dictType) in dictionaryInfo) {
            val dictItem = createDownloadItem(
                subtype.locale(),
                dictUrl,
                subtype,
                dictType.toDictType(),
                DownloadPriority.NORMAL
            )
            add(dictItem)
        }

        // extract the alphabetical dict of main as submain only for indic languages
        if (subtype.isTransliterationCapable()) {
            // The en-IN dictionaries of every type are added as "submain" at LOW priority. They
            // keep the original subtype and locale, and their own type is discarded.
            val englishDict =
                getAvailableDictionaryUrlsWithType(getSubmainForIndic(), context).map { dictUrl ->
                    val englishModelWithType = dictUrl.first
                    createDownloadItem(
                        subtype.locale(),
                        englishModelWithType,
                        subtype,
                        "submain",
                        DownloadPriority.LOW
                    )
                }
            addAll(englishDict)
        }
    }
}

/**
 * Gets download items for specific subtypes (for individual language downloads)
 * @param context The context
 * @param subtypes List of InputMethodSubtype objects to get dictionaries for
 * @return List of DownloadItem objects for these subtypes, or empty list if none found
 */
suspend fun getDownloadItemsForSubtypes(
    context: Context,
    subtypes: List<InputMethodSubtype>
): List<DownloadItem> = withContext(Dispatchers.IO) {
    // Each subtype is wrapped separately, so one failing subtype yields no items without dropping
    // the others.
    subtypes.mapNotNull { subtype ->
        kotlin.runCatching { getDownloadItemsForLocale(context, subtype) }
            .getOrDefault(emptyList())
    }.flatten()
}

private var indicLanguagesJsonCache: JSONArray? = null

private fun getIndicLanguagesJson(context: Context): JSONArray? {
    // Only a successful parse is cached, so a failed read or parse is retried on the next call.
    if (indicLanguagesJsonCache != null) return indicLanguagesJsonCache

    return runCatching {
        context.assets.open("indiclanguages.json").bufferedReader().use { it.readText() }
            .let { JSONArray(it).also { json -> indicLanguagesJsonCache = json } }
    }.getOrNull()
}

/**
 * Get the OS Download item config
 */
suspend fun getOsDownloadItem() = withContext(Dispatchers.IO) {
    DownloadItem(
        locale = Locale(""), // no locale needed for os OS_EMOJI
        downloadUrl = DictConfigHelper.MODELS_URL + "osemoji/os_all_emojies_image.zip",
        fileName = "Os All EMoji",
        modelType = ModelType.OS_EMOJI,
        subtype = getSubmainForIndic(),
        priority = DownloadPriority.NORMAL,
        state = DownloadState.PENDING,
        failureReason = FailureReason.NONE,
        dictType = ""
    )
}

/**
 * Get the dictionary type for a dictionary type key
 */
private fun String.toDictType(): String {
    return when {
        this == "main" -> "main"
        else -> this
    }
}

/**
 * Determines the model type based on file extension
 */
fun determineModelType(fileName: String): ModelType {
    // Order matters: a name like "transliteration_model_xx.fst.zip" ends in ".zip" and becomes
    // WFST there. The ".fst" check only catches names where ".fst" is followed by some other
    // suffix.
    return when {
        fileName.endsWith(".dict") -> ModelType.DICTIONARY
        fileName.endsWith(".db") -> ModelType.BIN_TRANSLITERATION_MODEL
        fileName.endsWith(".zip") -> ModelType.WFST_TRANSLITERATION_MODEL
        fileName.contains(".fst") -> ModelType.WFST_TRANSLITERATION_MODEL
        else -> ModelType.DICTIONARY
    }
}


fun getSubmainForEnglishUS() = InputMethodSubtype.InputMethodSubtypeBuilder().setLanguageTag("en-US").build()

fun getSubmainForIndic() = InputMethodSubtype.InputMethodSubtypeBuilder().setLanguageTag("en-IN").build()


/**
 * Gets the URL for a transliteration model if one is available for the given locale.
 * It first prioritizes .fst models over .db models.
 */
fun getTransliterationModelUrl(locale: Locale, context: Context): String? {
    val languagesJson = getIndicLanguagesJson(context) ?: return null
    for (i in 0 until languagesJson.length()) {
        val lang = languagesJson.getJSONObject(i)
        // The JSON stores locales with underscores, which forLanguageTag cannot parse. The
        // unaltered value is still used to build the URLs below.
        val languageLocale = lang.getString("languageLocale").replace('_', '-')
        val currentLocale = java.util.Locale.forLanguageTag(languageLocale)

        // The first entry in JSON order that reaches match level 3 and has a model decides the
        // result. A matching entry with neither flag set falls through to later entries. A missing
        // key throws a JSONException.
        if (LocaleUtils.getMatchLevel(locale, currentLocale) >= 3) {
            // Prioritize FST model over BD model
            if (lang.getBoolean("isFSTModelAvailable")) {
                return DictConfigHelper.MODELS_URL + "dictionaries/fst_transliteration_model/transliteration_model_${lang.getString("languageLocale")}.fst.zip"
            }
            if (lang.getBoolean("isBDModelAvailable")) {
                return DictConfigHelper.MODELS_URL + "dictionaries/db_transliteration_model/themes_main_${lang.getString("languageLocale")}.db"
            }
        }
    }
    return null
}

/**
 * Check if a directory contains anything other than the extracted main dictionary
 *
 * @return true if directory contains anything other than the extracted main dictionary file, false if
 *         it does not.
 */
private fun File.hasAnythingOtherThanExtractedMainDictionary(): Boolean {
    // Get the list of files in this directory. If we have some trouble reading it, exit here.
    val listOfFiles = listFiles() ?: return true

    // If there is a file that has any other name than the main dict pack name, return true
    return listOfFiles.any { file -> file.name != DictionaryInfoUtils.getExtractedMainDictFilename() }
}

/** One line of dictionaries_in_dict_repo.csv: "locale,dictionaryType,flag". */
private data class DictEntry(val localeString: String, val type: String, val flag: String) {
    /** cldr entries are the optional extra dictionaries, not a main dictionary. */
    val isOtherThanMainDict get() = flag == "cldr"

    /** Among main entries of one locale: v3 ("new") first, then "exp", then v1 (no flag). */
    fun priority() = when (flag) { "new" -> 2; "exp" -> 1; else -> 0 }
}
