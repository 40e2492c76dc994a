/*
 * Tells each listener still reachable that the manager started, then prunes cleared references. It
 * is skipped entirely once outerManager reports released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class ManagerStartedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            // The listeners come from manager, while the release flag comes from outerManager.
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                reference.get()?.onManagerStarted()
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
