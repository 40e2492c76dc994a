/*
 * Keeps one shared native transliterator, loaded from an FST model file, and uses it to turn
 * Latin-letter input into transliterated text or a ranked list of suggestions. enable waits for
 * the native library, frees any old instance and publishes a new one. disable, cleanup and
 * resetState tear it down. Transliteration runs under the read lock and release takes the write
 * lock, so a native call never overlaps freeing that instance. initPrefs must run first; until
 * then the save calls do nothing and getUserPreferredState returns true.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.transliteration

import android.content.Context
import android.content.SharedPreferences
import com.privetia.keyboardforphone13promax.FontsUtils
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.keyboard.latin.Dictionary
import com.privetia.keyboardforphone13promax.keyboard.latin.SuggestedWords.SuggestedWordInfo
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.JniUtils
import com.privetia.keyboardforphone13promax.transliterationhelper.NativeTransliterator
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

object TransliterationManager {

    private const val PREF_NAME = "transliteration_prefs"
    private const val KEY_LAST_LOCALE = "last_transliteration_locale"
    private const val KEY_USER_ENABLED = "user_transliteration_enabled"

    /**
     * Swapped to null only under the write lock in releaseExistingInstance, then set by enable
     * once a new instance is ready.
     */
    private val transliterator = AtomicReference<NativeTransliterator?>(null)
    /**
     * Readers hold this during native calls and release holds it exclusively, so an instance is
     * never freed mid-call.
     */
    private val nativeLock = ReentrantReadWriteLock()
    @Volatile
    var isEnabled: Boolean = false
        private set
    @Volatile var isFontKeyActive = false
    /**
     * Set only inside enable. While set, enable returns the current state and disable and cleanup
     * do nothing.
     */
    private val isInitializing = AtomicBoolean(false)
    /**
     * Model path the live instance was built from. isAlreadyInitializedWith compares it to skip a
     * rebuild for the same file.
     */
    private val currentFstPath = AtomicReference<String?>(null)
    @Volatile private var prefs: SharedPreferences? = null
    @Volatile
    private var isClassicFont: Boolean = true
    @Volatile
    private var sharedPref: SharedPref? = null

    /**
     * Each store is created only once, but the font cache is refreshed on every call.
     */
    fun initPrefs(context: Context) {
        if (prefs == null) {
            prefs = PreferenceAdvance.getPrefs(context, PREF_NAME)
        }
        if (sharedPref == null) {
            sharedPref = SharedPref(context)
        }

        updateFontCache()
    }

    fun saveLastLocale(locale: String?) {
        prefs?.edit()?.putString(KEY_LAST_LOCALE, locale)?.apply()
    }

    fun getLastLocale(): String? = prefs?.getString(KEY_LAST_LOCALE, null)

    fun saveUserPreference(enabled: Boolean) {
        prefs?.edit()?.putBoolean(KEY_USER_ENABLED, enabled)?.apply()
    }

    /**
     * Defaults to true both when the key is missing and when prefs has not been initialised yet.
     */
    fun getUserPreferredState(): Boolean = prefs?.getBoolean(KEY_USER_ENABLED, true) ?: true

    @Synchronized
    fun enable(context: Context, transliteratorModelPath: String?): Boolean {
        if (isInitializing.get()) {
            return isEnabled
        }

        // The same non-blank path is already loaded, so only the font-key flag is raised and
        // nothing is rebuilt.
        if (isAlreadyInitializedWith(transliteratorModelPath)) {
            isFontKeyActive = true
            return true
        }

        isInitializing.set(true)

        try {
            if (transliteratorModelPath.isNullOrBlank()) {
                resetState()
                return false
            }

            val fstFile = File(transliteratorModelPath)
            if (!fstFile.exists()) {
                resetState()
                return false
            }

            // Polls for up to about three seconds. A library that never loads disables
            // transliteration instead of blocking forever.
            if (!waitForLibraryWithTimeout()) {
                resetState()
                return false
            }

            if (!JniUtils.isFSTLibLoadedSuccess) {
                return false
            }

            try {
                // The old instance is freed before the new one is built. If the build throws, no
                // transliterator remains and resetState clears the flags.
                releaseExistingInstance()

                val newTransliterator = NativeTransliterator()
                newTransliterator.initNativeWithFST(transliteratorModelPath)

                // Published only after initNativeWithFST returns, so readers see either null or a
                // fully built instance.
                transliterator.set(newTransliterator)
                currentFstPath.set(transliteratorModelPath)
                isEnabled = true
                isFontKeyActive =true

                return true

            } catch (e: Exception) {
                resetState()
                return false
            }
        } catch (t: Throwable) {
            resetState()
            return false
        } finally {
            // Runs on every exit, including the early returns above, so the flag cannot stay stuck
            // on.
            isInitializing.set(false)
        }
    }

    @Synchronized
    fun disable(savePreference: Boolean = true) {
        if (isInitializing.get()) return
        resetState(savePreference)
    }

    /**
     * Not synchronized. Unlike resetState, it leaves isFontKeyActive and the stored preference
     * unchanged.
     */
    fun cleanup() {
        if (!isInitializing.get()) {
            releaseExistingInstance()
            currentFstPath.set(null)
            isEnabled = false
        }
    }

    fun transliterateOrReturn(input: String): String {
        // The returns inside the inline read block exit the whole function. Any throwable from
        // native code yields the input unchanged.
        return nativeLock.read {
        val currentTransliterator = transliterator.get()
        if (!isEnabled || currentTransliterator == null) {
            return input
        }

        try {
            return if (isClassicFont) {
                transliterateDirectly(input, currentTransliterator)
            } else {
                transliterateWithFontConversion(input, currentTransliterator)
            }
        } catch (t: Throwable) {
            return input
        }
        }
    }

    /**
     * Unlike transliterateOrReturn, this ignores isEnabled and the font mode. It only needs a live
     * instance. Every failure path returns the list built so far, possibly empty.
     */
    fun getTransliteratedSuggestions(input: String): ArrayList<SuggestedWordInfo> {
        val suggestions = ArrayList<SuggestedWordInfo>()
        nativeLock.read {
        val currentTransliterator = transliterator.get() ?: return suggestions

        try {
            val result = currentTransliterator.transliterate(input.lowercase(Locale.ROOT)) ?: return suggestions
            if (result.isEmpty()) return suggestions

            // Five is only the starting capacity; the list grows if the model returns more
            // candidates.
            val suggestionList = ArrayList<String>(5)
            var start = 0
            var nextComma = result.indexOf(',')

            // Splits on commas, trims, and drops blanks and repeats while keeping order. For
            // example, "a, b,,a" gives ["a", "b"].
            while (nextComma != -1) {
                val word = result.substring(start, nextComma).trim()
                if (word.isNotBlank() && !suggestionList.contains(word)) {
                    suggestionList.add(word)
                }
                start = nextComma + 1
                nextComma = result.indexOf(',', start)
            }

            // Text after the last comma, or the whole result when it has no comma.
            val lastWord = result.substring(start).trim()
            if (lastWord.isNotBlank() && !suggestionList.contains(lastWord)) {
                suggestionList.add(lastWord)
            }

            // Scores fall by 100 per position, for example index 0 gets Int.MAX_VALUE and index 1
            // gets MAX_VALUE minus 100, so the model's order is kept.
            suggestionList.forEachIndexed { index, word ->
                suggestions.add(
                    SuggestedWordInfo(
                        word,
                        "",
                        Integer.MAX_VALUE - index * 100,
                        1,
                        Dictionary.DICTIONARY_USER_TYPED,
                        -1,
                        -1
                    )
                )
            }

        } catch (t: Throwable) {
            // Ignore
        }
        }

        return suggestions
    }

    /**
     * A null or blank path never counts as initialised, even if the stored path matches it.
     */
    fun isAlreadyInitializedWith(transliteratorModelPath: String?): Boolean {
        return isEnabled && transliterator.get() != null && currentFstPath.get() == transliteratorModelPath && !transliteratorModelPath.isNullOrBlank()
    }

    val isTransliterationInitialized: Boolean
        get() = transliterator.get() != null && isEnabled

    val isCurrentlyInitializing: Boolean
        get() = isInitializing.get()

    /**
     * The default false means internal failures do not overwrite the user's saved choice.
     */
    private fun resetState(savePreference: Boolean = false) {
        releaseExistingInstance()
        currentFstPath.set(null)
        isEnabled = false
        isFontKeyActive = false
        if (savePreference) {
            saveUserPreference(false)
        }
    }

    private fun releaseExistingInstance() {
        try {
            nativeLock.write {
                // getAndSet under the write lock makes sure each instance is released once and no
                // reader is still using it. Failures are swallowed.
                val oldInstance = transliterator.getAndSet(null)
                oldInstance?.release()
            }
        } catch (t: Throwable) {
            // Ignore
        }
    }

    /**
     * Checks every 50 ms. It returns true as soon as the flag is set, and false after more than
     * 3000 ms or on interrupt, restoring the interrupt status.
     */
    private fun waitForLibraryWithTimeout(): Boolean {

        return try {
            val startTime = System.currentTimeMillis()
            val timeut = 3000L

            while (!JniUtils.isFSTLibLoadedSuccess) {

                val elapsed = System.currentTimeMillis() - startTime

                if (elapsed > timeut) {
                    return false
                }
                Thread.sleep(50)
            }
            true
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only ASCII letters count as English. With no letters the input comes back unchanged.
     */
    private fun transliterateDirectly(input: String, inst: NativeTransliterator?): String {
        if (input.isEmpty()) return input

        val inputLength = input.length
        var hasEnglishLetters = false
        var firstEnglishIndex = -1
        var lastEnglishIndex = -1

        for (i in 0 until inputLength) {
            val ch = input[i]
            val isEnglish = (ch in 'a'..'z') || (ch in 'A'..'Z')

            if (isEnglish) {
                if (!hasEnglishLetters) {
                    hasEnglishLetters = true
                    firstEnglishIndex = i
                }
                lastEnglishIndex = i
            }
        }

        if (!hasEnglishLetters) {
            return input
        }

        // When the first and last characters are letters, the whole string goes out as one
        // segment, inner punctuation included. For example, "don't" is sent whole.
        val isCompleteWord = (firstEnglishIndex == 0 && lastEnglishIndex == inputLength - 1)

        if (isCompleteWord) {
            return transliterateSegment(inst, input)
        }

        // Otherwise each run of letters is transliterated on its own and other characters are
        // copied as-is. For example, "hi, there!" gives T("hi") + ", " + T("there") + "!".
        val result = StringBuilder(inputLength)
        var segmentStart = -1

        for (i in 0 until inputLength) {
            val ch = input[i]
            val isEnglish = (ch in 'a'..'z') || (ch in 'A'..'Z')

            if (isEnglish) {
                if (segmentStart == -1) {
                    segmentStart = i
                }
            } else {
                if (segmentStart != -1) {
                    val englishSegment = input.substring(segmentStart, i)
                    val translitResult = transliterateSegment(inst, englishSegment)
                    result.append(translitResult)
                    segmentStart = -1
                }
                result.append(ch)
            }
        }

        // Flushes a letter run that reaches the end of the input.
        if (segmentStart != -1) {
            val englishSegment = input.substring(segmentStart, inputLength)
            val translitResult = transliterateSegment(inst, englishSegment)
            result.append(translitResult)
        }

        val finalResult = result.toString()
        return finalResult.ifEmpty { input }
    }

    // Returns the first non-blank comma-separated candidate, or the segment itself
    private fun transliterateSegment(transliterator: NativeTransliterator?, segment: String): String {
        return try {
            // A null instance, an empty result or any throwable falls back to the original
            // segment. A result like ",x, y" has an empty first field, so the split path returns
            // "x".
            val result = transliterator?.transliterate(segment.lowercase(Locale.ROOT))

            when {
                result.isNullOrEmpty() -> segment
                result.contains(',') -> {
                    val firstComma = result.indexOf(',')
                    val firstSuggestion = result.substring(0, firstComma).trim()

                    if (firstSuggestion.isNotEmpty()) {
                        firstSuggestion
                    } else {
                        result.split(',')
                            .firstOrNull { it.trim().isNotEmpty() }
                            ?.trim()
                            ?: segment
                    }
                }
                result.trim().isNotEmpty() -> result.trim()
                else -> segment
            }
        } catch (t: Throwable) {
            segment
        }
    }
    /**
     * The output stays in Latin or native script and is not converted back into the active font.
     */
    private fun transliterateWithFontConversion(input: String, inst: NativeTransliterator?): String {
        val latinVersion = FontsUtils.revertTextToActiveFont(input)
        return transliterateDirectly(latinVersion, inst)
    }
    /**
     * Classic mode applies only when the face name is exactly "Default". FontsUtils gets the same
     * name, or "Default" when SharedPref is not set.
     */
    fun updateFontCache() {
        val fontName = sharedPref?.getFaceTypeName()
        isClassicFont = fontName == "Default"
        FontsUtils.setCurrentActiveFont(sharedPref?.getFaceTypeName() ?: "Default")
    }
}
