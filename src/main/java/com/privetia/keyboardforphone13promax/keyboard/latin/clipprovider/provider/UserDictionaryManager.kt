/*
 * Keeps the keyboard's user dictionary: words with optional shortcuts and locales in a Room table,
 * read through a DictionaryCache with two synchronized maps and direct DAO queries as fallbacks.
 * onCreate builds a fresh IO scope and initializes the database in the background. Once ready,
 * forever-observers on the DAO's LiveData push rows into _words and the cache, and actions queued
 * by whenDbReady are drained. Writes run on the IO scope one at a time under operationMutex. They
 * change the database, clear the fallback maps and often patch the cache or post an
 * OperationResult on the main thread. close cancels the scope and observers and empties all
 * in-memory state.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import checks.DatabaseAccessCheck
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import java.io.Closeable
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private const val TAG = "UserDictionaryManager"

private const val USER_DICTIONARY_TABLE = "user_dictionary"

class UserDictionaryManager(private val latinIME: LatinIME) : Closeable {

    companion object {
        /**
         * Bounds for autoAddWord, checked on the trimmed length: "hi" (2) passes, a 49-character
         * string is rejected.
         */
        private const val MIN_WORD_LENGTH = 1
        private const val MAX_WORD_LENGTH = 48
        /**
         * Age limit for auto-added words; cleanupOldAutoAddedWords turns it into milliseconds.
         */
        private const val AUTO_CLEANUP_DAYS = 30L
        /**
         * Limit used by getSuggestions and getSuggestionsAsync when callers pass none.
         */
        private const val DEFAULT_SUGGESTION_LIMIT = 10
        /**
         * Default frequency for addWord; autoAddWord inserts new words at 125 instead.
         */
        const val DEFAULT_WEIGHT = 250
    }

    /**
     * Runs on the main looper; used to change LiveData observers and to publish operation results.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created on demand by getCoroutineScope and set back to null after being cancelled in
     * onCreate or close.
     */
    private var coroutineScope: CoroutineScope? = null
    private var userDictionaryDb: UserDictionaryDatabase? = null
    private var sharedPreferences: SharedPreferences? = null
    private var currentLocale: String? = null
    private var cleanupJob: Job? = null

    /**
     * True between onCreate and close; onCreate uses it to only refresh when already running, and
     * close to run its teardown once.
     */
    @Volatile
    private var isActive = false
    /**
     * Set only after a database instance exists and the entries observers are attached; isDbReady
     * also requires it.
     */
    @Volatile
    private var isDbInitialized = false

    /**
     * The full table as last delivered by the entries observer through updateEntries.
     */
    private val _words = MutableLiveData<List<WordEntry>>(emptyList())
    val words: LiveData<List<WordEntry>> = _words

    /**
     * Row count, fed from the DAO's count LiveData by countObserver.
     */
    private val _wordCount = MutableLiveData(0)
    val wordCount: LiveData<Int> = _wordCount

    /**
     * Rows that have shortcuts, refetched by refreshShortcuts after initialization and on each
     * entries update.
     */
    private val _shortcuts = MutableLiveData<List<WordEntry>>(emptyList())
    val shortcuts: LiveData<List<WordEntry>> = _shortcuts

    /**
     * Null means no pending result; clearOperationResult resets to it.
     */
    private val _operationResult = MutableLiveData<OperationResult?>()
    val operationResult: LiveData<OperationResult?> = _operationResult

    /**
     * Held while initializing so two concurrent initializeDatabase launches cannot both build the
     * database.
     */
    private val initializationLock = Mutex()
    /**
     * Serializes writes so each read-then-write sequence, such as the lookup and insert in
     * addWord, runs without another write in between.
     */
    private val operationMutex = Mutex()
    /**
     * Actions deferred by whenDbReady until the database is ready; a concurrent queue, so any
     * thread can add while another drains it.
     */
    private val onDbReadyCallbacks = ConcurrentLinkedQueue<() -> Unit>()

    /**
     * Each observer is kept with the LiveData it is attached to, so that exact observer can later
     * be removed from its source.
     */
    private var entriesObserver: Observer<List<WordEntry>>? = null
    private var entriesLiveData: LiveData<List<WordEntry>>? = null
    private var countObserver: Observer<Int>? = null
    private var countLiveData: LiveData<Int>? = null

    /**
     * Fallback lookups keyed by word or shortcut without locale, consulted only while the
     * DictionaryCache is not ready; every write and locale change clears them.
     */
    private val wordCache: MutableMap<String, WordEntry?> = Collections.synchronizedMap(mutableMapOf())
    private val shortcutCache: MutableMap<String, WordEntry?> = Collections.synchronizedMap(mutableMapOf())
    
    /**
     * Once its isReady is true, lookups answer from it without touching the database.
     */
    private val cache = DictionaryCache()

    /**
     * Outcome of a write, delivered to operationResult on the main thread by postResult.
     */
    sealed class OperationResult {
        data class WordAdded(val word: String) : OperationResult()
        data class WordUpdated(val oldWord: String, val newWord: String) : OperationResult()
        data class WordDeleted(val word: String) : OperationResult()
        data class BulkDeleted(val count: Int) : OperationResult()
        data class WordExists(val word: String) : OperationResult()
        data class Error(val message: String) : OperationResult()
    }

    /**
     * When already active, this only re-attaches observers and reloads the cache. Otherwise it
     * drops any old observers and scope before marking itself active, so initialization runs on a
     * fresh IO scope.
     */
    fun onCreate() {
        if (isActive) {
            refreshEntriesObserver()
            return
        }
        // The removal is posted to the main looper, so it runs later rather than before the next
        // line.
        removeEntriesObserverSync()
        // getCoroutineScope may build a scope here only to cancel it; nulling the field afterwards
        // makes the next call create a live one.
        getCoroutineScope()?.cancel()
        coroutineScope = null
        isActive = true

        sharedPreferences = DeviceProtectedUtils.getSharedPreferences(latinIME)
        initializeDatabase()
        scheduleCleanup()
    }

    fun onDestroy() {
        close()
    }

    /**
     * Stores Locale.toString(), e.g. "en_US", or null for no locale. The fallback maps are keyed
     * without locale, so they are cleared to stop hits from the previous locale.
     */
    fun setCurrentLocale(locale: Locale?) {
        currentLocale = locale?.toString()
        clearCaches()
    }

    fun isDbReady(): Boolean =
        isDbInitialized && userDictionaryDb != null && getUserDictionaryDao() != null

    /**
     * Runs the action at once on the calling thread when ready; otherwise it is queued and later
     * runs on whichever thread calls executeDbReadyCallbacks.
     */
    fun whenDbReady(action: () -> Unit) {
        if (isDbReady()) {
            action()
        } else {
            onDbReadyCallbacks.offer(action)
        }
    }

    /**
     * Loops until the queue is empty, so actions queued while draining also run. poll can return
     * null if another thread took the last item. An action that throws ends the loop and leaves
     * the rest queued.
     */
    internal fun executeDbReadyCallbacks() {
        while (!onDbReadyCallbacks.isEmpty()) {
            onDbReadyCallbacks.poll()?.invoke()
        }
    }

    /**
     * Uses the IO dispatcher with a SupervisorJob, so one failing child does not cancel the
     * others; a cancelled scope is replaced with a new one.
     */
    @Synchronized
    private fun getCoroutineScope(): CoroutineScope? {
        if (coroutineScope == null || !coroutineScope!!.isActive) {
            coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        }
        return coroutineScope
    }

    internal fun getUserDictionaryDao(): UserDictionaryDao? = userDictionaryDb?.userDictionaryDao()

    /**
     * Returns at once when DatabaseAccessCheck.isAllowed is false, leaving the manager not ready
     * and queued actions waiting. If the database is already initialized, the three ready steps
     * are posted to the main thread; otherwise a background launch builds it.
     */
    private fun initializeDatabase() {
        if (!DatabaseAccessCheck.isAllowed(latinIME)) return
        if (isDbInitialized && userDictionaryDb != null) {
            mainHandler.post {
                setupEntriesObserver()
                loadCacheFromDb()
                executeDbReadyCallbacks()
            }
            return
        }
        getCoroutineScope()?.launch {
            // The state is checked again under the lock because another launch may have finished
            // initializing while this one waited.
            initializationLock.withLock {
                if (isDbInitialized && userDictionaryDb != null) {
                    withContext(Dispatchers.Main) {
                        setupEntriesObserver()
                        loadCacheFromDb()
                        executeDbReadyCallbacks()
                    }
                    return@withLock
                }
                // Any failure in this block is swallowed, leaving isDbInitialized false, so queued
                // actions stay queued and isDbReady stays false.
                try {
                    if (userDictionaryDb == null) {
                        userDictionaryDb = UserDictionaryDatabase.getInstance(latinIME.applicationContext)
                    }
                    // observeForever must be called on the main thread, so observer setup switches
                    // to Dispatchers.Main.
                    withContext(Dispatchers.Main) {
                        setupEntriesObserver()
                    }
                    // Marked ready only after the observers are attached. loadCacheFromDb only
                    // launches its work, so queued actions may run before the cache is loaded.
                    isDbInitialized = true
                    refreshShortcuts()
                    withContext(Dispatchers.Main) {
                        loadCacheFromDb()
                        executeDbReadyCallbacks()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Returns at once; the reload runs on the IO scope, and a failure leaves the cache as it was.
     */
    internal fun loadCacheFromDb() {
        getCoroutineScope()?.launch {
            try {
                val allWords = getUserDictionaryDao()?.getAll() ?: emptyList()
                cache.load(allWords)
            } catch (e: Exception) {
                // Error loading cache
            }
        }
    }

    /**
     * With the cache ready, the prefix is passed as given. The database fallback runs on the
     * calling thread and lowercases the prefix first, e.g. "Hel" queries "hel"; errors give an
     * empty list.
     */
    fun getSuggestions(prefix: String, limit: Int = DEFAULT_SUGGESTION_LIMIT, exactMatch: Boolean = true): List<WordEntry> {
        if (prefix.isEmpty()) return emptyList()
        if (cache.isReady) {
            return cache.getSuggestions(prefix, currentLocale, limit)
        }
        // Fallback to direct database query if cache not ready
        return try {
            getUserDictionaryDao()?.getWordsByPrefixAndLocale(prefix.lowercase(), currentLocale, limit) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Tries the DictionaryCache, then shortcutCache, then the DAO on the calling thread. The DAO
     * result is stored even when null, but a stored null reads like a missing key, so a miss
     * queries again. The shortcut is not trimmed here.
     */
    fun getShortcutExpansion(shortcut: String): String? {
        if (shortcut.isEmpty()) return null
        
        if (cache.isReady) {
            return cache.expandShortcut(shortcut, currentLocale)?.word
        }
        
        // Fallback to shortcutCache
        shortcutCache[shortcut]?.let { return it.word }
        
        // Fallback to database
        return try {
            val entry = getUserDictionaryDao()?.getByShortcutAndLocale(shortcut, currentLocale)
            shortcutCache[shortcut] = entry
            entry?.word
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Trims first, so " my1 " is checked as "my1". A shortcutCache hit counts as existing; the DAO
     * answer is not stored.
     */
    fun isShortcutAlreadyExist(shortcut: String): Boolean {
        val trimmed = shortcut.trim()
        if (trimmed.isEmpty()) return false
        
        if (cache.isReady) {
            return cache.expandShortcut(trimmed, currentLocale) != null
        }
        
        // Fallback to shortcutCache
        shortcutCache[trimmed]?.let { return true }
        
        // Fallback to database
        return try {
            getUserDictionaryDao()?.shortcutExists(trimmed, currentLocale) ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Matches on the trimmed, lowercased word, so " Hello" is looked up as "hello"; wordCache is
     * read here, but the DAO answer is not stored in it.
     */
    fun containsWord(word: String): Boolean {
        val lowerWord = word.trim().lowercase()
        if (lowerWord.isEmpty()) return false
        
        if (cache.isReady) {
            return cache.contains(lowerWord, currentLocale)
        }
        
        // Fallback to wordCache
        wordCache[lowerWord]?.let { return true }
        
        // Fallback to database
        return try {
            getUserDictionaryDao()?.wordExists(lowerWord, currentLocale) ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Two fixed entries built from string resources, with negative ids so they stay apart from
     * stored rows, whose assigned ids are positive; only the second has a shortcut.
     */
    fun getSampleSuggestion(context: Context): List<WordEntry> {
        return listOf(
            WordEntry(
                id = -1,
                word = context.getString(R.string.shortcut_sample_1),
                shortcut = null,
                frequency = 250,
                locale = null
            ),
            WordEntry(
                id = -2,
                word = context.getString(R.string.shortcut_sample_2),
                shortcut = "my1",
                frequency = 250,
                locale = null
            )
        )
    }

    /**
     * Reads every row on IO and filters in memory with UserDictionary.search, so matching is by
     * substring in the word or shortcut, not by prefix.
     */
    suspend fun searchWords(query: String): List<WordEntry> = withContext(Dispatchers.IO) {
        UserDictionary(getUserDictionaryDao()?.getAll() ?: emptyList()).search(query)
    }

    /**
     * Moves the blocking lookup off the caller's thread; the rules are those of containsWord.
     */
    suspend fun containsWordAsync(word: String): Boolean = withContext(Dispatchers.IO) {
        containsWord(word)
    }

    suspend fun getShortcutExpansionAsync(shortcut: String): String? = withContext(Dispatchers.IO) {
        getShortcutExpansion(shortcut)
    }

    /**
     * Gives null on errors, on a missing row or when there is no DAO.
     */
    suspend fun getWordById(id: Long): WordEntry? = withContext(Dispatchers.IO) {
        try {
            getUserDictionaryDao()?.getById(id)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getWordsForCurrentLocale(): List<WordEntry> = withContext(Dispatchers.IO) {
        // Reads currentLocale once so a concurrent setCurrentLocale cannot change it between the
        // null check and the query; with no locale, only global words are returned.
        val locale = currentLocale
        if (locale != null) {
            getUserDictionaryDao()?.getByLocale(locale) ?: emptyList()
        } else {
            getUserDictionaryDao()?.getGlobalWords() ?: emptyList()
        }
    }

    suspend fun getAllWordsAsync(): List<WordEntry> = withContext(Dispatchers.IO) {
        getUserDictionaryDao()?.getAll() ?: emptyList()
    }

    suspend fun getSuggestionsAsync(prefix: String, limit: Int = DEFAULT_SUGGESTION_LIMIT): List<WordEntry> =
        withContext(Dispatchers.IO) {
            getSuggestions(prefix, limit)
        }

    suspend fun exportWords(): List<WordEntry> = withContext(Dispatchers.IO) {
        getUserDictionaryDao()?.getAll() ?: emptyList()
    }

    /**
     * Returns the inserted row ids; with no DAO the result is Success with an empty list. The
     * DictionaryCache is not patched here; it reloads when the entries observer reports the change
     * through updateEntries.
     */
    suspend fun importWordsAsync(words: List<WordEntry>): DictionaryResult<List<Long>> =
        withContext(Dispatchers.IO) {
            operationMutex.withLock {
                try {
                    val insertedIds = getUserDictionaryDao()?.insertAll(words) ?: emptyList()
                    clearCaches()
                    DictionaryResult.Success(insertedIds)
                } catch (e: Exception) {
                    DictionaryResult.Error("Failed to import words", e)
                }
            }
        }

    /**
     * Writes the entry as given; with no DAO the call still reports Success.
     */
    suspend fun updateWordAsync(entry: WordEntry): DictionaryResult<Unit> = withContext(Dispatchers.IO) {
        operationMutex.withLock {
            try {
                getUserDictionaryDao()?.update(entry)
                clearCaches()
                DictionaryResult.Success(Unit)
            } catch (e: Exception) {
                DictionaryResult.Error("Failed to update word", e)
            }
        }
    }

    /**
     * Like updateWordAsync, this leaves the DictionaryCache to be reloaded by the entries
     * observer.
     */
    suspend fun deleteWordAsync(entry: WordEntry): DictionaryResult<Unit> = withContext(Dispatchers.IO) {
        operationMutex.withLock {
            try {
                getUserDictionaryDao()?.delete(entry)
                clearCaches()
                DictionaryResult.Success(Unit)
            } catch (e: Exception) {
                DictionaryResult.Error("Failed to delete word", e)
            }
        }
    }

    /**
     * The default locale is evaluated when addWord is called, so a call queued by whenDbReady
     * keeps the locale current at that moment. Input is trimmed and a blank shortcut becomes null,
     * e.g. (" hello ", "  ") stores "hello" with no new shortcut.
     */
    fun addWord(word: String, shortcut: String? = null, weight: Int = DEFAULT_WEIGHT, locale: String? = currentLocale) {
        if (!isDbReady()) {
            whenDbReady { addWord(word, shortcut, weight, locale) }
            return
        }
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    val trimmedWord = word.trim()
                    val trimmedShortcut = shortcut?.trim()?.takeIf { it.isNotEmpty() }
                    val existing = getUserDictionaryDao()?.getByWordAndLocale(trimmedWord, locale)
                    // A match is by trimmed word and locale. It overwrites frequency and lastUsedTimestamp,
                    // and keeps the old shortcut when the new one is null or blank.
                    if (existing != null) {
                        val updated = existing.copy(
                            shortcut = trimmedShortcut ?: existing.shortcut,
                            frequency = weight,
                            lastUsedTimestamp = System.currentTimeMillis()
                        )
                        getUserDictionaryDao()?.update(updated)
                        cache.update(updated)
                        postResult(OperationResult.WordUpdated(existing.word, trimmedWord))
                    } else {
                        val newEntry = WordEntry.create(trimmedWord, trimmedShortcut, weight, locale, false)
                        // With no DAO the id falls back to 0, and the cache entry then carries
                        // that 0.
                        val id = getUserDictionaryDao()?.insert(newEntry) ?: 0L
                        cache.update(newEntry.copy(id = id))
                        postResult(OperationResult.WordAdded(trimmedWord))
                    }
                    clearCaches()
                } catch (e: Exception) {
                    postResult(OperationResult.Error("Failed to add word: ${e.message}"))
                }
            }
        }
    }

    /**
     * Writes the entry exactly as passed and patches the cache; success posts no result.
     */
    fun updateWord(entry: WordEntry) {
        if (!isDbReady()) {
            whenDbReady { updateWord(entry) }
            return
        }
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    getUserDictionaryDao()?.update(entry)
                    cache.update(entry)
                    clearCaches()
                } catch (e: Exception) {
                    postResult(OperationResult.Error("Failed to update word: ${e.message}"))
                }
            }
        }
    }

    /**
     * The duplicate check is by the new trimmed word within the old entry's locale; finding a
     * different row posts WordExists and changes nothing. Unlike addWord, a blank new shortcut
     * clears the old one.
     */
    fun updateWord(oldEntry: WordEntry, newWord: String, newShortcut: String?) {
        if (!isDbReady()) {
            whenDbReady { updateWord(oldEntry, newWord, newShortcut) }
            return
        }
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    val trimmedWord = newWord.trim()
                    val trimmedShortcut = newShortcut?.trim()?.takeIf { it.isNotEmpty() }
                    val existing = getUserDictionaryDao()?.getByWordAndLocale(trimmedWord, oldEntry.locale)
                    if (existing != null && existing.id != oldEntry.id) {
                        postResult(OperationResult.WordExists(trimmedWord))
                        // withLock is inline, so this return leaves the coroutine and still
                        // releases the mutex.
                        return@launch
                    }
                    val updated = oldEntry.copy(
                        word = trimmedWord,
                        shortcut = trimmedShortcut,
                        lastUsedTimestamp = System.currentTimeMillis()
                    )
                    getUserDictionaryDao()?.update(updated)
                    cache.update(updated)
                    clearCaches()
                    postResult(OperationResult.WordUpdated(oldEntry.word, trimmedWord))
                } catch (e: Exception) {
                    postResult(OperationResult.Error("Failed to update word: ${e.message}"))
                }
            }
        }
    }

    /**
     * Does nothing when no row has this id. Frequency is clamped to 0..255, e.g. 300 becomes 255
     * and -5 becomes 0; failures are dropped without a result.
     */
    fun updateWord(id: Long, word: String, shortcut: String?, frequency: Int, locale: String?) {
        if (!isDbReady()) {
            whenDbReady { updateWord(id, word, shortcut, frequency, locale) }
            return
        }
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    val existing = getUserDictionaryDao()?.getById(id) ?: return@launch
                    val updated = existing.copy(
                        word = word.trim(),
                        shortcut = shortcut?.trim()?.takeIf { it.isNotEmpty() },
                        frequency = frequency.coerceIn(0, 255),
                        locale = locale,
                        lastUsedTimestamp = System.currentTimeMillis()
                    )
                    getUserDictionaryDao()?.update(updated)
                    cache.update(updated)
                    clearCaches()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Behaves exactly as deleteWord.
     */
    fun deleteEntry(entry: WordEntry) {
        deleteWord(entry)
    }

    fun deleteWord(entry: WordEntry) {
        if (!isDbReady()) {
            whenDbReady { deleteWord(entry) }
            return
        }
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    getUserDictionaryDao()?.delete(entry)
                    // The cache entry is removed by word alone, whatever the entry's locale.
                    cache.remove(entry.word)
                    clearCaches()
                    postResult(OperationResult.WordDeleted(entry.word))
                } catch (e: Exception) {
                    postResult(OperationResult.Error("Failed to delete word: ${e.message}"))
                }
            }
        }
    }

    fun deleteWordById(id: Long) {
        if (!isDbReady()) {
            whenDbReady { deleteWordById(id) }
            return
        }
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    // Read before deleting, so the removed word is still known for the result and
                    // the cache.
                    val wordToDelete = getUserDictionaryDao()?.getById(id)
                    getUserDictionaryDao()?.deleteById(id)
                    clearCaches()
                    wordToDelete?.let { 
                        postResult(OperationResult.WordDeleted(it.word))
                        cache.remove(it.word)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Deletes by trimmed word and locale; the posted result carries the word as passed, untrimmed.
     */
    fun deleteWordByText(word: String, locale: String? = currentLocale) {
        if (!isDbReady()) {
            whenDbReady { deleteWordByText(word, locale) }
            return
        }
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    getUserDictionaryDao()?.deleteByWordAndLocale(word.trim(), locale)
                    clearCaches()
                    cache.remove(word.trim())
                    postResult(OperationResult.WordDeleted(word))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Inserts the list as given, with no trimming or duplicate checks here; success posts no
     * result.
     */
    fun importWords(words: List<WordEntry>) {
        if (!isDbReady()) {
            whenDbReady { importWords(words) }
            return
        }
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    getUserDictionaryDao()?.insertAll(words)
                    clearCaches()
                } catch (e: Exception) {
                    postResult(OperationResult.Error("Failed to import words: ${e.message}"))
                }
            }
        }
    }

    /**
     * Unlike the single-word writes, this and the next two bulk clears are not queued when the
     * database is not ready; they do nothing instead.
     */
    fun clearAllWords() {
        if (!isDbReady()) return
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    // Counted before deleting, because the count would be gone afterwards.
                    val count = getUserDictionaryDao()?.getCount() ?: 0
                    getUserDictionaryDao()?.deleteAll()
                    cache.clear()
                    clearCaches()
                    postResult(OperationResult.BulkDeleted(count))
                } catch (e: Exception) {
                }
            }
        }
    }

    fun clearWordsByLocale(locale: String) {
        if (!isDbReady()) return
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    // The count comes from fetching the locale's rows and taking their size.
                    val count = getUserDictionaryDao()?.getByLocale(locale)?.size ?: 0
                    getUserDictionaryDao()?.deleteByLocale(locale)
                    clearCaches()
                    postResult(OperationResult.BulkDeleted(count))
                } catch (e: Exception) {
                }
            }
        }
    }

    fun clearAutoAddedWords() {
        if (!isDbReady()) return
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    val count = getUserDictionaryDao()?.getAutoAddedWords()?.size ?: 0
                    getUserDictionaryDao()?.deleteAllAutoAdded()
                    clearCaches()
                    postResult(OperationResult.BulkDeleted(count))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Not serialized by operationMutex and not trimmed; currentLocale is read when the coroutine
     * runs, not when this is called.
     */
    fun incrementWordUsage(word: String) {
        getCoroutineScope()?.launch {
            try {
                val entry = getUserDictionaryDao()?.getByWordAndLocale(word, currentLocale)
                entry?.let { getUserDictionaryDao()?.incrementUsage(it.id) }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Blocks the calling thread on the DAO; errors give an empty list.
     */
    fun getAllWordsSync(): List<WordEntry> {
        return try {
            getUserDictionaryDao()?.getAll() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Blocks the calling thread on the DAO; errors give 0.
     */
    fun getWordCountSync(): Int {
        return try {
            getUserDictionaryDao()?.getCount() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Skips words whose trimmed length is outside 1..48. Not gated on isDbReady, so with no DAO
     * the launch does nothing. A known word in this locale has its usage incremented; a new one is
     * stored with weight 125, no shortcut and the auto-added flag set.
     */
    fun autoAddWord(word: String, locale: String? = currentLocale) {
        if (!isValidWord(word)) return
        if (!isUserDictionaryEnabled()) return
        getCoroutineScope()?.launch {
            operationMutex.withLock {
                try {
                    val trimmedWord = word.trim()
                    val existing = getUserDictionaryDao()?.getByWordAndLocale(trimmedWord, locale)
                    if (existing != null) {
                        getUserDictionaryDao()?.incrementUsage(existing.id)
                    } else {
                        val newEntry = WordEntry.create(trimmedWord, null, 125, locale, true)
                        getUserDictionaryDao()?.insert(newEntry)
                    }
                    clearCaches()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Uses postValue, so it can be called from any thread and the reset reaches observers on the
     * main thread.
     */
    fun clearOperationResult() {
        _operationResult.postValue(null)
    }

    /**
     * Runs only once per activation. It removes observers, cancels the cleanup job and the scope,
     * and clears the fallback maps, the DictionaryCache and pending ready actions; a later
     * onCreate starts over.
     */
    override fun close() {
        if (!isActive) return
        isActive = false
        removeEntriesObserverSync()
        cleanupJob?.cancel()
        cleanupJob = null
        getCoroutineScope()?.cancel()
        coroutineScope = null
        clearCaches()
        cache.clear()
        onDbReadyCallbacks.clear()
    }

    /**
     * Holds a fixed list of entries with views derived from it; each lazy list is filtered once,
     * on first access.
     */
    class UserDictionary(val words: List<WordEntry>) {
        companion object {
            val Empty = UserDictionary(emptyList())
        }

        val count: Int get() = words.size
        val autoAdded: List<WordEntry> by lazy { words.filter { it.isAutoAdded } }
        val manuallyAdded: List<WordEntry> by lazy { words.filter { !it.isAutoAdded } }
        /**
         * Entries whose shortcut is neither null nor empty.
         */
        val shortcuts: List<WordEntry> by lazy { words.filter { !it.shortcut.isNullOrEmpty() } }

        fun getByLocale(locale: String?): List<WordEntry> = words.filter { it.matchesLocale(locale) }

        /**
         * Case-insensitive substring match on word or shortcut, highest frequency first;
         * sortedByDescending is stable, so ties keep list order. For example, the query "he"
         * matches the word "Hello" and the shortcut "she".
         */
        fun search(query: String): List<WordEntry> {
            if (query.isEmpty()) return emptyList()
            val lowercaseQuery = query.lowercase()
            return words.filter {
                it.word.lowercase().contains(lowercaseQuery) || it.shortcut?.lowercase()?.contains(lowercaseQuery)
                    ?: false
            }.sortedByDescending { it.frequency }
        }
    }

    /**
     * Clears only the two fallback maps; the DictionaryCache is handled separately.
     */
    private fun clearCaches() {
        wordCache.clear()
        shortcutCache.clear()
    }

    private fun isValidWord(word: String): Boolean {
        val trimmed = word.trim()
        return trimmed.length in MIN_WORD_LENGTH..MAX_WORD_LENGTH && trimmed.isNotBlank()
    }

    private fun isUserDictionaryEnabled(): Boolean = true

    /**
     * Sets the value on the main thread, so observers get results in the order they were posted.
     */
    private fun postResult(result: OperationResult) {
        mainHandler.post { _operationResult.value = result }
    }

    private suspend fun cleanupOldAutoAddedWords() {
        // 30L keeps the product in Long: 30·24·60·60·1000 = 2,592,000,000 ms, which is above
        // Int.MAX_VALUE (2,147,483,647).
        val cutoffTime = System.currentTimeMillis() - (AUTO_CLEANUP_DAYS * 24 * 60 * 60 * 1000)
        getUserDictionaryDao()?.deleteOldAutoAdded(cutoffTime)
    }

    /**
     * With a database present, observers are re-attached on the main thread and the cache is
     * reloaded on IO; otherwise initialization starts again.
     */
    private fun refreshEntriesObserver() {
        if (userDictionaryDb != null && getUserDictionaryDao() != null) {
            mainHandler.post {
                setupEntriesObserver()
                getCoroutineScope()?.launch {
                    try {
                        cache.load(getUserDictionaryDao()?.getAll() ?: emptyList())
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
        } else {
            initializeDatabase()
        }
    }

    /**
     * Must run on the main thread because of observeForever. Old observers are removed first so
     * repeated calls do not stack them; with no DAO, only the removal happens.
     */
    internal fun setupEntriesObserver() {
        entriesObserver?.let { observer ->
            entriesLiveData?.removeObserver(observer)
        }
        countObserver?.let { observer ->
            countLiveData?.removeObserver(observer)
        }
        val dao = getUserDictionaryDao()
        if (dao != null) {
            entriesLiveData = dao.getAllLive()
            entriesObserver = Observer { entries -> updateEntries(entries) }
            // observeForever keeps these observers attached regardless of any lifecycle, so
            // removeEntriesObserverSync must detach them.
            entriesLiveData?.observeForever(entriesObserver!!)
            
            countLiveData = dao.getCountLive()
            countObserver = Observer { count -> _wordCount.postValue(count) }
            countLiveData?.observeForever(countObserver!!)
        }
    }

    /**
     * The removal is posted to the main thread and runs later. The fields are nulled in finally,
     * even if removal throws.
     */
    private fun removeEntriesObserverSync() {
        mainHandler.post {
            try {
                entriesObserver?.let { observer ->
                    entriesLiveData?.removeObserver(observer)
                }
                countObserver?.let { observer ->
                    countLiveData?.removeObserver(observer)
                }
            } catch (e: Exception) {
                // Ignore
            } finally {
                entriesObserver = null
                entriesLiveData = null
                countObserver = null
                countLiveData = null
            }
        }
    }

    /**
     * Runs on the main thread from the entries observer and RefreshEntriesObserverTask. It
     * publishes the rows, reloads the DictionaryCache from them, clears the fallback maps on IO
     * and refetches the shortcut list.
     */
    internal fun updateEntries(entries: List<WordEntry>) {
        _words.postValue(entries)
        cache.load(entries)
        getCoroutineScope()?.launch {
            clearCaches()
        }
        refreshShortcuts()
    }

    /**
     * Fetches on IO and publishes with postValue; an error leaves the previous list in place.
     */
    private fun refreshShortcuts() {
        getCoroutineScope()?.launch {
            try {
                val shortcutList = getUserDictionaryDao()?.getAllShortcuts() ?: emptyList()
                _shortcuts.postValue(shortcutList)
            } catch (e: Exception) {
                // Ignore
            }
        }
    }

    /**
     * Cancels any earlier cleanup, then defers the new one until the database is ready; cleanupJob
     * is assigned only when the deferred action runs.
     */
    private fun scheduleCleanup() {
        cleanupJob?.cancel()
        whenDbReady {
            cleanupJob = getCoroutineScope()?.launch {
                try {
                    cleanupOldAutoAddedWords()
                } catch (e: Exception) {
                    // Ignore
                }
            }
        }
    }
}
