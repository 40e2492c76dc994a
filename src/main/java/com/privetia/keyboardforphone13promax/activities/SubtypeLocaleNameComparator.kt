/*
 * Orders subtypes by display name, except that a subtype whose locale tag is "zz", in any case,
 * sorts under the literal "zz".
 */
package com.privetia.keyboardforphone13promax.activities

import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SubtypeInfo
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.locale

internal class SubtypeLocaleNameComparator : Comparator<SubtypeInfo> {
    override fun compare(a: SubtypeInfo, b: SubtypeInfo): Int {
        // For example, a "zz" subtype sorts after "English" and "zulu", because lowercase letters
        // follow uppercase ones and "zz" is greater than "zulu".
        val sortedNameA =
            if (a.subtype.locale().toLanguageTag().equals("zz", ignoreCase = true)) "zz" else a.displayName
        val sortedNameB =
            if (b.subtype.locale().toLanguageTag().equals("zz", ignoreCase = true)) "zz" else b.displayName
        return compareValues(sortedNameA, sortedNameB)
    }
}
