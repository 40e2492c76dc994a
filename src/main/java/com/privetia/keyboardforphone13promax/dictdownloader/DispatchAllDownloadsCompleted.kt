/*
 * Delivers the captured list of completed results to each listener whose reference still resolves.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onAllDownloadsCompleted]. */
class DispatchAllDownloadsCompleted(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val completedResults: List<DownloadResult>,
) : () -> Unit {
	override fun invoke() {
		// With a released manager, no listener is called and nothing is pruned.
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onAllDownloadsCompleted(completedResults)
		}
		manager.listeners.removeAll { it.get() == null }
	}
}
