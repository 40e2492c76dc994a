/*
 * Swapping the arguments to compareTo puts 250 before 125; equal frequencies compare as 0.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

// Orders word entries by descending frequency.
class UserDictionarySearchComparator<T> : Comparator<WordEntry> {
    override fun compare(
        o1: WordEntry,
        o2: WordEntry,
    ): Int {
        return o2.frequency.compareTo(o1.frequency)
    }
}
