package com.privetia.keyboardforphone13promax.data

import android.app.Application
import android.net.Uri
import android.view.inputmethod.InputMethodSubtype
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadEngine
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadItem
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
import org.robolectric.annotation.Config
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
    private val files: File = Files.createTempDirectory("dict-files").toFile()
    private val server: StandInHttp = StandInServers.start(files, Files.createTempDirectory("themes").toFile())
    private val engine = DownloadEngine(context)

    /** Gives the app's volume [freeMb] MB of free space (Robolectric reports none by default). */
    private fun freeSpace(freeMb: Int) {
        val blocks = freeMb * 256 // 4 KiB blocks
        ShadowStatFs.registerStats(context.filesDir, blocks, blocks, blocks)
    }

    @After
    fun stop() {
        engine.shutdown()
        server.stop()
    }

    private fun item(path: String, type: ModelType) = DownloadItem(
        locale = Locale.US, downloadUrl = server.baseUrl + path, fileName = path.substringAfterLast('/'),
        modelType = type, subtype = InputMethodSubtype.InputMethodSubtypeBuilder().setLanguageTag("en-US").build()
    )

    /** Runs one download and gives the file URI, or the failure reason. */
    private fun download(item: DownloadItem): Any {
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
        val bytes = ByteArray(40_000) { (it % 251).toByte() }
        File(files, "dictionaries/v1_dictionaries").mkdirs()
        File(files, "dictionaries/v1_dictionaries/main_en_us.dict").writeBytes(bytes)

        // Under 50 MB of headroom the download is refused as low storage.
        freeSpace(40)
        assertEquals(FailureReason.INSUFFICIENT_STORAGE, download(item("dictionaries/v1_dictionaries/main_en_us.dict", ModelType.DICTIONARY)))

        freeSpace(400)
        assertTrue(download(item("dictionaries/v1_dictionaries/main_en_us.dict", ModelType.DICTIONARY)) is Uri)
        assertArrayEquals(bytes, File(FilePathManager.getDictionaryDir(context), "main_en_us.dict").readBytes())

        assertEquals(FailureReason.FILE_NOT_FOUND, download(item("dictionaries/v1_dictionaries/main_xx.dict", ModelType.DICTIONARY)))
    }

    @Test
    fun transliterationModelIsUnpackedFromItsArchiveAndAnArchiveWithoutOneFails() {
        fun archive(name: String, entry: String, content: String) = File(files, name).also { f ->
            ZipOutputStream(f.outputStream()).use { it.putNextEntry(ZipEntry(entry)); it.write(content.toByteArray()) }
        }
        archive("transliteration_model_hi_IN.fst.zip", "model.fst", "fst-bytes")
        archive("transliteration_model_ta_IN.fst.zip", "readme.txt", "no model")
        freeSpace(400)

        assertTrue(download(item("transliteration_model_hi_IN.fst.zip", ModelType.WFST_TRANSLITERATION_MODEL)) is Uri)
        assertEquals("fst-bytes", FilePathManager.getFstFile(context, Locale.US).readText())

        assertEquals(FailureReason.FILE_EXTRACTION_FAILED,
            download(item("transliteration_model_ta_IN.fst.zip", ModelType.WFST_TRANSLITERATION_MODEL)))
    }
}
