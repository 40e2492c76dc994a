/*
 * Tells each listener still reachable that the network disconnected, then prunes cleared
 * references. The call is skipped once outerManager reports released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class NetworkDisconnectedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                // Listeners whose reference was cleared are skipped here and removed after the
                // loop.
                reference.get()?.onNetworkDisconnected()
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
