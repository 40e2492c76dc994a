/*
 * Runs the launch screen: it resets the ad-related static flags, then either starts the normal
 * flow or shows an offline dialog, depending on the network and premium state. The normal flow
 * starts a Firebase Remote Config fetch and billing setup, and asks for ad consent. The consent
 * callback preloads Google and Yandex ads and starts the countdown in startHandlers. When the
 * countdown ends, onFinish picks an app-open or interstitial ad, or none, and then calls
 * homecallForRun, which posts the routing to the language, how-to, permission or main screen. The
 * countdown lives in the companion object and is cancelled before each replacement; the pending
 * routing runnable is removed by the exit paths, so the splash does not navigate after it is
 * stopped.
 */
package com.privetia.keyboardforphone13promax.activities

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel
import com.privetia.keyboardforphone13promax.MojoAds.ModelDetailAiKey
import com.privetia.keyboardforphone13promax.MojoAds.ModelMoreAppsConfig
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.inapppurchaselibrary.models.ProductInfo
import com.privetia.keyboardforphone13promax.mymobadall.AdMobInitManager
import com.privetia.keyboardforphone13promax.mymobadall.BeginBoardInter
import com.privetia.keyboardforphone13promax.mymobadall.ConsentHelper
import com.privetia.keyboardforphone13promax.mymobadall.InterChanger
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager
import com.privetia.keyboardforphone13promax.myyandex.AppopenYandex
import com.privetia.keyboardforphone13promax.myyandex.InterstitialYandex
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil
import com.privetia.keyboardforphone13promax.utlis.CommonUtils
import com.privetia.keyboardforphone13promax.utlis.PurchaseChecker
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import com.privetia.keyboardforphone13promax.utlisCommon.TimerCustom
import com.yandex.mobile.ads.common.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entered from the launcher; each path out of it finishes this activity after starting the next
 * screen, or calls finishAffinity from the offline dialog.
 */
class SplashActivity : AppCompatActivity() {

	/**
	 * Offline dialog built by showFirstDialog; it is dismissed before the splash moves on and in
	 * onDestroy.
	 */
	var dialogFirst: Dialog? = null
	/**
	 * Holds the handler and delayed runnable posted by homecallForRun, so that onDestroy,
	 * showFirstDialog and handledRemove can cancel a pending navigation.
	 */
	var handleSplash: Handler? = null
	var runnableSplash: Runnable? = null
	private var lottieviewLayer: LottieAnimationView? = null

	companion object {
		/**
		 * Cleared in onDestroy only when it still points at the destroyed instance, so an older
		 * splash being destroyed cannot null out a newer one.
		 */
		var instancespals: SplashActivity? = null
			private set
		/**
		 * Loaded from preferences in onCreate; when true it shortens the countdown from 8000 to
		 * 6000 ms and plays the Lottie animation.
		 */
		var isResponseSucc = false
		var isAgainOpenapp = false

		/** Ensures the Yandex SDK is initialised only once. */
		var isYandexInit = false
		/**
		 * Held in the companion, so it outlives one activity instance; every start path pauses and
		 * cancels the old timer before building a new one.
		 */
		private var timerCustom: TimerCustom? = null

		var fetchedProductInfoList: MutableList<ProductInfo> = ArrayList()
		var isYearly50DiscountSupported = false
	}

	/**
	 * Starts at creation time, so a Retry tap within 300 ms of the activity being created is also
	 * ignored.
	 */
	private var mLastClickTime = System.currentTimeMillis()
	private val CLICK_TIME_INTERVAL: Long = 300L

	/**
	 * Handle back press - active on splash screen
	 */
	private val backPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			onBackPressedCustom()
		}
	}

	/**
	 * The static ad counters and flags are reset before super.onCreate, so a relaunch starts from
	 * a clean ad state even if the process kept old values.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		KeyboardApplication.isSplshGone = false
		OpenappViewManager.setBeginObjectOpene(false)
		ScreenIntentHandler.isSplashInterShown = false
		ScreenIntentHandler.interLoadMaxLimitReached = false
		LayoutKeyActionNative.totalNativePreloadCount = 0
		InterChanger.numberOfUserClick = 1
		isAgainOpenapp = true

		super.onCreate(savedInstanceState)
		// A launcher MAIN intent delivered to a task that already has activities finishes this
		// copy, so the existing task is shown instead of a second splash.
		if(!isTaskRoot
			&& intent.hasCategory(Intent.CATEGORY_LAUNCHER)
			&& intent.action != null && intent.action.equals(Intent.ACTION_MAIN)) {
			finish()
			return
		}

		enableEdgeToEdge()
		setContentView(R.layout.activity_splash)



		// Consent stored from an earlier run lets Google ads load before the consent flow runs
		// again.
		if (PreferenceAdvance.isUserAlreadyConsent(this)) {
			ConsentHelper.canRequestAdWithConsent = true
		}
		val guidew = this.window
		CommonUtils.setSystemBarsVisibility(guidew, false)
		// ========== MODERN BACK PRESS HANDLING ==========
		// Add custom callback that runs BEFORE default back behavior - active for splash screen
		onBackPressedDispatcher.addCallback(this, backPressedCallback)

ShivaUtil.setLocaleLanguage(this)
		// Applies the cached app model's IDs, or null when the application instance is missing,
		// before the remote fetch may replace them.
		try{
			KeyboardApplication.keyboardAppInstance?.let {
				MyUtils.overrideStaticIDs(it.keyModelApp)
			} ?: MyUtils.overrideStaticIDs(null)
		}catch (e: Exception){}

		lottieviewLayer = findViewById(R.id.lottieviewLayer)


		instancespals = this

		// From API 28, WebView needs a separate data directory per process, so any process other
		// than the main package gets its own suffix.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				val processName: String? = Application.getProcessName()
				if (processName != null && processName != packageName) {
					WebView.setDataDirectorySuffix(processName)
				}
			}
		} catch (e: Exception) {
		}

		AdMobInitManager.initialize(this)

				val cardBAnner: RelativeLayout = findViewById(R.id.cardBAnner)
				val admobBannerView: FrameLayout = findViewById(R.id.admobBanner)

				ScreenIntentHandler.arrangeBanne(
		this, cardBAnner, admobBannerView,
		null, true, false
				)

		
		// Preferences are read off the main thread. withContext suspends, so the install time is
		// saved only after the main-thread block has finished. The user sync waits for the remote
		// settings (fetchApiRemote), as the API clients keep the address they first read.
		lifecycleScope.launch(Dispatchers.IO) {
			try {
				isResponseSucc = PreferenceAdvance.isapiResonseSuccess(this@SplashActivity)
			} catch (e: Exception) {
			}
			withContext(Dispatchers.Main) {
				try {
					// Native preloads are capped at 0 once the language screen is done and at 3
					// before it, when the language screen will show them.
					LayoutKeyActionNative.maxNativePreloadCount =
						if (SharedPref(this@SplashActivity).langisdone) 0 else 3
				} catch (e: Exception) {
				}

				// Premium users go on without a network; everyone else needs a connection or gets
				// the retry dialog.
				if(MyUtils.checkConnectionNet(this@SplashActivity) || PreferenceAdvance.isHaveAnyPremium(this@SplashActivity)){
					beginWithCheckAll()
				}else{
					showFirstDialog()
				}
				KeyboardApplication.refreshMiretixPremiumUser(this@SplashActivity)
			}
			PreferenceAdvance.saveInstallTimeIfNeeded(this@SplashActivity)
		}
	}

	/**
	 * Runs from the remote-config completion listener whether or not the fetch succeeded; the sync
	 * callback is empty and any exception is swallowed.
	 */
	private fun fetchAndSyncUserData() {
		try {
			val userDataManager = UserDataManager.getInstance(this)
			userDataManager.syncOnAppOpen { }
			
			// Fetch available themes from cloud
			CloudThemeManager.getInstance(this).fetchThemeList()
		} catch (e: Exception) {
		}
	}

	/**
	 * Paired with onPause, so the countdown is frozen while the splash is in the background and
	 * does not expire unseen.
	 */
	override fun onResume() {
		super.onResume()
		try {
			timerCustom?.resume()
		}catch (e : Exception){ }
	}

	/**
	 * Dismissing the dialog, cancelling the timer and removing the posted runnable stop any
	 * navigation from firing after the activity is gone.
	 */
	override fun onDestroy() {
		KeyboardApplication.isSplshGone = true
		if (instancespals === this) {
			instancespals = null
		}
		dismissAllFirstDialog()
		try {
			timerCustom?.let { it.pause();timerCustom?.cancel()}
		} catch (e: Exception) {
		}
		try {
			handleSplash?.let { runnableSplash?.let { runnable -> it.removeCallbacks(runnable) } }
		}catch (e : Exception){}
		super.onDestroy()
	}

	override fun onPause() {
		try {
			timerCustom?.pause()
		} catch (e: Exception) {

		}
		super.onPause()
	}

	/**
	 * Called from onCreate and from the Retry button; it cancels any running countdown first,
	 * because the new one starts only inside the consent callback.
	 */
	private fun beginWithCheckAll(){
		
		lottieviewLayer?.visibility = View.VISIBLE
		KeyboardApplication.isSplshGone = false

		try {
			KeyboardApplication.keyboardAppInstance?.initManagerOpenapp()
		}catch (e : Exception){ }
		try {
			timerCustom?.let { it.pause();timerCustom?.cancel()}
		} catch (e: Exception) {
		}
		// The fetch is asynchronous; the countdown does not wait for it.
		fetchApiRemote()
		PurchaseChecker.initializeBillingClient(this, "SplashActivity")

		// Uses the success flag read at startup from preferences, so this fetch only affects the
		// animation on a later launch.
		if (isResponseSucc) {
			lottieviewLayer?.setAnimation(R.raw.splash_new)
			lottieviewLayer?.playAnimation()
		}

		// check if consent
		ConsentHelper.requestConsentIfNeeded(this) {
			loadCommonGoogleNow()

			// start the splash timer once consent is resolved
			startHandlers()
		}

	}

	/**
	 * Sets a 13-second minimum fetch interval and records the call time in
	 * BaseActivity.lastRemoteCallTime. Each remote JSON key is parsed in its own try, so a bad
	 * value for one key does not stop the others from being applied.
	 */
	private fun fetchApiRemote(){

		try {
			InterChanger.interChanger
			val mfirebaseRemoteConfig = Firebase.remoteConfig
			val remoteConfigSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(13)
				.build()
			mfirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings)
			BaseActivity.lastRemoteCallTime = System.currentTimeMillis()

			mfirebaseRemoteConfig.fetchAndActivate()
				.addOnCompleteListener { it ->
					if (it.isSuccessful) {
						try {
							val string_jsonAppId = mfirebaseRemoteConfig.getString("appdetail")
							Log.d("TAGdfd", "fetchApiRemote: $string_jsonAppId")
							// The app model, the overridden IDs and the stored success flag are
							// updated only if Gson parsing does not throw.
							val dwlModelNew = Gson().fromJson(string_jsonAppId, DWL_AppDetailModel::class.java)
							KeyboardApplication.keyboardAppInstance?.keyModelApp = dwlModelNew

							MyUtils.overrideStaticIDs(dwlModelNew)

							PreferenceAdvance.setapiResonseSuccess(this@SplashActivity, true)
						}catch (e: Exception) { }

						MyUtils.checkForUpdateExist(this@SplashActivity)

						try {
							val aikey_jsonAppId = mfirebaseRemoteConfig.getString("aikeydetail")
							val modelDetailAiKey = Gson().fromJson(aikey_jsonAppId, ModelDetailAiKey::class.java)
							KeyboardApplication.keyboardAppInstance?.setModelDetailAiKey(modelDetailAiKey)
						}catch (e : Exception){ }

						try {
							val moreapps_jsonconfig = mfirebaseRemoteConfig.getString("moreappslist")
							// A blank "moreappslist" value leaves the current more-apps config
							// unchanged.
							if(moreapps_jsonconfig.isNullOrBlank()){
								// SKIP
							}else{
								val modelMoreAppsConfig = Gson().fromJson(moreapps_jsonconfig, ModelMoreAppsConfig::class.java)
								KeyboardApplication.keyboardAppInstance?.setModelMoreAppsConfig(modelMoreAppsConfig)
							}
						}catch (e : Exception){ }

					}
					// Placed in the completion listener, so it runs after both successful and
					// failed fetches.
					fetchAndSyncUserData()
				}
				.addOnCanceledListener(this@SplashActivity) { }
				.addOnFailureListener(this@SplashActivity) { }
		} catch (e: Exception) { }
	}

	/**
	 * The countdown length comes from the first matching case: premium gives 3000 ms, a stored
	 * remote success gives 6000 ms, and anything else gives 8000 ms. For example, a non-premium
	 * user whose last fetch succeeded waits 6 s.
	 */
	fun startHandlers() {
		KeyboardApplication.isSplshGone = false
		try {
			timerCustom?.let { it.pause();timerCustom?.cancel()}
		} catch (e: Exception) {
		}
		val activity = this@SplashActivity
		val TimerMax: Long = when {
			PreferenceAdvance.isHaveAnyPremium(KeyboardApplication.keyboardAppInstance) -> 3000L
			isResponseSucc -> 6000L
			else -> 8000L
		}

		timerCustom = object : TimerCustom(TimerMax, 500, true) {

			override fun onFinish() {
				// Premium users skip every ad and move on after 250 ms.
				if(PreferenceAdvance.isHaveAnyPremium(KeyboardApplication.keyboardAppInstance)){
					activity.homecallForRun(250L)
					return
				}

				// If the network dropped during the countdown, any old dialog is replaced with a
				// fresh offline dialog, and the flow stops here until Retry is tapped.
				if(!MyUtils.checkConnectionNet(activity)) {
					try{
						if(activity.dialogFirst?.isShowing == true){
							activity.dialogFirst?.dismiss()
						}
					}catch (e : Exception){ }
					activity.showFirstDialog()

					return
				}

				// Waterfall order: the AdMob app-open ad, then the Yandex app-open ad, then no ad.
				// Navigation waits 150 ms after an ad closes, or 250 ms when no ad is shown.
				if(KeyboardApplication.isSplashInbigadIsAliveNull()){

					// AdMob first (waterfall)
					if(!KeyboardApplication.isGoogleAppOpenNull() && OpenappViewManager.isAdAvailable()){
						OpenappViewManager.showIfActioned{ activity.homecallForRun(150L) }
						return
					}
					// Fall to Yandex App Open if AdMob unavailable
					if(!KeyboardApplication.isYandexAppOpenNull() && AppopenYandex.appOpenAd != null){
						AppopenYandex.showAdIfAvailableYandexOpen{ activity.homecallForRun(150L) }
						return
					}
					activity.homecallForRun(250L)

				}else {

					// True only when InterChanger.interChanger exists and at least one of the two
					// interstitials is loaded.
					val isOpenapp = InterChanger.interChanger?.let {
						if(BeginBoardInter.interstitiabeginer == null && InterChanger.interstitialAd == null){
							false
						}else{
							true
						}
					}?: false

					if(!isOpenapp){

						// AdMob first (waterfall)
						if(!KeyboardApplication.isGoogleAppOpenNull() && OpenappViewManager.isAdAvailable()){
							OpenappViewManager.showIfActioned{ activity.homecallForRun(150L) }
							return
						}
						// Fall to Yandex App Open if AdMob unavailable
						if(!KeyboardApplication.isYandexAppOpenNull() && AppopenYandex.appOpenAd != null){
							AppopenYandex.showAdIfAvailableYandexOpen{ activity.homecallForRun(150L) }
							return
						}
						activity.homecallForRun(250L)
						return
					}

					try{
						// Once the language step is done, one native ad is allowed and loaded
						// after consent, for the screen that follows.
						if(SharedPref(activity).langisdone){
							// Allow first-tour intro screen (NativeStaticActivity, splash-style layout) to load natively
							LayoutKeyActionNative.maxNativePreloadCount = 1
							ConsentHelper.requestConsentIfNeeded(activity) { ok -> if (ok) LayoutKeyActionNative.loadLarryUnified(activity) }
						}
					}catch (e: Exception) {
					}
					// Navigation runs inside the interstitial callback, so it happens only after
					// moveAtGoogleInter calls back.
					InterChanger.interChanger?.moveAtGoogleInter(activity,false){
						activity.homecallForRun(150L)
					}
				}
			}

			override fun onTick(l: Long) {	}
		}
		timerCustom?.create()
	}

	// Create a dialog to show a message
	private fun showFirstDialog() {
		
		try {
			dialogFirst = Dialog(this)
			dialogFirst?.requestWindowFeature(Window.FEATURE_NO_TITLE)
			dialogFirst?.setContentView(R.layout.dialog_connection_network)
			dialogFirst?.setCancelable(false)

			dialogFirst?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			dialogFirst?.window?.setBackgroundDrawable(ColorDrawable(0))

			val window: Window? = dialogFirst?.window
			val wlp: WindowManager.LayoutParams? = window?.getAttributes()

			wlp?.gravity = Gravity.CENTER
			window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
			window?.setDimAmount(0.82f)

			window?.setAttributes(wlp)

			try {
				timerCustom?.let { it.pause();timerCustom?.cancel()}
				handleSplash?.let { runnableSplash?.let { runnable -> it.removeCallbacks(runnable) } }
			} catch (e: Exception) {
			}

			// Retry is debounced: with a last tap at 1000 ms, a tap at 1200 ms (200 < 300) is
			// ignored, while one at 1300 ms goes on. With a connection it restarts
			// beginWithCheckAll; without one it shows a toast.
			dialogFirst?.findViewById<TextView?>(R.id.btnClickRetry)?.setOnClickListener {
				// mis-clicking prevention, using threshold of CLICK_TIME_INTERVAL ms
				val currentClickTime = System.currentTimeMillis()
				val elapsedTime = currentClickTime - mLastClickTime
				if (elapsedTime >= CLICK_TIME_INTERVAL) {
					mLastClickTime = currentClickTime
					try {
						timerCustom?.let { it.pause();timerCustom?.cancel()}
					} catch (e: Exception) {
					}

					val connection = MyUtils.checkConnectionNet(this@SplashActivity)
					if (connection) {
						KeyboardApplication.isSplshGone = false
						dismissAllFirstDialog()
						beginWithCheckAll()
					}else{
						Toast.makeText(this@SplashActivity, "Check your internet connection!", Toast.LENGTH_SHORT).show()
					}
				}
			}

			// Quit closes every activity in this task's affinity, not just the splash.
			dialogFirst?.findViewById<TextView?>(R.id.btnClickQuit)?.setOnClickListener {
				dialogFirst?.dismiss()
				finishAffinity()
			}

			// Show the dialog
			if (!isFinishing) {
				dialogFirst?.show()
			}
		} catch (e: Exception) {
		}
	}

	/**
	 * The callback is turned off so the dispatcher falls through to the default back behaviour
	 * instead of calling this method again, and it is turned back on afterwards.
	 */
	fun onBackPressedCustom(){
		// Temporarily disable callback to allow default back behavior
		backPressedCallback.isEnabled = false
		onBackPressedDispatcher.onBackPressed()
		// Re-enable callback for next back press
		backPressedCallback.isEnabled = true
	}

	private fun dismissAllFirstDialog(){

		try {
			if (dialogFirst != null && dialogFirst?.isShowing == true) {
				dialogFirst?.dismiss()
			}
		} catch (e: Exception) {}

	}

	/**
	 * Stops the countdown and pending navigation, hides the animation, closes the dialog and marks
	 * the splash as gone, without navigating.
	 */
	fun handledRemove(){

		try {
			handleSplash?.let { runnableSplash?.let { runnable -> it.removeCallbacks(runnable) } }
		}catch (e : Exception){}
		KeyboardApplication.isSplshGone = true
		try {
			timerCustom?.let { it.pause();timerCustom?.cancel()}
		} catch (e: Exception) {
		}
		lottieviewLayer?.visibility = View.INVISIBLE

		dismissAllFirstDialog()
	}

	// Decide where to navigate after splash finishes.
	// Permission gate: show PermissionActivity if keyboard is not enabled.
	// Onboarding flow: language -> howto -> permission.
	fun homecallForRun(dealy: Long){
		
		// Any earlier pending runnable is removed first, so only the latest requested delay leads
		// to navigation.
		dismissAllFirstDialog()

		try {
			timerCustom?.let { it.pause();timerCustom?.cancel()}
		} catch (e: Exception) {
		}
		try {
			if (runnableSplash != null && handleSplash != null) {
				handleSplash?.removeCallbacks(runnableSplash!!)
			}
		}catch (e: Exception) { }

		handleSplash = Handler(Looper.getMainLooper())
		runnableSplash = Runnable {
				val sharedPref = SharedPref(this@SplashActivity)
				// Routing: language not done goes to LanguageActivity; otherwise, when the first
				// tour is wanted and the how-to is not done, HowToUseActivity; every other case
				// goes to starthomepermission.
				if(sharedPref.langisdone){
					if(KeyboardApplication.wantToShowFirstTour()) {
						if (sharedPref.howtoisdone) {
							starthomepermission()
						} else {
							val intent = Intent(this@SplashActivity, HowToUseActivity::class.java)
							startActivity(intent)
							finish()
						}
					} else {
						starthomepermission()
					}
				}else{
					val intent = Intent(this@SplashActivity, LanguageActivity::class.java)
					startActivity(intent)
					finish()
				}
			// Set after the next activity has been started, marking the splash as finished for the
			// rest of the app.
			KeyboardApplication.isSplshGone = true
		}
		handleSplash?.postDelayed(runnableSplash!!, dealy)
	}

	/**
	 * When the keyboard is not enabled, opens PermissionActivity with the splash source and action
	 * extras. Otherwise it opens MainActivity, and the deal flag is true only when both the
	 * premium-deal check and the interval check pass.
	 */
	private fun starthomepermission(){
		if(!KeyboardPermiUtils.keyboardIsEnabled(this)){
			val intent = Intent(this, PermissionActivity::class.java)
				.putExtra("screen_name", "splash_activity")
				.putExtra("action", "enable_keyboard")
			startActivity(intent)
			finish()
			return
		}
		val isDiscountScreen = PreferenceAdvance.shouldShowPremiumDeal(this@SplashActivity) && PreferenceAdvance.isDiscountScreenShowIntervalCompleted(this@SplashActivity)
		val intent = Intent(this@SplashActivity, MainActivity::class.java)
		intent.putExtra("extra_should_show_deal", isDiscountScreen)
		startActivity(intent)
		finish()
	}

	private fun loadCommonGoogleNow() {
		
		// The flag is set before the launch, so the Yandex SDK is initialised at most once per
		// process even if the init throws. The IO scope is not tied to this activity's lifecycle.
		if (!isYandexInit && KeyboardApplication.keyboardAppInstance != null) {
			isYandexInit = true
			try {
				CoroutineScope(Dispatchers.IO).launch {
					try {
						MobileAds.initialize(KeyboardApplication.keyboardAppInstance!!) {}
					} catch (e: Exception) { }
				}
			} catch (e: Exception) { }
		}
		try {
			// Users who are premium, or for whom KeyboardApplication.checkStatusIsNull() is true,
			// get no ads loaded here; this happens after the Yandex init.
			if(KeyboardApplication.checkStatusIsNull() || PreferenceAdvance.isHaveAnyPremium(this@SplashActivity)){
				return
			}

			// Google ads load only when GDPR consent allows it
			if (ConsentHelper.canRequestAdWithConsent) {
				// The splash interstitial is loaded only when isSplashInbigadIsAliveNull() is
				// false, which matches the interstitial branch in startHandlers.onFinish.
				if (!KeyboardApplication.isSplashInbigadIsAliveNull()) {
					BeginBoardInter.loadIntesplashbeginer(this@SplashActivity)
				}

				OpenappViewManager.loadOpenapp()

				// first native ad load, but when user click for next or prev, then don't load native
				try {
					// The native ad is preloaded only before the language step, for the language
					// screen.
					if (!SharedPref(this).langisdone){
						LayoutKeyActionNative.loadLarryUnified(this@SplashActivity)
					}
				} catch (e: Exception) { }
			}

			// The Yandex app-open and interstitial loads sit outside the consent check and depend
			// only on checkYandexEnable.
			if (KeyboardApplication.checkYandexEnable(this)) {
				AppopenYandex.fetchYandAppopen()
				InterstitialYandex.fetchInterYandex(this)
			}
		} catch (e: Exception) {

		}
	}

}
