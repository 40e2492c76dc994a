package com.privetia.keyboardforphone13promax.dictdownloader

internal fun DictionaryDownloadManager.downloadForLocalesBatch(
        validItems: List<DownloadItem>,
        totalEstimatedSize: Long,
    ) {
        // The count passed here is the size of the list queued on the next line.
        dispatchBatchQueued(validItems.size, totalEstimatedSize)
        addToQueue(validItems)
    }
