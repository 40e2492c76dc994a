/*
 * Invoking it calls setupHistoryObserver, then executeDbReadyCallbacks, on the same manager, in
 * that order.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

internal class DbReadySetupAndCallbacks(private val manager: ClipboardManager) {
    operator fun invoke() {
        manager.setupHistoryObserver()
        manager.executeDbReadyCallbacks()
    }
}
