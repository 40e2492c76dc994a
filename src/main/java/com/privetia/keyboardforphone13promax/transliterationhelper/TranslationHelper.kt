/*
 * Translates text between a chosen source and target language. It calls a primary web API first
 * and, when that fails or returns empty text, a second API. It also keeps short lists of recently
 * used source and target codes. Each helper builds its two Retrofit clients once from the
 * companion's base addresses and runs all work in one Main-dispatcher scope, moving each network
 * call to the IO dispatcher so results reach the TranslationCallback on the main thread.
 * initRecents must run before anything that reads or writes recents; live requests carry
 * increasing IDs so an older reply arriving after a newer delivery is dropped; cancelAll stops
 * pending work and destroy ends the scope for good.
 */
package com.privetia.keyboardforphone13promax.transliterationhelper

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * TranslationHelper — translation engine.
 * Owns API calls, coroutine scope, language state, and fallback between APIs.
 */
class TranslationHelper {

    /**
     * Pairs a display name with the code sent to the APIs; equality compares both fields, and
     * recents and lookups key on the code.
     */
    data class LanguageInfo(val languageName: String, val languageCode: String) {
        /**
         * Returns only the name, so views that render items through toString, such as an
         * ArrayAdapter-backed spinner, show the language name.
         */
        override fun toString(): String = languageName
    }

    /**
     * Outcome of one API call: on success translatedText is non-empty and isSuccess is true; on
     * failure text is null, error holds a message and isSuccess keeps its false default.
     */
    data class TranslationResult(
        val translatedText: String?,
        val error: String? = null,
        val isSuccess: Boolean = false,
        val source: TranslationApi? = null
    )

    /**
     * onTranslationStart fires on the calling thread before any network work, then at most one of
     * onTranslationSuccess or onTranslationError follows on the main thread.
     */
    interface TranslationCallback {
        fun onTranslationStart()
        fun onTranslationSuccess(translatedText: String)
        fun onTranslationError(error: String)
    }

    /** Which API was used for the result. */
    enum class TranslationApi {
        /**
         * Tags a result with the API that produced it and selects the API in translateSuspend.
         */
        JOYSOFT, MICROSOFT
    }
    
    /**
     * Main dispatcher so callbacks and language reads happen on the main thread; SupervisorJob so
     * one failed child coroutine does not cancel the scope or its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    
    private val joysoftApi: JoysoftApi
    private val microsoftApi: MicrosoftApi

    /**
     * Both clients share one Gson converter; Retrofit rejects a base address without a trailing
     * slash, so a changed primaryBaseUrl or fallbackBaseUrl must end in one or construction
     * throws.
     */
    init {
        val gson = Gson()
        val converterFactory = GsonConverterFactory.create(gson)
        joysoftApi = Retrofit.Builder()
            .baseUrl(primaryBaseUrl)
            .addConverterFactory(converterFactory)
            .build()
            .create(JoysoftApi::class.java)
        microsoftApi = Retrofit.Builder()
            .baseUrl(fallbackBaseUrl)
            .addConverterFactory(converterFactory)
            .build()
            .create(MicrosoftApi::class.java)
    }
    
    /**
     * Until restoreLastUsedLanguages runs, the fixed list order makes the source Auto Detect
     * (index 0) and the target Afar (index 1).
     */
    var sourceLanguage: LanguageInfo = availableLanguages[0]
    var targetLanguage: LanguageInfo = availableLanguages[1]
    
    // Recent Languages Cache
    private var recentPrefs: SharedPreferences? = null

    /**
     * Pending job of translateWithDebounce, replaced and cancelled on each call.
     */
    private var debounceJob: Job? = null
    private var liveJob: Job? = null

    fun initRecents(context: Context) {
        // Until this runs recentPrefs is null, so getRecentCodes returns an empty list and
        // addRecentCode stores nothing.
        recentPrefs = PreferenceAdvance.getPrefs(context, "translator_recent_langs")
    }

    /**
     * Reads the comma-joined list for the source or target side and returns at most four codes,
     * newest first; a stored "fr,,de" splits into fr, an empty entry and de, and the blank entry
     * is dropped, giving [fr, de].
     */
    fun getRecentCodes(isFrom: Boolean): List<String> {
        val key = if (isFrom) "recent_from" else "recent_to"
        val saved = recentPrefs?.getString(key, "") ?: ""
        if (saved.isEmpty()) return emptyList()
        return saved.split(",").filter { it.isNotBlank() }.take(4)
    }

    /**
     * Moves code to the front of its side's list without duplicates: adding es to [fr, de, es, it]
     * gives [es, fr, de, it], while adding ja gives [ja, es, fr, de]. A code containing a comma
     * would read back as two entries.
     */
    fun addRecentCode(isFrom: Boolean, code: String) {
        if (code.isBlank()) return
        val key = if (isFrom) "recent_from" else "recent_to"
        val currentList = getRecentCodes(isFrom).toMutableList()
        currentList.remove(code)
        currentList.add(0, code)
        // Trims from the tail so the oldest codes are the ones removed.
        while (currentList.size > 4) currentList.removeAt(currentList.size - 1)
        // apply writes to disk in the background, but the in-memory SharedPreferences already
        // returns the new list to the next getRecentCodes call.
        recentPrefs?.edit()?.putString(key, currentList.joinToString(","))?.apply()
    }

    /**
     * Source becomes the newest recent source code, else Auto Detect; target becomes the newest
     * recent target that is neither auto nor the source, else English; stored codes missing from
     * availableLanguages are skipped.
     */
    fun restoreLastUsedLanguages() {
        val map = availableLanguages.associateBy { it.languageCode }
        var src = map["auto"] ?: availableLanguages.first()
        // Defaults before history is consulted; the list-order fallbacks apply only if auto or en
        // were absent from the list.
        var tgt = map["en"] ?: availableLanguages.first { it.languageCode != "auto" }

        val recentFrom = getRecentCodes(true).firstOrNull()
        if (recentFrom != null) map[recentFrom]?.let { src = it }

        val recentTo = getRecentCodes(false)
        // mapNotNull drops stored codes that no longer appear in availableLanguages, keeping
        // recency order.
        val mappedTo = recentTo.mapNotNull { map[it] }
        
        // Example: source de with recent targets [de, fr] picks fr, skipping de because it matches
        // the source.
        val targetIfAuto = mappedTo.firstOrNull { it.languageCode != "auto" && it.languageCode != src.languageCode }
        if (targetIfAuto != null) {
            tgt = targetIfAuto
        } else if (tgt.languageCode == src.languageCode) {
            // With no usable history and source en, the default target en would equal the source,
            // so it moves to the first non-auto entry other than the source, which is Afar.
            tgt = availableLanguages.firstOrNull { it.languageCode != "auto" && it.languageCode != src.languageCode } ?: tgt
        }

        sourceLanguage = src
        targetLanguage = tgt
    }

    /** Get the best fallback target language (most recently used target first). */
    fun getBestFallbackTarget(excludeCode: String): LanguageInfo {
        // Never returns Auto Detect; tries the newest recent target, then English, then the first
        // list entry, each only if it differs from excludeCode. Excluding fr with recents [fr, de]
        // gives German; excluding en with no recents gives Afar.
        val filtered = availableLanguages.filter { it.languageCode != "auto" }
        val map = filtered.associateBy { it.languageCode }

        // Prefer history
        for (code in getRecentCodes(false)) {
            if (code != excludeCode && map.containsKey(code)) {
                return map[code]!!
            }
        }

        // Default fallbacks
        val en = map["en"]
        if (en != null && en.languageCode != excludeCode) return en

        // first() is reached only if every non-auto entry equals excludeCode, and then returns
        // that same entry.
        return filtered.firstOrNull { it.languageCode != excludeCode } ?: filtered.first()
    }

    // ── Live translation flow ──
    private var liveDebounceJob: Job? = null
    /**
     * Epoch milliseconds of the last live request actually sent; starting at 0 lets the first live
     * call fire at once.
     */
    private var lastLiveRequestTime = 0L
    /**
     * Hands out increasing IDs when a live request fires, not when translateLive is called.
     */
    private val liveRequestCounter = AtomicInteger(0)
    /**
     * Highest live request ID whose result has reached the callback; tryDeliver only ever raises
     * it.
     */
    private val lastDeliveredId = AtomicInteger(0)

    // Minimum interval between live requests to prevent spamming the API
    private val LIVE_INTERVAL_MS = 1000L

    /**
     * Swaps the source and target languages, accounting for "Auto Detect"
     * and utilizing the most recently used languages as fallbacks.
     */
    fun swapLanguages() {
        // With Auto Detect the source is unknown, so the old target becomes the source and
        // getBestFallbackTarget picks a new target other than it: auto to fr with recent targets
        // [fr, de] becomes fr to de. This branch never puts auto in the target slot.
        if (sourceLanguage.languageCode == "auto") {
            val lastUsedTarget = targetLanguage
            val newTarget = getBestFallbackTarget(lastUsedTarget.languageCode)
            sourceLanguage = lastUsedTarget
            targetLanguage = newTarget
        } else {
            // Standard swap
            val temp = sourceLanguage
            // Plain exchange of the two LanguageInfo objects; a swap does not update recents.
            sourceLanguage = targetLanguage
            targetLanguage = temp
        }
    }

    /** Throttled live translation.
     *  Fires immediately if the interval has elapsed, otherwise after LIVE_INTERVAL_MS.
     */
    fun translateLive(inputText: String, callback: TranslationCallback) {
        // Blank input returns before the cancel below, so a delayed request for earlier text stays
        // scheduled.
        if (inputText.isBlank()) return
        val now = System.currentTimeMillis()
        val timeDiff = now - lastLiveRequestTime
        // Cancelling first keeps at most one delayed live request pending.
        liveDebounceJob?.cancel()

        // Example: last send at t=0 and a call at t=1200 fires now. A call at t=400 waits the full
        // 1000 ms, not the 600 ms remainder, firing near t=1400; a further call at t=700 cancels
        // that and fires near t=1700 with the newer text.
        if (timeDiff >= LIVE_INTERVAL_MS) {
            lastLiveRequestTime = now
            fireTranslation(inputText, liveRequestCounter.incrementAndGet(), callback)
        } else {
            liveDebounceJob = scope.launch {
                delay(LIVE_INTERVAL_MS)
                // The ID and timestamp are taken after the delay, so this request outranks any
                // sent before it.
                val myId = liveRequestCounter.incrementAndGet()
                lastLiveRequestTime = System.currentTimeMillis()
                fireTranslation(inputText, myId, callback)
            }
        }
    }

    private fun fireTranslation(inputText: String, requestId: Int, callback: TranslationCallback) {
        // Runs synchronously on the caller's thread, before the coroutine below is dispatched.
        callback.onTranslationStart()
        scope.launch {
            // Codes are read when the coroutine runs on the main thread, so a language change made
            // between the call and that moment applies to this request.
            val tgt = targetLanguage.languageCode
            val src = sourceLanguage.languageCode
            // Both perform methods catch their exceptions and return a result, so a primary
            // failure reaches the fallback step instead of ending the coroutine.
            val r1 = withContext(Dispatchers.IO) { performJoysoftTranslation(inputText, src, tgt, requestId) }
            if (r1.isSuccess && r1.translatedText != null) {
                // Stale results are dropped silently: if request 4 was delivered first, request 3
                // finishing later gets false here and its callback hears nothing more.
                if (tryDeliver(requestId)) callback.onTranslationSuccess(r1.translatedText)
                return@launch
            }
            // Reached when the primary API threw, reported failure or returned empty text.
            val r2 = withContext(Dispatchers.IO) { performMicrosoftTranslation(inputText, src, tgt, requestId) }
            if (r2.isSuccess && r2.translatedText != null) {
                if (tryDeliver(requestId)) callback.onTranslationSuccess(r2.translatedText)
            } else {
                // Per-API error messages are discarded and the callback gets the same generic
                // text; a stale failure is dropped just like a stale success.
                if (tryDeliver(requestId)) callback.onTranslationError("Translation failed")
            }
        }
    }

    private fun tryDeliver(requestId: Int): Boolean {
        // Compare-and-set loop that raises lastDeliveredId to requestId only if it is higher,
        // re-reading when another thread changed it between get and compareAndSet. With the value
        // at 5, ID 6 wins while 5 or 4 is refused.
        while (true) {
            val currentMax = lastDeliveredId.get()
            if (requestId <= currentMax) return false
            if (lastDeliveredId.compareAndSet(currentMax, requestId)) return true
        }
    }

    /** Calls the primary translation API with Retrofit. */
    private suspend fun performJoysoftTranslation(inputText: String, from: String, to: String, requestId: Int = 0): TranslationResult {
        // Network and parsing errors become a failed result tagged JOYSOFT instead of propagating.
        return try {
            val actualFrom = if (from == "auto") "auto" else from
            // The target code is sent uppercased, so fr goes as FR and zh-cn as ZH-CN, while the
            // source code goes as stored.
            val response = joysoftApi.translate(
                JoysoftRequest(actualFrom, to.uppercase(), inputText)
            )
            // Success needs both the response flag and non-empty text; otherwise the server
            // message, or Empty response, becomes the error.
            if (response.success && !response.data?.translated.isNullOrEmpty()) {
                TranslationResult(response.data?.translated, isSuccess = true, source = TranslationApi.JOYSOFT)
            } else {
                TranslationResult(null, response.message ?: "Empty response", source = TranslationApi.JOYSOFT)
            }
        } catch (e: Exception) {
            TranslationResult(null, e.message ?: "Unknown error", source = TranslationApi.JOYSOFT)
        }
    }

    private suspend fun performMicrosoftTranslation(inputText: String, from: String, to: String, requestId: Int = 0): TranslationResult {
        // Errors fold into a failed result tagged MICROSOFT, the same way as in the primary path.
        return try {
            // Source language is sent with a Latin-script suffix; empty for auto-detect
            val transliteration = if (from == "auto") "" else "$from-latn"
            
            // The suffixed source code is passed first and the target second, so ru becomes
            // ru-latn, and the input is wrapped as a one-item list.
            val response = microsoftApi.translate(
                transliteration,
                to,
                listOf(MicrosoftRequestItem(inputText))
            )

            // Only the first translation of the first response item is used; an empty list at
            // either level gives null and so an Empty response failure.
            val translated = response.firstOrNull()?.translations?.firstOrNull()?.text
            if (!translated.isNullOrEmpty()) {
                TranslationResult(translated, isSuccess = true, source = TranslationApi.MICROSOFT)
            } else {
                TranslationResult(null, "Empty response", source = TranslationApi.MICROSOFT)
            }
        } catch (e: Exception) {
            TranslationResult(null, e.message ?: "Unknown error", source = TranslationApi.MICROSOFT)
        }
    }

    /** Suspending path. Returns the result directly without using callbacks. */
    suspend fun translateSuspend(
        inputText: String, 
        api: TranslationApi = TranslationApi.JOYSOFT
    ): TranslationResult {
        // Blank input returns an Empty input failure with no network call and no API tag.
        if (inputText.isBlank()) return TranslationResult(null, "Empty input", false)
        // Languages are read in the caller's context before switching to IO, and only the chosen
        // API is tried, with no fallback to the other.
        val tgt = targetLanguage.languageCode
        val src = sourceLanguage.languageCode
        return withContext(Dispatchers.IO) {
            when (api) {
                TranslationApi.JOYSOFT -> performJoysoftTranslation(inputText, src, tgt)
                TranslationApi.MICROSOFT -> performMicrosoftTranslation(inputText, src, tgt)
            }
        }
    }

    /** Translates after the user has stopped typing for delayMs. */
    fun translateWithDebounce(inputText: String, delayMs: Long = 400L, callback: TranslationCallback) {
        // Each call restarts the wait: with the default 400 ms, calls at t=0 and t=300 send only
        // the second text, near t=700.
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(delayMs)
            // After the delay, translate starts its own coroutine, so cancelling debounceJob past
            // this point does not stop that request.
            translate(inputText, callback)
        }
    }

    /** Standard translation — uses the primary API, then Microsoft as fallback. */
    fun translate(inputText: String, callback: TranslationCallback) {
        // Blank input returns without calling onTranslationStart.
        if (inputText.isBlank()) return
        callback.onTranslationStart()
        
        // These requests carry no IDs, so overlapping calls each report in the order their replies
        // arrive.
        scope.launch {
            val tgt = targetLanguage.languageCode
            val src = sourceLanguage.languageCode
            
            // Try the primary API first
            var result = withContext(Dispatchers.IO) {
                performJoysoftTranslation(inputText, src, tgt)
            }
            
            if (result.isSuccess && result.translatedText != null) {
                callback.onTranslationSuccess(result.translatedText)
            } else {
                // Try Microsoft as fallback
                result = withContext(Dispatchers.IO) {
                    performMicrosoftTranslation(inputText, src, tgt)
                }
                
                if (result.isSuccess && result.translatedText != null) {
                    callback.onTranslationSuccess(result.translatedText)
                } else {
                    callback.onTranslationError("Translation failed")
                }
            }
        }
    }

    /**
     * Cancels only delayed work; coroutines already launched by translate or fireTranslation are
     * not held in these jobs and keep running, and the scope stays usable.
     */
    fun cancelAll() {
        debounceJob?.cancel()
        liveJob?.cancel()
        liveDebounceJob?.cancel()
    }

    fun destroy() {
        cancelAll()
        // Once the scope is cancelled, later launches are cancelled at once, so a later translate
        // would still call onTranslationStart but never report a result.
        scope.cancel()
    }

    companion object {
        private const val TAG = "TranslationHelper"

        /** Base addresses of the two APIs, read when a helper is built; a run may point them elsewhere. */
        @Volatile var primaryBaseUrl = "https://translator.example/"
        @Volatile var fallbackBaseUrl = "https://translate.api.swiftkey.com/"
        /**
         * A getter, so every read builds a new list; sourceLanguage starts from index 0 and
         * targetLanguage from index 1, so reordering the entries changes those defaults.
         */
        val availableLanguages: List<LanguageInfo>
            get() = listOf(
                LanguageInfo("Auto Detect", "auto"),
                LanguageInfo("Afar", "aa"),
                LanguageInfo("Abkhaz", "ab"),
                LanguageInfo("Acehnese", "ace"),
                LanguageInfo("Acholi", "ach"),
                LanguageInfo("Afrikaans", "af"),
                LanguageInfo("Twi", "ak"),
                LanguageInfo("Alur", "alz"),
                LanguageInfo("Amharic", "am"),
                LanguageInfo("Arabic", "ar"),
                LanguageInfo("Assamese", "as"),

                LanguageInfo("Avar", "av"),
                LanguageInfo("Awadhi", "awa"),
                LanguageInfo("Aymara", "ay"),
                LanguageInfo("Azerbaijani", "az"),
                LanguageInfo("Bashkir", "ba"),

                LanguageInfo("Baluchi", "bal"),
                LanguageInfo("Balinese", "ban"),
                LanguageInfo("Batak Toba", "bbc"),
                LanguageInfo("Baoulé", "bci"),
                LanguageInfo("Belarusian", "be"),

                LanguageInfo("Bemba", "bem"),
                LanguageInfo("Tamazight (Tifinagh)", "ber"),
                LanguageInfo("Tamazight", "ber-latn"),
                LanguageInfo("Betawi", "bew"),
                LanguageInfo("Bulgarian", "bg"),
                LanguageInfo("Bhojpuri", "bho"),
                LanguageInfo("Bikol", "bik"),
                LanguageInfo("Bambara", "bm"),
                LanguageInfo("NKo", "bm-nkoo"),
                LanguageInfo("Bengali", "bn"),

                LanguageInfo("Tibetan", "bo"),
                LanguageInfo("Breton", "br"),
                LanguageInfo("Bosnian", "bs"),
                LanguageInfo("Batak Simalungun", "bts"),
                LanguageInfo("Batak Karo", "btx"),

                LanguageInfo("Buryat", "bua"),
                LanguageInfo("Catalan", "ca"),
                LanguageInfo("Chechen", "ce"),
                LanguageInfo("Cebuano", "ceb"),
                LanguageInfo("Kiga", "cgg"),

                LanguageInfo("Chamorro", "ch"),
                LanguageInfo("Chuukese", "chk"),
                LanguageInfo("Meadow Mari", "chm"),
                LanguageInfo("Kurdish (Sorani)", "ckb"),
                LanguageInfo("Hakha Chin", "cnh"),
                LanguageInfo("Corsican", "co"),
                LanguageInfo("Crimean Tatar (Cyrillic)", "crh"),
                LanguageInfo("Crimean Tatar (Latin)", "crh-latn"),
                LanguageInfo("Seychellois Creole", "crs"),
                LanguageInfo("Czech", "cs"),
                LanguageInfo("Chuvash", "cv"),

                LanguageInfo("Welsh", "cy"),
                LanguageInfo("Danish", "da"),
                LanguageInfo("German", "de"),
                LanguageInfo("Dinka", "din"),
                LanguageInfo("Dogri", "doi"),
                LanguageInfo("Dombe", "dov"),
                LanguageInfo("Dhivehi", "dv"),
                LanguageInfo("Dyula", "dyu"),
                LanguageInfo("Dzongkha", "dz"),
                LanguageInfo("Ewe", "ee"),

                LanguageInfo("Greek", "el"),
                LanguageInfo("English", "en"),
                LanguageInfo("Esperanto", "eo"),
                LanguageInfo("Spanish", "es"),
                LanguageInfo("Estonian", "et"),

                LanguageInfo("Basque", "eu"),
                LanguageInfo("Persian", "fa"),
                LanguageInfo("Dari", "fa-af"),
                LanguageInfo("Fulani", "ff"),
                LanguageInfo("Finnish", "fi"),

                LanguageInfo("Fijian", "fj"),
                LanguageInfo("Faroese", "fo"),
                LanguageInfo("Fon", "fon"),
                LanguageInfo("French", "fr"),
                LanguageInfo("French (Canada)", "fr-ca"),
                LanguageInfo("Friulian", "fur"),
                LanguageInfo("Frisian", "fy"),
                LanguageInfo("Irish", "ga"),
                LanguageInfo("Ga", "gaa"),
                LanguageInfo("Scots Gaelic", "gd"),
                LanguageInfo("Galician", "gl"),

                LanguageInfo("Guarani", "gn"),
                LanguageInfo("Konkani", "gom"),
                LanguageInfo("Gujarati", "gu"),
                LanguageInfo("Manx", "gv"),
                LanguageInfo("Hausa", "ha"),

                LanguageInfo("Hawaiian", "haw"),
                LanguageInfo("Hindi", "hi"),
                LanguageInfo("Hiligaynon", "hil"),
                LanguageInfo("Hmong", "hmn"),
                LanguageInfo("Croatian", "hr"),

                LanguageInfo("Hunsrik", "hrx"),
                LanguageInfo("Haitian Creole", "ht"),
                LanguageInfo("Hungarian", "hu"),
                LanguageInfo("Armenian", "hy"),
                LanguageInfo("Iban", "iba"),

                LanguageInfo("Indonesian", "id"),
                LanguageInfo("Igbo", "ig"),
                LanguageInfo("Ilocano", "ilo"),
                LanguageInfo("Icelandic", "is"),
                LanguageInfo("Italian", "it"),

                LanguageInfo("Inuktut (Syllabics)", "iu"),
                LanguageInfo("Inuktut (Latin)", "iu-latn"),
                LanguageInfo("Hebrew", "iw"),
                LanguageInfo("Japanese", "ja"),

                LanguageInfo("Jamaican Patois", "jam"),
                LanguageInfo("Javanese", "jw"),

                LanguageInfo("Georgian", "ka"),
                LanguageInfo("Jingpo", "kac"),
                LanguageInfo("Q\u02BCeqchi\u02BC", "kek"),
                LanguageInfo("Kikongo", "kg"),
                LanguageInfo("Khasi", "kha"),

                LanguageInfo("Kazakh", "kk"),
                LanguageInfo("Kalaallisut", "kl"),
                LanguageInfo("Khmer", "km"),
                LanguageInfo("Kannada", "kn"),
                LanguageInfo("Korean", "ko"),

                LanguageInfo("Kanuri", "kr"),
                LanguageInfo("Krio", "kri"),
                LanguageInfo("Kituba", "ktu"),
                LanguageInfo("Kurdish (Kurmanji)", "ku"),
                LanguageInfo("Komi", "kv"),
                LanguageInfo("Kyrgyz", "ky"),
                LanguageInfo("Latin", "la"),
                LanguageInfo("Luxembourgish", "lb"),
                LanguageInfo("Luganda", "lg"),
                LanguageInfo("Limburgish", "li"),
                LanguageInfo("Ligurian", "lij"),

                LanguageInfo("Lombard", "lmo"),
                LanguageInfo("Lingala", "ln"),
                LanguageInfo("Lao", "lo"),
                LanguageInfo("Lithuanian", "lt"),
                LanguageInfo("Latgalian", "ltg"),

                LanguageInfo("Tshiluba", "lua"),
                LanguageInfo("Luo", "luo"),
                LanguageInfo("Mizo", "lus"),
                LanguageInfo("Latvian", "lv"),
                LanguageInfo("Madurese", "mad"),

                LanguageInfo("Maithili", "mai"),
                LanguageInfo("Makassar", "mak"),
                LanguageInfo("Mam", "mam"),
                LanguageInfo("Mauritian Creole", "mfe"),
                LanguageInfo("Malagasy", "mg"),

                LanguageInfo("Marshallese", "mh"),
                LanguageInfo("Maori", "mi"),
                LanguageInfo("Minang", "min"),
                LanguageInfo("Macedonian", "mk"),
                LanguageInfo("Malayalam", "ml"),

                LanguageInfo("Mongolian", "mn"),
                LanguageInfo("Meiteilon (Manipuri)", "mni-mtei"),
                LanguageInfo("Marathi", "mr"),
                LanguageInfo("Malay", "ms"),
                LanguageInfo("Malay (Jawi)", "ms-arab"),

                LanguageInfo("Maltese", "mt"),
                LanguageInfo("Marwadi", "mwr"),
                LanguageInfo("Myanmar (Burmese)", "my"),
                LanguageInfo("Ndau", "ndc-zw"),
                LanguageInfo("Nepali", "ne"),

                LanguageInfo("Nepalbhasa (Newari)", "new"),
                LanguageInfo("Nahuatl (Eastern Huasteca)", "nhe"),
                LanguageInfo("Dutch", "nl"),
                LanguageInfo("Norwegian", "no"),

                LanguageInfo("Ndebele (South)", "nr"),
                LanguageInfo("Sepedi", "nso"),
                LanguageInfo("Nuer", "nus"),
                LanguageInfo("Chichewa", "ny"),

                LanguageInfo("Occitan", "oc"),
                LanguageInfo("Oromo", "om"),
                LanguageInfo("Odia (Oriya)", "or"),
                LanguageInfo("Ossetian", "os"),

                LanguageInfo("Punjabi (Gurmukhi)", "pa"),
                LanguageInfo("Punjabi (Shahmukhi)", "pa-arab"),
                LanguageInfo("Pangasinan", "pag"),
                LanguageInfo("Kapampangan", "pam"),
                LanguageInfo("Papiamento", "pap"),

                LanguageInfo("Polish", "pl"),
                LanguageInfo("Pashto", "ps"),
                LanguageInfo("Portuguese (Portugal)", "pt"),
                LanguageInfo("Portuguese (Brazil)", "pt-br"),

                LanguageInfo("Quechua", "qu"),
                LanguageInfo("Rundi", "rn"),
                LanguageInfo("Romanian", "ro"),
                LanguageInfo("Romani", "rom"),
                LanguageInfo("Russian", "ru"),

                LanguageInfo("Kinyarwanda", "rw"),
                LanguageInfo("Sanskrit", "sa"),
                LanguageInfo("Yakut", "sah"),

                LanguageInfo("Santali (Ol Chiki)", "sat"),
                LanguageInfo("Santali (Latin)", "sat-latn"),

                LanguageInfo("Sicilian", "scn"),
                LanguageInfo("Sindhi", "sd"),
                LanguageInfo("Sami (North)", "se"),
                LanguageInfo("Sango", "sg"),
                LanguageInfo("Shan", "shn"),

                LanguageInfo("Sinhala", "si"),
                LanguageInfo("Slovak", "sk"),
                LanguageInfo("Slovenian", "sl"),
                LanguageInfo("Samoan", "sm"),
                LanguageInfo("Shona", "sn"),

                LanguageInfo("Somali", "so"),
                LanguageInfo("Albanian", "sq"),
                LanguageInfo("Serbian", "sr"),
                LanguageInfo("Swati", "ss"),
                LanguageInfo("Sesotho", "st"),
                LanguageInfo("Sundanese", "su"),
                LanguageInfo("Susu", "sus"),
                LanguageInfo("Swedish", "sv"),
                LanguageInfo("Swahili", "sw"),
                LanguageInfo("Silesian", "szl"),

                LanguageInfo("Tamil", "ta"),
                LanguageInfo("Tulu", "tcy"),
                LanguageInfo("Telugu", "te"),
                LanguageInfo("Tetum", "tet"),

                LanguageInfo("Tajik", "tg"),
                LanguageInfo("Thai", "th"),
                LanguageInfo("Tigrinya", "ti"),
                LanguageInfo("Tiv", "tiv"),
                LanguageInfo("Turkmen", "tk"),

                LanguageInfo("Filipino", "tl"),
                LanguageInfo("Tswana", "tn"),
                LanguageInfo("Tongan", "to"),
                LanguageInfo("Tok Pisin", "tpi"),
                LanguageInfo("Turkish", "tr"),

                LanguageInfo("Kokborok", "trp"),
                LanguageInfo("Tsonga", "ts"),
                LanguageInfo("Tatar", "tt"),
                LanguageInfo("Tumbuka", "tum"),
                LanguageInfo("Tahitian", "ty"),
                LanguageInfo("Tuvan", "tyv"),
                LanguageInfo("Udmurt", "udm"),
                LanguageInfo("Uyghur", "ug"),
                LanguageInfo("Ukrainian", "uk"),
                LanguageInfo("Urdu", "ur"),
                LanguageInfo("Uzbek", "uz"),

                LanguageInfo("Venda", "ve"),
                LanguageInfo("Venetian", "vec"),
                LanguageInfo("Vietnamese", "vi"),

                LanguageInfo("Waray", "war"),
                LanguageInfo("Wolof", "wo"),

                LanguageInfo("Xhosa", "xh"),
                LanguageInfo("Yiddish", "yi"),
                LanguageInfo("Yoruba", "yo"),
                LanguageInfo("Yucatec Maya", "yua"),
                LanguageInfo("Cantonese", "yue"),

                LanguageInfo("Zapotec", "zap"),
                LanguageInfo("Chinese (Simplified)", "zh-cn"),
                LanguageInfo("Chinese (Traditional)", "zh-tw"),
                LanguageInfo("Zulu", "zu")


            )
    }
}
