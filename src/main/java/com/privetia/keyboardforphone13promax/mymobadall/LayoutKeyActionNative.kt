/*
 * Shows and preloads AdMob native ads inside activity containers, falling back to Yandex natives
 * when AdMob can't or won't serve. The two display entry points (a big layout and a medium layout)
 * first check premium status, activity state and app status. They then show a preloaded ad from
 * nativeAdQueue at once, or put up a shimmer placeholder and request an ad live. Every shown AdMob
 * ad is bound by populateMediaView, which may defer media sizing to updateMediaViewSize until
 * layout. loadLarryUnified preloads one ad at a time into the bounded cache, guarded by
 * isNativeLoading and a request cap, and the show methods call it through the consent helper after
 * they display an ad.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.enums.AdLayoutType
import com.privetia.keyboardforphone13promax.myyandex.NativeBigYandex
import com.privetia.keyboardforphone13promax.myyandex.NativeYandex
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

import io.supercharge.shimmerlayout.ShimmerLayout

object LayoutKeyActionNative {
    /**
     * Upper bound on nativeAdQueue. When the queue is full, putNativeInCache destroys the oldest
     * ad before adding the new one.
     */
    private const val MAX_NATIVE_CACHE = 12
    /**
     * FIFO of loaded ads that have not been shown yet. putNativeInCache fills it, and the show
     * methods drain it with removeFirst, so each cached ad is handed to at most one view.
     */
    val nativeAdQueue = ArrayDeque<NativeAd>()
    /**
     * Only checked for emptiness here. If nativeQueue is non-empty, loadLarryUnified returns
     * early, and the show callbacks skip their follow-up preload.
     */
    val nativeQueue = ArrayDeque<NativeAd>()
    /**
     * True while a preload request is in flight, so overlapping calls to loadLarryUnified return
     * at once. It is cleared on success, on failure and when building the request throws.
     */
    private var isNativeLoading = false
    /**
     * Counts the preload requests that loadLarryUnified has started. A request counts once every
     * guard has passed, whether or not it later fills. Once the count reaches
     * maxNativePreloadCount, further preloads are refused; with the default of 3, the fourth
     * attempt returns early.
     */
    var totalNativePreloadCount = 0
    /**
     * Cap compared against totalNativePreloadCount. It is public and mutable, so callers can
     * change the preload budget.
     */
    var maxNativePreloadCount = 3

    /**
     * Appends an ad to the cache and takes ownership of it. When the size is already 12, the head
     * is removed and destroyed first, so the queue never grows past MAX_NATIVE_CACHE. For example,
     * with 12 cached ads the oldest is destroyed and the new ad becomes the twelfth.
     */
    private fun putNativeInCache(ad: NativeAd) {
        val deq = nativeAdQueue
        if (deq.size >= MAX_NATIVE_CACHE) {
            deq.removeFirst().destroy()
        }
        deq.addLast(ad)
    }

    /**
     * Fills frameMedium with a big native ad and shows or hides parentNativeLay accordingly.
     * Premium users, a finishing or destroyed activity, or a null app status hide the container. A
     * cached ad is shown immediately; otherwise a live AdMob request runs, unless Yandex is
     * enabled, consent is missing or there is no unit id, in which case Yandex takes the slot. The
     * layout is the exit layout or the landscape one, and the portrait layout replaces either when
     * the media ratio is below 1.5. For example, a square ad (1.0) gets portrait even on the exit
     * screen.
     */
    @JvmStatic
    @JvmOverloads
    fun showLarryNativeAdvance(
        activity: Activity,
        frameMedium: FrameLayout,
        parentNativeLay: RelativeLayout,
        isExitNativeAd: Boolean = false,
        isLangScreenNative: Boolean = false,
    ) {

        // Any exception in the body is swallowed, leaving the views in whatever state they had
        // reached.
        try {
            if (PreferenceAdvance.isHaveAnyPremium(activity)) {
                parentNativeLay.visibility = View.GONE
                return
            }
            if (activity.isFinishing || activity.isDestroyed) {
                parentNativeLay.visibility = View.GONE
                return
            }
            if (KeyboardApplication.checkStatusIsNull()) {
                parentNativeLay.visibility = View.GONE
                return
            }

            // Keeps the container's space reserved but blank while a source is chosen. Each later
            // branch sets it to VISIBLE or GONE.
            parentNativeLay.visibility = View.INVISIBLE

            frameMedium.visibility = View.VISIBLE
            // Taking the ad off the queue means no other slot can show the same cached ad.
            val nativeAd = if (nativeAdQueue.isEmpty()) null else nativeAdQueue.removeFirst()

            if (nativeAd != null) {
                frameMedium.visibility = View.VISIBLE
                parentNativeLay.visibility = View.VISIBLE
                frameMedium.removeAllViews()
                var adView : NativeAdView = activity.layoutInflater
                    .inflate(R.layout.ad_native_admob_big_content_at_top_landscape, null) as NativeAdView
                if (isExitNativeAd) {
                    adView =
                        activity.layoutInflater.inflate(R.layout.ad_native_admob_big_exit, null) as NativeAdView
                }
                try {
                    // getNativeAdMediaRatio falls back to 1.5, so an ad without usable media keeps
                    // the landscape or exit layout. Only a real ratio below 1.5 switches to
                    // portrait.
                    if (getNativeAdMediaRatio(nativeAd) < 1.5f) {
                        adView = activity.layoutInflater.inflate(R.layout.ad_native_admob_big_content_at_top_portrait, null) as NativeAdView
                    }
                } catch (e: Exception) {
                }

                // The view was inflated with a null root, so normally it has no parent. Detaching
                // here guards addView against an already-parented view.
                try {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                } catch (e: Exception) {
                }
                frameMedium.addView(adView)
                // Binding happens after the view is attached, so the media post in
                // populateMediaView runs against a view in the hierarchy.
                populateMediaView(activity, nativeAd, adView)
                // A cached ad was just used up, so a consent-gated preload is started to refill
                // the cache.
                ConsentHelper.requestConsentIfNeeded(activity) { canRequestAds ->
                    if (canRequestAds) loadLarryUnified(activity)
                }
            } else {
                // Without connectivity the slot is hidden outright, and Yandex is not tried.
                if (!InterChanger.isShowuinConnectivity(activity)) {
                    parentNativeLay.visibility = View.GONE
                    return
                }
                // This re-check only returns early; the container keeps its INVISIBLE state.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }

                // When Yandex is enabled it takes precedence, and no AdMob request is made.
                if (KeyboardApplication.checkYandexEnable(activity)) {
                    NativeBigYandex.showNativeBigYandex(activity, parentNativeLay, frameMedium, isExitNativeAd, isLangScreenNative)
                    return
                }
                // Without consent, the consent flow is started with an empty callback, and Yandex
                // fills this slot meanwhile.
                if (!ConsentHelper.canRequestAdWithConsent) {
                    ConsentHelper.requestConsentIfNeeded(activity) { }
                    NativeBigYandex.showNativeBigYandex(activity, parentNativeLay, frameMedium, isExitNativeAd, isLangScreenNative)
                    return
                }
                // A missing or empty unit id hides the container and then hands the slot to
                // Yandex.
                val adUnitId = MyUtils.nativeAdmob2StaticID
                if (adUnitId == null || adUnitId.isEmpty()) {
                    parentNativeLay.visibility = View.GONE
                    NativeBigYandex.showNativeBigYandex(activity,parentNativeLay,frameMedium,isExitNativeAd,isLangScreenNative)
                    return
                }
                // Inflated before the request so the load callback can reuse it. The callback may
                // reassign this captured var to the portrait layout.
                var adView : NativeAdView = activity.layoutInflater
                    .inflate(R.layout.ad_native_admob_big_content_at_top_landscape, null) as NativeAdView
                if (isExitNativeAd) {
                    adView =
                        activity.layoutInflater.inflate(R.layout.ad_native_admob_big_exit, null) as NativeAdView
                }
                // The exit screen gets its own placeholder; both other cases use the light
                // content-top placeholder.
                val shimmerRes =
                    if (isExitNativeAd) R.layout.ad_item_loader_bignativebox_exit else if (isLangScreenNative) R.layout.ad_item_loader_big_content_top_light else R.layout.ad_item_loader_big_content_top_light

                frameMedium.removeAllViews()
                frameMedium.visibility = View.VISIBLE
                parentNativeLay.visibility = View.VISIBLE
                // Inflating with frameMedium as the root but not attaching gives the placeholder
                // the frame's layout params. It is added explicitly below.
                val linearPageLoader: View = LayoutInflater.from(activity).inflate(shimmerRes, frameMedium, false)
                // The placeholder layout must contain shimmer_view_container. The non-null
                // assertion throws otherwise, and the outer catch then ends the call before any
                // request is made.
                val shimmerLay = linearPageLoader.findViewById<ShimmerLayout>(R.id.shimmer_view_container)!!
                shimmerLay.startShimmerAnimation()
                frameMedium.addView(linearPageLoader)

                // Logs the request. It is paired with a matched event in the load callback or a
                // failed event in onAdFailedToLoad.
                KeyboardApplication.putAdsEvent(activity,"track_ads_request","Native","Admob", KeyboardApplication.getCurrRealActivity())

                val adLoaderBuilder: AdLoader.Builder = AdLoader.Builder(activity, adUnitId)
                val adLoader: AdLoader =
                    adLoaderBuilder.forNativeAd { unifiedNativeAd1: NativeAd ->
                        shimmerLay.stopShimmerAnimation()
                        shimmerLay.visibility = View.GONE
                        if (linearPageLoader != null) {
                            linearPageLoader.visibility = View.GONE
                        }
                        KeyboardApplication.putAdsEvent(
                            activity,
                            "track_ads_request_matched",
                            "Native",
                            "Admob", KeyboardApplication.getCurrRealActivity()
                        )
                        try{
                            val ratio = getNativeAdMediaRatio(unifiedNativeAd1)
                            KeyboardApplication.addEventsWithParams(activity, "track_ads_media_view_ratio", mapOf("item_name" to ratio))
                        }catch (e: java.lang.Exception){
                        }
                        // If the activity is gone by the time the ad arrives, the ad is cached for
                        // a later show instead of being bound to a dead view.
                        if (activity.isFinishing || activity.isDestroyed){
                            putNativeInCache(unifiedNativeAd1)
                            return@forNativeAd
                        }
                        frameMedium.visibility = View.VISIBLE
                        parentNativeLay.visibility = View.VISIBLE
                        try {
                            // The ratio is re-evaluated with the ad that actually loaded, swapping
                            // in the portrait layout when it is below 1.5.
                            if (getNativeAdMediaRatio(unifiedNativeAd1) < 1.5f) {
                                adView = activity.layoutInflater.inflate(R.layout.ad_native_admob_big_content_at_top_portrait, null) as NativeAdView
                            }
                        } catch (e: Exception) {
                        }

                        // Removes the shimmer placeholder before the ad view is attached.
                        frameMedium.removeAllViews()
                        try {
                            (adView.parent as? ViewGroup)?.removeView(adView)
                        } catch (e: Exception) {
                        }
                        frameMedium.addView(adView)


                        populateMediaView(activity, unifiedNativeAd1, adView)
                        // The refill preload runs only while nativeQueue is empty.
                        if(nativeQueue.isEmpty()){
                            InterChanger.interChanger
                            ConsentHelper.requestConsentIfNeeded(activity) { canRequestAds ->
                                if (canRequestAds) loadLarryUnified(activity)
                            }
                        }
                    }
                        .withAdListener(object : AdListener() {
                            // Clears the placeholder and logs the error message. It falls back to
                            // Yandex in the same containers if the activity is still alive, and
                            // hides the container otherwise.
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                shimmerLay.stopShimmerAnimation()
                                shimmerLay.visibility = View.GONE
                                if (linearPageLoader != null) {
                                    linearPageLoader.visibility = View.GONE
                                }
                                KeyboardApplication.putAdsEvent(
                                    activity,
                                    "track_ads_request_failed",
                                    "Native",
                                    "Admob", KeyboardApplication.getCurrRealActivity(), null, loadAdError.message
                                )
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    NativeBigYandex.showNativeBigYandex(
                                        activity,
                                        parentNativeLay,
                                        frameMedium,
                                        isExitNativeAd,
                                        isLangScreenNative
                                    )
                                } else {
                                    parentNativeLay.visibility = View.GONE
                                }
                            }

                            // Click and impression callbacks only forward analytics events tagged
                            // with the current activity.
                            override fun onAdClicked() {
                                super.onAdClicked()
                                KeyboardApplication.putAdsEvent(
                                    activity,
                                    "track_ads_click",
                                    "Native",
                                    "Admob", KeyboardApplication.getCurrRealActivity()
                                )
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                KeyboardApplication.putAdsEvent(
                                    activity,
                                    "track_ads_impression",
                                    "Native",
                                    "Admob", KeyboardApplication.getCurrRealActivity()
                                )
                            }
                        })
                        .build()

                // The load is asynchronous. The method returns with the shimmer showing, and the
                // callbacks above finish the job.
                adLoader.loadAd(AdRequest.Builder().build())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fills frameUnified with a medium native ad and reports failure through listenerAdFailed.
     * Premium, a null app status, a null frame and no connectivity call the listener directly. The
     * Yandex fallbacks receive the listener and mediumWithFullButton. A finishing activity or a
     * null relativeUnified returns without hiding or notifying. The wide layout replaces the plain
     * medium layout when the media ratio is at least 2.0 and the full-button variant is off. For
     * example, a ratio of 1.91 stays medium, 2.0 goes wide, and the default 1.5 stays medium.
     */
    @JvmStatic
    @JvmOverloads
    fun showSmallUnified(activity: Activity,
                         frameUnified: FrameLayout?,
                         relativeUnified: RelativeLayout?,
                         adLayoutCustom : AdLayoutType = AdLayoutType.AD_120,
                         mediumWithFullButton: Boolean = false,
                         listenerAdFailed: AdFailedListener? = null,
    ) {
        try{
            if (PreferenceAdvance.isHaveAnyPremium(activity)) {
                relativeUnified?.visibility = View.GONE
                listenerAdFailed?.onAdFailed()
                return
            }
            if (KeyboardApplication.checkStatusIsNull()) {
                relativeUnified?.visibility = View.GONE
                listenerAdFailed?.onAdFailed()
                return
            }

            // Returns silently: no hide and no listener call.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            // Without a frame there is nowhere to draw, so the container is hidden and the
            // listener is told.
            if (frameUnified == null) {
                relativeUnified?.visibility = View.GONE
                listenerAdFailed?.onAdFailed()
                return
            }
            // From here on, relativeUnified is non-null and is smart-cast for the rest of the
            // method.
            if (relativeUnified == null) {
                return
            }
            // Consumes one cached ad, if there is one, so it can't be shown twice.
            val nativeAd = if (nativeAdQueue.isEmpty()) null else nativeAdQueue.removeFirst()

            // Inflated up front for both paths. The full-button flag overrides the plain medium
            // layout, and the wide layout can later replace only the plain one.
            var adView = activity.layoutInflater.inflate(R.layout.ad_native_admob_medium, null) as NativeAdView
            if (mediumWithFullButton) {
                adView = activity.layoutInflater.inflate(R.layout.ad_native_admob_medium_with_full_button, null) as NativeAdView
            }

            if (nativeAd != null) {
                frameUnified.visibility = View.VISIBLE
                relativeUnified.visibility = View.VISIBLE
                frameUnified.removeAllViews()

                try {
                    // The full-button variant never switches to wide, whatever the ratio.
                    if (getNativeAdMediaRatio(nativeAd) >= 2.0f && !mediumWithFullButton) {
                        adView = activity.layoutInflater.inflate(R.layout.ad_native_admob_medium_wide, null) as NativeAdView
                    }
                } catch (e: Exception) {
                }

                try {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                } catch (e: Exception) {
                }
                frameUnified.addView(adView)
                populateMediaView(activity, nativeAd, adView)
                // A cached ad was used, so a consent-gated preload is started to refill the cache.
                ConsentHelper.requestConsentIfNeeded(activity) { canRequestAds ->
                    if (canRequestAds) loadLarryUnified(activity)
                }
            } else {
                if (!InterChanger.isShowuinConnectivity(activity)) {
                    relativeUnified.visibility = View.GONE
                    listenerAdFailed?.onAdFailed()
                    return
                }
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                if (KeyboardApplication.checkYandexEnable(activity)) {
                    NativeBigYandex.showNativeBigYandex(activity, relativeUnified, frameUnified, false, false, mediumWithFullButton, listenerAdFailed)
                    return
                }
                // Hides the container first, starts the consent flow without waiting for its
                // result, and lets Yandex try the slot with the same listener.
                if (!ConsentHelper.canRequestAdWithConsent) {
                    relativeUnified.visibility = View.GONE
                    ConsentHelper.requestConsentIfNeeded(activity) { }
                    NativeBigYandex.showNativeBigYandex(activity, relativeUnified, frameUnified, false, false, mediumWithFullButton, listenerAdFailed)
                    return
                }

                // A missing or empty unit id passes the slot and listener to Yandex without hiding
                // the container first.
                val adUnitId = MyUtils.nativeAdmob2StaticID
                if (adUnitId == null || adUnitId.isEmpty()) {
                    NativeBigYandex.showNativeBigYandex(activity, relativeUnified, frameUnified, false, false, mediumWithFullButton, listenerAdFailed)
                    return
                }

                // Made visible before the request so the shimmer placeholder is on screen while
                // the ad loads.
                frameUnified.visibility = View.VISIBLE
                relativeUnified.visibility = View.VISIBLE
                val inflater = LayoutInflater.from(activity)
                // The placeholder matches the layout that will be shown: plain medium or medium
                // with the full button.
                var linearPageLoader = inflater.inflate(R.layout.ad_item_loader_nativemedium_light, frameUnified, false)
                if (mediumWithFullButton) {
                    linearPageLoader = inflater.inflate(R.layout.ad_item_loader_nativemedium_with_full_button_light, frameUnified, false)
                }

                frameUnified.removeAllViews()
                // The placeholder must contain shimmer_view_container. If it doesn't, the
                // assertion throws into the outer catch before any request is made.
                val shimmerLay = linearPageLoader.findViewById<ShimmerLayout>(R.id.shimmer_view_container)!!
                shimmerLay.startShimmerAnimation()
                frameUnified.addView(linearPageLoader)
                KeyboardApplication.putAdsEvent(activity, "track_ads_request", "Native", "Admob", KeyboardApplication.getCurrRealActivity())

                val adLoader = AdLoader.Builder(activity, adUnitId)
                    .forNativeAd { unifiedNativeAd1: NativeAd ->
                        KeyboardApplication.putAdsEvent(
                            activity,
                            "track_ads_request_matched",
                            "Native",
                            "Admob", KeyboardApplication.getCurrRealActivity()
                        )
                        try{
                            val ratio = getNativeAdMediaRatio(unifiedNativeAd1)
                            KeyboardApplication.addEventsWithParams(activity, "track_ads_media_view_ratio", mapOf("item_name" to ratio))
                        }catch (e: java.lang.Exception){
                        }
                        // An ad that arrives after the activity has finished is cached for the
                        // next show rather than discarded.
                        if (activity.isFinishing || activity.isDestroyed){
                            putNativeInCache(unifiedNativeAd1)
                            return@forNativeAd
                        }
                        // The shimmer is stopped only after the activity check, so a late ad
                        // leaves the old placeholder untouched.
                        shimmerLay.stopShimmerAnimation()
                        shimmerLay.visibility = View.GONE
                        linearPageLoader.visibility = View.GONE
                        frameUnified.visibility = View.VISIBLE
                        relativeUnified.visibility = View.VISIBLE
                        try {
                            // Applies the same wide-layout rule as the cached path, using the ad
                            // that actually loaded.
                            if (getNativeAdMediaRatio(unifiedNativeAd1) >= 2.0f && !mediumWithFullButton) {
                                adView =
                                    activity.layoutInflater.inflate(R.layout.ad_native_admob_medium_wide, null) as NativeAdView
                            }
                        } catch (e: Exception) {
                        }

                        // The placeholder is cleared right before the ad view is attached and
                        // bound.
                        frameUnified.removeAllViews()
                        frameUnified.addView(adView)
                        populateMediaView(activity, unifiedNativeAd1, adView)
                        // The follow-up preload runs only while nativeQueue is empty.
                        if(nativeQueue.isEmpty()){
                            InterChanger.interChanger
                            ConsentHelper.requestConsentIfNeeded(activity) { canRequestAds ->
                                if (canRequestAds) loadLarryUnified(activity)
                            }
                        }
                    }
                    .withAdListener(object : AdListener() {
                        // Clears the placeholder and logs the error. If the activity is gone it
                        // stops there, without notifying anyone. Otherwise it hides the container;
                        // only the default AD_120 layout type then retries with Yandex, and every
                        // other type reports straight to listenerAdFailed.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            shimmerLay.stopShimmerAnimation()
                            shimmerLay.visibility = View.GONE
                            linearPageLoader.visibility = View.GONE
                            KeyboardApplication.putAdsEvent(activity, "track_ads_request_failed", "Native", "Admob", KeyboardApplication.getCurrRealActivity(), null, loadAdError.message)
                            if (activity.isFinishing || activity.isDestroyed) {
                                return
                            }
                            if (relativeUnified != null) {
                                relativeUnified.visibility = View.GONE
                            }
                            if(adLayoutCustom == AdLayoutType.AD_120) {
                                NativeBigYandex.showNativeBigYandex(
                                    activity,
                                    relativeUnified,
                                    frameUnified,
                                    false,
                                    false,
                                    mediumWithFullButton,
                                    listenerAdFailed
                                )
                            } else{
                                listenerAdFailed?.onAdFailed()
                            }
                        }

                        // Analytics only; no view state changes on click or impression.
                        override fun onAdClicked() {
                            super.onAdClicked()
                            KeyboardApplication.putAdsEvent(activity, "track_ads_click", "Native", "Admob", KeyboardApplication.getCurrRealActivity())
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            KeyboardApplication.putAdsEvent(activity, "track_ads_impression", "Native", "Admob", KeyboardApplication.getCurrRealActivity())
                        }
                    })
                    .build()

                // Asynchronous. The placeholder stays up until a callback above replaces or hides
                // it.
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }catch (e: java.lang.Exception){
        }
    }

    /**
     * Preloads one AdMob native into nativeAdQueue for a later show. The guards run in order:
     * in-flight request, connectivity, Yandex enabled, null app status, non-empty nativeQueue,
     * premium, consent, unit id, then the preload cap. Any guard that trips returns without
     * consuming budget. On success the ad is cached, possibly evicting the oldest, and its media
     * ratio is logged. On failure, preloading is handed to NativeYandex.
     */
    fun loadLarryUnified(activity: Activity) {
        try{
            if (isNativeLoading) {
                return
            }
            if (!InterChanger.isShowuinConnectivity(activity)) {
                return
            }
            if ( KeyboardApplication.checkYandexEnable(activity)) {
                return
            }
            if ( KeyboardApplication.checkStatusIsNull()) {
                return
            }
            if (!nativeQueue.isEmpty() ){
                return
            }
            if (PreferenceAdvance.isHaveAnyPremium(activity)) {
                return
            }
            if (!ConsentHelper.canRequestAdWithConsent) {
                return
            }

            val adUnitId = MyUtils.nativeAdmob2StaticID
            if (adUnitId == null || adUnitId.isEmpty())  {
                return
            }
            if ( totalNativePreloadCount >= maxNativePreloadCount) {
                return
            }
            // The count goes up before the request starts, so failed requests also use up the
            // budget.
            totalNativePreloadCount++
            KeyboardApplication.putAdsEvent(activity,"track_ads_request","Native","Admob", KeyboardApplication.getCurrRealActivity())

            // Set before loadAd so that a call arriving during the request returns at the first
            // guard.
            isNativeLoading = true

            val adLoader = AdLoader.Builder(activity, adUnitId)
                .forNativeAd { unifiedNativeAd ->
                    isNativeLoading = false
                    // The cache takes ownership of the ad. Evicted ads are destroyed there.
                    putNativeInCache(unifiedNativeAd)
                    KeyboardApplication.putAdsEvent(activity,"track_ads_request_matched","Native","Admob", KeyboardApplication.getCurrRealActivity())
                    try{
                        val ratio = getNativeAdMediaRatio(unifiedNativeAd)
                        KeyboardApplication.addEventsWithParams(activity, "track_ads_media_view_ratio", mapOf("item_name" to ratio))
                    }catch (e: java.lang.Exception){
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isNativeLoading = false
                        KeyboardApplication.putAdsEvent(activity,"track_ads_request_failed","Native","Admob", KeyboardApplication.getCurrRealActivity(), null, loadAdError.message)
                        // A failed AdMob preload asks the Yandex side to preload its own native
                        // instead.
                        NativeYandex.loadYandexNtv(activity)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        KeyboardApplication.putAdsEvent(activity,"track_ads_click","Native","Admob", KeyboardApplication.getCurrRealActivity())
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        KeyboardApplication.putAdsEvent(activity,"track_ads_impression","Native","Admob", KeyboardApplication.getCurrRealActivity())
                    }
                })
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        }catch (e: java.lang.Exception){
            // Resets the flag if building or starting the request throws, so later preloads aren't
            // blocked. The count stays incremented.
            isNativeLoading = false
        }
    }


    /**
     * Binds a loaded ad's assets into adView and registers each asset view with it. A null ad does
     * nothing at all, not even setNativeAd. When the layout has glGuide, media sizing and
     * setMediaContent are deferred with post until the view has a width. Without a guideline, the
     * media content is set straight away. The headline is colored black and the body black_50. A
     * missing body or call-to-action is made INVISIBLE, which keeps its space, while a missing
     * icon is made GONE.
     */
    fun populateMediaView(
        activity: Activity,
        nativeAd: NativeAd?,
        adView: NativeAdView,
    ) {
        if (nativeAd == null) return

        // Looked up inside adView by id. If the layout lacks that id it is null, the width becomes
        // 0, and updateMediaViewSize falls back to the screen width.
        val containerOuter = adView.findViewById<NativeAdView>(R.id.native_ad_view)

        var mediaView: MediaView? = adView.findViewById(R.id.ad_media)
        // A null mediaView leaves the ad without a registered media view, and the whole media
        // block is skipped.
        adView.mediaView = mediaView

        mediaView?.let { view ->
            val glGuide = adView.findViewById<Guideline>(R.id.glGuide)
            glGuide?.let { guide ->
                view.post {
                    val containerWidth = try {
                        containerOuter?.width ?: 0
                    } catch (e: Exception) {
                        0
                    }
                    updateMediaViewSize(view, nativeAd, guide, containerWidth)
                    // The content is set after resizing, so it is laid out at the computed size.
                    adView.mediaView?.setMediaContent(nativeAd.mediaContent)
                }
            } ?: run {
                adView.mediaView?.setMediaContent(nativeAd.mediaContent)
            }
        }

        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        // The headline is set only when both the view and the text exist; otherwise the layout's
        // text is left as it is.
        if (adView.headlineView as TextView? != null && nativeAd.headline != null) {
            (adView.headlineView!! as TextView).text = nativeAd.headline
            (adView.headlineView!! as TextView).setTextColor(activity.getColor(R.color.black))
        }
        if (nativeAd.body == null) {
            if (adView.bodyView != null) {
                adView.bodyView?.visibility = View.INVISIBLE
            }
        } else {
            if (adView.bodyView != null) {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView!! as TextView).text = nativeAd.body
                (adView.bodyView!! as TextView).setTextColor(activity.getColor(R.color.black_50))
            }
        }

        if (nativeAd.callToAction == null) {
            if (adView.callToActionView != null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            }
        } else {
            if (adView.callToActionView != null) {
                // The call-to-action view must be an AppCompatButton in these layouts, or the cast
                // throws.
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView!! as AppCompatButton).text = nativeAd.callToAction
            }
        }

        if (nativeAd.icon == null) {
            if (adView.iconView != null) {
                adView.iconView?.visibility = View.GONE
            }
        } else {
            // The icon drawable may be null even when the icon exists; the view is shown either
            // way.
            if (adView.iconView as ImageView? != null) {
                (adView.iconView!! as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
        }

        // RatingBar
        try {
            // The rating bar is optional in the layouts. The try keeps a failed lookup or cast
            // from stopping the rest of the binding.
            val ratingBar = adView.findViewById<RatingBar?>(R.id.ad_stars)
            if (ratingBar != null) {
                adView.starRatingView = ratingBar
                val rating = nativeAd.starRating
                // A null or zero rating hides the stars instead of showing an empty bar.
                if (rating != null && rating > 0.0) {
                    ratingBar.visibility = View.VISIBLE
                    // Clamped to the 0–5 range a five-star bar can show; for example, 5.8 becomes
                    // 5.0.
                    val newRating = rating.coerceIn(0.0, 5.0)
                    // Round down to the nearest half star
                    val roundedValue: Float = (newRating * 2).toInt() / 2.0f

                    // Example: a rating of 4.7 doubles to 9.4, truncates to 9, and halves to 4.5
                    // stars. A rating of 4.3 becomes 4.0.
                    ratingBar.rating = roundedValue
                    // A step of 0.5 matches the half-star rounding above, so the bar can show the
                    // value exactly.
                    ratingBar.stepSize = 0.5f

                    ratingBar.progressTintList = ColorStateList.valueOf(activity.getColor(R.color.dark_blue))
                    ratingBar.progressBackgroundTintList = ColorStateList.valueOf(activity.getColor(R.color.black_50))
                } else {
                    ratingBar.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }

        // Called last, after every asset view has been registered, so the SDK sees the complete
        // set of views.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Sizes the media view from the guideline share of the container and the ad's aspect ratio.
     * Any exception is swallowed by runCatching, which leaves the previous size. Example at
     * density 3 with a 1080 px container and 36 px margins: available width is 1008 px, and a
     * guidePercent of 0.4 gives 403 px. With a 300 px height and ratio 1.5, the fitted height is
     * 268, so the box is 403×268. With ratio 1.0, width shrinks to 300, then rises to the 375 px
     * minimum, giving 375×300.
     */
    private fun updateMediaViewSize(
        mediaView: MediaView,
        nativeAd: NativeAd,
        glGuide: Guideline,
        parentWidth: Int = 0,
    ) {
        runCatching {
            // FIT_CENTER keeps the image's proportions when the minimum-width rule makes the box
            // wider than the ratio.
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            val mediaRatio = getNativeAdMediaRatio(nativeAd)

            val context = mediaView.context
            val displayMetrics = context.resources.displayMetrics
            val density = displayMetrics.density

            // Any parent width under 500 px, including the 0 used when the container wasn't found,
            // is replaced by the full screen width.
            val containerWidth = if (parentWidth < 500) displayMetrics.widthPixels else parentWidth
            val containerWidthDp = containerWidth.pxToDp(density)

            // The margin is subtracted from both sides to get the width usable for media.
            val margin = context.resources.getDimensionPixelSize(R.dimen.margin_12_ad_cardview)
            val marginDp = margin.pxToDp(density)
            val availableWidth = containerWidth - (margin * 2)
            val availableWidthDp = availableWidth.pxToDp(density)

            //  Guideline percentage -> media width in px
            val params = glGuide.layoutParams
            (params as? ConstraintLayout.LayoutParams)?.let { constraintParams ->
                var width = (availableWidth * constraintParams.guidePercent).toInt()
                val widthDp = width.pxToDp(density)

                //  Heights
                var mediaHeight = if (mediaView.height != 0) mediaView.height
                else context.resources.getDimensionPixelSize(R.dimen.default_media_height)
                val maxHeightDp = mediaHeight.pxToDp(density)

                // Minimum width of 125dp, but never wider than the available media width
                val minWidth = (125 * density).toInt().coerceAtMost(width)

                // Fit the media ratio inside the available width and height
                val fittedHeight = (width / mediaRatio).toInt()
                // If the ratio needs more height than is allowed, the width shrinks to fit the
                // height. Otherwise the height shrinks to the fitted value, so one side always
                // stays at its limit.
                if (fittedHeight > mediaHeight) {
                    width = (mediaHeight * mediaRatio).toInt()
                } else {
                    mediaHeight = fittedHeight
                }

                // Raises narrow results, such as tall media squeezed by height, back to the
                // minimum width. This can make the box wider than the media ratio.
                val finalWidth = width.coerceAtLeast(minWidth)

                val finalWidthDp = finalWidth.pxToDp(density)
                val finalHeightDp = mediaHeight.pxToDp(density)

                // A view without layout params is left unsized. Reassigning the params triggers a
                // new layout. constrainedWidth keeps the width inside the view's constraints in a
                // ConstraintLayout.
                mediaView.layoutParams?.apply {
                    this.width = finalWidth
                    this.height = mediaHeight
                    if (this is ConstraintLayout.LayoutParams) this.constrainedWidth = true
                }?.also { mediaView.layoutParams = it }
            }
        }
    }

    /**
     * Converts pixels to dp by dividing by the display density; for example, 300 px at density 3.0
     * is 100 dp.
     */
    @Suppress("SameParameterValue")
    private fun Int.pxToDp(density: Float): Float = this / density

    /**
     * Binds headline, body, call-to-action and icon only: no media, rating or text colors. With a
     * null ad, the body and call-to-action are set INVISIBLE, the icon GONE, the headline is left
     * unchanged, and setNativeAd is skipped. Here the call-to-action is cast to Button, which also
     * covers AppCompatButton.
     */
    fun populateSmallNatives(nativeAd: NativeAd?, adView: NativeAdView) {
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        if (adView.headlineView as TextView? != null && nativeAd?.headline != null) {
            (adView.headlineView!! as TextView).text = nativeAd.headline
        }
        if (nativeAd?.body == null) {
            if (adView.bodyView != null) {
                adView.bodyView?.visibility = View.INVISIBLE
            }
        } else {
            if (adView.bodyView != null) {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView!! as TextView).text = nativeAd.body
            }
        }
        if (nativeAd?.callToAction == null) {
            if (adView.callToActionView != null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            }
        } else {
            if (adView.callToActionView != null) {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView!! as Button).text = nativeAd.callToAction
            }
        }
        if (nativeAd?.icon == null) {
            if (adView.iconView != null) {
                adView.iconView?.visibility = View.GONE
            }
        } else {
            if (adView.iconView as ImageView? != null) {
                (adView.iconView!! as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
        }
        // The ad is registered only when it is present, after all of its asset views are assigned.
        if (nativeAd != null) {
            adView.setNativeAd(nativeAd)
        }
    }

    /**
     * Returns the media content's aspect ratio, or 1.5 when it is missing, zero, negative, NaN or
     * infinite. The 1.5 default sits exactly at the big layout's portrait threshold (below 1.5)
     * and under the medium layout's wide threshold (2.0 or more). So ads without media keep the
     * landscape or plain medium layout.
     */
    private fun getNativeAdMediaRatio(nativeAd: NativeAd): Float {
        val ratio = nativeAd.mediaContent?.aspectRatio
        return ratio?.takeIf { it > 0f && it.isFinite() } ?: 1.5f
    }

}
