/*
 * Builds a SuggestionData snapshot from the first item of a ClipData and stores it in the
 * manager's cachedSuggestionData. The manager supplies the content type, and size and file-name
 * lookups run only for image, video or file clips that have a URI.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.content.ClipData
import android.net.Uri

import com.privetia.keyboardforphone13promax.keyboard.compat.ClipboardManagerCompat

internal class PrefetchSuggestionTask(
    private val clipData: ClipData,
    private val manager: ClipboardManager,
) {
    operator fun invoke() {
        try {
            // Returns early and leaves the cache unchanged; on an empty clip getItemAt throws
            // instead, which the outer catch absorbs.
            val item = clipData.getItemAt(0) ?: return
            val contentType = manager.detectContentType(clipData)
            // Unknown content types never overwrite the cached suggestion.
            if (contentType == ClipboardContentType.UNKNOWN) return

            var uri: Uri? = null
            // A failing uri read is treated as no URI, so the media size and name lookups are
            // skipped.
            try { uri = item.uri } catch (_: Exception) {}

            val mimeType = clipData.description?.getMimeType(0)

            val isLargeFile = if (uri != null &&
                (contentType == ClipboardContentType.IMAGE ||
                 contentType == ClipboardContentType.VIDEO ||
                 contentType == ClipboardContentType.FILE)) {
                manager.isMediaFileTooLargeIO(uri)
            } else false

            val fileName = if (uri != null &&
                (contentType == ClipboardContentType.IMAGE ||
                 contentType == ClipboardContentType.VIDEO ||
                 contentType == ClipboardContentType.FILE)) {
                manager.getFileNameFromUriIO(uri)
            } else null

            // A null or failing text coercion yields an empty string instead of aborting the
            // prefetch.
            val content = try {
                manager.safeCoerceToText(item)?.toString() ?: ""
            } catch (_: Exception) { "" }

            // Falls back to the current time when the clip carries no timestamp.
            val clipTimestamp = ClipboardManagerCompat.getClipTimestamp(clipData) ?: System.currentTimeMillis()

            manager.cachedSuggestionData = ClipboardManager.SuggestionData(
                contentType = contentType,
                textContent = content,
                uri = uri,
                mimeType = mimeType,
                fileName = fileName,
                isMediaTooLarge = isLargeFile,
                timestamp = clipTimestamp,
            )
        } catch (_: Exception) {
            // Ignore prefetch failures
        }
    }
}
