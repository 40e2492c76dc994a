/*
 * Supplies a fixed list of key strings and picks one at random.
 */
package com.privetia.keyboardforphone13promax.MojoAds

object AiAppKeyProvider {

    val defaultKeys = arrayListOf(
        "while-chance",
        "order-part",
        "quite-pull",
        "face-analysis",
        "case-several"
    )

    /**
     * Uses the passed list, not the property; an empty list throws NoSuchElementException.
     */
    fun randomKey(defaultKeys: ArrayList<String>): String = defaultKeys.random()
}
