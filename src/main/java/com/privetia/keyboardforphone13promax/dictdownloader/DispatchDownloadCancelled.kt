/*
 * Notifies each listener still present that the captured item was cancelled, then prunes
 * references that no longer resolve.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onDownloadCancelled]. */
class DispatchDownloadCancelled(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val item: DownloadItem,
) : () -> Unit {
	override fun invoke() {
		// The early return also leaves cleared entries in place.
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onDownloadCancelled(item)
		}
		manager.listeners.removeAll { it.get() == null }
	}
}
