/*
 * Snapshot of download-queue counts and byte totals, with derived percentages and mebibyte
 * conversions.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

data class QueueStatistics(
    val totalItems: Int,
    val activeItems: Int,
    val completedItems: Int,
    val failedItems: Int,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val estimatedTotalBytes: Long,
    val itemsWithKnownSize: Int,
    val averageItemSize: Long
) {
    /**
     * Returns 0 when totalBytes is 0 or less, so an unknown total never divides by zero; for
     * example, 512 of 2048 bytes gives 25.
     */
    val downloadPercentage: Float
        get() = if (totalBytes > 0) (downloadedBytes.toFloat() / totalBytes) * 100f else 0f

    val completionPercentage: Float
        get() = if (totalItems > 0) (completedItems.toFloat() / totalItems) * 100f else 0f

    /**
     * Divides by 1024², so 1,572,864 bytes gives 1.5.
     */
    val totalMB: Double
        get() = totalBytes / (1024.0 * 1024.0)

    val downloadedMB: Double
        get() = downloadedBytes / (1024.0 * 1024.0)

    val estimatedTotalMB: Double
        get() = estimatedTotalBytes / (1024.0 * 1024.0)

    val averageItemMB: Double
        get() = averageItemSize / (1024.0 * 1024.0)
}
