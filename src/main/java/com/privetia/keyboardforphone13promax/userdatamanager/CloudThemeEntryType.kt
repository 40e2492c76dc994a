package com.privetia.keyboardforphone13promax.userdatamanager

import com.privetia.keyboardforphone13promax.userdatamanager.api.CloudThemeEntry

import com.google.gson.reflect.TypeToken

/**
 * Type token for a [CloudThemeEntry], used when loading the cached theme list.
 */
class CloudThemeEntryType : TypeToken<CloudThemeEntry>()
