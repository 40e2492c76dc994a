/*
 * Invokes the optional onSynced callback if given; null does nothing.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

@Suppress("deprecation")
internal fun runOnSynced(onSynced: (() -> Unit)?) {
    onSynced?.invoke()
}
