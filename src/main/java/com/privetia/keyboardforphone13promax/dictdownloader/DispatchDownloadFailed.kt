/*
 * Forwards an item, its FailureReason and its message to every listener still reachable, then
 * removes references that resolve to null.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

/** Dispatches [DownloadListener.onDownloadFailed]. */
class DispatchDownloadFailed(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val item: DownloadItem,
	private val reason: FailureReason,
	private val message: String,
) : () -> Unit {
	override fun invoke() {
		// If downloadManager is released, no failure is reported.
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			reference.get()?.onDownloadFailed(item, reason, message)
		}
		manager.listeners.removeAll { it.get() == null }
	}
}
