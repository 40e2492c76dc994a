/*
 * Re-attaches observers, launches a cache reload, then drains queued callbacks, which may run
 * before that reload finishes.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

internal class InitializeDatabaseFullTask(
    private val manager: UserDictionaryManager,
) {
    operator fun invoke() {
        manager.setupEntriesObserver()
        manager.loadCacheFromDb()
        manager.executeDbReadyCallbacks()
    }
}
