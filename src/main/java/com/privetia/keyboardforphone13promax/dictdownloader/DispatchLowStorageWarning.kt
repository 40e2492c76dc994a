/*
 * Warns each reachable listener with the availableMB and requiredMB values captured at
 * construction, unless downloadManager is released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onLowStorageWarning]. */
class DispatchLowStorageWarning(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val availableMB: Long,
	private val requiredMB: Long,
) : () -> Unit {
	override fun invoke() {
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			// Both values pass through unchanged, and the two are not compared here.
			reference.get()?.onLowStorageWarning(availableMB, requiredMB)
		}
		manager.listeners.removeAll { it.get() == null }
	}
}
