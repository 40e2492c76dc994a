/*
 * Resolves the ad-consent state once per process and hands the result to every waiting caller.
 * requestConsentIfNeeded answers at once when the result is known or ads are ruled out; otherwise
 * it queues the callback and starts gathering through GoogleMobileAdsConsentManager. Either the
 * manager's completion or a 10-second timeout finishes the work, and whichever runs first stores
 * canRequestAds, sets isConsentResolved so the other does nothing, and drains the queue.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

object ConsentHelper {

    var isGatheringConsent: Boolean = false
    private var isConsentResolved: Boolean = false
    private var consentManager: GoogleMobileAdsConsentManager? = null
    /**
     * This handler uses the main looper, so the timeout and its re-checks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var timeoutRunnable: Runnable? = null
    private val pendingCallbacks = mutableListOf<(Boolean) -> Unit>()
    var canRequestAdWithConsent: Boolean = false

    // Runs when the consent timeout fires; checks again later while the consent form is still showing
    private fun checkConsentStatus(activity: Activity) {
        if (isConsentResolved) return
        // While the form is open, the same runnable is reposted every second instead of resolving,
        // so the result is not read before the user answers.
        if (GoogleMobileAdsConsentManager.isConsentFormShowing) {
            timeoutRunnable?.let { handler.postDelayed(it, 1000) }
            return
        }
        val canRequestAds = consentManager?.canRequestAds ?: false
        canRequestAdWithConsent = canRequestAds
        PreferenceAdvance.setUserAlreadyConsent(activity, canRequestAds)
        isConsentResolved = true
        isGatheringConsent = false
        notifyCallbacks(canRequestAds)
    }

    // Called when consent gathering completes
    private fun onConsentGathered(activity: Activity) {
        // Cancels the pending timeout first; if the timeout has already resolved consent, this
        // late completion is ignored.
        timeoutRunnable?.let { handler.removeCallbacks(it) }

        if (isConsentResolved) {
            return
        }

        val canRequestAds = consentManager?.canRequestAds ?: false
        canRequestAdWithConsent = canRequestAds
        PreferenceAdvance.setUserAlreadyConsent(activity, canRequestAds)
        isConsentResolved = true
        isGatheringConsent = false

        notifyCallbacks(canRequestAds)
    }

    private fun notifyCallbacks(result: Boolean) {
        // The queue is copied and cleared before delivery so each callback runs once, and
        // runCatching keeps one throwing callback from stopping the rest.
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        
        callbacks.forEach { callback ->
            runCatching {
                callback(result)
            }
        }
    }

    private fun startGather(activity: Activity) {
        // Later requests made while gathering only queue their callback, so one timer and one
        // gatherConsent call serve all of them.
        if (isGatheringConsent) return
        isGatheringConsent = true

        timeoutRunnable = Runnable { checkConsentStatus(activity) }
        timeoutRunnable?.let { handler.postDelayed(it, 10000) }

        consentManager?.gatherConsent(activity) { onConsentGathered(activity) }
    }

    // Non-blocking: calls the callback exactly once when consent is resolved
    fun requestConsentIfNeeded(activity: Activity, callback: (Boolean) -> Unit) {
        // Ads can already be requested
        if (canRequestAdWithConsent) { callback(true); return }

        // These early exits answer false without setting isConsentResolved, so a later call can
        // still gather consent once these checks pass.
        if (!InterChanger.isShowuinConnectivity(activity)) {
            canRequestAdWithConsent = false
            callback(false)
            return
        }

        if (PreferenceAdvance.isHaveAnyPremium(activity)) {
            canRequestAdWithConsent = false
            callback(false)
            return
        }

        if (consentManager == null) {
            consentManager = GoogleMobileAdsConsentManager.getInstance(activity.applicationContext)
        }

        if (isConsentResolved) {
            callback(canRequestAdWithConsent)
            return
        }

        // Queue the callback — it will be fired when consent is resolved
        pendingCallbacks.add(callback)
        startGather(activity)
    }
}
