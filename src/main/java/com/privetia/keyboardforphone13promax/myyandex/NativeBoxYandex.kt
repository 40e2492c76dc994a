/*
 * Fills an ad slot with a Yandex native template banner: a RelativeLayout parent that is shown or
 * hidden, and a FrameLayout child that holds the ad view. The code first tries an ad already held
 * by NativeYandex. If there is none, it shows a shimmer placeholder and loads one ad through its
 * own NativeAdLoader. Every outcome is reported to KeyboardApplication as an event that shares one
 * parameter map; only the event name changes. Premium users, a missing ad unit ID, a false
 * InterChanger.isShowuinConnectivity check and a failed load all hide the parent, and in most of
 * these cases the code also calls removeItem on MainActivity or ThemePreviewActivity. Both display
 * paths then call NativeYandex.loadYandexNtv.
 */
package com.privetia.keyboardforphone13promax.myyandex

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.activities.ThemePreviewActivity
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
 * Creates a new loader for each call that requests an ad, so each load reports to the views
 * captured by its own call.
 */
object NativeBoxYandex {
    /**
     * The loader of the latest request, created from the activity passed to that call and cleared
     * once its load ends.
     */
    private var nativeAdLoader: NativeAdLoader? = null

    /**
     * Builds a new appearance object on every call, and both binding paths apply it before setAd,
     * so a cached ad and a freshly loaded ad get the same styling. Several of these values are
     * changed again on the returned views after binding.
     */
    private fun createNativeBannerViewAppearance(): NativeTemplateAppearance {
        return NativeTemplateAppearance.Builder() // Обводка вокруг баннера. Желтый цвет
            .withBannerAppearance(
                BannerAppearance.Builder()
                    .setBorderColor(Color.YELLOW)
                    .build()
            ) // Кнопка. Белый текст.
            .withCallToActionAppearance(
                ButtonAppearance.Builder()
                    .setTextAppearance(
                        TextAppearance.Builder()
                            .setTextColor(Color.WHITE)
                            .setTextSize(13f)
                            .build()
                    )
                    .setNormalColor(Color.TRANSPARENT)
                    .setPressedColor(Color.GRAY)
                    .build()
            ) // Изображение.
            .withImageAppearance(
                ImageAppearance.Builder()
                    .setWidthConstraint(
                        SizeConstraint(
                            SizeConstraint.SizeConstraintType.FIXED,
                            42f
                        )
                    )
                    .build()
            ) // Домен. Серый текст.
            .withDomainAppearance(
                TextAppearance.Builder()
                    .setTextColor(Color.GRAY)
                    .setTextSize(9f)
                    .build()
            ) // Возрастной рейтинг. Серый текст
            .withAgeAppearance(
                TextAppearance.Builder()
                    .setTextColor(Color.GRAY)
                    .setTextSize(9f)
                    .build()
            ) // Текст объявления. Серый текст.
            .withBodyAppearance(
                TextAppearance.Builder()
                    .setTextColor(Color.GRAY)
                    .setTextSize(10f)
                    .build()
            ) // Заголовок. Жирный черный текст.
            .withTitleAppearance(
                TextAppearance.Builder()
                    .setTextColor(Color.BLACK)
                    .setFontStyle(Typeface.BOLD)
                    .setTextSize(12f)
                    .build()
            )
            .build()
    }

    /**
     * Picks one of three outcomes: bind a cached ad at once, load a fresh ad behind a shimmer
     * placeholder, or hide the slot. Either view argument may be null; each use of it is a safe
     * call, so a null view is skipped and not treated as an error.
     */
    fun showNativeYandex(
        activity: Activity,
        parentBanner: RelativeLayout?,
        subFrame: FrameLayout?
    ) {
        // Any exception thrown anywhere in the method ends up here and is dropped. The slot keeps
        // whatever visibility it had reached when the exception happened, which can be INVISIBLE
        // from the first step.
        try {
            // The slot keeps its space but shows nothing while the outcome is decided. Each later
            // branch sets it to VISIBLE or GONE.
            parentBanner?.setVisibility(View.INVISIBLE)
            // A premium user returns here before the cache is touched, so no cached ad is taken
            // out and no load is started.
            if (PreferenceAdvance.isHaveAnyPremium(activity)) {
                if (parentBanner != null) {
                    parentBanner.setVisibility(View.GONE)
                }
                return
            }

            // getCachedNative takes the oldest ad out of NativeYandex's cache, so it is shown once.
            val ntvShow = NativeYandex.getCachedNative()
            // A cache hit binds the ad synchronously, and no shimmer placeholder is shown.
            if (ntvShow != null) {
                val nativeAdView = NativeBannerView(activity)
                parentBanner?.setVisibility(View.VISIBLE)
                subFrame?.setVisibility(View.VISIBLE)

                try {
                    val parent: ViewParent? = nativeAdView.parent
                    if (parent is ViewGroup) {
                        parent.removeView(nativeAdView)
                    }
                } catch (_: Exception) {
                }

                // Only clicks and impressions are logged. Leaving and returning to the app are
                // ignored. The unit_name is fixed to AlbumBoxNative, and screen_name comes from
                // the runtime class of the activity, for example "MainActivity".
                ntvShow.setNativeAdEventListener(object : NativeAdEventListener {
                    override fun onLeftApplication() {}
                    override fun onReturnedToApplication() {}
                    override fun onAdClicked() {
                        KeyboardApplication.addEventsWithParams(
                            activity,
                            "track_ads_click",
                            mapOf(
                                "platform" to "yandex",
                                "format" to "Native",
                                "screen_name" to activity.javaClass.simpleName,
                                "unit_name" to "AlbumBoxNative"
                            )
                        )
                    }
                    override fun onImpression(impressionData: ImpressionData?) {
                        KeyboardApplication.addEventsWithParams(
                            activity,
                            "track_ads_impression",
                            mapOf(
                                "platform" to "yandex",
                                "format" to "Native",
                                "screen_name" to activity.javaClass.simpleName,
                                "unit_name" to "AlbumBoxNative"
                            ))
                    }
                })

                // The view is attached to subFrame before it is styled and bound. If subFrame is
                // null, the ad is bound to a view that is never shown.
                subFrame?.addView(nativeAdView)

                nativeAdView.setVisibility(View.VISIBLE)
                nativeAdView.applyAppearance(createNativeBannerViewAppearance())
                nativeAdView.setAd(ntvShow)

                // The template's review count and rating views are hidden. If either getter
                // returns null, the !! throws, and the outer catch ends the call without running
                // the reload at the end.
                nativeAdView.getReviewCountView()!!.visibility = View.GONE
                nativeAdView.getRatingView()!!.visibility = View.GONE

                // Replaces the button's background with R.drawable.bt_install_ad and sets its text
                // to white on top of the appearance settings.
                val callToActionView: Button = nativeAdView.getCallToActionView()!!
                callToActionView.setBackgroundResource(R.drawable.bt_install_ad)
                callToActionView.setTextColor(Color.WHITE)
                try {
                    val params = callToActionView.layoutParams
                    // LayoutParams.height is in raw pixels, so 30 gives a different physical
                    // height on screens of different density. A null params value throws, and the
                    // empty catch here leaves the button at its template height.
                    params.height = 30
                    callToActionView.layoutParams = params
                } catch (_: Exception) {
                }

                // The body text is limited to one line and ends with an ellipsis when it is too
                // long, which keeps the banner height compact.
                val bodyView: TextView = nativeAdView.getBodyView()
                bodyView.maxLines = 1
                bodyView.ellipsize = TextUtils.TruncateAt.END

                // The cached ad is bound before the next load is requested, with isLoadingNative
                // cleared first.
                NativeYandex.isLoadingNative = false
                // This call is reached only when every binding step above succeeds.
                NativeYandex.loadYandexNtv(activity)
            } else {
                // When KeyboardApplication.checkStatusIsNull() returns true, no request is made
                // and the slot is taken down the same way as a failed load.
                if (KeyboardApplication.checkStatusIsNull()) {
                    try {
                        // The two activity checks are separate, so a host of any other type only
                        // has its parent hidden. An exception from removeItem is swallowed so that
                        // the hide on the next line still runs.
                        if (activity is MainActivity) {
                            activity.removeItem()
                        }
                        if (activity is ThemePreviewActivity) {
                            activity.removeItem()
                        }
                    } catch (_: Exception) {
                    }
                    parentBanner?.setVisibility(View.GONE)
                } else if (InterChanger.isShowuinConnectivity(activity)) {
                    // This branch is reached only after the connectivity check passes. The premium
                    // status is read again before any network request is made.
                    if (!PreferenceAdvance.isHaveAnyPremium(activity)) {
                        parentBanner?.setVisibility(View.INVISIBLE)
                        val YandexAdId: String? = MyUtils.nativeYandexStaticID
                        // A null or empty ad unit ID falls through to the same removal as an
                        // offline device, and in that case no events are logged.
                        if (YandexAdId != null && !YandexAdId.isEmpty()) {
                            val inflater = LayoutInflater.from(activity)
                            // The placeholder is inflated with subFrame as its root only to get
                            // matching layout params. Passing false means it is attached only by
                            // the explicit addView below.
                            val view: View = inflater.inflate(R.layout.ad_item_loader_albumbox, subFrame, false)
                            val container: ShimmerLayout = view.findViewById<ShimmerLayout>(R.id.shimmer_view_container)!!
                            container.startShimmerAnimation()
                            // The placeholder becomes a child of subFrame and stays there. When
                            // the load ends it is only set to GONE, and the ad view is added after
                            // it.
                            subFrame?.addView(view)
                            parentBanner?.visibility = View.VISIBLE
                            subFrame?.visibility = View.VISIBLE
                            // The ad view is created before the request is sent, so the load
                            // callback can use this instance.
                            val nativeAdView = NativeBannerView(activity)
                            // Each call creates its own loader and stores it in nativeAdLoader.
                            // The listener keeps a local reference, adLoader, so it can tell
                            // whether a newer call has replaced it.
                            val adLoader = NativeAdLoader(activity)
                            nativeAdLoader = adLoader
                            adLoader.setNativeAdLoadListener(object : NativeAdLoadListener {
                                override fun onAdLoaded(nativeAd: NativeAd) {
                                    // The field is cleared only if it still points to this call's
                                    // loader. A callback from an older request therefore cannot
                                    // erase the reference held by a newer one.
                                    if (nativeAdLoader === adLoader) nativeAdLoader = null
                                    parentBanner?.visibility = View.VISIBLE
                                    subFrame?.visibility = View.VISIBLE
                                    // The shimmer is stopped before it is hidden. Hiding the outer
                                    // placeholder view is what removes it from the layout.
                                    container.stopShimmerAnimation()
                                    container.visibility = View.GONE
                                    view.visibility = View.GONE
                                    try {
                                        val parent: ViewParent? =
                                            nativeAdView.parent
                                        if (parent is ViewGroup) {
                                            parent.removeView(nativeAdView)
                                        }
                                    } catch (_: Exception) {
                                    }
                                    // If any binding step throws, track_ads_request_failed is
                                    // logged and the method returns before
                                    // track_ads_request_matched. By then the ad view may already
                                    // be in subFrame, and the slot stays VISIBLE.
                                    try {
                                        nativeAd.setNativeAdEventListener(object : NativeAdEventListener {
                                            override fun onLeftApplication() {}
                                            override fun onReturnedToApplication() {}
                                            override fun onAdClicked() {
                                                KeyboardApplication.addEventsWithParams(
                                                    activity,
                                                    "track_ads_click",
                                                    mapOf(
                                                        "platform" to "yandex",
                                                        "format" to "Native",
                                                        "screen_name" to activity.javaClass.simpleName,
                                                        "unit_name" to "AlbumBoxNative"
                                                    )
                                                )
                                            }
                                            override fun onImpression(impressionData: ImpressionData?) {
                                                KeyboardApplication.addEventsWithParams(
                                                    activity,
                                                    "track_ads_impression",
                                                    mapOf(
                                                        "platform" to "yandex",
                                                        "format" to "Native",
                                                        "screen_name" to activity.javaClass.simpleName,
                                                        "unit_name" to "AlbumBoxNative"
                                                    ))
                                            }
                                        })
                                        // The binding steps here match the cached-ad path step for
                                        // step: attach, show, apply the appearance, bind, hide
                                        // rating and review count, restyle the button, limit the
                                        // body text.
                                        subFrame?.addView(nativeAdView)
                                        nativeAdView.visibility = View.VISIBLE
                                        nativeAdView.applyAppearance(
                                            createNativeBannerViewAppearance()
                                        )
                                        nativeAdView.setAd(nativeAd)
                                        nativeAdView.getReviewCountView()!!.visibility =
                                            View.GONE
                                        nativeAdView.getRatingView()!!.visibility =
                                            View.GONE
                                        val callToActionView: Button =
                                            nativeAdView.getCallToActionView()!!
                                        callToActionView.setBackgroundResource(R.drawable.bt_install_ad)
                                        callToActionView.setTextColor(Color.WHITE)
                                        try {
                                            val params: ViewGroup.LayoutParams? =
                                                callToActionView.layoutParams
                                            // Here a null params value makes the !! throw, and the
                                            // inner catch swallows that error, so the outer
                                            // failure event is not triggered.
                                            params!!.height = 30
                                            callToActionView.layoutParams = params
                                        } catch (_: Exception) {
                                        }
                                        val bodyView: TextView = nativeAdView.getBodyView()
                                        bodyView.maxLines = 1
                                        bodyView.ellipsize = TextUtils.TruncateAt.END
                                    } catch (_: Exception) {
                                        KeyboardApplication.addEventsWithParams(
                                            activity,
                                            "track_ads_request_failed",
                                            mapOf(
                                                "platform" to "yandex",
                                                "format" to "Native",
                                                "screen_name" to activity.javaClass.simpleName,
                                                "unit_name" to "AlbumBoxNative"
                                            ))
                                        // This bare return exits only onAdLoaded, which skips the
                                        // matched event. The loader's listener is not affected.
                                        return
                                    }
                                    // The matched event is logged only after binding has fully
                                    // succeeded. For each request the log shows either request
                                    // then matched, or request then failed.
                                    KeyboardApplication.addEventsWithParams(
                                        activity,
                                        "track_ads_request_matched",
                                        mapOf(
                                            "platform" to "yandex",
                                            "format" to "Native",
                                            "screen_name" to activity.javaClass.simpleName,
                                            "unit_name" to "AlbumBoxNative"
                                        ))
                                }

                                // Unlike a binding failure, a load error takes the slot down. The
                                // placeholder is hidden, removeItem runs on a recognised host, and
                                // the parent becomes GONE.
                                override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                                    if (nativeAdLoader === adLoader) nativeAdLoader = null
                                    container.stopShimmerAnimation()
                                    container.visibility = View.GONE
                                    view.visibility = View.GONE
                                    // Same removal sequence as the offline branch: a recognised
                                    // host removes its item, and any exception from that is
                                    // dropped before the parent is hidden.
                                    try {
                                        if (activity is MainActivity) {
                                            activity.removeItem()
                                        }
                                        if (activity is ThemePreviewActivity) {
                                            activity.removeItem()
                                        }
                                    } catch (_: Exception) {
                                    }
                                    parentBanner?.setVisibility(View.GONE)
                                    KeyboardApplication.addEventsWithParams(
                                        activity,
                                        "track_ads_request_failed",
                                        mapOf(
                                            "platform" to "yandex",
                                            "format" to "Native",
                                            "screen_name" to activity.javaClass.simpleName,
                                            "unit_name" to "AlbumBoxNative"
                                        ))
                                }
                            })
                            // The request event is logged before loadAd, so it comes first even if
                            // a callback arrives quickly.
                            KeyboardApplication.addEventsWithParams(
                                activity,
                                "track_ads_request",
                                mapOf(
                                    "platform" to "yandex",
                                    "format" to "Native",
                                    "screen_name" to activity.javaClass.simpleName,
                                    "unit_name" to "AlbumBoxNative"
                                ))
                            // The configuration asks the SDK to fetch the ad's images itself. The
                            // ad unit ID is the MyUtils.nativeYandexStaticID value read earlier in
                            // this call.
                            adLoader.loadAd(
                                NativeAdRequestConfiguration.Builder(
                                    YandexAdId
                                )
                                    .setShouldLoadImagesAutomatically(true)
                                    .build()
                            )
                            // NativeYandex.loadYandexNtv is called right after the direct request,
                            // separately from the ad loaded for this slot. Unlike the cached-ad
                            // path, isLoadingNative is not cleared first.
                            NativeYandex.loadYandexNtv(activity)
                        } else {
                            // Missing ad unit ID: the slot is removed without a request or an
                            // event.
                            try {
                                if (activity is MainActivity) {
                                    activity.removeItem()
                                }
                                if (activity is ThemePreviewActivity) {
                                    activity.removeItem()
                                }
                            } catch (_: Exception) {
                            }
                            parentBanner?.setVisibility(View.GONE)
                        }
                    } else {
                        // The premium status changed after the first check: the slot is removed,
                        // and no request is made.
                        try {
                            if (activity is MainActivity) {
                                activity.removeItem()
                            }
                            if (activity is ThemePreviewActivity) {
                                activity.removeItem()
                            }
                        } catch (_: Exception) {
                        }
                        parentBanner?.setVisibility(View.GONE)
                    }
                } else {
                    // The connectivity check failed: the slot is removed without a request, and
                    // nothing is logged.
                    try {
                        if (activity is MainActivity) {
                            activity.removeItem()
                        }
                        if (activity is ThemePreviewActivity) {
                            activity.removeItem()
                        }
                    } catch (_: Exception) {
                    }
                    parentBanner?.setVisibility(View.GONE)
                }
            }
        } catch (_: Exception) {
        }
    }
}
