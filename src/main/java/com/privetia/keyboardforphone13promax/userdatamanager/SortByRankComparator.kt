/*
 * Orders themes ascending by the rank stored under each theme name's key.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager.Companion.toThemeKey

class SortByRankComparator(private val rank: HashMap<String, Int>) : Comparator<ThemeModel> {
    override fun compare(o1: ThemeModel, o2: ThemeModel): Int {
        // Unranked names get Int.MAX_VALUE, so they sort after ranked themes and tie with each
        // other.
        val r1 = rank[o1.themeName.toThemeKey()] ?: Int.MAX_VALUE
        val r2 = rank[o2.themeName.toThemeKey()] ?: Int.MAX_VALUE
        return compareValues(r1, r2)
    }
}
