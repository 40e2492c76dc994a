/*
 * Hands a finished item and its file Uri to every reachable listener; invoking it after release
 * does nothing.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.net.Uri

/** Dispatches [DownloadListener.onDownloadCompleted]. */
class DispatchDownloadCompleted(
	private val downloadManager: DictionaryDownloadManager,
	private val owner: DictionaryDownloadManager,
	private val item: DownloadItem,
	private val fileUri: Uri,
) : () -> Unit {
	override fun invoke() {
		if (downloadManager.isReleased.get()) return

		val manager = owner.listeners
		for (reference in manager.listeners) {
			// A reference whose get() returns null is skipped by the safe call.
			reference.get()?.onDownloadCompleted(item, fileUri)
		}
		manager.listeners.removeAll { it.get() == null }
	}
}
