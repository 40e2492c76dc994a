/*
 * Holds one snapshot of counts, byte totals, speed and time left across dictionary downloads, with
 * derived values for display.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/**
 * Aggregate progress of the dictionary downloads.
 */
data class AggregateProgress(
    val weightedAvgProgress: Int,
    val activeAvgProgress: Int,
    val totalDownloadedBytes: Long,
    val totalBytes: Long,
    val estimatedTotalBytes: Long,
    val completedCount: Int,
    val downloadingCount: Int,
    val queuedCount: Int,
    val failedCount: Int,
    val totalCount: Int,
    val overallSpeedBps: Long,
    val estimatedTimeRemainingSec: Long
) {
    val hasActiveDownloads: Boolean get() = downloadingCount > 0
    val progressPercentage: String get() = "$weightedAvgProgress%"
    /**
     * Divides by 1024 squared, so 1,048,576 bytes gives 1.0.
     */
    val downloadedMB: Double get() = totalDownloadedBytes / (1024.0 * 1024.0)
    val totalMB: Double get() = totalBytes / (1024.0 * 1024.0)
    
    /**
     * False when totalCount is zero, so an empty set of downloads never reads as complete.
     */
    val isComplete: Boolean get() = completedCount == totalCount && totalCount > 0
}
