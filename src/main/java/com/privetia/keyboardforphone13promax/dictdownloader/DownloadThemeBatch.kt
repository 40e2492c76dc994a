/*
 * Queues one theme item as a single-item batch.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

internal fun DictionaryDownloadManager.downloadThemeBatch(item:DownloadItem,totalEstimatedSize: Long) {
        // Any earlier queue entry with this id is dropped first, so the item is queued again from
        // scratch.
        if (queue.contains(item.id)) {
            queue.remove(item.id)
        }
        dispatchBatchQueued(1, totalEstimatedSize)
        addToQueue(listOf(item))
    }
