package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

/** Sort by creation timestamp ascending, oldest first. */
internal class HistoryLimitComparator : Comparator<ClipboardItem> {
    /**
     * Equal timestamps compare as 0, so the sort decides their order.
     */
    override fun compare(a: ClipboardItem, b: ClipboardItem): Int =
        a.creationTimestampMs.compareTo(b.creationTimestampMs)
}
