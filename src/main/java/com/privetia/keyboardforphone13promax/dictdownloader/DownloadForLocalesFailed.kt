/*
 * Tells each live listener that an item failed, passing the item's own failure reason along with a
 * fixed message.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

internal fun DictionaryDownloadManager.downloadForLocalesFailed(failedItem: DownloadItem) {
        // The listeners holder keeps weak references, so get() returns null once a listener has
        // been collected.
        val manager = listeners
        manager.listeners.forEach {
            // The message text is the same for every failure; only failureReason varies.
            it.get()?.onDownloadFailed(
                failedItem,
                failedItem.failureReason,
                "File not found",
            )
        }
        // Drop listeners that have already been garbage collected
        manager.listeners.removeAll { it.get() == null }
    }
