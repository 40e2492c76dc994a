/*
 * Tells reachable listeners that the captured item is being extracted; listeners come from owner,
 * release state from downloadManager.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onDownloadExtracting]. */
class DispatchDownloadExtracting(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val item: DownloadItem,
) : () -> Unit {
	override fun invoke() {
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onDownloadExtracting(item)
		}
		// Removal runs after every listener has been called.
		manager.listeners.removeAll { it.get() == null }
	}
}
