/*
 * Tells each listener still reachable that the concurrency limit was hit, passing the active count
 * and the allowed maximum, unless outerManager reports released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class MaxConcurrentReachedDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager,
    private val activeCount: Int,
    private val maxAllowed: Int
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                // Both counts are fixed at construction, so listeners see the values from when
                // this object was built.
                reference.get()?.onMaxConcurrentReached(activeCount, maxAllowed)
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
