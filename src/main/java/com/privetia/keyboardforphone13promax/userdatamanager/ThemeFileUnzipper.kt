package com.privetia.keyboardforphone13promax.userdatamanager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Clears [themeDir] and unzips [tempFile] into it.
 *
 * Security: each entry is validated against zip-slip path traversal before
 * extraction. Throws [SecurityException] if an entry escapes [themeDir].
 *
 * Cancellation: checks the coroutine scope between entries and propagates
 * [kotlinx.coroutines.CancellationException] if the job is cancelled.
 *
 * @throws SecurityException  if a zip entry path traversal is detected.
 * @throws CancellationException if the coroutine is cancelled mid-extraction.
 * @throws IOException         on unrecoverable I/O errors.
 */
internal fun CoroutineScope.unzipThemeFile(themeDir: File, tempFile: File) {
    // Wiping first means no file from an earlier theme survives. If extraction then fails, the
    // directory is left partial.
    themeDir.deleteRecursively()
    themeDir.mkdirs()
    // The canonical path is taken after mkdirs so it resolves symlinks the same way each target's
    // canonical path does.
    val canonicalThemeDir = themeDir.canonicalPath
    ZipInputStream(BufferedInputStream(tempFile.inputStream(), 8192)).use { zip ->
        var entry: ZipEntry? = zip.nextEntry
        while (entry != null) {
            // Cancellation is checked only between entries, so one large entry is written fully
            // before a cancel takes effect.
            ensureActive()
            val target = File(themeDir, entry.name)
            // Zip-slip guard: reject any entry whose canonical path escapes the theme dir
            val canonicalTarget = target.canonicalPath
            // The separator suffix stops a sibling from passing as a prefix. For "/a/theme", the
            // entry "../theme2/x" resolves to "/a/theme2/x", which starts with "/a/theme" but not
            // "/a/theme/".
            if (canonicalTarget != canonicalThemeDir &&
                !canonicalTarget.startsWith(canonicalThemeDir + File.separator)
            ) {
                // Entries extracted before the rejected one stay on disk.
                throw SecurityException("Invalid zip entry: ${entry.name}")
            }
            if (entry.isDirectory) {
                target.mkdirs()
            } else {
                // Archives may omit directory entries, so parents are created per file.
                target.parentFile?.mkdirs()
                BufferedOutputStream(target.outputStream(), 8192).use { out ->
                    val buf = ByteArray(8192)
                    // Here -1 marks the end of the current entry, not of the whole archive.
                    var n = zip.read(buf)
                    while (n != -1) {
                        out.write(buf, 0, n)
                        n = zip.read(buf)
                    }
                }
            }
            zip.closeEntry()
            entry = zip.nextEntry
        }
    }
}
