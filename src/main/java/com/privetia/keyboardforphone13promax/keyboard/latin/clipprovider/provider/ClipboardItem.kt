package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.content.ClipData
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import com.privetia.keyboardforphone13promax.keyboard.compat.ClipboardManagerCompat

/**
 * One row of clipboard_history: a copied text, or an image or video whose file was cloned into
 * [ClipboardFileStorage] and is addressed by this app's clipboard provider URI.
 */
data class ClipboardItem(
    var id: Long = 0L,
    val type: ItemType,
    val text: String?,
    val uri: Uri?,
    val creationTimestampMs: Long,
    val isPinned: Boolean = false,
    val mimeTypes: Array<String>,
    val isSensitive: Boolean = false,
    val isRemoteDevice: Boolean = false,
) {
    /** Deletes the cloned file behind an image or video item; text items hold no file. */
    fun close(context: Context) {
        // A text item has no URI, so close does nothing for it.
        val uri = uri ?: return
        // Only URIs under this app's authority point at cloned files; a source URI kept when
        // cloning was off is never deleted.
        if (uri.authority != CLIPS_AUTHORITY) return
        // parseId reads the last path segment as a number and throws on anything else; the -1
        // fallback then skips the delete.
        val fileId = try { ContentUris.parseId(uri) } catch (_: Exception) { -1L }
        if (fileId > 0) ClipboardFileStorage.deleteById(context, fileId)
    }

    /**
     * mimeTypes is compared with contentEquals, so two items with equal but separate arrays are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipboardItem) return false
        return id == other.id && type == other.type && text == other.text && uri == other.uri &&
                creationTimestampMs == other.creationTimestampMs && isPinned == other.isPinned &&
                mimeTypes.contentEquals(other.mimeTypes) && isSensitive == other.isSensitive &&
                isRemoteDevice == other.isRemoteDevice
    }

    /**
     * Leaves out isSensitive and isRemoteDevice; items that are equal still hash the same, since
     * equals checks every field that is hashed here.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + creationTimestampMs.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + mimeTypes.contentHashCode()
        return result
    }

    companion object {
        /**
         * Also the authority that fromClipData builds cloned URIs under and that close checks
         * before deleting.
         */
        const val CLIPS_AUTHORITY = "com.privetia.keyboardforphone13promax.clipboard.provider"

        /**
         * A text item always carries the single MIME type text/plain.
         */
        fun text(text: String, timestamp: Long, isSensitive: Boolean = false): ClipboardItem =
            ClipboardItem(
                type = ItemType.TEXT,
                text = text,
                uri = null,
                creationTimestampMs = timestamp,
                mimeTypes = arrayOf("text/plain"),
                isSensitive = isSensitive,
            )

        /**
         * Builds an item from the clip's first entry. A media URI is copied into
         * [ClipboardFileStorage] when [cloneUri] is set, so the item outlives the source app's
         * grant; the copy throws if the source cannot be read.
         */
        fun fromClipData(context: Context, clipData: ClipData, cloneUri: Boolean): ClipboardItem {
            // Every MIME type of the clip is kept, not just the first one.
            val description = clipData.description
            val mimeTypes = Array(description.mimeTypeCount) { description.getMimeType(it) }
            // Falls back to the current time when the clip carries no timestamp, and to
            // non-sensitive when no sensitivity flag is set.
            val timestamp = ClipboardManagerCompat.getClipTimestamp(clipData) ?: System.currentTimeMillis()
            val isSensitive = ClipboardManagerCompat.getClipSensitivity(description) ?: false
            // Only the first item of the clip is read; any further items are ignored.
            val clipItem = clipData.getItemAt(0)
            val sourceUri = clipItem.uri
            // A clip with no URI is text; with a URI, video wins over image, so a clip listing
            // image/png and video/mp4 becomes VIDEO, and a URI with neither kind of MIME type
            // becomes TEXT.
            val type = when {
                sourceUri == null -> ItemType.TEXT
                mimeTypes.any { it.startsWith("video/") } -> ItemType.VIDEO
                mimeTypes.any { it.startsWith("image/") } -> ItemType.IMAGE
                else -> ItemType.TEXT
            }
            if (type == ItemType.TEXT) {
                // coerceToText turns whatever the item holds, URI included, into text, so a
                // non-media URI is stored as text.
                return text(clipItem.coerceToText(context).toString(), timestamp, isSensitive)
            }
            val uri = if (cloneUri) {
                // The non-null assertion holds because the TEXT branch returned above whenever
                // sourceUri was null.
                val fileId = ClipboardFileStorage.cloneUri(context, sourceUri!!)
                // The returned id becomes the last path segment, the form close later parses back.
                ContentUris.withAppendedId(Uri.parse("content://$CLIPS_AUTHORITY/clips"), fileId)
            } else {
                sourceUri
            }
            return ClipboardItem(
                type = type,
                text = null,
                uri = uri,
                creationTimestampMs = timestamp,
                mimeTypes = mimeTypes,
                isSensitive = isSensitive,
            )
        }
    }
}
