/*
 * Orders download urgency; value rises from 0 for LOW to 3 for CRITICAL.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

enum class DownloadPriority(val value: Int) {
    LOW(0),
    NORMAL(1),
    HIGH(2),
    CRITICAL(3)
}
