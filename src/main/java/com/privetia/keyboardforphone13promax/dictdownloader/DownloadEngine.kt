/*
 * Downloads items over HTTP on a background coroutine scope into a temporary file, then either
 * extracts a ZIP (one .fst entry, or the whole archive into a directory) or moves the file to its
 * final path. Progress, success and a FailureReason are reported through DownloadCallback.
 * startDownload registers a lazily started job in activeJobs before it runs. executeDownload
 * registers its connection in activeConnections so cancelDownload, cancelAll and shutdown can
 * disconnect it and unblock a pending read. Cancellation is checked between steps, and I/O
 * failures that happen after the job is no longer active are rethrown as CancellationException
 * rather than reported as errors.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.content.Context
import android.net.Uri

import com.privetia.keyboardforphone13promax.keyboard.latin.transliteration.FilePathManager

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Core download engine using HttpURLConnection.
 * Handles chunked downloads with progress reporting, ZIP extraction, and cancellation.
 */
class DownloadEngine(private val context: Context, private val maxConcurrentDownloads: Int = 3) {

    /**
     * Callbacks run on the IO dispatcher thread that executes the job; onProgress receives -1 as
     * progress when the total size is unknown and during the extraction phase (with 0 bytes).
     */
    interface DownloadCallback {
        fun onProgress(itemId: String, progress: Int, downloadedBytes: Long, totalBytes: Long)
        fun onSuccess(itemId: String, fileUri: Uri)
        fun onError(itemId: String, reason: FailureReason, message: String?)
    }

    /**
     * Set once by shutdown; startDownload checks it to refuse new work and to stay silent about
     * generic exceptions from jobs that fail after shutdown.
     */
    private val isShutdown = AtomicBoolean(false)

    // Use a SupervisorJob so one child coroutine failure doesn't cancel others
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
    }
    /**
     * The empty handler receives any exception that escapes a child coroutine, so such exceptions
     * go no further than this handler.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)
    /**
     * Keyed by item id; its size is what caps concurrency, and entries are removed by the job's
     * own finally, cancelDownload, markFinished and cancelAll.
     */
    private val activeJobs = ConcurrentHashMap<String, Job>()
    /**
     * Kept so another thread can disconnect a connection whose blocking read would otherwise keep
     * the coroutine from seeing cancellation.
     */
    private val activeConnections = ConcurrentHashMap<String, HttpURLConnection>()

    /**
     * Returns the current number of active downloads.
     */
    fun getActiveCount(): Int = activeJobs.size

    /**
     * Returns true if the given item is currently being downloaded.
     */
    fun isDownloading(itemId: String): Boolean = activeJobs.containsKey(itemId)

    /**
     * Starts downloading the given item.
     */
    fun startDownload(item: DownloadItem, callback: DownloadCallback): Boolean {
        if (isShutdown.get()) {
            return false
        }
        if (activeJobs.containsKey(item.id)) return false
        // Nothing is queued: with the default limit of 3 and three ids in the map, a fourth call
        // simply returns false.
        if (activeJobs.size >= maxConcurrentDownloads) return false

        // Declared before assignment so the coroutine body can refer to its own Job in the finally
        // block.
        lateinit var job: Job
        // LAZY start guarantees the job is stored in activeJobs before its body runs; otherwise a
        // very fast failure could run finally first and the later put would leave a stale entry.
        job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                executeDownload(item, callback)
            } catch (e: CancellationException) {
                // Normal cancellation - don't report as error
            } catch (e: Exception) {
                if (!isShutdown.get()) {
                    callback.onError(item.id, FailureReason.UNKNOWN, e.message)
                }
            } finally {
                // The two-argument remove only succeeds if the id still maps to this job, so a
                // newer job started for the same id after a cancel keeps its entry and its
                // connection.
                if (activeJobs.remove(item.id, job)) {
                    activeConnections.remove(item.id)?.disconnect()
                }
            }
        }
        activeJobs[item.id] = job
        job.start()
        return true
    }

    /**
     * Cancels the download for the given item.
     */
    fun cancelDownload(itemId: String): Boolean {
        // Cancel the job
        val job = activeJobs.remove(itemId)
        // The entry is removed before the coroutine finishes unwinding, so isDownloading turns
        // false and a new start for the same id is accepted at once.
        job?.cancel()
        // Disconnect active connection
        activeConnections.remove(itemId)?.let {
            // Disconnecting makes a blocked read or responseCode call fail, letting the coroutine
            // notice it was cancelled; exceptions from disconnect are ignored.
            try { it.disconnect() } catch (_: Exception) {}
        }
        // True only when a job was registered for this id.
        return job != null
    }

    /**
     * Removes the item from the active jobs map.
     */
    fun markFinished(itemId: String) {
        // Only drops the bookkeeping entry; the job, if any, keeps running and its connection
        // stays registered.
        activeJobs.remove(itemId)
    }

    /**
     * Cancels all active downloads.
     */
    fun cancelAll() {
        // Cancel all jobs
        activeJobs.forEach { (_, job) -> job.cancel() }
        // After clearing, each cancelled job's finally finds no matching entry, so it does not
        // disconnect again.
        activeJobs.clear()
        // Disconnect all connections
        activeConnections.forEach { (_, connection) ->
            try { connection.disconnect() } catch (_: Exception) {}
        }
        activeConnections.clear()
    }

    /**
     * Shuts down the engine and cancels all pending downloads.
     */
    fun shutdown() {
        // getAndSet makes a second shutdown call a no-op.
        if (isShutdown.getAndSet(true)) return
        cancelAll()
        // Cancelling the scope also cancels jobs not tracked in activeJobs; coroutines launched in
        // this scope afterwards are cancelled immediately.
        scope.cancel()
    }

    /**
     * Every failure path deletes the temp file; cancellation is rethrown, while other failures are
     * mapped to a FailureReason and reported through onError instead of propagating to
     * startDownload.
     */
    private suspend fun executeDownload(item: DownloadItem, callback: DownloadCallback) {
        var connection: HttpURLConnection? = null
        var tempFile: File? = null
        try {
            if (item.downloadUrl.isBlank()) {
                throw DownloadException(FailureReason.INVALID_URL, "URL is empty")
            }

            // Determine output files
            val outputFiles = createOutputFiles(item)
            if (outputFiles == null) {
                throw DownloadException(FailureReason.IO_ERROR, "Failed to create output files")
            }

            val downloadFile = outputFiles.tempFile
            // Assigned early so every catch branch below can delete the partial download.
            tempFile = downloadFile

            currentCoroutineContext().ensureActive()

            // Open connection
            connection = openConnection(item.downloadUrl)
            // Registered before the blocking responseCode call so a cancel issued while connecting
            // can disconnect it.
            activeConnections[item.id] = connection

            currentCoroutineContext().ensureActive()

            // Reading responseCode sends the request and blocks; if the failure came from a
            // cancel-time disconnect, ensureActive throws CancellationException instead of
            // rethrowing the I/O error.
            val responseCode = try {
                connection.responseCode
            } catch (e: Exception) {
                // A failure caused by cancellation is reported as cancellation
                currentCoroutineContext().ensureActive()
                throw e
            }
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // For example 404 gives FILE_NOT_FOUND, 503 gives SERVER_ERROR and 304 falls
                // through to NETWORK_ERROR.
                val reason = when (responseCode) {
                    HttpURLConnection.HTTP_NOT_FOUND -> FailureReason.FILE_NOT_FOUND
                    HttpURLConnection.HTTP_UNAUTHORIZED,
                    HttpURLConnection.HTTP_FORBIDDEN -> FailureReason.UNAUTHORIZED
                    in 500..599 -> FailureReason.SERVER_ERROR
                    else -> FailureReason.NETWORK_ERROR
                }
                throw DownloadException(reason, "HTTP error: $responseCode")
            }

            val contentLength = connection.contentLengthLong
            // A missing length (-1) and a length of 0 are both treated as unknown, which turns
            // progress into -1 and skips the storage check.
            val totalBytes = if (contentLength > 0) contentLength else -1L

            // Check storage space
            if (totalBytes > 0 && !StorageHelper.hasEnoughSpace(context, totalBytes)) {
                // The megabyte figure uses integer division, so 5,500,000 bytes is shown as 5MB.
                throw DownloadException(
                    FailureReason.INSUFFICIENT_STORAGE,
                    "Not enough storage space. Required: ${totalBytes / 1024 / 1024}MB"
                )
            }

            currentCoroutineContext().ensureActive()

            // Download to file
            downloadToFile(
                inputStream = connection.inputStream,
                outputFile = downloadFile,
                totalBytes = totalBytes,
                itemId = item.id
            ) { progress, downloadedBytes ->
                callback.onProgress(item.id, progress, downloadedBytes, totalBytes)
            }

            currentCoroutineContext().ensureActive()

            // Extract archives or move the temp file to its final location
            when (item.modelType) {
                ModelType.WFST_TRANSLITERATION_MODEL -> {
                    // Signals an indeterminate extraction phase after the byte progress has
                    // finished.
                    callback.onProgress(item.id, -1, 0, 0)
                    extractFstFromZip(downloadFile, outputFiles.finalFile)
                    downloadFile.delete()
                }
                ModelType.OS_EMOJI, ModelType.CLOUD_THEME -> {
                    callback.onProgress(item.id, -1, 0, 0)
                    extractZipToDirectory(downloadFile, outputFiles.finalFile)
                    downloadFile.delete()
                }
                else -> {
                    // Rename temp file to final location
                    if (!downloadFile.renameTo(outputFiles.finalFile)) {
                        // If rename fails, copy then delete
                        downloadFile.copyTo(outputFiles.finalFile, overwrite = true)
                        // renameTo can fail when the cache and target directories are on different
                        // file systems, so the bytes are copied instead.
                        downloadFile.delete()
                    }
                }
            }

            // Verify final file
            val finalFile = outputFiles.finalFile
            // Catches a rename, copy or extraction that left nothing usable at the final path.
            if (!finalFile.exists() || finalFile.length() == 0L) {
                throw DownloadException(FailureReason.IO_ERROR, "Final file is empty or missing")
            }

            // Get URI for the downloaded file
            val fileUri = StorageHelper.createFileUri(context, finalFile)
            if (fileUri == null) {
                throw DownloadException(FailureReason.IO_ERROR, "Failed to create file URI")
            }

            callback.onSuccess(item.id, fileUri)

        } catch (e: CancellationException) {
            // The rethrown cancellation is swallowed by startDownload's catch, so no error is
            // reported for a cancelled item.
            tempFile?.delete()
            throw e
        } catch (e: DownloadException) {
            tempFile?.delete()
            callback.onError(item.id, e.reason, e.message)
        } catch (e: UnknownHostException) {
            tempFile?.delete()
            callback.onError(item.id, FailureReason.NETWORK_ERROR, "Unable to resolve host: ${e.message}")
        } catch (e: SocketTimeoutException) {
            tempFile?.delete()
            callback.onError(item.id, FailureReason.TIMEOUT, "Connection timed out")
        } catch (e: javax.net.ssl.SSLException) {
            tempFile?.delete()
            callback.onError(item.id, FailureReason.SSL_ERROR, e.message)
        } catch (e: IOException) {
            // Check if this is a cancellation-related IOException
            if (!currentCoroutineContext().isActive) {
                // An IOException while the job is inactive is taken to come from the cancel-time
                // disconnect.
                tempFile?.delete()
                throw CancellationException("Download cancelled")
            }
            tempFile?.delete()
            callback.onError(item.id, FailureReason.IO_ERROR, e.message)
        } catch (e: Exception) {
            if (!currentCoroutineContext().isActive) {
                tempFile?.delete()
                throw CancellationException("Download cancelled")
            }
            tempFile?.delete()
            callback.onError(item.id, FailureReason.UNKNOWN, e.message)
        } finally {
            // Two-argument remove leaves any connection registered by a newer job for the same id
            // untouched.
            connection?.let { activeConnections.remove(item.id, it) }
            connection?.let {
                try { it.disconnect() } catch (_: Exception) {}
            }
        }
    }

    /**
     * Chooses the final path by model type and a temp file in the cache; any exception, or a
     * directory or temp file that cannot be made, yields null, which executeDownload reports as
     * IO_ERROR.
     */
    private fun createOutputFiles(item: DownloadItem): OutputFiles? {
        return try {
            val finalFile = when (item.modelType) {
                ModelType.WFST_TRANSLITERATION_MODEL -> FilePathManager.getFstFile(context, item.locale)
                ModelType.BIN_TRANSLITERATION_MODEL -> FilePathManager.getBinModelFile(context, item.locale)
                ModelType.DICTIONARY -> File(FilePathManager.getDictionaryDir(context), item.fileName)
                ModelType.CLOUD_THEME -> File(FilePathManager.getCloudThemeParentDir(context), item.id)
                // For OS_EMOJI the final file is the emoji parent directory itself, used later as
                // the extraction target, so the directory check below applies to its parent.
                ModelType.OS_EMOJI -> FilePathManager.getOSEmojiParentDir(context)
            }

            // Ensure parent directory exists
            val parentDir = finalFile.parentFile
            if (parentDir != null && !parentDir.exists()) {
                // Two downloads may create the folder at once; the one whose mkdirs loses still finds it.
                if (!parentDir.mkdirs() && !parentDir.isDirectory) {
                    return null
                }
            }

            // Create temp file in cache directory
            val tempFile = StorageHelper.createTempFile(context, "download_${item.id}_")
            // A null temp file is reported by the caller as IO_ERROR.
            if (tempFile == null) return null

            OutputFiles(tempFile = tempFile, finalFile = finalFile)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs inside withContext so isActive reflects the caller's job and cancellation stops the
     * copy loop between chunks.
     */
    private suspend fun downloadToFile(
        inputStream: InputStream,
        outputFile: File,
        totalBytes: Long,
        itemId: String,
        onProgress: (progress: Int, downloadedBytes: Long) -> Unit
    ) = withContext(Dispatchers.IO) {
        // use closes both streams even when a read or write throws, including when the loop exits
        // by cancellation.
        inputStream.use { input ->
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(8192)
                var downloadedBytes = 0L
                var lastReportedProgress = -1
                var lastReportTime = 0L

                while (isActive) {
                    val bytesRead = try {
                        // A read failure after the job stops being active is reported as
                        // cancellation, matching the disconnect done by cancelDownload.
                        input.read(buffer)
                    } catch (e: Exception) {
                        // Stream may be closed due to cancellation
                        if (!isActive) throw CancellationException("Download cancelled during read")
                        throw e
                    }
                    if (bytesRead == -1) break

                    output.write(buffer, 0, bytesRead)
                    downloadedBytes += bytesRead

                    // Throttle progress updates (at most every 100ms, only when the value changes)
                    val now = System.currentTimeMillis()
                    // Example: total 1,000,000 and 123,456 bytes read gives 12; the next report
                    // comes at least 100 ms later and only if the percentage changed.
                    if (now - lastReportTime >= 100) {
                        // coerceIn keeps the value in range if the server sends more than it
                        // declared, e.g. 1,100 of 1,000 bytes gives 110, shown as 100.
                        val progress = if (totalBytes > 0) {
                            ((downloadedBytes * 100) / totalBytes).toInt().coerceIn(0, 100)
                        } else {
                            -1
                        }
                        if (progress != lastReportedProgress) {
                            onProgress(progress, downloadedBytes)
                            lastReportedProgress = progress
                        }
                        lastReportTime = now
                    }
                }

                // Check if we stopped due to cancellation
                if (!isActive) {
                    throw CancellationException("Download cancelled")
                }

                output.flush()

                // Final progress report
                val finalProgress = if (totalBytes > 0) 100 else -1
                // Guarantees a final 100 even if throttling skipped it; with unknown size a last
                // -1 is sent only if -1 was never reported.
                if (finalProgress != lastReportedProgress) {
                    onProgress(finalProgress, downloadedBytes)
                }
            }
        }
    }

    /**
     * Extracts the .fst file from a ZIP archive.
     * Uses the first entry whose name ends with .fst (case-insensitive).
     */
    private suspend fun extractFstFromZip(zipFile: File, outputFile: File) = withContext(Dispatchers.IO) {
        var fstFound = false

        ZipInputStream(zipFile.inputStream().buffered(8192)).use { zipIn ->
            var entry: ZipEntry? = zipIn.nextEntry
            while (entry != null && isActive) {
                // Only the first non-directory .fst entry is written; every other entry is skipped
                // via closeEntry.
                if (!entry.isDirectory && entry.name.endsWith(".fst", ignoreCase = true)) {
                    outputFile.parentFile?.mkdirs()
                    // Writing to a .part file and renaming afterwards keeps outputFile from ever
                    // holding a half-written model.
                    val partFile = File(outputFile.path + ".part")
                    try {
                        BufferedOutputStream(FileOutputStream(partFile), 8192).use { output ->
                            val buffer = ByteArray(8192)
                            var bytesRead: Int
                            while (isActive) {
                                bytesRead = zipIn.read(buffer)
                                if (bytesRead == -1) break
                                output.write(buffer, 0, bytesRead)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while copying removes the partial .part file before the
                        // exception propagates.
                        partFile.delete()
                        throw e
                    }
                    if (!isActive) {
                        partFile.delete()
                        throw CancellationException("Extraction cancelled")
                    }
                    if (!partFile.renameTo(outputFile)) {
                        partFile.delete()
                        throw DownloadException(FailureReason.IO_ERROR, "Failed to move extracted model")
                    }
                    fstFound = true
                    // Stops reading the archive once one model has been written.
                    break
                }
                zipIn.closeEntry()
                entry = zipIn.nextEntry
            }
        }

        // Checked before fstFound so an extraction stopped by cancellation is not reported as a
        // missing .fst.
        if (!isActive) {
            throw CancellationException("Extraction cancelled")
        }

        if (!fstFound) {
            throw DownloadException(FailureReason.FILE_EXTRACTION_FAILED, "No .fst file found in archive")
        }
    }

    /**
     * Extracts ALL files from a ZIP archive into the given output directory.
     * Preserves the directory structure within the ZIP.
     */
    private suspend fun extractZipToDirectory(zipFile: File, outputDir: File) = withContext(Dispatchers.IO) {
        outputDir.mkdirs()
        // The trailing separator stops a sibling sharing the prefix, such as /a/theme2 when the
        // target is /a/theme, from passing the containment check.
        val outputDirPath = outputDir.canonicalPath + File.separator

        ZipInputStream(zipFile.inputStream().buffered(8192)).use { zipIn ->
            var entry: ZipEntry? = zipIn.nextEntry
            while (entry != null && isActive) {
                val targetFile = File(outputDir, entry.name)
                // Skip entries that would resolve outside the output directory
                if (!targetFile.canonicalPath.startsWith(outputDirPath)) {
                    // Escaping entries are skipped silently, and extraction continues with the
                    // next entry.
                    zipIn.closeEntry()
                    entry = zipIn.nextEntry
                    continue
                }
                if (entry.isDirectory) {
                    targetFile.mkdirs()
                } else {
                    targetFile.parentFile?.mkdirs()
                    // Existing files at the same path are overwritten, since FileOutputStream
                    // truncates them.
                    BufferedOutputStream(FileOutputStream(targetFile), 8192).use { output ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        while (isActive) {
                            bytesRead = zipIn.read(buffer)
                            if (bytesRead == -1) break
                            output.write(buffer, 0, bytesRead)
                        }
                    }
                }
                if (!isActive) {
                    // A cancel removes the whole target directory, including anything that was
                    // there before extraction started.
                    outputDir.deleteRecursively()
                    throw CancellationException("Extraction cancelled")
                }
                zipIn.closeEntry()
                entry = zipIn.nextEntry
            }
        }
    }

    private fun openConnection(urlString: String): HttpURLConnection {
        // A malformed URL throws MalformedURLException, an IOException, which executeDownload
        // reports as IO_ERROR.
        val url = URL(urlString)
        val connection = url.openConnection() as HttpURLConnection
        // 30-second limits; an expired read or connect timeout surfaces as SocketTimeoutException
        // and is reported as TIMEOUT.
        connection.connectTimeout = 30_000
        connection.readTimeout = 30_000
        connection.requestMethod = "GET"
        // Asking for an uncompressed body keeps the declared content length equal to the bytes
        // actually read, so the percentages stay accurate.
        connection.setRequestProperty("Accept-Encoding", "identity")
        connection.setRequestProperty("Connection", "keep-alive")
        connection.instanceFollowRedirects = true
        connection.doInput = true
        return connection
    }

    /**
     * Pairs the cache temp file with the destination it is moved or extracted to.
     */
    data class OutputFiles(
        val tempFile: File,
        val finalFile: File
    )

    /**
     * Exception carrying a specific failure reason.
     */
    class DownloadException(
        val reason: FailureReason,
        message: String
    ) : Exception(message)
}
