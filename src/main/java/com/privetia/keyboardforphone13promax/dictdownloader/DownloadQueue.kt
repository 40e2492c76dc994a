package com.privetia.keyboardforphone13promax.dictdownloader

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Thread-safe download queue for managing dictionary download tasks.
 * Supports priority-based ordering and state management.
 *
 * PERFORMANCE OPTIMIZATIONS:
 * - Uses ReadWriteLock for better concurrent access
 * - PriorityBlockingQueue for efficient priority ordering
 * - Cached sorted list invalidation for getAll()
 * - Lock-free reads via ConcurrentHashMap
 */
class DownloadQueue {

    companion object {
        private const val LOCK_TIMEOUT_MS = 5_000L
    }

    // Use ReadWriteLock for better concurrency - multiple readers, single writer
    private val lock = ReentrantReadWriteLock()

    // Map for fast lookup by ID
    private val itemsMap = ConcurrentHashMap<String, DownloadItem>()

    // Priority queue for getting next item to download - uses PriorityBlockingQueue for efficiency
    private val pendingQueue = PriorityBlockingQueue<String>(
        11, // Initial capacity (default)
        compareByDescending<String> { id ->
            val item = itemsMap[id]
            // The comparator reads itemsMap each time it compares, so an id's place depends on the
            // map entry at offer time. Ids with no entry sort last. Higher priority value comes
            // first, and at equal priority the earlier createdAt wins.
            item?.priority?.value ?: Int.MIN_VALUE
        }.thenBy { id ->
            itemsMap[id]?.createdAt ?: Long.MAX_VALUE
        }
    )

    // Items currently downloading
    private val downloadingIds = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    // PERFORMANCE: Cached sorted list for getAll() - invalidated on modifications
    @Volatile
    private var cachedSortedItems: List<DownloadItem>? = null
    private val cacheVersion = AtomicLong(0)

    // PERFORMANCE: Helper methods for thread-safe lock operations with timeouts
    private fun <T> withReadLock(action: () -> T): T? {
        // Returns null when the lock is not acquired within LOCK_TIMEOUT_MS or the wait is
        // interrupted. Callers that map null to false or 0 cannot tell this apart from a normal
        // negative result.
        return try {
            if (lock.readLock().tryLock(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                try {
                    action()
                } finally {
                    lock.readLock().unlock()
                }
            } else {
                null
            }
        } catch (e: InterruptedException) {
            // Restores the interrupt flag cleared by tryLock so code further up the stack still
            // sees the interrupt.
            Thread.currentThread().interrupt()
            null
        }
    }

    private fun <T> withWriteLock(action: () -> T): T? {
        return try {
            if (lock.writeLock().tryLock(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                try {
                    action()
                } finally {
                    lock.writeLock().unlock()
                }
            } else {
                null
            }
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            null
        }
    }

    /**
     * Invalidate the cached sorted list.
     * PERFORMANCE: Only rebuild cache when data actually changes.
     */
    private fun invalidateCache() {
        cacheVersion.incrementAndGet()
        cachedSortedItems = null
    }

    /**
     * Add an item to the queue.
     * @return true if added, false if already exists
     */
    fun add(item: DownloadItem): Boolean {
        return withWriteLock {
            if (itemsMap.containsKey(item.id)) {
                return@withWriteLock false
            }
            // The stored copy is always QUEUED, whatever state the caller passed in.
            itemsMap[item.id] = item.copy(state = DownloadState.QUEUED)
            pendingQueue.offer(item.id)
            invalidateCache()
            true
        } ?: false
    }

    /**
     * Add multiple items to the queue.
     * @return number of items actually added
     */
    fun addAll(items: List<DownloadItem>): Int {
        // An empty list returns at once without taking the write lock.
        if (items.isEmpty()) return 0
        return withWriteLock {
            var added = 0
            items.forEach { item ->
                if (!itemsMap.containsKey(item.id)) {
                    itemsMap[item.id] = item.copy(state = DownloadState.QUEUED)
                    pendingQueue.offer(item.id)
                    added++
                }
            }
            // The cache is kept if every id was already present.
            if (added > 0) invalidateCache()
            added
        } ?: 0
    }

    /**
     * Remove an item from the queue.
     */
    fun remove(itemId: String): DownloadItem? {
        // Null means either the id was absent or the lock timed out.
        return withWriteLock {
            val item = itemsMap.remove(itemId)
            pendingQueue.remove(itemId)
            downloadingIds.remove(itemId)
            if (item != null) invalidateCache()
            item
        }
    }

    /**
     * Get an item by ID.
     */
    fun get(itemId: String): DownloadItem? {
        // PERFORMANCE: For simple gets, use ConcurrentHashMap without lock
        // ConcurrentHashMap is already thread-safe for gets
        return itemsMap[itemId]
    }

    /**
     * Get all items in the queue.
     * PERFORMANCE: Returns cached sorted list when possible.
     */
    fun getAll(): List<DownloadItem> {
        // Try to return cached version first (no lock needed)
        cachedSortedItems?.let { return it }

        // Fall back to locked access to rebuild cache
        return withReadLock {
            // Double-check after acquiring lock
            cachedSortedItems ?: run {
                // A snapshot is copied before sorting so concurrent map writes cannot disturb the
                // sort.
                val sorted = itemsMap.values.toList().sortedWith(
                    compareByDescending<DownloadItem> { it.priority.value }
                        .thenBy { it.createdAt }
                )
                cachedSortedItems = sorted
                sorted
            }
        } ?: itemsMap.values.toList() // Fallback without lock if timeout
    }

    /**
     * Get all items without sorting (faster when order doesn't matter).
     */
    fun getAllUnsorted(): List<DownloadItem> {
        return itemsMap.values.toList()
    }

    /**
     * Get items by state.
     */
    fun getByState(state: DownloadState): List<DownloadItem> {
        return itemsMap.values.filter { it.state == state }
    }

    /**
     * Pull the next item to download.
     * Marks it as downloading.
     */
    fun getNext(): DownloadItem? {
        return withWriteLock {
            var item: DownloadItem? = null
            while (item == null) {
                // Ids whose item is gone or no longer QUEUED are polled and dropped. This drains
                // stale or repeated entries, such as those left behind by markFailed, markPaused
                // or requeue.
                val nextId = pendingQueue.poll() ?: break
                val candidate = itemsMap[nextId]

                if (candidate != null && candidate.state == DownloadState.QUEUED) {
                    // downloadingIds tracks only items handed out here. States set through
                    // update() are not reflected in getDownloadingCount().
                    downloadingIds.add(nextId)
                    item = candidate.copy(state = DownloadState.DOWNLOADING)
                    itemsMap[nextId] = item
                    invalidateCache()
                }
            }
            item
        }
    }

    /**
     * Mark an item as completed.
     */
    fun markCompleted(itemId: String, fileUri: Uri) {
        withWriteLock {
            val item = itemsMap[itemId] ?: return@withWriteLock
            downloadingIds.remove(itemId)
            itemsMap[itemId] = item.copy(
                state = DownloadState.COMPLETED,
                progress = 100,
                downloadedBytes = item.totalBytes.takeIf { it > 0 } ?: item.downloadedBytes,
                completedAt = System.currentTimeMillis(),
                fileUri = fileUri
            )
            invalidateCache()
            // The lambda needs an explicit value because the early return yields Unit.
            Unit // Return type for withWriteLock
        }
    }

    /**
     * Mark an item as failed.
     */
    fun markFailed(itemId: String, reason: FailureReason, errorMessage: String?) {
        withWriteLock {
            val item = itemsMap[itemId] ?: return@withWriteLock
            downloadingIds.remove(itemId)
            itemsMap[itemId] = item.copy(
                state = DownloadState.FAILED,
                failureReason = reason,
                errorMessage = errorMessage
            )
            invalidateCache()
            Unit
        }
    }

    /**
     * Mark an item as paused.
     */
    fun markPaused(itemId: String) {
        withWriteLock {
            val item = itemsMap[itemId] ?: return@withWriteLock
            downloadingIds.remove(itemId)
            itemsMap[itemId] = item.copy(state = DownloadState.PAUSED)
            invalidateCache()
            Unit
        }
    }

    /**
     * Mark an item as cancelled.
     */
    fun markCancelled(itemId: String) {
        withWriteLock {
            val item = itemsMap[itemId] ?: return@withWriteLock
            downloadingIds.remove(itemId)
            // Only cancellation removes the id from pendingQueue. Failed and paused ids stay
            // queued until getNext() skips them by state.
            pendingQueue.remove(itemId)
            itemsMap[itemId] = item.copy(
                state = DownloadState.CANCELLED,
                failureReason = FailureReason.CANCELLED_BY_USER
            )
            invalidateCache()
            Unit
        }
    }

    /**
     * Re-queue a failed, cancelled or paused item.
     * @return true if re-queued successfully
     */
    fun requeue(itemId: String): Boolean {
        return withWriteLock {
            val item = itemsMap[itemId] ?: return@withWriteLock false
            if (item.state !in listOf(DownloadState.FAILED, DownloadState.CANCELLED, DownloadState.PAUSED)) {
                return@withWriteLock false
            }

            // Priority and createdAt are kept, so a requeued item goes back to its original
            // position among items of the same priority.
            itemsMap[itemId] = item.copy(
                state = DownloadState.QUEUED,
                progress = 0,
                downloadedBytes = 0,
                failureReason = FailureReason.NONE,
                errorMessage = null
            )
            pendingQueue.offer(itemId)
            invalidateCache()
            true
        } ?: false
    }

    /**
     * Update an item's state.
     */
    fun update(item: DownloadItem) {
        withWriteLock {
            // Stores the item exactly as given and leaves downloadingIds alone. An id already in
            // pendingQueue is taken out and offered again so its place follows the stored item.
            // Setting QUEUED here does not make the item pollable by getNext().
            val wasPending = pendingQueue.remove(item.id)
            itemsMap[item.id] = item
            if (wasPending) pendingQueue.offer(item.id)

            // Invalidate cache on every update
            invalidateCache()
            Unit
        }
    }

    /**
     * Update progress for a downloading item.
     * Bypasses the lock and does not invalidate the cache.
     */
    fun updateProgress(itemId: String, progress: Int, downloadedBytes: Long, totalBytes: Long) {
        // Use ConcurrentHashMap directly for progress updates (no cache invalidation needed)
        // Progress updates happen frequently and would cause excessive cache invalidation
        itemsMap.computeIfPresent(itemId) { _, item ->
            if (item.state == DownloadState.COMPLETED) return@computeIfPresent item
            // Create a new item with updated progress - maintain other fields
            item.copy(
                progress = progress,
                downloadedBytes = downloadedBytes,
                totalBytes = totalBytes
            )
        }
    }

    /**
     * Get current queue statistics.
     */
    fun getStatistics(): QueueStatistics {
        var totalBytes = 0L
        var downloadedBytes = 0L
        var itemsWithSize = 0

        // Reads without a lock, so the totals can mix values from before and after concurrent
        // updates.
        itemsMap.values.forEach { item ->
            if (item.totalBytes > 0) {
                totalBytes += item.totalBytes
                downloadedBytes += item.downloadedBytes
                itemsWithSize++
            }
        }

        // Items of unknown size fall back to the known average, or to 50 MiB when no size is
        // known. Example: three items, two known at 10 MB and 30 MB, gives an average of 20 MB and
        // an estimate of 1 × 20 + 40 = 60 MB. Downloaded bytes are not subtracted.
        val avgSize = if (itemsWithSize > 0) totalBytes / itemsWithSize else 50L * 1024 * 1024
        // Items of unknown size are estimated at the average size
        val estimatedTotalBytes = (itemsMap.size - itemsWithSize) * avgSize + totalBytes

        return QueueStatistics(
            totalItems = itemsMap.size,
            activeItems = itemsMap.values.count { it.state in listOf(DownloadState.QUEUED, DownloadState.DOWNLOADING, DownloadState.EXTRACTING) },
            completedItems = itemsMap.values.count { it.state == DownloadState.COMPLETED },
            failedItems = itemsMap.values.count { it.state == DownloadState.FAILED },
            totalBytes = totalBytes,
            downloadedBytes = downloadedBytes,
            estimatedTotalBytes = estimatedTotalBytes,
            itemsWithKnownSize = itemsWithSize,
            averageItemSize = if (itemsWithSize > 0) avgSize else 0L
        )
    }

    /**
     * Get current queue status.
     */
    fun getStatus(): QueueStatus {
        return QueueStatus(
            totalItems = itemsMap.size,
            pendingItems = itemsMap.values.count { it.state in listOf(DownloadState.QUEUED, DownloadState.PENDING) },
            downloadingItems = itemsMap.values.count { it.state in listOf(DownloadState.DOWNLOADING, DownloadState.EXTRACTING) },
            completedItems = itemsMap.values.count { it.state == DownloadState.COMPLETED },
            failedItems = itemsMap.values.count { it.state == DownloadState.FAILED },
            pausedItems = itemsMap.values.count { it.state == DownloadState.PAUSED },
            cancelledItems = itemsMap.values.count { it.state == DownloadState.CANCELLED }
        )
    }

    /**
     * Check if queue is empty.
     */
    fun isEmpty(): Boolean = itemsMap.isEmpty()

    /**
     * Get total count.
     */
    fun size(): Int = itemsMap.size

    /**
     * Get count of items in a specific state.
     */
    fun getCountByState(state: DownloadState): Int = itemsMap.values.count { it.state == state }

    /**
     * Check if there are any active downloads (queued, pending, downloading, or extracting).
     */
    fun hasActiveDownloads(): Boolean {
        return itemsMap.values.any { it.state in listOf(DownloadState.QUEUED, DownloadState.PENDING, DownloadState.DOWNLOADING, DownloadState.EXTRACTING) }
    }

    /**
     * Check if there are any downloads currently in progress (downloading or extracting).
     */
    fun hasDownloadsInProgress(): Boolean {
        return itemsMap.values.any { it.state in listOf(DownloadState.DOWNLOADING, DownloadState.EXTRACTING) }
    }

    /**
     * Get count of currently downloading items.
     */
    fun getDownloadingCount(): Int = downloadingIds.size

    /**
     * Get IDs of currently downloading items.
     */
    fun getDownloadingIds(): Set<String> = downloadingIds.toSet()

    /**
     * Check if an item exists in the queue.
     */
    fun contains(itemId: String): Boolean = itemsMap.containsKey(itemId)

    /**
     * Clear all items from the queue.
     */
    fun clear() {
        withWriteLock {
            itemsMap.clear()
            pendingQueue.clear()
            downloadingIds.clear()
            invalidateCache()
        }
    }

    /**
     * Get pending count for the current batch.
     */
    fun getPendingCount(): Int {
        return itemsMap.values.count { it.state == DownloadState.QUEUED || it.state == DownloadState.PENDING }
    }

    /**
     * Update the priority of an item in the queue.
     * @return true if the priority was updated, false if item not found or not in queued state
     */
    fun updatePriority(itemId: String, newPriority: DownloadPriority): Boolean {
        return withWriteLock {
            val item = itemsMap[itemId] ?: return@withWriteLock false

            // Only allow priority changes for queued items
            if (item.state != DownloadState.QUEUED) {
                return@withWriteLock false
            }

            // The map entry must hold the new priority before the id is offered again, because the
            // comparator looks up the priority from itemsMap.
            itemsMap[itemId] = item.copy(priority = newPriority)

            // Re-add to priority queue with new priority (position will be recalculated based on new priority)
            pendingQueue.remove(itemId)
            pendingQueue.offer(itemId)
            invalidateCache()
            true
        } ?: false
    }
}
