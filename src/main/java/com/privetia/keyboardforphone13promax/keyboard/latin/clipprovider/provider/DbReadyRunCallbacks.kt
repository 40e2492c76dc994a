/*
 * Invoking an instance simply delegates to the manager's executeDbReadyCallbacks, nothing more.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

internal class DbReadyRunCallbacks(private val manager: ClipboardManager) {
    operator fun invoke() {
        manager.executeDbReadyCallbacks()
    }
}
