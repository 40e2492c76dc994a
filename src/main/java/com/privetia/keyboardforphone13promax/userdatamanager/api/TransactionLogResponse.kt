/*
 * Holds the server's success flag and message for a transaction log.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

data class TransactionLogResponse(
    val success: Boolean,
    val message: String
)
