/*
 * Re-attaches the manager's entries observers, then starts a background cache reload; queued
 * callbacks are not run.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

internal class InitializeDatabaseCacheTask(
    private val manager: UserDictionaryManager,
) {
    operator fun invoke() {
        manager.setupEntriesObserver()
        manager.loadCacheFromDb()
    }
}
