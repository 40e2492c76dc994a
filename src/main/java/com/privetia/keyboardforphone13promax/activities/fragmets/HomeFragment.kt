package com.privetia.keyboardforphone13promax.activities.fragmets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.activities.BaseActivity
import com.privetia.keyboardforphone13promax.activities.ClipboardShortcutsActivity
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity
import com.privetia.keyboardforphone13promax.activities.KeySoundActivity
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.activities.PremiumActivity
import com.privetia.keyboardforphone13promax.activities.PremiumDiscountActivity
import com.privetia.keyboardforphone13promax.activities.QuickMessagesActivity
import com.privetia.keyboardforphone13promax.activities.WAStatusPreviewActivity
import com.privetia.keyboardforphone13promax.activities.WhatsNewActivity
import com.privetia.keyboardforphone13promax.databinding.FragmentHomeBinding
import com.privetia.keyboardforphone13promax.dictdownloader.DictionaryDownloadManager
import com.privetia.keyboardforphone13promax.helperClass.ThemeRowView
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeState
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.getDownloadItemsForSubtypes
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.getEnabledSubtypes
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.initSubtypeSettings
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home tab: the enable-keyboard prompt, the dictionary download card for the enabled
 * languages, shortcuts to the app's tools, trending, premium and iOS theme rows, quick font
 * choices and the premium deal countdown.
 */
class HomeFragment : Fragment() {

    enum class DownloadState { READY_TO_DOWNLOAD, DOWNLOADING, COMPLETED }

    private var binding: FragmentHomeBinding? = null
    val handler = Handler(Looper.getMainLooper())
    var isDownloading = false
    var downloadUiState = DownloadState.READY_TO_DOWNLOAD
        private set
    val downloadedLocaleTags = HashSet<String>()
    private val themeRows = ArrayList<ThemeRowView>()
    private var downloadListener: HomeFragmentDownloadListener? = null

    val downloadManager: DictionaryDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DictionaryDownloadManager.getInstance(
            requireContext().applicationContext, "HomeFragment", DictionaryDownloadManager.Config(
                3, true, 100, 250, true, true
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentHomeBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        setupShortcuts(b)
        setupThemeRows(b)
        setupFonts(b)
        setupPremiumCounter(b)
        b.cardDictionaryDownload.setOnClickListener { startDictionaryDownload() }
        b.btnEnableKeyboardHome.setOnClickListener {
            (activity as? BaseActivity)?.let { act ->
                if (!KeyboardPermiUtils.keyboardIsEnabled(act)) act.performEnableTask()
                else act.showBottomSheetIfKeyboardNotSelected(true, SCREEN_NAME, "enable_keyboard")
            }
        }
        val listener = HomeFragmentDownloadListener(this)
        downloadListener = listener
        downloadManager.addListener(listener)
        CloudThemeManager.getInstance(requireContext()).themeState.observe(viewLifecycleOwner,
            HomeFragmentObserver { state -> (state as? ThemeState)?.let { onThemeState(it) } })
    }

    override fun onResume() {
        super.onResume()
        updatePermissionState()
        refreshFontChecks()
        themeRows.forEach { it.refreshSelection(isKeyboardReady()) }
        if (!isDownloading) recheckDictionaryAvailability(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updatePermissionState()
            refreshFontChecks()
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        downloadListener?.let { downloadManager.removeListener(it) }
        downloadListener = null
        themeRows.forEach { it.release() }
        themeRows.clear()
        binding = null
        super.onDestroyView()
    }

    fun isFragmentAlive(): Boolean = isAdded && !isDetached && context != null && view != null

    /** Runs the action on the main thread if this tab's view still exists then. */
    fun runOnUiIfAlive(action: () -> Unit) {
        handler.post { if (isFragmentAlive()) action() }
    }

    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    private fun isKeyboardReady(): Boolean {
        val act = activity ?: return false
        return KeyboardPermiUtils.keyboardIsEnabled(act, false) && KeyboardPermiUtils.keyboardIsSet(act, false)
    }

    private fun updatePermissionState() {
        val b = binding ?: return
        b.linNoPermissionHome.visibility = if (isKeyboardReady()) View.GONE else View.VISIBLE
    }

    // ==================== DICTIONARIES ====================

    private fun enabledSubtypes() = try {
        initSubtypeSettings(requireContext())
        getEnabledSubtypes(DeviceProtectedUtils.getSharedPreferences(requireContext()), true)
    } catch (_: Exception) {
        emptyList()
    }

    /**
     * Shows the download card while an enabled language still lacks its dictionary; with force, a
     * finished download leaves the card showing it is done.
     */
    fun recheckDictionaryAvailability(force: Boolean) {
        val ctx = context?.applicationContext ?: return
        if (!isFragmentAlive()) return
        val subtypes = enabledSubtypes()
        run {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val missing = try {
                    getDownloadItemsForSubtypes(ctx, subtypes)
                        .filter { it.locale.toLanguageTag() !in downloadedLocaleTags }
                } catch (_: Exception) {
                    emptyList()
                }
                withContext(Dispatchers.Main) {
                    if (!isFragmentAlive() || isDownloading) return@withContext
                    val b = binding ?: return@withContext
                    if (missing.isNotEmpty()) {
                        b.cardDictionaryDownload.visibility = View.VISIBLE
                        updateDownloadUI(DownloadState.READY_TO_DOWNLOAD, 0)
                    } else if (force && downloadUiState == DownloadState.COMPLETED) {
                        b.cardDictionaryDownload.visibility = View.VISIBLE
                    } else {
                        b.cardDictionaryDownload.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun startDictionaryDownload() {
        if (isDownloading) return
        val act = activity as? BaseActivity ?: return
        val subtypes = enabledSubtypes()
        if (subtypes.isEmpty()) return
        KeyboardApplication.addEventsWithParams(act, "home_dictionary_download_tap")
        isDownloading = true
        updateDownloadUI(DownloadState.DOWNLOADING, 0)
        downloadManager.downloadForLocales(subtypes)
    }

    /** Called when a download event leaves nothing running: the card goes back to its rest state. */
    fun finishIfNothingActive() {
        runOnUiIfAlive {
            if (!downloadManager.hasActiveDownloads()) {
                isDownloading = false
                recheckDictionaryAvailability(true)
            }
        }
    }

    fun updateDownloadUI(state: DownloadState, progress: Int) {
        downloadUiState = state
        val b = binding ?: return
        when (state) {
            DownloadState.READY_TO_DOWNLOAD -> {
                b.pbDictionaryDownload.visibility = View.GONE
                b.ivDownloadDone.visibility = View.GONE
                showDownloadLabel(R.string.download)
            }
            DownloadState.DOWNLOADING -> {
                b.pbDictionaryDownload.visibility = View.VISIBLE
                b.pbDictionaryDownload.progress = progress.coerceIn(0, 100)
                b.ivDownloadDone.visibility = View.GONE
                b.tvDictDownloadOrProgress.text = "${progress.coerceIn(0, 100)}%"
            }
            DownloadState.COMPLETED -> {
                b.pbDictionaryDownload.visibility = View.GONE
                b.ivDownloadDone.visibility = View.VISIBLE
                showDownloadLabel(R.string.downloaded)
            }
        }
    }

    fun showDownloadLabel(resId: Int) {
        binding?.tvDictDownloadOrProgress?.setResId(resId)
    }

    // ==================== SHORTCUTS ====================

    private fun open(option: String, target: Class<*>) {
        val act = activity as? BaseActivity ?: return
        KeyboardApplication.addEventsWithParams(act, "home_item_tap", mapOf("item_name" to option))
        KeyboardPermiUtils.checkAndExecute(act, SCREEN_NAME, option) {
            ScreenIntentHandler.showChangeActionIntent(act) {
                if (isFragmentAlive()) act.startActivity(Intent(act, target))
            }
        }
    }

    private fun openStore(subOption: Int) {
        val main = activity as? MainActivity ?: return
        main.startActivity(
            Intent(main, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(MainActivity.HOME_ITEM_INDEX, MainActivity.TAB_STORE)
                .putExtra(MainActivity.HOME_SUB_ITEM_INDEX, subOption)
        )
    }

    private fun openThemes(category: ThemeCategory) {
        val main = activity as? MainActivity ?: return
        main.selectTab(MainActivity.TAB_THEME)
        (main.supportFragmentManager.fragments.firstOrNull { it is ThemeFragment } as? ThemeFragment)
            ?.navigateToTab(category.name, false)
    }

    private fun setupShortcuts(b: FragmentHomeBinding) {
        b.itemClipboard.setOnClickListener { open("clipboard", ClipboardShortcutsActivity::class.java) }
        b.itemCustomKeyboard.setOnClickListener { open("custom_keyboard", CustomKeyboardActivity::class.java) }
        b.cardCustomKeyboard.setOnClickListener { open("custom_keyboard", CustomKeyboardActivity::class.java) }
        b.itemKeySound.setOnClickListener { open("key_sound", KeySoundActivity::class.java) }
        b.llKeySound.setOnClickListener { open("key_sound", KeySoundActivity::class.java) }
        b.itemQuickMessage.setOnClickListener { open("quick_message", QuickMessagesActivity::class.java) }
        b.llQuickMsg.setOnClickListener { open("quick_message", QuickMessagesActivity::class.java) }
        b.llClipboard.setOnClickListener { open("clipboard", ClipboardShortcutsActivity::class.java) }
        b.cardStatusSaver.setOnClickListener { open("status_saver", WAStatusPreviewActivity::class.java) }
        b.llWhatsNew.setOnClickListener { startActivity(Intent(requireContext(), WhatsNewActivity::class.java)) }
        b.itemGetPremium.setOnClickListener { startActivity(Intent(requireContext(), PremiumActivity::class.java)) }
        b.itemSticker.setOnClickListener { openStore(STORE_STICKERS) }
        b.cardStickerKeyboard.setOnClickListener { openStore(STORE_STICKERS) }
        b.itemStylishFonts.setOnClickListener { openStore(STORE_FONTS) }
        b.cardShowAllFonts.setOnClickListener { openStore(STORE_FONTS) }
        b.itemKaomoji.setOnClickListener { openStore(STORE_KAOMOJI) }
        b.cardKaomojiKeyboard.setOnClickListener { openStore(STORE_KAOMOJI) }
        b.seeMoreTreading.setOnClickListener { openThemes(ThemeCategory.ALL) }
        b.seeMorePremium.setOnClickListener { openThemes(ThemeCategory.PREMIUM) }
        b.seeMoreIOS.setOnClickListener { openThemes(ThemeCategory.IOS) }
    }

    // ==================== THEMES ====================

    private fun setupThemeRows(b: FragmentHomeBinding) {
        val act = activity ?: return
        listOf(
            b.treadingThemeRow1, b.treadingThemeRow2,
            b.premiumThemeRow1, b.premiumThemeRow2,
            b.iosThemeRow1, b.iosThemeRow2
        ).forEach { row ->
            val rowView = ThemeRowView(row.root, act)
            rowView.setLoading()
            rowView.setOnRetryClickListener { CloudThemeManager.getInstance(act).fetchThemeList() }
            themeRows.add(rowView)
        }
    }

    private fun onThemeState(state: ThemeState) {
        when (state) {
            is ThemeState.Loading -> themeRows.forEach { it.setLoading() }
            is ThemeState.Error -> themeRows.forEach { it.setNotLoaded() }
            is ThemeState.Success -> {
                val ready = isKeyboardReady()
                bindPair(0, state.trendingThemes, ready)
                bindPair(2, state.premiumThemes, ready)
                bindPair(4, state.iphoneThemes, ready)
            }
        }
    }

    /** Binds four themes into the two rows starting at rowIndex. */
    private fun bindPair(rowIndex: Int, themes: List<ThemeModel>, ready: Boolean) {
        for (r in 0..1) {
            val row = themeRows.getOrNull(rowIndex + r) ?: continue
            val first = themes.getOrNull(r * 2)
            val second = themes.getOrNull(r * 2 + 1)
            if (first == null && second == null) row.setNotLoaded()
            else row.bind(first, second, ready)
        }
    }

    // ==================== FONTS ====================

    private fun setupFonts(b: FragmentHomeBinding) {
        b.layoutFontDefault.setOnClickListener { selectFont(FONT_DEFAULT) }
        b.layoutFontBoldItalic.setOnClickListener { selectFont(FONT_BOLD_ITALIC) }
        b.layoutFontCursive.setOnClickListener { selectFont(FONT_CURSIVE) }
        b.layoutFontFraktur.setOnClickListener { selectFont(FONT_FRAKTUR) }
    }

    private fun selectFont(fontName: String) {
        val ctx = context ?: return
        SharedPref(ctx).faceTypeName = fontName
        KeyboardApplication.addEventsWithParams(ctx, "home_font_tap", mapOf("item_name" to fontName))
        refreshFontChecks()
    }

    private fun refreshFontChecks() {
        val b = binding ?: return
        val current = SharedPref(requireContext()).faceTypeName ?: FONT_DEFAULT
        val checks = mapOf<String, ImageView>(
            FONT_DEFAULT to b.checkDefault, FONT_BOLD_ITALIC to b.checkBoldItalic,
            FONT_CURSIVE to b.checkCursive, FONT_FRAKTUR to b.checkFraktur
        )
        checks.forEach { (name, check) -> check.visibility = if (name == current) View.VISIBLE else View.GONE }
    }

    // ==================== PREMIUM ====================

    private fun setupPremiumCounter(b: FragmentHomeBinding) {
        val ctx = requireContext()
        val showDeal = !PreferenceAdvance.isHaveAnyPremium(ctx) && PreferenceAdvance.shouldShowPremiumDeal(requireActivity())
        b.cardPremiumCounter.visibility = if (showDeal) View.VISIBLE else View.GONE
        if (showDeal) {
            b.timerProgramCountdown.startCountDown(PreferenceAdvance.getRemainingCountdownTime(ctx))
            b.cardPremiumCounter.setOnClickListener {
                startActivity(Intent(ctx, PremiumDiscountActivity::class.java))
            }
        }
    }

    companion object {
        private const val SCREEN_NAME = "home_fragment"
        private const val STORE_STICKERS = 5
        private const val STORE_FONTS = 4
        private const val STORE_KAOMOJI = 6
        private const val FONT_DEFAULT = "Default"
        private const val FONT_BOLD_ITALIC = "Bold Italic"
        private const val FONT_CURSIVE = "Script"
        private const val FONT_FRAKTUR = "Fraktur"
    }
}
