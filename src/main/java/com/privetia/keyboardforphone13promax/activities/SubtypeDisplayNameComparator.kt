/*
 * Orders subtypes by display name; compareValues places a null name before any non-null one.
 */
package com.privetia.keyboardforphone13promax.activities

import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SubtypeInfo

internal class SubtypeDisplayNameComparator : Comparator<SubtypeInfo> {
    override fun compare(a: SubtypeInfo, b: SubtypeInfo): Int {
        return compareValues(a.displayName, b.displayName)
    }
}
