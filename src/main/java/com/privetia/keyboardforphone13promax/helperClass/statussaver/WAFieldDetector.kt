/*
 * Decides whether the focused editor is the WA status field, judging from its package, input type,
 * IME options, hint, image-commit support and the screen orientation. A portrait, hintless text
 * field that accepts JPEG or WebP commits qualifies at once. A TYPE_NULL field in a WA package
 * qualifies only after one second in focus, timed through fieldFocusStartTime, so the same
 * instance must be asked again while focus stays.
 */
package com.privetia.keyboardforphone13promax.helperClass.statussaver

import android.content.Context
import android.content.res.Configuration
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

class WAFieldDetector (private val context: Context) {
    private var fieldFocusStartTime: Long = 0

    private fun hasFieldFocusForMoreThan1Second(): Boolean {
        // The first call only starts the clock and reports false. For example, with the clock
        // started at t, a call at t+400 ms gives false and one at t+1200 ms gives true.
        if (fieldFocusStartTime == 0L) {
            fieldFocusStartTime = System.currentTimeMillis()
            return false
        }
        val durationFocused = System.currentTimeMillis() - fieldFocusStartTime
        val threshold = 1000L // 1 second
        return durationFocused >= threshold
    }

    private fun isOfficialWAApp(packageName: String?): Boolean {
        return when (packageName) {
            "com.whatsapp", "com.whatsapp.w4b" -> true
            else -> false
        }
    }

    private fun isPortraitMode(): Boolean {
        return context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    private fun isWATextInputField(info: EditorInfo): Boolean {
        // Step 1: Must be official WA app
        if (!isOfficialWAApp(info.packageName)) return false

        // Step 2: Must have text input type (not phone, number, etc.)
        val inputType = info.inputType
        // Masking keeps only the class bits, so text variations such as multi-line or password
        // fields still pass.
        val inputClass = inputType and InputType.TYPE_MASK_CLASS
        if (inputClass != InputType.TYPE_CLASS_TEXT) return false

        // Step 3: Exclude search actions, auto-correct / no-suggestion fields and no-fullscreen fields
        val imeOptions = info.imeOptions
        // IME_MASK_ACTION isolates the action id, so a field whose action is IME_ACTION_SEARCH is
        // rejected while other actions pass this test.
        if ((imeOptions and EditorInfo.IME_MASK_ACTION) != EditorInfo.IME_ACTION_SEARCH &&
            (inputType and InputType.TYPE_TEXT_FLAG_AUTO_CORRECT) == 0 &&
            (inputType and InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == 0 &&
            (imeOptions and EditorInfo.IME_FLAG_NO_FULLSCREEN) == 0
        ) {
            // Step 4: The status field carries no hint text
            val hintText = info.hintText
            if (hintText.isNullOrEmpty() && inputType != 0) return true
        }

        return false
    }

    fun isWAStatusField(info: EditorInfo?, inputConnection: InputConnection?): Boolean {
        if (info == null || inputConnection == null)
            return false

        // Option 1: WA Text Input Field, only in portrait mode
        if (isPortraitMode() && isWATextInputField(info) && supportsContentCommit(inputConnection, info)) {
            return true
        }

        // Option 2: For strict-input WA (no text input), detect by focus duration
        if (!isOfficialWAApp(info.packageName) || info.inputType != InputType.TYPE_NULL) fieldFocusStartTime = 0L
        if (isOfficialWAApp(info.packageName) &&
            info.inputType == InputType.TYPE_NULL &&
            hasFieldFocusForMoreThan1Second()) {
            return true
        }

        return false
    }

    fun supportsContentCommit(inputConnection: InputConnection?, info: EditorInfo?): Boolean {
        return CommitContentHelper.supportsImageCommit(inputConnection, info)
    }
}
