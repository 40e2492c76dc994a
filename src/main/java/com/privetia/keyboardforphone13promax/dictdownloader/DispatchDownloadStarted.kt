/*
 * Tells every live listener that the captured item has started, then removes entries whose get()
 * returns null.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onDownloadStarted]. */
class DispatchDownloadStarted(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val item: DownloadItem,
) : () -> Unit {
	override fun invoke() {
		// The release check comes first, so a released manager sends nothing.
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onDownloadStarted(item)
		}
		manager.listeners.removeAll { it.get() == null }
	}
}
