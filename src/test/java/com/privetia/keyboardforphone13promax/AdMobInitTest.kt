/*
 * Drives AdMobInitManager under Robolectric, where main-thread tasks run only when the test idles
 * the main looper, so each step idles before it asserts.
 */
package com.privetia.keyboardforphone13promax

import android.app.Application
import android.os.Looper
import com.privetia.keyboardforphone13promax.mymobadall.AdMobInitManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Ad work asked for before the Mobile Ads SDK has initialised waits for it, then runs once on the
 * main thread; work asked for afterwards runs straight away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdMobInitTest {
    /**
     * Idles the main looper every 10ms until done is true or 10s pass; it does not fail on
     * timeout, so the assertion after it reports that.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun queuedAdWorkRunsOnceTheSdkHasInitialised() {
        val ranOn = mutableListOf<Thread>()
        AdMobInitManager.runAfterInit { ranOn += Thread.currentThread() }
        // Idling first shows that the queued work has not run without initialize.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ranOn.size)

        AdMobInitManager.initialize(RuntimeEnvironment.getApplication())
        idleUntil { ranOn.isNotEmpty() }
        // Exactly one entry, recorded on the main looper's thread.
        assertEquals(listOf(Looper.getMainLooper().thread), ranOn)

        AdMobInitManager.runAfterInit { ranOn += Thread.currentThread() }
        idleUntil { ranOn.size == 2 }
        assertEquals(2, ranOn.size)
    }
}
