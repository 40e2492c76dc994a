/*
 * Chooses banner height: AUTO maps to 60 dp, the others to their named heights.
 */
package com.privetia.keyboardforphone13promax.myyandex

enum class BannerSize {
    AUTO,
    DP_50,
    DP_100
}
