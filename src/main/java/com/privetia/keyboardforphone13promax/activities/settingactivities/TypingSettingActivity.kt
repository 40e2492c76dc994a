/*
 * Shows the keyboard's typing settings screen and keeps its on-screen toggles in step with values
 * stored in device-protected shared preferences. onCreate binds the rows and wires each row click
 * so that it flips its toggle's selected state, logs an event through KeyboardApplication and
 * writes one preference key. onResume reads every value back, so the screen always shows what is
 * stored. The contact-names row goes through a runtime permission flow that marks a pending
 * request in preferences; onRequestPermissionsResult clears that mark before it applies or rejects
 * the change. The auto-correct confidence slider maps its three steps to stored mode strings and
 * highlights the matching label.
 */
package com.privetia.keyboardforphone13promax.activities.settingactivities

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.BaseActivity
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.myViews.LiquidSliderView
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

class TypingSettingActivity : BaseActivity() {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores any result
     * that carries a different code.
     */
    private val CONTACTS_PERMISSION_REQUEST_CODE = 1001
    /**
     * Preference key marking that a contacts permission request was started from this screen. It
     * lives in preferences rather than in a field, so it outlives this activity instance. It is
     * removed when the result is handled or the toggle is applied, and a result that arrives
     * without it set changes nothing.
     */
    private val PENDING_CONTACT_TOGGLE = "pending_contact_toggle"

    private var layoutAutoCorrect: LinearLayout? = null
    private var layoutAutoCorrectConfidence: LinearLayout? = null
    private var layoutAutoCapitalization: LinearLayout? = null
    private var layoutDoubleSpaceFullStop: LinearLayout? = null
    private var layoutAutoSpaceAfterPunctuation: LinearLayout? = null
    private var layoutWordPrediction: LinearLayout? = null
    private var layoutAlwaysShowSuggestions: LinearLayout? = null
    private var layoutPersonalizedSuggestions: LinearLayout? = null
    private var layoutNextWordSuggestions: LinearLayout? = null
    private var layoutAlwaysUseMiddleSuggestions: LinearLayout? = null
    private var layoutSuggestContactNames: LinearLayout? = null
    private var layoutSuggestAppNames: LinearLayout? = null

    /**
     * Each toggle holds its on/off state in isSelected. The row handlers read that state to
     * compute the new value, so it must match preferences, which onResume restores every time the
     * screen comes back.
     */
    private var toggleAutoCorrection: View? = null
    private var toggleAutoCapitalization: View? = null
    private var toggleDoubleSpaceFullStop: View? = null
    private var toggleAutoSpaceAfterPunctuation: View? = null
    private var toggleWordPrediction: View? = null
    private var toggleAlwaysShowSuggestions: View? = null
    private var togglePersonalizedSuggestions: View? = null
    private var toggleNextWordSuggestions: View? = null
    private var toggleAlwaysUseMiddleSuggestions: View? = null
    private var toggleSuggestContactNames: View? = null
    private var toggleSuggestAppNames: View? = null

    /**
     * The three labels under the confidence slider; highlightAutoCorrectConfidenceStep colors them
     * and sets their weight by position.
     */
    private var tvAutoCorrectConfidenceValue: TextView? = null
    private var tvAutoCorrectConfidenceLow: TextView? = null
    private var tvAutoCorrectConfidenceHigh: TextView? = null
    private var liquidSlider: LiquidSliderView? = null

    /**
     * These are null when a font fails to load, because runCatching swallows the error; the
     * highlight then changes only the text color and keeps the current typeface.
     */
    private var interMedium: Typeface? = null
    private var interSemiBold: Typeface? = null
    private var selectedLabelColor: Int = 0
    private var unselectedLabelColor: Int = 0

    /**
     * Set once in onCreate. Every read and write uses a null-safe call, so a null here silently
     * skips storage and lets the read helpers receive null.
     */
    private var prefs: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_typing_setting)

        MyUtils.changeStatusAndNavigation(this)
        // Pads the root on the left, right and bottom, and gives the top inset to topBlurView
        // instead, so content can run under the status bar behind that view; the insets are
        // returned so they continue to be dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBars = insets.getInsets(519)
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            findViewById<View>(R.id.topBlurView).setPadding(0, systemBars.top, 0, 0)
            insets
        }

        prefs = DeviceProtectedUtils.getSharedPreferences(this)

        findViewById<View>(R.id.backBtn).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        KeyboardThemeUtils.applyPressEffect(findViewById(R.id.backBtn))

        // Both ad slots are filled here; the second banner call runs only when
        // wantNativeWithBannerDouble returns true.
        LayoutKeyActionNative.showSmallUnified(this, findViewById<FrameLayout>(R.id.framSmall), findViewById<RelativeLayout>(R.id.rlBanner))
        if (KeyboardApplication.wantNativeWithBannerDouble()) {
            ScreenIntentHandler.arrangeBanne(this, findViewById<RelativeLayout>(R.id.cardBAnner), findViewById<FrameLayout>(R.id.admobBanner))
        }
        findViewById<TextView>(R.id.headerTitle).setText(R.string.typing)


        // ── Bind Views ─────────────────────────────────────────────
        layoutAutoCorrect                 = findViewById(R.id.layoutAutoCorrect)
        layoutAutoCorrectConfidence       = findViewById(R.id.layoutAutoCorrectConfidence)
        layoutAutoCapitalization          = findViewById(R.id.layoutAutoCapitalization)
        layoutDoubleSpaceFullStop         = findViewById(R.id.layoutDoubleSpaceFullStop)
        layoutAutoSpaceAfterPunctuation   = findViewById(R.id.layoutAutoSpaceAfterPunctuation)
        layoutWordPrediction              = findViewById(R.id.layoutWordPrediction)
        layoutAlwaysShowSuggestions       = findViewById(R.id.layoutAlwaysShowSuggestions)
        layoutPersonalizedSuggestions     = findViewById(R.id.layoutPersonalizedSuggestions)
        layoutNextWordSuggestions         = findViewById(R.id.layoutNextWordSuggestions)
        layoutAlwaysUseMiddleSuggestions  = findViewById(R.id.layoutAlwaysUseMiddleSuggestions)
        layoutSuggestContactNames         = findViewById(R.id.layoutSuggestContactNames)
        layoutSuggestAppNames             = findViewById(R.id.layoutSuggestAppNames)

        toggleAutoCorrection              = findViewById(R.id.toggleAutoCorrection)
        toggleAutoCapitalization          = findViewById(R.id.toggleAutoCapitalization)
        toggleDoubleSpaceFullStop         = findViewById(R.id.toggleDoubleSpaceFullStop)
        toggleAutoSpaceAfterPunctuation   = findViewById(R.id.toggleAutoSpaceAfterPunctuation)
        toggleWordPrediction              = findViewById(R.id.toggleWordPrediction)
        toggleAlwaysShowSuggestions       = findViewById(R.id.toggleAlwaysShowSuggestions)
        togglePersonalizedSuggestions     = findViewById(R.id.togglePersonalizedSuggestions)
        toggleNextWordSuggestions         = findViewById(R.id.toggleNextWordSuggestions)
        toggleAlwaysUseMiddleSuggestions  = findViewById(R.id.toggleAlwaysUseMiddleSuggestions)
        toggleSuggestContactNames         = findViewById(R.id.toggleSuggestContactNames)
        toggleSuggestAppNames             = findViewById(R.id.toggleSuggestAppNames)

        tvAutoCorrectConfidenceValue      = findViewById(R.id.tvAutoCorrectConfidenceValue)
        tvAutoCorrectConfidenceLow        = findViewById(R.id.tvAutoCorrectConfidenceLow)
        tvAutoCorrectConfidenceHigh       = findViewById(R.id.tvAutoCorrectConfidenceHigh)
        liquidSlider                      = findViewById(R.id.liquidSlider)

        // ── Label style ───────────────────────────────────────────
        interMedium       = runCatching { ResourcesCompat.getFont(this, R.font.inter_medium) }.getOrNull()
        interSemiBold     = runCatching { ResourcesCompat.getFont(this, R.font.inter_semibold) }.getOrNull()
        selectedLabelColor   = "#007AFF".toColorInt()
        unselectedLabelColor = getColor(R.color.black)

        // When the slider settles on a step, the new step is stored, logged and highlighted at
        // once; nothing else in this screen writes the confidence mode on user input.
        liquidSlider?.onStepSnapListener = { _, step ->
            applyAutoCorrectConfidenceStep(step)
        }

        // ── Click Listeners  ──

        layoutAutoCorrect?.setSafeOnClickListener {
                val newValue = !(toggleAutoCorrection?.isSelected ?: false)
                toggleAutoCorrection?.isSelected = newValue
                KeyboardApplication.addEventsWithParams(
                    this,
                    "typing_toggle_change",
                    mapOf("setting_name" to "auto_correction", "state" to if (newValue) "enabled" else "disabled")
                )
                // The preference key differs from the logged setting_name; the read in onResume
                // must use the same stored key for the toggle to survive a return to this screen.
                prefs?.edit { putBoolean("auto_correction", newValue) }
        }

        layoutAutoCapitalization?.setSafeOnClickListener {
                val newValue = !(toggleAutoCapitalization?.isSelected ?: false)
                toggleAutoCapitalization?.isSelected = newValue
            val d = if (newValue) "enabled" else "disabled"
            KeyboardApplication.addEventsWithParams(
                this,
                "typing_toggle_change",
                mapOf("setting_name" to "auto_capitalization", "state" to d)
            )
                prefs?.edit { putBoolean("auto_cap", newValue) }
        }

        layoutDoubleSpaceFullStop?.setSafeOnClickListener {
                val newValue = !(toggleDoubleSpaceFullStop?.isSelected ?: false)
                toggleDoubleSpaceFullStop?.isSelected = newValue
            val d = if (newValue) "enabled" else "disabled"
            KeyboardApplication.addEventsWithParams(
                this,
                "typing_toggle_change",
                mapOf("setting_name" to "double_space_for_full_stop", "state" to d)
            )
                prefs?.edit { putBoolean("use_double_space_period", newValue) }
        }

        layoutAutoSpaceAfterPunctuation?.setSafeOnClickListener {
                val newValue = !(toggleAutoSpaceAfterPunctuation?.isSelected ?: false)
                toggleAutoSpaceAfterPunctuation?.isSelected = newValue
                val d = if (newValue) "enabled" else "disabled"
                KeyboardApplication.addEventsWithParams(
                    this,
                    "typing_toggle_change",
                    mapOf("setting_name" to "auto_space_after_punctuation", "state" to d)
                )
                prefs?.edit { putBoolean("autospace_after_punctuation", newValue) }
        }

        layoutWordPrediction?.setSafeOnClickListener {
                val newValue = !(toggleWordPrediction?.isSelected ?: false)
                toggleWordPrediction?.isSelected = newValue
            val d = if (newValue) "enabled" else "disabled"
            KeyboardApplication.addEventsWithParams(
                this,
                "typing_toggle_change",
                mapOf("setting_name" to "word_prediction", "state" to d)
            )
                prefs?.edit { putBoolean("show_suggestions", newValue) }
        }

        layoutAlwaysShowSuggestions?.setSafeOnClickListener {
                val newValue = !(toggleAlwaysShowSuggestions?.isSelected ?: false)
                toggleAlwaysShowSuggestions?.isSelected = newValue
                val d = if (newValue) "enabled" else "disabled"
                KeyboardApplication.addEventsWithParams(
                    this,
                    "typing_toggle_change",
                    mapOf("setting_name" to "always_show_suggestions", "state" to d)
                )
                prefs?.edit { putBoolean("always_show_suggestions", newValue) }
        }

        layoutPersonalizedSuggestions?.setSafeOnClickListener {
                val newValue = !(togglePersonalizedSuggestions?.isSelected ?: false)
                togglePersonalizedSuggestions?.isSelected = newValue

            val d = if (newValue) "enabled" else "disabled"
            KeyboardApplication.addEventsWithParams(
                this,
                "typing_toggle_change",
                mapOf("setting_name" to "personalized_suggestions", "state" to d)
            )
                prefs?.edit { putBoolean("use_personalized_dicts", newValue) }
        }

        layoutNextWordSuggestions?.setSafeOnClickListener {
                val newValue = !(toggleNextWordSuggestions?.isSelected ?: false)
                toggleNextWordSuggestions?.isSelected = newValue
            val d = if (newValue) "enabled" else "disabled"
            KeyboardApplication.addEventsWithParams(
                this,
                "typing_toggle_change",
                mapOf("setting_name" to "next_word_suggestions", "state" to d)
            )
                prefs?.edit { putBoolean("next_word_prediction", newValue) }
        }

        layoutAlwaysUseMiddleSuggestions?.setSafeOnClickListener {
                val newValue = !(toggleAlwaysUseMiddleSuggestions?.isSelected ?: false)
                toggleAlwaysUseMiddleSuggestions?.isSelected = newValue
            val d = if (newValue) "enabled" else "disabled"
            KeyboardApplication.addEventsWithParams(
                this,
                "typing_toggle_change",
                mapOf("setting_name" to "always_use_middle_suggestions", "state" to d)
            )
                prefs?.edit { putBoolean("center_suggestion_text_to_enter", newValue) }
        }

        // Contacts need a runtime permission, so this row does not flip inline; the helper decides
        // whether to request the permission or apply the change.
        layoutSuggestContactNames?.setSafeOnClickListener {
                handleContactSuggestionToggle()
        }

        layoutSuggestAppNames?.setSafeOnClickListener {
                // Turning app names off applies at once, while turning them on first needs the
                // user to accept showPermissionDialog.
                if (toggleSuggestAppNames?.isSelected == true) {
                    updateSuggestAppNames(false)
                }else{
                    showPermissionDialog()
                }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting to the decor view defers the bar styling to a later main-thread message instead
        // of running it inside this callback.
        window.decorView.post { MyUtils.changeStatusAndNavigation(this) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both conditions must hold before anything changes: the request code must match and the
        // pending flag must be set.
        if (requestCode == CONTACTS_PERMISSION_REQUEST_CODE) {
            val isPending = prefs?.getBoolean(PENDING_CONTACT_TOGGLE, false) ?: false
            if (isPending) {
                // The flag is cleared before the grant is checked, so a denied request does not
                // leave a stale pending mark behind.
                prefs?.edit { remove(PENDING_CONTACT_TOGGLE) }

                // An empty grantResults array counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyContactSuggestionToggle(true)
                    Toast.makeText(this, R.string.contacts_permission_granted, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, R.string.contacts_permission_denied, Toast.LENGTH_SHORT).show()

                    val shouldShowRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)

                    // If rationale is no longer offered right after a denial, asking again would
                    // not show the system prompt, so the user is sent to the app's system details
                    // page instead.
                    if (!shouldShowRationale) {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.permission_denied_title)
                            .setMessage(R.string.permission_denied_message)
                            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                                val intent = Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                ).apply {
                                    // A "package" URI with this app's name opens the details page
                                    // for this app.
                                    data = Uri.fromParts("package", packageName, null)
                                }
                                startActivity(intent)
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                }
            }
        }
    }


    // ── Sync UI state on resume ───────────────────────────────────────────────

    override fun onResume() {
        // Re-reading every toggle here means that changes made elsewhere, such as granting a
        // permission in system settings, show up when the user returns.
        super.onResume()

        toggleAutoCorrection?.isSelected             = Settings.readAutoCorrectEnabled(prefs)
        toggleAutoCapitalization?.isSelected         = SettingsValues.readAutoCapitalEnabled(prefs)
        toggleDoubleSpaceFullStop?.isSelected        = SettingsValues.readDoubleSpaceFullStopEnabled(prefs)
        toggleAutoSpaceAfterPunctuation?.isSelected  = Settings.readAutospaceAfterPunctuationEnabled(prefs)
        toggleWordPrediction?.isSelected             = SettingsValues.readSuggestionsEnabled(prefs)
        toggleAlwaysShowSuggestions?.isSelected      = SettingsValues.readSuggestionsOverrideEnabled(prefs)
        togglePersonalizedSuggestions?.isSelected    = SettingsValues.readPersonalizedSuggestionsEnabled(prefs)
        toggleNextWordSuggestions?.isSelected        = SettingsValues.readBigramPredictionEnabled(prefs, resources)
        toggleAlwaysUseMiddleSuggestions?.isSelected = Settings.readCenterSuggestionTextToEnter(prefs, resources)
        // This is the only read that is also given the activity as context.
        toggleSuggestContactNames?.isSelected        = SettingsValues.readUseContactsEnabled(prefs, this)
        toggleSuggestAppNames?.isSelected            = SettingsValues.readUseAppDictionary(prefs)

        // This runs after the toggles are set, and it may rewrite a stored confidence mode that
        // has no step of its own.
        updateAutoCorrectConfidenceUi()
    }


    // ── Dialogs ───────────────────────────────────────────────────────────────

    private fun showPermissionDialog() {
        // DialogUtils failures are swallowed, and the toggle stays as it was because only the
        // positive click changes it.
        try {
            DialogUtils.showActionDialog(
                activity = this,
                title = getString(R.string.permission_needed),
                subtitle = getString(R.string.app_permission_description),
                positiveText = getString(R.string.allow),
                negativeText = getString(R.string.cancel),
                positiveTextColor = "#007AFF".toColorInt(),
                negativeTextColor = "#000000".toColorInt(),
                listener = object : DialogUtils.OnDialogClickListener {
                    override fun onPositiveClick() {
                        // Enabling takes effect only here; cancelling leaves both the view and the
                        // preference untouched.
                        updateSuggestAppNames(true)
                    }

                    override fun onNegativeClick() {
                        // No status update needed
                    }
                }
            )
        } catch (e: Exception) {
            // The dialog could not be shown; ignored
        }
    }


    // ── Helper: Contact Toggle with Permission Check ──────────────────────────

    private fun handleContactSuggestionToggle() {
        // The wanted state is computed from the view, and nothing changes until permission is
        // known.
        val newValue = !(toggleSuggestContactNames?.isSelected ?: false)

        // Disabling never needs permission, so it skips straight to
        // applyContactSuggestionToggle(false).
        if (newValue) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                applyContactSuggestionToggle(true)
            } else {
                val shouldShowRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)

                // When rationale should be shown, the system request is launched only after the
                // user presses OK in the explanation dialog.
                if (shouldShowRationale) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.contacts_permission_title)
                        .setMessage(R.string.contacts_permission_message)
                        .setPositiveButton(R.string.ok) { _, _ -> requestContactsPermission() }
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            prefs?.edit { remove(PENDING_CONTACT_TOGGLE) }
                            dialog.dismiss()
                        }
                        .show()
                } else {
                    requestContactsPermission()
                }
            }
        } else {
            applyContactSuggestionToggle(false)
        }
    }

    private fun requestContactsPermission() {
        // The flag is written before the request so that it is already stored when
        // onRequestPermissionsResult checks it.
        prefs?.edit { putBoolean(PENDING_CONTACT_TOGGLE, true) }
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            CONTACTS_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * This is the single place that commits the contacts toggle, whether a click leads here
     * directly or a permission grant does.
     */
    private fun applyContactSuggestionToggle(enabled: Boolean) {
        toggleSuggestContactNames?.isSelected = enabled
        KeyboardApplication.addEventsWithParams(
            this,
            "typing_toggle_change",
            mapOf("setting_name" to "suggest_contact_names", "state" to if (enabled) "enabled" else "disabled")
        )
        // The value and the flag removal are written in one edit, so the toggle is never stored
        // while the flag stays set.
        prefs?.edit {
            putBoolean("use_contacts", enabled)
            remove(PENDING_CONTACT_TOGGLE)
        }
    }


    // ── Helper: Set Safe OnClick Listener ─────────────────────────────────────

    private fun View.setSafeOnClickListener(onClick: () -> Unit) {
        // A click is dropped when it comes within 100 ms of the last accepted one. The time is
        // kept in a view tag, so each view throttles on its own. For example, clicks at 1000, 1050
        // and 1120 ms run at 1000, are dropped at 1050 and run again at 1120, because only
        // accepted clicks update the tag.
        setOnClickListener {
            // Ignore clicks that come within 100 ms of the previous one
            val lastClickTime = (getTag(R.id.view_click_last_time) as? Long) ?: 0L
            if (SystemClock.elapsedRealtime() - lastClickTime < 100L) return@setOnClickListener
            setTag(R.id.view_click_last_time, SystemClock.elapsedRealtime())
            onClick()
        }
    }


    // ── Helper: Update App Dictionary ─────────────────────────────────────────

    private fun updateSuggestAppNames(enabled: Boolean) {
        // The view, the preference and the event are all updated together; this call also runs
        // from the dialog listener.
        toggleSuggestAppNames?.isSelected = enabled
        prefs?.edit { putBoolean("use_apps", enabled) }
        KeyboardApplication.addEventsWithParams(
            this,
            "typing_toggle_change",
            mapOf("setting_name" to "suggest_installed_app_names", "state" to if (enabled) "enabled" else "disabled")
        )
    }

    private fun updateAutoCorrectConfidenceUi() {
        // The mode comes back as a string, and any value without a step maps to the high step.
        val mode = Settings.readAutoCorrectConfidence(prefs, resources)
        val step = confidenceModeToStep(mode)
        // Round-tripping normalizes the stored mode. For example, MODE_VERY_AGGRESSIVE maps to
        // STEP_HIGH, which maps back to MODE_AGGRESSIVE; the two differ, so MODE_AGGRESSIVE is
        // written back.
        if (mode != confidenceStepToMode(step)) {
            prefs?.edit {
                putString(
                    "auto_correction_confidence",
                    confidenceStepToMode(step)
                )
            }
        }
        liquidSlider?.let { slider ->
            val stepCount = slider.stepCount.coerceAtLeast(2)
            val range = (slider.valueRange.endInclusive - slider.valueRange.start)
                .takeIf { it != 0f } ?: 1f
            val newValue = slider.valueRange.start + (step.toFloat() / (stepCount - 1)) * range
            slider.setValueSilently(newValue)
        }
        highlightAutoCorrectConfidenceStep(step)
    }

    private fun highlightAutoCorrectConfidenceStep(step: Int) {
        // Indices follow the labels that are not null. When all three exist, step 0 lights Low,
        // step 1 lights the middle value and step 2 lights High, and every other label is reset to
        // the unselected style.
        listOfNotNull(
            tvAutoCorrectConfidenceLow,
            tvAutoCorrectConfidenceValue,
            tvAutoCorrectConfidenceHigh
        ).forEachIndexed { index, tv ->
            val isActive = index == step
            tv.setTextColor(
                if (isActive) selectedLabelColor else unselectedLabelColor
            )
            val typeface = if (isActive) interSemiBold else interMedium
            typeface?.let { tv.typeface = it }
        }
    }

    /**
     * Only MODE_LOW and MODE_MODEST have their own steps; every other string, including an unknown
     * one, lands on STEP_HIGH.
     */
    private fun confidenceModeToStep(mode: String): Int = when (mode) {
        MODE_LOW -> STEP_LOW
        MODE_MODEST -> STEP_MODEST
        else -> STEP_HIGH
    }

    /**
     * Out-of-range steps are clamped before lookup, so -1 gives MODE_LOW and 5 gives
     * MODE_AGGRESSIVE.
     */
    private fun confidenceStepToMode(step: Int): String =
        CONFIDENCE_STEP_MODES.getOrNull(step.coerceIn(0, CONFIDENCE_STEP_MODES.size - 1)) ?: MODE_AGGRESSIVE

    /**
     * This clamps the same way as confidenceStepToMode, so the logged name and the stored mode
     * always come from the same index.
     */
    private fun confidenceStepToEvent(step: Int): String =
        CONFIDENCE_STEP_EVENTS.getOrNull(step.coerceIn(0, CONFIDENCE_STEP_EVENTS.size - 1)) ?: "aggressive"

    /**
     * The stored key here matches the one updateAutoCorrectConfidenceUi reads and rewrites.
     */
    private fun applyAutoCorrectConfidenceStep(step: Int) {
        prefs?.edit { putString("auto_correction_confidence", confidenceStepToMode(step)) }
        KeyboardApplication.addEventsWithParams(
            this,
            "auto_correction_confidence",
            mapOf("value" to confidenceStepToEvent(step))
        )
        highlightAutoCorrectConfidenceStep(step)
    }

    companion object {
        /**
         * Step values index both arrays below, and the slider labels are indexed the same way, so
         * all three must stay in this order.
         */
        const val STEP_LOW = 0
        const val STEP_MODEST = 1
        const val STEP_HIGH = 2

        /**
         * These are the stored mode strings. MODE_VERY_AGGRESSIVE is not in the step table, so
         * when the screen loads it is folded into the high step.
         */
        const val MODE_AGGRESSIVE = "1"
        const val MODE_MODEST = "0"
        const val MODE_LOW = "3"
        const val MODE_VERY_AGGRESSIVE = "2"

        /**
         * Both arrays must keep the same length and order as the STEP constants, because the mode
         * and the event name for a step are looked up at the same index.
         */
        val CONFIDENCE_STEP_MODES = arrayOf(MODE_LOW, MODE_MODEST, MODE_AGGRESSIVE)
        val CONFIDENCE_STEP_EVENTS = arrayOf("low", "modest", "aggressive")
    }
}
