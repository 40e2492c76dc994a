/*
 * Checks that the main screen's dictionary card appears and that tapping it copies a dictionary
 * into the keyboard's word-list cache. The test writes a dictionary file under StandIns.files,
 * reports free space and an internet connection, and then builds MainActivity. It polls with
 * StandIns.waitFor, first until the card is visible and then until the cached file has the written
 * length, and only then compares the bytes.
 */
package com.privetia.keyboardforphone13promax

import android.view.View
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.data.StandIns
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DictionaryInfoUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * The home tab's dictionary card in a fresh process (its own JVM, as each test class gets one): nothing has read
 * the keyboard's languages yet.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDictionaryCardTest {

    @Test
    fun cardShowsForTheKeyboardsLanguageAndATapDownloadsItsDictionary() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.pointApp(app)
        // 30,000 bytes in a repeating pattern, so a truncated or altered copy fails the final byte
        // comparison.
        val bytes = ByteArray(30_000) { (it % 239).toByte() }
        File(StandIns.files, "dictionaries/v3_dictionaries").mkdirs()
        File(StandIns.files, "dictionaries/v3_dictionaries/main_en_us.dict").writeBytes(bytes)
        ShadowStatFs.registerStats(app.filesDir, 102_400, 102_400, 102_400) // 400 MB free
        StandIns.reportInternet(app)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = main.findViewById<View>(R.id.cardDictionaryDownload)
        // This is polled rather than asserted at once, because the card need not be visible as
        // soon as setup returns.
        StandIns.waitFor("the dictionary card") { card.visibility == View.VISIBLE }
        card.performClick()
        val dict = File(DictionaryInfoUtils.getWordListCacheDirectory(app), "en-US/main.dict")
        // The seen lambda gives StandIns.waitFor every file under filesDir alongside the
        // condition. The loop ends once the cached file holds all 30,000 bytes, and only then are
        // the contents compared.
        StandIns.waitFor("the dictionary", seen = { app.filesDir.walk().toList() }) { dict.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, dict.readBytes())
    }
}
