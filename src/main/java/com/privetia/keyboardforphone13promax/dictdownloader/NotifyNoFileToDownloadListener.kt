package com.privetia.keyboardforphone13promax.dictdownloader

import android.view.inputmethod.InputMethodSubtype

/**
 * Forwards the subtype list to one listener directly, without any weak reference.
 */
internal fun notifyNoFileToDownloadListener(listener: DownloadListener, itemToDownload: List<InputMethodSubtype>) {
    listener.onNoFileToDownload(itemToDownload)
}
