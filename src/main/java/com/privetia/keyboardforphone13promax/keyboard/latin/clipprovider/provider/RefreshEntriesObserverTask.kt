/*
 * Reloads every dictionary row, with a missing DAO read as an empty list, then hands the rows to
 * updateEntries on the main thread; any exception drops the refresh without a trace.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshEntriesObserverTask(
    private val manager: UserDictionaryManager,
) {
    suspend operator fun invoke() {
        try {
            val entries = manager.getUserDictionaryDao()?.getAll() ?: emptyList()
            val executor = Dispatchers.Main
            withContext(executor) {
                manager.updateEntries(entries)
            }
        } catch (e: Exception) {
            // failures while refreshing are ignored
        }
    }
}
