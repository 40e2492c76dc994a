package com.privetia.keyboardforphone13promax.userdatamanager

/**
 * Fetches the category order via [CloudThemeManager.tryFetchCategoryOrder].
 */
internal suspend fun CloudThemeManager.fetchCategoryOrder(): Boolean {
    // Returns tryFetchCategoryOrder's result unchanged and catches nothing.
    return tryFetchCategoryOrder()
}
