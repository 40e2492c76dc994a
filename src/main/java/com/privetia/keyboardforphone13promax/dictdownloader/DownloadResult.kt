/*
 * Pairs a finished DownloadItem with its success flag and optional output file Uri.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.net.Uri

data class DownloadResult(
    val item: DownloadItem,
    val success: Boolean,
    val fileUri: Uri? = null
)
