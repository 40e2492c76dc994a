package com.privetia.keyboardforphone13promax.userdatamanager.api

import serialization.SerializedName

/**
 * 创建用户请求。
 */
data class CreateUserRequest(
    @SerializedName("deviceID") val deviceId: String
)
