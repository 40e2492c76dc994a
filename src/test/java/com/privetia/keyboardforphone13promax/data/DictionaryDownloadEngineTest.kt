package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.inputmethod.InputMethodSubtype
import com.privetia.keyboardforphone13promax.dictdownloader.DictionaryDownloadManager
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadEngine
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadItem
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadListener
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadState
import com.privetia.keyboardforphone13promax.dictdownloader.FailureReason
import com.privetia.keyboardforphone13promax.dictdownloader.ModelType
import com.privetia.keyboardforphone13promax.keyboard.latin.transliteration.FilePathManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import servers.StandInHttp
import servers.StandInServers
import java.io.File
import java.nio.file.Files
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DictionaryDownloadEngineTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The server's file root: a file written at a path under it is served at the server's base URL
     * plus that same path, which is how item builds its download addresses.
     */
    private val files: File = Files.createTempDirectory("dict-files").toFile()
    private val server: StandInHttp = StandInServers.start(files, Files.createTempDirectory("themes").toFile())
    private val engine = DownloadEngine(context)

    /** Gives the app's volume [freeMb] MB of free space (Robolectric reports none by default). */
    private fun freeSpace(freeMb: Int) {
        // Robolectric's StatFs shadow counts 4096-byte blocks, so one MB is 256 blocks; 40 MB
        // becomes 10,240 blocks, all of them free and available.
        val blocks = freeMb * 256 // 4 KiB blocks
        ShadowStatFs.registerStats(context.filesDir, blocks, blocks, blocks)
    }

    @After
    fun stop() {
        // The manager is fetched by getInstance and kept between calls, so it is released here.
        // Otherwise the next test would find this test's downloads and listeners.
        DictionaryDownloadManager.releaseAll()
        engine.shutdown()
        server.stop()
    }

    /**
     * The file name is the last part of the path, so
     * "dictionaries/v1_dictionaries/main_en_us.dict" gives "main_en_us.dict". Every item uses
     * Locale.US and an en-US subtype. base can be replaced to point at a host that does not
     * resolve.
     */
    private fun item(path: String, type: ModelType, base: String = server.baseUrl) = DownloadItem(
        locale = Locale.US, downloadUrl = base + path, fileName = path.substringAfterLast('/'),
        modelType = type, subtype = InputMethodSubtype.InputMethodSubtypeBuilder().setLanguageTag("en-US").build()
    )

    /** Runs one download and gives the file URI, or the failure reason. */
    private fun download(item: DownloadItem): Any {
        // Whichever callback fires first completes the future: success with the file's Uri, error
        // with its FailureReason. Progress is ignored. If neither callback fires within 20
        // seconds, get throws a TimeoutException.
        val result = CompletableFuture<Any>()
        engine.startDownload(item, object : DownloadEngine.DownloadCallback {
            override fun onProgress(itemId: String, progress: Int, downloadedBytes: Long, totalBytes: Long) {}
            override fun onSuccess(itemId: String, fileUri: Uri) { result.complete(fileUri) }
            override fun onError(itemId: String, reason: FailureReason, message: String?) { result.complete(reason) }
        })
        return result.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun dictionaryIsDownloadedUnlessStorageIsLowAndAMissingOneFailsAsNotFound() {
        // The bytes count 0 to 250 and then repeat, so a copy that is cut short or shifted fails
        // the array compare.
        val bytes = ByteArray(40_000) { (it % 251).toByte() }
        File(files, "dictionaries/v1_dictionaries").mkdirs()
        File(files, "dictionaries/v1_dictionaries/main_en_us.dict").writeBytes(bytes)

        // Under 50 MB of headroom the download is refused as low storage.
        freeSpace(40)
        assertEquals(FailureReason.INSUFFICIENT_STORAGE, download(item("dictionaries/v1_dictionaries/main_en_us.dict", ModelType.DICTIONARY)))

        // With 400 MB free the same download goes through, and the stored file matches the served
        // bytes exactly.
        freeSpace(400)
        assertTrue(download(item("dictionaries/v1_dictionaries/main_en_us.dict", ModelType.DICTIONARY)) is Uri)
        assertArrayEquals(bytes, File(FilePathManager.getDictionaryDir(context), "main_en_us.dict").readBytes())

        // A path the server does not have fails as FILE_NOT_FOUND, not as a network error.
        assertEquals(FailureReason.FILE_NOT_FOUND, download(item("dictionaries/v1_dictionaries/main_xx.dict", ModelType.DICTIONARY)))
    }

    @Test
    fun transliterationModelIsUnpackedFromItsArchiveAndAnArchiveWithoutOneFails() {
        // Writes a zip archive with a single entry. The entry's name decides whether the archive
        // holds a model: "model.fst" or "readme.txt".
        fun archive(name: String, entry: String, content: String) = File(files, name).also { f ->
            ZipOutputStream(f.outputStream()).use { it.putNextEntry(ZipEntry(entry)); it.write(content.toByteArray()) }
        }
        archive("transliteration_model_hi_IN.fst.zip", "model.fst", "fst-bytes")
        archive("transliteration_model_ta_IN.fst.zip", "readme.txt", "no model")
        freeSpace(400)

        assertTrue(download(item("transliteration_model_hi_IN.fst.zip", ModelType.WFST_TRANSLITERATION_MODEL)) is Uri)
        // The unpacked model is read from the FST path for Locale.US, the item's locale, even
        // though the archive's name says hi_IN.
        assertEquals("fst-bytes", FilePathManager.getFstFile(context, Locale.US).readText())

        // An archive with no model.fst entry fails as FILE_EXTRACTION_FAILED.
        assertEquals(FailureReason.FILE_EXTRACTION_FAILED,
            download(item("transliteration_model_ta_IN.fst.zip", ModelType.WFST_TRANSLITERATION_MODEL)))
    }

    /**
     * The network as the downloader's NetworkMonitor sees it: validated internet or not, and, as the system does for
     * its request, onAvailable/onLost to the callbacks it registered.
     */
    private fun network(up: Boolean) {
        // Both states keep NET_CAPABILITY_INTERNET, and only VALIDATED is added or left out. So
        // here "offline" means a network that has internet but is not validated.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (up) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The callbacks the downloader registered are called here by hand for the active network:
        // onAvailable when up, onLost when down.
        for (callback in shadowOf(connectivity).networkCallbacks) {
            if (up) callback.onAvailable(connectivity.activeNetwork!!) else callback.onLost(connectivity.activeNetwork!!)
        }
    }

    @Test
    fun downloadsWaitOfflineAndOnReconnectOnlyTheOnesThatFailedForTheNetworkAreRetried() {
        File(files, "dictionaries/v1_dictionaries").mkdirs()
        File(files, "dictionaries/v1_dictionaries/main_de.dict").writeBytes(ByteArray(20_000) { it.toByte() })
        freeSpace(400)
        network(up = false)
        val downloads = DictionaryDownloadManager.getInstance(context, "LangActivity") // the screens' config
        val waiting = mutableListOf<Int>()
        val started = mutableListOf<String>()
        val listener = object : DownloadListener {
            override fun onWaitingForNetwork(pendingCount: Int) { waiting += pendingCount }
            override fun onDownloadStarted(item: DownloadItem) { started += item.fileName }
        }
        downloads.addListener(listener)
        val served = item("dictionaries/v1_dictionaries/main_de.dict", ModelType.DICTIONARY)
        // A host in the .invalid domain never resolves, so this download fails on the network
        // rather than on the server.
        val noHost = item("main_fr.dict", ModelType.DICTIONARY, base = "http://dictionaries.invalid/")
        val missing = item("dictionaries/v1_dictionaries/main_xx.dict", ModelType.DICTIONARY)
        // Gives a download's state and failure reason as one string, such as "FAILED
        // NETWORK_ERROR" or "COMPLETED NONE". The !! fails if the manager does not know the item's
        // id.
        fun state(item: DownloadItem) = downloads.getDownload(item.id)!!.let { "${it.state} ${it.failureReason}" }

        // Offline, the downloads stay queued and the screens hear that three wait for the network.
        downloads.addDownloads(listOf(served, noHost, missing))
        StandIns.waitFor("the waiting notice") { waiting.isNotEmpty() }
        // Exactly one waiting notice is sent, and it counts all three downloads, not one notice
        // per item.
        assertEquals(listOf(3), waiting)
        assertEquals(3, downloads.getDownloadsByState(DownloadState.QUEUED).size)

        // The network returns: all three run, a second after the reconnect.
        network(up = true)
        // Done when nothing is queued and nothing is still running. Then each download has reached
        // its final state.
        StandIns.waitFor("the three results", seen = { listOf(served, noHost, missing).map(::state) }) {
            downloads.getDownloadsByState(DownloadState.QUEUED).isEmpty() && !downloads.hasActiveDownloads()
        }
        assertEquals("COMPLETED NONE", state(served))
        assertEquals("FAILED NETWORK_ERROR", state(noHost))
        assertEquals("FAILED FILE_NOT_FOUND", state(missing))

        // Lost and back again: the network failure is tried once more, the missing file and the finished one are not.
        network(up = false)
        network(up = true)
        // main_fr.dict is started twice in all: once after the first reconnect and once after this
        // one. The other two stay at one start each.
        StandIns.waitFor("the retry", seen = { started }) { started.count { it == "main_fr.dict" } == 2 && !downloads.hasActiveDownloads() }
        assertEquals(1, started.count { it == "main_xx.dict" })
        assertEquals(1, started.count { it == "main_de.dict" })
        assertEquals("FAILED NETWORK_ERROR", state(noHost))
    }
}
