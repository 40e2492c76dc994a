package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

/**
 * 创建用户请求。
 */
data class CreateUserRequest(
    @SerializedName("deviceID") val deviceId: String
)
