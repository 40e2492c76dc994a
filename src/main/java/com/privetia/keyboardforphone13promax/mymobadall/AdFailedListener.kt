/*
 * Single-method callback interface; fun lets a lambda implement it directly.
 */
package com.privetia.keyboardforphone13promax.mymobadall

fun interface AdFailedListener {
    fun onAdFailed()
}
