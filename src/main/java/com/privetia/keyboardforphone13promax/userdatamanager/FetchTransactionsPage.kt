/*
 * Fetches one transactions page for the manager's device through its API.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

internal suspend fun UserDataManager.fetchTransactionsPage(limit: Int, offset: Int, type: String) =
    apiService.getTransactions(deviceId, limit, offset, type)
