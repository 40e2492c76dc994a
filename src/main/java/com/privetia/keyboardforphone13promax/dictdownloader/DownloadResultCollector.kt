/*
 * Buffers results from any thread until a consumer drains them in insertion order.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import java.util.concurrent.ConcurrentLinkedQueue

class DownloadResultCollector {
    private val results = ConcurrentLinkedQueue<DownloadResult>()
    
    fun add(result: DownloadResult) {
        results.add(result)
    }
    
    fun getAndClear(): List<DownloadResult> {
        val list = mutableListOf<DownloadResult>()
        // Polling one by one means a result added during the drain is returned now or on the next
        // call, and is never dropped.
        while (true) {
            val result = results.poll() ?: break
            list.add(result)
        }
        return list
    }
    
    fun isEmpty(): Boolean = results.isEmpty()
    
    fun clear() {
        results.clear()
    }
}
