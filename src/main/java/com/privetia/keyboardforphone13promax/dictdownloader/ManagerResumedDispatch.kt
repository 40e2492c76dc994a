/*
 * Tells each listener still reachable that the manager resumed, unless outerManager reports
 * released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class ManagerResumedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        // The flag is checked when dispatch runs, not at construction, so an instance built before
        // release does nothing if run after it.
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                reference.get()?.onManagerResumed()
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
