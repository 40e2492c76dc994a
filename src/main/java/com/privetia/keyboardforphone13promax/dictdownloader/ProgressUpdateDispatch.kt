/*
 * Forwards one progress report for a download item, made of its progress value, bytes downloaded,
 * total and speed, to each listener still reachable, unless outerManager reports released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class ProgressUpdateDispatch(
    private val outerManager: DictionaryDownloadManager,
    private val manager: DictionaryDownloadManager,
    private val item: DownloadItem,
    private val progress: Int,
    private val downloaded: Long,
    private val total: Long,
    private val speed: Long,
) : () -> Unit {

    override fun invoke() = dispatch()

    fun dispatch() {
        if (!outerManager.isReleased.get()) {
            val listenerManager = manager.listeners
            for (reference in listenerManager.listeners) {
                // All five values were captured at construction, so a late run still reports the
                // numbers from when it was built.
                reference.get()?.onProgressUpdate(item, progress, downloaded, total, speed)
            }
            // Drop listeners whose references have been cleared
            listenerManager.listeners.removeAll { it.get() == null }
        }
    }
}
