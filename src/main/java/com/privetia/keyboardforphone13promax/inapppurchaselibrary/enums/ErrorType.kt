/*
 * Failure kinds carried by BillingResponse. BillingConnector reports some from its own checks,
 * such as an unready client, and maps the rest from Play response codes.
 */
package com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums

/** Why a billing call failed, as reported through BillingEventListener.onBillingError. */
enum class ErrorType {
    CLIENT_NOT_READY,
    CLIENT_DISCONNECTED,
    PRODUCT_NOT_EXIST,
    CONSUME_ERROR,
    CONSUME_WARNING,
    ACKNOWLEDGE_ERROR,
    ACKNOWLEDGE_WARNING,
    FETCH_PURCHASED_PRODUCTS_ERROR,
    BILLING_ERROR,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED
}
