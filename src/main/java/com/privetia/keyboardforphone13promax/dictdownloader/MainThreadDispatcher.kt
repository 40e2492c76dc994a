/*
 * Runs actions on the Android main thread and discards anything they throw. postDelayed uses the
 * action itself as its Handler token, so remove cancels pending delayed runs only when given the
 * same lambda instance. With no main looper, every call does nothing.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.Executor

object MainThreadDispatcher {

    private val mainHandler: Handler? = Looper.getMainLooper()?.let { Handler(it) }

    private val mainExecutor: Executor = Executor { runnable ->
        safePost { runnable.run() }
    }

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    fun post(action: () -> Unit) {
        safePost(action)
    }

    fun postDelayed(delayMs: Long, action: () -> Unit) {
        val handler = mainHandler ?: return
        handler.postAtTime({
            try {
                action()
            } catch (e: Throwable) {
                // Errors thrown by the action are ignored
            }
        }, action, SystemClock.uptimeMillis() + delayMs)
    }

    fun remove(action: () -> Unit) {
        mainHandler?.removeCallbacksAndMessages(action)
    }

    private fun safePost(action: () -> Unit) {
        val handler = mainHandler ?: return
        // On the main thread the action runs synchronously, so it can run before actions already
        // queued on the handler.
        if (isMainThread()) {
            safeExecute(action)
        } else {
            handler.post {
                try {
                    action()
                } catch (e: Throwable) {
                    // Errors thrown by the action are ignored
                }
            }
        }
    }

    private fun safeExecute(action: () -> Unit) {
        runCatching { action() }
    }
}
