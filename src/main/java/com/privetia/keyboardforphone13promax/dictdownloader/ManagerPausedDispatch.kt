/*
 * Runs as a () -> Unit that tells each listener whose reference is still set that the manager
 * paused, then prunes cleared references. It does nothing once outerManager reports released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class ManagerPausedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                reference.get()?.onManagerPaused()
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
