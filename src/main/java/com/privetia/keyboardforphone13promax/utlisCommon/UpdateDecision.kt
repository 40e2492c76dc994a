/*
 * Pairs an UpdateType with blockedByNoUpdate, which defaults to false.
 */
package com.privetia.keyboardforphone13promax.utlisCommon

data class UpdateDecision(
    val type: UpdateType,
    val blockedByNoUpdate: Boolean = false
)
