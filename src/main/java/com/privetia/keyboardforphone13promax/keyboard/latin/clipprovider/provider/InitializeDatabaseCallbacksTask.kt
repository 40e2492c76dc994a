/*
 * Drains the manager's whenDbReady queue on the calling thread, running each queued action in
 * order.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

internal class InitializeDatabaseCallbacksTask(
    private val manager: UserDictionaryManager,
) {
    operator fun invoke() {
        manager.executeDbReadyCallbacks()
    }
}
