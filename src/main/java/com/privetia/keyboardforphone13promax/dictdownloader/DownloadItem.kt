/*
 * Describes one dictionary download as an immutable value: what to fetch and for which locale and
 * input method subtype, plus its current state, progress, byte counts, failure reason and
 * resulting file Uri. Status changes are made by building a new instance through copy, which
 * carries over id and createdAt so the same download stays recognizable across updates.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.net.Uri
import android.view.inputmethod.InputMethodSubtype
import java.util.Locale
import java.util.UUID

data class DownloadItem(
    val id: String = UUID.randomUUID().toString(),
    val locale: Locale,
    val downloadUrl: String,
    val fileName: String,
    val modelType: ModelType,
    val subtype: InputMethodSubtype,
    val priority: DownloadPriority = DownloadPriority.NORMAL,
    val state: DownloadState = DownloadState.PENDING,
    val progress: Int = 0,
    val downloadedBytes: Long = 0L,
    val totalBytes: Long = 0L,
    val failureReason: FailureReason = FailureReason.NONE,
    val errorMessage: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val completedAt: Long? = null,
    val fileUri: Uri? = null,
    val dictType: String = "main"
) {
    // Copies only the download status fields; identity and source fields stay the same
    fun copy(
        state: DownloadState = this.state,
        progress: Int = this.progress,
        downloadedBytes: Long = this.downloadedBytes,
        totalBytes: Long = this.totalBytes,
        failureReason: FailureReason = this.failureReason,
        errorMessage: String? = this.errorMessage,
        completedAt: Long? = this.completedAt,
        fileUri: Uri? = this.fileUri,
        priority: DownloadPriority = this.priority
    ): DownloadItem = DownloadItem(
        id, locale, downloadUrl, fileName, modelType, subtype, priority, state, progress,
        downloadedBytes, totalBytes, failureReason, errorMessage, createdAt, completedAt, fileUri, dictType
    )
}
