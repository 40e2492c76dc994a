package com.privetia.keyboardforphone13promax.dictdownloader

/**
 * Resumes queue processing once the network becomes available.
 */
internal fun DictionaryDownloadManager.onNetworkAvailableProcess() {
        processNextInQueue()
    }
