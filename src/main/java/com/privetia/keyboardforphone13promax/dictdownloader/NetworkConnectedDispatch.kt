/*
 * Tells each listener still reachable that the network connected, passing the networkType string
 * given at construction, unless outerManager reports released. Cleared references are pruned
 * afterwards.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class NetworkConnectedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager,
    private val networkType: String
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                // networkType is passed through as given, and nothing here checks its value.
                reference.get()?.onNetworkConnected(networkType)
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
