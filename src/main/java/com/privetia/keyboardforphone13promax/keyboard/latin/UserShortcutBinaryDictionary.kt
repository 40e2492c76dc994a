package com.privetia.keyboardforphone13promax.keyboard.latin

import android.content.Context
import androidx.lifecycle.Observer
import bj.b0_2
import com.android.inputmethod.latin.BinaryDictionary
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.UserDictionaryManager
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

open class UserShortcutBinaryDictionary(
    context: Context,
    locale: Locale,
    // Whether entries for more specific locales of the same language are included as well.
    private val mAlsoUseMoreRestrictiveLocales: Boolean,
    dictFile: File?,
    name: String?
) :
    ExpandableBinaryDictionary(context, ExpandableBinaryDictionary.getDictName(name, locale, dictFile), locale, "user_shortcut", dictFile) {
    /**
     * Add a unigram to the binary structure, loading the binary dictionary first if it is not valid.
     *
     * @param word The unigram.
     * @param frequency The frequency of the unigram.
     * @param shortcutTarget A shortcut target, or null.
     * @param shortcutFreq The frequency of that shortcut, if there is one.
     * @param isNotAWord Whether this is not a real word (e.g. a shortcut).
     * @param isPossiblyOffensive true if this is a possibly offensive word.
     * @param timestamp The timestamp of last update of this entry.
     */
    override fun addUnigramLocked(
        word: String,
        frequency: Int,
        shortcutTarget: String?,
        shortcutFreq: Int,
        isNotAWord: Boolean,
        isPossiblyOffensive: Boolean,
        timestamp: Int
    ) {
        if (isClosed.get()) {
            return
        }

        val binaryDict: BinaryDictionary? = binaryDictionary
        // A missing or invalid binary dictionary is reloaded first. If the reload still leaves
        // none, the word is dropped.
        if (binaryDict == null || !binaryDict.isValidDictionary) {
            loadBinaryDictionaryLocked()
            if (binaryDictionary == null) {
                return
            }
        }
        super.addUnigramLocked(
            word, frequency, shortcutTarget, shortcutFreq,
            isNotAWord, isPossiblyOffensive, timestamp
        )
    }

    @Synchronized
    public override fun close() {
        // getAndSet makes close idempotent; only the first call tears down the scope and the base
        // dictionary.
        if (isClosed.getAndSet(true)) {
            return
        }
        val manager = userDictionaryManager
        CoroutineScope(Dispatchers.Main).launch {
            try {
                manager?.shortcuts?.removeObserver(userDictionaryObserver)
            } catch (e: Exception) {
                // Ignore
            }
        }
        userDictionaryManager = null
        mainScope.cancel(null)
        super.close()
    }

    override fun loadInitialContentsLocked() {
        if (isClosed.get()) return
        val manager = userDictionaryManager ?: run {
            val ime = LatinIME.getInstance()
            ime?.mUserDictionaryManager
        } ?: return
        
        // Returns with no words for now; the callback marks the dictionary for rebuild once the
        // database opens.
        if (!manager.isDbReady()) {
            // Recreate once the database becomes available
            manager.whenDbReady {
                if (!isClosed.get()) {
                    setNeedsToRecreate()
                }
            }
            return
        }
        
        val wordList = try {
            manager.getAllWordsSync()
        } catch (e: Exception) {
            // If the read fails, the dictionary stays empty until the next rebuild.
            return
        }
        // The database read is synchronous and may be slow, so closing is checked again before the
        // words are added.
        if (isClosed.get()) return
        addWordsLocked(filterWordsByLocale(wordList))
    }
    
    private fun filterWordsByLocale(list: List<WordEntry>): List<WordEntry> {
        // Filter to only include words that match the current locale or are "all languages"
        val localeString = mLocaleString
        // An empty locale string ("zz", all languages) keeps every entry.
        if (localeString == null || localeString.isEmpty()) {
            return list
        }
        
        val subLocales = localeString.split("_", limit = 3)
        val filteredList = mutableListOf<WordEntry>()
        
        for (entry in list) {
            val entryLocale = entry.locale
            // Include word if it matches current locale, is for all languages, or is null/empty
            if (entryLocale == null || 
                entryLocale.isEmpty() || 
                entryLocale == localeString ||
                (subLocales.isNotEmpty() && entryLocale == subLocales[0]) ||
                (subLocales.size > 1 && entryLocale == subLocales[0] + "_" + subLocales[1]) ||
                localeString.startsWith(entryLocale) ||
                (mAlsoUseMoreRestrictiveLocales && entryLocale.startsWith(subLocales[0] + "_"))
            ) {
                filteredList.add(entry)
            }
        }
        
        return filteredList
    }

    private fun addWordsLocked(words: List<WordEntry>) {
        if (words.isEmpty() || isClosed.get()) return
        
        var count = 0
        for (entry in words) {
            if (isClosed.get()) break
            
            val word = entry.word
            val shortcut = entry.shortcut
            
            try {
                // The result is the same for every entry: 250 scales to 160.
                val wordFrequency = scaleFrequencyFromDefaultToLatinIme(USER_DICT_SHORTCUT_FREQUENCY)
                
                // Add the word with no shortcut
                if (word.isNotEmpty() && word.length <= 48) {
                    addUnigramLocked(
                        word,
                        wordFrequency,
                        null,  // No shortcut target
                        0,
                        false,  // isNotAWord
                        false,  // isPossiblyOffensive
                        -1
                    )
                }
                
                // Add the shortcut as a separate word that will be converted to the word
                if (shortcut != null && shortcut.isNotEmpty() && shortcut.length <= 48) {
                    // The shortcut is stored as a non-word whose target is the full word, so
                    // typing the shortcut suggests the word.
                    addUnigramLocked(
                        shortcut,  // The shortcut is the word
                        wordFrequency,  // Same frequency as the full word
                        word,  // The actual word is the shortcut target
                        USER_DICT_SHORTCUT_FREQUENCY,  // Frequency of the shortcut itself
                        true,  // isNotAWord = true, so it will be replaced by its target
                        false,  // isPossiblyOffensive
                        -1
                    )
                }
                
                // Counts only entries that were added without an exception, so GC runs after every
                // 100 successful entries.
                count++
                if (count % 100 == 0) {
                    try {
                        runGCIfRequiredLocked(true)
                    } catch (e: Exception) {
                        // Ignore GC errors
                    }
                }
            } catch (e: Exception) {
                // Skip this entry
            }
        }
        
        if (!isClosed.get()) {
            try {
                runGCIfRequiredLocked(true)
            } catch (e: Exception) {
                // Ignore
            }
        }
    }

    /**
     * Refresh the UserDictionaryManager reference when it changes.
     */
    fun refreshManager() {
        if (isClosed.get()) return
        val ime = LatinIME.getInstance()
        val newManager = ime?.mUserDictionaryManager
        // The same manager is not observed twice, and an unchanged manager does not trigger a
        // rebuild.
        if (newManager == null || newManager === userDictionaryManager) {
            return
        }
        // LiveData observers must be added and removed on the main thread. The old observer is
        // detached before the new manager is stored, so only one manager triggers rebuilds.
        mainScope.launch {
            try {
                userDictionaryManager?.shortcuts?.removeObserver(userDictionaryObserver)
                userDictionaryManager = newManager
                userDictionaryManager?.shortcuts?.observeForever(userDictionaryObserver)
                if (!isClosed.get()) {
                    setNeedsToRecreate()
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }
    
    companion object {
        private const val TAG = "UserShortcutBinaryDict"
        private const val NAME = "usershortcut"
        private const val USER_DICTIONARY_ALL_LANGUAGES = ""
        
        /**
         * The frequency range that user dictionary entries are scaled from.
         */
        private const val HISTORICAL_DEFAULT_USER_DICTIONARY_FREQUENCY = 250

        /**
         * The frequency range that user dictionary entries are scaled to.
         */
        private const val LATINIME_DEFAULT_USER_DICTIONARY_FREQUENCY = 160

        /**
         * The (fixed) frequency that shortcuts are added as.
         */
        private const val USER_DICT_SHORTCUT_FREQUENCY = 250

        /**
         * Scales the user frequency in UserDictionary to LatinIme's desired range. Rounds down.
         */
        private fun scaleFrequencyFromDefaultToLatinIme(defaultFreq: Int): Int {
            // Multiplying first keeps precision but could overflow Int, so large inputs divide
            // first instead. Example: 250 * 160 / 250 = 160, while the divide-first branch rounds
            // down in steps of 250.
            return if (defaultFreq > Int.MAX_VALUE / LATINIME_DEFAULT_USER_DICTIONARY_FREQUENCY) {
                defaultFreq / HISTORICAL_DEFAULT_USER_DICTIONARY_FREQUENCY * LATINIME_DEFAULT_USER_DICTIONARY_FREQUENCY
            } else {
                defaultFreq * LATINIME_DEFAULT_USER_DICTIONARY_FREQUENCY / HISTORICAL_DEFAULT_USER_DICTIONARY_FREQUENCY
            }
        }

        /**
         * Used to get a dictionary.
         *
         * @param context application context for reading resources.
         * @param locale this is used to generate the name of the dictionary file.
         * @param dictFile the dict file passed on to the dictionary.
         * @param dictNamePrefix prefix of the dictionary name.
         * @return The corresponding UserShortcutBinaryDictionary
         */
        @JvmStatic
        fun getDictionary(
            context: Context,
            locale: Locale,
            dictFile: File?,
            dictNamePrefix: String?
        ): UserShortcutBinaryDictionary {
            return UserShortcutBinaryDictionary(
                context, locale,
                false /* alsoUseMoreRestrictiveLocales */, dictFile, dictNamePrefix + NAME
            )
        }

    }

    // Keep a reference to the UserDictionaryManager we're using
    private var userDictionaryManager: UserDictionaryManager? = null

    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + b0_2.d())

    // "zz" stands for all languages
    private var mLocaleString: String? = locale.toString()
        .let { if (it == "zz") "" else it }

    /**
     * Atomic because it is read from coroutines, database callbacks and the locked dictionary
     * paths.
     */
    private val isClosed = AtomicBoolean(false)
    /**
     * Any change to the shortcut list triggers a full rebuild; the list passed in is not used.
     */
    private val userDictionaryObserver = Observer<List<WordEntry>> { list ->
        if (!isClosed.get()) {
            setNeedsToRecreate()
        }
    }
    
    init {
        mainScope.launch {
            try {
                val ime = LatinIME.getInstance()
                userDictionaryManager = ime?.mUserDictionaryManager
                if (userDictionaryManager != null) {
                    userDictionaryManager?.shortcuts?.observeForever(userDictionaryObserver)
                }
            } catch (e: Exception) {
                // Manager may not be available yet
            }
        }
        // This runs before the launched coroutine above has set userDictionaryManager, so
        // loadInitialContentsLocked falls back to the manager held by LatinIME.
        reloadDictionaryIfRequired()
    }
}
