/*
 * Reports a transactions error by its localized message, else "Failed".
 */
package com.privetia.keyboardforphone13promax.userdatamanager

internal fun deliverTransactionsFailure(onFailure: (String) -> Unit, error: Throwable) =
    onFailure(error.localizedMessage ?: "Failed")
