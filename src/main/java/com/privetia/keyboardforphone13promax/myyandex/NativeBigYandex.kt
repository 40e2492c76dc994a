/*
 * Shows a Yandex native ad inside a caller-supplied RelativeLayout and FrameLayout pair, picking
 * one of four layouts from three flags. showNativeBigYandex first stops early for premium users, a
 * null status, a finishing activity or missing containers. Otherwise it uses a cached ad from
 * NativeYandex if there is one, or shows a shimmer placeholder and requests a fresh ad. Ads are
 * bound through bindAd, which logs clicks and impressions through KeyboardApplication.putAdsEvent.
 * Load failures and an empty ad ID fall back to CustomAppAdHelper.showCustomNativeAppAd, and the
 * loader fields are shared state that releaseLoader clears when a result arrives.
 */
package com.privetia.keyboardforphone13promax.myyandex

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.mymobadall.AdFailedListener
import com.privetia.keyboardforphone13promax.mymobadall.CustomAppAdHelper
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import io.supercharge.shimmerlayout.ShimmerLayout

object NativeBigYandex {
    /**
     * The most recently started loader. releaseLoader clears it only when the finished loader is
     * this same instance, so an older request that finishes late does not null out a newer one.
     */
    private var nativeAdLoader: NativeAdLoader? = null
    /**
     * Holds a reference to every loader whose request has not reported back yet. Each one is
     * removed by releaseLoader from either load callback.
     */
    private val pendingLoaders = mutableSetOf<NativeAdLoader>()

    private fun releaseLoader(loader: NativeAdLoader) {
        pendingLoaders.remove(loader)
        if (nativeAdLoader === loader) nativeAdLoader = null
    }

    /**
     * Flags are checked in priority order, so with isExitNativeAd and isLangScreenNative both true
     * the exit layout is used. The view is inflated with no root, so it starts detached and the
     * caller must add it to subFrame.
     */
    private fun inflateNativeAdView(isExitNativeAd: Boolean,activity: Activity,isLangScreenNative:Boolean,mediumWithFullButton:Boolean): NativeAdView {
        return when {
            isExitNativeAd -> activity.layoutInflater.inflate(R.layout.ad_native_yandex_big_exit, null) as NativeAdView
            isLangScreenNative -> activity.layoutInflater.inflate(R.layout.ad_native_yandex_big_content_at_top, null) as NativeAdView
            mediumWithFullButton -> activity.layoutInflater.inflate(R.layout.ad_native_yandex_medium_with_full_button, null) as NativeAdView
            else  -> activity.layoutInflater.inflate(R.layout.ad_native_yandex_medium, null) as NativeAdView
        }
    }

    /**
     * Maps a fixed set of view IDs onto the SDK's asset slots. Every layout that
     * inflateNativeAdView can return is looked up with these same IDs.
     */
    private fun buildBinder(view: NativeAdView): NativeAdViewBinder {
        return NativeAdViewBinder.Builder(view)
            .setAgeView(view.findViewById(R.id.age))
            .setCallToActionView(view.findViewById(R.id.call_to_action))
            .setDomainView(view.findViewById(R.id.domain))
            .setFaviconView(view.findViewById(R.id.favicon))
            .setFeedbackView(view.findViewById(R.id.feedback))
            .setIconView(view.findViewById(R.id.icon))
            .setMediaView(view.findViewById(R.id.media))
            .setPriceView(view.findViewById(R.id.price))
            .setSponsoredView(view.findViewById(R.id.sponsored))
            .setTitleView(view.findViewById(R.id.title))
            .setWarningView(view.findViewById(R.id.warning))
            .build()
    }

    /**
     * Returns false instead of throwing when binding or listener setup fails, so callers can hide
     * the banner and report failure. The view is made visible only after both steps succeed, which
     * matters on the fresh-load path, where it starts out GONE.
     */
    private fun bindAd(activity: Activity, ad: NativeAd, view: NativeAdView): Boolean {
        try{
            ad.bindNativeAd(buildBinder(view))
            ad.setNativeAdEventListener(object : NativeAdEventListener {
                override fun onAdClicked() {
                    KeyboardApplication.putAdsEvent(
                        activity,
                        "track_ads_click",
                        "Native",
                        "Yandex",
                        KeyboardApplication.currRealActivity
                    )
                }

                // Only clicks and impressions are logged; leaving and returning to the app do
                // nothing.
                override fun onLeftApplication() {}
                override fun onReturnedToApplication() {}
                override fun onImpression(impressionData: ImpressionData?) {
                    KeyboardApplication.putAdsEvent(
                        activity,
                        "track_ads_impression",
                        "Native",
                        "Yandex",
                        KeyboardApplication.currRealActivity
                    )
                }
            })
            view.visibility = View.VISIBLE
            return true
        }catch (e: Exception) {
            return false
        }
    }

    /**
     * Each early exit hides parentBanner and calls listenerAdFailed. The three flags only choose
     * layouts and never change which ad source is tried.
     */
    fun showNativeBigYandex(
        activity: Activity,
        parentBanner: RelativeLayout?,
        subFrame: FrameLayout?,
        isExitNativeAd: Boolean = false,
        isLangScreenNative: Boolean = false,
        mediumWithFullButton: Boolean = false,
        listenerAdFailed: AdFailedListener? = null
    ) {
        try {
            // Premium users and a null status get no ad at all. The failure listener still fires,
            // so callers can fall back or adjust their layout.
            if (KeyboardApplication.checkStatusIsNull() || PreferenceAdvance.isHaveAnyPremium(activity)) {
                parentBanner?.visibility = View.GONE
                listenerAdFailed?.onAdFailed()
                return
            }

            if (activity.isFinishing || activity.isDestroyed
            ) {
                parentBanner?.visibility = View.GONE
                listenerAdFailed?.onAdFailed()
                return
            }

            // With either container missing there is nowhere to draw. The safe call still hides
            // parentBanner when only subFrame is null.
            if (parentBanner == null || subFrame == null) {
                parentBanner?.visibility = View.GONE
                listenerAdFailed?.onAdFailed()
                return
            }
            // INVISIBLE keeps the banner's space reserved while the ad source is decided, unlike
            // the GONE used on every failure path.
            parentBanner.visibility = View.INVISIBLE
            subFrame.visibility = View.VISIBLE

            // A cached native ad is shown without the network check below. isLoadingNative is
            // cleared and loadYandexNtv is called whether or not binding succeeds.
            NativeYandex.getCachedNative()?.let { cachedAd ->
                val nativeYandexAdView = inflateNativeAdView(isExitNativeAd,activity,isLangScreenNative,mediumWithFullButton )
                subFrame.visibility = View.VISIBLE
                parentBanner.visibility = View.VISIBLE
                try {
                    (nativeYandexAdView.parent as? ViewGroup)?.removeView(nativeYandexAdView)
                } catch (_: Exception) {
                }
                subFrame.removeAllViews()
                subFrame.addView(nativeYandexAdView)

                val bindSuccess = bindAd(activity, cachedAd, nativeYandexAdView)
                NativeYandex.isLoadingNative = false
                if (!bindSuccess) {
                    parentBanner.visibility = View.GONE
                    listenerAdFailed?.onAdFailed()
                }
                NativeYandex.loadYandexNtv(activity)
                return
            }

            // The status is checked again here, together with connectivity. These checks gate only
            // the network request, because the cached path above has already returned.
            if (KeyboardApplication.checkStatusIsNull() || !MyUtils.checkConnectionNet(activity)) {
                parentBanner.visibility = View.GONE
                listenerAdFailed?.onAdFailed()
                return
            }
            val nativeAdId = MyUtils.nativeYandexStaticID
            // A null or empty ad ID skips Yandex and hands both containers to the custom in-app
            // ad. That helper receives the failure listener instead of it being called here.
            if (nativeAdId.isNullOrEmpty()) {
                parentBanner.visibility = View.GONE
                CustomAppAdHelper.showCustomNativeAppAd(
                    activity, subFrame, parentBanner, isLangScreenNative, listenerAdFailed
                )
                return
            }

            // The placeholder layout follows the same flag priority as inflateNativeAdView, so the
            // shimmer matches the shape of the ad that replaces it.
            val loaderLayoutId = when {
                isExitNativeAd -> R.layout.ad_item_loader_bignativebox_exit
                isLangScreenNative -> R.layout.ad_item_loader_big_content_top_light
                mediumWithFullButton -> R.layout.ad_item_loader_nativemedium_with_full_button_light
                else -> R.layout.ad_item_loader_nativemedium_light
            }

            subFrame.removeAllViews()
            val container = LayoutInflater.from(activity).inflate(
                loaderLayoutId,
                subFrame,
                false
            )
            // The non-null assertion makes a layout without shimmer_view_container throw. That
            // exception lands in the outer catch, which hides the banner and reports failure.
            val shimmerViewContainer = container.findViewById<ShimmerLayout>(R.id.shimmer_view_container)!!
            shimmerViewContainer.startShimmerAnimation()
            subFrame.addView(container)
            parentBanner.visibility = View.VISIBLE
            subFrame.visibility = View.VISIBLE

            // The ad view is inflated now but kept GONE and detached until onAdLoaded swaps it in
            // for the placeholder. bindAd is what makes it visible.
            val nativeYandexAdView = inflateNativeAdView(isExitNativeAd,activity,isLangScreenNative,mediumWithFullButton)
            nativeYandexAdView.visibility = View.GONE
            // A new loader per call, built on the application context. It is kept in
            // pendingLoaders until its result arrives, then released.
            val loader = NativeAdLoader(activity.applicationContext)
            nativeAdLoader = loader
            pendingLoaders.add(loader)
            // Each call has its own loader, so its result goes to this call's views.
            loader.setNativeAdLoadListener(object : NativeAdLoadListener {
                // The loader is released first, before the UI updates below. The failure is then
                // logged with the SDK's error description before falling back to the custom ad.
                override fun onAdFailedToLoad(error: AdRequestError) {
                    releaseLoader(loader)
                    shimmerViewContainer.stopShimmerAnimation()
                    shimmerViewContainer.visibility = View.GONE
                    container.visibility = View.GONE
                    parentBanner.visibility = View.GONE
                    KeyboardApplication.putAdsEvent(
                        activity,
                        "track_ads_request_failed",
                        "Native",
                        "Yandex",
                        KeyboardApplication.currRealActivity,
                        null,
                        error.description
                    )
                    // The failure listener is passed on rather than called here, so whether it
                    // fires depends on the custom ad helper.
                    CustomAppAdHelper.showCustomNativeAppAd(
                        activity,
                        subFrame,
                        parentBanner,
                        isLangScreenNative,
                        listenerAdFailed
                    )
                }

                // The match is logged before the activity check. A request can therefore count as
                // matched even when the ad is dropped because the activity is finishing.
                override fun onAdLoaded(nativeAd: NativeAd) {
                    releaseLoader(loader)
                    shimmerViewContainer.stopShimmerAnimation()
                    shimmerViewContainer.visibility = View.GONE
                    container.visibility = View.GONE
                    KeyboardApplication.putAdsEvent(
                        activity,
                        "track_ads_request_matched",
                        "Native",
                        "Yandex",
                        KeyboardApplication.currRealActivity
                    )
                    if (activity.isFinishing || activity.isDestroyed) {
                        parentBanner.visibility = View.GONE
                        listenerAdFailed?.onAdFailed()
                        return
                    }
                    parentBanner.visibility = View.VISIBLE
                    subFrame.visibility = View.VISIBLE
                    try {
                        (nativeYandexAdView.parent as? ViewGroup)?.removeView(nativeYandexAdView)
                    } catch (_: Exception) {
                    }
                    // Clears the shimmer placeholder from subFrame so that only the ad view
                    // remains.
                    subFrame.removeAllViews()
                    subFrame.addView(nativeYandexAdView)

                    val isViewAdded = bindAd(
                        activity, nativeAd,
                        nativeYandexAdView
                    )
                    if (!isViewAdded) {
                        parentBanner.visibility = View.GONE
                        listenerAdFailed?.onAdFailed()
                    }
                    // Asks NativeYandex for another ad after every shown result, whether binding
                    // succeeded or not, the same as on the cached path.
                    NativeYandex.loadYandexNtv(activity)
                }
            })

            // The request event is logged before loadAd, so a request is counted even if loadAd
            // itself throws.
            KeyboardApplication.putAdsEvent(
                activity,
                "track_ads_request",
                "Native",
                "Yandex",
                KeyboardApplication.currRealActivity
            )
            // Asks the SDK to fetch the ad's images itself as part of the load.
            loader.loadAd(
                NativeAdRequestConfiguration.Builder(nativeAdId)
                    .setShouldLoadImagesAutomatically(true)
                    .build()
            )
        } catch (_: Exception) {
            // Catches any exception raised before loadAd returns, such as from inflation or the
            // shimmer lookup. Exceptions thrown later inside the load callbacks run outside this
            // try and are not caught here.
            parentBanner?.visibility = View.GONE
            listenerAdFailed?.onAdFailed()
        }
    }
}
