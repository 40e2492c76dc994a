/*
 * Unwraps a transactions response for the success callback, which receives only the transaction
 * list rather than the whole response object.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import com.privetia.keyboardforphone13promax.userdatamanager.api.PointTransaction
import com.privetia.keyboardforphone13promax.userdatamanager.api.TransactionsResponse

internal fun deliverTransactionsSuccess(
    onSuccess: (List<PointTransaction>) -> Unit,
    response: TransactionsResponse
) = onSuccess(response.transactions)
