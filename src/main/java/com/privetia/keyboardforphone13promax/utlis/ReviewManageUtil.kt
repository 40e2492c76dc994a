/*
 * Decides when to ask for a Play in-app review, and falls back to the app's own rate popup when
 * that flow fails or seems not to have shown. showReviewManageDialog checks global flags, a
 * keyboard-setup condition, a time gate and a stored completion flag before starting the
 * asynchronous request. onReviewInfoReceived then launches the flow. onReviewFlowFinished uses
 * elapsed time and recorded screen names to decide whether to show the popup.
 */
package com.privetia.keyboardforphone13promax.utlis

import android.app.Activity
import android.os.SystemClock
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

object ReviewManageUtil {
    /**
     * Set when the object is first used and reset each time a review request completes. The finish
     * handler measures the flow's duration from this value in elapsedRealtime milliseconds.
     */
    private var lastCompleteMilli = android.os.SystemClock.elapsedRealtime()
    /**
     * Exposed as a static field for Java callers. The keyboard-setup route needs a value of 3 or
     * more.
     */
    @JvmField
    var detailOpenCounter = 0


    fun showReviewManageDialog(activity: Activity) {
        try {

            // The keyboard checks run only when isappliedThemeRate is false and the counter test
            // passes.
            if (MainActivity.isappliedThemeRate || (detailOpenCounter > 2 && with(KeyboardPermiUtils) { activity.keyboardIsEnabled() && activity.keyboardIsSet() })) {
                // This block is skipped for as long as isonetimeRate stays true.
                if (!MainActivity.isonetimeRate) {
                    if (PreferenceAdvance.isOneHourPassed(activity)) {
                        val sharedPreferences =
                            PreferenceAdvance.getPrefs(activity, "keysharedmain")
                        // If the preferences object is null, this yields null, which fails the ==
                        // false test, so no review is requested.
                        val israteComplete = sharedPreferences?.getBoolean("israteComplete", false)
                        if (israteComplete == false) {
                            try {

                                val manager = ReviewManagerFactory.create(
                                    activity.applicationContext ?: activity
                                )
                                manager.requestReviewFlow().addOnCompleteListener {
                                    onReviewInfoReceived(manager, activity, it)
                                }
                            } catch (e: Exception) {
                                DialogRate.dialogRate?.showRatePopup(activity)
                            }
                            // Recorded as soon as the request starts, whether or not it later
                            // succeeds, so the time gate restarts from this attempt.
                            PreferenceAdvance.updateLastUpdateTime(activity)
                        }
                    }
                }

                // Set whenever the outer condition held, even if the time gate or the stored flag
                // blocked the request.
                MainActivity.isonetimeRate = true
            }

            // Cleared on every call that reaches here, so the theme-triggered route applies to a
            // single call.
            MainActivity.isappliedThemeRate = false

        } catch (_: Exception) {
        }

    }

    private fun onReviewInfoReceived(
        manager: ReviewManager,
        activity: Activity, it: Task<ReviewInfo>
    ) {
        lastCompleteMilli = SystemClock.elapsedRealtime()
        // A failed request goes straight to the app's rate popup.
        if (it.isSuccessful) {
            try {
                val launchTask = manager.launchReviewFlow(
                    activity,
                    it.result
                )
                // Evaluated now, before the flow completes: whether the Play review screen was recorded
                val reviewRequestedAlready =
                    !KeyboardApplication.savedScreenNames.any { data ->
                        data.contains("playcoredialogwrapperactivity")
                    }
                launchTask.addOnCompleteListener { task ->
                    onReviewFlowFinished(reviewRequestedAlready, activity, task)
                }

            } catch (e: Exception) {
                DialogRate.dialogRate?.showRatePopup(activity)
            }
        } else {
            DialogRate.dialogRate?.showRatePopup(activity)
        }
    }

    /**
     * For example, a request that completed at 5000 ms and a flow that finished at 5400 ms give
     * 400 ms, so the popup shows when no Play review screen was recorded; finishing at 6200 ms
     * gives 1200 ms and no popup.
     */
    private fun onReviewFlowFinished(
        reviewRequestedAlready: Boolean,
        activity: Activity,
        it: Task<Void>
    ) {

        // A flow finishing within a second is taken as the review dialog not having been shown
        if (reviewRequestedAlready && SystemClock.elapsedRealtime() - lastCompleteMilli < 1000) {
            DialogRate.dialogRate?.showRatePopup(activity)
        }
        // Cleared after every finished flow, so the next check sees only screens recorded after
        // this one.
        KeyboardApplication.savedScreenNames.clear()
    }

}
