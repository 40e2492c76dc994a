/*
 * Queues a single emoji download item as a batch counted as one.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

internal fun DictionaryDownloadManager.downloadOsEMojiBatch(totalEstimatedSize: Long,items:DownloadItem) {
        dispatchBatchQueued(1, totalEstimatedSize)
        addToQueue(listOf(items))
    }
