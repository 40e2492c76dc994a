package com.privetia.keyboardforphone13promax

import android.os.Looper
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.activities.LanguageActivity
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.activities.PermissionActivity
import com.privetia.keyboardforphone13promax.activities.SplashActivity
import com.privetia.keyboardforphone13promax.activities.fragmets.SettingFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.StoreFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.ThemeFragment
import com.privetia.keyboardforphone13promax.data.StandIns
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A fresh install: only the remote settings (pointing at the stand-ins) are there, nothing saved by an earlier
 * launch, and no API client touched yet in this process (its own JVM, as each test class gets one).
 */
@RunWith(RobolectricTestRunner::class)
class FreshInstallTest {

    @Test
    fun freshInstallGoesThroughOnboardingToTheMainScreenAndItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        val detail = mapOf("appdetail" to mapOf("appbaseurl" to FreshInstall.server.baseUrl))
        File(app.filesDir, FirebaseRemoteConfig.SETTINGS_FILE_NAME).writeText(Gson().toJson(detail))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val toLanguage = FreshInstall.runUntilNextScreen(splash)
        assertEquals(LanguageActivity::class.java.name, toLanguage.component?.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().get()
        val toPermission = FreshInstall.chooseLanguage(language, 0)
        assertEquals(PermissionActivity::class.java.name, toPermission.component?.className)

        // The user turns the keyboard on and picks it in the system's screens; the permission screen goes on.
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, toPermission).setup()
        FreshInstall.enableKeyboard(app, select = true)
        permission.pause().resume()
        val toMain = FreshInstall.runUntilNextScreen(permission.get())
        assertEquals(MainActivity::class.java.name, toMain.component?.className)

        // The main screen and its tabs open; the user API was reached at the remote address.
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        main.findViewById<View>(R.id.bottom_btnTheme).performClick()
        assertTrue(main.supportFragmentManager.fragments.any { it is ThemeFragment && !it.isHidden })
        main.findViewById<View>(R.id.btnFonts).performClick()
        assertTrue(main.supportFragmentManager.fragments.any { it is StoreFragment && !it.isHidden })
        main.findViewById<View>(R.id.btnSetting).performClick()
        assertTrue(main.supportFragmentManager.fragments.any { it is SettingFragment && !it.isHidden })
        assertNotNull(StandIns.serverStats(UserDataManager.getInstance(app)))
    }
}
