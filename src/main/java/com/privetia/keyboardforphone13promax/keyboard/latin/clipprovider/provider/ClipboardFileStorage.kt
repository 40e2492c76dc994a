package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

/**
 * Storage manager for clipboard files (images, videos, etc.)
 *
 * Files are stored in: internal storage/clipboard_clips/<id>
 */
object ClipboardFileStorage {
    private const val CLIPS_DIR = "clipboard_clips"
    private const val ID_FILE = "next_id"

    /**
     * Read and written only inside the synchronized initialize.
     */
    private var initialized = false
    private val nextId = AtomicLong(0)

    /**
     * Initialize the storage system. Does nothing once initialized.
     * Loads the next ID from disk or scans existing files for the highest ID in use.
     */
    @Synchronized
    fun initialize(context: Context) {
        if (initialized) return

        val clipsDir = getClipsDir(context)
        if (!clipsDir.exists()) {
            clipsDir.mkdirs()
        }

        // Load next ID from file or scan directory
        val idFile = File(context.filesDir, ID_FILE)
        if (idFile.exists()) {
            try {
                // Non-numeric or empty file contents throw here and fall back to scanning.
                nextId.set(idFile.readText().toLong())
            } catch (e: Exception) {
                // Scan directory for highest ID
                nextId.set(findMaxId(clipsDir) + 1)
            }
        } else {
            nextId.set(findMaxId(clipsDir) + 1)
        }

        initialized = true
    }

    private fun findMaxId(clipsDir: File): Long {
        // listFiles gives null for a missing or unreadable directory, so the max is 0 and the
        // first ID is 1. Names that are not numbers are skipped.
        return clipsDir.listFiles()
            ?.mapNotNull { it.nameWithoutExtension.toLongOrNull() }
            ?.maxOrNull() ?: 0
    }

    /**
     * Clone a file from a content URI and return its stable ID.
     * The file is copied synchronously to app-specific storage.
     *
     * @param context Android context
     * @param sourceUri Content URI to copy from
     * @return ID of the copied file
     * @throws IOException if copy fails
     */
    @Throws(IOException::class)
    fun cloneUri(context: Context, sourceUri: Uri): Long {
        initialize(context)

        // The ID is consumed even if the copy fails, so IDs can have gaps but are never handed out
        // twice in one process.
        val id = nextId.getAndIncrement()
        val destFile = getFileForId(context, id)

        // Ensure parent directory exists
        destFile.parentFile?.mkdirs()

        try {
            val inputStream = context.contentResolver.openInputStream(sourceUri)
                ?: throw IllegalArgumentException("Cannot open input stream for URI: $sourceUri")

            inputStream.use { input ->
                FileOutputStream(destFile).use { output ->
                    input.copyTo(output)
                }
            }

            // Verify file was written
            if (!destFile.exists() || destFile.length() == 0L) {
                // An empty source also counts as a failed copy.
                throw IOException("File was not written properly")
            }

            // Save next ID for persistence
            saveNextId(context)

            return id
        } catch (e: Exception) {
            // Clean up partial file on failure
            if (destFile.exists()) {
                destFile.delete()
            }
            // Rethrows the original type, so an unopenable URI surfaces as
            // IllegalArgumentException.
            throw e
        }
    }

    /**
     * Delete a file by its ID.
     */
    fun deleteById(context: Context, id: Long) {
        // Does not call initialize; it only resolves the path.
        val file = getFileForId(context, id)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Delete orphaned files whose ID is not in [validIds].
     * @param validIds Set of valid file IDs
     */
    fun cleanupOrphaned(context: Context, validIds: Set<Long>) {
        val clipsDir = getClipsDir(context)
        clipsDir.listFiles()?.forEach { file ->
            val id = file.nameWithoutExtension.toLongOrNull()
            // Files with non-numeric names are kept.
            if (id != null && id !in validIds) {
                file.delete()
            }
        }
    }

    /**
     * Get the actual file for a given ID.
     */
    fun getFileForId(context: Context, id: Long): File {
        // The file name is the bare decimal ID, for example 42 becomes clipboard_clips/42.
        return File(getClipsDir(context), id.toString())
    }

    /**
     * Check if a file exists for the given ID.
     */
    fun exists(context: Context, id: Long): Boolean {
        return getFileForId(context, id).exists()
    }

    /**
     * Get file size in bytes.
     */
    fun getSize(context: Context, id: Long): Long {
        // File.length returns 0 when the file does not exist.
        return getFileForId(context, id).length()
    }

    private fun getClipsDir(context: Context): File {
        return File(context.filesDir, CLIPS_DIR)
    }

    private fun saveNextId(context: Context) {
        try {
            // Stores the next free ID, not the last used one: after handing out 7 it writes 8.
            File(context.filesDir, ID_FILE).writeText(nextId.get().toString())
        } catch (e: Exception) {
            // Remove the outdated file so the next startup recalculates from files
            runCatching { File(context.filesDir, ID_FILE).delete() }
        }
    }
}
