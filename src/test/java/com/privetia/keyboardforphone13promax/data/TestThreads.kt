package com.privetia.keyboardforphone13promax.data

import java.util.concurrent.Executors

/** Runs [block] off the main thread, as the app runs its database work, and returns its result. */
fun <T> onBackground(block: () -> T): T {
    val executor = Executors.newSingleThreadExecutor()
    try {
        return executor.submit<T> { block() }.get()
    } finally {
        executor.shutdown()
    }
}
