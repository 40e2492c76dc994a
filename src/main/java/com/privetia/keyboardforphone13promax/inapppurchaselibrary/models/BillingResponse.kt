package com.privetia.keyboardforphone13promax.inapppurchaselibrary.models

import com.privetia.keyboardforphone13promax.inapppurchaselibrary.enums.ErrorType

/** A failed billing call: the kind of error, Play's debug message and response code. */
data class BillingResponse(
    val errorType: ErrorType,
    val debugMessage: String,
    val responseCode: Int
)
