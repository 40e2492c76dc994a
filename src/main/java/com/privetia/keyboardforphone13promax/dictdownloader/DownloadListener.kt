/*
 * Callbacks for a dictionary download manager, grouped as manager lifecycle, batch, per-item,
 * queue-wide, network and storage events. Every body is empty, so an implementer overrides only
 * the events it reacts to and the rest do nothing.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.net.Uri
import android.view.inputmethod.InputMethodSubtype

/**
 * Events of a [DictionaryDownloadManager]. Every method does nothing by default, so a listener
 * overrides only the events it shows.
 */
interface DownloadListener {
    fun onManagerInitialized(tag: String, config: DictionaryDownloadManager.Config) {}
    fun onManagerStarted() {}
    fun onManagerPaused() {}
    fun onManagerResumed() {}
    fun onManagerIdle() {}
    fun onManagerReleased(tag: String) {}
    fun onBatchQueued(itemCount: Int, totalSize: Long) {}
    fun onNoFileToDownload(noDictItems: List<InputMethodSubtype>) {}
    /**
     * Per-item events pass the DownloadItem, so one listener can tell downloads apart while
     * several run.
     */
    fun onDownloadQueued(item: DownloadItem) {}
    fun onDownloadPreparing(item: DownloadItem) {}
    fun onDownloadStarted(item: DownloadItem) {}
    fun onProgressUpdate(item: DownloadItem, progress: Int, downloaded: Long, total: Long, speed: Long) {}
    fun onDownloadPaused(item: DownloadItem) {}
    fun onDownloadResumed(item: DownloadItem) {}
    fun onDownloadExtracting(item: DownloadItem) {}
    fun onDownloadCompleted(item: DownloadItem, fileUri: Uri) {}
    /**
     * errorMessage may be null, while reason always carries a FailureReason.
     */
    fun onDownloadFailed(item: DownloadItem, reason: FailureReason, errorMessage: String?) {}
    fun onDownloadCancelled(item: DownloadItem) {}
    /**
     * Queue-wide events carry no single item.
     */
    fun onAllDownloadsCompleted(results: List<DownloadResult>) {}
    fun onAllDownloadsCancelled() {}
    fun onCompletedCleared(count: Int) {}
    fun onAggregateProgressUpdate(progress: AggregateProgress) {}
    fun onQueueStatusChanged(status: QueueStatus) {}
    fun onMaxConcurrentReached(activeCount: Int, maxAllowed: Int) {}
    fun onRetryAllStarted(failedCount: Int) {}
    fun onNetworkConnected(networkType: String) {}
    fun onNetworkDisconnected() {}
    fun onWaitingForNetwork(pendingCount: Int) {}
    fun onLowStorageWarning(availableMB: Long, requiredMB: Long) {}
}
