/*
 * Reports whether the focused editor accepts JPEG or WebP images through commitContent. It matches
 * each type against the MIME types the editor declares, and the public check ORs two private
 * lookups.
 */
package com.privetia.keyboardforphone13promax.helperClass.statussaver

import android.content.ClipDescription
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

object CommitContentHelper {
    /**
     * A null contentMimeTypes becomes an empty array, so an editor that declares none matches
     * nothing.
     */
    private val EditorInfo.safeContentMimeTypes: Array<out String> get() = contentMimeTypes ?: arrayOf()

    private fun supportsMimeType(
        inputConnection: InputConnection?,
        editorInfo: EditorInfo?,
        mimeType: String
    ): Boolean {
        return if (editorInfo != null && inputConnection != null) {
            editorInfo.safeContentMimeTypes.any { supportedMimeType ->
                ClipDescription.compareMimeTypes(mimeType, supportedMimeType)
            }
        } else {
            false
        }
    }

    // True if the editor accepts JPEG or WebP images through commitContent.
    fun supportsImageCommit(inputConnection: InputConnection?, editorInfo: EditorInfo?): Boolean {
        return supportsMimeType(
            inputConnection,
            editorInfo,
            "image/jpeg"
        ) || supportsMimeType(inputConnection, editorInfo, "image/webp")
    }
}
