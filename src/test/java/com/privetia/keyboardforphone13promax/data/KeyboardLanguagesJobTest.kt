package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.KeyboardLangActivity
import com.privetia.keyboardforphone13promax.dictdownloader.DictionaryDownloadManager
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadState
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DictionaryInfoUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class KeyboardLanguagesJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Where an installed dictionary is expected: the word-list cache folder plus
     * "<language>/main.dict", so "de" gives the file <cache>/de/main.dict.
     */
    private fun dict(language: String) = File(DictionaryInfoUtils.getWordListCacheDirectory(app), "$language/main.dict")

    /** Opens the add-language sheet and ticks the rows of [languages] (names in their own language). */
    private fun pick(screen: KeyboardLangActivity, vararg languages: String): Dialog {
        // The sheet is a dialog, so it can only be fetched as the latest dialog after this click.
        screen.findViewById<View>(R.id.imgAddLanguage).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // If the click finished the screen instead of opening the sheet, this fails here with a
        // plain message rather than on a null list below.
        assertFalse("the screen closed", screen.isFinishing)
        val list = sheet.findViewById<RecyclerView>(R.id.language_list)
        // The rows appear only after looper work has run, so the wait idles the main looper until
        // the list has children.
        StandIns.waitFor("the language list") { list.childCount > 0 }
        for (language in languages) {
            Thread.sleep(250) // rows ignore taps closer than 200 ms
            // Only rows the RecyclerView has laid out are children, so a language scrolled out of
            // view would not be found.
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            // A substring match on the row text, with the first matching row taken.
            val row = rows.firstOrNull { it.findViewById<TextView>(R.id.txtLanguage).text.contains(language) }
            assertNotNull("no $language in ${rows.map { it.findViewById<TextView>(R.id.txtLanguage).text }}", row)
            row!!.performClick()
        }
        // The sheet is returned so the caller can press its Done button after pausing the
        // downloads.
        return sheet
    }

    /**
     * Builds a timeout diagnostic: for each download state it lists every download as "url reason
     * message", drops states with no downloads, and appends the dialog's status text.
     */
    private fun report(downloads: DictionaryDownloadManager, dialog: Dialog) =
        DownloadState.entries.associateWith { downloads.getDownloadsByState(it).map { d -> d.downloadUrl + " " + d.failureReason + " " + d.errorMessage } }
            .filterValues { it.isNotEmpty() }.toString() + " " + statusOf(dialog)

    private fun statusOf(dialog: Dialog) = dialog.findViewById<TextView>(R.id.tvStatus).text.toString()

    @Test
    fun languagesAreDownloadedAfterAPauseAndInstalledWhileAMissingOneAndACancelledOneInstallNothing() {
        StandIns.pointApp(app)
        // Thirty thousand bytes of varying content, so the size check and the byte-for-byte
        // comparison below can tell a complete install from a partial one.
        val bytes = ByteArray(30_000) { (it % 241).toByte() }
        File(StandIns.files, "dictionaries/v1_dictionaries").mkdirs()
        File(StandIns.files, "dictionaries/v1_dictionaries/main_de.dict").writeBytes(bytes)
        File(StandIns.files, "dictionaries/v1_dictionaries/main_es.dict").writeBytes(bytes)
        // Robolectric's StatFs blocks are 4,096 bytes, so 102,400 blocks × 4,096 bytes is
        // 419,430,400 bytes.
        ShadowStatFs.registerStats(app.filesDir, 102_400, 102_400, 102_400) // 400 MB free
        // The keyboard is chosen as the input method, as the sheet asks.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(app, LatinIME::class.java).flattenToShortString())
        // The keyboard is also listed as an enabled input method, alongside being the default.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, LatinIME::class.java.name, "Keyboard", null)))
        StandIns.reportInternet(app)
        val screen = Robolectric.buildActivity(KeyboardLangActivity::class.java).setup().get()
        val downloads = DictionaryDownloadManager.getInstance(app, "LangActivity")
        screen.findViewById<View>(R.id.switch_system_only).performClick() // all languages, not only the system's

        // German is served, French is not; the downloads wait while paused and run on resume.
        val sheet = pick(screen, "Deutsch", "Français")
        // Pausing before Done lets both requests sit in the queue, so the count of two below sees
        // them. Without the pause, German could finish before the count is taken.
        downloads.pauseAll()
        sheet.findViewById<View>(R.id.btn_done).performClick()
        // Idling lets Done's click dismiss the sheet and show the progress dialog, which is the
        // latest dialog on the next line.
        shadowOf(Looper.getMainLooper()).idle()
        val progress = ShadowDialog.getLatestDialog()
        // Two means German plus French, counted over every state, so a download that has already
        // failed still counts.
        StandIns.waitFor("the queued downloads") { DownloadState.entries.sumOf { downloads.getDownloadsByState(it).size } == 2 }
        assertFalse(dict("de").exists())
        downloads.resumeAll()
        StandIns.waitFor("the downloads' result", seen = { report(downloads, progress) }) {
            // A missing file counts as done; two downloads at once each find the dictionary folder.
            statusOf(progress) == screen.getString(R.string.download_complete_ex)
        }
        // The screen hears of the completion before the download thread has installed the file.
        StandIns.waitFor("the German dictionary installed", seen = { report(downloads, progress) + " " + app.filesDir.walk().toList() }) {
            // The file can exist before it is fully written, so the wait is on its length reaching
            // 30,000 bytes rather than on its existence.
            dict("de").length() == bytes.size.toLong()
        }
        assertArrayEquals(bytes, dict("de").readBytes())
        // No French file was placed on the server, so its download finds nothing and installs
        // nothing.
        assertFalse(dict("fr").exists())
        progress.findViewById<View>(R.id.btnCancel).performClick() // "Done" closes the result
        shadowOf(Looper.getMainLooper()).idle()

        // Spanish is cancelled from the progress dialog before it runs.
        val again = pick(screen, "Español")
        // The same pause keeps Spanish queued, so the cancel button acts before the download
        // starts.
        downloads.pauseAll()
        again.findViewById<View>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cancelled = ShadowDialog.getLatestDialog()
        cancelled.findViewById<View>(R.id.btnCancel).performClick()
        StandIns.waitFor("the cancelled dialog to close") { !cancelled.isShowing }
        downloads.resumeAll()
        // The wait only needs the queue to go quiet after resume; a cancelled entry should leave
        // nothing running.
        StandIns.waitFor("the queue to settle", seconds = 3) { !downloads.hasActiveDownloads() }
        assertFalse(dict("es").exists())
    }
}
