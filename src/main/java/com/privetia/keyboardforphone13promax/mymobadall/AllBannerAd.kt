/*
 * Loads Google Mobile Ads banners for two kinds of host: a keyboard container and activity
 * screens. A single shared instance is reached through getAllBannerAds. The keyboard path keeps
 * one loaded AdView in keyboardAdView and reuses it on later calls. The activity path runs a fixed
 * series of gates, shows a placeholder, then builds and loads an AdView after the container is
 * posted; if that load fails it hands the same containers to BannerYandex.showBannerYandex. Two
 * per-size FIFO queues hold AdViews that getCacheBanner hands out before any new request is made.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.myyandex.BannerSize
import com.privetia.keyboardforphone13promax.myyandex.BannerYandex
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

class AllBannerAd{
    /**
     * Upper bound on each cache queue; putInCache evicts the oldest view once a queue holds this
     * many.
     */
    private val MAX_CACHE_SIZE = 5
    /**
     * True from just before loadAd until either listener callback or the catch block resets it, so
     * overlapping keyboard calls don't start a second request.
     */
    private var isKeyboardAdLoading = false
    /**
     * The keyboard AdView that last loaded successfully; it stays null after a failed load, so the
     * next call requests again.
     */
    private var keyboardAdView: AdView? = null
    companion object {
        /**
         * Lazily created on the first getAllBannerAds call; the assignment at 38 means every later
         * call returns the same instance and its caches.
         */
        private var allBannerAd: AllBannerAd? = null

        @JvmStatic
        fun getAllBannerAds(): AllBannerAd {
            if (allBannerAd == null) {
                allBannerAd = AllBannerAd()
            }
            return allBannerAd ?: AllBannerAd()
        }
    }
    /**
     * Converts a container width to dp and asks for an inline adaptive size capped at maxSize dp
     * tall, e.g. 1080 px at density 2.75 gives 392 dp.
     */
    private fun getInlineAdaptiveBannerSize(activity: Activity, frameLarry: RelativeLayout, maxSize: Int): AdSize {
        return try {
            val metrics: DisplayMetrics = activity.resources.displayMetrics
            val density = metrics.density

            // A width of 0 means the container hasn't been laid out yet, so the window width is
            // used instead: from current window bounds on API 30+, else from displayMetrics.
            val layoutWidth = frameLarry.width.takeIf { it != 0 } ?: run {
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.R){
                    val screenWidth = activity.windowManager.currentWindowMetrics.bounds.width()
                    screenWidth
                }else{
                    val screenWidth = metrics.widthPixels
                    screenWidth
                }

            }

            val adWidth = (layoutWidth / density).toInt()

            AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxSize)
        } catch (e: Exception) {
            // Any exception yields a 320 dp wide inline adaptive size capped at 50 dp.
            AdSize.getInlineAdaptiveBannerAdSize(320, 50) // fallback size
        }
    }
    
    /**
     * Reports through onResult whether a keyboard banner is now attached to frameLarry; every
     * early exit reports false except the in-flight case at 99.
     */
    fun loadKeyboardBanner(context: Context,frameLarry: FrameLayout,onResult: (Boolean) -> Unit){
        val isNetworkConnected = MyUtils.checkConnectionNet(context.applicationContext)
        try {
            if(isNetworkConnected){
                // Premium users, a true checkKeyboardAdStatusIsNull and an enabled Yandex flag
                // each end the call with false before any view is created.
                if(PreferenceAdvance.isHaveAnyPremium(context)){
                    onResult(false)
                    return
                }
                if (KeyboardApplication.checkKeyboardAdStatusIsNull()) {
                    onResult(false)
                    return
                }
                if(!MyUtils.checkConnectionNet(context)){
                    onResult(false)
                    return
                }

                if (KeyboardApplication.checkYandexEnable(context)) {
                    onResult(false)
                    return
                }
                val alreadyLoaded = keyboardAdView
                // A view can have only one parent, so a kept banner is detached from its old
                // container before being added to frameLarry; if it is already there nothing
                // moves.
                if (alreadyLoaded != null) {
                    val parent = alreadyLoaded.parent
                    if (parent !== frameLarry) {
                        (parent as? ViewGroup)?.removeView(alreadyLoaded)
                        frameLarry.removeAllViews()
                        frameLarry.addView(alreadyLoaded)
                    }
                    onResult(true)
                    return
                }
                // While a request is pending, this call returns without invoking onResult; only
                // the callback passed by the call that started the load will fire.
                if (isKeyboardAdLoading) {
                    return
                }
                val keyboardId = MyUtils.keyboardBannerAdmob2StaticID
                if (keyboardId.isNullOrEmpty()) {
                    onResult(false)
                    return
                }
                // Built on the application context, so the view isn't bound to any activity and
                // can be kept in keyboardAdView and moved between containers.
                val adView = AdView(context.applicationContext)
                val displayMetrics = context.resources.displayMetrics
                val density = displayMetrics.density
                val screenWidth = displayMetrics.widthPixels
                // Fixed 50 dp height at full screen width in dp, e.g. 1080 px at density 3.0 gives
                // a 360x50 size.
                val adWidth = (screenWidth / density).toInt()
                val adSize = AdSize(adWidth, 50)
                adView.setAdSize(adSize)
                adView.adUnitId = keyboardId

                // Every keyboard event shares the same type, network and placement fields; only
                // the event name and the optional error message vary.
                val track: (String, String?) -> Unit = { eventName, errorMessage ->
                    KeyboardApplication.putAdsEvent(
                        context,
                        eventName,
                        "Banner",
                        "Admob",
                        "Keyboard",
                        "KeyboardBanner",
                        errorMessage
                    )
                }
                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        isKeyboardAdLoading = false
                        // Storing the view here is what lets later calls take the reuse branch at
                        // 88.
                        keyboardAdView = adView
                        frameLarry.removeAllViews()
                        frameLarry.setBackgroundResource(R.drawable.adbgbanner)
                        frameLarry.addView(adView)
                        track("track_ads_request_matched", null)
                        onResult(true)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        isKeyboardAdLoading = false
                        // The failed view is destroyed and never stored, so keyboardAdView stays
                        // null and a later call builds a fresh one.
                        adView.destroy()

                        track("track_ads_request_failed", error.message)
                        onResult(false)
                    }

                    override fun onAdImpression() {
                        track("track_ads_impression", null)
                    }

                    override fun onAdClicked() {
                        track("track_ads_click", null)
                    }
                }
                // Mark as loading
                isKeyboardAdLoading = true
                // Track request
                track("track_ads_request", null)
                adView.loadAd(AdRequest.Builder().build())
            } else {
                onResult(false)
            }
        }catch (ignored: Exception){
            // Clears the loading flag so an exception doesn't block every later request.
            isKeyboardAdLoading = false
            onResult(false)
        }
    }
    
    /**
     * Detaches and destroys the kept keyboard banner, then clears the reference so the next
     * loadKeyboardBanner builds a new one.
     */
    fun destroyKeyboardBanner() {
        keyboardAdView?.let { adView ->
            (adView.parent as? ViewGroup)?.removeView(adView)
            adView.destroy()
        }
        keyboardAdView = null
    }
    /**
     * Gates run in this order: premium, status, live activity, cache, connectivity, consent, unit
     * id. A cached view is therefore shown even when the connectivity check would fail.
     */
    fun visibleSmallKeyBanner(activity: Activity, frameLarry: FrameLayout, relativeLarry: RelativeLayout, bannerSize: BannerSize,isSplashBanner: Boolean = false, isCollapsible: Boolean = false) {
        try {
            if (PreferenceAdvance.isHaveAnyPremium(activity)) {
                relativeLarry.visibility = View.GONE
                return
            }
            if(KeyboardApplication.checkStatusIsNull()){
                relativeLarry.visibility = View.GONE
                return
            }
            if (activity.isFinishing || activity.isDestroyed) {
                relativeLarry.visibility = View.GONE
                return
            }

            // getCacheBanner removes the view from its queue, so each cached banner is handed out
            // once.
            val cachedAdView = getCacheBanner(bannerSize)

            if (cachedAdView != null) {
                // After the first cast that removes the view, its parent is null and the remaining
                // removals do nothing.
                try {
                    (cachedAdView.parent as? FrameLayout)?.removeView(cachedAdView)
                    (cachedAdView.parent as? RelativeLayout)?.removeView(cachedAdView)
                    (cachedAdView.parent as? LinearLayout)?.removeView(cachedAdView)
                    (cachedAdView.parent as? ViewGroup)?.removeView(cachedAdView)
                } catch (ignore: Exception) {}
                frameLarry.removeAllViews()
                frameLarry.setBackgroundResource(R.drawable.adbgbanner)
                frameLarry.addView(cachedAdView)
                frameLarry.visibility = View.VISIBLE
                relativeLarry.visibility = View.VISIBLE
                return
            }
            if (!InterChanger.isShowuinConnectivity(activity)) {
                relativeLarry.visibility = View.GONE
                return
            }
            // Splash banners skip the consent gate; other banners hide the container, start a
            // consent request and pass the containers to BannerYandex.showBannerYandex.
            if (!ConsentHelper.canRequestAdWithConsent && !isSplashBanner) {
                relativeLarry.visibility = View.GONE

                ConsentHelper.requestConsentIfNeeded(activity) { }
                BannerYandex.showBannerYandex(activity, relativeLarry, frameLarry, bannerSize)
                return
            }
            val collapsibleId = MyUtils.bannerCollapsibleStaticID
            // collapsible only when requested and a collapsible unit id is configured
            val isCollapsibleBanner = isCollapsible && !collapsibleId.isNullOrEmpty()
            // Precedence is collapsible, then splash, then default; a splash call with
            // isCollapsible true and a collapsible id set uses the collapsible id.
            val getBannerAdmobID = if (isCollapsibleBanner) {
                collapsibleId
            } else if (isSplashBanner) {
                MyUtils.bannerAdmobSplashStaticID
            } else {
                MyUtils.bannerAdmob2StaticID

            }
            if (getBannerAdmobID.isNullOrEmpty()) {
                relativeLarry.visibility = View.GONE
                return
            }
            val inflater = LayoutInflater.from(activity)
            // The loader layout is inflated without attaching, then added by hand after clearing
            // frameLarry, so it is the only child until a result arrives.
            val default_view = inflater.inflate(R.layout.item_loader_banner, frameLarry, false) as android.widget.LinearLayout
            frameLarry.removeAllViews()
            frameLarry.addView(default_view)
            frameLarry.setBackgroundResource(R.drawable.adbgbanner)
            frameLarry.visibility = View.VISIBLE
            relativeLarry.visibility = View.VISIBLE
            // Posting lets relativeLarry be laid out first, so getInlineAdaptiveBannerSize can
            // read a real width instead of falling back to the window width.
            relativeLarry.post {
                if (activity.isFinishing || activity.isDestroyed) {
                    relativeLarry.visibility = View.GONE
                    return@post
                }
                val adView = AdView(activity)
                // Sizes other than DP_50 and DP_100 get a 70 dp height cap.
                val adSize = when (bannerSize) {
                    BannerSize.DP_50 -> getInlineAdaptiveBannerSize(activity, relativeLarry, 50)
                    BannerSize.DP_100 -> getInlineAdaptiveBannerSize(activity, relativeLarry, 100)
                    else -> getInlineAdaptiveBannerSize(activity, relativeLarry, 70)
                }
                adView.setAdSize(adSize)
                adView.adUnitId = getBannerAdmobID
                // The analytics name checks collapsible first, so a collapsible DP_50 banner is
                // logged as CollapsibleBanner.
                val adName = if (isCollapsibleBanner) { "CollapsibleBanner" } else if (bannerSize == BannerSize.DP_50) { "50DP" } else if (bannerSize == BannerSize.DP_100) { "100DP" } else { "Adaptive" }
                KeyboardApplication.putAdsEvent(activity,"track_ads_request", "Banner", "Admob", KeyboardApplication.currRealActivity, adName, null)
                val adRequest = if (isCollapsibleBanner) {
                    val extras = Bundle()
                    // The collapsible extra with value bottom, passed through AdMobAdapter network
                    // extras, asks AdMob for a collapsible banner anchored at the bottom.
                    extras.putString("collapsible", "bottom")
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                } else {
                    AdRequest.Builder().build()
                }
                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        // The placeholder is hidden before the liveness check, so it goes away
                        // even when the ad is discarded.
                        default_view.visibility = View.GONE
                        val from = KeyboardApplication.currRealActivity
                        val eventName = "track_ads_request_matched"
                        KeyboardApplication.putAdsEvent(activity, eventName, "Banner", "Admob", from, adName, null)
                        // Load callbacks arrive asynchronously, so the activity is checked again
                        // before touching its views.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            frameLarry.removeAllViews()
                            try {
                                (adView.parent as? ViewGroup)?.removeView(adView)
                            } catch (ignore: Exception) {}
                            frameLarry.addView(adView)
                            frameLarry.visibility = View.VISIBLE
                            relativeLarry.visibility = View.VISIBLE
                        } else {
                            // The activity is gone, so the loaded view is detached and destroyed
                            // rather than kept, since it is bound to that activity.
                            try {
                                (adView.parent as? ViewGroup)?.removeView(adView)
                            } catch (ignore: Exception) {}
                            adView.destroy()
                            relativeLarry.visibility = View.GONE
                        }
                    }
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // Both containers and the placeholder are hidden before the handoff, so
                        // BannerYandex.showBannerYandex receives containers in the hidden state.
                        frameLarry.visibility = View.GONE
                        relativeLarry.visibility = View.GONE
                        default_view.visibility = View.GONE
                        val message = error.message
                        val from = KeyboardApplication.currRealActivity
                        val adType = "track_ads_request_failed"

                        KeyboardApplication.putAdsEvent(activity, adType, "Banner", "Admob", from, adName, message)
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            BannerYandex.showBannerYandex(activity, relativeLarry, frameLarry, bannerSize)
                        }
                    }
                    override fun onAdImpression() {
                        super.onAdImpression()
                        KeyboardApplication.putAdsEvent(activity, "track_ads_impression", "Banner", "Admob", KeyboardApplication.currRealActivity, adName, null)
                    }
                    override fun onAdClicked() {
                        super.onAdClicked()
                        KeyboardApplication.putAdsEvent(activity, "track_ads_click", "Banner", "Admob", KeyboardApplication.currRealActivity, adName, null)
                    }
                }
                adView.loadAd(adRequest)
            }
        } catch (ignored: Exception) {}
    }
    /**
     * Separate FIFO queues for DP_50 and DP_100; all other sizes share the 50 dp queue in both
     * putInCache and getCacheBanner.
     */
    private val queue50Banner: ArrayDeque<AdView> = ArrayDeque()
    private val queue100Banner: ArrayDeque<AdView> = ArrayDeque()
    fun putInCache(adView: AdView, bannerSize: BannerSize) {
        val cache = when (bannerSize) {
            BannerSize.DP_50 -> queue50Banner
            BannerSize.DP_100 -> queue100Banner
            else -> queue50Banner
        }
        // With five views already queued, adding a sixth removes and destroys the oldest, so a
        // queue never exceeds MAX_CACHE_SIZE.
        if (cache.size >= MAX_CACHE_SIZE) {
            cache.removeFirstOrNull()?.destroy()
        }
        cache.addLast(adView)
    }
    fun getCacheBanner(bannerSize: BannerSize): AdView? {
        return when (bannerSize) {
            BannerSize.DP_50 -> queue50Banner.removeFirstOrNull()
            // A DP_100 request falls back to a 50 dp view when the 100 dp queue is empty, so the
            // returned view may be smaller than requested.
            BannerSize.DP_100 -> queue100Banner.removeFirstOrNull() ?: queue50Banner.removeFirstOrNull()
            else -> queue50Banner.removeFirstOrNull()
        }
    }
}
