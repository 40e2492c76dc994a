/*
 * Renders app promotions from RandomAppAdProvider into a caller-supplied FrameLayout and
 * RelativeLayout pair, either as a native-style card or as a small banner, and sends the user to
 * the promoted app on tap. Each show method inflates a layout, binds the model's images and text,
 * and labels the button OPEN when the package has a launch intent on this device or INSTALL
 * otherwise. It then swaps the new view into the frame and logs an impression through
 * KeyboardApplication.putAdsEvent. Taps log a click, then either launch the app or open its store
 * page. On failure the wrapper is hidden, and the native path also notifies the optional
 * AdFailedListener.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.Model.AdAppModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.utlis.RandomAppAdProvider

object CustomAppAdHelper {
    /**
     * bigNative selects the larger layout. On a finishing or destroyed activity the method returns
     * at once, without touching any views or calling the listener.
     */
    fun showCustomNativeAppAd(
        activity: Activity,
        frameUnified: FrameLayout?,
        relativeUnified: RelativeLayout?,
        bigNative: Boolean = false,
        listenerAdFailed: AdFailedListener? = null
    ) {
        if (activity.isFinishing || activity.isDestroyed) return

        val adAppModel = RandomAppAdProvider.getNextCustomNativeAppAd()

        // When the provider has no ad, the frame is cleared, the wrapper is hidden and the failure
        // is reported.
        if (adAppModel == null) {
            frameUnified?.removeAllViews()
            relativeUnified?.visibility = View.GONE
            listenerAdFailed?.onAdFailed()
            return
        }


        // Unlike the branch above, this case leaves the current views and visibility unchanged and
        // only reports the failure. mediaImage is checked here because it is force-unwrapped when
        // the views are bound.
        if (frameUnified == null || relativeUnified == null || adAppModel.mediaImage == null) {
            listenerAdFailed?.onAdFailed()
            return
        }
        try {
            val inflater = activity.layoutInflater

            val layoutId = if(bigNative){
                R.layout.ad_native_admob_big_custom_app
            }else{
                R.layout.ad_native_medium_custom_app
            }
            // attachToRoot is false, so the frame supplies layout params only. The view is
            // attached later, after the old content is removed.
            val customAdView = inflater.inflate(
                layoutId, frameUnified,
                false
            )
            // Views fetched with !! are required, and a layout missing one throws into the outer
            // catch. ratingBar is nullable, so a layout without ad_stars still renders.
            val imgMedia: ImageView = customAdView.findViewById<ImageView>(R.id.ad_media)!!
            val imgIcon: ImageView = customAdView.findViewById<ImageView>(R.id.ad_app_icon)!!
            val ratingBar: RatingBar? = customAdView.findViewById<RatingBar>(R.id.ad_stars)
            val txtBody: TextView = customAdView.findViewById<TextView>(R.id.ad_body)!!
            val txtHeadline: TextView = customAdView.findViewById<TextView>(R.id.ad_headline)!!
            val btnAction: AppCompatButton =
                customAdView.findViewById<AppCompatButton>(R.id.ad_call_to_action)!!

            imgMedia.setImageResource(adAppModel.mediaImage!!)
            imgIcon.setImageResource(adAppModel.image!!)
            txtHeadline.text = adAppModel.title
            txtBody.text = adAppModel.subtitle

            // rating is stored as text. For example, "4.7" stays within the 0 to 5 range, doubles
            // to 9.4, truncates to 9 and becomes 4.5. "7" becomes 5, and "abc" becomes 0.
            val rawRating = adAppModel.rating.toFloatOrNull()
            // Clamp to 0..5 and round down to a half-star step; unparsable ratings show as 0
            val safeRating = if (rawRating != null) {
                (rawRating.coerceIn(0f, 5f) * 2).toInt() / 2f
            } else {
                0f
            }

            ratingBar?.rating = safeRating
            // A half-star step matches the rounding applied above.
            ratingBar?.stepSize = 0.5f
            ratingBar?.setProgressTintList(
                ColorStateList.valueOf(
                    activity.getColor(R.color.dark_blue)
                )
            )
            ratingBar?.setProgressBackgroundTintList(
                ColorStateList.valueOf(
                    activity.getColor(R.color.black_50)
                )
            )

            txtHeadline.setTextColor(activity.getColor(R.color.black))
            txtBody.setTextColor(activity.getColor(R.color.black_50))
            btnAction.setTextColor(activity.getColor(R.color.white))

            var status = "INSTALL"
            var launchIntent: Intent? = null
            // getLaunchIntentForPackage returns null when the package has no launchable activity
            // on this device. A thrown exception is ignored, so the label stays INSTALL.
            try {
                launchIntent = activity.packageManager.getLaunchIntentForPackage(adAppModel.packageName)
            } catch (e: Exception) {
            }

            if (launchIntent != null) {
                status = "OPEN"
            }
            btnAction.text = status

            // One lambda is shared by the card and the button, so both open the app the same way.
            val listener = { openNativeAppAd(activity, adAppModel) }

            // Both handlers log the same "track_ads_click" event before running the listener.
            customAdView.setOnClickListener { onNativeAdClick(activity, listener) }
            btnAction.setOnClickListener { onNativeAdTap(activity, listener) }

            // The previous ad is cleared first so that the frame holds only one ad view.
            frameUnified.removeAllViews()
            frameUnified.addView(customAdView)

            // The impression is logged before the containers are made visible. If logging throws,
            // the catch below hides the wrapper, even though the new view may already be in the
            // frame.
            KeyboardApplication.putAdsEvent(
                activity,
                "track_ads_impression",
                "Native",
                "CustomInApp",
                KeyboardApplication.currRealActivity
            )

            frameUnified.visibility = View.VISIBLE
            relativeUnified.visibility = View.VISIBLE
        } catch (unused: Exception) {
            // Any exception during inflating, binding or logging hides the wrapper and reports the
            // failure. The frame's own visibility and children are left as they were.
            relativeUnified.visibility = View.GONE
            listenerAdFailed?.onAdFailed()
        }
    }

    /**
     * This is the banner variant. It has no failure listener, and every failure path hides both
     * the frame and the wrapper.
     */
    fun showCustomBannerAppAd(
        activity: Activity,
        frameLarry: FrameLayout,
        relativeLarry: RelativeLayout
    ) {
        if (activity.isFinishing || activity.isDestroyed) return

        try {
            val adAppModel = RandomAppAdProvider.getNextCustomBannerAppAd()

            // A model without bannerImage is treated the same as having no ad, because the image
            // is force-unwrapped below.
            if (adAppModel == null || adAppModel.bannerImage == null) {
                frameLarry.removeAllViews()
                frameLarry.visibility = View.GONE
                relativeLarry.visibility = View.GONE
                return
            }

            val inflater = activity.layoutInflater

            val customBannerView = inflater.inflate(
                R.layout.ad_banner_small_custom_app, frameLarry,
                false
            )

            val imgBanner: ImageView = customBannerView.findViewById<ImageView>(R.id.ad_media)!!
            val btnAction: AppCompatButton =
                customBannerView.findViewById<AppCompatButton>(R.id.ad_call_to_action)!!

            imgBanner.setImageResource(adAppModel.bannerImage!!)

            var status = "INSTALL"
            var launchIntent: Intent? = null


            try {
                launchIntent =
                    activity.packageManager.getLaunchIntentForPackage(adAppModel.packageName)
            } catch (e: Exception) {
            }

            if (launchIntent != null) {
                status = "OPEN"
            }


            btnAction.setText(status)

            // Both the card and the button call openBannerAppAd, which logs the click itself. On
            // the native path, the click is logged by the wrapper instead.
            customBannerView.setOnClickListener {
                openBannerAppAd(
                    activity,
                    adAppModel
                )
            }
            btnAction.setOnClickListener {
                openBannerAppAd(
                    activity,
                    adAppModel
                )
            }


            // The frame is made visible before the impression is logged. A failure while logging
            // is handled by the catch, which clears and hides everything.
            frameLarry.removeAllViews()
            frameLarry.addView(customBannerView)
            frameLarry.visibility = View.VISIBLE
            relativeLarry.visibility = View.VISIBLE

            KeyboardApplication.putAdsEvent(
                activity,
                "track_ads_impression",
                "Banner",
                "CustomInApp",
                KeyboardApplication.currRealActivity
            )
        } catch (unused: Exception) {
            frameLarry.removeAllViews()
            frameLarry.visibility = View.GONE
            relativeLarry.visibility = View.GONE
        }
    }

    private fun openNativeAppAd(activity: Activity, appModel: AdAppModel) {
        if (activity.isFinishing || activity.isDestroyed) return

        var launchIntent: Intent? = null
        try {
            launchIntent = activity.packageManager.getLaunchIntentForPackage(appModel.packageName)
        } catch (e: Exception) {
        }
        try {
            if (launchIntent != null) {
                activity.startActivity(launchIntent)
            } else {
                // Prefer the Play Store app, fall back to the web page
                try {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + appModel.packageName)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // This runs only when nothing on the device handles the market scheme.
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=" +
                                        appModel.packageName
                            )
                        )
                    )
                }
            }
        } catch (unused: Exception) {
        }
    }

    /**
     * This method and onNativeAdTap have identical bodies: both log a native click and then run
     * the supplied callback.
     */
    private fun onNativeAdClick(activity: Activity, onAdClick: () -> Unit) {
        KeyboardApplication.putAdsEvent(
            activity,
            "track_ads_click",
            "Native",
            "CustomInApp",
            KeyboardApplication.currRealActivity
        )
        onAdClick()
    }

    private fun onNativeAdTap(activity: Activity, onAdClick: () -> Unit) {
        KeyboardApplication.putAdsEvent(
            activity,
            "track_ads_click",
            "Native",
            "CustomInApp",
            KeyboardApplication.currRealActivity
        )
        onAdClick()
    }

    /**
     * The liveness check comes before click logging, so no click is recorded for a finishing or
     * destroyed activity.
     */
    private fun openBannerAppAd(activity: Activity, adAppModel: AdAppModel) {
        if (activity.isFinishing || activity.isDestroyed) return


        KeyboardApplication.putAdsEvent(
            activity,
            "track_ads_click",
            "Banner",
            "CustomInApp",
            KeyboardApplication.currRealActivity
        )

        var launchIntent: Intent? = null

        try {
            launchIntent = activity.packageManager.getLaunchIntentForPackage(adAppModel.packageName)
        } catch (e: Exception) {
        }

        if (launchIntent != null) {
            try {
                activity.startActivity(launchIntent)
            } catch (e: Exception) {
            }
        } else {
            try {
                val i:Intent = Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + adAppModel.packageName))
                activity.startActivity(i)
            } catch (e: Exception) {
                try {
                    Toast.makeText(activity, "Unable to find app!", Toast.LENGTH_SHORT).show()
                } catch (e1: Exception) {
                }
            }
        }
    }
}
