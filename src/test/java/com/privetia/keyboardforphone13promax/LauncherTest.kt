/*
 * Drives the app under Robolectric from its launcher entry onward and checks which screen each
 * saved state leads to, and how the main screen switches tabs. The @Before hook calls
 * FreshInstall.remoteSettings before every test, so remote settings point at the local servers and
 * static state from earlier tests is cleared. Tests that need a switch call it again with extra
 * keys. startFromLauncher resolves the manifest's launch activity, builds it and returns the first
 * intent it starts, using FreshInstall.runUntilNextScreen to advance the main looper. Flags saved
 * through SharedPref and keyboard state set through FreshInstall.enableKeyboard are put in place
 * before launching, so they decide the route.
 */
package com.privetia.keyboardforphone13promax

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel
import com.privetia.keyboardforphone13promax.activities.HowToUseActivity
import com.privetia.keyboardforphone13promax.activities.LanguageActivity
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.activities.PermissionActivity
import com.privetia.keyboardforphone13promax.activities.SplashActivity
import com.privetia.keyboardforphone13promax.activities.fragmets.HomeFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.SettingFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.StoreFragment
import com.privetia.keyboardforphone13promax.activities.fragmets.ThemeFragment
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servers.StandInServers

/**
 * The app from its start: the launcher the manifest names, the route it takes by the saved flags,
 * and the main screen's tabs.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    /**
     * A getter rather than a stored value, so each access asks Robolectric for the application of
     * the current test's sandbox.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Delegates with this test's application; the default empty map writes only the "appbaseurl"
     * entry.
     */
    private fun remoteSettings(extra: Map<String, String> = emptyMap()) = FreshInstall.remoteSettings(app, extra)

    /**
     * Every test starts from the base remote settings and cleared singletons; a test that calls
     * remoteSettings again with extra keys replaces them.
     */
    @Before
    fun freshInstall() = remoteSettings()

    /** The intent Android sends to open the app from the home screen. */
    private fun launcherIntent(): Intent {
        // Null here means the manifest declares no launcher activity; the assertion reports that
        // with a message before the non-null cast below could throw.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest names no launcher activity", intent)
        return intent!!
    }

    /**
     * Delegates; 40 seconds of looper time is the default budget for a screen to move on.
     */
    private fun runUntilNextScreen(activity: Activity, maxSeconds: Long = 40) = FreshInstall.runUntilNextScreen(activity, maxSeconds)

    private fun startFromLauncher(): Intent {
        val intent = launcherIntent()
        // Loads the class the intent names; asSubclass throws ClassCastException if it is not an
        // Activity.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        assertEquals(SplashActivity::class.java, type)
        // Built with the launcher intent itself, so the splash sees the same action and categories
        // as a home-screen start; setup runs create, start and resume.
        val splash = Robolectric.buildActivity(type, intent).setup().get()
        return runUntilNextScreen(splash)
    }

    /**
     * With select false the keyboard is only enabled and installed, not made the default.
     */
    private fun enableKeyboard(select: Boolean = false) = FreshInstall.enableKeyboard(app, select)

    @Test
    fun applicationIsCreatedAndFirstRunAsksForTheAppLanguage() {
        // Robolectric makes the manifest's application and runs its onCreate.
        assertSame(app, KeyboardApplication.getKeyboardAppInstance())
        // With no flags saved, the first screen after the splash must be the language picker.
        val next = startFromLauncher()
        assertEquals(LanguageActivity::class.java.name, next.component?.className)
    }

    @Test
    fun languageChosenButKeyboardOffOpensEnableKeyboard() {
        // Only the language flag is set and the keyboard stays off, so the route stops at the
        // enable step and the started intent must carry the "enable_keyboard" action extra.
        SharedPref(app).setLangisdone(true)
        val next = startFromLauncher()
        assertEquals(PermissionActivity::class.java.name, next.component?.className)
        assertEquals("enable_keyboard", next.getStringExtra("action"))
    }

    @Test
    fun tourSwitchedOnShowsHowToUseOnceThenEnablingTheKeyboard() {
        SharedPref(app).setLangisdone(true)
        // Called after SharedPref, so only the remote settings change; "splashtour" is merged over
        // the base address map.
        remoteSettings(mapOf("splashtour" to "1"))
        val next = startFromLauncher()
        assertEquals(HowToUseActivity::class.java.name, next.component?.className)
        // Its three pages end in enabling the keyboard, and the tour is marked seen.
        val tour = Robolectric.buildActivity(HowToUseActivity::class.java, next).setup().get()
        // One second of looper time lets work the tour posts during setup run before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The third tap is the one that leaves the last page.
        repeat(3) { tour.findViewById<View>(R.id.nextBtn).performClick() }
        assertEquals(PermissionActivity::class.java.name, runUntilNextScreen(tour, 2).component?.className)
        // This seen flag is what makes the launch below skip the tour, even though "splashtour" is
        // still "1".
        assertTrue(SharedPref(app).getHowtoisdone())
        // A second launch with the same remote switch goes straight to enabling the keyboard, so
        // the tour shows only once.
        assertEquals(PermissionActivity::class.java.name, startFromLauncher().component?.className)
    }

    @Test
    fun keyboardEnabledGoesToTheMainScreen() {
        SharedPref(app).setLangisdone(true)
        // Enabled but not selected as default is enough for the route to reach the main screen.
        enableKeyboard()
        val next = startFromLauncher()
        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    @Test
    fun languageDoneStoresTheChoiceAndGoesOn() {
        // Built without intent extras, as the language screen opens on a first run.
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // German is the ninth row.
        val next = FreshInstall.chooseLanguage(activity, 8)
        // The Done tap writes both the flag and the code; with no keyboard enabled, the next
        // screen is the enable step.
        val pref = SharedPref(app)
        assertTrue(pref.getLangisdone())
        assertEquals("de", pref.getLangCode())
        assertEquals(PermissionActivity::class.java.name, next.component?.className)
    }

    @Test
    fun enableKeyboardScreenWalksBothStepsThenOpensTheMainScreen() {
        // The same action extra the splash route sends, so the screen opens on its two-step
        // keyboard setup.
        val intent = Intent(app, PermissionActivity::class.java).putExtra("action", "enable_keyboard")
        val controller = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup()
        val activity = controller.get()
        // Step 1 opens the system's keyboard list, then the guide drawn over it.
        activity.findViewById<View>(R.id.imgSwitch1EnableKeyboard).performClick()
        // Reading nextStartedActivity pops the settings intent from the queue, so the
        // runUntilNextScreen call below sees only what comes after it.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
        // The guide is checked by class name only; it must be started within two seconds of looper
        // time.
        assertEquals("com.privetia.keyboardforphone13promax.activities.MyGuidLayoutScreen", runUntilNextScreen(activity, 2).component?.className)
        val step2 = activity.findViewById<View>(R.id.imgSwitch2SetDefaultKeyboard)
        // Step 2 stays disabled until the keyboard is enabled.
        assertFalse(step2.isEnabled)
        // The user enables the keyboard: the screen's watch brings it back for step 2.
        enableKeyboard()
        // Within two seconds the screen starts itself again, which is how its watch reacts to the
        // keyboard being enabled.
        assertEquals(PermissionActivity::class.java.name, runUntilNextScreen(activity, 2).component?.className)
        // Pausing and resuming makes the screen check the keyboard state again; step 2 is asserted
        // enabled only after that.
        controller.pause().resume()
        assertTrue(step2.isEnabled)
        // Step 2 opens the keyboard chooser; once ours is chosen the screen says so and goes on.
        step2.performClick()
        // Making this keyboard the default after the click mirrors the user picking it in the
        // chooser.
        enableKeyboard(select = true)
        // A second of looper time lets the screen notice the default change before the done panel
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_setup_done).visibility)
        // The main screen must follow within four seconds, and the setup screen must finish so
        // back does not return to it.
        assertEquals(MainActivity::class.java.name, runUntilNextScreen(activity, 4).component?.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * singleOrNull gives null when no fragment or more than one is added and shown, so an is check
     * on the result also asserts that exactly one tab is visible.
     */
    private fun visibleTab(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.singleOrNull { it.isAdded && !it.isHidden }

    @Test
    fun mainScreenTabsFollowTheBottomBar() {
        // Opened without extras, the main screen shows the home tab first.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(visibleTab(activity) is HomeFragment)
        activity.findViewById<View>(R.id.bottom_btnTheme).performClick()
        assertTrue(visibleTab(activity) is ThemeFragment)
        // btnFonts leads to the store tab, and btnSetting to the settings tab.
        activity.findViewById<View>(R.id.btnFonts).performClick()
        assertTrue(visibleTab(activity) is StoreFragment)
        activity.findViewById<View>(R.id.btnSetting).performClick()
        assertTrue(visibleTab(activity) is SettingFragment)
        // Back returns to the home tab before it leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(visibleTab(activity) is HomeFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun mainScreenOpensTheTabItIsAskedFor() {
        // HOME_SUB_ITEM_INDEX is passed along, but only the top-level tab is checked here.
        val intent = Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.HOME_ITEM_INDEX, MainActivity.TAB_STORE)
            .putExtra(MainActivity.HOME_SUB_ITEM_INDEX, 5)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(visibleTab(activity) is StoreFragment)
        // An index outside the tabs falls back to home.
        val wrong = Intent(app, MainActivity::class.java).putExtra(MainActivity.HOME_ITEM_INDEX, 9)
        // A separate activity is built, so the first one's state cannot affect the fallback.
        val other = Robolectric.buildActivity(MainActivity::class.java, wrong).setup().get()
        assertTrue(visibleTab(other) is HomeFragment)
    }
}

/**
 * A fresh install whose remote settings (the console's "appdetail") point the app at the loopback stand-in
 * servers; extra adds switches. The app's singletons, the ad throttle and the once-per-run flags keep process
 * state, which a new process would not have, so they are let go.
 */
object FreshInstall {
    /** One per sandbox, as the API client keeps the address it first read. */
    val server by lazy {
        // Each call makes new temporary directories for files and themes; the lazy delegate runs
        // this once, on first use of server.
        StandInServers.start(Files.createTempDirectory("files").toFile(), Files.createTempDirectory("themes").toFile())
    }

    fun remoteSettings(app: Context, extra: Map<String, String> = emptyMap()) {
        // Map plus extra: a key in extra replaces the same key in the base, "appbaseurl" included.
        val detail = mapOf("appbaseurl" to server.baseUrl) + extra
        // Writes JSON shaped as {"appdetail": {...}} into the app's files directory under
        // FirebaseRemoteConfig.SETTINGS_FILE_NAME, overwriting the file an earlier test left.
        File(app.filesDir, FirebaseRemoteConfig.SETTINGS_FILE_NAME).writeText(Gson().toJson(mapOf("appdetail" to detail)))
        // The map goes to JSON and back so Gson fills a DWL_AppDetailModel with the same values,
        // which is set on the application instance at once.
        KeyboardApplication.getKeyboardAppInstance().keyModelApp = Gson().fromJson(Gson().toJson(detail), DWL_AppDetailModel::class.java)
        // Each listed class must have a static field named instance, or getDeclaredField throws;
        // setting it to null means no object from an earlier test survives.
        for (type in listOf(FirebaseRemoteConfig::class.java, FirebaseApp::class.java, UserDataManager::class.java, CloudThemeManager::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // -1000 puts the last recorded time well before any current reading, so the throttle does
        // not hold back the first action.
        ScreenIntentHandler.lastMilli = -1000L
        // Drops the cached preferences object so none is carried over from an earlier test's
        // application.
        PreferenceAdvance.sharedPreferences = null
        // These once-per-run flags start false, as they would in a new process.
        MainActivity.isonetimeRate = false
        MainActivity.isappliedThemeRate = false
        MainActivity.setKeyboardCheckeAtBack = false
    }

    /**
     * Lets the main looper and the screen's background work run, as time passes, until the screen
     * starts another one.
     */
    fun runUntilNextScreen(activity: Activity, maxSeconds: Long = 40): Intent {
        val looper = shadowOf(Looper.getMainLooper())
        // maxSeconds * 4 steps of 250 ms cover maxSeconds of looper time; for the default 40 that
        // is 160 steps.
        repeat((maxSeconds * 4).toInt()) {
            looper.idleFor(Duration.ofMillis(250))
            // Returns from the whole function as soon as the activity has started an intent;
            // reading nextStartedActivity also removes it from the queue.
            shadowOf(activity).nextStartedActivity?.let { return it }
            // The short real-time sleep gives background threads time to post their results to the
            // main looper between steps.
            Thread.sleep(20)
        }
        // fail throws, but Kotlin cannot tell that from a void Java method, so the throw below
        // gives the function a path that ends without an Intent.
        fail("${activity.javaClass.simpleName} started no screen within $maxSeconds s")
        throw AssertionError()
    }

    /** Taps the language screen's row at [position], then Done; returns the screen it starts. */
    fun chooseLanguage(activity: Activity, position: Int): Intent {
        val list = activity.findViewById<RecyclerView>(R.id.LanRV)
        // A RecyclerView creates rows only after measure and layout; a 1080 by 1920 pass makes the
        // target row exist. If the row falls outside that area, the lookup returns null and !!
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Lets work posted by the row tap finish before Done reads the choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.doneBtn).performClick()
        return runUntilNextScreen(activity)
    }

    fun enableKeyboard(app: Context, select: Boolean = false) {
        // Describes this app's LatinIME service with the label "Keyboard" and no settings
        // activity.
        val info = InputMethodInfo(app.packageName, LatinIME::class.java.name, "Keyboard", null)
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Both the enabled list and the installed list are set to the same single entry.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(info))
        shadowOf(imm).setInputMethodInfoList(listOf(info)) // and, being enabled, installed
        // Only when select is true, writes the default method in ComponentName's short form,
        // package/.class, into secure settings.
        if (select) Settings.Secure.putString(
            app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ComponentName(app, LatinIME::class.java).flattenToShortString()
        )
    }
}
