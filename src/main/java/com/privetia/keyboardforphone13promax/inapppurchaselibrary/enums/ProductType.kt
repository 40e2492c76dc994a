package com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums

/** The Play product kinds a connector fetches purchases for. */
enum class ProductType {
    INAPP,
    SUBS
}
