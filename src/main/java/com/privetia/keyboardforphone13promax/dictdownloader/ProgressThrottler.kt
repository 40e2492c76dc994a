/*
 * Throttles progress updates by wall-clock time: shouldNotify accepts a call only once
 * minIntervalMs has passed since the last accepted one and flags skipped calls as pending, while
 * forceNotify accepts unconditionally.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class ProgressThrottler(
    private val minIntervalMs: Long = 100L
) {
    private val lastNotifyTime = AtomicLong(0L)

    private val pendingNotification = AtomicBoolean(false)

    fun shouldNotify(): Boolean {
        val now = System.currentTimeMillis()
        val lastTime = lastNotifyTime.get()

        // With the default 100 ms and an accepted call at time T, a call at T+50 returns false and
        // marks pending; a call at T+120 returns true.
        return if (now - lastTime >= minIntervalMs) {
            lastNotifyTime.set(now)
            pendingNotification.set(false)
            true
        } else {
            pendingNotification.set(true)
            false
        }
    }

    fun hasPending(): Boolean = pendingNotification.get()

    fun forceNotify(): Boolean {
        lastNotifyTime.set(System.currentTimeMillis())
        pendingNotification.set(false)
        return true
    }

    fun reset() {
        lastNotifyTime.set(0L)
        pendingNotification.set(false)
    }
}
