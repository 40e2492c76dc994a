/*
 * Deletes each given item through the history DAO, then closes it; a failure on one item is
 * swallowed so the remaining items still proceed.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

internal class ExpiredItemsRemover(
    private val expired: List<ClipboardItem>,
    private val manager: ClipboardManager,
) {
    operator fun invoke() {
        for (item in expired) {
            try {
                manager.getClipHistoryDao()?.delete(item)
                item.close(manager.latinIME)
            } catch (_: Exception) {}
        }
    }
}
