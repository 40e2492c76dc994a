/*
 * Holds app-wide default values on a singleton, each computed once when the object is first used.
 * Every string value comes from StringDecoder.decode. The theme and plan lists are mutable
 * ArrayLists shared by all callers, so a change made through one reference is seen everywhere.
 */
package com.privetia.keyboardforphone13promax.utlis

import strings.StringDecoder

object DefaultValues {

    // --- API KEY ---
    @JvmField
    val DEFAULT_API_KEY = StringDecoder.decode(-4362558969976)

    // --- LIST OF THEMES ---
    val treadingThemes: ArrayList<String> = arrayListOf(
        StringDecoder.decode(-4439868381304), StringDecoder.decode(-4504292890744),
        StringDecoder.decode(-4555832498296), StringDecoder.decode(-4620257007736)
    )

    val premiumThemes: ArrayList<String> = arrayListOf(
        StringDecoder.decode(-4684681517176), StringDecoder.decode(-4744811059320),
        StringDecoder.decode(-4796350666872), StringDecoder.decode(-4856480209016)
    )

    val iphoneThemes: ArrayList<String> = arrayListOf(
        StringDecoder.decode(-4895134914680), StringDecoder.decode(-4950969489528),
        StringDecoder.decode(-5015393998968), StringDecoder.decode(-5071228573816)
    )

    val supportedPremiumPlans: ArrayList<String> = arrayListOf(
        StringDecoder.decode(-5131358115960),
        StringDecoder.decode(-5161422887032),
        StringDecoder.decode(-5195782625400)
    )

    val userBackupTimeout: String = StringDecoder.decode(-5234437331064)

    val appBaseUrl: String = StringDecoder.decode(-5277387004024)

    /**
     * This plain Int is the only value here that is not obtained through StringDecoder.decode.
     */
    val welcomeGiftAmount = 50

}
