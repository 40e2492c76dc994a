/*
 * Tells each listener still reachable that the manager was released, passing its tag, then prunes
 * cleared references. The whole call is skipped if outerManager's release flag is already set when
 * it runs.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class ManagerReleasedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                reference.get()?.onManagerReleased(manager.tag)
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
