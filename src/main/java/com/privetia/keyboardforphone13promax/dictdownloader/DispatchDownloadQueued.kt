/*
 * Notifies reachable listeners that the captured item was queued, then drops references that no
 * longer resolve.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onDownloadQueued]. */
class DispatchDownloadQueued(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val item: DownloadItem,
) : () -> Unit {
	override fun invoke() {
		// After release, neither notification nor pruning happens.
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onDownloadQueued(item)
		}
		manager.listeners.removeAll { it.get() == null }
	}
}
