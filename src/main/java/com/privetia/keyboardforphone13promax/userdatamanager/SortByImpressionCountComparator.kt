package com.privetia.keyboardforphone13promax.userdatamanager

import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel

/**
 * Comparator to sort ThemeModel by download count in descending order
 * (higher download count first)
 */
class SortByImpressionCountComparator : Comparator<ThemeModel> {
    /**
     * Swapping o1 and o2 gives descending order, so counts 5 and 12 put 12 first.
     */
    override fun compare(o1: ThemeModel, o2: ThemeModel): Int {
        // Sort in descending order (higher download count first)
        return compareValues(o2.downloadCount, o1.downloadCount)
    }
}
