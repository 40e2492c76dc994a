/*
 * Tells each listener still reachable that work is waiting for the network, passing the
 * pendingCount given at construction, unless outerManager reports released. Cleared references are
 * then pruned.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class WaitingForNetworkDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager,
    private val pendingCount: Int
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                // pendingCount is fixed when this object is built, so it may be stale by the time
                // dispatch runs.
                reference.get()?.onWaitingForNetwork(pendingCount)
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
