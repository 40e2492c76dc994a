package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

// Orders word entries by descending frequency.
class UserDictionarySearchComparator<T> : Comparator<WordEntry> {
    override fun compare(
        o1: WordEntry,
        o2: WordEntry,
    ): Int {
        // o2 is passed first to reverse the order, putting higher frequencies earlier.
        return com.bumptech.glide.d_2.f(o2.frequency, o1.frequency)
    }
}
