/*
 * Reports a cleared count to listeners; the release flag comes from downloadManager, while the
 * listener collection comes from owner.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onCompletedCleared]. */
class DispatchCompletedCleared(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val count: Int,
) : () -> Unit {
	override fun invoke() {
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onCompletedCleared(count)
		}
		// References whose get() returns null are removed here.
		manager.listeners.removeAll { it.get() == null }
	}
}
