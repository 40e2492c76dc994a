package com.privetia.keyboardforphone13promax.userdatamanager

import com.privetia.keyboardforphone13promax.userdatamanager.api.CloudThemeEntry

import ye.a_2

/**
 * Type token for a [CloudThemeEntry], used when loading the cached theme list.
 */
class CloudThemeEntryType : a_2<CloudThemeEntry>()
