/*
 * Preloads Yandex native ads into a small in-memory queue and renders one into a NativeBannerView
 * inside a container supplied by the caller. loadYandexNtv fills the queue in the background and
 * is gated by isLoadingNative and by the queue being empty. showNativeBannerYandex first takes a
 * cached ad and binds it at once. If none is cached, it shows a shimmer placeholder, requests a
 * fresh ad with its own loader and binds that ad on success. Both paths then call loadYandexNtv to
 * refill the queue for the next screen, and both share the appearance builder and the analytics
 * event names.
 */
package com.privetia.keyboardforphone13promax.myyandex

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.mymobadall.InterChanger
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import com.yandex.mobile.ads.nativeads.template.SizeConstraint
import com.yandex.mobile.ads.nativeads.template.appearance.BannerAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.ButtonAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.ImageAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.TextAppearance
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * Holds process-wide state shared by every screen: the cache of loaded ads and the preload flag.
 */
object NativeYandex {

    /**
     * Upper bound on queued ads; for example, with 5 ads queued a sixth arrival evicts the oldest,
     * so the size stays 5.
     */
    private const val MAX_NATIVE_CACHE = 5
    /**
     * FIFO store of preloaded ads: putNativeInCache appends at the back and getCachedNative pops
     * from the front, so the oldest ad is shown first.
     */
    val nativeYandexQueue = ArrayDeque<NativeAd>()
    /**
     * In-progress guard for preloading; loadYandexNtv sets it just before requesting, both preload
     * callbacks clear it, and showNativeBannerYandex also clears it after rendering a cached ad.
     */
    var isLoadingNative = false
    private var nativeAdLoader: NativeAdLoader? = null

    /**
     * Builds a fresh template appearance on every render, with a yellow banner border, a
     * transparent call-to-action button (grey when pressed), a 52-unit fixed image width, and
     * small grey secondary text under a bold title; both render paths apply it to the view before
     * setAd.
     */
    private fun createNativeBannerViewAppearance(): NativeTemplateAppearance {
        return NativeTemplateAppearance.Builder()
            .withBannerAppearance(
                BannerAppearance.Builder()
                    .setBorderColor(Color.YELLOW) // vàng
                    .build()
            )
            .withCallToActionAppearance(
                ButtonAppearance.Builder()
                    .setTextAppearance(
                        TextAppearance.Builder()
                            .setTextColor(Color.WHITE)
                            .setTextSize(16f)
                            .build()
                    )
                    .setNormalColor(Color.TRANSPARENT)
                    .setPressedColor(Color.GRAY)
                    .build()
            )
            .withImageAppearance(
                ImageAppearance.Builder()
                    .setWidthConstraint(SizeConstraint(SizeConstraint.SizeConstraintType.FIXED, 52f))
                    .build()
            )
            .withDomainAppearance(
                TextAppearance.Builder()
                    .setTextColor(Color.GRAY)
                    .setTextSize(11f)
                    .build()
            )
            .withAgeAppearance(
                TextAppearance.Builder()
                    .setTextColor(Color.GRAY)
                    .setTextSize(11f)
                    .build()
            )
            .withBodyAppearance(
                TextAppearance.Builder()
                    .setTextColor(Color.GRAY)
                    .setTextSize(11f)
                    .build()
            )
            .withTitleAppearance(
                TextAppearance.Builder()
                    .setTextColor(Color.BLACK)
                    .setFontStyle(Typeface.BOLD)
                    .setTextSize(15f)
                    .build()
            )
            .build()
    }

    /**
     * Bounded insert: drops the oldest ad before appending when the queue is at MAX_NATIVE_CACHE,
     * so the queue never grows past that size through this method.
     */
    private fun putNativeInCache(nativeAd: NativeAd) {
        if (nativeYandexQueue.count() >= MAX_NATIVE_CACHE) {
            nativeYandexQueue.removeFirstOrNull() // bỏ cái cũ nhất
        }
        nativeYandexQueue.addLast(nativeAd)
    }


    /**
     * Removes the ad it returns, so each cached ad is handed out once; returns null when the queue
     * is empty, which sends the caller down the load-on-demand path.
     */
    fun getCachedNative(): NativeAd? {
        return nativeYandexQueue.removeFirstOrNull() as NativeAd?
    }

    /**
     * Preload quảng cáo Yandex Native:
     *  - Không preload khi đã có Premium / không có mạng / đang loading
     *  - Chỉ load khi cache đang trống
     */
    fun loadYandexNtv(context: Context) {
        try {
            if (KeyboardApplication.checkStatusIsNull()) return

            // Không có mạng hoặc có Premium thì thôi
            if (!MyUtils.checkConnectionNet(context) ||
                PreferenceAdvance.isHaveAnyPremium(context)
            ) return

            // Nếu queue đã có native rồi thì không load thêm
            if (!nativeYandexQueue.isEmpty()) return

            // Đang load rồi thì thôi
            if (isLoadingNative) return

            val yandexNativeStatic = MyUtils.nativeYandexStaticID
            // A null or empty ad unit id ends the call here, before the flag is set, so nothing is
            // left marked as loading.
            if (yandexNativeStatic.isNullOrEmpty()) return

            // Set only after every early return has passed and before the request starts, so a
            // second call that arrives before a callback fires returns at the isLoadingNative
            // check.
            isLoadingNative = true

            // Báo request Yandex Native
            KeyboardApplication.putAdsEvent(
                context,
                "track_ads_request",
                "Native",
                "Yandex",
                KeyboardApplication.getCurrRealActivity()
            )

            // A new loader is built for each preload; the listener below is its only link back
            // into this object.
            val loader = NativeAdLoader(context)
            loader.setNativeAdLoadListener(
                object : NativeAdLoadListener {
                    // Clearing the flag lets the next loadYandexNtv call try again; the SDK's
                    // error description is forwarded with the failure event.
                    override fun onAdFailedToLoad(error: AdRequestError) {
                        isLoadingNative = false

                        KeyboardApplication.putAdsEvent(
                            context,
                            "track_ads_request_failed",
                            "Native",
                            "Yandex",
                            KeyboardApplication.getCurrRealActivity(),
                            null,
                            error.description
                        )
                    }

                    // The flag is cleared before the ad is queued; because the request only starts
                    // when the queue is empty, the queue normally holds one ad afterwards.
                    override fun onAdLoaded(nativeAd: NativeAd) {
                        isLoadingNative = false
                        putNativeInCache(nativeAd)

                        KeyboardApplication.putAdsEvent(
                            context,
                            "track_ads_request_matched",
                            "Native",
                            "Yandex",
                            KeyboardApplication.getCurrRealActivity()
                        )
                    }
                }
            )

            // Requests the configured unit with images loaded automatically, so a cached ad comes
            // with its images already requested.
            val requestConfig = NativeAdRequestConfiguration.Builder(yandexNativeStatic)
                .setShouldLoadImagesAutomatically(true)
                .build()

            loader.loadAd(requestConfig)

        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Shows a native ad in subFrame and controls parentBanner's visibility: GONE when nothing can
     * be shown, VISIBLE while loading or showing, and INVISIBLE only during the checks at the
     * start.
     */
    fun showNativeBannerYandex(
        activity: Activity,
        parentBanner: RelativeLayout?,
        subFrame: FrameLayout?
    ) {
        try {
            // When only one container is null, the non-null parent is still hidden so no empty
            // frame remains on screen.
            if (parentBanner == null || subFrame == null) {
                parentBanner?.visibility = View.GONE
                return
            }
            // INVISIBLE keeps the banner's layout space reserved while the premium and cache
            // checks run.
            parentBanner.visibility = View.INVISIBLE

            // Ẩn nếu có premium
            if (PreferenceAdvance.isHaveAnyPremium(activity)) {
                parentBanner.visibility = View.GONE
                return
            }

            // 1. Lấy NativeAd đã load sẵn từ cache
            val nativeAd = getCachedNative()
            // Cache miss: a request is made for this screen alone instead of waiting for a
            // preload.
            if (nativeAd == null) {
                if (KeyboardApplication.checkStatusIsNull()
                ) {
                    parentBanner.visibility = View.GONE
                    return
                }
                // Chỉ show khi có kết nối + không premium
                if (!InterChanger.isShowuinConnectivity(activity) ||
                    PreferenceAdvance.isHaveAnyPremium(activity)
                ) {
                    parentBanner.visibility = View.GONE
                    return
                }

                val yandexNativeStatic = MyUtils.nativeYandexStaticID

                if (yandexNativeStatic.isNullOrEmpty()) {
                    parentBanner.visibility = View.GONE
                    return
                }

                // Inflated with attachToRoot false and added to subFrame by hand below, so the
                // placeholder sits next to the ad view in the same frame.
                val parent = LayoutInflater.from(activity)
                    .inflate(R.layout.ad_item_loader_albumbox, subFrame, false)

                // The non-null assertion throws if the layout has no shimmer container; the outer
                // catch then hides the banner.
                val shimmerViewContainer =
                    parent.findViewById<ShimmerLayout>(R.id.shimmer_view_container)!!

                shimmerViewContainer.startShimmerAnimation()

                subFrame.addView(parent)
                parentBanner.visibility = View.VISIBLE
                subFrame.visibility = View.VISIBLE

                // Created before the loader so both callbacks capture the same view instance;
                // nothing is attached until an ad arrives.
                val view = NativeBannerView(activity)
                // Each call uses its own loader. The listener set below captures this call's
                // activity and views.
                val loader = NativeAdLoader(activity)
                loader.setNativeAdLoadListener(
                    object : NativeAdLoadListener {
                        // Failure removes the placeholder and hides the whole banner, leaving no
                        // empty slot on screen.
                        override fun onAdFailedToLoad(error: AdRequestError) {
                            shimmerViewContainer.stopShimmerAnimation()
                            shimmerViewContainer.setVisibility(View.GONE)
                            parent.setVisibility(View.GONE)
                            parentBanner.visibility = View.GONE
                            KeyboardApplication.addEventsWithParams(
                                activity,
                                "track_ads_request_failed",
                                mapOf(
                                    "platform" to "yandex",
                                    "format" to "Native",
                                    "screen_name" to activity::class.java.simpleName,
                                    "unit_name" to "NativeBanner",
                                )
                            )
                        }

                        // The containers are made visible and the placeholder hidden before the
                        // lifecycle check, so they change state even when the activity is going
                        // away.
                        override fun onAdLoaded(nativeAd: NativeAd) {
                            parentBanner.visibility = View.VISIBLE
                            subFrame.visibility = View.VISIBLE
                            shimmerViewContainer.stopShimmerAnimation()
                            shimmerViewContainer.setVisibility(View.GONE)
                            parent.setVisibility(View.GONE)
                            // If the activity finished while the request was in flight, the ad
                            // goes back to the cache for a later screen; at the size limit this
                            // evicts the oldest queued ad.
                            if (activity.isFinishing || activity.isDestroyed) {
                                putNativeInCache(nativeAd)
                                return
                            }
                            try {
                                // Detaches the view from any existing parent, because
                                // ViewGroup.addView throws IllegalStateException for a child that
                                // already has one; the view was created for this call, so it is
                                // normally unattached.
                                val viewParent = view.parent
                                if (viewParent is ViewGroup) {
                                    viewParent.removeView(view)
                                }
                            } catch (e: Exception) {
                            }

                            try {
                                // The event listener is attached before the view is added and
                                // bound, so an impression fired during binding is still recorded.
                                nativeAd.setNativeAdEventListener(object : NativeAdEventListener {
                                    override fun onImpression(impressionData: ImpressionData?) {
                                        KeyboardApplication.addEventsWithParams(
                                            activity,
                                            "track_ads_impression",
                                            mapOf(
                                                "platform" to "yandex",
                                                "format" to "Native",
                                                "screen_name" to activity::class.java.simpleName,
                                                "unit_name" to "NativeBanner",
                                            )
                                        )
                                    }

                                    override fun onAdClicked() {
                                        KeyboardApplication.addEventsWithParams(
                                            activity,
                                            "track_ads_click",
                                            mapOf(
                                                "platform" to "yandex",
                                                "format" to "Native",
                                                "screen_name" to activity::class.java.simpleName,
                                                "unit_name" to "NativeBanner",
                                            )
                                        )
                                    }

                                    override fun onLeftApplication() {

                                    }

                                    override fun onReturnedToApplication() {

                                    }


                                })
                                subFrame.addView(view)
                                view.setVisibility(View.VISIBLE)
                                val appearance = createNativeBannerViewAppearance()
                                view.applyAppearance(appearance)
                                view.setAd(nativeAd)
                                // These overrides run after setAd, hiding the review count and
                                // rating, restyling the call-to-action with the app's drawable and
                                // white text, and limiting the body to one ellipsized line.
                                view.reviewCountView.visibility = View.GONE
                                view.ratingView.visibility = View.GONE
                                view.callToActionView.setBackgroundResource(R.drawable.bt_install_ad)
                                view.callToActionView.setTextColor(Color.WHITE)
                                val textView = view.bodyView
                                textView.setMaxLines(1)
                                textView.setEllipsize(TextUtils.TruncateAt.END)
                            } catch (e: Exception) {
                                // A binding exception is logged as a failed request and the early
                                // return skips the matched event, so matched events count only ads
                                // that were actually bound.
                                KeyboardApplication.addEventsWithParams(
                                    activity,
                                    "track_ads_request_failed",
                                    mapOf(
                                        "platform" to "yandex",
                                        "format" to "Native",
                                        "screen_name" to activity::class.java.simpleName,
                                        "unit_name" to "NativeBanner",
                                    )
                                )
                                return
                            }
                            KeyboardApplication.addEventsWithParams(
                                activity,
                                "track_ads_request_matched",
                                mapOf(
                                    "platform" to "yandex",
                                    "format" to "Native",
                                    "screen_name" to activity::class.java.simpleName,
                                    "unit_name" to "NativeBanner",
                                )
                            )
                        }
                    }
                )
                // The request event is logged before loadAd, so every request event comes before
                // its matched or failed event.
                KeyboardApplication.addEventsWithParams(
                    activity,
                    "track_ads_request",
                    mapOf(
                        "platform" to "yandex",
                        "format" to "Native",
                        "screen_name" to activity::class.java.simpleName,
                        "unit_name" to "NativeBanner",
                    )
                )
                val nativeAdRequestConfiguration = NativeAdRequestConfiguration.Builder(
                    yandexNativeStatic
                ).setShouldLoadImagesAutomatically(true).build()
                loader.loadAd(
                    nativeAdRequestConfiguration
                )

                // The queue was empty on this path, so this preload can start unless one is
                // already in flight; the return skips the flag reset at the end of the method.
                loadYandexNtv(activity)
                return
            } else {
                // Cache hit: the ad is bound at once with no placeholder and no network request.
                val view = NativeBannerView(activity)
                parentBanner.visibility = View.VISIBLE
                subFrame.visibility = View.VISIBLE
                try {
                    val parent = view.parent
                    if (parent is ViewGroup) {
                        parent.removeView(view)
                    }
                } catch (e: Exception) {
                }

                try {
                    nativeAd.setNativeAdEventListener(object : NativeAdEventListener {
                        override fun onImpression(impressionData: ImpressionData?) {
                            KeyboardApplication.addEventsWithParams(
                                activity,
                                "track_ads_impression",
                                mapOf(
                                    "platform" to "yandex",
                                    "format" to "Native",
                                    "screen_name" to activity::class.java.simpleName,
                                    "unit_name" to "NativeBanner",
                                )
                            )
                        }

                        override fun onAdClicked() {
                            KeyboardApplication.addEventsWithParams(
                                activity,
                                "track_ads_click",
                                mapOf(
                                    "platform" to "yandex",
                                    "format" to "Native",
                                    "screen_name" to activity::class.java.simpleName,
                                    "unit_name" to "NativeBanner",
                                )
                            )
                        }

                        override fun onLeftApplication() {

                        }

                        override fun onReturnedToApplication() {

                        }

                    })
                    subFrame.addView(view)
                    view.setVisibility(View.VISIBLE)
                    val appearance = createNativeBannerViewAppearance()
                    view.applyAppearance(appearance)
                    view.setAd(nativeAd)
                    view.reviewCountView.visibility = View.GONE
                    view.ratingView.visibility = View.GONE
                    view.callToActionView.setBackgroundResource(R.drawable.bt_install_ad)
                    view.callToActionView.setTextColor(Color.WHITE)
                    val textView = view.bodyView
                    textView.setMaxLines(1)
                    textView.setEllipsize(TextUtils.TruncateAt.END)
                } catch (e: Exception) {
                    // A binding failure ends the call here, skipping the flag reset and the refill
                    // below.
                    return
                }
            }
            // Clears the guard so the refill is not blocked by the flag; the refill still returns
            // early unless the queue is empty. For example, with 2 ads cached, one is taken here,
            // 1 remains, and loadYandexNtv returns at its queue check.
            isLoadingNative = false
            loadYandexNtv(activity)
        } catch (e: Exception) {
            // Any exception while setting up or binding hides the banner instead of leaving a
            // partial container on screen.
            parentBanner?.visibility = View.GONE
        }
    }
}
