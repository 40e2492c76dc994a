/*
 * Names the stages that a download item's state field can hold.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

enum class DownloadState {
    PENDING,
    QUEUED,
    DOWNLOADING,
    EXTRACTING,
    COMPLETED,
    FAILED,
    CANCELLED,
    PAUSED
}
