/*
 * Notifies each listener still reachable that the manager went idle, and does nothing once
 * outerManager reports released. Being a () -> Unit, it can be stored and run later.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class ManagerIdleDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                // Pruning waits until after this loop, so the list is not changed while it is
                // being iterated.
                reference.get()?.onManagerIdle()
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
