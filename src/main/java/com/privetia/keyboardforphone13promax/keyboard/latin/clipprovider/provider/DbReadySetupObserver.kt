/*
 * Invoking an instance only delegates to the manager's setupHistoryObserver.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

internal class DbReadySetupObserver(private val manager: ClipboardManager) {
    operator fun invoke() {
        manager.setupHistoryObserver()
    }
}
