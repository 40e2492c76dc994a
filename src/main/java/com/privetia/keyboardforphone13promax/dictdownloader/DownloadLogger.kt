/*
 * Gives the downloader one place to route debug, info, warning, error, state, progress, queue,
 * lifecycle and network messages. Its only state is TAG and two volatile flags, and the flags may
 * be changed from any thread.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

// Log calls are no-ops; messages are not written anywhere.
object DownloadLogger {
    private const val TAG = "DownloadManager"
    /**
     * isEnabled and minLevel are read only by progress.
     */
    @Volatile var isEnabled = false
    @Volatile var minLevel = 3
    
    fun d(message: String) {
    }
    
    fun i(message: String) {
    }
    
    fun w(message: String) {
    }
    
    fun e(message: String, throwable: Throwable?) {
    }
    
    fun state(itemId: String, oldState: String, newState: String) {
    }
    
    fun progress(itemId: String, progress: Int, downloaded: Long, total: Long) {
        // Even when enabled with minLevel at most 2, progress only computes kilobyte figures, for
        // example 2048 bytes giving 2, and returns without emitting anything.
        if (isEnabled && minLevel <= 2) {
            if (total > 0) {
                val downloadedKB = downloaded / 1024
                val totalKB = total / 1024
                return
            }
            val downloadedKB = downloaded / 1024
        }
    }
    
    fun lifecycle(message: String) {
    }
    
    fun queue(action: String, itemId: String, queueSize: Int) {
    }
    
    fun network(available: Boolean, type: String) {
    }
}
