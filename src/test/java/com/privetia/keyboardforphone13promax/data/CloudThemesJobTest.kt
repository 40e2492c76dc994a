/*
 * Follows a cloud theme through CloudThemeManager after StandIns.pointApp sets up the app. The
 * theme list is fetched into the themeState LiveData, then Neon is downloaded and built. Last, a
 * download of a name that is not listed must report an error. themeState is observed for the whole
 * test, so state always holds the latest value posted, and waitFor checks it again until Neon is
 * listed.
 */
package com.privetia.keyboardforphone13promax.data

import android.app.Application
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeState
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloudThemesJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun cloudThemeIsListedDownloadedAndBuiltAndAnUnknownOneFails() {
        StandIns.pointApp(app)
        val manager = CloudThemeManager.getInstance(app)
        var state: ThemeState? = null
        manager.themeState.observeForever { state = it }
        manager.fetchThemeList()
        StandIns.waitFor("the themes list", seen = { state }) { (state as? ThemeState.Success)?.allThemes?.any { it.themeName == "Neon" } == true }
        val neon = (state as ThemeState.Success).allThemes.first { it.themeName == "Neon" }
        assertTrue(neon.assetsUrl!!.startsWith(StandIns.http.baseUrl))

        var result: Any? = null
        // The error callback stores its message with an "error: " prefix. A failed download then
        // shows as the message of the isThemeReady assert.
        manager.downloadTheme("Neon", {}, { result = it }, { result = "error: $it" })
        StandIns.waitFor("the theme download") { result != null }
        assertNotNull(manager.buildTheme("Neon", app))
        assertTrue(result.toString(), manager.isThemeReady("Neon"))

        result = null
        // No wait follows this call, so the error for an unknown theme must be reported before
        // downloadTheme returns.
        manager.downloadTheme("Nowhere", {}, { result = it }, { result = "error: $it" })
        assertEquals("error: Theme not found: Nowhere", result)
    }
}
