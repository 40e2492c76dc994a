/*
 * The three update kinds: forced, normal or none.
 */
package com.privetia.keyboardforphone13promax.utlisCommon

enum class UpdateType { FORCE, NORMAL, NONE }
