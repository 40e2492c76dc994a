/*
 * Runs handleNewClipItem for one item under the manager's clipProcessingMutex, so concurrent
 * invocations are processed one at a time.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import kotlinx.coroutines.sync.withLock

internal class InsertOrMoveToBeginningTask(
    private val manager: ClipboardManager,
    private val newItem: ClipboardItem,
) {
    suspend operator fun invoke() {
        manager.clipProcessingMutex.withLock {
            manager.handleNewClipItem(newItem)
        }
    }
}
