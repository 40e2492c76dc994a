package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import kotlinx.serialization.Serializable

/**
 * Information about a file associated with a clipboard entry.
 * 
 * @param id Stable ID for the file
 * @param displayName The file's display name  
 * @param size The file size in bytes
 * @param orientation The image orientation
 * @param mimeTypes Array of MIME types that can represent this file
 */
@Serializable
data class ClipboardFileInfo(
    val id: Long,
    val displayName: String,
    val size: Long,
    val orientation: Int,
    val mimeTypes: Array<String>,
) {
    // Orientation is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipboardFileInfo) return false
        // Orientation is left out, so two infos differing only in orientation are equal. Arrays
        // compare by identity, so mimeTypes needs contentEquals.
        return id == other.id &&
                displayName == other.displayName &&
                size == other.size &&
                mimeTypes.contentEquals(other.mimeTypes)
    }

    /**
     * Uses the same fields as equals, orientation excluded, so equal infos always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + mimeTypes.contentHashCode()
        return result
    }
}
