/*
 * Reports a resumed item to each listener still reachable through owner's collection, unless
 * downloadManager is released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onDownloadResumed]. */
class DispatchDownloadResumed(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val item: DownloadItem,
) : () -> Unit {
	override fun invoke() {
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onDownloadResumed(item)
		}
		// Cleared references are dropped once dispatch ends.
		manager.listeners.removeAll { it.get() == null }
	}
}
