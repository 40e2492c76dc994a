/*
 * Manages cloud keyboard themes as a process-wide singleton: it fetches a theme list and a
 * category ordering from a remote API, caches both as JSON under filesDir/themes, merges them into
 * KeyboardTheme, and publishes the result as ThemeState through themeState. fetchThemeList drives
 * an IDLE/FETCHING/COMPLETED/FAILED state guarded by stateLock. It shows any cached list first and
 * then replaces it with the network result via postSuccess, which sorts the full list and builds
 * the three home-page sections. downloadTheme streams a theme zip into cacheDir and extracts it to
 * a staging directory. It then swaps that directory into filesDir/themes/<id>, keeping a backup
 * for rollback, and builds DefaultColors from its config.json. All background work runs in
 * managerScope, which clear() cancels; categoryOrderMap is replaced by applyOrderResponse and
 * emptied by clear().
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeState
import com.privetia.keyboardforphone13promax.keyboard.latin.common.DefaultColors
import com.privetia.keyboardforphone13promax.userdatamanager.api.CategoryOrderResponse
import com.privetia.keyboardforphone13promax.userdatamanager.api.CloudThemeColors
import com.privetia.keyboardforphone13promax.userdatamanager.api.CloudThemeEntry
import com.privetia.keyboardforphone13promax.userdatamanager.api.ThemeRetrofitClient
import com.privetia.keyboardforphone13promax.utlis.DefaultValues

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.zip.ZipInputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from getInstance, which passes the
 * application context so the singleton does not hold on to an Activity.
 */
class CloudThemeManager private constructor(private val context: Context) {

    /**
     * IDLE means no fetch has run yet or clear() reset it, and FETCHING is set while loadAndFetch
     * runs. COMPLETED means a list, from the network or the local fallback, has been posted, and
     * FAILED means the network list could not be loaded. IDLE and FAILED both allow a new fetch.
     */
    enum class FetchState { IDLE, FETCHING, COMPLETED, FAILED }

    private val TAG = "CloudThemeManager"

    /**
     * This IO scope is shared by downloads, list fetches and event tracking, so cancelling its Job
     * in clear() stops all of them at once.
     */
    private val managerScope = CoroutineScope(Dispatchers.IO + Job())

    private val stateLock = Any()
    @Volatile private var fetchState = FetchState.IDLE

    private val _themeState = MutableLiveData<ThemeState>()
    val themeState: LiveData<ThemeState> = _themeState

    private val gson = GsonBuilder().create()

    // ── 全局排序 ──
    // categoryOrderMap: 分类 key → 有序主题名列表
    @Volatile private var categoryOrderMap: Map<String, List<String>> = emptyMap()
    @Volatile private var categoryOrderVersion: Int = -1
    private var themeOrderStrategy: String? = null
    private var shouldOverrideFirebaseOrder: Int = 0

    // ── API Service (懒加载) ──
    private val api by lazy { ThemeRetrofitClient.api }

    companion object {
        /**
         * These caps apply to the cached theme list and the category order file. An oversized file
         * is discarded on write and deleted on read.
         */
        private const val MAX_CACHE_SIZE_BYTES = 5L * 1024 * 1024   // 5MB 上限
        private const val MAX_ORDER_CACHE_BYTES = 1L * 1024 * 1024  // 1MB 上限
        private const val ORDER_KEY_ALL = "all"
        /**
         * This is the band size for the shuffle in getThemesByCategoryOrdered, so themes only move
         * within their own group of ten by download rank.
         */
        private const val THEME_SHUFFLE_CHUNK_SIZE = 10

        // theme_list.json 缓存文件名
        private const val THEME_LIST_FILE = "themes/theme_list.json"
        // category_order.json 缓存文件名
        private const val CATEGORY_ORDER_FILE = "themes/category_order.json"

        /** 统一主题名 → Map 查找 key：trim + lowercase（与 Firebase 展示 / API themeName 对齐） */
        internal fun String.toThemeKey(): String = trim().lowercase()

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: CloudThemeManager? = null

        /**
         * Uses double-checked locking: the unsynchronized read covers the common case, and the
         * second check inside synchronized stops two threads from each constructing an instance.
         */
        fun getInstance(context: Context): CloudThemeManager {
            return instance ?: synchronized(this) {
                instance ?: CloudThemeManager(context.applicationContext).also {
                    instance = it
                }
            }
        }

        // ── 首页列表合并逻辑（逐槽回填）──

        /**
         * 首页三区：每列始终尝试填满 [requiredCount]；命中远程名则取对应 [ThemeModel]；
         * 否则用 [themes] 按 fallbackPoolSorted 顺序从未使用过的主题补位。
         */
        fun buildThemeListForHome(
            firebaseThemeNames: List<String>,
            themes: List<ThemeModel>,
            requiredCount: Int = 4
        ): List<ThemeModel> {
            // Later themes with the same normalized name overwrite earlier ones, so a remote name
            // resolves to the last matching entry in themes.
            val byName = LinkedHashMap<String, ThemeModel>(themes.size.coerceAtLeast(16))
            for (m in themes) {
                byName[m.themeName.toThemeKey()] = m
            }
            // The fallback pool is ordered by downloadCount, highest first. The dedupe loop below
            // keeps only the first, and so the most downloaded, theme for each normalized name.
            val fallbackPoolSorted = themes.sortedByDescending { it.downloadCount }
            val mergedPool = ArrayList<ThemeModel>()
            val seenPool = HashSet<String>()
            for (m in fallbackPoolSorted) {
                val k = m.themeName.toThemeKey()
                if (seenPool.add(k)) mergedPool.add(m)
            }

            val result = ArrayList<ThemeModel>(requiredCount)
            // Remote hits and fallbacks share usedMain, which keeps any theme from appearing twice
            // in the result.
            val usedMain = HashSet<String>()
            var cursor = 0

            // Advances one cursor through mergedPool and skips themes already used. The cursor
            // never rewinds, so each pool entry is considered at most once across all calls.
            fun nextFallback(): ThemeModel? {
                while (cursor < mergedPool.size) {
                    val m = mergedPool[cursor++]
                    if (usedMain.add(m.themeName.toThemeKey())) return m
                }
                return null
            }

            // Example: names [A, B, A, Z], requiredCount 4, and themes A (5 downloads), B (9) and
            // C (7) give the pool B, C, A. The slots take A and B, the repeated A takes fallback
            // C, and Z finds only used entries, so it adds nothing. The fill loop also finds
            // nothing, so the result is [A, B, C].
            for (name in firebaseThemeNames.take(requiredCount)) {
                val k = name.toThemeKey()
                val m = byName[k]
                // A name that is unknown or already placed takes the next unused pool theme
                // instead of leaving its slot empty.
                if (m != null && usedMain.add(k)) {
                    result.add(m)
                } else {
                    val fb = nextFallback()
                    if (fb != null) result.add(fb)
                }
            }
            // Tops up when the remote list is shorter than requiredCount. The result can still be
            // shorter if the pool runs out.
            while (result.size < requiredCount) {
                val fb = nextFallback() ?: break
                result.add(fb)
            }
            return result
        }

    } // companion

    // ═══════════════════════════════════════════════════════
    //  公开查询 —— Size / Downloaded / Ready
    // ═══════════════════════════════════════════════════════

    fun getThemeDir(themeId: String): File =
        File(context.filesDir, "themes/$themeId")

    /**
     * config.json appears here once a downloaded directory has been swapped into place or
     * saveThemeConfig has written it; an empty theme directory does not count as ready.
     */
    fun isThemeReady(themeId: String): Boolean =
        File(getThemeDir(themeId), "config.json").exists()

    /**
     * True for ids that KeyboardTheme recognizes as cloud themes, and also for any id that already
     * has a config.json on disk.
     */
    fun isCloudTheme(themeId: String): Boolean =
        KeyboardTheme.isCloudTheme(themeId) || File(getThemeDir(themeId), "config.json").exists()

    /**
     * Scans filesDir/themes for subdirectories that contain config.json and returns their names as
     * theme ids. Returns an empty list when the folder is missing or cannot be listed.
     */
    fun getDownloadedThemeIds(): List<String> {
        val themesDir = File(context.filesDir, "themes")
        if (!themesDir.exists()) return emptyList()
        return themesDir.listFiles()
            ?.filter { it.isDirectory && File(it, "config.json").exists() }
            ?.map { it.name }
            ?: emptyList()
    }

    /**
     * Recursively sums the sizes of all regular files under the theme directory.
     */
    fun getThemeSizeBytes(themeId: String): Long =
        getThemeDir(themeId).walkTopDown().filter { it.isFile }.map { it.length() }.sum()

    // ═══════════════════════════════════════════════════════
    //  Download —— 流式下载
    // ═══════════════════════════════════════════════════════

    fun downloadTheme(
        themeId: String,
        onProgress: (Int) -> Unit,
        onComplete: (DefaultColors) -> Unit,
        onError: (String) -> Unit
    ) {
        // 1. 从已合并的 allThemes 中查找主题（含云端 + 本地）
        val themeKey = themeId.toThemeKey()
        // 优先按 themeName 匹配，兜底按 id 匹配
        val theme = KeyboardTheme.allThemes.firstOrNull {
            // The id is matched either against a theme name after trim and lowercase, or exactly
            // against an id. The first match in allThemes wins.
            it.themeName.toThemeKey() == themeKey || it.id == themeId
        }

        // These early errors are reported synchronously on the caller's thread. All later
        // callbacks run inside managerScope on an IO thread.
        if (theme == null) {
            onError("Theme not found: $themeId")
            return
        }

        val downloadUrl = theme.assetsUrl
        if (downloadUrl.isNullOrBlank()) {
            onError("No download URL for theme: $themeId")
            return
        }

        managerScope.launch {
            // 尝试从 detail API 获取最新的 ThemeColors
            var themeColors: CloudThemeColors? = null
            try {
                // Colors from the detail endpoint, when present, are written to config.json after
                // extraction and replace any config.json that came in the zip. A failed detail
                // call just leaves themeColors null.
                val detailResp = api.getThemeDetail(themeId)
                if (detailResp.isSuccessful) {
                    themeColors = detailResp.body()?.themeColors
                }
            } catch (_: Exception) {
                // detail 获取失败不阻塞下载，继续用 assetsUrl
            }

            val targetDir = getThemeDir(themeId)
            // Created up front so the backup rename below always has a directory to move, even on
            // a first install.
            targetDir.mkdirs()

            // The temp name comes from themeId, so a repeat download of the same id deletes and
            // then reuses the same file.
            val tempFile = File(context.cacheDir, "theme_${themeId}_download.tmp")
            tempFile.delete()
            var activeConnection: HttpURLConnection? = null

            try {
                // The connection is also kept in activeConnection so the outer finally can
                // disconnect it on every exit path, including failures before the explicit
                // disconnect.
                val connection = (URL(downloadUrl).openConnection() as HttpURLConnection).also { activeConnection = it }.apply {
                    connectTimeout = 15_000
                    readTimeout = 15_000
                    instanceFollowRedirects = true
                    requestMethod = "GET"
                    doInput = true
                }

                // 连接失败时若协程已取消，优先抛出取消异常
                val responseCode = try {
                    connection.responseCode
                } catch (e: Exception) {
                    // If the job was cancelled while connecting, ensureActive throws
                    // CancellationException instead of the I/O error. The download then ends
                    // through the cancellation branch, which never calls onError.
                    ensureActive()
                    throw e
                }
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw Exception("HTTP $responseCode")
                }

                // contentLengthLong is -1 when the server sends no length. Coercing it to 0 sends
                // progress down the unknown-size path below.
                val totalBytes = connection.contentLengthLong.coerceAtLeast(0L)
                var bytesRead = 0L

                connection.inputStream.buffered().use { inputStream ->
                    FileOutputStream(tempFile).use { output ->
                        val buffer = ByteArray(8192)
                        var lastProgress = -1
                        var progressCounter = 0L

                        var read: Int
                        // Progress is computed once each time at least 8 KB has been copied. With
                        // totalBytes 100000, after 16384 bytes it reports 16 (16384*100/100000).
                        // With an unknown size the value stays -1, equal to the starting
                        // lastProgress, so no progress callback ever fires.
                        while (inputStream.read(buffer).also { read = it } != -1) {
                            output.write(buffer, 0, read)
                            bytesRead += read
                            progressCounter += read

                            if (progressCounter >= 8192) {
                                val progress = if (totalBytes > 0)
                                    ((bytesRead * 100) / totalBytes).toInt().coerceIn(0, 100)
                                else -1

                                // Only changes in the percentage are reported, so repeated values
                                // do not cause duplicate callbacks.
                                if (progress != lastProgress) {
                                    onProgress(progress)
                                    lastProgress = progress
                                }
                                progressCounter = 0L
                            }
                        }

                        // Sends a final 100 when the size was known, because integer division or
                        // the 8 KB step can stop short of it.
                        if (totalBytes > 0 && lastProgress != 100) {
                            onProgress(100)
                        }
                        output.flush()
                    }
                }
                connection.disconnect()
                // Cancellation is checked before extraction, so a cancelled download never
                // replaces the installed theme.
                ensureActive()

                withContext(Dispatchers.IO) {
                    // 解压到临时目录后替换主题目录
                    val stageDir = File(tempFile.parentFile, "extract_${System.currentTimeMillis()}")

                    if (stageDir.exists()) {
                        stageDir.deleteRecursively()
                    }

                    try {
                        val extracted = stageDir.mkdirs()
                        if (!extracted) throw Exception("Failed to create staging directory")

                        ZipInputStream(tempFile.inputStream()).use { zis ->
                            var zipEntry = zis.nextEntry
                            while (zipEntry != null) {
                                val newFile = File(stageDir, zipEntry.name)
                                // Each entry's canonical path must start with the staging
                                // directory's path. An entry name that resolves elsewhere, for
                                // example through '..', aborts the whole extraction with a
                                // SecurityException, which the outer catch reports through
                                // onError.
                                val canonicalTargetDir = stageDir.canonicalFile
                                val canonicalNewFile = newFile.canonicalFile
                                if (!canonicalNewFile.path.startsWith(canonicalTargetDir.path)) {
                                    throw SecurityException("ZIP 路径穿越攻击: ${zipEntry.name}")
                                }

                                if (zipEntry.isDirectory) {
                                    newFile.mkdirs()
                                } else {
                                    newFile.parentFile?.mkdirs()
                                    FileOutputStream(newFile).use { output ->
                                        zis.copyTo(output)
                                    }
                                }
                                zipEntry = zis.nextEntry
                            }
                        }

                        if (!targetDir.exists()) {
                            targetDir.mkdirs()
                        }

                        // The swap moves the current theme to <name>_backup, renames the staging
                        // directory into place, and then drops the backup. If the forward rename
                        // fails, the partial target is removed and the backup is renamed back
                        // before the error is rethrown.
                        val backupDir = File(targetDir.parentFile, "${targetDir.name}_backup")
                        if (backupDir.exists()) {
                            backupDir.deleteRecursively()
                        }
                        // renameTo returns false on failure, so renamedBack is true when the
                        // backup could not be made.
                        val renamedBack = !targetDir.renameTo(backupDir)
                        if (renamedBack) throw Exception("Failed to create backup of existing theme")

                        try {
                            val renamedForward = stageDir.renameTo(targetDir)
                            if (!renamedForward) throw Exception("Failed to install new theme")
                            backupDir.deleteRecursively()
                        } catch (e: Exception) {
                            targetDir.deleteRecursively()
                            backupDir.renameTo(targetDir)
                            throw e
                        }
                    } finally {
                        // This cleanup runs on both success and failure. After a successful rename
                        // stageDir no longer exists, so it only removes what a failed extraction
                        // left behind.
                        if (stageDir.exists()) {
                            stageDir.deleteRecursively()
                        }
                        tempFile.delete()
                    }
                }

                tempFile.delete()
                ensureActive()

                if (themeColors != null) {
                    saveThemeConfig(themeId, themeColors)
                }

                // buildTheme reads config.json from the installed directory. If neither the detail
                // API nor the zip supplied it, or ThemeBuilder throws, the new install is deleted
                // and onError fires.
                val colors = buildTheme(themeId, context)
                if (colors != null) {
                    onComplete(colors)
                } else {
                    targetDir.deleteRecursively()
                    onError("Failed to build theme after download")
                }
            } catch (e: CancellationException) {
                tempFile.delete()
                throw e
            } catch (e: Exception) {
                // Any other failure removes the temp file and the whole theme directory, including
                // a previously installed version if the failure came before the swap.
                tempFile.delete()
                targetDir.deleteRecursively()
                onError(e.message ?: "Download failed")
            } finally {
                activeConnection?.disconnect()
            }
        }
    }

    // ═══════════════════════════════════════════════════════
    //  Theme Builder
    // ═══════════════════════════════════════════════════════

    fun buildTheme(themeId: String, context: Context): DefaultColors? {
        // Returns null when config.json is missing or unreadable, or when ThemeBuilder throws. The
        // context parameter, not the manager's own context, is the one passed to ThemeBuilder.
        val themeColors = loadThemeConfig(themeId) ?: return null
        return try {
            ThemeBuilder.build(context, themeColors, getThemeDir(themeId))
        } catch (_: Exception) {
            null
        }
    }

    // ═══════════════════════════════════════════════════════
    //  私有 IO
    // ═══════════════════════════════════════════════════════

    private fun loadThemeConfig(themeId: String): CloudThemeColors? {
        // Every read or parse error becomes null, so callers cannot tell a missing file from a
        // corrupt one.
        return try {
            val configFile = File(getThemeDir(themeId), "config.json")
            if (!configFile.exists()) return null
            JsonReader(BufferedReader(FileReader(configFile))).use { reader ->
                gson.fromJson(reader, CloudThemeColors::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Overwrites config.json directly, creating the directory if needed; write errors are
     * swallowed.
     */
    private fun saveThemeConfig(themeId: String, themeColors: CloudThemeColors) {
        try {
            val targetDir = getThemeDir(themeId)
            val configFile = File(targetDir, "config.json")
            configFile.parentFile?.mkdirs()
            JsonWriter(BufferedWriter(FileWriter(configFile))).use { writer ->
                gson.toJson(themeColors, CloudThemeColors::class.java, writer)
            }
        } catch (e: Exception) {
            // 静默
        }
    }

    /**
     * Sorts the list with applyGlobalOrder, then builds the trending, premium and iPhone sections
     * from the remote-config name lists. It falls back to DefaultValues when the application or
     * its model is unavailable. postValue is used because this runs on Dispatchers.Default.
     */
    private suspend fun postSuccess(allThemes: List<ThemeModel>) {
        withContext(Dispatchers.Default) {
            try {
                val orderedAll = applyGlobalOrder(allThemes)

                // 首页三区：使用远程配置的 Firebase 名单，逐槽用全量主题兜底填满条数
                val firebaseTrending = buildThemeListForHome(
                    KeyboardApplication.getKeyboardAppInstance()?.keyModelApp?.treadingthemes
                        ?: DefaultValues.treadingThemes,
                    orderedAll
                )
                val firebasePremium = buildThemeListForHome(
                    KeyboardApplication.getKeyboardAppInstance()?.keyModelApp?.premiumthemes
                        ?: DefaultValues.premiumThemes,
                    orderedAll
                )
                val firebaseIphone = buildThemeListForHome(
                    KeyboardApplication.getKeyboardAppInstance()?.keyModelApp?.iphonethemes
                        ?: DefaultValues.iphoneThemes,
                    orderedAll
                )

                _themeState.postValue(
                    ThemeState.Success(
                        allThemes = orderedAll,
                        trendingThemes = firebaseTrending,
                        premiumThemes = firebasePremium,
                        iphoneThemes = firebaseIphone
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled scope is not reported as a
                // processing error.
                throw e
            } catch (e: Exception) {
                // 构建三区列表失败时发送错误状态
                _themeState.postValue(ThemeState.Error("Processing failed"))
            }
        }
    }

    /**
     * When KeyboardTheme already holds themes, the state becomes COMPLETED and those themes are
     * shown instead of an error. Later fetchThemeList calls then repost them without fetching
     * again.
     */
    private suspend fun postError(message: String) {
        // ── 有本地主题 → 展示而非 Error ──
        val localThemes = KeyboardTheme.allThemes
        if (localThemes.isNotEmpty()) {
            synchronized(stateLock) {
                fetchState = FetchState.COMPLETED
            }
            postSuccess(localThemes)
            return
        }
        // 无本地数据，必须返回错误
        _themeState.postValue(ThemeState.Error(message))
    }

    /**
     * 首次访问：拉取云端主题列表 + 分类排序，成功后 postValue(Success/Error)。
     *
     * 如果已经 fetch 完成，直接复用内存数据重新 post。
     */
    fun fetchThemeList() {
        // The state check and the switch to FETCHING happen under one lock, so concurrent calls
        // start at most one fetch. A call made during FETCHING returns without posting anything.
        synchronized(stateLock) {
            when (fetchState) {
                FetchState.COMPLETED -> {
                    // COMPLETED reposts the in-memory themes, which re-runs the sort and the
                    // home-section build without any network access.
                    managerScope.launch { postSuccess(KeyboardTheme.allThemes) }
                    return
                }
                FetchState.FETCHING -> return
                FetchState.IDLE, FetchState.FAILED -> {
                    fetchState = FetchState.FETCHING
                }
            }
        }

        // Loading is posted before the coroutine starts, so observers see it ahead of any cached
        // or network result.
        _themeState.postValue(ThemeState.Loading)

        managerScope.launch {
            loadAndFetch()
        }
    }

    /**
     * 先读本地缓存（排序 + 主题列表）并展示，再并行拉取分类排序与云端主题列表。
     */
    private suspend fun loadAndFetch() {
        // coroutineScope ties the async order fetch to this call, so cancelling the call also
        // cancels that fetch.
        coroutineScope {
            // Loads the cached ordering into categoryOrderMap before any list is posted.
            // runCatching keeps a failure here from stopping the fetch.
            runCatching { loadCachedCategoryOrder() }

            // 并行：category_order
            val orderFetch = async { tryFetchCategoryOrder() }

            var hasCache = false
            try {
                // A cached list is posted right away, so observers get a Success before the
                // network answers. hasCache then suppresses the error states below.
                val cachedThemes = loadCachedThemeList()
                if (cachedThemes != null) {
                    KeyboardTheme.mergeCloudThemes(cachedThemes)
                    postSuccess(KeyboardTheme.allThemes)
                    hasCache = true
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // 缓存读取失败不影响网络拉取
            }

            try {
                val response = api.getThemeList()
                // The order fetch is awaited before merging and posting, so whatever it applied is
                // already in categoryOrderMap when the list is built. Its Boolean result is not
                // used.
                orderFetch.await()
                if (!response.isSuccessful) {
                    // A failed response marks FAILED so the next fetchThemeList retries. If a
                    // cache was shown, its Success stays visible and no error is posted.
                    synchronized(stateLock) { fetchState = FetchState.FAILED }
                    if (!hasCache) {
                        postError("HTTP ${response.code()}")
                    }
                    return@coroutineScope
                }
                val cloudEntries = response.body() ?: emptyList()
                // The raw API entries are cached, not the converted models, so conversion runs
                // again when the cache is loaded.
                saveThemeListToCache(cloudEntries)
                val cloudThemes = CloudToLocalConverter.convertEntries(cloudEntries)
                KeyboardTheme.mergeCloudThemes(cloudThemes)
                synchronized(stateLock) { fetchState = FetchState.COMPLETED }
                postSuccess(KeyboardTheme.allThemes)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Awaited on the error path as well, so the async job finishes before the scope
                // exits.
                orderFetch.await()
                synchronized(stateLock) { fetchState = FetchState.FAILED }
                if (!hasCache) {
                    postError(e.message ?: "Unknown error")
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════
    //  theme_list.json 缓存 —— 使用 JsonReader / JsonWriter 流式读写
    // ═══════════════════════════════════════════════════════

    private fun getThemeListFile(): File =
        File(context.filesDir, THEME_LIST_FILE)

    /**
     * Streams the entries into a .tmp file and then renames it over the cache. A result over 5 MB
     * is dropped and the previous cache file is kept. Any I/O error is ignored.
     */
    private fun saveThemeListToCache(entries: List<CloudThemeEntry>) {
        try {
            val cacheFile = getThemeListFile()
            cacheFile.parentFile?.mkdirs()
            val tmpFile = File(cacheFile.parentFile, "${cacheFile.name}.tmp")
            JsonWriter(BufferedWriter(FileWriter(tmpFile))).use { writer ->
                writer.beginArray()
                for (entry in entries) {
                    gson.toJson(entry, CloudThemeEntry::class.java, writer)
                }
                writer.endArray()
            }
            if (tmpFile.length() > MAX_CACHE_SIZE_BYTES) {
                tmpFile.delete()
                return
            }
            if (cacheFile.exists()) cacheFile.delete()
            tmpFile.renameTo(cacheFile)
        } catch (e: Exception) {
            // 缓存写入失败不影响功能
        }
    }

    /**
     * Returns null for a missing or empty file, and deletes the file and returns null when it is
     * over 5 MB. Any parse error also deletes the file and returns null, including a null array
     * element, which fails the !! check.
     */
    fun loadCachedThemeList(): List<ThemeModel>? {
        val cacheFile = getThemeListFile()
        if (!cacheFile.exists()) return null
        if (cacheFile.length() == 0L) return null
        if (cacheFile.length() > MAX_CACHE_SIZE_BYTES) {
            cacheFile.delete()
            return null
        }
        return try {
            val entries = mutableListOf<CloudThemeEntry>()
            // The TypeToken is for a single entry, because the array is read one element at a time
            // with beginArray and hasNext instead of being parsed as a whole list.
            val listType = object : TypeToken<CloudThemeEntry>() {}.type
            JsonReader(BufferedReader(FileReader(cacheFile))).use { reader ->
                reader.isLenient = false
                reader.beginArray()
                while (reader.hasNext()) {
                    val entry: CloudThemeEntry? = gson.fromJson(reader, listType)
                    entries.add(entry!!)
                }
                reader.endArray()
            }
            CloudToLocalConverter.convertEntries(entries)
        } catch (e: Exception) {
            cacheFile.delete()
            null
        }
    }

    // ═══════════════════════════════════════════════════════
    //  分类排序
    // ═══════════════════════════════════════════════════════

    // ── 全局排序 ──

    fun applyGlobalOrder(themes: List<ThemeModel>): List<ThemeModel> {
        // getCurrentOrderStrategy always returns IMPRESSION_COUNT, so only that branch runs.
        // FOLLOW_API would sort by the 'all' list in categoryOrderMap.
        return when (getCurrentOrderStrategy()) {
            ThemeOrderStrategy.IMPRESSION_COUNT -> sortByImpressionCount(themes)
            ThemeOrderStrategy.DOWNLOAD_COUNT -> sortByDownloadCount(themes)
            ThemeOrderStrategy.FOLLOW_API -> {
                val order = categoryOrderMap[ORDER_KEY_ALL].orEmpty()
                sortByOrder(themes, order)
            }
        }
    }

    /**
     * 获取当前排序策略（固定为展示量降序）
     */
    fun getCurrentOrderStrategy(): ThemeOrderStrategy = ThemeOrderStrategy.IMPRESSION_COUNT

    /**
     * 拉取云端分类排序并应用，有变更时写入缓存。
     */
    internal suspend fun tryFetchCategoryOrder(): Boolean = withContext(Dispatchers.IO) {
        // Returns true only when the response parsed and changed categoryOrderMap, and only then
        // is it cached, so an unchanged response does not rewrite the file. Network and parse
        // errors return false, while cancellation propagates.
        try {
            ensureActive()
            val response = api.getCategoryOrder()
            if (!response.isSuccessful) return@withContext false
            val data = response.body() ?: return@withContext false

            ensureActive()
            val applied = applyOrderResponse(data)
            if (applied) {
                saveCategoryOrderToCache(data)
            }
            applied
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 校验并应用排序数据。
     */
    private fun applyOrderResponse(data: CategoryOrderResponse?): Boolean {
        // Category keys and theme names are trimmed and lowercased, blanks are dropped, and
        // duplicates are removed; categories left empty are skipped. For example, category ' Anime
        // ' with order ['Neon', 'neon ', ' '] becomes 'anime' -> ['neon'].
        if (data == null) return false
        val orders = data.orders
        if (orders.isNullOrEmpty()) return false

        val newMap = HashMap<String, List<String>>(orders.size)
        for (entry in orders) {
            val key = entry.category?.toThemeKey().orEmpty()
            if (key.isEmpty()) continue
            val theme = entry.themeOrder?.mapNotNull {
                val k = it.toThemeKey()
                if (k.isEmpty()) null else k
            }?.distinct().orEmpty()
            if (theme.isEmpty()) continue
            newMap[key] = theme
        }
        if (newMap.isEmpty()) return false

        // The map is replaced only when the normalized result differs, and version, strategy and
        // override flag are updated only in that case. Returning false tells the caller not to
        // rewrite the cache.
        return if (newMap != categoryOrderMap) {
            categoryOrderMap = newMap
            categoryOrderVersion = data.version
            data.themeOrderStrategy?.let { raw ->
                val normalized = raw.trim().lowercase().takeIf { it.isNotEmpty() }
                if (normalized != null) {
                    themeOrderStrategy = normalized
                }
            }
            // A negative value leaves the current setting unchanged.
            if (data.shouldOverrideFirebaseOrder >= 0) {
                shouldOverrideFirebaseOrder = data.shouldOverrideFirebaseOrder
            }
            true
        } else {
            false
        }
    }

    /**
     * Deletes an empty, oversized or unparsable cache file and returns false. Otherwise it returns
     * whatever applyOrderResponse returns.
     */
    private fun loadCachedCategoryOrder(): Boolean {
        val cacheFile = getCategoryOrderFile()
        if (!cacheFile.exists()) return false
        if (cacheFile.length() == 0L || cacheFile.length() > MAX_ORDER_CACHE_BYTES) {
            runCatching { cacheFile.delete() }
            return false
        }

        return try {
            val data: CategoryOrderResponse? = JsonReader(BufferedReader(FileReader(cacheFile))).use { reader ->
                gson.fromJson(reader, CategoryOrderResponse::class.java)
            }
            applyOrderResponse(data)
        } catch (e: Exception) {
            runCatching { cacheFile.delete() }
            false
        }
    }

    /**
     * Uses the same temp-then-rename pattern as the theme list cache, with a 1 MB cap. If the
     * rename fails, the temp file is removed.
     */
    private fun saveCategoryOrderToCache(data: CategoryOrderResponse) {
        try {
            val cacheFile = getCategoryOrderFile()
            cacheFile.parentFile?.mkdirs()
            val tmpFile = File(cacheFile.parentFile, "${cacheFile.name}.tmp")
            tmpFile.delete()

            JsonWriter(BufferedWriter(FileWriter(tmpFile))).use { writer ->
                gson.toJson(data, CategoryOrderResponse::class.java, writer)
            }

            if (tmpFile.length() > MAX_ORDER_CACHE_BYTES) {
                tmpFile.delete()
                return
            }

            if (cacheFile.exists()) cacheFile.delete()
            if (!tmpFile.renameTo(cacheFile)) {
                tmpFile.delete()
            }
        } catch (e: Exception) {
            // 忽略写入失败
        }
    }

    private fun getCategoryOrderFile(): File =
        File(context.filesDir, CATEGORY_ORDER_FILE)

    /**
     * 清除全局排序状态并取消进行中的任务
     */
    fun clear() {
        // Resets the fetch state and ordering, then cancels managerScope's Job, which stops
        // in-flight downloads, fetches and tracking. The scope is not recreated in this class, so
        // coroutines launched from it afterwards are cancelled before they run.
        synchronized(stateLock) {
            fetchState = FetchState.IDLE
        }
        categoryOrderMap = emptyMap()
        categoryOrderVersion = -1
        managerScope.cancel()
    }

    // ═══════════════════════════════════════════════════════
    //  分类内排序策略（独立于全局策略）
    // ═══════════════════════════════════════════════════════

    /**
     * 获取分类主题列表。
     *
     * 按下载量降序后分段洗牌，与全局排序策略无关。
     */
    fun getThemesByCategoryOrdered(category: ThemeCategory): List<ThemeModel> {
        // ALL uses the full merged list, while other categories use KeyboardTheme's per-category
        // collection copied into a List.
        var themes = if (category == ThemeCategory.ALL) {
            KeyboardTheme.allThemes
        } else {
            KeyboardTheme.getThemesByCategory(category).toList()
        }
        // If sorting or shuffling throws, the list is returned unsorted.
        try {
            // 分类内：下载量排序后分档洗牌（不跨段）
            themes = shuffleWithinChunks(sortByDownloadCount(themes), THEME_SHUFFLE_CHUNK_SIZE)
        } catch (e: Exception) { }
        return themes
    }

    /** 获取分类排序期望的主题名列表 */
    fun getCategoryOrder(category: ThemeCategory): List<String> {
        // Tries the normalized category label first, then the normalized enum name, then the 'all'
        // list, so an unlisted category falls back to the global order.
        if (categoryOrderMap.isEmpty()) return emptyList()
        // 优先精确匹配显示名，其次 entry name，最后兜底 all
        return categoryOrderMap[category.label.toThemeKey()]
            ?: categoryOrderMap[category.name.toThemeKey()]
            ?: categoryOrderMap[ORDER_KEY_ALL]
            ?: emptyList()
    }

    /** 是否有排序数据 */
    fun hasOrderForCategory(category: ThemeCategory): Boolean =
        categoryOrderMap.containsKey(category.label.toThemeKey()) ||
                categoryOrderMap.containsKey(category.name.toThemeKey()) ||
                categoryOrderMap.containsKey(ORDER_KEY_ALL)

    /** 应用排序 — 跟随全局排序策略 */
    fun applyOrderToThemes(themes: List<ThemeModel>, category: ThemeCategory): List<ThemeModel> {
        // Follows getCurrentOrderStrategy like applyGlobalOrder does, so the per-category list
        // from getCategoryOrder is only used under FOLLOW_API.
        return when (getCurrentOrderStrategy()) {
            ThemeOrderStrategy.FOLLOW_API -> sortByOrder(themes, getCategoryOrder(category))
            ThemeOrderStrategy.DOWNLOAD_COUNT -> sortByDownloadCount(themes)
            ThemeOrderStrategy.IMPRESSION_COUNT -> sortByImpressionCount(themes)
        }
    }

    /** 通用排序：依据 orderedIds 中各 ThemeName 的索引进行排序，无排序数据则原样返回。 */
    private fun sortByOrder(themes: List<ThemeModel>, orderedIds: List<String>): List<ThemeModel> {
        // The index map keeps each name's first position, and sortedBy is stable, so themes
        // missing from the list move to the end in their original order. For example, order ['b',
        // 'a'] with themes [A, C, B] gives [B, A, C].
        if (themes.size < 2 || orderedIds.isEmpty()) return themes
        return try {
            val indexMap = HashMap<String, Int>(orderedIds.size)
            orderedIds.forEachIndexed { index, name ->
                if (name !in indexMap) indexMap[name] = index
            }
            themes.sortedBy { indexMap[it.themeName.toThemeKey()] ?: Int.MAX_VALUE }
        } catch (e: Exception) {
            themes
        }
    }

    private fun sortByImpressionCount(list: List<ThemeModel>): List<ThemeModel> {
        if (list.size < 2) return list
        return list.sortedByDescending { it.downloadCount }
    }

    private fun sortByDownloadCount(list: List<ThemeModel>): List<ThemeModel> {
        if (list.size < 2) return list
        return list.sortedByDescending { it.downloadCount }
    }

    /** 按 [chunkSize] 分段，仅在段内随机打乱 */
    private fun shuffleWithinChunks(themes: List<ThemeModel>, chunkSize: Int): List<ThemeModel> {
        // Example: 25 themes in chunks of 10 shuffle positions 0-9, 10-19 and 20-24 separately, so
        // no theme leaves its band.
        if (themes.size < 2) return themes
        return themes.chunked(chunkSize).flatMap { it.shuffled() }
    }

    // ═══════════════════════════════════════════════════════
    //  展示/下载量上报
    // ═══════════════════════════════════════════════════════

    /** 上报主题展示量 */
    fun trackImpression(themeName: String) = trackEvent(themeName, "impression")

    /** 上报主题下载量 */
    fun trackDownload(themeName: String) = trackEvent(themeName, "download")

    /**
     * Fire-and-forget: each call launches its own request in managerScope with a name and action
     * map as the body. Every exception, including network errors, is discarded.
     */
    private fun trackEvent(themeName: String, action: String) {
        managerScope.launch {
            try {
                val body = mapOf(
                    "name" to themeName,
                    "action" to action,
                )
                api.trackEvent(body)
            } catch (e: Exception) {
                // 上报失败静默忽略，不影响用户体验
            }
        }
    }

}
