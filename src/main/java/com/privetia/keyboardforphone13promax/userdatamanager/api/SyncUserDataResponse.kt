/*
 * Holds a user-data sync result; user is nullable, so callers must null-check it.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

data class SyncUserDataResponse(
    val success: Boolean,
    val created: Boolean,
    val user: User?
)
