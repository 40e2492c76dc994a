/*
 * Called as a callback, it tells each live listener that all downloads were cancelled, unless
 * downloadManager is released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onAllDownloadsCancelled]. */
class DispatchAllDownloadsCancelled(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
) : () -> Unit {
	override fun invoke() {
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onAllDownloadsCancelled()
		}
		// Entries whose get() returned null are dropped afterwards.
		manager.listeners.removeAll { it.get() == null }
	}
}
