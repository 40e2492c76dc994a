/*
 * Announces a paused item to listeners when invoked, and does nothing once downloadManager is
 * released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onDownloadPaused]. */
class DispatchDownloadPaused(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val item: DownloadItem,
) : () -> Unit {
	override fun invoke() {
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			// Listeners whose reference has cleared are skipped here and removed below.
			reference.get()?.onDownloadPaused(item)
		}
		manager.listeners.removeAll { it.get() == null }
	}
}
