/*
 * Provides storage helpers for downloads: free-space checks on the volume that holds the app's
 * files directory, a temp directory under the cache directory, age-based temp cleanup, file
 * deletion and URI creation for files. Most methods catch exceptions and return a fallback value
 * instead of throwing.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.content.Context
import android.net.Uri
import android.os.StatFs

import androidx.core.content.FileProvider

import java.io.File

object StorageHelper {

    // Minimum free space required, in MB
    private const val MIN_FREE_SPACE_MB = 50L
    private const val TEMP_DIR = "download_temp"

    /**
     * Multiplies the free block count by the block size for that volume; a StatFs failure returns
     * 0, the same value as a full volume.
     */
    fun getAvailableSpace(context: Context): Long {
        return try {
            val stat = StatFs(context.filesDir.path)
            stat.availableBlocksLong * stat.blockSizeLong
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Passes only when free space is strictly above requiredBytes plus the 50 MB reserve, e.g. 10
     * MB required needs more than 60 MB free; unlike getAvailableSpace, a StatFs failure returns
     * true.
     */
    fun hasEnoughSpace(context: Context, requiredBytes: Long): Boolean {
        val availableSpace = try {
            val stat = StatFs(context.filesDir.path)
            stat.availableBlocksLong * stat.blockSizeLong
        } catch (e: Exception) {
            return true // Assume enough space if it can't be determined
        }
        val minFreeSpace = MIN_FREE_SPACE_MB * 1024 * 1024 // 50MB in bytes

        return availableSpace > requiredBytes + minFreeSpace
    }

    /**
     * Creates download_temp on first use; the mkdirs result is not checked.
     */
    fun getTempDir(context: Context): File {
        val tempDir = File(context.cacheDir, TEMP_DIR)
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        return tempDir
    }

    /**
     * File.createTempFile adds a generated middle part and the .tmp suffix; null means creation
     * threw.
     */
    fun createTempFile(context: Context, prefix: String): File? {
        return try {
            File.createTempFile(prefix, ".tmp", getTempDir(context))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Keeps anything modified within the last 24 hours (86,400,000 ms).
     */
    fun cleanupTempFiles(context: Context) {
        try {
            val tempDir = getTempDir(context)
            tempDir.listFiles()?.forEach { file ->
                // Delete files older than 24 hours
                if (file.lastModified() < System.currentTimeMillis() - 24 * 60 * 60 * 1000) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            // Ignore cleanup failures
        }
    }

    /**
     * A file that is already missing counts as success.
     */
    fun deleteFile(file: File): Boolean {
        return try {
            if (file.exists()) file.delete() else true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The authority must match a FileProvider declared for the app; if getUriForFile throws, for
     * example for a path outside the provider's configured roots, a plain file URI is returned
     * instead.
     */
    fun createFileUri(context: Context, file: File): Uri {
        return try {
            FileProvider.getUriForFile(
                context,
                "com.privetia.keyboardforphone13promax.provider",
                file
            )
        } catch (e: Exception) {
            Uri.fromFile(file)
        }
    }
}
