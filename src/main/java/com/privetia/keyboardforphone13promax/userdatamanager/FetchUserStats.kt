/*
 * Fetches user stats for the manager's device id through its API.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

internal suspend fun UserDataManager.fetchUserStats() = apiService.getUserStats(deviceId)
