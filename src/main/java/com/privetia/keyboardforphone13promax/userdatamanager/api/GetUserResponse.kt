package com.privetia.keyboardforphone13promax.userdatamanager.api

/**
 * 获取用户详情响应。
 */
data class GetUserResponse(
    val user: User
)
