package com.privetia.keyboardforphone13promax.userdatamanager.api

/**
 * Response from check-in endpoint
 */
data class CheckInResponse(
    val success: Boolean,
    val message: String,
    val pointsEarned: Int,
    val user: User?
)
