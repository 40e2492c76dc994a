/*
 * Response to a theme unlock, carrying its outcome, message, theme name, price and user.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

data class UnlockThemeResponse(
    val success: Boolean,
    val message: String,
    val themeName: String,
    val themePrice: Int,
    val user: User
)
