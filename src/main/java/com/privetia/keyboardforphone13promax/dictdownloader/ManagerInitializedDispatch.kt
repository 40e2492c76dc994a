/*
 * Tells each listener still reachable that the manager initialized, passing its tag and config,
 * unless outerManager reports released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class ManagerInitializedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                // tag and config are read from manager when dispatch runs, not captured at
                // construction.
                reference.get()?.onManagerInitialized(manager.tag, manager.config)
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
