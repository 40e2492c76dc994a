/*
 * Passes the QueueStatus captured at construction to each listener still reachable, unless
 * outerManager reports released. Cleared references are pruned only after every listener has been
 * called.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class QueueStatusChangedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager,
    private val status: QueueStatus
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                // A listener whose reference is cleared gets no call and is removed below.
                reference.get()?.onQueueStatusChanged(status)
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
