package com.privetia.keyboardforphone13promax.userdatamanager.api

/**
 * Response from claim welcome gift endpoint
 */
data class ClaimWelcomeResponse(
    val success: Boolean,
    val message: String,
    val user: User?
)
