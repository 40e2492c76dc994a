package com.privetia.keyboardforphone13promax.userdatamanager.api

/**
 * Response to a points update
 */
data class UpdatePointsResponse(
    val success: Boolean,
    val message: String,
    val user: User
)
