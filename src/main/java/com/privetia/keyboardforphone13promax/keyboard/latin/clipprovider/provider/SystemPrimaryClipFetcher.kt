/*
 * Invoking an instance returns the manager's getSafePrimaryClip result, which may be null.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.content.ClipData

internal class SystemPrimaryClipFetcher(private val manager: ClipboardManager) {
    operator fun invoke(): ClipData? = manager.getSafePrimaryClip()
}
