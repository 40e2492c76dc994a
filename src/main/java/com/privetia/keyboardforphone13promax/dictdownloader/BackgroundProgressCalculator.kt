package com.privetia.keyboardforphone13promax.dictdownloader

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Calculates aggregate download progress off the main thread.
 *
 * ## Usage
 * ```kotlin
 * val calculator = BackgroundProgressCalculator()
 *
 * // Async calculation
 * calculator.calculateAsync(items) { progress ->
 *     // use progress on the main thread
 * }
 *
 * // Sync calculation (for non-UI threads)
 * val progress = calculator.calculateSync(items)
 * ```
 */
class BackgroundProgressCalculator {

    /**
     * SupervisorJob keeps one failed calculation from cancelling the scope, so later launches
     * still run. The handler discards anything the try/catch below does not catch.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
        Dispatchers.Default + // Use Default, not IO, for CPU-bound work
        CoroutineExceptionHandler { _, _ ->
            // Errors are ignored
        }
    )

    private var calculationJob: Job? = null
    private val isShutdown = AtomicBoolean(false)

    // Debounce: Don't recalculate if called again within 100ms
    private val lastCalculation = AtomicLong(0)
    private val minCalculationIntervalMs = 100L

    // Speed tracker for per-item speed calculation
    private val speedTracker = SpeedTracker()

    /**
     * Calculate aggregate progress asynchronously.
     * Result is delivered on the main thread via callback.
     *
     * @param items List of download items to calculate
     * @param onResult Callback with the result (main thread)
     */
    fun calculateAsync(
        items: List<DownloadItem>,
        onResult: (AggregateProgress) -> Unit
    ) {
        if (isShutdown.get()) return

        // Debounce rapid calls
        val now = System.currentTimeMillis()
        // The timestamp is only set after a result is delivered, so calls within 100ms of the last
        // delivery wait until the interval has passed. A newer call replaces a waiting one.
        val waitMs = minCalculationIntervalMs - (now - lastCalculation.get())

        // Cancel previous calculation
        calculationJob?.cancel()
        // Only the newest launch can deliver. Cancelling the previous job stops it from delivering
        // stale results.
        calculationJob = scope.launch {
            if (waitMs > 0) delay(waitMs)
            try {
                val result = withContext(Dispatchers.Default) {
                    calculateProgress(items)
                }

                // A job cancelled during calculation neither refreshes the debounce timestamp nor
                // delivers.
                if (isActive) {
                    lastCalculation.set(System.currentTimeMillis())
                    // Deliver on main thread
                    withContext(Dispatchers.Main) {
                        // This is checked again on the main thread because shutdown() may run
                        // between calculation and delivery.
                        if (!isShutdown.get()) {
                            onResult(result)
                        }
                    }
                }
            } catch (e: Exception) {
                // Error is swallowed - caller can't distinguish from no update
            }
        }
    }

    /**
     * Calculate aggregate progress synchronously (for non-UI threads).
     * Use this when you're already on a background thread.
     *
     * @param items List of download items to calculate
     * @return Aggregate progress result
     */
    fun calculateSync(items: List<DownloadItem>): AggregateProgress {
        // This skips the debounce and the shutdown check, and runs on the caller's thread.
        return calculateProgress(items)
    }

    /**
     * Update speed tracking for an item.
     * Call this when progress updates come in.
     *
     * @param itemId Download item ID
     * @param bytesDownloaded Current bytes downloaded
     */
    fun updateSpeed(itemId: String, bytesDownloaded: Long) {
        speedTracker.update(itemId, bytesDownloaded)
    }

    /**
     * Remove speed tracking for an item.
     * Call this when an item is completed or cancelled.
     *
     * @param itemId Download item ID
     */
    fun removeSpeed(itemId: String) {
        speedTracker.remove(itemId)
    }

    /**
     * Shutdown the calculator.
     */
    fun shutdown() {
        // Only the first call tears down. Repeated calls return at once.
        if (isShutdown.getAndSet(true)) return

        calculationJob?.cancel()
        scope.cancel()
        speedTracker.clear()
    }

    // ==================== Internal ====================

    private fun calculateProgress(items: List<DownloadItem>): AggregateProgress {
        // An empty list yields all zeros, with etaSeconds -1 meaning unknown.
        if (items.isEmpty()) {
            return AggregateProgress(
                weightedAvgProgress = 0,
                activeAvgProgress = 0,
                totalDownloadedBytes = 0,
                totalBytes = 0,
                estimatedTotalBytes = 0,
                completedCount = 0,
                downloadingCount = 0,
                queuedCount = 0,
                failedCount = 0,
                totalCount = 0,
                overallSpeedBps = 0,
                estimatedTimeRemainingSec = -1
            )
        }

        var downloadedBytes = 0L
        var totalBytes = 0L
        var estimatedBytes = 0L

        var completedCount = 0
        var downloadingCount = 0
        var pendingCount = 0
        var failedCount = 0

        var activePercentSum = 0
        var activeCount = 0
        var overallPercentSum = 0.0
        var knownSizeCount = 0
        var unknownSizeCount = 0
        val speeds = mutableListOf<Long>()

        for (item in items) {
            when (item.state) {
                DownloadState.COMPLETED -> {
                    completedCount++
                    overallPercentSum += 100.0
                    // Completed items count their full size in both byte totals.
                    if (item.totalBytes > 0L) {
                        downloadedBytes += item.totalBytes
                        totalBytes += item.totalBytes
                        knownSizeCount++
                    } else {
                        unknownSizeCount++
                    }
                }
                DownloadState.DOWNLOADING, DownloadState.EXTRACTING -> {
                    downloadingCount++
                    activeCount++

                    // Active progress is item-based (deterministic and stable for UI).
                    val normalizedProgress = if (item.state == DownloadState.EXTRACTING) {
                        // EXTRACTING is pinned at 95 whatever item.progress says.
                        95
                    } else {
                        item.progress.coerceIn(0, 100)
                    }
                    activePercentSum += normalizedProgress

                    if (item.totalBytes > 0L) {
                        downloadedBytes += item.downloadedBytes
                        totalBytes += item.totalBytes
                        // Known-size items use the byte ratio, not item.progress. For example,
                        // 30,000,000 of 120,000,000 bytes adds 25.0.
                        overallPercentSum += (item.downloadedBytes.toDouble() / item.totalBytes.toDouble()) * 100.0
                        knownSizeCount++
                    } else {
                        // For unknown-size downloads, the item's percentage feeds the overall progress.
                        downloadedBytes += item.downloadedBytes
                        overallPercentSum += normalizedProgress.toDouble()
                        unknownSizeCount++
                    }

                    // Speed only for active downloads
                    val speed = speedTracker.getSpeed(item.id)
                    // Zero and negative speeds are left out. If none remain, speeds.sum() is
                    // 0, so speedBps is 0 and etaSeconds is -1.
                    if (speed > 0) {
                        speeds.add(speed)
                    }
                }
                // Queued items add nothing to overallPercentSum but still count in the divisor.
                // One completed and one queued item give overallProgress 50.
                DownloadState.QUEUED, DownloadState.PENDING -> {
                    pendingCount++
                    if (item.totalBytes > 0L) {
                        totalBytes += item.totalBytes
                        knownSizeCount++
                    } else {
                        unknownSizeCount++
                    }
                }
                DownloadState.PAUSED -> {
                    pendingCount++
                    if (item.totalBytes > 0L) {
                        downloadedBytes += item.downloadedBytes
                        totalBytes += item.totalBytes
                        overallPercentSum += (item.downloadedBytes.toDouble() / item.totalBytes.toDouble()) * 100.0
                        knownSizeCount++
                    } else {
                        // A paused item of unknown size adds bytes but no percentage, while still
                        // counting in the divisor.
                        downloadedBytes += item.downloadedBytes
                        unknownSizeCount++
                    }
                }
                DownloadState.FAILED -> {
                    failedCount++
                    // FAILED items are excluded from all byte/percent aggregates and
                    // tracked only by count (failedCount).
                }
                DownloadState.CANCELLED -> {
                    // Cancelled items are intentionally excluded — contribute nothing.
                }
            }
        }

        // FAILED and CANCELLED items are outside the divisor, and totalCount reports this figure,
        // not items.size.
        val itemCount = completedCount + downloadingCount + pendingCount
        val overallProgress = if (itemCount > 0) {
            (overallPercentSum / itemCount).toInt().coerceIn(0, 100)
        } else {
            0
        }
        // With no active items: 100 if all items are complete, otherwise 0.
        val activeProgress = if (activeCount > 0) {
            (activePercentSum / activeCount).coerceIn(0, 100)
        } else if (completedCount == items.size && items.isNotEmpty()) {
            // Any FAILED or CANCELLED item in the list stops this from reaching 100.
            100
        } else {
            0
        }

        // Combined speed of active downloads
        val avgSpeed = speeds.sum()

        // For items with unknown total size (totalBytes=0), estimate their size
        // based on the average size of known-size items.
        estimatedBytes = if (knownSizeCount > 0 && unknownSizeCount > 0) {
            // Integer division. Known totals of 300,000,000 bytes over 3 items give 100,000,000
            // per item, so 2 unknown items make estimatedBytes 500,000,000.
            val avgSizePerItem = totalBytes / knownSizeCount
            totalBytes + (avgSizePerItem * unknownSizeCount)
        } else {
            totalBytes
        }

        // Remaining bytes for ETA uses actual known totals.
        val safeTotalBytes = if (totalBytes > 0) totalBytes else -1L
        // A non-positive remainder leads to etaSeconds -1.
        val remainingBytes = if (safeTotalBytes > 0) {
            (safeTotalBytes - downloadedBytes)
        } else {
            -1L
        }

        // ETA calculation
        val etaSeconds = if (remainingBytes > 0 && avgSpeed > 0) {
            // Whole seconds, truncated. 10,000,000 remaining at 250,000 B/s gives 40.
            remainingBytes / avgSpeed
        } else {
            -1L
        }

        return AggregateProgress(
            weightedAvgProgress = overallProgress,
            activeAvgProgress = activeProgress,
            totalDownloadedBytes = downloadedBytes,
            totalBytes = totalBytes,
            estimatedTotalBytes = estimatedBytes,
            completedCount = completedCount,
            downloadingCount = downloadingCount,
            queuedCount = pendingCount,
            failedCount = failedCount,
            totalCount = itemCount,
            overallSpeedBps = avgSpeed,
            estimatedTimeRemainingSec = etaSeconds
        )
    }

    /**
     * Tracks download speeds per item, measured over intervals of at least 500ms.
     */
    class SpeedTracker {
        /**
         * A concurrent map, because updates come from callers while calculations read it on
         * Dispatchers.Default.
         */
        private val speedData = ConcurrentHashMap<String, SpeedData>()

        data class SpeedData(
            var lastBytes: Long = 0L,
            var lastTime: Long = System.currentTimeMillis(),
            var speedBps: Long = 0L
        )

        fun update(itemId: String, currentBytes: Long) {
            val now = System.currentTimeMillis()
            // A new entry starts at the current bytes and time, so the first call measures
            // nothing. The next accepted call counts bytes from there.
            val data = speedData.getOrPut(itemId) { SpeedData(lastBytes = currentBytes) }

            // Only update if at least 500ms since last update
            val elapsed = now - data.lastTime
            // Calls under 500ms are ignored without moving lastBytes, so the next accepted sample
            // covers the whole interval.
            if (elapsed >= 500) {
                val bytesDelta = currentBytes - data.lastBytes
                // For example, 1,500,000 bytes over 750ms gives 2,000,000 B/s. A drop in bytes
                // gives a negative speed.
                data.speedBps = if (elapsed > 0) (bytesDelta * 1000 / elapsed) else 0
                data.lastBytes = currentBytes
                data.lastTime = now
            }
        }

        fun getSpeed(itemId: String): Long {
            return speedData[itemId]?.speedBps ?: 0L
        }

        fun remove(itemId: String) {
            speedData.remove(itemId)
        }

        fun clear() {
            speedData.clear()
        }
    }
}
