package com.privetia.keyboardforphone13promax.data

import android.app.Application
import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeState
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servers.StandInServers
import java.io.File
import java.net.URL

/**
 * Rules the data jobs rest on that their job tests leave out: how cloud themes are ordered on the home screen's rows
 * and the category pages, and how the rewards sync retries what the user server missed. (The dictionary downloader's
 * retries are in DictionaryDownloadEngineTest.)
 */
@RunWith(RobolectricTestRunner::class)
class OrderAndRetryRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun mostDownloadedCloudThemesComeFirstAndFillTheHomeRowsWhereRemoteConfigNamesNoTheme() {
        StandIns.pointApp(app)
        for (name in listOf("Aurora", "Lava")) {
            File(StandIns.themes, name).mkdirs()
            File(StandIns.themes, "$name/config.json").writeText(
                File(StandIns.themes, "Neon/config.json").readText().replace("}", ""","tags": ["New"]}"""))
        }
        // Remote config names the trending row: one cloud theme and one that does not exist.
        KeyboardApplication.getKeyboardAppInstance().keyModelApp = Gson().fromJson(
            """{"appbaseurl": "${StandIns.http.baseUrl}", "treadingthemes": ["Aurora", "Nowhere"]}""", DWL_AppDetailModel::class.java)
        val manager = CloudThemeManager.getInstance(app)
        // Downloads counted on the theme server as the unlock dialog reports them: Lava twice, Aurora once.
        listOf("Lava", "Lava", "Aurora").forEach(manager::trackDownload)
        StandIns.waitFor("the downloads counted") { URL(StandIns.http.baseUrl + "category-order").readText().contains("\"version\":3") }

        var state: ThemeState? = null
        manager.themeState.observeForever { state = it }
        manager.fetchThemeList()
        StandIns.waitFor("the themes list", seen = { state }) { state is ThemeState.Success }
        val listed = state as ThemeState.Success
        assertEquals(listOf("Lava", "Aurora"), listed.allThemes.take(2).map { it.themeName })
        // The named theme keeps its slot; the unknown name's slot goes to the most downloaded one left.
        assertEquals(listOf("Aurora", "Lava"), listed.trendingThemes.take(2).map { it.themeName })
        assertEquals(4, listed.trendingThemes.size)
        // The theme API's category order is read in, keyed by category, falling back to "all".
        assertEquals(listOf("lava", "aurora", "neon"), manager.getCategoryOrder(ThemeCategory.NEW))

        // A category page keeps each theme in its download tier of ten: the two downloaded ones lead the 34 New themes.
        val page = manager.getThemesByCategoryOrdered(ThemeCategory.NEW)
        assertTrue(page.size > 30)
        assertTrue(page.take(10).map { it.themeName }.containsAll(listOf("Lava", "Aurora")))
    }

    @Test
    fun pointsSpentWhileTheUserServerCannotBeReachedReachItAtTheNextAppOpen() {
        StandIns.pointApp(app)
        val manager = UserDataManager.getInstance(app)
        var opened = 0
        manager.syncOnAppOpen { opened++ } // as the splash does: the user is created on the server
        StandIns.waitFor("the first sync") { opened == 1 }
        manager.addPoints(50, "check_in")
        StandIns.waitFor("the points on the server") { StandIns.serverStats(manager)?.pointCount == 50 }

        // The server goes away; a theme unlocked meanwhile is spent locally and its push fails.
        val port = StandIns.http.port
        StandIns.http.stop()
        assertTrue(manager.unlockThemeWithPoints("Pure White", 30, null))
        Thread.sleep(1500) // the refused push and the refused sync after it
        // A server back on the same address, which has not heard of the user, hears nothing until the app opens again.
        StandInServers.start(StandIns.files, StandIns.themes, port)
        assertNull(StandIns.serverStats(manager))
        manager.syncOnAppOpen { opened++ }
        StandIns.waitFor("the next app open's sync") { opened == 2 }
        val stats = StandIns.serverStats(manager)!!
        assertEquals(20 to 30, stats.pointCount to stats.totalSpent)
        assertTrue(manager.getLocalTransactions().all { it.synced })
    }
}
