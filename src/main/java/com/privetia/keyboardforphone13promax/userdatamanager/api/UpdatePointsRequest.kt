package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Request to update a user's points
 */
data class UpdatePointsRequest(
    @JsonName("deviceID")
    val deviceId: String,
    val points: Int,
    val source: String = "points_update"
)
