/*
 * Called as a no-argument function, it forwards one AggregateProgress snapshot to every listener
 * whose reference still resolves, unless downloadManager is released.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

class DispatchAggregateProgressUpdate(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val progress: AggregateProgress,
) : () -> Unit {
	override fun invoke() {
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onAggregateProgressUpdate(progress)
		}
		// Cleared references are pruned only after the loop finishes.
		manager.listeners.removeAll { it.get() == null }
	}
}
