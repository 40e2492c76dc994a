/*
 * Enumerates the three states a pack button takes: ADD, REMOVE, UNLOCK.
 */
package com.privetia.keyboardforphone13promax.adapter

enum class PackButtonState {
    ADD,
    REMOVE,
    UNLOCK
}
