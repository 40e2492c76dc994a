/*
 * Holds process-wide ad unit IDs and a cached country code, with helpers for dp conversion, system
 * bar icon colour, connectivity and Firebase Remote Config loading. preloadRemoteConfig checks
 * connectivity and fetches and activates remote config. It parses "appdetail" into a
 * DWL_AppDetailModel, which goes to KeyboardApplication and then to overrideStaticIDs to replace
 * the ID fields, and also stores AI key and more-apps models there. Most paths, whether offline,
 * failed, cancelled or successful, end in checkForUpdateExist. The ID fields keep their initial
 * values until overrideStaticIDs runs with a model carrying them.
 */
package com.privetia.keyboardforphone13promax.utlisCommon

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.Window

import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel
import com.privetia.keyboardforphone13promax.MojoAds.ModelDetailAiKey
import com.privetia.keyboardforphone13promax.MojoAds.ModelMoreAppsConfig

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MyUtils {
    var defaultSoundVolume: Float = 0.2f
    /**
     * Cache filled by getUserCountry; empty means not yet resolved, so the lookup runs again on
     * the next call.
     */
    var currentCountry: String = ""

    /**
     * Starts empty, unlike the other IDs, and stays so until the remote model supplies
     * admob2appopen.
     */
    var appopenAdmob2StaticID: String? = ""

    var keyboardBannerAdmob2StaticID: String? = "ADMOB_KEYBOARD_BANNER_AD_UNIT_ID"

    var bannerAdmob2StaticID: String? = "ADMOB_BANNER_AD_UNIT_ID"

    var bannerAdmobSplashStaticID: String? = "ADMOB_SPLASH_BANNER_AD_UNIT_ID"

    var nativeAdmob2StaticID: String? = "ADMOB_NATIVE_AD_UNIT_ID"

    var interstitialAdmob2StaticID: String? = "ADMOB_INTERSTITIAL_AD_UNIT_ID"

    var rewardedInterstitialStaticID: String? = "ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID"

    var splash_interstitialID: String? = "ADMOB_SPLASH_INTERSTITIAL_AD_UNIT_ID"

    var rewardedStaticID: String? = "ADMOB_REWARDED_AD_UNIT_ID"

    var bannerCollapsibleStaticID: String? = "ADMOB_COLLAPSIBLE_BANNER_AD_UNIT_ID"

    var appOpenYandexStaticID: String? = "YANDEX_APP_OPEN_AD_UNIT_ID"

    var bannerYandexStaticID: String? = "YANDEX_BANNER_AD_UNIT_ID"

    var nativeYandexStaticID: String? = "YANDEX_NATIVE_AD_UNIT_ID"

    var interYandexStaticID: String? = "YANDEX_INTERSTITIAL_AD_UNIT_ID"


    /**
     * Scales by screen density without rounding, e.g. 8dp at density 2.75 gives 22.0px.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }


    /**
     * lightText true clears the light-appearance flags so bars show light icons; null or false
     * sets them for dark icons. A null activity or window does nothing, and any exception is
     * swallowed.
     */
    fun changeStatusAndNavigation(activity: Activity?, lightText: Boolean? = null) {
        try {
            val context = activity ?: return
            val window: Window = context.window ?: return
            val isLightText = lightText ?: false

            // API 30 and up goes through the insets controller; older releases edit the deprecated
            // systemUiVisibility bits.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insetsController = WindowInsetsControllerCompat(window, window.decorView)

                insetsController.isAppearanceLightStatusBars = !isLightText

                insetsController.isAppearanceLightNavigationBars = !isLightText
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    if (isLightText) {
                        // Masks out only the two light-bar bits, leaving every other visibility
                        // flag as it was.
                        window.decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
                    } else {
                        window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * True only when an active network exists and is connected or connecting; no network or an
     * exception gives false.
     */
    fun checkConnectionNet(activity: Context): Boolean {
        try {
            val conMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = conMgr.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    fun checkForUpdateExist(context: Context) {
        try {
            // Only an Activity can start the update check; any other Context returns silently.
            val activity = context as? Activity ?: return
            CoroutineScope(Dispatchers.Main).launch { UpdateAppInUpdateManager.beginWithCheckUpdates(activity) }
        } catch (e: Exception) {
        }
    }

    /**
     * Truncates toward zero, e.g. 3dp at density 2.75 is 8.25 and becomes 8.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Returns a lowercase country code, e.g. SIM "US" becomes "us" and is cached. A null context
     * with an empty cache, or any exception, returns "" without caching.
     */
    fun getUserCountry(context: Context?): String {
        try {
            // SIM country first, then network country, then the device locale; cached once found
            if (TextUtils.isEmpty(currentCountry) && context != null) {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simCountry = tm.simCountryIso
                if (!simCountry.isNullOrEmpty()) {
                    currentCountry = simCountry.lowercase(Locale.getDefault())
                    return currentCountry
                }

                val networkCountry = tm.networkCountryIso
                if (!networkCountry.isNullOrEmpty()) {
                    currentCountry = networkCountry.lowercase(Locale.getDefault())
                    return currentCountry
                }

                // The locale country can be empty, which leaves the cache empty so a later call
                // tries the telephony sources again.
                currentCountry = Locale.getDefault().country.lowercase(Locale.getDefault())
                return currentCountry
            }

            return currentCountry
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * A null model changes nothing. Each field is replaced only when its remote value is non-null,
     * so absent keys keep the current ID. Separate try blocks stop one failure from skipping the
     * rest.
     */
    fun overrideStaticIDs(appDetailModel: DWL_AppDetailModel?) {
        try {
            appDetailModel?.admob2native?.let { nativeAdmob2StaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.admob2banner?.let { bannerAdmob2StaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.admobsplashbanner?.let { bannerAdmobSplashStaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.admob2inter?.let { interstitialAdmob2StaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.admob2appopen?.let { appopenAdmob2StaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.splashinter?.let { splash_interstitialID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.admobreward?.let { rewardedStaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.admobrewardedinter?.let { rewardedInterstitialStaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.yandexappopen?.let { appOpenYandexStaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.yandexbanner?.let { bannerYandexStaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.yandexnative?.let { nativeYandexStaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.yandexinter?.let { interYandexStaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.admob2collapsible?.let { bannerCollapsibleStaticID = it }
        } catch (_: Exception) {
        }

        try {
            appDetailModel?.admob2keyboardbanner?.let { keyboardBannerAdmob2StaticID = it }
        } catch (_: Exception) {
        }
    }

    /**
     * callback runs only after a successful fetch has been parsed; when offline, on failure or on
     * cancellation it is never invoked.
     */
    fun preloadRemoteConfig(context: Context, callback: (() -> Unit)? = null) {
        try {
            if (checkConnectionNet(context)) {
                try {
                    val firebaseRemoteConfigs: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    // Fetches within 13 seconds of the last one are served from the cached config
                    // instead of the network.
                    val configSettings: FirebaseRemoteConfigSettings =
                        FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(13)
                            .build()
                    firebaseRemoteConfigs.setConfigSettingsAsync(configSettings)
                    val fetchTask: Task<Boolean> = firebaseRemoteConfigs.fetchAndActivate()
                    fetchTask.addOnCompleteListener { task: Task<Boolean> ->
                        try {
                            if (task.isSuccessful) {
                                val jsonAppDetail = firebaseRemoteConfigs.getString("appdetail")

                                // A blank value skips parsing, keeping the previous model and IDs;
                                // malformed JSON throws inside the try and is dropped the same
                                // way.
                                if (jsonAppDetail.isBlank().not()) {
                                    try {
                                        val model = Gson().fromJson(jsonAppDetail, DWL_AppDetailModel::class.java)
                                        KeyboardApplication.keyboardAppInstance?.keyModelApp = model
                                        // The model is stored before the IDs are overridden, and
                                        // the preference is written only after both succeed.
                                        this.overrideStaticIDs(model)
                                        PreferenceAdvance.setapiResonseSuccess(context, true)
                                    } catch (_: Exception) {
                                    }
                                }
                                // ---------------- AI KEY ----------------
                                try {
                                    val jsonAI = firebaseRemoteConfigs.getString("aikeydetail")
                                    // No blank check here: Gson turns a blank string into null,
                                    // and that null is stored.
                                    val modelDetailAiKey = Gson().fromJson(jsonAI, ModelDetailAiKey::class.java)
                                    KeyboardApplication.keyboardAppInstance?.modelDetailAiKey = modelDetailAiKey
                                } catch (e: Exception) {
                                }

                                // ---------------- MORE APPS ----------------
                                try {
                                    val jsonMore = firebaseRemoteConfigs.getString("moreappslist")

                                    if (jsonMore.isBlank().not()) {
                                        val modelMoreApps = Gson().fromJson(jsonMore, ModelMoreAppsConfig::class.java)
                                        KeyboardApplication.keyboardAppInstance?.modelMoreAppsConfig = modelMoreApps
                                    }
                                } catch (e: Exception) {
                                }

                                // Runs after all three parses and before callback, so the update
                                // check sees the freshly stored models.
                                checkForUpdateExist(context)

                                callback?.invoke()
                            } else {
                                // An unsuccessful fetch still triggers the update check, but
                                // callback is skipped.
                                checkForUpdateExist(context)
                            }
                        } catch (e: Exception) {
                        }
                    }
                        .addOnCanceledListener { checkForUpdateExist(context) }
                        .addOnFailureListener { checkForUpdateExist(context) }
                } catch (e: Exception) {
                    checkForUpdateExist(context)
                }
            } else {
                // Offline: no fetch is attempted and only the update check runs.
                checkForUpdateExist(context)
            }
        } catch (e: Exception) {
        }
    }
}
