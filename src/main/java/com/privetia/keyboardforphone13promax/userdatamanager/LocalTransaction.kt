/*
 * Records one balance change and the balance after it; synced defaults false, id zero.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

data class LocalTransaction(
    val type: String,
    val amount: Int,
    val source: String,
    val balanceAfter: Int,
    val timestamp: Long,
    val synced: Boolean = false,
    val id: Long = 0
)
