/*
 * Keeps a keyboard's clipboard history and a one-tap clipboard suggestion in step with the system
 * clipboard. Changes arrive through onPrimaryClipChanged, are debounced and serialized by
 * clipProcessingMutex, and are turned into ClipboardItem rows in a database. The database's
 * LiveData feeds _history, which history() and the history screen read. Clips that arrive before
 * the database is ready wait in pendingClips, and deferred actions wait in onDbReadyCallbacks.
 * Each processed clip refreshes cachedSuggestionData, which getClipboardSuggestionView turns into
 * a strip view, and a MediaStore observer can copy new screenshots onto the clipboard. onCreate
 * must run first, and close cancels background work and clears the caches.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.Manifest
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.telephony.PhoneNumberUtils
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.databinding.ClipboardSuggestionBinding
import com.privetia.keyboardforphone13promax.keyboard.compat.ClipboardManagerCompat
import com.privetia.keyboardforphone13promax.keyboard.latin.AudioAndHapticFeedbackManager
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.common.ColorType
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Colors
import com.privetia.keyboardforphone13promax.keyboard.latin.common.StringUtils
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.InputTypeUtils
import com.privetia.keyboardforphone13promax.utlis.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.core.content.ContextCompat
import checks.DatabaseAccessCheck
import com.bumptech.glide.load.resource.gif.GifOptions

/**
 * Registered as a primary-clip listener on the system clipboard and closed through Closeable.
 * latinIME supplies the context, the content resolver, the current editor and input connection,
 * and the text-input entry point that suggestion taps use.
 */
class ClipboardManager(
    internal val latinIME: LatinIME
) : android.content.ClipboardManager.OnPrimaryClipChangedListener, Closeable {

    companion object {
        private const val TAG_SS = "ClipScreenShotManager"
        /**
         * Cap for URI-backed content before it is coerced to text: 5 * 1024 * 1024 = 5,242,880
         * bytes. isSafeToCoerceText uses it, and getUriContentSizeIO uses it to stop streaming.
         */
        private const val MAX_CLIP_TEXT_BYTES = 5L * 1024 * 1024
        /**
         * Character cap for clip text. detectContentType stops classifying longer text as anything
         * but TEXT, and safeCoerceToText truncates to this length.
         */
        private const val MAX_CLIP_TEXT_LENGTH = 1_000_000
        /**
         * Each clipboard change waits this long, and a newer change cancels the wait, so a burst
         * of changes is processed once.
         */
        private const val DEBOUNCE_DELAY_MS = 100L
        /**
         * A cached suggestion older than 3 * 60 * 1000 = 180,000 ms is no longer offered by
         * getClipboardSuggestionView.
         */
        const val RECENT_TIME_MILLIS = 3 * 60 * 1000L
        /**
         * Split point between ClipboardHistory.recent and ClipboardHistory.other: 300,000 ms after
         * an item's creation.
         */
        private const val RECENT_TIMESPAN_MS = 5 * 60 * 1000L
        private const val MAX_DISPLAY_LENGTH = 200
        /**
         * Media larger than 50 * 1024 * 1024 = 52,428,800 bytes is neither recorded in history,
         * copied as a screenshot, nor suggested.
         */
        private const val MAX_MEDIA_FILE_SIZE_BYTES = 50L * 1024 * 1024

        fun compareMimeTypes(concreteType: String, desiredType: String): Boolean {
            if (desiredType == "*/*") return true
            val indexOfSlash = desiredType.indexOf('/', 0)
            if (indexOfSlash <= 0) return false
            val desiredMainType = desiredType.substring(0, indexOfSlash)
            return when {
                desiredType.length == indexOfSlash + 2 &&
                        desiredType[indexOfSlash + 1] == '*' ->
                    desiredType.regionMatches(0, concreteType, 0, desiredMainType.length + 1)

                else -> desiredType == concreteType
            }
        }
    }

    /**
     * Written on an IO thread by prefetchSuggestionData and read on the main thread by
     * getClipboardSuggestionView. The volatile write makes a fully built snapshot visible to the
     * reader.
     */
    @Volatile
    internal var cachedSuggestionData: SuggestionData? = null

    private var cleanUpJob: Job? = null
    private var screenshotDetectJob: Job? = null
    private var clipHistoryDb: ClipboardHistoryDatabase? = null
    private var clipboardChangeJob: Job? = null
    private var systemClipboardManager: android.content.ClipboardManager? = null
    private var sharedPreferences: SharedPreferences? = null
    private var coroutineScope: CoroutineScope? = null
    /**
     * Together with lastProcessedUri and lastProcessedTimestamp, this is the one-second duplicate
     * filter that isDuplicateOfLastProcessed checks and updateLastProcessed sets.
     */
    private var lastProcessedText: String? = null
    private var lastProcessedUri: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted from updateHistory whenever the database's live list changes. history() reads it and
     * falls back to an empty history before the first post.
     */
    private val _history = MutableLiveData(ClipboardHistory.empty)
    /**
     * Held only inside initializeDatabase, so two concurrent launches cannot both open the
     * database or both drain the pending queue.
     */
    private val initializationLock = Mutex()
    /**
     * Serializes clip processing, history insertion and the pending-queue drain. The existing-item
     * check and the insert in handleNewClipItem then cannot interleave with another clip's.
     */
    internal val clipProcessingMutex = Mutex()
    private val lastProcessedTimestamp = AtomicLong(0L)
    private val _primaryClipFlow = MutableStateFlow<ClipboardItem?>(null)
    /**
     * ClipData captured while the database was not ready. processPendingClips runs it through
     * processClipDataInternal again once isDbInitialized is set.
     */
    private val pendingClips = ConcurrentLinkedQueue<ClipData>()
    private var historyLiveData: LiveData<List<ClipboardItem>>? = null
    private var historyObserver: Observer<List<ClipboardItem>>? = null
    /**
     * Lets only one enforceHistoryLimit coroutine run at a time. A request made while one is
     * running is dropped rather than queued.
     */
    private val isEnforcingLimit = AtomicBoolean(false)
    private var clipboardSuggestionView: View? = null
    private var screenshotObserver: ContentObserver? = null
    private val screenshotHandler = Handler(Looper.getMainLooper())
    private var lastScreenshotTime = 0L
    private var lastScreenshotPath: String? = null
    /**
     * MediaStore id of the screenshot this class just placed on the clipboard, or -1 for none.
     * onPrimaryClipChanged compares the incoming URI against it to recognise its own write, then
     * resets it.
     */
    @Volatile private var screenshotMediaStoreId: Long = -1L
    private var lastScreenshotId: Long = -1L
    /**
     * Hashes of media URIs whose suggestion was already tapped. isRepetitiveMedia hides those
     * suggestions, and markMediaAsShown bounds the set to the recent-items limit.
     */
    private var lastShownMediaHash: Int? = null
    private val shownMediaHashes = mutableSetOf<Int>()
    /**
     * Actions deferred by whenDbReady until the database opens. They are drained in insertion
     * order on the main thread.
     */
    private val onDbReadyCallbacks = ConcurrentLinkedQueue<() -> Unit>()
    /**
     * Set when a suggestion is tapped or removed, and cleared when a new clip is processed, so a
     * used suggestion does not reappear for the same clip.
     */
    @Volatile private var dontShowCurrentSuggestion = false
    /**
     * Lifecycle flag. onCreate does full setup only when it is false, and close does its work only
     * when it is true.
     */
    @Volatile private var isActive = false
    @Volatile private var isListenerRegistered = false
    private val primaryClipFlow: StateFlow<ClipboardItem?> = _primaryClipFlow.asStateFlow()
    @Volatile private var isDbInitialized = false
    /**
     * Size cache for media URIs, keyed by the URI string. The access-order flag moves an entry to
     * the end on every read. Failed lookups are stored as -1, and every entry lives until close
     * clears the map.
     */
    private val mediaSizeCache = object : LinkedHashMap<String, Long>(32, 0.75f, true) {}

    /**
     * Text shown in the suggestion strip for each content kind. Sensitive text becomes up to 200
     * asterisks and a sensitive link up to 20. Emails and phone numbers are partly masked, and
     * links are shortened. Media shows the prefetched file name, or the capitalised enum name such
     * as "Image" when no name was found.
     */
    private fun buildDisplayText(
        contentType: ClipboardContentType,
        textContent: String,
        preFetchedFileName: String?,
        isSensitive: Boolean
    ): String {
        return when (contentType) {
            ClipboardContentType.TEXT ->
                if (isSensitive) buildDisplayTextMask(textContent, MAX_DISPLAY_LENGTH)
                else textContent
            ClipboardContentType.LINK ->
                if (isSensitive) buildDisplayTextMask(textContent, 20)
                else formatLinkForDisplay(textContent)
            ClipboardContentType.EMAIL ->
                if (isSensitive) maskEmail(textContent) else textContent
            ClipboardContentType.PHONE ->
                if (isSensitive) maskPhoneNumber(textContent) else formatPhoneNumber(textContent)
            ClipboardContentType.IMAGE,
            ClipboardContentType.VIDEO,
            ClipboardContentType.FILE ->
                preFetchedFileName ?: contentType.name.lowercase().replaceFirstChar { it.uppercase() }
            ClipboardContentType.UNKNOWN -> textContent
        }
    }

    /**
     * One asterisk per character, capped at max. A 6-character secret gives 6 stars, while 300
     * characters with max 200 gives 200 stars.
     */
    private fun buildDisplayTextMask(s: String, max: Int): String = "*".repeat(s.length.coerceAtMost(max))

    /**
     * Starts a fresh expiry and orphan sweep on an IO coroutine and cancels any sweep still
     * running. It does nothing once started if the database is not ready. Exceptions thrown while
     * launching are swallowed.
     */
    private fun cleanupOldItems() {
        try {
            cleanUpJob?.cancel()
            cleanUpJob = getCoroutineScope()?.launch {
                if (!isDbReady()) return@launch
                enforceExpiryDate(history())
                cleanupOrphanedItems()
            }
        } catch (_: Exception) { }
    }

    /**
     * Runs on the coroutine started by cleanupOldItems, because it blocks on file checks, stream
     * opening and DAO deletes. A media row counts as orphaned when it has no URI, when its
     * internal file is missing, or when its external URI cannot be opened. An empty text row is
     * orphaned too. Internal ids whose files still exist are collected into validIds and handed to
     * ClipboardFileStorage.cleanupOrphaned.
     */
    private fun cleanupOrphanedItems() {
        val currentHistory = history()
        val orphaned = mutableListOf<ClipboardItem>()
        val validIds = mutableSetOf<Long>()

        for (item in currentHistory.all) {
            when (item.type) {
                ItemType.IMAGE, ItemType.VIDEO -> {
                    val uri = item.uri
                    if (uri == null) {
                        orphaned.add(item)
                        continue
                    }

                    // parseId throws when the last path segment is not a number. The resulting -1
                    // makes the URI count as external below.
                    val clipId = try {
                        ContentUris.parseId(uri)
                    } catch (_: Exception) {
                        -1L
                    }

                    // A URI counts as internal only when it has a positive numeric id and exactly
                    // this provider authority. Any other URI is checked by trying to open it.
                    val isInternalUri = clipId > 0 &&
                            uri.authority == "com.privetia.keyboardforphone13promax.clipboard.provider"

                    if (isInternalUri) {
                        if (ClipboardFileStorage.exists(latinIME, clipId)) {
                            validIds.add(clipId)
                        } else {
                            orphaned.add(item)
                        }
                    } else {
                        // External URI — check accessibility on IO thread
                        if (!isUriAccessibleIO(uri)) {
                            orphaned.add(item)
                        }
                    }
                }
                ItemType.TEXT -> {
                    if (item.text.isNullOrEmpty()) orphaned.add(item)
                }
            }
        }

        // Each row is deleted in its own try, so one failed delete does not stop the rest.
        for (item in orphaned) {
            try { getClipHistoryDao()?.delete(item) } catch (_: Exception) { }
        }

        ClipboardFileStorage.cleanupOrphaned(latinIME, validIds)
    }

    /**
     * Puts a detected screenshot on the system clipboard and records it in history. The MediaStore
     * content URI is built from the screenshot id, using the external volume URI on API 29 and up.
     * The method returns early when that exact URI is already the primary clip or the file exceeds
     * 50 MiB. On any failure the pending screenshot id is reset to -1, so later clipboard changes
     * are not mistaken for this one.
     */
    private suspend fun copyScreenshotToClipboard(screenshot: ScreenshotInfo) {
        try {
            val contentUri = ContentUris.withAppendedId(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                },
                screenshot.id
            )

            // Clipboard reads and writes are switched to the main thread, while the size check and
            // history work stay on IO.
            val currentClip = withContext(Dispatchers.Main) {
                try { getSafePrimaryClip()?.getItemAt(0)?.uri } catch (_: Exception) { null }
            }
            if (currentClip == contentUri || isMediaFileTooLargeIO(contentUri)) return

            val clipData = ClipData.newUri(latinIME.contentResolver, "Screenshot", contentUri)
            // Both ids are set before setPrimaryClip. The resulting onPrimaryClipChanged then sees
            // its own screenshot and skips normal processing, and the detector ignores the same id
            // for a few seconds.
            screenshotMediaStoreId = screenshot.id
            lastScreenshotId = screenshot.id
            lastScreenshotTime = System.currentTimeMillis()

            withContext(Dispatchers.Main) {
                try {
                    systemClipboardManager?.setPrimaryClip(clipData)
                } catch (_: Exception) { }
            }

            // The history entry is added here under the processing mutex, because
            // onPrimaryClipChanged returns early for this clip and would not record it.
            if (isClipboardHistoryEnabled() && isDbReady()) {
                clipProcessingMutex.withLock {
                    try {
                        val item = ClipboardItem.fromClipData(latinIME, clipData, true)
                        if (item != null) {
                            handleNewClipItem(item)
                        }
                    } catch (_: Exception) { }
                }
            }

            lastScreenshotPath = screenshot.path
        } catch (_: Exception) {
            screenshotMediaStoreId = -1L
        }
    }

    /**
     * Runs the screenshot pipeline on the IO scope: look up the MediaStore row, drop repeats,
     * require a screenshot directory path, then copy. A missing row or any exception ends the
     * attempt quietly.
     */
    internal fun detectAndCopyScreenshot(mediaId: Long) {
        getCoroutineScope()?.launch {
            try {
                val screenshotInfo = queryScreenshotById(mediaId) ?: return@launch
                if (isDuplicateScreenshot(screenshotInfo)) return@launch
                if (!isScreenshot(screenshotInfo)) return@launch
                copyScreenshotToClipboard(screenshotInfo)
            } catch (_: Exception) { }
        }
    }

    /**
     * Classifies only the first item of the clip. The checks run in this order: image, video and
     * audio MIME types (audio counts as FILE), then text MIME or an item with direct text. After
     * that, any remaining URI counts as FILE, and everything else is UNKNOWN. Text is trimmed
     * before pattern checks, so "  hello  " is tested as "hello" and ends as TEXT. Errors,
     * including running out of memory, give UNKNOWN.
     */
    internal fun detectContentType(clipData: ClipData): ClipboardContentType {
        val description = clipData.description
        val clipItem = clipData.getItemAt(0) ?: return ClipboardContentType.UNKNOWN

        return try {
            when {
                description?.hasMimeType("image/*") == true -> ClipboardContentType.IMAGE
                description?.hasMimeType("video/*") == true -> ClipboardContentType.VIDEO
                description?.hasMimeType("audio/*") == true -> ClipboardContentType.FILE

                description?.hasMimeType("text/*") == true || clipItem.text != null -> {
                    val text = clipItem.text?.toString()?.let { raw ->
                        if (raw.length > MAX_CLIP_TEXT_LENGTH) return ClipboardContentType.TEXT
                        raw.trim()
                    } ?: safeCoerceToText(clipItem)?.toString()?.trim() ?: ""
                    detectTextContentType(text)
                }

                clipItem.uri != null -> ClipboardContentType.FILE

                else -> ClipboardContentType.UNKNOWN
            }
        } catch (_: OutOfMemoryError) {
            ClipboardContentType.UNKNOWN
        } catch (_: Exception) {
            ClipboardContentType.UNKNOWN
        }
    }

    private fun detectTextContentType(text: String): ClipboardContentType {
        if (text.isEmpty()) return ClipboardContentType.UNKNOWN

        return when {
            isUrl(text) -> ClipboardContentType.LINK
            isEmail(text) -> ClipboardContentType.EMAIL
            isPhoneNumber(text) -> ClipboardContentType.PHONE
            else -> ClipboardContentType.TEXT
        }
    }

    /**
     * Maps the auto-delete preference to minutes. "never" gives -1 and turns expiry off, and any
     * unrecognised value falls back to 60. For "24_hours", 1,440 minutes become 86,400,000 ms, so
     * an unpinned item created 25 hours ago is expired. Pinned items never expire.
     */
    private fun enforceExpiryDate(clipHistory: ClipboardHistory) {
        val timeoutSetting = getClipboardAutoDeleteTimeOut()
        val expiryMinutes = when (timeoutSetting) {
            "1_hour" -> 60
            "24_hours" -> 24 * 60
            "7_days" -> 7 * 24 * 60
            "30_days" -> 30 * 24 * 60
            "never" -> -1
            else -> 60
        }

        if (expiryMinutes > 0) {
            val expiryMillis = expiryMinutes * 60_000L
            val currentTime = System.currentTimeMillis()

            val allItems = clipHistory.all
            val expiredItems = allItems.filter { item ->
                !item.isPinned && (currentTime - item.creationTimestampMs) > expiryMillis
            }

            if (expiredItems.isNotEmpty()) {
                // Deletion goes through deleteClip, so each expired item is also closed after its
                // row is removed.
                getCoroutineScope()?.launch {
                    expiredItems.forEach { item ->
                        deleteClip(item)
                    }
                }
            }
        }
    }

    /**
     * Keeps the table at or below the recent-items limit by deleting the oldest unpinned rows,
     * read fresh from the DAO. With a limit of 20 and 25 rows, 3 of them pinned, the 5 oldest of
     * the 22 unpinned rows are deleted and closed. Pinned rows are never deleted, so pinned rows
     * alone can keep the count above the limit.
     */
    private fun enforceHistoryLimit(items: List<ClipboardItem>? = null) {
        val maxItems = getMAXRecentItems()
        // Only the caller that flips the flag from false to true launches the job. The finally
        // block clears it on success, early return and failure alike.
        if (isEnforcingLimit.compareAndSet(false, true)) {
            getCoroutineScope()?.launch {
                try {
                    val dao = getClipHistoryDao() ?: return@launch
                    val allItems = dao.getAll().toList()
                    if (allItems.size <= maxItems) return@launch

                    // Sorted oldest first by creation time, so the newest unpinned items survive.
                    // coerceAtLeast keeps the count non-negative.
                    val itemsToDelete = allItems
                        .filter { !it.isPinned }
                        .sortedBy { it.creationTimestampMs }
                        .take((allItems.size - maxItems).coerceAtLeast(0))

                    for (item in itemsToDelete) {
                        try {
                            dao.delete(item)
                            item.close(latinIME)
                        } catch (_: Exception) { }
                    }
                } catch (_: Exception) {
                } finally {
                    isEnforcingLimit.set(false)
                }
            }
        }
    }

    /**
     * Polls until the queue is empty, so a callback queued while draining also runs in this pass.
     * Callbacks run in the order they were offered.
     */
    internal fun executeDbReadyCallbacks() {
        while (onDbReadyCallbacks.isNotEmpty()) {
            onDbReadyCallbacks.poll()?.invoke()
        }
    }

    /**
     * Records whatever is already on the clipboard when the keyboard starts. There is no debounce
     * here, unlike onPrimaryClipChanged, and an empty or unreadable clip is ignored.
     */
    private fun fetchPrimaryClip() {
        val clipData = getSafePrimaryClip() ?: return
        if (clipData.itemCount == 0) return

        getCoroutineScope()?.launch {
            try {
                clipProcessingMutex.withLock {
                    processClipDataInternal(clipData)
                }
            } catch (_: Exception) { }
        }
    }

    private fun formatLinkForDisplay(url: String): String {
        val formatted = url
            .removePrefix("https://")
            .removePrefix("http://")
            .removePrefix("www.")
            .trimEnd('/')
        return if (formatted.length > 50) {
            formatted.take(47) + "..."
        } else {
            formatted
        }
    }

    /**
     * Formats using the default locale's country, and returns the input unchanged when formatting
     * yields null or throws.
     */
    private fun formatPhoneNumber(phone: String): String {
        return try {
            PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country) ?: phone
        } catch (_: Exception) {
            phone
        }
    }

    /**
     * Uses the URI string's hashCode. Every null URI maps to 0, so all URI-less media share one
     * hash.
     */
    private fun generateMediaHash(uri: Uri?): Int {
        return uri?.toString()?.hashCode() ?: 0
    }

    internal fun getClipHistoryDao() = clipHistoryDb?.clipboardItemDao()

    /**
     * Falls back to the current time when the description is missing or the timestamp read throws.
     */
    private fun getClipTimestamp(clipData: ClipData): Long {
        return try {
            clipData.description?.timestamp ?: System.currentTimeMillis()
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
    }

    private fun getClipboardAutoDeleteTimeOut(): String {
        return try {
            sharedPreferences?.let { SettingsValues.readClipboardAutoDelete(it) } ?: "1_hour"
        } catch (_: Exception) {
            "1_hour"
        }
    }

    /**
     * Synchronized so concurrent callers share one scope. A fresh IO scope is built when none
     * exists or the old one is no longer active. The parent is a plain Job, so an uncaught failure
     * in one child cancels the whole scope, and the next call replaces it.
     */
    @Synchronized
    private fun getCoroutineScope(): CoroutineScope? {
        if (coroutineScope == null || coroutineScope?.isActive != true) {
            coroutineScope = CoroutineScope(Dispatchers.IO + Job())
        }
        return coroutineScope
    }

    /**
     * Blocking content-resolver query, so call it off the main thread. It returns the DISPLAY_NAME
     * column of the first row. A null cursor, no rows, a missing column, a null value, or any
     * exception including SecurityException all fall back to the URI's last path segment.
     */
    internal fun getFileNameFromUriIO(uri: Uri): String? {
        return try {
            latinIME.contentResolver.query(uri, null, null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex >= 0) {
                            cursor.getString(nameIndex)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } ?: uri.lastPathSegment
        } catch (e: SecurityException) {
            uri.lastPathSegment
        } catch (e: Exception) {
            uri.lastPathSegment
        }
    }

    private fun getMAXRecentItems(): Int {
        return try {
            sharedPreferences?.let { SettingsValues.readClipboardRecentLimit(it) } ?: 20
        } catch (_: Exception) {
            20
        }
    }

    /**
     * Finds a media size in up to four steps: the cache, a SIZE column query, one more identical
     * query, and finally streaming the content in 16 KiB chunks. Only positive query results are
     * accepted, so a reported size of 0 falls through to streaming. Whatever is found, including
     * -1 for failure, is cached, so the same URI is never measured twice.
     */
    private fun getMediaUriSizeIO(uri: Uri): Long {
        val uriString = uri.toString()
        val cached = mediaSizeCache[uriString]
        if (cached != null) return cached

        var size = -1L

        try {
            val querySize = latinIME.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val idx = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (idx >= 0 && !cursor.isNull(idx)) cursor.getLong(idx) else -1L
                    } else -1L
                } ?: -1L
            if (querySize > 0) {
                mediaSizeCache[uriString] = querySize
                return querySize
            }

            val retrySize = try {
                latinIME.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val idx = cursor.getColumnIndex(OpenableColumns.SIZE)
                            if (idx >= 0 && !cursor.isNull(idx)) cursor.getLong(idx) else -1L
                        } else -1L
                    } ?: -1L
            } catch (_: Exception) {
                -1L
            }
            if (retrySize > 0) {
                mediaSizeCache[uriString] = retrySize
                return retrySize
            }

            // Stream the file (worst case, slowest)
            val streamed = latinIME.contentResolver.openInputStream(uri)?.use { stream ->
                var totalBytes = 0L
                val buffer = ByteArray(16384)
                var read: Int
                // Counting stops once the total passes 50 MiB, so a 60 MiB file reads only about
                // 50 MiB plus one buffer. That total is still above the limit for the callers'
                // comparison.
                while (stream.read(buffer).also { read = it } != -1) {
                    totalBytes += read
                    if (totalBytes > MAX_MEDIA_FILE_SIZE_BYTES) break
                }
                totalBytes
            }
            if (streamed != null) {
                size = streamed
            }
        } catch (_: Exception) { }

        // -1 is stored too, and callers treat it as not too large, because -1 is not above the
        // limit.
        mediaSizeCache[uriString] = size
        return size
    }

    /**
     * Any exception from the system clipboard, such as being denied read access, becomes null, as
     * if the clipboard were empty.
     */
    internal fun getSafePrimaryClip(): ClipData? {
        return try {
            systemClipboardManager?.primaryClip
        } catch (_: Exception) {
            null
        }
    }

    private fun getSafePrimaryClipDescription(): ClipDescription? {
        return try {
            systemClipboardManager?.primaryClipDescription
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Measures URI content for text coercion, with a 5 MiB cap and an 8 KiB buffer. Unlike
     * getMediaUriSizeIO, it accepts a queried size of 0 and caches nothing. When no provider
     * stream exists the result is -1.
     */
    private fun getUriContentSizeIO(uri: Uri): Long {
        return try {
            val size = latinIME.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val idx = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (idx >= 0 && !cursor.isNull(idx)) cursor.getLong(idx) else -1L
                    } else -1L
                } ?: -1L
            if (size >= 0) return size

            val stream = latinIME.contentResolver.openInputStream(uri) ?: return -1L
            stream.use {
                var totalBytes = 0L
                val buffer = ByteArray(8192)
                var read: Int
                while (it.read(buffer).also { count -> read = count } != -1) {
                    totalBytes += read
                    if (totalBytes > MAX_CLIP_TEXT_BYTES) break
                }
                totalBytes
            }
        } catch (_: Exception) {
            -1L
        }
    }

    /**
     * Runs a new item against the current history snapshot, under clipProcessingMutex in every
     * caller shown. Text matches text by equal content and media matches media by equal URI. Text
     * and media never match each other. A match is replaced by a copy with id 0 that keeps the old
     * pin state, so re-copying a pinned clip stays pinned.
     */
    internal fun handleNewClipItem(item: ClipboardItem) {
        val currentHistory = history()
        val existingItem = currentHistory.all.find { existing ->
            when {
                existing.type == ItemType.TEXT && item.type == ItemType.TEXT -> {
                    existing.text == item.text
                }
                existing.type != ItemType.TEXT && item.type != ItemType.TEXT -> {
                    existing.uri == item.uri
                }
                else -> false
            }
        }

        if (existingItem != null) {
            moveToBeginning(existingItem, item.copy(id = 0L, isPinned = existingItem.isPinned))
        } else {
            insertClipInternal(item)
        }
    }

    /**
     * Checks READ_MEDIA_IMAGES on API 33 and up, and READ_EXTERNAL_STORAGE below that.
     */
    private fun hasMediaPermission(): Boolean {
        val perm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return android.content.pm.PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(latinIME, perm)
    }

    /**
     * Opens the database at most once, behind DatabaseAccessCheck. When it is already open, only
     * the observer is re-attached and the deferred callbacks are run, both on the main thread.
     * Otherwise the IO coroutine re-checks under initializationLock, opens the instance, attaches
     * the observer on the main thread, marks the database ready, drains pending clips, and finally
     * runs the deferred callbacks on the main thread.
     */
    private fun initializeDatabase() {
        if (!DatabaseAccessCheck.isAllowed(latinIME)) return
        if (isDbInitialized && clipHistoryDb != null) {
            mainHandler.post { setupHistoryObserver(); executeDbReadyCallbacks() }
            return
        }
        getCoroutineScope()?.launch {
            initializationLock.withLock {
                if (isDbInitialized && clipHistoryDb != null) {
                    withContext(Dispatchers.Main) {
                        setupHistoryObserver()
                        executeDbReadyCallbacks()
                    }
                    return@launch
                }

                try {
                    if (clipHistoryDb == null) {
                        clipHistoryDb =
                            ClipboardHistoryDatabase.getInstance(latinIME.applicationContext)
                    }

                    withContext(Dispatchers.Main) {
                        setupHistoryObserver()
                    }

                    // Set before the pending drain, because processClipDataInternal checks
                    // isDbReady. A drained clip would otherwise be queued again instead of stored.
                    isDbInitialized = true
                    processPendingClips()

                    withContext(Dispatchers.Main) {
                        executeDbReadyCallbacks()
                    }
                } catch (_: Exception) { }
            }
        }
    }

    /**
     * Writes the row id returned by insert back onto the item, so later deletes and updates can
     * find the row. When the database is not open, nothing happens.
     */
    private fun insertClipInternal(item: ClipboardItem) {
        getClipHistoryDao()?.let { dao ->
            item.id = dao.insert(item)
        }
    }

    /**
     * Commits media to the focused editor through the input connection, with a temporary read
     * grant on the URI. When there is no editor, the editor lists no matching MIME type, the
     * commit is refused, or the call throws, the fallback text is typed instead. When the fallback
     * text is empty, the URI string is typed.
     */
    private fun insertContentUri(uri: Uri, mimeType: String?, fallbackText: String) {
        val editorInfo = latinIME.currentInputEditorInfo
        val inputConnection = latinIME.currentInputConnection
        if (editorInfo == null || inputConnection == null) {
            latinIME.onTextInput(fallbackText.ifEmpty { uri.toString() })
            return
        }
        try {
            val supportedMimes = editorInfo.contentMimeTypes?: emptyArray()
            if (supportedMimes.isEmpty() || !isMediaTypeSupported(supportedMimes, mimeType)) {
                latinIME.onTextInput(fallbackText.ifEmpty { uri.toString() })
                return
            }
            val description = ClipDescription("clipboard_content", arrayOf(mimeType ?: "*/*"))
            val contentInfo = InputContentInfo(uri, description, null)
            val commitSuccessful = inputConnection.commitContent(
                contentInfo, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null
            )
            if (!commitSuccessful) latinIME.onTextInput(fallbackText.ifEmpty { uri.toString() })
        } catch (_: SecurityException) {
            latinIME.onTextInput(fallbackText.ifEmpty { uri.toString() })
        } catch (_: Exception) {
            latinIME.onTextInput(fallbackText.ifEmpty { uri.toString() })
        }
    }

    /**
     * Stores a clip under the processing mutex on the IO scope. Before the database is ready, the
     * work is deferred through whenDbReady. It does nothing while history is disabled.
     */
    private fun insertOrMoveToBeginning(newItem: ClipboardItem) {
        if (!isClipboardHistoryEnabled()) return
        if (!isDbReady()) {
            whenDbReady {
                getCoroutineScope()?.launch {
                    clipProcessingMutex.withLock { handleNewClipItem(newItem) }
                }
            }
            return
        }

        getCoroutineScope()?.launch {
            clipProcessingMutex.withLock { handleNewClipItem(newItem) }
        }
    }

    private fun isAutoScreenShotSaverEnabled(): Boolean {
        return try {
            sharedPreferences?.let { SettingsValues.readSaveScreenshotsEnabled(it) } ?: false
        } catch (_: Exception) {
            false
        }
    }

    /**
     * The clip description's own sensitivity flag wins when it can be read. Only when that flag is
     * absent is a password editor treated as sensitive.
     */
    private fun isClipSensitive(inputType: Int): Boolean {
        val fromClip = try {
            getSafePrimaryClipDescription()?.let { ClipboardManagerCompat.getClipSensitivity(it) }
        } catch (_: Exception) {
            null
        }
        return fromClip ?: InputTypeUtils.isPasswordInputType(inputType)
    }

    /**
     * With no preferences loaded the check is null != false, so suggestions count as enabled. A
     * read that throws disables them.
     */
    private fun isClipboardSuggestionsEnabled(): Boolean {
        return try {
            sharedPreferences?.let { SettingsValues.readClipboardSuggestionsEnabled(it) } != false
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Decides whether a clip suits the focused field, and the first matching rule wins. Number and
     * phone fields accept PHONE content or a valid number. Media needs an editor that takes images
     * and the screenshot setting enabled. Email and URI fields take their own kind or non-empty
     * TEXT, so a LINK in an email field is refused. Password fields take only non-empty TEXT. Any
     * other field takes the text kinds when non-empty, and anything else unconditionally.
     */
    private fun isCompatibleWithInputType(
        contentType: ClipboardContentType,
        textContent: String,
        inputType: Int
    ): Boolean {
        val editorInfo = latinIME.currentInputEditorInfo

        return when {
            InputTypeUtils.isNumberInputType(inputType) -> {
                contentType == ClipboardContentType.PHONE || StringUtils.isValidNumber(textContent)
            }
            (inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE -> {
                contentType == ClipboardContentType.PHONE || StringUtils.isValidNumber(textContent)
            }
            contentType == ClipboardContentType.IMAGE ||
                    contentType == ClipboardContentType.VIDEO ||
                    contentType == ClipboardContentType.FILE -> {
                editorInfo != null && InputTypeUtils.isImageSupported(editorInfo) && isAutoScreenShotSaverEnabled()
            }

            (inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> {
                contentType == ClipboardContentType.EMAIL ||
                        (contentType == ClipboardContentType.TEXT && textContent.isNotEmpty())
            }

            (inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_URI -> {
                contentType == ClipboardContentType.LINK ||
                        (contentType == ClipboardContentType.TEXT && textContent.isNotEmpty())
            }

            InputTypeUtils.isPasswordInputType(inputType) -> {
                contentType == ClipboardContentType.TEXT && textContent.isNotEmpty()
            }

            else -> {
                when (contentType) {
                    ClipboardContentType.TEXT,
                    ClipboardContentType.LINK,
                    ClipboardContentType.EMAIL,
                    ClipboardContentType.PHONE -> textContent.isNotEmpty()
                    else -> true
                }
            }
        }
    }

    /**
     * Treats a clip as a repeat only within 1,000 ms of the last processed one. The same text
     * copied again 800 ms later is skipped, while 1,200 ms later it is processed. A match on
     * either the text or the URI string is enough.
     */
    private fun isDuplicateOfLastProcessed(text: String?, uri: String?): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastProcessedTimestamp.get() > 1000) return false
        return (text != null && text == lastProcessedText) ||
                (uri != null && uri == lastProcessedUri)
    }

    /**
     * A screenshot is a repeat if it is the last copied id and under 5,000 ms have passed, or if
     * it is the id still waiting to be recognised by onPrimaryClipChanged.
     */
    private fun isDuplicateScreenshot(screenshot: ScreenshotInfo): Boolean {
        val currentTime = System.currentTimeMillis()
        return (screenshot.id == lastScreenshotId && currentTime - lastScreenshotTime < 5000) ||
                screenshot.id == screenshotMediaStoreId
    }

    /**
     * Direct text passes when it is within the character cap. An item with neither text nor URI
     * passes. A URI passes only when its measured size is between 1 byte and 5 MiB, so empty
     * content and unknown sizes (-1) are refused. Errors, including running out of memory, refuse
     * coercion.
     */
    private fun isSafeToCoerceText(clipItem: ClipData.Item): Boolean {
        return try {
            clipItem.text?.let { return it.length <= MAX_CLIP_TEXT_LENGTH }
            val uri = clipItem.uri ?: return true
            val size = getUriContentSizeIO(uri)
            size in 1..MAX_CLIP_TEXT_BYTES
        } catch (_: OutOfMemoryError) {
            false
        } catch (_: Exception) {
            false
        }
    }

    private fun isEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /**
     * Consults only the size cache. A URI never measured counts as not too large.
     */
    private fun isMediaFileTooLargeCached(uri: Uri): Boolean {
        val cached = mediaSizeCache[uri.toString()]
        return cached != null && cached > MAX_MEDIA_FILE_SIZE_BYTES
    }

    internal fun isMediaFileTooLargeIO(uri: Uri): Boolean {
        return getMediaUriSizeIO(uri) > MAX_MEDIA_FILE_SIZE_BYTES
    }

    private fun isMediaTypeSupported(supportedTypes: Array<String>, targetType: String?): Boolean {
        if (targetType == null) return false
        return supportedTypes.any { supportedType ->
            supportedType == "*/*" ||
                    supportedType == targetType ||
                    (supportedType.endsWith("/*") &&
                            targetType.startsWith(supportedType.substringBefore("*")))
        }
    }

    /**
     * Besides the platform phone pattern, accepts 7 to 20 characters made of digits, whitespace,
     * hyphens and parentheses, with an optional leading plus. "123-4567" has 8 characters and
     * matches.
     */
    private fun isPhoneNumber(text: String): Boolean {
        return Patterns.PHONE.matcher(text).matches() ||
                text.matches(Regex("^[+]?[0-9\\s\\-()]{7,20}$"))
    }

    /**
     * Only media kinds can be repetitive. For those, a URI hash equal to the last tapped one, or
     * present in the tapped set, hides the suggestion.
     */
    private fun isRepetitiveMedia(contentType: ClipboardContentType, uri: Uri?): Boolean {
        if (contentType !in listOf(
                ClipboardContentType.IMAGE,
                ClipboardContentType.VIDEO,
                ClipboardContentType.FILE
            )
        ) return false
        val hash = generateMediaHash(uri)
        return (lastShownMediaHash == hash) || (hash in shownMediaHashes)
    }

    /**
     * Backslashes become slashes, and the path is lowercased and trimmed before prefix matching
     * against the fixed directory list. On API 29 and up, RELATIVE_PATH "Pictures/Screenshots/"
     * plus name "a.png" gives "/storage/emulated/0/pictures/screenshots/a.png", which matches.
     */
    private fun isScreenshot(info: ScreenshotInfo): Boolean {
        val normalizedPath = info.path.replace("\\", "/").lowercase().trim()

        val standardPaths = listOf(
            "/storage/emulated/0/dcim/screenshots",
            "/storage/emulated/0/dcim/screencapture",
            "/storage/emulated/0/dcim/screencaptures",
            "/storage/emulated/0/pictures/screenshots",
            "/storage/emulated/0/pictures/screencapture",
            "/storage/emulated/0/pictures/screencaptures",
            "/storage/emulated/0/screenshots"
        )

        return standardPaths.any { path -> normalizedPath.startsWith(path) }
    }

    /**
     * Opening and immediately closing a stream is the access test. A null stream or any exception
     * counts as inaccessible.
     */
    private fun isUriAccessibleIO(uri: Uri): Boolean {
        return try {
            latinIME.contentResolver.openInputStream(uri)?.let {
                it.close()
                true
            } ?: false
        } catch (_: Exception) {
            false
        }
    }

    private fun isUrl(text: String): Boolean {
        return Patterns.WEB_URL.matcher(text).matches() ||
                text.startsWith("http://", true) ||
                text.startsWith("https://", true) ||
                text.startsWith("www.", true)
    }

    /**
     * Records a tapped media suggestion so it is not offered again. mutableSetOf keeps insertion
     * order, so the trim loop removes the oldest hashes first until the set fits the recent-items
     * limit.
     */
    private fun markMediaAsShown(contentType: ClipboardContentType, uri: Uri?) {
        if (contentType !in listOf(
                ClipboardContentType.IMAGE,
                ClipboardContentType.VIDEO,
                ClipboardContentType.FILE
            )
        ) return
        val hash = generateMediaHash(uri)
        lastShownMediaHash = hash
        shownMediaHashes.add(hash)
        while (shownMediaHashes.size > getMAXRecentItems()) {
            shownMediaHashes.iterator().apply { if (hasNext()) { next(); remove() } }
        }
    }

    /**
     * Splits on "@". Anything without exactly two parts becomes up to 20 asterisks. The local part
     * keeps its first and last characters, so "abcd" becomes "a**d", "ab" becomes "a*" and "a"
     * becomes "*". The domain stays readable.
     */
    private fun maskEmail(email: String): String {
        val parts = email.split("@")
        return if (parts.size != 2) "*".repeat(email.length.coerceAtMost(20))
        else {
            val local = parts[0]
            val masked = if (local.length > 2) {
                "${local.first()}${"*".repeat(local.length - 2)}${local.last()}"
            } else if (local.length == 2) {
                "${local.first()}*"
            } else {
                "*"
            }
            "$masked@${parts[1]}"
        }
    }

    /**
     * Keeps the first two and last two digits and masks the rest, leaving separators in place.
     * "555-1234" has 7 digits, and digits 3 to 5 are masked, giving "55*-**34". Four digits or
     * fewer mask every character of the input.
     */
    private fun maskPhoneNumber(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        if (digits.length <= 4) return "*".repeat(phone.length)
        var digitIndex = 0
        val masked = phone.map { char ->
            if (char.isDigit()) {
                digitIndex++
                if (digitIndex <= 2 || digitIndex > digits.length - 2) char else '*'
            } else {
                char
            }
        }.joinToString("")
        return masked
    }

    /**
     * Replaces the old row by deleting it and inserting the new item. This runs only when the DAO
     * exists.
     */
    private fun moveToBeginning(oldItem: ClipboardItem, newItem: ClipboardItem) {
        getClipHistoryDao()?.let { dao ->
            dao.delete(oldItem)
            dao.insert(newItem)
        }
    }

    /**
     * Does every blocking lookup on IO, namely type detection, text coercion, file name and media
     * size. The suggestion view built later on the main thread then only reads this snapshot.
     * Media clips carry empty text, and the MIME type is the description's first entry, or null
     * when there is none.
     */
    private suspend fun prefetchSuggestionData(clipData: ClipData) {
        withContext(Dispatchers.IO) {
            val clipItem = clipData.getItemAt(0) ?: return@withContext
            val contentType = detectContentType(clipData)
            val uri = clipItem.uri
            val isMedia = contentType == ClipboardContentType.IMAGE ||
                    contentType == ClipboardContentType.VIDEO ||
                    contentType == ClipboardContentType.FILE
            val textContent = if (isMedia) "" else safeCoerceToText(clipItem)?.toString() ?: ""
            val mimeType = clipData.description?.takeIf { it.mimeTypeCount > 0 }?.getMimeType(0)
            val fileName = if (isMedia && uri != null) getFileNameFromUriIO(uri) else null
            val isMediaTooLarge = isMedia && uri != null && isMediaFileTooLargeIO(uri)
            cachedSuggestionData = SuggestionData(
                contentType, textContent, uri, mimeType, fileName, isMediaTooLarge,
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Turns the first clip item into a history item. Text-MIME clips and all other clips are
     * coerced to text. Image and video clips need a URI of at most 50 MiB. A clip that yields
     * nothing returns without touching the duplicate marker. A usable clip is marked as last
     * processed, published to the flow, and prefetched for the suggestion. It is then stored, or
     * queued when the database is not ready, and finally a suggestion refresh is requested.
     */
    private suspend fun processClipDataInternal(clipData: ClipData) {
        val clipItem = clipData.getItemAt(0) ?: return

        val currentText = try {
            clipItem.text?.toString()
        } catch (_: OutOfMemoryError) {
            null
        } catch (_: Exception) {
            null
        }
        val currentUri = try {
            clipItem.uri?.toString()
        } catch (_: Exception) { null }

        // Checked on the raw text and URI before any coercion, so a quick second notification for
        // the same clip costs no IO.
        if (isDuplicateOfLastProcessed(currentText, currentUri)) return

        val timestamp = getClipTimestamp(clipData)

        val processedItem = when {
            clipData.description?.hasMimeType("text/*") == true -> {
                val textContent = safeCoerceToText(clipItem)?.toString()
                if (!textContent.isNullOrEmpty()) {
                    ClipboardItem.text(textContent, timestamp)
                } else {
                    null
                }
            }

            clipData.description?.hasMimeType("image/*") == true ||
                    clipData.description?.hasMimeType("video/*") == true -> {
                val uri = clipItem.uri
                if (uri != null && !isMediaFileTooLargeIO(uri)) {
                    try {
                        ClipboardItem.fromClipData(latinIME, clipData, true)
                    } catch (_: Exception) {
                        null
                    }
                } else {
                    null
                }
            }

            else -> {
                val textContent = safeCoerceToText(clipItem)?.toString()
                if (!textContent.isNullOrEmpty()) {
                    ClipboardItem.text(textContent, timestamp)
                } else {
                    null
                }
            }
        } ?: return

        // The marker is set only once a usable item exists, so an empty or refused clip does not
        // block the next one.
        updateLastProcessed(currentText, currentUri)
        _primaryClipFlow.value = processedItem

        prefetchSuggestionData(clipData)

        if (isDbReady()) {
            handleNewClipItem(processedItem)
        } else {
            // The raw ClipData is queued rather than the item, and processPendingClips runs it
            // through this method again. The suggestion below is still refreshed.
            pendingClips.offer(clipData)
        }

        updateClipboardSuggestion()
    }

    /**
     * Drains the queue under clipProcessingMutex. initializeDatabase calls it after setting
     * isDbInitialized, and refreshHistoryObserver calls it after re-attaching the observer.
     */
    private suspend fun processPendingClips() {
        clipProcessingMutex.withLock {
            while (pendingClips.isNotEmpty()) {
                val clip = pendingClips.poll()
                // The clip set the last-processed marker before it was queued; cleared so the re-run
                // is not refused as a duplicate of itself.
                lastProcessedTimestamp.set(0L)
                processClipDataInternal(clip ?: continue)
            }
        }
    }

    /**
     * Reads one MediaStore image row by id on IO. It reads RELATIVE_PATH on API 29 and up and DATA
     * below, and returns null when the row is missing, a required column is absent, or the query
     * throws.
     */
    private suspend fun queryScreenshotById(mediaId: Long): ScreenshotInfo? =
        withContext(Dispatchers.IO) {
            val projection = mutableListOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT
            ).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    add(MediaStore.Images.Media.RELATIVE_PATH)
                } else {
                    add(MediaStore.Images.Media.DATA)
                }
            }

            try {
                val screenshotUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                latinIME.contentResolver.query(
                    ContentUris.withAppendedId(screenshotUri, mediaId),
                    projection.toTypedArray(),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)) ?: "unknown"
                        val timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
                        val width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH))
                        val height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT))

                        // On API 29 and up the path is rebuilt as the primary storage prefix plus
                        // relative path plus display name, so isScreenshot can match it against
                        // its lowercased prefix list. Older versions use the stored file path as
                        // is.
                        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val relativePathIndex = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                            val relativePath = if (relativePathIndex >= 0) {
                                cursor.getString(relativePathIndex) ?: ""
                            } else {
                                ""
                            }
                            "/storage/emulated/0/$relativePath$name"
                        } else {
                            val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                            if (dataIndex >= 0) {
                                cursor.getString(dataIndex) ?: ""
                            } else {
                                ""
                            }
                        }

                        ScreenshotInfo(id, path, name, timestamp, width, height)
                    } else {
                        null
                    }
                }
            } catch (_: Exception) {
                null
            }
        }

    /**
     * Used when onCreate runs again. A missing database goes through full initialisation.
     * Otherwise the observer is re-attached on the main thread, and pending clips are drained
     * afterwards on IO.
     */
    private fun refreshHistoryObserver() {
        if (clipHistoryDb == null || getClipHistoryDao() == null) {
            initializeDatabase()
            return
        }

        mainHandler.post {
            setupHistoryObserver()
            getCoroutineScope()?.launch {
                processPendingClips()
            }
        }
    }

    /**
     * The flag stops a second registration. It is set only when a clipboard service exists and the
     * call succeeds.
     */
    private fun registerClipboardListener() {
        if (isListenerRegistered) return
        try {
            systemClipboardManager?.let {
                it.addPrimaryClipChangedListener(this)
                isListenerRegistered = true
            }
        } catch (_: Exception) { }
    }

    /**
     * Blocks the current suggestion and hides its view. The strip is reset and suggestions resumed
     * only when the view is attached and was still showing.
     */
    private fun removeClipboardSuggestion() {
        dontShowCurrentSuggestion = true
        val indicator = clipboardSuggestionView ?: return
        if (indicator.parent != null && indicator.visibility != View.GONE) {
            latinIME.setNeutralSuggestionStrip()
            latinIME.mHandler.postResumeSuggestions(false)
        }
        indicator.visibility = View.GONE
    }

    /**
     * Posts the removal to the main thread, so it runs after the current main-thread message
     * rather than before this method returns. Both references are cleared even if removal throws.
     */
    private fun removeHistoryObserverSync() {
        mainHandler.post {
            try {
                historyObserver?.let { obs ->
                    historyLiveData?.removeObserver(obs)
                }
            } catch (_: Exception) { } finally {
                historyObserver = null
                historyLiveData = null
            }
        }
    }

    /**
     * Refuses oversized content before calling coerceToText, which may read the URI's content. A
     * longer result is cut to the first 1,000,000 characters. Errors, including running out of
     * memory, give null.
     */
    internal fun safeCoerceToText(clipItem: ClipData.Item): CharSequence? {
        return try {
            if (!isSafeToCoerceText(clipItem)) return null
            val result = clipItem.coerceToText(latinIME)
            if (result == null) return null
            if (result.length > MAX_CLIP_TEXT_LENGTH) {
                result.subSequence(0, MAX_CLIP_TEXT_LENGTH)
            } else {
                result
            }
        } catch (_: OutOfMemoryError) {
            null
        } catch (_: Exception) {
            null
        }
    }

    private fun setPrimaryClip(v: ClipboardItem?) { _primaryClipFlow.value = v }

    /**
     * Needs the main thread, because observeForever must be called there. Any previous observer is
     * detached first, so the list is never observed twice. Each new list from the DAO goes to
     * updateHistory.
     */
    internal fun setupHistoryObserver() {
        historyObserver?.let { observer ->
            historyLiveData?.removeObserver(observer)
        }

        getClipHistoryDao()?.let { dao ->
            historyLiveData = dao.getAllLive()
            historyObserver = Observer<List<ClipboardItem>> { items -> updateHistory(items) }
            historyLiveData?.observeForever(requireNotNull(historyObserver))
        }
    }

    /**
     * On tap, the suggestion is blocked from reappearing and the media is remembered as shown.
     * Media goes in as content with text fallback, or as plain text when there is no URI. Every
     * other kind is typed as text, even if empty. Key-press feedback then plays and the view
     * hides.
     */
    private fun setupSuggestionClickListener(
        binding: ClipboardSuggestionBinding,
        contentType: ClipboardContentType,
        textContent: String,
        uri: Uri?,
        mimeType: String?
    ) {
        binding.root.setOnClickListener {
            dontShowCurrentSuggestion = true
            markMediaAsShown(contentType, uri)

            when (contentType) {
                ClipboardContentType.IMAGE,
                ClipboardContentType.VIDEO,
                ClipboardContentType.FILE -> {
                    if (uri != null) {
                        insertContentUri(uri, mimeType, textContent)
                    } else if (textContent.isNotEmpty()) {
                        latinIME.onTextInput(textContent)
                    }
                }
                else -> latinIME.onTextInput(textContent)
            }

            AudioAndHapticFeedbackManager.instance.performAudioFeedback(0)
            binding.root.visibility = View.GONE
        }
    }

    /**
     * Fills a freshly inflated suggestion view. Colours depend on whether the keyboard background
     * counts as dark at the 0.5 threshold. Sensitivity is decided once and used for both masking
     * and underlining.
     */
    private fun setupSuggestionContent(
        binding: ClipboardSuggestionBinding,
        contentType: ClipboardContentType,
        textContent: String,
        uri: Uri?,
        preFetchedFileName: String?,
        inputType: Int,
        colors: Colors
    ) {
        val isDark = CommonUtils.isDarkColor(
            Settings.getInstance().current.mColors.backgroundColor, 0.5f
        )
        val isSensitive = isClipSensitive(inputType)
        val suggestionText: TextView = binding.clipboardSuggestionText

        binding.containerCardView.setCardBackgroundColor(
            Color.parseColor(if (isDark) "#434446" else "#CCFFFFFF")
        )

        val iconRes = when (contentType) {
            ClipboardContentType.IMAGE -> {
                if (uri != null) {
                    try {
                        Glide.with(binding.clipboardSuggestionClose)
                            .load(uri)
                            .centerCrop()
                            .set(GifOptions.DISABLE_ANIMATION, true)
                            .error(R.drawable.ic_clip_text)
                            .into(binding.clipboardSuggestionClose)
                    } catch (_: SecurityException) {
                        binding.clipboardSuggestionClose.setImageDrawable(
                            latinIME.getDrawable(R.drawable.ic_clip_text)
                        )
                    } catch (_: Exception) {
                        binding.clipboardSuggestionClose.setImageDrawable(
                            latinIME.getDrawable(R.drawable.ic_clip_text)
                        )
                    }
                    // null tells the code below not to replace the image Glide loads for this
                    // clip, or the fallback icon already set after a load error.
                    null
                } else {
                    R.drawable.ic_clip_text
                }
            }

            ClipboardContentType.EMAIL -> R.drawable.ic_clip_mail
            ClipboardContentType.LINK -> R.drawable.ic_clip_link
            ClipboardContentType.PHONE -> R.drawable.ic_clip_phone
            else -> R.drawable.ic_clip_text
        }

        val accentColor = Color.parseColor(if (isDark) "#48A0FF" else "#007AFF")

        if (iconRes != null) {
            binding.clipboardSuggestionClose.setImageDrawable(latinIME.getDrawable(iconRes))
        }
        binding.clipboardSuggestionClose.imageTintList = ColorStateList.valueOf(accentColor)

        val displayText = buildDisplayText(contentType, textContent, preFetchedFileName, isSensitive)
        // The display text is trimmed and then capped at 200 characters, whatever the masking or
        // formatting produced.
        suggestionText.text = displayText.trim().take(MAX_DISPLAY_LENGTH)
        suggestionText.setTextColor(colors.get(ColorType.SUGGESTED_WORD))

        // Only non-sensitive links are underlined. Everything else has the underline flag cleared
        // while the other paint flags are kept.
        if (contentType == ClipboardContentType.LINK && !isSensitive) {
            suggestionText.paintFlags = suggestionText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            suggestionText.paintFlags = suggestionText.paintFlags and
                    Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    /**
     * Asks the IME on the main thread to try showing the suggestion, unless suggestions are turned
     * off.
     */
    private fun updateClipboardSuggestion() {
        if (!isClipboardSuggestionsEnabled()) return
        mainHandler.post { latinIME.tryShowClipboardSuggestion() }
    }

    /**
     * postValue lets the DAO observer hand over lists from any thread. Every change to the list
     * also triggers a limit check.
     */
    internal fun updateHistory(items: List<ClipboardItem>) {
        _history.postValue(ClipboardHistory(items))
        enforceHistoryLimit(items)
    }

    /**
     * Marks the clip as processed now, which starts the one-second duplicate window.
     */
    private fun updateLastProcessed(text: String?, uri: String?) {
        lastProcessedText = text
        lastProcessedUri = uri
        lastProcessedTimestamp.set(System.currentTimeMillis())
    }

    /**
     * Closes every item in the current snapshot and then deletes all rows on IO. The shown-media
     * memory is cleared at once, without waiting for the deletion. It does nothing before the
     * database is ready.
     */
    fun clearFullHistory() {
        if (!isDbReady()) return
        getCoroutineScope()?.launch {
            history().all.forEach { it.close(latinIME) }
            getClipHistoryDao()?.deleteAll()
        }
        clearMediaHistory()
    }

    /**
     * Same as clearFullHistory, but only unpinned items are closed and deleted.
     */
    fun clearHistory() {
        if (!isDbReady()) return
        getCoroutineScope()?.launch {
            history().all.filter { !it.isPinned }.forEach { it.close(latinIME) }
            getClipHistoryDao()?.deleteAllUnpinned()
        }
        clearMediaHistory()
    }

    fun clearMediaHistory() {
        shownMediaHashes.clear()
        lastShownMediaHash = null
    }

    /**
     * Runs once per onCreate. The observer removal is posted and the clipboard listener and
     * screenshot observer are unregistered. Every job is then cancelled, the scope is cancelled
     * and dropped, and the queues, caches and suggestion state are cleared, so a later onCreate
     * starts fresh.
     */
    override fun close() {
        if (!isActive) return
        isActive = false

        removeHistoryObserverSync()
        if (isListenerRegistered) {
            try { systemClipboardManager?.removePrimaryClipChangedListener(this) } catch (_: Exception) { }
            isListenerRegistered = false
        }
        stopScreenshotObserver()
        sharedPreferences = null
        cleanUpJob?.cancel()
        cleanUpJob = null
        clipboardChangeJob?.cancel()
        clipboardChangeJob = null
        screenshotDetectJob?.cancel()
        screenshotDetectJob = null
        getCoroutineScope()?.cancel()
        coroutineScope = null
        pendingClips.clear()
        lastProcessedText = null
        lastProcessedUri = null
        cachedSuggestionData = null
        mediaSizeCache.clear()
        clearMediaHistory()
        onDbReadyCallbacks.clear()
    }

    /**
     * Before the database is ready, the call re-runs itself through whenDbReady. Otherwise the row
     * is deleted and the item closed on IO, with failures ignored.
     */
    fun deleteClip(item: ClipboardItem) {
        if (!isDbReady()) {
            whenDbReady { deleteClip(item) }
            return
        }
        getCoroutineScope()?.launch {
            try {
                getClipHistoryDao()?.delete(item)
                item.close(latinIME)
            } catch (_: Exception) { }
        }
    }

    /**
     * Prefers the item from the history snapshot, so it can be closed after its row is deleted. An
     * id not in the snapshot is deleted by id alone.
     */
    fun deleteClipById(id: Long) {
        if (!isDbReady()) {
            whenDbReady { deleteClipById(id) }
            return
        }

        getCoroutineScope()?.launch {
            val entity = history().all.firstOrNull { it.id == id }
            if (entity != null) {
                getClipHistoryDao()?.delete(entity)
                try { entity.close(latinIME) } catch (_: Exception) { }
            } else {
                getClipHistoryDao()?.delete(id)
            }
        }
    }

    /**
     * Builds the suggestion strip view from the cached snapshot, or returns null. The checks are
     * the blocked flag, the setting, an age under 180,000 ms, a known type, a size within the
     * limit, media not already tapped, and a fit with the field. A snapshot 200,000 ms old is
     * refused. The view is kept so removeClipboardSuggestion can hide it, and any exception gives
     * null.
     */
    fun getClipboardSuggestionView(editorInfo: EditorInfo?, parent: ViewGroup?): View? {
        if (dontShowCurrentSuggestion || parent == null) return null
        if (!isClipboardSuggestionsEnabled()) return null

        try {
            val data = cachedSuggestionData ?: return null

            val age = System.currentTimeMillis() - data.timestamp
            if (age > RECENT_TIME_MILLIS) return null
            if (data.contentType == ClipboardContentType.UNKNOWN) return null
            if (data.isMediaTooLarge) return null
            if (isRepetitiveMedia(data.contentType, data.uri)) return null

            val inputType = editorInfo?.inputType ?: 0
            if (!isCompatibleWithInputType(data.contentType, data.textContent, inputType)) return null

            val colors = latinIME.mSettings.current?.mColors ?: return null
            val binding = ClipboardSuggestionBinding.inflate(
                LayoutInflater.from(latinIME), parent, false
            )

            setupSuggestionContent(
                binding, data.contentType, data.textContent,
                data.uri, data.fileName, inputType, colors
            )

            setupSuggestionClickListener(
                binding, data.contentType, data.textContent, data.uri, data.mimeType
            )
            colors.setBackground(binding.root, ColorType.OPTION_MENU_ITEM_COLOR)

            clipboardSuggestionView = binding.root
            return binding.root

        } catch (_: Exception) {
            return null
        }
    }

    /**
     * Every call also starts an expiry and orphan sweep and a limit check before returning the
     * shared LiveData.
     */
    fun getHistory(): LiveData<ClipboardHistory> {
        val liveData = _history
        try {
            cleanupOldItems()
            enforceHistoryLimit()
        } catch (_: Exception) { }
        return liveData
    }

    /**
     * Blocking DAO read on the caller's thread, returned as a fresh mutable copy. An unopened
     * database or any failure gives an empty list.
     */
    fun getItem(): MutableList<ClipboardItem> {
        return try {
            mutableListOf<ClipboardItem>().apply {
                val dao = getClipHistoryDao()
                addAll(dao?.getAll()?.toList() ?: emptyList())
            }
        } catch (_: Exception) {
            mutableListOf()
        }
    }

    fun getLatinIME(): LatinIME = latinIME

    fun getPrimaryClip(): ClipboardItem? = primaryClipFlow.value

    fun getPrimaryClipFlow(): StateFlow<ClipboardItem?> = primaryClipFlow

    /**
     * Answers from the last posted history snapshot, which can lag behind the database until the
     * observer fires.
     */
    fun hasClip(id: Long): Boolean = history().all.any { it.id == id }

    fun hasClipWithText(text: String): Boolean {
        return history().all.any { item ->
            item.type == ItemType.TEXT && item.text == text
        }
    }

    fun history(): ClipboardHistory = _history.value ?: ClipboardHistory.empty

    /**
     * Before the database is ready, the insert is deferred through whenDbReady. Otherwise it runs
     * on IO under the processing mutex.
     */
    fun insertClip(item: ClipboardItem) {
        if (!isDbReady()) {
            whenDbReady { insertClip(item) }
            return
        }
        getCoroutineScope()?.launch {
            clipProcessingMutex.withLock { insertClipInternal(item) }
        }
    }

    /**
     * With no preferences loaded, history counts as enabled. A read that throws disables it.
     */
    fun isClipboardHistoryEnabled(): Boolean {
        return try {
            sharedPreferences?.let { Settings.readClipboardHistoryEnabled(it) } != false
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Stricter than the check in whenDbReady, because it also requires a DAO.
     */
    fun isDbReady(): Boolean = isDbInitialized && clipHistoryDb != null && getClipHistoryDao() != null

    /**
     * A repeat call while active only refreshes the observer. A first call clears any old observer
     * and scope, then fetches the clipboard service and preferences. After that it registers the
     * listener, opens the database, records the current clip, starts the screenshot observer and
     * sweeps old items. A current clip read before the database opens is queued and stored once it
     * is ready.
     */
    fun onCreate() {
        if (isActive) {
            refreshHistoryObserver()
            return
        }

        removeHistoryObserverSync()
        getCoroutineScope()?.cancel()
        coroutineScope = null
        isActive = true
        isListenerRegistered = false

        systemClipboardManager = latinIME.getSystemService(Context.CLIPBOARD_SERVICE)
            as? android.content.ClipboardManager
        sharedPreferences = DeviceProtectedUtils.getSharedPreferences(latinIME)

        registerClipboardListener()
        initializeDatabase()

        if (isClipboardHistoryEnabled()) fetchPrimaryClip()

        startScreenshotObserver()
        cleanupOldItems()
    }

    fun onDestroy() = close()

    /**
     * Cancelling the previous job restarts the 100 ms wait, so three changes 40 ms apart leave
     * only the last job alive past its delay. An unreadable or missing clip clears the published
     * clip. A clip that is this class's own screenshot only re-enables the suggestion, because it
     * was already recorded. Anything else is processed under the mutex with suggestions unblocked.
     */
    override fun onPrimaryClipChanged() {
        if (!isClipboardHistoryEnabled()) return

        clipboardChangeJob?.cancel()
        clipboardChangeJob = getCoroutineScope()?.launch {
            delay(DEBOUNCE_DELAY_MS)

            val clipData = withContext(Dispatchers.Main) {
                getSafePrimaryClip()
            } ?: run {
                setPrimaryClip(null)
                return@launch
            }

            if (clipData.itemCount == 0) return@launch

            if (screenshotMediaStoreId != -1L) {
                val uri = try { clipData.getItemAt(0)?.uri } catch (_: Exception) { null }
                val isOurScreenshot = uri != null &&
                        (try { ContentUris.parseId(uri) } catch (_: Exception) { -1L }) == screenshotMediaStoreId
                // Reset whether or not it matched, so only the first change after a screenshot
                // copy is compared.
                screenshotMediaStoreId = -1L

                if (isOurScreenshot) {
                    dontShowCurrentSuggestion = false
                    updateClipboardSuggestion()
                    return@launch
                }
            }

            try {
                clipProcessingMutex.withLock {
                    dontShowCurrentSuggestion = false
                    processClipDataInternal(clipData)
                }
            } catch (_: Exception) { }
        }
    }

    /**
     * Writes a pinned copy of the item, leaving the passed item itself unchanged. Before the
     * database is ready, the call is deferred.
     */
    fun pinClip(item: ClipboardItem) {
        if (!isDbReady()) {
            whenDbReady { pinClip(item) }
            return
        }
        getCoroutineScope()?.launch {
            getClipHistoryDao()?.update(item.copy(isPinned = true))
        }
    }

    /**
     * Text of the first clipboard item, with the same size limits as history. Any failure,
     * including running out of memory, gives an empty string.
     */
    fun retrieveClipboardContent(): CharSequence = try {
        getSafePrimaryClip()?.takeIf { it.itemCount != 0 }
            ?.getItemAt(0)?.let(::safeCoerceToText) ?: ""
    } catch (_: OutOfMemoryError) {
        ""
    } catch (_: Exception) {
        ""
    }

    /**
     * Watches MediaStore images, including descendant URIs, but only with media permission and the
     * screenshot setting on. Callbacks arrive on the main looper. Notifications without a positive
     * numeric id are ignored, as is the last copied id within 3,000 ms. Each remaining
     * notification starts screenshot detection for that id.
     */
    fun startScreenshotObserver() {
        if (!hasMediaPermission() || !isAutoScreenShotSaverEnabled()) return

        try {
            screenshotObserver = object : ContentObserver(screenshotHandler) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    super.onChange(selfChange, uri)

                    val mediaId = try {
                        if (uri != null) ContentUris.parseId(uri) else -1L
                    } catch (_: Exception) { -1L }

                    if (mediaId <= 0) return

                    val now = System.currentTimeMillis()
                    if (mediaId == lastScreenshotId && (now - lastScreenshotTime) < 3000) return

                    screenshotDetectJob?.cancel()
                    screenshotDetectJob = getCoroutineScope()?.launch {
                        detectAndCopyScreenshot(mediaId)
                    }
                }
            }

            screenshotObserver?.let { observer ->
                val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                latinIME.applicationContext.contentResolver.registerContentObserver(
                    contentUri, true, observer
                )
            }
        } catch (_: Exception) { }
    }

    /**
     * Unregisters and drops the observer, so a later startScreenshotObserver can register a fresh
     * one.
     */
    fun stopScreenshotObserver() {
        try {
            screenshotObserver?.let { observer ->
                latinIME.applicationContext.contentResolver.unregisterContentObserver(observer)
                screenshotObserver = null
            }
        } catch (_: Exception) { }
    }

    fun toggleClipPinned(item: ClipboardItem) {
        if (item.isPinned) unpinClip(item) else pinClip(item)
    }

    fun unpinClip(item: ClipboardItem) {
        if (!isDbReady()) {
            whenDbReady { unpinClip(item) }
            return
        }
        getCoroutineScope()?.launch {
            getClipHistoryDao()?.update(item.copy(isPinned = false))
        }
    }

    /**
     * Runs the action at once on the caller's thread when the database is open. Otherwise it
     * queues the action for executeDbReadyCallbacks on the main thread.
     */
    fun whenDbReady(action: () -> Unit) {
        if (isDbInitialized && clipHistoryDb != null) action()
        else onDbReadyCallbacks.offer(action)
    }

    /**
     * Immutable view over one list of items. now is fixed at construction, and the lazy lists are
     * measured against it. An item 4 minutes old at construction stays in recent until a new
     * history is posted, even once it is older. Every unpinned item falls into exactly one of
     * recent and other.
     */
    class ClipboardHistory(val all: List<ClipboardItem>) {
        private val now: Long = System.currentTimeMillis()
        val pinned: List<ClipboardItem> by lazy { all.filter { it.isPinned } }
        val other: List<ClipboardItem> by lazy {
            all.filter { !it.isPinned && now - it.creationTimestampMs >= RECENT_TIMESPAN_MS }
        }
        val recent: List<ClipboardItem> by lazy {
            all.filter { !it.isPinned && now - it.creationTimestampMs < RECENT_TIMESPAN_MS }
        }
        companion object {
            val empty = ClipboardHistory(emptyList())
        }
    }

    /**
     * One MediaStore image row as read by queryScreenshotById. On API 29 and up, path is rebuilt
     * from the relative path and display name.
     */
    data class ScreenshotInfo(
        val id: Long,
        val path: String,
        val name: String,
        val dateAdded: Long,
        val width: Int,
        val height: Int
    )

    /**
     * Snapshot built on IO by prefetchSuggestionData. timestamp is its build time and sets the
     * suggestion's age, and isMediaTooLarge already reflects the 50 MiB check.
     */
    data class SuggestionData(
        val contentType: ClipboardContentType,
        val textContent: String,
        val uri: Uri?,
        val mimeType: String?,
        val fileName: String?,
        val isMediaTooLarge: Boolean,
        val timestamp: Long
    )
}
