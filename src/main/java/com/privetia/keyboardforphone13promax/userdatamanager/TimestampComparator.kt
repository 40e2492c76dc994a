/*
 * Orders local transactions by timestamp, ascending, so sorts put the smallest first.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

internal class TimestampComparator : Comparator<LocalTransaction> {
    override fun compare(o1: LocalTransaction, o2: LocalTransaction) =
        o1.timestamp.compareTo(o2.timestamp)
}
