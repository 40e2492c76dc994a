/*
 * Starts the Mobile Ads SDK once in the background and holds back tasks from runAfterInit until
 * the SDK's completion callback fires or six seconds pass. initialize launches the SDK call on an
 * IO scope and waits on a CompletableDeferred with a timeout. Whichever path first sets
 * isInitialized runs notifyListeners on Main, which invokes and then clears the queue.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.content.Context
import android.content.res.Resources
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object AdMobInitManager {

    /**
     * Queued wrappers from runAfterInit, emptied by notifyListeners after each one runs.
     */
    private val initListeners = mutableListOf<() -> Unit>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    internal var isInitialized = false

    @Volatile
    private var isInitStarted = false

    internal fun notifyListeners() {
        initListeners.forEach { it.invoke() }
        initListeners.clear()
    }

    fun initialize(context: Context) {
        // Second and later calls return here, even while the first is still pending.
        if (isInitialized || isInitStarted) return
        isInitStarted = true

        scope.launch {
            val initCompleted = CompletableDeferred<Unit>()

            launch(Dispatchers.IO) {
                try {
                    val appContext = context.applicationContext
                    MobileAds.initialize(appContext) {
                        if (!isInitialized) {
                            isInitialized = true
                            CoroutineScope(Dispatchers.Main).launch { notifyListeners() }
                        }
                        // The callback and both catch branches complete the deferred, so the wait
                        // below can end before the timeout.
                        if (!initCompleted.isCompleted) initCompleted.complete(Unit)
                    }
                } catch (e: Resources.NotFoundException) {
                    if (!initCompleted.isCompleted) initCompleted.complete(Unit)
                } catch (e: Exception) {
                    if (!initCompleted.isCompleted) initCompleted.complete(Unit)
                }
            }

            // Suspends for at most 6000 ms; after either outcome the code checks isInitialized.
            val finished = withTimeoutOrNull(6000) { initCompleted.await() }

            // Timed out or failed without a callback: treat as initialized and release the queued tasks
            if (!isInitialized) {
                isInitialized = true
                withContext(Dispatchers.Main) { notifyListeners() }
            }
        }
    }

    /** Gọi khi cần dùng AdMob sau init */
    fun runAfterInit(task: () -> Unit) {
        if (isInitialized) {
            // Gọi trên Main
            CoroutineScope(Dispatchers.Main).launch { task.invoke() }
        } else {
            // Xếp hàng và đảm bảo cũng được dispatch trên Main
            initListeners.add {
                // The queued task still runs on Main, as on the immediate path.
                CoroutineScope(Dispatchers.Main).launch { task.invoke() }
            }
        }
    }
}
