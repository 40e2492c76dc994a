/*
 * Shows a settings screen with one toggle, forced incognito mode, stored as the boolean
 * "always_incognito_mode" in the preferences from DeviceProtectedUtils. onCreate sets up inset
 * padding and the back button, and wires the row's click handler. That handler flips the toggle's
 * selected state, reports a "change_setting_tap" event with the new state, then writes that state
 * to preferences. onResume reads the stored value back through Settings.readAlwaysIncognitoMode,
 * so the toggle matches the preference each time the screen returns.
 */
package com.privetia.keyboardforphone13promax.activities.settingactivities

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.edit

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.BaseActivity
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

import androidx.activity.enableEdgeToEdge

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class OtherSettingsActivity : BaseActivity() {
    private var layoutForceIncognitoMode: LinearLayout? = null
    private var toggleForceIncognitoMode: View? = null
    private var prefs: SharedPreferences? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting runs the restyle later on the UI thread, after this callback has returned,
        // rather than inside the configuration change.
        window.decorView.post { MyUtils.changeStatusAndNavigation(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_other_settings)
        MyUtils.changeStatusAndNavigation(this)
        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val barInsets = insets.getInsets(519)
            v.setPadding(
                barInsets.left,
                barInsets.top,
                barInsets.right,
                barInsets.bottom
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        findViewById<View>(R.id.backBtn).setOnClickListener { v: View? ->
            onBackPressedDispatcher.onBackPressed()
        }
        KeyboardThemeUtils.applyPressEffect(findViewById(R.id.backBtn))
        prefs = DeviceProtectedUtils.getSharedPreferences(this)
        findViewById<TextView>(R.id.headerTitle).setText(R.string.other_settings)

        layoutForceIncognitoMode = findViewById(R.id.layoutForceIncognitoMode)
        toggleForceIncognitoMode = findViewById(R.id.toggleForceIncognitoMode)
        layoutForceIncognitoMode?.setSafeOnClickListener {
            // The flip happens first so the event and the stored value both read the new state;
            // for example, unselected becomes selected, logs "enabled" and stores true.
            toggleForceIncognitoMode?.setSelected(!(toggleForceIncognitoMode?.isSelected() == true))

            KeyboardApplication.addEventsWithParams(
                this@OtherSettingsActivity,
                "change_setting_tap",
                mapOf(
                    "setting_name" to "force_incognito_mode",
                    "state" to if (toggleForceIncognitoMode?.isSelected() == true) "enabled" else "disabled"
                )
            )
            prefs?.edit {
                putBoolean(
                    "always_incognito_mode",
                    toggleForceIncognitoMode?.isSelected() == true
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // prefs is normally set in onCreate; this only fetches it again if it is still null.
        if (prefs == null) {
            prefs = DeviceProtectedUtils.getSharedPreferences(this)
        }
        // onResume runs after onCreate, so the toggle shows the stored value even if it was
        // changed outside this screen.
        toggleForceIncognitoMode?.setSelected(Settings.readAlwaysIncognitoMode(prefs))
    }

    // Ignores clicks that follow the previous one within 100 ms
    private fun View.setSafeOnClickListener(onSafeClick: () -> Unit) {
        setOnClickListener {
            // With no tag yet the fallback is 0L, so the first click passes. With a last click at
            // 5000 ms, a click at 5080 is dropped and one at 5150 is accepted.
            val lastClickTime = getTag(R.id.view_click_last_time) as? Long ?: 0L
            if (SystemClock.elapsedRealtime() - lastClickTime < 100L) {
                return@setOnClickListener
            }
            // Only accepted clicks update the tag, so during a rapid burst the gap is measured
            // from the last accepted click.
            setTag(R.id.view_click_last_time, SystemClock.elapsedRealtime())
            onSafeClick()
        }
    }
}
