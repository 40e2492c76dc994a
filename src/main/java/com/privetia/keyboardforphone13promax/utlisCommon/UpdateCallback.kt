/*
 * Receives the three outcomes an update check can report.
 */
package com.privetia.keyboardforphone13promax.utlisCommon

interface UpdateCallback {
    fun onNoUpdateAvailable()
    fun onForceUpdateAvailable()
    fun onNormalUpdateAvailable()
}
