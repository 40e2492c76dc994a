/*
 * Passes the item count and total size fixed at construction to every live listener when invoked.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onBatchQueued]. */
class DispatchBatchQueued(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val itemCount: Int,
	private val totalSize: Long,
) : () -> Unit {
	override fun invoke() {
		// Once downloadManager reports released, the call does nothing.
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onBatchQueued(itemCount, totalSize)
		}
		manager.listeners.removeAll { it.get() == null }
	}
}
