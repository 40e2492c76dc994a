package com.privetia.keyboardforphone13promax.userdatamanager.api

/**
 * 创建用户响应。
 */
data class CreateUserResponse(
    val success: Boolean,
    val message: String?,
    val user: User?
)
