/*
 * Shows a Yandex inline banner inside a caller's RelativeLayout and FrameLayout pair, or hides the
 * pair. showBannerYandex hides the pair when the status check or a premium says no ads, and falls
 * back to the custom banner helper when there is no ad unit ID. Otherwise it reuses a queued
 * banner if one exists; if not, it needs connectivity, shows a loader layout and posts a new
 * request. adSize turns the parent's measured width, or the screen width, into dp for the
 * requested height. The two queues live in this object, so they are shared across all screens.
 */
package com.privetia.keyboardforphone13promax.myyandex

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.mymobadall.CustomAppAdHelper
import com.privetia.keyboardforphone13promax.mymobadall.InterChanger
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * Keeps per-size queues of banners handed to putInCache, up to
 * MAX_CACHE_SIZE each.
 */
object BannerYandex {
    /**
     * At this cap putInCache destroys the oldest banner before appending, so neither queue ever
     * holds more than five.
     */
    private const val MAX_CACHE_SIZE = 5
    /**
     * The 50 dp queue also serves AUTO requests and is the fallback for DP_100.
     */
    private val queue50Banner = ArrayDeque<BannerAdView>()
    private val queue100Banner = ArrayDeque<BannerAdView>()

    /**
     * parentBanner is the container whose visibility is toggled; subFrame holds the loader layout
     * or the banner view itself.
     */
    fun showBannerYandex(
        activity: Activity,
        parentBanner: RelativeLayout,
        subFrame: FrameLayout,
        bannerSize: BannerSize
    ) {
        try {
            if (KeyboardApplication.checkStatusIsNull()) {
                parentBanner.visibility = View.GONE
                return
            }

            if (PreferenceAdvance.isHaveAnyPremium(activity)) {
                parentBanner.visibility = View.GONE
                return
            }

            val adUnitId = MyUtils.bannerYandexStaticID
            if (adUnitId == null || adUnitId.isEmpty()) {
                parentBanner.visibility = View.GONE
                CustomAppAdHelper.showCustomBannerAppAd(activity, subFrame, parentBanner)
                return
            }

            // Reuse a banner that was loaded earlier but never attached
            val cachedAd = getCacheBanner(bannerSize)
            // A View can have only one parent, so the cached banner is detached first; after the
            // first removal its parent is null, and the later casts do nothing.
            if (cachedAd != null) {
                try {
                    (cachedAd.parent as? FrameLayout)?.removeView(cachedAd)
                    (cachedAd.parent as? RelativeLayout)?.removeView(cachedAd)
                    (cachedAd.parent as? LinearLayout)?.removeView(cachedAd)
                    (cachedAd.parent as? ViewGroup)?.removeView(cachedAd)
                } catch (_: Exception) {
                }
                // A cached banner is shown at once with no connectivity check, so it can appear
                // offline.
                subFrame.removeAllViews()
                subFrame.setBackgroundResource(R.drawable.adbgbanner)
                subFrame.addView(cachedAd)
                subFrame.visibility = View.VISIBLE
                parentBanner.visibility = View.VISIBLE
                return
            }

            if (!InterChanger.isShowuinConnectivity(activity)) {
                parentBanner.visibility = View.GONE
                return
            }

            // Inflated with attachToRoot false and added by hand; it stays visible until a load
            // callback hides it.
            val linearPageLoader = LayoutInflater.from(activity).inflate(
                R.layout.item_loader_banner, subFrame, false
            ) as LinearLayout
            subFrame.removeAllViews()
            subFrame.addView(linearPageLoader)
            parentBanner.visibility = View.VISIBLE
            subFrame.visibility = View.VISIBLE
            subFrame.setBackgroundResource(R.drawable.adbgbanner)

            // Posting defers the request until after layout, so parentBanner.width is usually
            // measured; adSize falls back to the screen width if it is still 0.
            parentBanner.post {
                when (bannerSize) {
                    BannerSize.AUTO -> {}
                    BannerSize.DP_50 -> {}
                    BannerSize.DP_100 -> {}
                }

                KeyboardApplication.putAdsEvent(
                    activity, "track_ads_request", "Banner", "Yandex", KeyboardApplication.getCurrRealActivity()
                )

                // A fresh banner is created for each request; this path never adds it to a cache
                // queue.
                val bannerAd = BannerAdView(activity).apply {
                    setAdSize(this@BannerYandex.adSize(activity, bannerSize, parentBanner))
                    setAdUnitId(adUnitId)
                    setBannerAdEventListener(object : BannerAdEventListener {
                        override fun onAdLoaded() {
                            linearPageLoader.visibility = View.GONE

                            KeyboardApplication.putAdsEvent(
                                activity, "track_ads_request_matched", "Banner", "Yandex", KeyboardApplication.getCurrRealActivity()
                            )

                            // The screen is gone: release the loaded banner, which is tied to it
                            if (activity.isFinishing || activity.isDestroyed) {
                                try {
                                    (this@apply.parent as? ViewGroup)?.removeView(this@apply)
                                } catch (_: Exception) {
                                }
                                // The banner holds the closed activity, so it is destroyed
                                // rather than kept for another screen.
                                this@apply.destroy()
                                parentBanner.visibility = View.GONE
                                // Returning here skips attaching the banner to subFrame.
                                return
                            }

                            try {
                                (this@apply.parent as? ViewGroup)?.removeView(this@apply)
                            } catch (_: Exception) {
                            }
                            // Clearing subFrame also removes the loader layout before the loaded
                            // banner is added.
                            subFrame.removeAllViews()
                            subFrame.addView(this@apply)

                            subFrame.visibility = View.VISIBLE
                            parentBanner.visibility = View.VISIBLE
                        }

                        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                            linearPageLoader.visibility = View.GONE
                            parentBanner.visibility = View.GONE

                            KeyboardApplication.putAdsEvent(
                                activity,
                                "track_ads_request_failed",
                                "Banner",
                                "Yandex",
                                KeyboardApplication.getCurrRealActivity(),
                                null,
                                adRequestError.description
                            )
                            // The same views are handed to the custom banner helper after the pair
                            // has been hidden.
                            CustomAppAdHelper.showCustomBannerAppAd(activity, subFrame, parentBanner)
                        }

                        override fun onAdClicked() {
                            KeyboardApplication.putAdsEvent(
                                activity, "track_ads_click", "Banner", "Yandex", KeyboardApplication.getCurrRealActivity()
                            )
                        }

                        override fun onLeftApplication() {}
                        override fun onReturnedToApplication() {}
                        override fun onImpression(impressionData: ImpressionData?) {
                            KeyboardApplication.putAdsEvent(
                                activity, "track_ads_impression", "Banner", "Yandex", KeyboardApplication.getCurrRealActivity()
                            )
                        }
                    })
                }

                val adRequest = AdRequest.Builder().build()
                bannerAd.loadAd(adRequest)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Removes and returns the head of a queue, so each cached banner is handed out once. DP_100
     * tries the 100 dp queue, then the 50 dp queue. The result is null when the chosen queues are
     * empty.
     */
    private fun getCacheBanner(bannerSize: BannerSize): BannerAdView? {
        return when (bannerSize) {
            BannerSize.DP_50 -> queue50Banner.removeFirstOrNull()
            BannerSize.DP_100 -> queue100Banner.removeFirstOrNull() ?: queue50Banner.removeFirstOrNull()
            else -> queue50Banner.removeFirstOrNull()
        }
    }

    /**
     * AUTO banners go into the 50 dp queue. Example: with five banners queued, a sixth call
     * destroys the head and appends, so the size stays five.
     */
    internal fun putInCache(adView: BannerAdView, bannerSize: BannerSize) {
        val queue = when (bannerSize) {
            BannerSize.DP_50 -> queue50Banner
            BannerSize.DP_100 -> queue100Banner
            else -> queue50Banner
        }
        // Drop the oldest banner once the cache is full
        if (queue.size >= MAX_CACHE_SIZE) {
            queue.removeFirstOrNull()?.let { it.destroy() }
        }
        queue.addLast(adView)
    }

    /**
     * Example: a parent 1080 px wide at density 2.625 gives 1080 / 2.625 = 411.4, truncated to 411
     * dp, so AUTO yields inlineSize(activity, 411, 60).
     */
    private fun adSize(activity: Activity, bannerSize: BannerSize, relativity: RelativeLayout): BannerAdSize {
        return try {
            val outMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = relativity.width
            // The width is 0 before layout, in which case the full screen width in pixels is used.
            val adWidth = if (adWidthPixels == 0) outMetrics.widthPixels else adWidthPixels
            val adWidthDp = (adWidth / density).toInt()
            when (bannerSize) {
                BannerSize.AUTO -> BannerAdSize.inlineSize(activity, adWidthDp, 60)
                BannerSize.DP_50 -> BannerAdSize.inlineSize(activity, adWidthDp, 50)
                BannerSize.DP_100 -> BannerAdSize.inlineSize(activity, adWidthDp, 100)
            }
        } catch (_: Exception) {
            // Any exception while measuring yields a fixed 320 by 60 dp size, whatever bannerSize
            // was requested.
            BannerAdSize.inlineSize(activity, 320, 60)
        }
    }
}
