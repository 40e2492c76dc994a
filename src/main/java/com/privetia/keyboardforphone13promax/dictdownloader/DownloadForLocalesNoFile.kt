/*
 * Tells live listeners that the given subtypes have nothing to download, then prunes references
 * whose listeners have been collected.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.view.inputmethod.InputMethodSubtype

internal fun DictionaryDownloadManager.downloadForLocalesNoFile(itemToDownload: List<InputMethodSubtype>) {
        val manager = listeners
        // Collected listeners are skipped by the null-safe call rather than failing.
        manager.listeners.forEach { it.get()?.onNoFileToDownload(itemToDownload) }
        // Drop listeners that have already been garbage collected
        manager.listeners.removeAll { it.get() == null }
    }
