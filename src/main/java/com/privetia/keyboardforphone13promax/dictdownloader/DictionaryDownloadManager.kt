/*
 * Runs a download queue, one manager per tag, for dictionaries, transliteration models, themes and
 * other items. It hands queued items to a download engine up to a concurrency limit and tracks
 * each item's state in a shared queue. It sends events to weakly held listeners, either posted to
 * the main thread or delivered directly. Public methods add items, then call processNextInQueue,
 * which starts items while slots and network are free. The engine reports back through onProgress,
 * onSuccess and onError, and the network monitor through onNetworkAvailable and onNetworkLost;
 * each of these updates the queue and calls processNextInQueue again. A pause flag stops new
 * starts, and the released flag silences every path once releaseInternal has run.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.inputmethod.InputMethodSubtype
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.addNewDictionary
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.addSubmainDictionaryFromFile
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.getDownloadItemsForSubtypes
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.getOsDownloadItem
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.markDictionaryAsUnavailable
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.locale
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 字典下载管理器
 *
 * 通过组合 [DownloadQueue]、[DownloadEngine]、[NetworkMonitor]、
 * [BackgroundProgressCalculator]、[ListenerManager]、[ProgressThrottler]
 * 和 [DownloadResultCollector] 实现下载编排。
 *
 * 使用 `getInstance(context, tag)` 通过 tag 管理多实例。
 * 所有状态访问保持线程安全。
 *
 * 电量优化：
 * - 进度回调节流（可配置间隔）
 * - 后台线程速度计算
 */
class DictionaryDownloadManager private constructor(
    private val context: Context,
    val tag: String,
    val config: Config
) : DownloadEngine.DownloadCallback, NetworkMonitor.NetworkStateListener {

    // ── Sub-components ──

    internal val queue = DownloadQueue()
    /**
     * The engine receives the same concurrency limit that processNextInQueue checks against
     * engine.getActiveCount() before it starts each item.
     */
    private val engine = DownloadEngine(context, config.maxConcurrentDownloads)
    private val networkMonitor = NetworkMonitor(context)
    /**
     * Listeners are held as WeakReference entries, so a listener that is no longer referenced
     * elsewhere is skipped and pruned after the next delivery rather than kept alive.
     */
    internal val listeners = ListenerManager<DownloadListener>()
    /**
     * Collects one DownloadResult per finished or failed item until dispatchAllDownloadsCompleted
     * drains them into a single summary event.
     */
    private val results = DownloadResultCollector()
    /**
     * Keeps per-item speed samples. Every terminal path (success, error, cancel, remove) calls
     * removeSpeed so that finished items leave no samples behind.
     */
    private val progressCalculator = BackgroundProgressCalculator()

    // ── State ──

    private val isPaused = AtomicBoolean(false)
    /**
     * Set only by releaseInternal. Public methods throw once it is set, engine and network
     * callbacks return early, and dispatch drops any event that runs after it.
     */
    internal val isReleased = AtomicBoolean(false)
    /**
     * Its getAndSet in processNextInQueue lets onManagerStarted fire only for the first successful
     * start of this instance; clearAll does not reset it.
     */
    private val hasStarted = AtomicBoolean(false)

    private val activeDownloadCount = AtomicInteger(0)
    /**
     * Limits per-item progress events. A second throttler paces the aggregate progress
     * recalculation, so the two can run at different intervals.
     */
    private val progressThrottler = ProgressThrottler(config.progressThrottleMs)
    private val avgProgressThrottler = ProgressThrottler(config.avgProgressThrottleMs)

    // Track last emitted aggregate progress so we can skip duplicate backend emissions
    @Volatile
    private var lastAvgProgress: AggregateProgress? = null

    // ── Coroutine scope ──

    private val backgroundScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ ->
            // Coroutine exceptions are ignored
        }
    )

    // ── Configuration ──

    /**
     * 管理器配置。
     *
     * @property maxConcurrentDownloads 一次最多执行的下载数（默认: 3）。
     * @property callbacksOnMainThread 将监听器回调派发到主线程（默认: true）。
     * @property progressThrottleMs 进度更新的最小间隔（默认: 100ms）。
     *   设为较高值（例如 500ms）以减少电量消耗。
     * @property avgProgressThrottleMs 平均进度更新的最小间隔（默认: 250ms）。
     * @property enableSpeedTracking 计算并通知下载速度（默认: true）。
     * @property autoRetryOnNetworkReconnect 网络恢复时重试因网络失败的下载（默认: true）。
     */
    data class Config(
        val maxConcurrentDownloads: Int = 3,
        val callbacksOnMainThread: Boolean = true,
        val progressThrottleMs: Long = 100L,
        val avgProgressThrottleMs: Long = 250L,
        val enableSpeedTracking: Boolean = true,
        val autoRetryOnNetworkReconnect: Boolean = true,
    )

    /**
     * The manager adds itself as a listener before registering the monitor, so it does not miss
     * the first network callback. Leftover temp files are removed before any download can start.
     * When callbacks are posted, the initialized event reads the listener list only when it runs,
     * so a listener added right after getInstance on the main thread can still receive it.
     */
    init {
        networkMonitor.addListener(this)
        networkMonitor.register()
        StorageHelper.cleanupTempFiles(context)
        dispatchManagerInitialized()
    }

    // ═══════════════════════════════════════════════════════════════
    //  刷新平均进度
    // ═══════════════════════════════════════════════════════════════

    private fun calculateAndDispatchAvgProgress(force: Boolean) {
        // The calculation works on a snapshot of all items, and the result comes back through the
        // callback. The dedup check therefore runs on whatever thread the calculator uses for that
        // callback.
        progressCalculator.calculateAsync(queue.getAllUnsorted()) { progress ->
            handleAvgProgressUpdate(force, progress)
        }
    }

    /**
     * Drops an aggregate update that matches the last one sent, unless force is set. For example,
     * if the last update was 40% with 1 of 3 complete and a non-forced update brings the same
     * numbers, nothing is sent. A change in any one of the three fields lets the update through.
     */
    private fun handleAvgProgressUpdate(force: Boolean, progress: AggregateProgress) {
        val last = lastAvgProgress
        val hasChanged = last == null ||
                last.weightedAvgProgress != progress.weightedAvgProgress ||
                last.completedCount != progress.completedCount ||
                last.totalCount != progress.totalCount
        if (!force && !hasChanged) return
        lastAvgProgress = progress
        dispatchAggregateProgressUpdate(progress)
    }

    // ═══════════════════════════════════════════════════════════════
    //  公开 API — 下载操作
    // ═══════════════════════════════════════════════════════════════

    /**
     * 将下载项列表添加到队列。
     * 使用自定义下载请求（如主题、自定义模型）时使用此方法。
     */
    fun addDownloads(items: List<DownloadItem>) {
        // This is the public entry point; the internal addToQueue skips the release check and is
        // also used from the coroutine paths.
        checkNotReleased()
        addToQueue(items)
    }

    /**
     * An empty list does nothing at all, not even a status event. Each item's queued event reads
     * the item back from the queue, and an id the queue cannot return gets no event. Processing
     * starts at once unless the manager is paused.
     */
    internal fun addToQueue(items: List<DownloadItem>) {
        if (items.isEmpty()) return
        queue.addAll(items)
        items.forEach { item ->
            queue.get(item.id)?.let { dispatchDownloadQueued(it) }
        }
        dispatchQueueStatusChanged()
        calculateAndDispatchAvgProgress(true)
        if (!isPaused.get()) {
            processNextInQueue()
        }
    }

    /**
     * Resolves download items for the given subtypes on a background dispatcher. Listener events
     * and queue changes then run on the main dispatcher.
     */
    fun downloadForLocales(itemToDownload: List<InputMethodSubtype>) {
        checkNotReleased()
        backgroundScope.launch {
            val items = getDownloadItemsForSubtypes(context, itemToDownload)
            // Subtypes and items are matched by language tag. For example, with subtypes en-US and
            // fr-FR and items only for en-US, fr-FR lands in the unmatched list and its dictionary
            // is marked unavailable.
            val subtypesWithDownloadItems =
                items.mapNotNull { it.subtype }.map { it.locale().toLanguageTag() }.toSet()
            val subtypesWithoutDownloadItems =
                itemToDownload.filter { it.locale().toLanguageTag() !in subtypesWithDownloadItems }

            if (subtypesWithoutDownloadItems.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    // 没有可下载项的语言，标记其字典不可用
                    subtypesWithoutDownloadItems.forEach {
                        markDictionaryAsUnavailable(context, it.locale())
                    }
                }
            }

            // Both lists are empty only when the input list was empty, because without items every
            // subtype counts as unmatched. In that case only an idle check runs.
            if (items.isEmpty()) {
                if (subtypesWithoutDownloadItems.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        checkIfIdle()
                    }
                }
                return@launch
            }

            // Items that come back already in the FAILED state are reported as failures and are
            // never queued; only the others go on to addToQueue.
            val failedItems = items.filter { it.state == DownloadState.FAILED }
            val nonFailedItems = items.filter { it.state != DownloadState.FAILED }

            failedItems.forEach { item ->
                withContext(Dispatchers.Main) {
                    dispatchDownloadFailed(item, item.failureReason ?: FailureReason.UNKNOWN, null)
                }
            }

            // The batch event carries 0 as its total size, since no sizes are summed here. It is
            // posted before addToQueue, so listeners see it ahead of the per-item queued events.
            if (nonFailedItems.isNotEmpty()) {
                val totalSize = 0L
                withContext(Dispatchers.Main) {
                    dispatchBatchQueued(nonFailedItems.size, totalSize)
                    addToQueue(nonFailedItems)
                }
                return@launch
            }

            if (failedItems.isNotEmpty() || subtypesWithoutDownloadItems.isNotEmpty()) {
                return@launch
            }

            listeners.listeners.forEach { ref ->
                ref.get()?.let { listener ->
                    withContext(Dispatchers.Main) {
                        listener.onBatchQueued(itemToDownload.size, 0L)
                    }
                }
            }

            listeners.listeners.removeCollectedListeners()
        }
    }

    /**
     * Resolves the single item off the main thread, then queues it on the main dispatcher, as
     * downloadForLocales does.
     */
    fun downloadOsEMoji() {
        checkNotReleased()
        backgroundScope.launch {
            val item = getOsDownloadItem()
            val totalSize = 0L
            withContext(Dispatchers.Main) {
                dispatchBatchQueued(1, totalSize)
                addToQueue(listOf(item))
            }
        }
    }

    /**
     * 下载主题文件。
     *
     * @param item 主题下载项。
     */
    fun downloadTheme(item: DownloadItem) {
        // The item is already built, yet queuing still hops to the main dispatcher, so addToQueue
        // runs on the same thread as the other entry points.
        checkNotReleased()
        backgroundScope.launch {
            val totalSize = 0L
            withContext(Dispatchers.Main) {
                dispatchBatchQueued(1, totalSize)
                addToQueue(listOf(item))
            }
        }
    }

    /**
     * The engine is cancelled first so its workers stop. Items that were downloading are marked
     * paused and then requeued, so resumeAll starts them again. Items that were only queued keep
     * their state and get no paused event.
     */
    fun pauseAll() {
        checkNotReleased()
        isPaused.set(true)
        engine.cancelAll()

        // Only notify listeners for actively downloading items, not queued ones
        queue.getByState(DownloadState.DOWNLOADING).forEach { item ->
            queue.markPaused(item.id)
            queue.requeue(item.id)
            dispatchDownloadPaused(item)
        }

        dispatchManagerPaused()
    }

    fun resumeAll() {
        checkNotReleased()
        // The flag must be cleared before processNextInQueue, which returns early while the
        // manager is paused.
        isPaused.set(false)
        dispatchManagerResumed()
        processNextInQueue()
    }

    fun cancelAll() {
        checkNotReleased()
        // Pausing stops engine callbacks from starting new items through processNextInQueue while
        // the cancellation runs. The manager stays paused afterwards until resumeAll is called;
        // clearAll does this itself.
        isPaused.set(true)

        engine.cancelAll()

        // Mark all downloading items as cancelled and notify
        queue.getByState(DownloadState.DOWNLOADING).forEach { item ->
            queue.markCancelled(item.id)
            progressCalculator.removeSpeed(item.id)
            dispatchDownloadCancelled(item)
        }

        // Mark queued items as cancelled so they won't be picked up by processNextInQueue() after clearing pause state
        queue.getByState(DownloadState.QUEUED).forEach { item ->
            queue.markCancelled(item.id)
            dispatchDownloadCancelled(item)
        }

        dispatchAllDownloadsCancelled()
        dispatchQueueStatusChanged()
        calculateAndDispatchAvgProgress(true)
        checkIfIdle()
    }

    /**
     * This does not check the item's state, so any id is passed to the engine and marked
     * cancelled. The cancelled event reads the item after marking, and processNextInQueue then
     * fills the freed slot.
     */
    fun cancelDownload(itemId: String) {
        checkNotReleased()
        engine.cancelDownload(itemId)
        queue.markCancelled(itemId)
        progressCalculator.removeSpeed(itemId)

        queue.get(itemId)?.let { dispatchDownloadCancelled(it) }
        calculateAndDispatchAvgProgress(true)
        processNextInQueue()
    }

    fun retryAllFailed() {
        checkNotReleased()
        val failedItems = queue.getByState(DownloadState.FAILED)
        // The count is taken from the snapshot of failed items before any of them is requeued.
        dispatchRetryAllStarted(failedItems.size)

        failedItems.forEach { item ->
            queue.requeue(item.id)
            dispatchDownloadResumed(item)
        }
        calculateAndDispatchAvgProgress(true)
        processNextInQueue()
    }

    fun retryDownload(itemId: String): Boolean {
        checkNotReleased()
        // Returns the queue's answer. When it is false, no event fires and processing is not
        // triggered.
        val requeued = queue.requeue(itemId)
        if (requeued) {
            queue.get(itemId)?.let {
                dispatchDownloadQueued(it)
                dispatchDownloadResumed(it)
            }
            calculateAndDispatchAvgProgress(true)
            processNextInQueue()
        }
        return requeued
    }

    // ═══════════════════════════════════════════════════════════════
    //  公开 API — 队列管理
    // ═══════════════════════════════════════════════════════════════

    /** 按 ID 移除下载，取消其工作线程（如果正在执行）。 */
    fun removeDownload(itemId: String): Boolean {
        checkNotReleased()
        // An id that is not in the queue returns false before the engine or speed tracker is
        // touched.
        queue.remove(itemId) ?: return false
        engine.cancelDownload(itemId)
        progressCalculator.removeSpeed(itemId)
        dispatchQueueStatusChanged()
        calculateAndDispatchAvgProgress(true)
        processNextInQueue()
        return true
    }

    /** 移除所有已完成的下载项。 */
    fun clearCompleted() {
        checkNotReleased()
        // Items are removed one by one from a snapshot, and the cleared count is that snapshot's
        // size.
        val completed = queue.getByState(DownloadState.COMPLETED)
        val count = completed.size
        completed.forEach { queue.remove(it.id) }
        dispatchCompletedCleared(count)
        dispatchQueueStatusChanged()
        calculateAndDispatchAvgProgress(true)
    }

    /** 取消所有下载，移除所有项目，重置进度。 */
    fun clearAll() {
        // Steps run in this order: cancelAll pauses and cancels, the queue, results and dedup
        // state are wiped, and resumeAll lifts the pause so that later additions start. Setting
        // lastAvgProgress to null and resetting both throttlers let the next updates go out at
        // once.
        checkNotReleased()

        // Cancel all downloads first
        cancelAll()

        // Clear internal state
        queue.clear()
        results.clear()
        lastAvgProgress = null
        progressThrottler.reset()
        avgProgressThrottler.reset()

        dispatchQueueStatusChanged()
        calculateAndDispatchAvgProgress(true)
        checkIfIdle()

        resumeAll()
    }

    /** 更改下载的优先级。 */
    fun changePriority(itemId: String, newPriority: DownloadPriority): Boolean {
        checkNotReleased()
        // Only changes the order in which items are picked. No processing is triggered, so the new
        // priority counts at the next call to processNextInQueue.
        return queue.updatePriority(itemId, newPriority)
    }

    // ═══════════════════════════════════════════════════════════════
    //  公开 API — 状态查询
    // ═══════════════════════════════════════════════════════════════

    val aggregateProgress: AggregateProgress
        get() = progressCalculator.calculateSync(queue.getAllUnsorted())
    val queueStatus: QueueStatus get() = queue.getStatus()
    val allDownloads: List<DownloadItem> get() = queue.getAll()
    fun getDownload(itemId: String): DownloadItem? = queue.get(itemId)
    fun getDownloadsByState(state: DownloadState): List<DownloadItem> =
        queue.getByState(state)

    /**
     * Reflects the queue's view of active items. checkIfIdle additionally requires the engine's
     * active count to be zero.
     */
    fun hasActiveDownloads(): Boolean = queue.hasActiveDownloads()
    /**
     * Also stays true after cancelAll, until resumeAll runs.
     */
    fun hasPausedAll(): Boolean = isPaused.get()

    fun addListener(listener: DownloadListener) {
        checkNotReleased()
        listeners.add(listener)
    }

    fun removeListener(listener: DownloadListener) {
        // Skips checkNotReleased, so this can be called after release without throwing.
        listeners.remove(listener)
    }

    // ═══════════════════════════════════════════════════════════════
    //  公开 API — 生命周期
    // ═══════════════════════════════════════════════════════════════

    fun release() {
        // Goes through the companion so the registry entry is removed as well; a later getInstance
        // with the same tag builds a new manager.
        releaseInstance(tag)
    }

    /** 当任务被移除（应用被终止）时调用。 */
    fun onTaskRemoved() {
        // Must be called before release, because cancelAll throws once the instance is released.
        cancelAll()
        release()
    }

    // ═══════════════════════════════════════════════════════════════
    //  内部 — 队列处理
    // ═══════════════════════════════════════════════════════════════

    @Synchronized
    internal fun processNextInQueue() {
        // This method is synchronized, because engine callbacks and main-thread calls can both
        // reach it; the lock keeps the check of free slots and the start of downloads together.
        if (isReleased.get()) return
        if (isPaused.get()) {
            checkIfIdle()
            return
        }

        // With no network nothing is started. Listeners are told how many items are pending, and
        // nothing is retried here; onNetworkAvailable calls back in later.
        if (!networkMonitor.isNetworkAvailable()) {
            val pending = queue.getPendingCount()
            if (pending > 0) dispatchWaitingForNetwork(pending)
            checkIfIdle()
            return
        }

        val activeCount = engine.getActiveCount()
        // The event fires only when the slots are already full on entry; in that case the loop
        // below does not run.
        if (activeCount >= config.maxConcurrentDownloads) {
            dispatchMaxConcurrentReached(
                activeCount,
                config.maxConcurrentDownloads
            )
        }

        var startedAny = false
        while (engine.getActiveCount() < config.maxConcurrentDownloads) {
            val next = queue.getNext() ?: break

            // The storage check runs only when the total size is known (greater than 0). Sizes are
            // reported in whole megabytes by integer division: 52,428,800 bytes becomes 50. A
            // failed item is skipped and the loop tries the next one.
            if (next.totalBytes > 0 && !StorageHelper.hasEnoughSpace(context, next.totalBytes)) {
                dispatchLowStorageWarning(
                    StorageHelper.getAvailableSpace(context) / (1024 * 1024),
                    next.totalBytes / (1024 * 1024)
                )
                queue.markFailed(
                    next.id,
                    FailureReason.INSUFFICIENT_STORAGE,
                    "Not enough storage space"
                )
                continue
            }

            // Both events are sent before the engine is asked to start, so a listener can see
            // started for an item that then fails to start.
            dispatchDownloadPreparing(next)
            dispatchDownloadStarted(next)

            val started = engine.startDownload(next, this)
            if (started) {
                startedAny = true
                if (!hasStarted.getAndSet(true)) {
                    dispatchManagerStarted()
                }
            } else {
                queue.markFailed(next.id, FailureReason.UNKNOWN, "Could not start download")
                // A start failure is recorded in the results, so the completion summary includes
                // it.
                results.add(DownloadResult(next, success = false))
                continue
            }
        }

        // The summary fires only when nothing was started and nothing is active. Because
        // dispatchAllDownloadsCompleted drains the results, repeated calls after that send
        // nothing.
        if (!startedAny && !queue.hasActiveDownloads()) {
            dispatchAllDownloadsCompleted()
            checkIfIdle()
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  私有助手
    // ═══════════════════════════════════════════════════════════════

    private fun checkIfIdle() {
        // Idle requires both the queue's view and the engine's active count to be zero.
        if (!queue.hasActiveDownloads() && engine.getActiveCount() == 0) {
            dispatchManagerIdle()
        }
    }

    private fun checkNotReleased() {
        if (isReleased.get()) {
            throw IllegalStateException("DictionaryDownloadManager [$tag] has been released")
        }
    }

    private fun dispatch(callback: () -> Unit) {
        if (config.callbacksOnMainThread) {
            // The released flag is checked when the posted callback runs, not when it is posted.
            // An event raised just before release is therefore dropped if release wins.
            MainThreadDispatcher.post { if (!isReleased.get()) callback() }
        } else {
            if (!isReleased.get()) callback()
        }
    }

    private fun dispatchToListeners(callback: (DownloadListener) -> Unit) {
        dispatch { deliverToListeners(callback) }
    }

    private fun deliverToListeners(callback: (DownloadListener) -> Unit) {
        // Dead references are pruned after every delivery, so the list shrinks as listeners are
        // garbage collected.
        listeners.listeners.forEach { ref -> ref.get()?.let(callback) }
        listeners.listeners.removeCollectedListeners()
    }

    // ═══════════════════════════════════════════════════════════════
    //  监听器通知
    // ═══════════════════════════════════════════════════════════════

    private fun dispatchAggregateProgressUpdate(progress: AggregateProgress) {
        dispatchToListeners { it.onAggregateProgressUpdate(progress) }
    }

    private fun dispatchAllDownloadsCancelled() {
        dispatchToListeners { it.onAllDownloadsCancelled() }
    }

    private fun dispatchAllDownloadsCompleted() {
        // The quick check avoids a drain when there is nothing to report. The second check covers
        // results that were drained in between by another call.
        if (results.isEmpty()) return
        val completedResults = results.getAndClear()
        if (completedResults.isEmpty()) return
        dispatchToListeners { it.onAllDownloadsCompleted(completedResults) }
    }

    internal fun dispatchBatchQueued(itemCount: Int, totalSize: Long) {
        dispatchToListeners { it.onBatchQueued(itemCount, totalSize) }
    }

    private fun dispatchCompletedCleared(count: Int) {
        dispatchToListeners { it.onCompletedCleared(count) }
    }

    private fun dispatchDownloadCancelled(item: DownloadItem) {
        dispatchToListeners { it.onDownloadCancelled(item) }
    }

    private fun dispatchDownloadCompleted(item: DownloadItem, fileUri: Uri) {
        // Listeners learn of completion before installation runs, possibly by a posted event, so
        // they may see the completion before the dictionary is installed.
        dispatchToListeners { it.onDownloadCompleted(item, fileUri) }

        // 安装下载的字典，或刷新音译模型
        try {
            // Installation runs immediately on the calling thread, not through dispatch.
            // Exceptions are caught and reported as a failure so a failed install does not stop onSuccess from updating
            // status and starting the next item.
            when (item.modelType) {
                ModelType.DICTIONARY -> {
                    // dictType is compared exactly with "submain". Any other value, including
                    // null, goes to addNewDictionary.
                    if (item.dictType == "submain") {
                        addSubmainDictionaryFromFile(context, fileUri, item.locale)
                    } else {
                        addNewDictionary(context, fileUri, item.locale)
                    }
                }
                // For transliteration models the installed file is not read here; only a refresh
                // is requested, and only when a LatinIME instance exists.
                ModelType.BIN_TRANSLITERATION_MODEL, ModelType.WFST_TRANSLITERATION_MODEL ->
                    LatinIME.getInstance()?.updateTextModification()
                else -> Unit
            }
        } catch (e: Exception) {
            queue.markFailed(item.id, FailureReason.UNKNOWN, e.message)
            dispatchDownloadFailed(item, FailureReason.UNKNOWN, e.message)
        }
    }

    private fun dispatchDownloadExtracting(item: DownloadItem) {
        dispatchToListeners { it.onDownloadExtracting(item) }
    }

    private fun dispatchDownloadFailed(item: DownloadItem, reason: FailureReason, message: String?) {
        dispatchToListeners { it.onDownloadFailed(item, reason, message) }
        // Marking the locale unavailable runs at once on the calling thread, outside dispatch, so
        // it is not subject to the release check.
        if (reason == FailureReason.FILE_NOT_FOUND) {
            markDictionaryAsUnavailable(context, item.locale)
        }
    }

    private fun dispatchDownloadPaused(item: DownloadItem) {
        dispatchToListeners { it.onDownloadPaused(item) }
    }

    private fun dispatchDownloadPreparing(item: DownloadItem) {
        dispatchToListeners { it.onDownloadPreparing(item) }
    }

    private fun dispatchDownloadQueued(item: DownloadItem) {
        dispatchToListeners { it.onDownloadQueued(item) }
    }

    private fun dispatchDownloadResumed(item: DownloadItem) {
        dispatchToListeners { it.onDownloadResumed(item) }
    }

    private fun dispatchDownloadStarted(item: DownloadItem) {
        dispatchToListeners { it.onDownloadStarted(item) }
    }

    private fun dispatchLowStorageWarning(availableMB: Long, requiredMB: Long) {
        dispatchToListeners { it.onLowStorageWarning(availableMB, requiredMB) }
    }

    private fun dispatchManagerIdle() {
        dispatchToListeners { it.onManagerIdle() }
    }

    private fun dispatchManagerInitialized() {
        dispatchToListeners { it.onManagerInitialized(tag, config) }
    }

    private fun dispatchManagerPaused() {
        dispatchToListeners { it.onManagerPaused() }
    }

    private fun dispatchManagerReleased() {
        // Listeners are captured now, since the released flag is already set and the list is cleared next.
        val released = listeners.listeners.mapNotNull { it.get() }
        // This bypasses dispatch on purpose: dispatch would drop the event because isReleased is
        // already true at this point.
        if (config.callbacksOnMainThread) {
            MainThreadDispatcher.post { released.forEach { it.onManagerReleased(tag) } }
        } else {
            released.forEach { it.onManagerReleased(tag) }
        }
    }

    private fun dispatchManagerResumed() {
        dispatchToListeners { it.onManagerResumed() }
    }

    private fun dispatchManagerStarted() {
        dispatchToListeners { it.onManagerStarted() }
    }

    private fun dispatchMaxConcurrentReached(activeCount: Int, maxAllowed: Int) {
        dispatchToListeners { it.onMaxConcurrentReached(activeCount, maxAllowed) }
    }

    private fun dispatchNetworkConnected(networkType: String) {
        dispatchToListeners { it.onNetworkConnected(networkType) }
    }

    private fun dispatchNetworkDisconnected() {
        dispatchToListeners { it.onNetworkDisconnected() }
    }

    private fun dispatchProgressUpdate(
        item: DownloadItem,
        progress: Int,
        downloaded: Long,
        total: Long,
        speed: Long
    ) {
        dispatchToListeners { it.onProgressUpdate(item, progress, downloaded, total, speed) }
    }

    private fun dispatchQueueStatusChanged() {
        // The status is captured when the event is raised, so listeners receive that snapshot even
        // if the queue changes before delivery.
        val status = queue.getStatus()
        dispatchToListeners { it.onQueueStatusChanged(status) }
    }

    private fun dispatchRetryAllStarted(failedCount: Int) {
        dispatchToListeners { it.onRetryAllStarted(failedCount) }
    }

    private fun dispatchWaitingForNetwork(pendingCount: Int) {
        dispatchToListeners { it.onWaitingForNetwork(pendingCount) }
    }

    companion object {
        private const val DEFAULT_TAG = "default"

        /**
         * Only the application context is stored in the managers, as getInstance passes
         * context.applicationContext.
         */
        @SuppressLint("StaticFieldLeak")
        private val INSTANCES = ConcurrentHashMap<String, DictionaryDownloadManager>()

        /**
         * Removes entries whose listener has already been garbage collected.
         */
        private fun MutableList<WeakReference<DownloadListener>>.removeCollectedListeners() {
            removeAll { it.get() == null }
        }

        /** 获取或创建给定 tag 的实例。 */
        fun getInstance(
            context: Context,
            tag: String = DEFAULT_TAG,
            config: Config = Config()
        ): DictionaryDownloadManager {
            // A lock-free lookup comes first. The synchronized block checks again before creating,
            // so two racing callers get the same manager. The config is used only on creation; a
            // later call with a different config gets the existing instance unchanged.
            INSTANCES[tag]?.let { return it }
            return synchronized(INSTANCES) {
                INSTANCES[tag] ?: run {
                    val manager = DictionaryDownloadManager(
                        context.applicationContext,
                        tag,
                        config
                    )
                    INSTANCES[tag] = manager
                    manager
                }
            }
        }

        /** 返回默认配置。 */
        fun getConfig(): Config = Config()

        /** 仅当给定 tag 的实例存在时返回 true。 */
        fun hasInstance(tag: String): Boolean = INSTANCES.containsKey(tag)

        /** 释放 tag 下的实例并将其从注册表中移除。 */
        fun releaseInstance(tag: String) {
            // The entry is removed before release, so a concurrent getInstance builds a fresh
            // manager instead of returning one that is shutting down.
            INSTANCES.remove(tag)?.releaseInternal()
        }

        /** 返回当前活跃的管理器 tag 快照。 */
        fun getActiveTags(): Set<String> = INSTANCES.keys.toSet()

        /** 释放所有实例并清空注册表。 */
        fun releaseAll() {
            // The registry is snapshotted and cleared first, then each manager is released outside
            // the map.
            INSTANCES.values.toList().also { INSTANCES.clear() }.forEach {
                it.releaseInternal()
            }
        }

        /**
         * 根据文件后缀判断模型类型
         * .db < -- BIN_TRANSLITERATION_MODEL
         * .zip < -- WFST_TRANSLITERATION_MODEL
         * .dict < -- DICTIONARY
         */
        fun determineModelType(fileName: String): ModelType {
            // The suffix match is case-insensitive and looks only at the literal end of the name.
            // "ru.DICT" gives DICTIONARY, "m.zip.db" gives BIN_TRANSLITERATION_MODEL, and
            // "m.zip?x=1" falls through to DICTIONARY.
            if (fileName.endsWith(".dict", ignoreCase = true)) {
                return ModelType.DICTIONARY
            } else if (fileName.endsWith(".zip", ignoreCase = true)) {
                return ModelType.WFST_TRANSLITERATION_MODEL
            } else if (fileName.endsWith(".db", ignoreCase = true)) {
                return ModelType.BIN_TRANSLITERATION_MODEL
            } else {
                // 默认返回字典类型
                return ModelType.DICTIONARY
            }
        }
    }

    private fun releaseInternal() {
        // Running a second time does nothing. The flag is set first so racing callbacks and events
        // stop. Cancelling the scope also stops a pending reconnect retry. The released event
        // captures the listeners before the list is cleared.
        if (isReleased.getAndSet(true)) return
        networkMonitor.removeListener(this)
        networkMonitor.unregister()
        engine.shutdown()
        progressCalculator.shutdown()
        backgroundScope.cancel()
        dispatchManagerReleased()
        listeners.clear()
    }

    // ═══════════════════════════════════════════════════════════════
    //  DownloadCallback
    // ═══════════════════════════════════════════════════════════════
    private fun extractFileName(url: String): String {
        return try {
            url.split("?").first().substringAfterLast("/").takeIf { it.isNotBlank() }
                ?: "download_${System.currentTimeMillis()}"
        } catch (_: Exception) {
            "download_${System.currentTimeMillis()}"
        }
    }

    override fun onProgress(
        itemId: String,
        progress: Int,
        downloadedBytes: Long,
        totalBytes: Long
    ) {
        // Late engine callbacks after release are ignored, and so are ids no longer in the queue,
        // for example after removeDownload.
        if (isReleased.get()) return

        val item = queue.get(itemId) ?: return
        // Negative progress signals the extraction phase. Any progress of zero or more means
        // downloading.
        val newState = if (progress < 0) DownloadState.EXTRACTING else DownloadState.DOWNLOADING

        // 进入 EXTRACTING 状态时立即通知
        val stateChanged = item.state != newState
        if (stateChanged) {
            if (progress < 0) {
                dispatchDownloadExtracting(item)
            }
        }

        // 更新速度跟踪（在队列和通知更新之前）
        if (config.enableSpeedTracking && progress >= 0) {
            // Speed is sampled only while downloading. Extraction progress carries no meaningful
            // byte rate.
            progressCalculator.updateSpeed(itemId, downloadedBytes)
        }

        // Stored progress is clamped to 0 during extraction. Listeners still receive the raw,
        // possibly negative, value below.
        val clampedProgress = if (progress < 0) 0 else progress

        // 立即更新队列中的进度
        queue.updateProgress(itemId, clampedProgress, downloadedBytes, totalBytes)

        // 如果状态转换，也更新状态
        if (item.state != newState) {
            // The copy is built from the pre-update snapshot with the new state and the same
            // numbers just written by updateProgress.
            queue.update(
                item.copy(
                    state = newState,
                    progress = clampedProgress,
                    downloadedBytes = downloadedBytes,
                    totalBytes = totalBytes
                )
            )
        }

        // 节流进度通知
        if (progressThrottler.shouldNotify()) {
            val speed = if (config.enableSpeedTracking) {
                // The speed is read from the calculator's per-item samples, computed for this one
                // item only.
                progressCalculator.calculateSync(listOf(item)).overallSpeedBps
            } else 0L
            // The item passed here is the pre-update snapshot, so its own fields may lag behind
            // the numbers passed alongside it.
            dispatchProgressUpdate(item, progress, downloadedBytes, totalBytes, speed)
        }

        // 节流聚合平均进度通知（刷新 UI 进度条）
        if (avgProgressThrottler.shouldNotify()) {
            // This update is not forced, so it is dropped when the aggregate has not changed.
            calculateAndDispatchAvgProgress(false)
        }
    }

    override fun onSuccess(itemId: String, fileUri: Uri) {
        if (isReleased.get()) return

        progressCalculator.removeSpeed(itemId)
        // The engine slot is freed before processNextInQueue runs, so the next item can take it.
        // The item is marked completed before it is read back, so the result holds the completed
        // state.
        engine.markFinished(itemId)

        queue.markCompleted(itemId, fileUri)

        queue.get(itemId)?.let {
            results.add(DownloadResult(item = it, success = true, fileUri = fileUri))
            dispatchDownloadCompleted(it, fileUri)
        }

        dispatchQueueStatusChanged()
        calculateAndDispatchAvgProgress(true)
        processNextInQueue()
    }

    override fun onError(itemId: String, reason: FailureReason, message: String?) {
        if (isReleased.get()) return

        progressCalculator.removeSpeed(itemId)
        // The slot is freed and the item marked failed before it is read back, so the result and
        // the event carry the failed state.
        engine.markFinished(itemId)
        queue.markFailed(itemId, reason, message)

        queue.get(itemId)?.let {
            results.add(DownloadResult(item = it, success = false))
            dispatchDownloadFailed(it, reason, message)
        }

        dispatchQueueStatusChanged()
        calculateAndDispatchAvgProgress(true)
        processNextInQueue()
    }

    // ═══════════════════════════════════════════════════════════════
    //  NetworkStateListener
    // ═══════════════════════════════════════════════════════════════

    override fun onNetworkAvailable() {
        if (isReleased.get()) return

        // The type label is only "WiFi" or "Mobile", chosen by networkMonitor.isWifiConnected().
        dispatchNetworkConnected(if (networkMonitor.isWifiConnected()) "WiFi" else "Mobile")

        // While paused, only the connected event is sent and nothing is retried.
        if (isPaused.get()) return

        if (config.autoRetryOnNetworkReconnect) {
            backgroundScope.launch {
                // After a one-second wait, only failures with NETWORK_ERROR or TIMEOUT are
                // requeued; other failures stay failed. If release cancels the scope during the
                // wait, the coroutine stops here.
                delay(1000)

                queue.getByState(DownloadState.FAILED)
                    .filter { it.failureReason == FailureReason.NETWORK_ERROR || it.failureReason == FailureReason.TIMEOUT }
                    .forEach { queue.requeue(it.id) }

                withContext(Dispatchers.Main) {
                    calculateAndDispatchAvgProgress(true)
                    processNextInQueue()
                }
            }
        } else {
            // Without auto-retry, only items that are already queued get a chance to start.
            processNextInQueue()
        }
    }

    override fun onNetworkLost() {
        if (isReleased.get()) return

        dispatchNetworkDisconnected()

        val pending = queue.getPendingCount()
        // Counts active downloads plus pending items. For example, 2 downloading and 3 pending
        // give 5. No restart is attempted here; active items end through the engine's own
        // callbacks.
        val waiting = queue.getDownloadingCount() + pending
        if (waiting > 0) {
            dispatchWaitingForNetwork(waiting)
        }
    }
}
