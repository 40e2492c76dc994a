/*
 * Count summary of a download queue with derived groupings; paused and cancelled counts default to
 * 0.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

data class QueueStatus(
    val totalItems: Int,
    val pendingItems: Int,
    val downloadingItems: Int,
    val completedItems: Int,
    val failedItems: Int,
    val pausedItems: Int = 0,
    val cancelledItems: Int = 0
) {
    val activeItems: Int
        get() = pendingItems + downloadingItems

    val inactiveItems: Int
        get() = failedItems + pausedItems + cancelledItems

    /**
     * Idle means no pending or downloading items, whatever the failed, paused or cancelled counts
     * are.
     */
    val isIdle: Boolean
        get() = activeItems == 0

    val hasFailures: Boolean
        get() = failedItems > 0

    val successRate: Float
        get() = if (totalItems > 0) (completedItems.toFloat() / totalItems) * 100f else 0f
}
