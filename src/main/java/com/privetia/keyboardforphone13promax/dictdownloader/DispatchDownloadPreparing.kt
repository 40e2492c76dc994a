/*
 * Called as a function, it notifies every live listener that the captured item is being prepared.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onDownloadPreparing]. */
class DispatchDownloadPreparing(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val item: DownloadItem,
) : () -> Unit {
	override fun invoke() {
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onDownloadPreparing(item)
		}
		// Pruning follows the loop rather than running inside it.
		manager.listeners.removeAll { it.get() == null }
	}
}
