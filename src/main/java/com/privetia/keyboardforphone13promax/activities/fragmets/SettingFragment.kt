/*
 * Hosts the settings screen, where each row logs an analytics event and then opens a settings
 * screen, shares the app, shows a rating popup, opens the privacy policy or flips the keypress
 * vibration preference. onCreateView inflates the layout, finds the scroll and banner views and
 * keeps the scroll padding in step with MainActivity's bottom container. onViewCreated then loads
 * preferences, binds the row views, requests the small native ad, attaches the click listeners and
 * requests the banner, in that order. Most navigation goes through
 * ScreenIntentHandler.showChangeActionIntent, and its callback checks the fragment again before
 * starting anything. onDestroyView removes the listener placed on the activity's view, and
 * onDestroy drops the row references.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.AutoDayNightActivity
import com.privetia.keyboardforphone13promax.activities.BaseActivity
import com.privetia.keyboardforphone13promax.activities.FeedbackActivity
import com.privetia.keyboardforphone13promax.activities.HowToUseActivity
import com.privetia.keyboardforphone13promax.activities.KeySoundActivity
import com.privetia.keyboardforphone13promax.activities.KeyboardLangActivity
import com.privetia.keyboardforphone13promax.activities.LanguageActivity
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.activities.settingactivities.ClipboardSettingActivity
import com.privetia.keyboardforphone13promax.activities.settingactivities.GesturesSettingActivity
import com.privetia.keyboardforphone13promax.activities.settingactivities.KeyboardLayoutSettingActivity
import com.privetia.keyboardforphone13promax.activities.settingactivities.OtherSettingsActivity
import com.privetia.keyboardforphone13promax.activities.settingactivities.TypingSettingActivity
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.myyandex.BannerSize
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utlis.DialogRate
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

class SettingFragment : Fragment() {

    /**
     * View references are filled by bindViews, apart from nestedScrollView, layoutBannerBottom,
     * cardBAnner and admobBanner, which onCreateView sets. They stay null when the layout has no
     * matching id, so every use goes through a safe call.
     */
    private var layoutAppLanguage: LinearLayout? = null
    private var layoutKeyboardLanguage: LinearLayout? = null
    private var layoutAppearance: LinearLayout? = null
    private var layoutTyping: LinearLayout? = null
    private var layoutSoundKeypress: LinearLayout? = null
    private var layoutVibrateKeypress: LinearLayout? = null
    private var layoutGestures: LinearLayout? = null
    private var layoutSticker: LinearLayout? = null
    private var layoutClipboard: LinearLayout? = null
    private var layoutPrivacySecurity: LinearLayout? = null
    private var layoutHowToUse: LinearLayout? = null
    private var layoutShare: LinearLayout? = null
    private var layoutRateUs: LinearLayout? = null
    private var layoutPrivacyPolicy: LinearLayout? = null
    private var layoutFeedback: LinearLayout? = null
    private var cardDayNightMode: CustomCardView? = null
    /**
     * Its selected state stands for vibration on or off. onResume reads it from the preferences
     * and the vibration row flips it.
     */
    private var toggleVibration: View? = null
    private var rlBanner: RelativeLayout? = null
    private var framSmall: FrameLayout? = null
    private var nestedScrollView: NestedScrollView? = null
    private var layoutBannerBottom: LinearLayout? = null
    private var cardBAnner: RelativeLayout? = null
    private var admobBanner: FrameLayout? = null

    /**
     * Set once a banner request has gone out, so later calls to loadBanner return at once. It
     * stays false when the user has premium or the banner views are missing.
     */
    private var bannerLoaded = false

    /**
     * Filled by initPrefs. While it is null the vibration toggle changes only on screen and
     * onResume leaves the toggle alone.
     */
    private var prefs: SharedPreferences? = null
    /**
     * Kept in a field so that onDestroyView can remove this exact instance from the activity's
     * bottom container.
     */
    private var bottomNavListener: View.OnLayoutChangeListener? = null

    /**
     * Looks up the row, toggle and native ad views by id in the inflated layout. It must run
     * before setupAds and setupClickListeners, which read these fields.
     */
    private fun bindViews(view: View) {
        layoutAppLanguage = view.findViewById(R.id.layout_app_language)
        layoutKeyboardLanguage = view.findViewById(R.id.layout_keyboard_language)
        layoutAppearance = view.findViewById(R.id.layout_appearance)
        layoutTyping = view.findViewById(R.id.layout_typing)
        layoutSoundKeypress = view.findViewById(R.id.layout_sound_keypress)
        layoutVibrateKeypress = view.findViewById(R.id.layout_vibrate_keypress)
        layoutGestures = view.findViewById(R.id.layout_gestures)
        layoutSticker = view.findViewById(R.id.layout_sticker)
        layoutClipboard = view.findViewById(R.id.layout_clipboard)
        layoutPrivacySecurity = view.findViewById(R.id.layout_privacy_security)
        layoutHowToUse = view.findViewById(R.id.layout_how_to_use)
        layoutShare = view.findViewById(R.id.layoutShare)
        layoutRateUs = view.findViewById(R.id.layoutRateUs)
        layoutPrivacyPolicy = view.findViewById(R.id.layoutPrivacyPolicy)
        layoutFeedback = view.findViewById(R.id.layoutFeedback)
        cardDayNightMode = view.findViewById(R.id.cardDayNightMode)
        toggleVibration = view.findViewById(R.id.toggle_vibration)
        rlBanner = view.findViewById(R.id.rlBanner)
        framSmall = view.findViewById(R.id.framSmall)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no state from its creator.
         */
        fun newInstance(): SettingFragment {
            return SettingFragment()
        }
    }

    /**
     * Prefers the host activity when it is a MainActivity. Otherwise, for example when the
     * fragment is not attached, it falls back to the MainActivity.mainActivity field.
     */
    private fun getMainActivitySafe(): MainActivity? {
        return (activity as? MainActivity) ?: MainActivity.mainActivity
    }

    /**
     * Returns null unless the fragment is attached and has a view and the host is a BaseActivity
     * that is neither finishing nor destroyed. Click handlers and callbacks call it so that they
     * never start screens from a dead activity.
     */
    private fun getSafeActivity(): BaseActivity? {
        if (!isFragmentAlive()) return null
        val act = activity as? BaseActivity ?: return null
        if (act.isFinishing || act.isDestroyed) return null
        return act
    }

    /**
     * Any exception is swallowed and prefs stays null. It runs in onViewCreated, so prefs is ready
     * before onResume reads it.
     */
    private fun initPrefs() {
        try {
            activity?.let { act ->
                prefs = DeviceProtectedUtils.getSharedPreferences(act)
            }
        } catch (_: Exception) {
        }
    }

    // Ignores a click that comes within 100 ms of the previous one on the same view.
    private fun isClickTooFast(view: View): Boolean {
        // A view without a stored time reads as 0, so its first click always passes. For example,
        // an accepted click stamps time T. A click at T+60 ms gives an elapsed time of 60, below
        // 100, and is dropped without updating the stamp, so the next click is still measured from
        // T.
        val lastTime = view.getTag(R.id.view_click_last_time) as? Long ?: 0L
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - lastTime
        if (elapsed < 100L) return true
        view.setTag(R.id.view_click_last_time, SystemClock.elapsedRealtime())
        return false
    }

    /**
     * All four must hold, because a fragment can be added yet have no view after onDestroyView.
     */
    private fun isFragmentAlive(): Boolean {
        return isAdded && !isDetached && context != null && view != null
    }

    /**
     * Skipped for premium users. It also returns without setting bannerLoaded when the activity or
     * either banner view is missing, so a later call can still try.
     */
    private fun loadBanner() {
        if (bannerLoaded) {
            return
        }
        val act = activity ?: return
        if (PreferenceAdvance.isHaveAnyPremium(act)) {
            return
        }
        val cardBanner = cardBAnner ?: return
        val adContainer = admobBanner ?: return
        // Set before the request so that a second call while the first is still in progress does
        // not add another banner.
        bannerLoaded = true
        ScreenIntentHandler.arrangeBanne(
            act,
            cardBanner,
            adContainer,
            BannerSize.DP_50
        )
    }

    /**
     * Passes the native ad frame and its surrounding layout to
     * LayoutKeyActionNative.showSmallUnified. It returns quietly if the activity is unusable or
     * either view is missing, and it swallows any exception from the ad code.
     */
    private fun setupAds() {
        try {
            val act = getSafeActivity() ?: return
            val fram = framSmall ?: return
            val rl = rlBanner ?: return
            LayoutKeyActionNative.showSmallUnified(act, fram, rl)
        } catch (_: Exception) {
        }
    }

    /**
     * Attaches one listener per row. Every listener first drops taps that come too fast and stops
     * if the activity is unusable. It then logs change_setting_tap with a setting_name before
     * doing the row's action.
     */
    private fun setupClickListeners() {
        // Starts the feedback screen directly, with no showChangeActionIntent step, and marks it
        // as opened from settings.
        layoutFeedback?.setOnClickListener { v ->
            if (isClickTooFast(v)) return@setOnClickListener
            val act = getSafeActivity() ?: return@setOnClickListener
            KeyboardApplication.addEventsWithParams(
                act, "change_setting_tap",
                mapOf("setting_name" to "share_feedback")
            )
            try {
                act.startActivity(
                    Intent(act, FeedbackActivity::class.java).putExtra("fromSetting", true)
                )
            } catch (_: Exception) {
            }
        }
        cardDayNightMode?.setOnClickListener { v ->
            if (isClickTooFast(v)) return@setOnClickListener
            val act = getSafeActivity() ?: return@setOnClickListener
            KeyboardApplication.addEventsWithParams(
                act,
                "change_setting_tap",
                mapOf("setting_name" to "day_night_mode")
            )
            // The launch happens only inside this callback, and the fragment is checked again
            // there so that a late callback does nothing once the fragment is gone.
            ScreenIntentHandler.showChangeActionIntent(act) {
                val safeAct = getSafeActivity() ?: return@showChangeActionIntent
                safeAct.startActivity(Intent(safeAct, AutoDayNightActivity::class.java))
            }
        }
        layoutAppLanguage?.setOnClickListener(
            settingClick("language") { act ->
                Intent(act, LanguageActivity::class.java).putExtra("fromSetting", true)
            })
        // Needs a MainActivity from getMainActivitySafe. Without one the tap does nothing.
        // KeyboardPermiUtils.checkAndExecute decides whether the block runs, so both the event and
        // the launch happen only inside it.
        layoutKeyboardLanguage?.setOnClickListener { v ->
            if (isClickTooFast(v)) return@setOnClickListener
            val act = getSafeActivity() ?: return@setOnClickListener
            val mainAct = getMainActivitySafe() ?: return@setOnClickListener
            KeyboardPermiUtils.checkAndExecute(mainAct, "setting_fragment", "keyboard_lang") {
                KeyboardApplication.addEventsWithParams(
                    act,
                    "change_setting_tap",
                    mapOf("setting_name" to "keyboard_language")
                )
                ScreenIntentHandler.showChangeActionIntent(act) {
                    val safeAct = getSafeActivity() ?: return@showChangeActionIntent
                    try {
                        safeAct.startActivity(
                            Intent(safeAct, KeyboardLangActivity::class.java).putExtra(
                                "fromSetting",
                                true
                            )
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        }
        layoutAppearance?.setOnClickListener(
            settingClick("layout_appearance") { act ->
                Intent(act, KeyboardLayoutSettingActivity::class.java).putExtra(
                    "fromSetting",
                    true
                )
            })
        layoutTyping?.setOnClickListener(
            settingClick("typing") { act ->
                Intent(act, TypingSettingActivity::class.java).putExtra("fromSetting", true)
            })
        layoutSoundKeypress?.setOnClickListener(
            settingClick("sound_on_keypress") { act ->
                Intent(act, KeySoundActivity::class.java).putExtra("fromSetting", true)
            })
        layoutGestures?.setOnClickListener(
            settingClick("gestures"
            ) { act ->
                Intent(act, GesturesSettingActivity::class.java).putExtra(
                    "fromSetting",
                    true
                )
            })
        // Opens MainActivity itself rather than a separate screen, passing the fixed index extras
        // 2 and 5.
        layoutSticker?.setOnClickListener(
            settingClick("stickers") { act ->
                Intent(act, MainActivity::class.java).putExtra("fromSetting", true)
                    .putExtra("HOME_ITEM_INDEX", 2).putExtra("HOME_SUB_ITEM_INDEX", 5)
            })
        // Follows the same pattern as the keyboard language row: it is gated by checkAndExecute
        // and needs a MainActivity.
        layoutClipboard?.setOnClickListener { v ->
            if (isClickTooFast(v)) return@setOnClickListener
            val act = getSafeActivity() ?: return@setOnClickListener
            val mainAct = getMainActivitySafe() ?: return@setOnClickListener
            KeyboardPermiUtils.checkAndExecute(mainAct, "setting_fragment", "clipboard") {
                KeyboardApplication.addEventsWithParams(
                    act,
                    "change_setting_tap",
                    mapOf("setting_name" to "all_clipboard_settings")
                )
                ScreenIntentHandler.showChangeActionIntent(act) {
                    val safeAct = getSafeActivity() ?: return@showChangeActionIntent
                    try {
                        safeAct.startActivity(
                            Intent(safeAct, ClipboardSettingActivity::class.java).putExtra(
                                "fromSetting",
                                true
                            )
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        }
        layoutPrivacySecurity?.setOnClickListener(
            settingClick(
                "privacy_policy"
            ) { act ->
                Intent(act, OtherSettingsActivity::class.java).putExtra("fromSetting", true)
            })
        layoutHowToUse?.setOnClickListener(
            settingClick(
                "how_to_use"
            ) { act ->
                Intent(act, HowToUseActivity::class.java).putExtra("fromSetting", true)
            })
        // Flips the toggle's current selected state, treating a missing toggle as off. For
        // example, if the toggle is selected, newState is false: the event records disabled, the
        // toggle is deselected and vibrate_on is written as false.
        layoutVibrateKeypress?.setOnClickListener { v ->
            if (isClickTooFast(v)) return@setOnClickListener
            val act = getSafeActivity() ?: return@setOnClickListener
            val isCurrentlyOn = toggleVibration?.isSelected ?: false
            val newState = !isCurrentlyOn
            KeyboardApplication.addEventsWithParams(
                act, "change_setting_tap",
                mapOf(
                    "setting_name" to "vibrate_on_keypress",
                    "state" to if (newState) "enabled" else "disabled"
                )
            )
            toggleVibration?.isSelected = newState
            try {
                prefs?.let {
                    val editor = it.edit()
                    editor.putBoolean("vibrate_on", newState)
                    // apply writes in the background, so the click handler does not wait on disk.
                    editor.apply()
                }
            } catch (_: Exception) {
            }
        }
        // Sends a plain-text ACTION_SEND intent whose text is a store link built from this app's
        // package name. If no app can take it, the exception is swallowed.
        layoutShare?.setOnClickListener { v ->
            if (isClickTooFast(v)) return@setOnClickListener
            val act = getSafeActivity() ?: return@setOnClickListener
            KeyboardApplication.addEventsWithParams(
                act, "change_setting_tap",
                mapOf("setting_name" to "share")
            )
            try {
                val shareIntent = Intent()
                shareIntent.setAction(Intent.ACTION_SEND)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out my app at: https://play.google.com/store/apps/details?id=" + act.getPackageName()
                )
                shareIntent.setType("text/plain")
                act.startActivity(shareIntent)
            } catch (_: Exception) {
            }
        }
        layoutRateUs?.setOnClickListener { v ->
            if (isClickTooFast(v)) return@setOnClickListener
            val act = getSafeActivity() ?: return@setOnClickListener
            KeyboardApplication.addEventsWithParams(
                act, "change_setting_tap",
                mapOf("setting_name" to "rate_us")
            )
            try {
                // If the shared DialogRate instance is null, no popup appears.
                val rateDialog = DialogRate.dialogRate
                rateDialog?.showRatePopup(act)
            } catch (_: Exception) {
            }
        }
        layoutPrivacyPolicy?.setOnClickListener { v ->
            if (isClickTooFast(v)) return@setOnClickListener
            val act = getSafeActivity() ?: return@setOnClickListener
            KeyboardApplication.addEventsWithParams(
                act, "change_setting_tap",
                mapOf("setting_name" to "privacy_policy")
            )
            // A null or empty policy URL shows the unable_to_open toast instead of trying to open
            // anything.
            val url = KeyboardApplication.privacyPolicy
            if (url.isNullOrEmpty()) {
                showToast(act, R.string.unable_to_open)
                return@setOnClickListener
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The intent is first aimed at the Chrome package. If Chrome is not installed, the
            // ActivityNotFoundException branch clears the package and retries with any app that
            // can view the URL. A failure there, or any other exception, ends in the toast.
            intent.setPackage("com.android.chrome")
            try {
                act.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    intent.setPackage(null)
                    act.startActivity(intent)
                } catch (ignored: Exception) {
                    showToast(act, R.string.unable_to_open)
                }
            } catch (e: Exception) {
                showToast(act, R.string.unable_to_open)
            }
        }
    }

    /**
     * Builds the shared listener for rows that only log and open one screen. The intent is built
     * from the activity as checked again inside the callback, not from the one captured at tap
     * time. Failures of startActivity are swallowed.
     */
    private fun settingClick(
        settingName: String,
        intentBuilder: (BaseActivity) -> Intent
    ): View.OnClickListener {
        return View.OnClickListener { v ->
            if (isClickTooFast(v)) return@OnClickListener
            val act = getSafeActivity() ?: return@OnClickListener
            KeyboardApplication.addEventsWithParams(
                act, "change_setting_tap",
                mapOf("setting_name" to settingName)
            )
            ScreenIntentHandler.showChangeActionIntent(act) {
                val safeAct = getSafeActivity() ?: return@showChangeActionIntent
                try {
                    safeAct.startActivity(intentBuilder(safeAct))
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Shows the toast only while the activity is alive. Exceptions are swallowed, including the
     * one getString throws once the fragment is no longer attached.
     */
    private fun showToast(act: Activity, stringRes: Int) {
        try {
            if (!act.isFinishing && !act.isDestroyed) {
                Toast.makeText(act, getString(stringRes), Toast.LENGTH_SHORT).show()
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These four views are found here rather than in bindViews because the padding listeners
        // and loadBanner need them.
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        layoutBannerBottom = view.findViewById(R.id.layoutBannerBottom)
        cardBAnner = view.findViewById(R.id.cardBAnner)
        admobBanner = view.findViewById(R.id.admobBanner)
        // Padding tracking is set up only when a MainActivity is available. Otherwise the scroll
        // view keeps the padding from its layout.
        val mainActivity = getMainActivitySafe()
        if (mainActivity != null) {
            bottomNavListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateBottomPadding()
            }
            // This container belongs to the activity and outlives this view, which is why its
            // listener is kept and removed in onDestroyView.
            mainActivity.layoutBottomContainer?.addOnLayoutChangeListener(bottomNavListener!!)
            layoutBannerBottom?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateBottomPadding()
            }
        }
        return view
    }

    /**
     * Sets the banner container's bottom margin to the height of the bottom container, or 0
     * without a MainActivity. It then pads the scroll view by that height plus the banner height
     * when cardBAnner is visible. For example, a 56 px container and a 60 px banner give a 56 px
     * margin and 116 px of padding; with the banner hidden the padding is 56.
     */
    private fun updateBottomPadding() {
        val mainActivity = getMainActivitySafe()
        val dynamicPadding = mainActivity?.layoutBottomContainer?.height ?: 0
        val container = layoutBannerBottom ?: return
        val layoutParams = container.layoutParams as? FrameLayout.LayoutParams
        // Assigning layoutParams requests a new layout. Skipping it when the margin already
        // matches avoids another layout pass started from inside the layout listener.
        if (layoutParams != null && layoutParams.bottomMargin != dynamicPadding) {
            layoutParams.bottomMargin = dynamicPadding
            container.layoutParams = layoutParams
        }
        val bannerHeight =
            if (cardBAnner != null && cardBAnner!!.visibility == View.VISIBLE) container.height else 0
        nestedScrollView?.let {
            it.setPadding(0, it.paddingTop, 0, dynamicPadding + bannerHeight)
        }
    }


    /**
     * Clears the references set by bindViews. The four views found in onCreateView are left as
     * they are.
     */
    override fun onDestroy() {
        super.onDestroy()
        layoutAppLanguage = null
        layoutKeyboardLanguage = null
        layoutAppearance = null
        layoutTyping = null
        layoutSoundKeypress = null
        layoutVibrateKeypress = null
        layoutGestures = null
        layoutSticker = null
        layoutClipboard = null
        layoutPrivacySecurity = null
        layoutHowToUse = null
        layoutShare = null
        layoutRateUs = null
        layoutPrivacyPolicy = null
        layoutFeedback = null
        cardDayNightMode = null
        toggleVibration = null
        rlBanner = null
        framSmall = null
    }

    /**
     * The listener is removed before super, while getMainActivitySafe can still reach the host
     * activity.
     */
    override fun onDestroyView() {
        val mainActivity = getMainActivitySafe()
        val listener = bottomNavListener
        if (listener != null && mainActivity != null) {
            mainActivity.layoutBottomContainer?.removeOnLayoutChangeListener(listener)
        }
        bottomNavListener = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        try {
            val act = activity
            if (act != null) {
                val p = prefs
                if (p != null) {
                    // Restores the toggle from the stored preference each time the screen becomes
                    // visible, so changes made elsewhere show up. Settings.readVibrationEnabled
                    // receives the resources along with the preferences.
                    toggleVibration?.isSelected = Settings.readVibrationEnabled(p, act.resources)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Order matters here: prefs before the listeners that write to it, bindViews before setupAds
     * and the listeners that use its fields, and loadBanner after onCreateView has found the
     * banner views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPrefs()
        bindViews(view)
        setupAds()
        setupClickListeners()
        loadBanner()
    }
}
