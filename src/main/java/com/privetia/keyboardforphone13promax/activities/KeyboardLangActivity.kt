/*
 * Shows the keyboard's enabled input subtypes and lets the user add or remove languages,
 * downloading dictionaries for added ones. Every refresh goes through refreshAllData: it reads the
 * enabled subtypes from device-protected preferences and groups all candidates by display name
 * into sortedSubtypes. That list feeds both the main KeyboardLanguageAdapter and the add-language
 * bottom sheet. Choices made in the sheet are only staged in pendingDownloadList and
 * pendingRemoveList, and they are applied when the sheet closes through Done.
 * LanguageDownloadDialog then listens to the shared DictionaryDownloadManager and enables each
 * subtype as its download finishes. The isUiReady, isDownloading and dialog-showing flags keep
 * refreshes and dialogs from running at the wrong point in the lifecycle.
 */
package com.privetia.keyboardforphone13promax.activities

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privetia.keyboardforphone13promax.FontsUtils
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.adapter.AddKeyboardLanguageAdapter
import com.privetia.keyboardforphone13promax.adapter.KeyboardLanguageAdapter
import com.privetia.keyboardforphone13promax.dictdownloader.AggregateProgress
import com.privetia.keyboardforphone13promax.dictdownloader.DictionaryDownloadManager
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadItem
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadListener
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadResult
import com.privetia.keyboardforphone13promax.dictdownloader.FailureReason
import com.privetia.keyboardforphone13promax.dictdownloader.ModelType
import com.privetia.keyboardforphone13promax.activities.fragmets.FontsFragment.CustomDividerItemDecoration
import com.privetia.keyboardforphone13promax.keyboard.latin.common.LocaleUtils
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SubtypeInfo
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.toSubtypeInfo
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DictionaryInfoUtils
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.SubtypeLocaleUtils
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.addEnabledSubtype
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.displayName
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.getDictionaryLocales
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.getEnabledSubtypes
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.getAllAvailableSubtypes
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.getSystemLocales
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.initSubtypeSettings
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.locale
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.removeEnabledSubtype
import com.privetia.keyboardforphone13promax.myViews.CircularProgressBar
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs

@SuppressLint("NotifyDataSetChanged")
class KeyboardLangActivity : BaseActivity() {

    private var recyclerLanguage: RecyclerView? = null
    private var keyboardLanguageAdapter: KeyboardLanguageAdapter? = null

    /**
     * Keys are display names and values are subtypes sharing that name; insertion order is kept,
     * so the groups appear in the order loadSubtypes adds them (enabled first).
     */
    private val sortedSubtypesByDisplayName = LinkedHashMap<String, MutableList<SubtypeInfo>>()
    /**
     * Snapshot of sortedSubtypesByDisplayName.values, rebuilt at the end of loadSubtypes; the
     * add-language sheet reads it.
     */
    private val sortedSubtypes: MutableList<MutableList<SubtypeInfo>> = ArrayList()

    private val enabledSubtypes: MutableList<InputMethodSubtype> = ArrayList()
    private val systemLocales = ArrayList<Locale>()
    /**
     * Locales that have a dictionary; toSubtypeInfo reads this, so it must be refreshed before
     * loadSubtypes runs.
     */
    private var dictionaryLocales: Set<Locale> = LinkedHashSet()

    /**
     * Staged additions and removals from the add-language sheet; a subtype is never in both,
     * because each add method removes it from the other list. Copy-on-write lists let
     * applyPendingChanges iterate while entries change.
     */
    private val pendingDownloadList = CopyOnWriteArrayList<InputMethodSubtype>()
    private val pendingRemoveList = CopyOnWriteArrayList<InputMethodSubtype>()

    private var title: CustomTextView? = null
    private var backBtn: View? = null
    private var edit: TextView? = null
    private var done: TextView? = null
    private var systemOnlySwitch: View? = null
    private var layoutSystemOnly: RelativeLayout? = null
    private var tvLanguageType: TextView? = null
    private var viewBlocker: LinearLayout? = null
    private var imgAddLanguage: View? = null
    private var addlanguage: LinearLayout? = null
    private var layoutLanguageContainer: LinearLayout? = null

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Mirrors the "use_system_locales" preference; when true only enabled subtypes are listed and
     * the language list is dimmed and blocked.
     */
    private var isSystemOnlyMode = true
    private var addLanguageSheet: BottomSheetDialog? = null

    private var addLanguageAdapter: AddKeyboardLanguageAdapter? = null
    /**
     * Set only by the sheet's Done button; onAddLanguageDismiss reads it to decide between
     * applying and discarding staged changes.
     */
    private var isDoneClicked = false
    /**
     * True from the start of a download batch until the download dialog is dismissed; it blocks a
     * second batch, the add sheet, back navigation and refreshes in onResume.
     */
    private var isDownloading = false
    private var isLaunchedExternally = false

    private var downloadDialog: LanguageDownloadDialog? = null

    /**
     * Created on first use and shared by the add sheet (clearAll) and the download dialog
     * (listener, downloads); the synchronized lazy mode makes creation happen once.
     */
    private val downloadManager: DictionaryDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createDownloadManager()
    }

    /**
     * The configuration values are passed through unchanged to
     * DictionaryDownloadManager.getInstance under the "LangActivity" tag.
     */
    private fun createDownloadManager(): DictionaryDownloadManager {
        return DictionaryDownloadManager.getInstance(
            this.applicationContext, "LangActivity", DictionaryDownloadManager.Config(
                3, true, 100, 250, true, true
            )
        )
    }

    /**
     * Appends each subtype to the group for its display name, creating the group on first sight; a
     * later subtype with an already-seen name joins the earlier group instead of forming a new
     * one.
     */
    private fun addToSortedSubtypes(sortedTypes: List<SubtypeInfo>) {
        sortedTypes.forEach { subtype ->
            sortedSubtypesByDisplayName.getOrPut(subtype.displayName) { mutableListOf() }
                .add(subtype)
        }
    }

    /**
     * Fades the system-only row from 0.2 to full alpha; with repeatCount 3 and REVERSE it plays
     * four 200 ms passes (about 800 ms) after a 15 ms offset, drawing attention to the switch.
     */
    private fun animateSystemOnlyPrompt() {
        val anim = AlphaAnimation(0.2f, 1.0f).apply {
            duration = 200L
            startOffset = 15L
            repeatMode = Animation.REVERSE
            repeatCount = 3
        }
        layoutSystemOnly?.startAnimation(anim)
    }

    /**
     * Removals are written to preferences first and their list is cleared, then the screen is
     * rebuilt, and only after that are staged downloads started in the dialog.
     */
    private fun applyPendingChanges() {
        sharedPreferences?.let { prefs -> pendingRemoveList.forEach { prefs.removeEnabledSubtype(it) } }
            ?: clearPendingDownloads()
        clearPendingRemovals()
        refreshAllData()
        if (pendingDownloadList.isNotEmpty()) {
            downloadAndAddLanguageWithDialog()
        }
    }

    /**
     * When system-only mode is on, edit mode is left, the list and Edit button are dimmed to 0.4,
     * and viewBlocker covers the list so taps replay the prompt animation instead of reaching
     * rows.
     */
    private fun applySystemOnlyUi(isSystemOnly: Boolean) {
        tvLanguageType?.setText(if (isSystemOnly) R.string.system_language else R.string.all_lanuages)
        if (isSystemOnly && keyboardLanguageAdapter?.isEditMode == true) {
            toggleEditMode(false)
        }
        layoutLanguageContainer?.alpha = if (isSystemOnly) 0.4f else 1.0f
        edit?.alpha = if (isSystemOnly) 0.4f else 1.0f
        edit?.isEnabled = !isSystemOnly
        viewBlocker?.visibility = if (isSystemOnly) View.VISIBLE else View.GONE
    }

    /**
     * Staged downloads are dropped before cancelling. If cancelAll throws, the dialog is dismissed
     * here, because it would otherwise wait for a cancellation callback.
     */
    private fun cancelDownloads() {
        clearPendingDownloads()
        try {
            downloadManager.cancelAll()
        } catch (e: Exception) {
            Log.e(TAG, "cancelAll failed", e)
            downloadDialog?.dismiss()
        }
    }

    private fun clearPendingDownloads() {
        pendingDownloadList.clear()
    }

    private fun clearPendingRemovals() {
        pendingRemoveList.clear()
    }

    /**
     * Cancel path of the add sheet: drops every staged change and rebuilds the lists from stored
     * preferences.
     */
    private fun discardPendingChanges() {
        clearPendingDownloads()
        clearPendingRemovals()
        refreshAllData()
    }

    /**
     * Guards, in order: activity alive, something to download (otherwise just refresh), no batch
     * already running, and network present. The no-internet case leaves the pending list intact so
     * the dialog's retry can call back here.
     */
    private fun downloadAndAddLanguageWithDialog() {
        if (isFinishing || isDestroyed) return
        if (pendingDownloadList.isEmpty()) {
            refreshAllData(); return
        }
        if (isDownloading) return
        if (!SharedPref.isConnectedToInternet(this)) {
            showNoInternetDialog(); return
        }
        // The pending list is copied and cleared before downloading starts, so a repeated call
        // cannot queue the same subtypes twice.
        isDownloading = true
        downloadDialog?.dismiss()
        val pendingSubtypes = pendingDownloadList.toList()
        clearPendingDownloads()

        val dialog = LanguageDownloadDialog()
        dialog.setTotalLanguages(pendingSubtypes)
        dialog.setOnCancelClick {
            cancelDownloads()
        }
        // Runs on every dismissal, including cancel and completion; it releases the download lock,
        // forgets the dialog only if it is still the current one, and rebuilds the lists to show
        // newly enabled subtypes.
        dialog.setOnDismissListener {
            isDownloading = false
            if (this.downloadDialog === dialog) {
                this.downloadDialog = null
            }
            refreshAllData()
        }
        if (KeyboardApplication.wantDialogNative()) {
            val mFram = dialog.findViewById<FrameLayout>(R.id.framMedium)
            val rlNative = dialog.findViewById<RelativeLayout>(R.id.rlNative)
            if (mFram != null && rlNative != null) {
                LayoutKeyActionNative.showLarryNativeAdvance(this, mFram, rlNative, false, true)
            }
        }
        // The dialog is shown before downloadForLocales, because show() registers it as a listener
        // and early progress callbacks would otherwise be missed.
        this.downloadDialog = dialog
        dialog.show()
        downloadManager.downloadForLocales(pendingSubtypes)
    }

    /**
     * Enables a subtype once its files arrive. Subtypes whose display name contains "ABC →" are
     * skipped unless the finished item is one of the two transliteration model types. Failures are
     * logged and not rethrown, so one bad item does not stop the batch.
     */
    private fun enableDownloadedSubtype(item: DownloadItem) {
        try {
            val displayName = item.subtype.displayName(this)
            val isTranslit = item.modelType == ModelType.BIN_TRANSLITERATION_MODEL
                    || item.modelType == ModelType.WFST_TRANSLITERATION_MODEL

            if (displayName.contains("ABC →") && !isTranslit) return
            sharedPreferences.addEnabledSubtype(item.subtype)
        } catch (e: Exception) {
            Log.e(TAG, "enableDownloadedSubtype failed", e)
        }
    }

    /**
     * When the query with false returns nothing, the subtypes returned by the query with true are
     * written back as enabled. All but the first are added with false, and the first is added last
     * through the default-argument overload, so the stored set is never left empty.
     */
    private fun ensureSomeSubtypeEnabled() {
        val enabled = getEnabledSubtypes(sharedPreferences, false)
        if (enabled.isEmpty()) {
            val allEnabled = getEnabledSubtypes(sharedPreferences, true)
            val mainSubtype = allEnabled.firstOrNull() ?: return
            allEnabled.filter { it != mainSubtype }
                .forEach { subtype -> sharedPreferences.addEnabledSubtype(subtype, false) }
            sharedPreferences.addEnabledSubtype(mainSubtype)
        }
    }

    /**
     * Filters the sheet's groups for the search box: a group whose first subtype matches is kept
     * whole, otherwise only its matching members are kept and groups left empty are dropped. For
     * example, typing "por" keeps a group headed by a Portuguese subtype with all its layouts. The
     * result replaces the adapter list, and the no-result label is shown when nothing is left.
     */
    private fun filterLanguages(
        query: String,
        originalGroups: List<MutableList<SubtypeInfo>>,
        adapter: AddKeyboardLanguageAdapter,
        recyclerView: RecyclerView,
        tvNoLanguageFound: TextView
    ) {
        val trimmedQuery = query.trim()
        // A blank query restores the unfiltered groups captured when the sheet opened.
        val filteredGroups = if (trimmedQuery.isEmpty()) originalGroups else {
            originalGroups.mapNotNull { group ->
                val firstSubtype = group.firstOrNull()
                when {
                    firstSubtype != null && searchMatches(firstSubtype, trimmedQuery) ->
                        ArrayList(group)
                    else -> group.filter { searchMatches(it, trimmedQuery) }
                        .takeIf { it.isNotEmpty() }?.let { ArrayList(it) }
                }
            }
        }
        adapter.list = filteredGroups
        val isEmpty = filteredGroups.isEmpty()
        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        tvNoLanguageFound.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Becomes true only after onCreate has bound views, and false again at the start of onDestroy;
     * refreshAllData does nothing while it is false.
     */
    private var isUiReady = false

    private fun initViews() {
        title = findViewById(R.id.headerTitle)
        title?.setResId(R.string.theme_language1)
        backBtn = findViewById(R.id.backBtn)
        imgAddLanguage = findViewById(R.id.imgAddLanguage)
        layoutLanguageContainer = findViewById(R.id.layoutLanguageContainer)
        viewBlocker = findViewById(R.id.viewBlocker)
        edit = findViewById(R.id.editlan)
        done = findViewById(R.id.doneedit)
        systemOnlySwitch = findViewById(R.id.switch_system_only)
        recyclerLanguage = findViewById(R.id.recyclerAddedLanguage)
        layoutSystemOnly = findViewById(R.id.layoutSystemOnly)
        addlanguage = findViewById(R.id.addlan)
        tvLanguageType = findViewById(R.id.tvLanguageType)
        // The launch flag comes from the intent extra and can be changed later through
        // setLaunchedExternally.
        isLaunchedExternally = intent.getBooleanExtra("isLaunchedExternally", false)
        sharedPreferences = DeviceProtectedUtils.getSharedPreferences(this)
        // Defaults to system-only mode when the preference has never been written.
        isSystemOnlyMode = sharedPreferences?.getBoolean("use_system_locales", true) ?: false
        // Subtype locale data and subtype settings are initialised here, before the first
        // refreshAllData reads them.
        SubtypeLocaleUtils.init(this)
        initSubtypeSettings(this)
        systemOnlySwitch?.isSelected = isSystemOnlyMode
        updateTextSizeForLocale()
        val bannerContainer = findViewById<RelativeLayout>(R.id.cardBAnner)
        val admobBannerContainer = findViewById<FrameLayout>(R.id.admobBanner)
        ScreenIntentHandler.arrangeBanne(
            this,
            bannerContainer,
            admobBannerContainer,
            null,
            false,
            true
        )
    }

    /**
     * Builds the grouped list in priority order: enabled subtypes first, then (unless systemOnly)
     * subtypes for cached dictionary locales, then system locales, then everything else. Each
     * stage is sorted by display name and removes what it uses from the candidate list, so no
     * subtype is placed by two stages.
     */
    private fun loadSubtypes(systemOnly: Boolean) {
        sortedSubtypesByDisplayName.clear()

        val enabledAndSystemSubtypes =
            getAllAvailableSubtypes().toMutableList()

        // This local list of SubtypeInfo shadows the InputMethodSubtype field of the same name;
        // every entry is marked enabled.
        val enabledSubtypes = enabledSubtypes.map { subtype ->
            subtype.toSubtypeInfo(locale = subtype.locale(), isEnabled = true)
        }
        addToSortedSubtypes(enabledSubtypes.sortedBy { it.displayName })

        // this.enabledSubtypes refers to the field, so enabled InputMethodSubtypes are dropped
        // from the candidates and are not listed a second time as not enabled.
        enabledAndSystemSubtypes.removeAll(this.enabledSubtypes)

        if (!systemOnly) {
            // Only cached directories that contain a file starting with "user.dict" count; each
            // directory name is turned into a locale.
            val cachedDictionaryList = DictionaryInfoUtils.getCachedDirectoryList(this)
                ?.mapNotNull { file ->
                    if (file.isDirectory) {
                        val hasUserDict = file.list()?.any { it.startsWith("user.dict") } == true
                        if (hasUserDict) LocaleUtils.constructLocale(file.name) else null
                    } else null
                }

            cachedDictionaryList?.let { dictList ->
                loadSubtypesProcessLocales(dictList, enabledAndSystemSubtypes)
            }

            loadSubtypesProcessLocales(systemLocales, enabledAndSystemSubtypes)

            val allOtherSubtypes = enabledAndSystemSubtypes.map { subtype ->
                subtype.toSubtypeInfo(subtype.locale())
            }
            addToSortedSubtypes(allOtherSubtypes.sortedBy { it.displayName })
        }

        // The field is cleared and refilled, not reassigned, so holders of the same list object
        // see the new groups.
        sortedSubtypes.clear()
        sortedSubtypes.addAll(sortedSubtypesByDisplayName.values)
    }

    /**
     * For each locale, every candidate with exactly that locale is moved out. If there is none and
     * the locale has a country, language-only subtypes with the same language and script are
     * taken. If there is still no exact match and the locale's script differs from the script of
     * its bare language, every subtype of that language is taken. The collected subtypes are added
     * as one block sorted by display name.
     */
    private fun loadSubtypesProcessLocales(
        localesList: List<Locale>,
        allSubtypes: MutableList<InputMethodSubtype>
    ) {
        val subtypesToAdd = mutableListOf<SubtypeInfo>()
        localesList.forEach { locale ->
            var localeMatched = false

            val iterator = allSubtypes.iterator()
            while (iterator.hasNext()) {
                val subtype = iterator.next()
                if (subtype.locale() == locale) {
                    subtypesToAdd.add(subtype.toSubtypeInfo(locale))
                    iterator.remove()
                    localeMatched = true
                }
            }

            // localeMatched reflects only the exact pass, so both fallbacks can run for the same
            // locale; the language-only fallback then sees just what the script fallback left.
            if (!localeMatched && locale.country.isNotEmpty()) {
                processLanguageScript(locale, allSubtypes, subtypesToAdd)
            }

            if (!localeMatched && locale.script != LocaleUtils.constructLocale(locale.language).script) {
                processLanguageOnly(locale, allSubtypes, subtypesToAdd)
            }
        }
        addToSortedSubtypes(subtypesToAdd.sortedWith { lhs, rhs -> lhs.displayName compareTo rhs.displayName })
    }

    /**
     * Moves every remaining candidate whose language equals the locale's language, keeping each
     * subtype's own locale.
     */
    private fun processLanguageOnly(
        locale: Locale,
        allSubtypes: MutableList<InputMethodSubtype>,
        subtypesToAdd: MutableList<SubtypeInfo>
    ) {
        val language = locale.language
        val iterator = allSubtypes.iterator()
        while (iterator.hasNext()) {
            val subtype = iterator.next()
            if (subtype.locale().language == language) {
                subtypesToAdd.add(subtype.toSubtypeInfo(subtype.locale()))
                iterator.remove()
            }
        }
    }

    /**
     * Accepts only subtypes whose language tag is just the language (for example "en", not
     * "en-US") and whose language and script equal the requested locale's. They are shown under
     * the bare-language locale rather than the requested regional one.
     */
    private fun processLanguageScript(
        locale: Locale,
        allSubtypes: MutableList<InputMethodSubtype>,
        subtypesToAdd: MutableList<SubtypeInfo>
    ) {
        val language = locale.language
        val script = locale.script
        val iterator = allSubtypes.iterator()
        while (iterator.hasNext()) {
            val subtype = iterator.next()
            val subtypeLocale = subtype.locale()
            if (subtypeLocale.toLanguageTag() == subtypeLocale.language &&
                subtypeLocale.language == language && script == subtypeLocale.script
            ) {
                subtypesToAdd.add(subtype.toSubtypeInfo(LocaleUtils.constructLocale(language)))
                iterator.remove()
            }
        }
    }

    /**
     * Order matters: at least one subtype is enabled before the enabled list is read, and
     * dictionaryLocales is updated before loadSubtypes builds SubtypeInfo objects from it.
     * Exceptions are logged so that a failed refresh does not crash the screen.
     */
    private fun refreshAllData() {
        if (!isUiReady || isFinishing || isDestroyed) return
        try {
            ensureSomeSubtypeEnabled()
            enabledSubtypes.clear()
            enabledSubtypes.addAll(getEnabledSubtypes(sharedPreferences, true))
            systemLocales.clear()
            systemLocales.addAll(getSystemLocales())
            dictionaryLocales = getDictionaryLocales(this)
            loadSubtypes(isSystemOnlyMode)
            updateMainAdapter()
            applySystemOnlyUi(isSystemOnlyMode)
        } catch (e: Exception) {
            Log.e(TAG, "refreshAllData failed", e)
        }
    }

    /**
     * Case-insensitive substring match on the subtype's display name, the SubtypeInfo display
     * name, the locale's display language and country, its language tag and its language code. For
     * example "de" matches both the tag "de-CH" and a display name such as "Swedish". An empty
     * query matches everything.
     */
    private fun searchMatches(subtypeInfo: SubtypeInfo, query: String): Boolean {
        val finalQuery = query.lowercase(Locale.ROOT).trim()
        if (finalQuery.isEmpty()) return true
        val locale = subtypeInfo.subtype.locale()
        val nameInEnglish = subtypeInfo.subtype.displayName(this).toString().lowercase(Locale.ROOT)
        if (nameInEnglish.contains(finalQuery)) return true
        if (subtypeInfo.displayName.lowercase(Locale.ROOT).contains(finalQuery)) return true
        if (locale.displayLanguage.lowercase(Locale.ROOT)
                .contains(finalQuery)
        ) return true
        if (locale.displayCountry.lowercase(Locale.ROOT).contains(finalQuery)) return true
        if (locale.toLanguageTag().lowercase(Locale.ROOT)
                .contains(finalQuery)
        ) return true
        if (locale.language.lowercase(Locale.ROOT).contains(finalQuery)) return true
        return false
    }

    /**
     * Places dialogView in the sheet, opens it expanded and not hideable, and adds a manual drag
     * handler on the text_bg view. Without a design_bottom_sheet container the method stops after
     * setting the content.
     */
    private fun setupBottomSheetBehavior(
        dialogView: View,
        bottomSheetDialog: BottomSheetDialog
    ) {
        bottomSheetDialog.setContentView(dialogView)
        // Container view of the bottom sheet inside the dialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = false
        }
        val scrollView = dialogView.findViewById<View>(R.id.text_bg)
        // Drags on the content move the sheet container itself through translationY; this runs
        // alongside the behavior's own handling.
        scrollView.setOnTouchListener(object : View.OnTouchListener {
            private var isBottomSheetDragging = false
            private var startY = 0f
            private var startTranslationY = 0f
            private val touchSlop: Int = bottomSheetDialog.context.let {
                android.view.ViewConfiguration.get(it).scaledTouchSlop
            }
            private val isScrollViewAtTop: Boolean
                get() = scrollView.scrollY == 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val currentY = event.rawY
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = currentY
                        startTranslationY = bottomSheet.translationY
                        isBottomSheetDragging = false
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaY = currentY - startY
                        if (!isBottomSheetDragging) {
                            // Dragging starts only past the system touch slop. Upward moves always
                            // start it; downward moves start it only while the behavior is
                            // expanded or the content is scrolled to its top.
                            if (abs(deltaY) > touchSlop) {
                                val isAtTop = behavior.state == BottomSheetBehavior.STATE_EXPANDED || isScrollViewAtTop
                                if (deltaY < 0) {
                                    isBottomSheetDragging = true
                                } else if (deltaY > 0 && isAtTop) {
                                    isBottomSheetDragging = true
                                }
                            }
                            // Returning false before a drag starts leaves the gesture to the
                            // view's normal handling.
                            if (!isBottomSheetDragging) return false
                        }
                        // The sheet cannot go above its resting position. Past screenHeight minus
                        // peekHeight, extra movement is damped to 30%. Example: screen 2000 px,
                        // peek 400 px, raw translation 1700 → 1600 + 100 × 0.3 = 1630.
                        var newTranslationY = (startTranslationY + deltaY).coerceAtLeast(0f)
                        val screenHeight = bottomSheet.context.resources.displayMetrics.heightPixels
                        val maxPeekTranslation = screenHeight - behavior.peekHeight
                        if (newTranslationY > maxPeekTranslation) {
                             val overshoot = newTranslationY - maxPeekTranslation
                             newTranslationY = maxPeekTranslation + overshoot * 0.3f
                        }
                        bottomSheet.translationY = newTranslationY
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // A touch that never became a drag is reported as a click.
                        if (!isBottomSheetDragging) {
                            v.performClick()
                            return false
                        }
                        isBottomSheetDragging = false
                        val currentTranslation = bottomSheet.translationY
                        val expandedThreshold = 50f
                        // On release, more than 300 px of translation closes the sheet through
                        // cancel (which discards staged changes). More than 50 px collapses it,
                        // and anything less snaps back to expanded with a 150 ms animation.
                        when {
                            currentTranslation > 300f ->
                                bottomSheetDialog.cancel()
                            currentTranslation > expandedThreshold ->
                                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            else -> {
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                bottomSheet.animate().translationY(0f).setDuration(150).start()
                            }
                        }
                        return true
                    }
                }
                return false
            }
        })
    }

    private fun setupClickListeners() {
        backBtn?.setOnClickListener { onBackClick() }
        backBtn?.let { KeyboardThemeUtils.applyPressEffect(it) }
        imgAddLanguage?.setOnClickListener { openAddLanguagePopup() }
        addlanguage?.setOnClickListener { onAddLanguageClick() }
        edit?.setOnClickListener { onEditClick() }
        done?.setOnClickListener { onDoneEditClick() }
        systemOnlySwitch?.setOnClickListener { onSystemOnlySwitchClick() }
        layoutSystemOnly?.setOnClickListener { onSystemOnlyRowClick() }
        viewBlocker?.setOnClickListener { playSystemOnlyPrompt() }
    }

    /**
     * Logs the action, then routes through the back dispatcher so onBackPressCustom can apply its
     * edit-mode and download checks.
     */
    private fun onBackClick() {
        KeyboardApplication.addEventsWithParams(this, "keyboard_language_action", mapOf("action" to "back"))
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onEditClick() {
        KeyboardApplication.addEventsWithParams(this, "keyboard_language_action", mapOf("action" to "edit"))
        toggleEditMode(true)
    }

    private fun onAddLanguageClick() = showAddLanguagePopup()

    private fun onDoneEditClick() = toggleEditMode(false)

    private fun onSystemOnlySwitchClick() = toggleSystemOnlyMode(!isSystemOnlyMode)

    private fun onSystemOnlyRowClick() = toggleSystemOnlyMode(!isSystemOnlyMode)

    private fun playSystemOnlyPrompt() = animateSystemOnlyPrompt()

    private fun openAddLanguagePopup() = showAddLanguagePopup()

    private fun setupRecyclerView() {
        recyclerLanguage?.layoutManager = LinearLayoutManager(this)
        recyclerLanguage?.addItemDecoration(
            CustomDividerItemDecoration(
                DividerItemDecoration.VERTICAL,
                Color.parseColor("#E0E0E0")
            )
        )
    }

    /**
     * Opening is refused while finishing, while a sheet or download is active, in system-only mode
     * (the prompt animation plays instead) and when the keyboard is not the selected input method.
     * The lists are refreshed first so the options reflect current preferences.
     */
    private fun showAddLanguagePopup() {
        if (isFinishing || isDestroyed) return
        if (addLanguageSheet?.isShowing == true || isDownloading) return
        if (isSystemOnlyMode) { animateSystemOnlyPrompt(); return }
        if (!KeyboardPermiUtils.keyboardIsSet(this)) {
            showBottomSheetIfKeyboardNotSelected(true, SCREEN_NAME, "add_language")
            return
        }
        refreshAllData()
        KeyboardApplication.addEventsWithParams(this, "keyboard_language_action", mapOf("action" to "add_language"))

        val view = layoutInflater.inflate(R.layout.dialog_language_layout, null)
        val addLanguageDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        val searchView = view.findViewById<EditText>(R.id.search_view)
        val searchLayout = view.findViewById<LinearLayout>(R.id.search_lay)
        val btnDone = view.findViewById<LinearLayout>(R.id.btn_done)
        val btnCancel = view.findViewById<LinearLayout>(R.id.btn_back)
        val rvLanguageList = view.findViewById<RecyclerView>(R.id.language_list)
        val tvNoLanguageFound = view.findViewById<TextView>(R.id.tvNoLanguageFound)

        // With no subtype explicitly enabled every group is offered; otherwise only groups that
        // still contain at least one subtype not enabled.
        val noLangEnabled = getEnabledSubtypes(sharedPreferences, false).isEmpty()
        val options = if (noLangEnabled) sortedSubtypes.toMutableList()
        else ArrayList(sortedSubtypes.filter { group -> group.any { !it.isEnabled } })

        // Each opening starts from a clean state: no Done flag, no staged changes and no leftover
        // download-manager items.
        isDoneClicked = false
        clearPendingDownloads()
        clearPendingRemovals()
        downloadManager.clearAll()

        // The search filter always works from this copy of the options shown at opening, not from
        // the adapter's current list.
        val originalOptions = ArrayList(options)
        val adapter = AddKeyboardLanguageAdapter(this, options)
        addLanguageAdapter = adapter
        rvLanguageList.layoutManager = LinearLayoutManager(this)
        rvLanguageList.addItemDecoration(
            CustomDividerItemDecoration(
                DividerItemDecoration.VERTICAL,
                Color.parseColor("#E0E0E0")
            )
        )
        rvLanguageList.adapter = adapter
        setupBottomSheetBehavior(view, addLanguageDialog)

        btnDone.setOnClickListener { showAddLanguageDone(addLanguageDialog) }

        btnCancel.setOnClickListener { cancelAddLanguage(addLanguageDialog) }

        addLanguageDialog.setOnDismissListener { onAddLanguageDismiss() }

        searchLayout.setOnClickListener { postFocusSearch(searchView) }

        val pref = SharedPref(this)
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The typed text passes through FontsUtils.revertText with the stored face type
                // name ("Default" when none) before filtering.
                val query = FontsUtils.revertText(s.toString(), pref.faceTypeName ?: "Default")
                filterLanguages(query, originalOptions, adapter, rvLanguageList, tvNoLanguageFound)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        addLanguageSheet = addLanguageDialog
        addLanguageDialog.show()
    }

    /**
     * The flag is set before dismiss because the dismiss listener reads it to apply staged
     * changes.
     */
    private fun showAddLanguageDone(dialog: BottomSheetDialog) {
        isDoneClicked = true
        dialog.dismiss()
    }

    /**
     * cancel() also fires the dismiss listener, which discards staged changes because the flag is
     * false.
     */
    private fun cancelAddLanguage(dialog: BottomSheetDialog) {
        isDoneClicked = false
        dialog.cancel()
    }

    /**
     * Runs on every way the sheet closes. References are released first, and staged changes are
     * applied or discarded only while the activity is still alive.
     */
    private fun onAddLanguageDismiss() {
        addLanguageAdapter = null
        addLanguageSheet = null
        if (!isFinishing && !isDestroyed) {
            if (isDoneClicked) applyPendingChanges() else discardPendingChanges()
        }
    }

    /**
     * Focus is requested on a later loop pass, after the click that triggered it has been handled.
     * Errors from showing the soft input are ignored.
     */
    private fun postFocusSearch(searchView: EditText) {
        searchView.post { focusSearchField(searchView) }
    }

    private fun focusSearchField(searchView: EditText) {
        searchView.requestFocus()
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) { }
    }

    /**
     * Retry checks connectivity again and either shows this dialog again or resumes the staged
     * download. The other button opens the system wireless settings and ignores any failure to
     * start them.
     */
    private fun showNoInternetDialog() {
        if (isFinishing || isDestroyed) return
        DialogUtils.showActionDialog(
            this,
            R.drawable.img_no_internet,
            getString(R.string.no_internet),
            getString(R.string.no_internet_desc),
            getString(R.string.try_again),
            getString(R.string.open_settings),
            Color.parseColor("#007AFF"),
            Color.parseColor("#007AFF"),
            false,
            true,
            object : DialogUtils.OnDialogClickListener {
                override fun onPositiveClick() {
                    if (!MyUtils.checkConnectionNet(this@KeyboardLangActivity))
                        showNoInternetDialog()
                    else
                        downloadAndAddLanguageWithDialog()
                }

                override fun onNegativeClick() {
                    try {
                        startActivity(Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS))
                    } catch (_: Exception) {
                    }
                }
            }
        )
    }

    /**
     * Wraps the library's toSubtypeInfo with this activity as context; the last argument is true
     * when LocaleUtils finds a best match for the locale in dictionaryLocales.
     */
    private fun InputMethodSubtype.toSubtypeInfo(
        locale: Locale,
        isEnabled: Boolean = false
    ) = toSubtypeInfo(
        locale,
        this@KeyboardLangActivity,
        isEnabled,
        LocaleUtils.getBestMatch(locale, dictionaryLocales) { it } != null
    )

    /**
     * Edit mode shows Done in place of Edit and Back, and disables and dims the system-only row,
     * switch and add-language row so the mode cannot change during editing.
     */
    private fun toggleEditMode(editMode: Boolean) {
        keyboardLanguageAdapter?.isEditMode = editMode
        done?.visibility = if (editMode) View.VISIBLE else View.GONE
        edit?.visibility = if (editMode) View.GONE else View.VISIBLE
        backBtn?.visibility = if (editMode) View.GONE else View.VISIBLE
        layoutSystemOnly?.isClickable = !editMode
        systemOnlySwitch?.isClickable = !editMode
        addlanguage?.isClickable = !editMode
        layoutSystemOnly?.alpha = if (editMode) 0.4f else 1.0f
        addlanguage?.alpha = if (editMode) 0.4f else 1.0f
    }

    /**
     * Updates the field, switch state and stored preference together, logs the new state as
     * "enabled" or "disabled", then rebuilds the lists for the new mode.
     */
    private fun toggleSystemOnlyMode(useSystemOnly: Boolean) {
        isSystemOnlyMode = useSystemOnly
        systemOnlySwitch?.isSelected = useSystemOnly
        sharedPreferences?.edit()?.putBoolean("use_system_locales", useSystemOnly)?.apply()
        val stateStr = if (useSystemOnly) "enabled" else "disabled"
        KeyboardApplication.addEventsWithParams(this, "keyboard_language_toggle", mapOf("setting_name" to "use_system_languages", "state" to stateStr))
        refreshAllData()
    }

    /**
     * The adapter is created once and attached; later calls only replace its subtype list, which
     * keeps the RecyclerView's adapter instance.
     */
    private fun updateMainAdapter() {
        val enabledLanguages = getEnabledSubtypes(sharedPreferences).toMutableList()
        if (keyboardLanguageAdapter == null) {
            keyboardLanguageAdapter = KeyboardLanguageAdapter(this, enabledLanguages, sharedPreferences)
            recyclerLanguage?.adapter = keyboardLanguageAdapter
        } else {
            keyboardLanguageAdapter?.subtypes = enabledLanguages
        }
    }

    /**
     * When the device's primary locale language is "ru" the smaller dimension is used for the Edit
     * label; every other language gets the normal size.
     */
    private fun updateTextSizeForLocale() {
        val targetSizeDimen = if (resources.configuration.locales[0].language == "ru")
            R.dimen.text_size_small else R.dimen.text_size_normal
        edit?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(targetSizeDimen))
    }

    /**
     * Back first leaves edit mode, is refused with a toast during a download, and defers to the
     * base class when other activities are below this one. As the task root it starts MainActivity
     * in a fresh task and finishes.
     */
    override fun onBackPressCustom() {
        if (keyboardLanguageAdapter?.isEditMode == true) {
            toggleEditMode(false)
            return
        }

        if (isDownloading) {
            Toast.makeText(this, "Please wait for download to complete", Toast.LENGTH_SHORT).show()
            return
        }

        if (!isTaskRoot) {
            super.onBackPressCustom()
            return
        }

        val intent = Intent(this, MainActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted to the decor view so the bar colours are reapplied after the new configuration
        // has been handled.
        window.decorView.post { MyUtils.changeStatusAndNavigation(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_keyboard_lang)
        MyUtils.changeStatusAndNavigation(this)
        // Edge-to-edge layout: the root view is padded by the system bar insets so content stays
        // clear of the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            insets
        }
        // Without the keyboard enabled the screen hands over to PermissionActivity before any view
        // is set up, so isUiReady stays false.
        if (!KeyboardPermiUtils.keyboardIsEnabled(this)) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish(); return
        }
        initViews()
        setupClickListeners()
        setupRecyclerView()
        // Marked ready only after views, listeners and the RecyclerView exist, so the first
        // refresh can bind data.
        isUiReady = true
        refreshAllData()
    }

    override fun onDestroy() {
        // Cleared first so dismiss listeners fired below, which call refreshAllData, return early
        // instead of rebuilding a destroyed screen.
        isUiReady = false
        try { addLanguageSheet?.dismiss() } catch (_: Exception) { }
        addLanguageSheet = null
        downloadDialog?.dismiss()
        downloadDialog = null
        keyboardLanguageAdapter = null
        addLanguageAdapter = null
        recyclerLanguage?.adapter = null
        clearPendingDownloads()
        clearPendingRemovals()
        super.onDestroy()
    }

    override fun onKeyboardSelected() {
        super.onKeyboardSelected()
        refreshAllData()
    }

    /**
     * Re-checks that the keyboard is enabled on every return to the screen. The refresh is skipped
     * during a download or while the add sheet is open, where rebuilding would replace the sheet's
     * options; a missing keyboard selection prompts the user.
     */
    override fun onResume() {
        super.onResume()
        if (!KeyboardPermiUtils.keyboardIsEnabled(this)) {
            startActivity(Intent(this, PermissionActivity::class.java)
                .putExtra("screen_name", SCREEN_NAME)
                .putExtra("action", "enable_keyboard")
            )
            finish(); return
        }
        if (!isDownloading && addLanguageSheet?.isShowing != true) {
            refreshAllData()
        }
        if (!KeyboardPermiUtils.keyboardIsSet(this)) {
            showBottomSheetIfKeyboardNotSelected(true, SCREEN_NAME, "keyboard_not_set")
        }
    }

    /**
     * Non-cancelable bottom dialog that tracks one download batch. Subtype strings are collected
     * into total, completed and failed sets, and checkAllAccounted or onAllDownloadsCompleted
     * starts finishUp. finishUp animates the progress to 100 and then calls showResult, which
     * enables no-file subtypes and shows the outcome. Delayed work runs on mainHandler, and
     * dismiss clears it.
     */
    inner class LanguageDownloadDialog : Dialog(this@KeyboardLangActivity), DownloadListener {

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * All three sets are keyed by InputMethodSubtype.toString(), so the same key is used
         * wherever a subtype is counted.
         */
        private val totalLanguages: MutableSet<String> = mutableSetOf()
        private val completedLanguages: MutableSet<String> = mutableSetOf()
        private val failedLanguages: MutableSet<String> = mutableSetOf()
        /**
         * Subtypes with nothing to download; they are enabled only in showResult, once the batch
         * is finished.
         */
        private val pendingAddSubtypes: MutableList<InputMethodSubtype> = mutableListOf()

        private var circularProgressBar: CircularProgressBar? = null
        private var lottieAnimationView: LottieAnimationView? = null
        private var tvStatus: TextView? = null
        private var tvDialogSubtitle: TextView? = null
        private var btnCancel: View? = null
        private var tvBottomBtn: CustomTextView? = null

        private var startTime = 0L
        /**
         * isFinishingUp is true while the final animation runs; isCompleted is true once a result
         * or cancellation is shown, and most callbacks then stop updating the text.
         */
        private var isCompleted = false
        private var isFinishingUp = false
        private var progressAnimator: ValueAnimator? = null
        private var onCancelClick: (() -> Unit)? = null

        init {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_language_download)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
            }
            setCancelable(false)

            circularProgressBar = findViewById(R.id.circularProgressBar)
            lottieAnimationView = findViewById(R.id.lottieAnimationView)
            tvStatus = findViewById(R.id.tvStatus)
            tvDialogSubtitle = findViewById(R.id.tvDialogSubtitle)
            btnCancel = findViewById(R.id.btnCancel)
            tvBottomBtn = findViewById(R.id.tvBottomBtn)

            btnCancel?.setOnClickListener { onCancelButtonClick() }

            circularProgressBar?.progress = 0f
            tvStatus?.text = getString(R.string.preparing_downloads)
            tvDialogSubtitle?.text =
                getString(R.string.please_wait_while_we_download_language_files)
            tvBottomBtn?.text = getString(R.string.cancel)
        }

        /**
         * Ignored after completion, where the button is rebound to dismiss. Disabling it prevents
         * a second cancel request while cancellation is in progress.
         */
        private fun onCancelButtonClick() {
            if (!isCompleted) {
                btnCancel?.isEnabled = false
                onCancelClick?.invoke()
            }
        }

        fun setTotalLanguages(subtypes: List<InputMethodSubtype>) {
            subtypes.forEach { totalLanguages.add(it.toString()) }
        }

        fun setOnCancelClick(listener: () -> Unit) {
            onCancelClick = listener
        }

        /**
         * Registers as a download listener only when actually shown, and records the start time
         * used by finishUp's minimum display time.
         */
        override fun show() {
            if (this@KeyboardLangActivity.isFinishing || this@KeyboardLangActivity.isDestroyed) return
            super.show()
            startTime = System.currentTimeMillis()
            downloadManager.addListener(this)
        }

        /**
         * Removes pending delayed checks and the animator and unregisters from the manager before
         * closing; exceptions from the underlying dismiss are ignored.
         */
        override fun dismiss() {
            mainHandler.removeCallbacksAndMessages(null)
            progressAnimator?.cancel()
            progressAnimator = null
            downloadManager.removeListener(this)
            try {
                super.dismiss()
            } catch (_: Exception) {
            }
        }

        /**
         * The bar is capped at 90 so the last 10 is left for finishUp's animation. While something
         * is downloading, the count shown includes the active item: with 1 of 3 completed it reads
         * 2 of 3, never more than the total.
         */
        override fun onAggregateProgressUpdate(aggregateProgress: AggregateProgress) {
            if (isFinishingUp || isCompleted) return
            circularProgressBar?.progress =
                if (aggregateProgress.weightedAvgProgress > 90f) 90f else aggregateProgress.weightedAvgProgress.toFloat()
            val total = totalLanguages.size
            val completed = if (aggregateProgress.downloadingCount > 0) {
                (completedLanguages.size + 1).coerceAtMost(total)
            } else {
                completedLanguages.size
            }
            tvStatus?.text =
                if (aggregateProgress.downloadingCount > 0) getString(
                    R.string.downloading_of,
                    completed,
                    total
                ) else getString(R.string.processing)
        }

        /**
         * A completion clears any earlier failure for the same subtype so retries count as
         * successes.
         */
        override fun onDownloadCompleted(item: DownloadItem, fileUri: Uri) {
            completedLanguages.add(item.subtype.toString())
            failedLanguages.remove(item.subtype.toString())
            enableDownloadedSubtype(item)
            checkAllAccounted()
        }

        override fun onDownloadFailed(
            item: DownloadItem, reason: FailureReason, errorMessage: String?
        ) {
            // A missing file counts as a success and enables the subtype directly, without the
            // display-name check in enableDownloadedSubtype. Other failures are recorded only if
            // the subtype has not already completed.
            if (reason == FailureReason.FILE_NOT_FOUND) {
                completedLanguages.add(item.subtype.toString())
                failedLanguages.remove(item.subtype.toString())
                sharedPreferences.addEnabledSubtype(item.subtype)
            } else if (!completedLanguages.contains(item.subtype.toString())) {
                failedLanguages.add(item.subtype.toString())
            }
            checkAllAccounted()
        }

        override fun onAllDownloadsCompleted(results: List<DownloadResult>) {
            finishUp()
        }

        override fun onManagerResumed() {
            if (!isCompleted) tvStatus?.text = getString(R.string.resuming)
        }

        override fun onManagerStarted() {
            if (!isFinishingUp && !isCompleted) {
                circularProgressBar?.progress = 0f
                tvStatus?.text = getString(R.string.starting_downloads)
            }
        }

        override fun onNetworkConnected(networkType: String) {
            if (!isCompleted) tvDialogSubtitle?.text =
                getString(R.string.please_wait_while_the_keyboard_language_is_being_downloaded)
        }

        override fun onNetworkDisconnected() {
            if (!isCompleted) tvDialogSubtitle?.text =
                getString(R.string.network_disconnected_waiting)
        }

        override fun onDownloadExtracting(item: DownloadItem) {
            if (!isCompleted) tvDialogSubtitle?.text =
                getString(R.string.extracting, item.locale.displayLanguage)
        }

        override fun onLowStorageWarning(availableMB: Long, requiredMB: Long) {
            if (!isCompleted) {
                tvStatus?.text = getString(R.string.low_storage_warning)
                tvDialogSubtitle?.text =
                    getString(R.string.only_mb_available, availableMB)
            }
        }

        override fun onWaitingForNetwork(pendingCount: Int) {
            if (!isCompleted) {
                tvStatus?.text = getString(R.string.waiting_for_network)
                // Counts subtypes not yet completed or failed; the shown value is at least 1.
                val remaining = totalLanguages.size - (completedLanguages + failedLanguages).size
                tvDialogSubtitle?.text = getString(
                    R.string.download_s_waiting,
                    remaining.coerceAtLeast(1)
                )
            }
        }

        /**
         * Marks the dialog finished so later callbacks are ignored, shows the cancelled text and
         * dismisses after 500 ms; the dismiss listener then releases the download lock.
         */
        override fun onAllDownloadsCancelled() {
            if (isCompleted) return
            isCompleted = true
            progressAnimator?.cancel()
            tvStatus?.text = getString(R.string.cancelled)
            tvDialogSubtitle?.text = getString(R.string.downloads_cancelled)
            mainHandler.postDelayed({ if (isShowing) dismiss() }, DISMISS_DELAY_CANCEL)
        }

        override fun onManagerPaused() {
            if (!isCompleted) {
                tvStatus?.text = getString(R.string.paused)
                tvDialogSubtitle?.text = getString(R.string.downloads_paused)
            }
        }

        /**
         * These subtypes count as completed and are queued, without duplicates, for enabling in
         * showResult.
         */
        override fun onNoFileToDownload(noDictItems: List<InputMethodSubtype>) {
            noDictItems.forEach {
                completedLanguages.add(it.toString())
                if (!pendingAddSubtypes.contains(it)) pendingAddSubtypes.add(it)
            }
            checkAllAccounted()
        }

        /**
         * Set union, so a subtype present in both sets is counted once.
         */
        private fun accountedCount(): Int =
            (completedLanguages + failedLanguages).size

        /**
         * Checked after 300 ms so late callbacks can arrive; finishUp starts only when every
         * subtype is accounted for and the manager reports no active downloads. Repeated calls are
         * safe because finishUp guards itself.
         */
        private fun checkAllAccounted() {
            mainHandler.postDelayed({
                if (accountedCount() >= totalLanguages.size && !downloadManager.hasActiveDownloads()) {
                    finishUp()
                }
            }, COMPLETION_CHECK_DELAY)
        }

        /**
         * Animates the bar from its current value to 100 for max(5000 − elapsed, 500) ms, then
         * shows the result. Example: 1200 ms elapsed gives 3800 ms; 7000 ms elapsed gives −2000,
         * raised to 500 ms.
         */
        private fun finishUp() {
            if (isFinishingUp || isCompleted || !isShowing) return
            isFinishingUp = true
            val elapsed = System.currentTimeMillis() - startTime
            val remaining = (MIN_DIALOG_TIME - elapsed).coerceAtLeast(MIN_FINISH_ANIMATION)
            val total = totalLanguages.size
            tvStatus?.text = this@KeyboardLangActivity.getString(R.string.downloading_of, total, total)
            tvDialogSubtitle?.text =
                this@KeyboardLangActivity.getString(R.string.please_wait_while_we_download_language_files)
            val currentProgress = circularProgressBar?.progress ?: 0f
            progressAnimator?.cancel()
            progressAnimator = ValueAnimator.ofFloat(currentProgress, 100f).apply {
                duration = remaining
                interpolator = DecelerateInterpolator()
                addUpdateListener { circularProgressBar?.progress = it.animatedValue as Float }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        showResult()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }

        /**
         * If downloads are still active, isFinishingUp is reset so a later finishUp can run again.
         * Otherwise queued subtypes are enabled, the animation replaces the bar, and the text is
         * chosen from the counts.
         */
        internal fun showResult() {
            if (isCompleted || !isShowing) return
            if (downloadManager.hasActiveDownloads()) {
                isFinishingUp = false
                return
            }
            isCompleted = true
            pendingAddSubtypes.forEach { sharedPreferences.addEnabledSubtype(it) }
            pendingAddSubtypes.clear()
            circularProgressBar?.progress = 100f
            circularProgressBar?.visibility = View.GONE
            lottieAnimationView?.visibility = View.VISIBLE
            lottieAnimationView?.playAnimation()
            tvBottomBtn?.text = this@KeyboardLangActivity.getString(R.string.done)
            setCanceledOnTouchOutside(true)
            val succeeded = completedLanguages.size
            // Failures that later completed are excluded. Example: 3 completed and 1 still failed
            // gives "completed with errors" showing 3 and 1.
            val failed = (failedLanguages - completedLanguages).size
            when {
                failed == 0 -> {
                    tvStatus?.text = this@KeyboardLangActivity.getString(R.string.download_complete_ex)
                    tvDialogSubtitle?.text = this@KeyboardLangActivity.getString(
                        R.string.language_s_downloaded_successfully,
                        succeeded
                    )
                }

                succeeded > 0 -> {
                    tvStatus?.text = this@KeyboardLangActivity.getString(R.string.download_completed_with_errors)
                    tvDialogSubtitle?.text = this@KeyboardLangActivity.getString(
                        R.string.succeeded_failed,
                        succeeded,
                        failed
                    )
                }

                else -> {
                    tvStatus?.text = this@KeyboardLangActivity.getString(R.string.download_failed)
                    tvDialogSubtitle?.text =
                        this@KeyboardLangActivity.getString(R.string.all_downloads_failed_please_try_again)
                }
            }
            // The bottom button now closes the dialog instead of cancelling, and tapping outside
            // closes it too.
            btnCancel?.isEnabled = true
            btnCancel?.setOnClickListener { if (isShowing) dismiss() }
        }
    }

    fun getPendingDownloadListSize(): Int = pendingDownloadList.size
    /**
     * Staging a download withdraws a staged removal of the same subtype and ignores duplicates.
     */
    fun addPendingDownloadList(subtype: InputMethodSubtype) {
        pendingRemoveList.remove(subtype)
        if (!pendingDownloadList.contains(subtype)) pendingDownloadList.add(subtype)
    }

    fun removePendingDownload(subtype: InputMethodSubtype) {
        pendingDownloadList.remove(subtype)
    }

    /**
     * Staging a removal withdraws a staged download of the same subtype and ignores duplicates.
     */
    fun addPendingRemoval(subtype: InputMethodSubtype) {
        pendingDownloadList.remove(subtype)
        if (!pendingRemoveList.contains(subtype)) pendingRemoveList.add(subtype)
    }

    fun removePendingRemoval(subtype: InputMethodSubtype) {
        pendingRemoveList.remove(subtype)
    }

    /**
     * Allows a removal only if at least one language would stay enabled or is about to be
     * downloaded. Example: 3 enabled and 2 other removals staged gives 3 − (2 + 1) = 0, so it
     * returns false unless at least one download is pending. A subtype already staged is not
     * counted twice.
     */
    fun canRemoveLanguage(subtypeToRemove: InputMethodSubtype): Boolean {
        val enabledSize = getEnabledSubtypes(sharedPreferences, false).size

        val alreadyInRemoveList = pendingRemoveList.contains(subtypeToRemove)
        val alreadyRemovedCount = pendingRemoveList.size

        val effectiveRemaining = if (alreadyInRemoveList) {
            enabledSize - alreadyRemovedCount
        } else {
            enabledSize - (alreadyRemovedCount + 1)
        }

        return effectiveRemaining + getPendingDownloadListSize() >= 1
    }

    fun setLaunchedExternally(launchedExternally: Boolean) {
        this.isLaunchedExternally = launchedExternally
    }

    fun isLaunchedExternally() = isLaunchedExternally

    companion object {
        private const val TAG = "KeyboardLangActivity"
        private const val SCREEN_NAME = "keyboard_lang_activity"
        /**
         * finishUp keeps the dialog open for at least MIN_DIALOG_TIME in total, and its final
         * animation lasts at least MIN_FINISH_ANIMATION.
         */
        private const val MIN_DIALOG_TIME = 5000L
        private const val MIN_FINISH_ANIMATION = 500L
        private const val COMPLETION_CHECK_DELAY = 300L
        private const val DISMISS_DELAY_CANCEL = 500L
    }
}
