/*
 * Passes the subtypes that lack downloads to each listener still reachable, then prunes cleared
 * references. Unlike the dispatch classes, it runs at once and checks no release flag.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.view.inputmethod.InputMethodSubtype

internal fun notifyNoFileToDownload(
    manager: DictionaryDownloadManager,
    subtypesWithoutDownloads: List<InputMethodSubtype>
) {
    val listenerManager = manager.listeners
    for (reference in listenerManager.listeners) {
        reference.get()?.onNoFileToDownload(subtypesWithoutDownloads)
    }
    // Drop listeners whose references have been cleared
    listenerManager.listeners.removeAll { it.get() == null }
}
