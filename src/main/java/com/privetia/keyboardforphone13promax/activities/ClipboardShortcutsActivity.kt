/*
 * Shows the user's text shortcuts held by a dictionary manager that is taken from the running
 * keyboard service, and lets the user add, edit and delete them through one dialog. While the list
 * is empty, two local sample entries are shown that can be dismissed or saved into the real list.
 * Edit, delete, add-button and save actions first call ensureKeyboardEnabled, which redirects to
 * setup screens when the keyboard is not ready and otherwise binds or rebinds the manager and its
 * observers. The manager's words data drives both the list adapter and the empty-state cards,
 * while its operation results surface as toasts.
 */
package com.privetia.keyboardforphone13promax.activities

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.settingactivities.ClipboardSettingActivity
import com.privetia.keyboardforphone13promax.adapter.ClipShortcutsAdapter
import com.privetia.keyboardforphone13promax.databinding.ActivityClipboardShortcutsBinding
import com.privetia.keyboardforphone13promax.helperClass.VerticalDividerItemDecoration
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.UserDictionaryManager
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

/**
 * Acts as the click listener for the real shortcut list; the sample list gets its own anonymous
 * listener in setupSampleItems.
 */
class ClipboardShortcutsActivity : BaseActivity(), ClipShortcutsAdapter.OnShortcutActionListener {

    private var binding: ActivityClipboardShortcutsBinding? = null

    private var adapter: ClipShortcutsAdapter? = null
    /**
     * Backs the sample list only and is fed from sampleList, never from the manager.
     */
    private var suggestionAdapter: ClipShortcutsAdapter? = null
    /**
     * Local copies of the sample entries; removing from here and resubmitting a copy is how the
     * sample list changes.
     */
    private val sampleList = mutableListOf<WordEntry>()
    /**
     * Shared with the keyboard service; observers are attached to whichever instance is held here,
     * so every reassignment must be preceded by removeOldObservers.
     */
    private var userDictionaryManager: UserDictionaryManager? = null

    /**
     * Returns true only when the keyboard is enabled, selected, and exposes a manager, and as a
     * side effect keeps this field and its observers in step with the service's current manager. A
     * manager instance differing from the held one, for example after the service restarts, is
     * swapped in: old observers go, new ones attach, and the list is redrawn. Any exception while
     * reading or rebinding yields false, so callers simply abort their action.
     */
    private fun ensureKeyboardEnabled(): Boolean {
        if (!KeyboardPermiUtils.keyboardIsEnabled(this)) {
            startActivity(
                Intent(this, PermissionActivity::class.java)
                    .putExtra("screen_name", "clipboard_shortcuts")
                    .putExtra("action", "ensure_keyboard")
            )
            return false
        }
        // Reached only when the keyboard is enabled but not the current input method; a bottom
        // sheet is shown in place of a new screen.
        if (!KeyboardPermiUtils.keyboardIsSet(this)) {
            showBottomSheetIfKeyboardNotSelected(true, "clipboard_shortcuts", "keyboard_not_set")
            return false
        }

        val latestManager = try {
            LatinIME.getInstance()?.mUserDictionaryManager
        } catch (e: Exception) {
            return false
        }

        val currentManager = userDictionaryManager
        try {
            if (latestManager == null) {
                // The keyboard service has no manager: drop the one held here
                if (currentManager != null) {
                    // Must run before the field is cleared, since it removes observers from
                    // whatever the field still points to.
                    removeOldObservers()
                    userDictionaryManager = null
                }
                return false
            }
            if (currentManager == null) {
                removeOldObservers()
                userDictionaryManager = latestManager
                observeManager()
                // Force refresh when manager is newly assigned
                forceRefreshFromCurrentData()
            } else if (latestManager !== currentManager) {
                removeOldObservers()
                userDictionaryManager = latestManager
                observeManager()
                // Also refresh when manager is replaced
                forceRefreshFromCurrentData()
            } else {
                // Same manager: observers are already attached, so only the visible list is
                // resynced.
                forceRefreshFromCurrentData()
            }
        } catch (e: Exception) {
            return false
        }

        return userDictionaryManager != null
    }

    /**
     * Forcefully refresh the UI from the current manager data.
     * Used in onResume to ensure UI is always up to date when returning to the activity.
     */
    private fun forceRefreshFromCurrentData() {
        // Returns without touching the empty state when there is no manager or no words value yet,
        // so the cards keep their previous visibility.
        val currentWords = userDictionaryManager?.words?.value ?: return
        adapter?.submitList(currentWords)
        updateEmptyState(currentWords.isEmpty())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted to the decor view so the bar styling runs after the current configuration pass
        // rather than inside it.
        window.decorView.post {
            MyUtils.changeStatusAndNavigation(this)
        }
    }

    // ================= LIFECYCLE ================= //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = ActivityClipboardShortcutsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Called after setContentView so the window and decor view the styling relies on already
        // exist.
        applySystemBarStyle()

        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { view, insets ->
                // 519: system bar inset types mask
                val bars = insets.getInsets(519)
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
        setupRecyclerView()
        setupClicks()
        setupSampleItems()
    }

    override fun onResume() {
        super.onResume()
        // The setup redirect is skipped when the keyboard is disabled, so returning here does not
        // reopen the permission screen; the refresh below then uses whichever manager is already
        // held.
        if (KeyboardPermiUtils.keyboardIsEnabled(this)) ensureKeyboardEnabled()
        forceRefreshFromCurrentData()
    }

    // ================= OBSERVERS ================= //

    private fun observeManager() {
        // The same result is delivered on first observe and on every change, so rebinding to a new
        // manager redraws the list at once.
        userDictionaryManager?.words?.observe(this) { list ->
            adapter?.submitList(list)
            updateEmptyState(list.isEmpty())
        }

        userDictionaryManager?.wordCount?.observe(this) { _ ->
            // Word count changes need no handling here
        }

        // Only duplicates and errors reach the user; successful operations are handled silently.
        userDictionaryManager?.operationResult?.observe(this) { result ->
            when (result) {
                is UserDictionaryManager.OperationResult.WordAdded -> {
                    // Success - no toast needed for normal operations
                }
                is UserDictionaryManager.OperationResult.WordDeleted -> {
                    // Success - no toast needed for normal operations
                }
                is UserDictionaryManager.OperationResult.WordUpdated -> {
                    // Success - no toast needed for normal operations
                }
                is UserDictionaryManager.OperationResult.WordExists -> {
                    showToast("\"${result.word}\" already exists")
                }
                is UserDictionaryManager.OperationResult.Error -> {
                    showToast(result.message)
                }
                is UserDictionaryManager.OperationResult.BulkDeleted -> {
                    // Success - no toast needed for normal operations
                }
                // A null result means it was already cleared, so returning here avoids clearing
                // again in a loop.
                null -> return@observe
            }
            // Clear the result after handling
            userDictionaryManager?.clearOperationResult()
        }
    }

    /**
     * Removes only the observers owned by this activity on the three streams observeManager uses.
     */
    private fun removeOldObservers() {
        userDictionaryManager?.let {
            it.words.removeObservers(this)
            it.wordCount.removeObservers(this)
            it.operationResult.removeObservers(this)
        }
    }

    // ================= UI SETUP ================= //

    private fun setupRecyclerView() {
        adapter = ClipShortcutsAdapter(this)
        binding?.rvShortcuts?.apply {
            layoutManager = LinearLayoutManager(this@ClipboardShortcutsActivity)
            adapter = this@ClipboardShortcutsActivity.adapter
            // The argument 1 is passed unchanged to the divider decoration.
            addItemDecoration(VerticalDividerItemDecoration(1))
            // Turned off so the list scrolls together with its parent.
            isNestedScrollingEnabled = false
        }
    }

    private fun setupSampleItems() {
        // Sample edits open the dialog in sample mode; sample deletes only drop the local copy and
        // never touch the manager.
        suggestionAdapter = ClipShortcutsAdapter(object : ClipShortcutsAdapter.OnShortcutActionListener {
            override fun onEditClick(entry: WordEntry, position: Int) {
                showAddDialog(entry, isSample = true)
            }

            override fun onDeleteClick(entry: WordEntry, position: Int) {
                sampleList.remove(entry)
                suggestionAdapter?.submitList(sampleList.toList())
                refreshSampleVisibility()
            }

            override fun onItemClick(entry: WordEntry, position: Int) {
                // No-op for sample items
            }
        })
        // Negative ids keep the samples apart from the manager's entries, and the adapter always
        // receives a copy of the list, not sampleList itself.
        sampleList.addAll(
            listOf(
                WordEntry(-1L, getString(R.string.shortcut_sample_1), null, 250, null),
                WordEntry(-2L, getString(R.string.shortcut_sample_3), getString(R.string.shortcut_sample_3_tag), 250, null)
            )
        )
        suggestionAdapter?.submitList(sampleList.toList())
        binding?.rvSampleSuggestions?.apply {
            layoutManager = LinearLayoutManager(this@ClipboardShortcutsActivity)
            adapter = suggestionAdapter
            addItemDecoration(VerticalDividerItemDecoration(1))
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Only ever hides the section; making it visible again is left to updateEmptyState.
     */
    private fun refreshSampleVisibility() {
        if (sampleList.isEmpty()) {
            binding?.layoutSampleItems?.visibility = View.GONE
        }
    }

    private fun setupClicks() {
        KeyboardThemeUtils.applyPressEffect(binding?.floatingBtnAdd)
        KeyboardThemeUtils.applyPressEffect(binding?.ivClipboardSetting)
        KeyboardThemeUtils.applyPressEffect(binding?.cardAddShortcut)
        KeyboardThemeUtils.applyPressEffect(binding?.imgBackButton)

        // Every click target here uses the debounced listener so a double tap does not launch two
        // screens or two dialogs.
        binding?.imgBackButton?.setSafeOnClickListener {
            logClipboardAction("back_pressed")
            onBackPressedDispatcher.onBackPressed()
        }
        binding?.cardAddShortcut?.setSafeOnClickListener {
            if (!ensureKeyboardEnabled()) return@setSafeOnClickListener
            logClipboardAction("add_shortcut")
            showAddDialog()
        }
        binding?.floatingBtnAdd?.setSafeOnClickListener {
            if (!ensureKeyboardEnabled()) return@setSafeOnClickListener
            logClipboardAction("add_shortcut_button")
            showAddDialog()
        }
        binding?.ivClipboardSetting?.setSafeOnClickListener {
            launchClipboardSettings("open_settings")
        }

        // Unlike the settings icon, this card first passes through
        // ScreenIntentHandler.showChangeActionIntent and opens settings only from its callback.
        binding?.cardClipboardSetting?.setSafeOnClickListener {
            logClipboardAction("open_settings")
            KeyboardPermiUtils.checkAndExecute(this, "clipboard_shortcuts", "open_settings") {
                ScreenIntentHandler.showChangeActionIntent(this) { _ ->
                    startActivity(
                        Intent(this, ClipboardSettingActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )
                    )
                }
            }
        }
    }

    private fun launchClipboardSettings(action: String) {
        logClipboardAction(action)
        KeyboardPermiUtils.checkAndExecute(this, "clipboard_shortcuts", action) {
            // The flags reuse a settings screen already in the task and drop the screens above it,
            // rather than stacking a second copy.
            startActivity(
                Intent(this, ClipboardSettingActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            )
        }
    }

    // Ignores clicks that come within 100 ms of the previous one
    private fun View.setSafeOnClickListener(onClick: () -> Unit) {
        setOnClickListener {
            // The previous click time is kept in a view tag, so each view has its own window; a
            // first click reads 0 and always passes.
            val lastTime = getTag(R.id.view_click_last_time) as? Long ?: 0L
            // For example, a click at 5050 ms after one at 5000 ms gives 50, which is under 100,
            // so it is ignored and the stored time is not updated.
            if (SystemClock.elapsedRealtime() - lastTime < 100L) return@setOnClickListener
            setTag(R.id.view_click_last_time, SystemClock.elapsedRealtime())
            onClick()
        }
    }

    // ================= DIALOG ================= //

    private fun showAddDialog(entry: WordEntry? = null, isSample: Boolean = false) {
        val dialog = Dialog(this)
        val isForUpdate = entry != null
        try {
            // Sized from the whole screen's metrics, not this window's: a 1080 px wide display
            // gives 810 px.
            val width = (Resources.getSystem().displayMetrics.widthPixels * 0.75).toInt()
            val height = WindowManager.LayoutParams.WRAP_CONTENT

            // Show dialog
            dialog.setContentView(R.layout.dialog_add_shortcut)
            dialog.window?.setLayout(width, height)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.window?.setDimAmount(0.5f)

            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            val btnSave = dialog.findViewById<CustomCardView>(R.id.btnSave)
            val etPhrase = dialog.findViewById<EditText>(R.id.etPhrase)
            val etShortcut = dialog.findViewById<EditText>(R.id.etShortcut)
            val tvBtnSave = dialog.findViewById<TextView>(R.id.tvBtnSave)


            val activeColor = Color.parseColor("#007AFF")
            val inactiveColor = Color.parseColor("#B5D0F1")

            dialog.findViewById<ImageView>(R.id.iconCloseDialog)
                .setOnClickListener {
                    DialogUtils.safeDismiss(dialog)
                }

            // Pre-fill for edit mode
            if (isForUpdate) {
                etPhrase.setText(entry?.word)
                etShortcut.setText(entry?.shortcut.orEmpty())
            } else {
                etPhrase.text?.clear()
                etShortcut.text?.clear()
            }

            // Set button text based on mode
            tvBtnSave.text = if (isForUpdate) getString(R.string.update) else getString(R.string.add)

            // Function to update button state
            fun updateSaveButtonState(etPhrase: EditText, etShortcut: EditText, btnSave: CustomCardView) {
                val currentPhrase = etPhrase.text.toString().trim()
                val currentShortcut = etShortcut.text.toString().trim()
                val phraseNotEmpty = currentPhrase.isNotEmpty()

                // An edit is savable only after the trimmed phrase or shortcut differs from the
                // stored one; for example, adding a trailing space alone does not enable the
                // button. Add and sample modes count any non-empty phrase as a change.
                val hasChanges = if (isForUpdate && !isSample) {
                    val originalPhrase = entry?.word?.trim().orEmpty()
                    val originalShortcut = entry?.shortcut?.trim().orEmpty()
                    currentPhrase != originalPhrase || currentShortcut != originalShortcut
                } else {
                    // In add mode only the phrase is required (shortcut optional)
                    true
                }

                val isEnabled = phraseNotEmpty && hasChanges
                btnSave.isEnabled = isEnabled
                btnSave.setCardBackgroundColor(if (isEnabled) activeColor else inactiveColor)
            }

            // Re-evaluate button state on text changes
            etPhrase.addTextChangedListener(afterTextChanged = {
                updateSaveButtonState(etPhrase, etShortcut, btnSave)
            })
            etShortcut.addTextChangedListener(afterTextChanged = {
                updateSaveButtonState(etPhrase, etShortcut, btnSave)
            })

            // Initial state
            updateSaveButtonState(etPhrase, etShortcut, btnSave)

            // The button state gates clicks, but the checks below are repeated because the
            // listener also rechecks keyboard readiness and validates the shortcut's characters.
            btnSave.setOnClickListener {
                if (!ensureKeyboardEnabled()) return@setOnClickListener
                val phrase = etPhrase.text.toString().trim()
                val shortcut = etShortcut.text.toString().trim()

                when {
                    phrase.isEmpty() -> {
                        etPhrase.error =  getString(R.string.please_enter_phrase)
                        etPhrase.requestFocus()
                    }

                    // The shortcut is optional, but when given it must be made only of Unicode
                    // letters: "brb" passes, while "b2b" or "on my way" fail.
                    shortcut.isNotEmpty() && !shortcut.matches(Regex("^\\p{L}+$")) -> {
                        etShortcut.error =  getString(R.string.shortcut_only_letters)
                        etShortcut.requestFocus()
                    }

                    // Because an entry is passed for sample saves as well, isForUpdate is true
                    // there and this duplicate check applies only to plain adds.
                    !isForUpdate && userDictionaryManager?.isShortcutAlreadyExist(shortcut) == true -> {
                       etShortcut.error =  getString(R.string.shortcut_already_exist)
                        etShortcut.requestFocus()
                    }

                    else -> {
                        // Saving a sample adds it as a new word through the manager and then
                        // removes that sample from the local list.
                        if (isSample && entry != null) {
                            // An empty shortcut is stored as null rather than as an empty string.
                            userDictionaryManager?.addWord(phrase, shortcut.ifEmpty { null }, 250)
                            sampleList.remove(entry)
                            suggestionAdapter?.submitList(sampleList.toList())
                            refreshSampleVisibility()
                        } else {
                            if (isForUpdate) userDictionaryManager?.updateWord(entry, phrase, shortcut.ifEmpty { null })
                            else userDictionaryManager?.addWord(phrase, shortcut.ifEmpty { null }, 250)
                        }
                        // Reached only after validation passes; any failed branch keeps the dialog
                        // open with the field error shown.
                        dialog.dismiss()
                    }
                }
            }



            dialog.show()
        } catch (_: Exception) {
            DialogUtils.safeDismiss(dialog)
        }
    }

    // ================= UTILS ================= //

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onEditClick(entry: WordEntry, position: Int) {
        if (!ensureKeyboardEnabled()) return
        showAddDialog(entry)
    }

    override fun onDeleteClick(entry: WordEntry, position: Int) {
        if (!ensureKeyboardEnabled()) return
        // The list is not changed here; it updates when the manager publishes new words through
        // the observer.
        userDictionaryManager?.deleteEntry(entry)
    }

    override fun onItemClick(entry: WordEntry, position: Int) {
        // No-op for regular items
    }

    /**
     * Shows either the empty card or the list card, never both, and shows the samples only with
     * the empty card unless every sample has been removed.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding?.cardEmptyState?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding?.cardShortcutsList?.visibility = if (isEmpty) View.GONE else View.VISIBLE

        // Show sample items only when shortcutList is empty
        binding?.layoutSampleItems?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // Applied last so a fully emptied sample list stays hidden even though the line above just
        // made the section visible.
        refreshSampleVisibility()
    }

    override fun onDestroy() {
        // Runs before the manager is nulled, because it reads the field to find the observers to
        // remove.
        removeOldObservers()
        binding = null
        userDictionaryManager = null
        adapter = null
        suggestionAdapter = null
        super.onDestroy()
    }

    private fun applySystemBarStyle() {
        MyUtils.changeStatusAndNavigation(this)
    }

    private fun logClipboardAction(action: String) {
        KeyboardApplication.addEventsWithParams(
            this,
            EVENT_CLIPBOARD_SHORTCUT_ACTION,
            mapOf("action" to action)
        )
    }

    companion object {
        /**
         * Event name shared by every analytics call made through logClipboardAction, with the
         * action passed as a parameter.
         */
        private const val EVENT_CLIPBOARD_SHORTCUT_ACTION = "clipboard_shortcut_action"
    }

}
