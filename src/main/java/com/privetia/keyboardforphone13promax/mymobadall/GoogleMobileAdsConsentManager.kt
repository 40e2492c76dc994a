package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import android.content.Context

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

/**
 * A class that manages requesting consent information and showing a consent form, if required.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {

    /**
     * Built from the context given on the first getInstance call.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** Interface definition for a callback to be invoked when consent gathering is complete. */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    /** Helper variable to determine if the privacy options form is required. */
    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus == PrivacyOptionsRequirementStatus.REQUIRED

    /** Helper variable to determine if the app can request ads. */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    ) {
        val params = ConsentRequestParameters.Builder().build()

        // On success this moves on to the form step. On failure the error goes straight to the
        // listener and no form is shown.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                loadAndShowConsentFormIfRequired(
                    activity,
                    onConsentGatheringCompleteListener
                )
            },
            { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            },
        )
    }

    private fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    ) {
        // Early exits still call the listener with null, so callers waiting on it can continue.
        if (activity.isFinishing || activity.isDestroyed) {
            onConsentGatheringCompleteListener.consentGatheringComplete(null)
            return
        }

        // Users with any premium purchase never see the form.
        if (PreferenceAdvance.isHaveAnyPremium(activity)) {
            onConsentGatheringCompleteListener.consentGatheringComplete(null)
            return
        }

        // The flag is cleared before the caller is notified.
        val consentListener = OnConsentFormDismissedListener { formError ->
            isConsentFormShowing = false
            onConsentGatheringCompleteListener.consentGatheringComplete(formError)
        }

        // Set before the branch, as the dismissal below may run at once and clears it.
        isConsentFormShowing = true
        // Loads and shows the consent form unless ads can already be requested.
        if (consentInformation.canRequestAds()) {
            // When ads are already allowed, the dismissal path runs directly with no error, so the
            // listener fires just as after a form.
            consentListener.onConsentFormDismissed(null)
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentListener)
        }
    }

    /**
     * Helper method to call the UMP SDK method to show the privacy options form.
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: OnConsentFormDismissedListener,
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Process-wide flag, shared by all callers. Only a form dismissal clears it.
         */
        var isConsentFormShowing: Boolean = false

        /**
         * Double-checked locking gives one instance per process; contexts passed on later calls
         * are ignored.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance
                ?: synchronized(this) {
                    instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
                }
    }
}
