/*
 * Tells each listener still reachable that retry-all started, passing the failedCount given at
 * construction, unless outerManager reports released. Cleared references are then pruned.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class RetryAllStartedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager,
    private val failedCount: Int
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                // failedCount is passed as captured and is not checked, so zero reaches listeners
                // unchanged.
                reference.get()?.onRetryAllStarted(failedCount)
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
