/*
 * Serializable holder of a key list that starts from the provider's defaults.
 */
package com.privetia.keyboardforphone13promax.MojoAds

import java.io.Serializable
import java.util.ArrayList

class ModelDetailAiKey(): Serializable {
     /**
      * Points at the provider's list itself, so changing it changes the defaults.
      */
     var aiappidkeylist:ArrayList<String>   = AiAppKeyProvider.defaultKeys
}
