package com.privetia.keyboardforphone13promax.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel
import com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.userdatamanager.api.UserStatsResponse
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import servers.StandInHttp
import servers.StandInServers
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The loopback stand-in servers (stubs/servers), started once per test sandbox as the app's API clients read their
 * addresses once per process, and the settings that point the app at them.
 */
object StandIns {
    val files: File = Files.createTempDirectory("stand-in-files").toFile()
    val themes: File = Files.createTempDirectory("stand-in-themes").toFile()
    val http: StandInHttp by lazy {
        // The theme API's catalog: one cloud theme, "Neon", with its colours.
        File(themes, "Neon").mkdirs()
        File(themes, "Neon/config.json").writeText(
            """{"themeStyle": "dark", "keyArrangementAlgoID": 1, "backgroundColor": "#FF101830", "bgDarkness": 0,
              |"keyTransparency": 0, "keyTextColor": "#FFFFFFFF", "hasKeyBorders": true, "category": "all"}""".trimMargin()
        )
        StandInServers.start(files, themes)
    }

    /**
     * Points the app at the stand-ins by the settings it reads: remote config's appdetail (appbaseurl: user, theme
     * and AI APIs; welcomegiftamount) in `<filesDir>/remote_config.json`, saved as the app model the launch before
     * left it (the API clients read it once, before this launch's fetch ends); KeyboardApplication.apiBaseUrl for
     * the dictionary files; TranslationHelper's two base addresses.
     */
    fun pointApp(context: Context) {
        val base = http.baseUrl
        val appDetail = """{"appbaseurl": "$base", "welcomegiftamount": 50}"""
        File(context.filesDir, "remote_config.json").writeText("""{"appdetail": $appDetail}""")
        KeyboardApplication.getKeyboardAppInstance()
            ?.setKeyModelApp(Gson().fromJson(JsonParser.parseString(appDetail), DWL_AppDetailModel::class.java))
        KeyboardApplication.apiBaseUrl = base
        TranslationHelper.primaryBaseUrl = base + "primary/"
        TranslationHelper.fallbackBaseUrl = base + "fallback/"
    }

    /** The network reports validated internet, as the screens and the dictionary downloader check. */
    fun reportInternet(context: Context) {
        val network = context.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
    }

    /** The user's stats as the user API stand-in holds them, read through the app's own call; null when it fails. */
    fun serverStats(manager: UserDataManager): UserStatsResponse? {
        var answer: Any? = null
        manager.getUserStats({ answer = it }, { answer = it })
        waitFor("user stats") { answer != null }
        return answer as? UserStatsResponse
    }

    /** Runs the main looper in short steps until [done] holds, as network answers arrive on other threads. */
    fun waitFor(what: String, seconds: Long = 20, seen: () -> Any? = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what ${seen()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
