/*
 * Forwards the whole user-stats response, unchanged, to the success callback, unlike the
 * transactions helper.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import com.privetia.keyboardforphone13promax.userdatamanager.api.UserStatsResponse

internal fun deliverUserStatsSuccess(
    onSuccess: (UserStatsResponse) -> Unit,
    response: UserStatsResponse
) = onSuccess(response)
