/*
 * Suspending wrapper that hands the captured item list to the manager's updateHistory when
 * invoked.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

internal class HistoryRefreshTask(
    private val manager: ClipboardManager,
    private val items: List<ClipboardItem>,
) {
    suspend operator fun invoke() {
        manager.updateHistory(items)
    }
}
