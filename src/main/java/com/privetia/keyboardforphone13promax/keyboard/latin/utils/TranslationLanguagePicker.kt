/*
 * Builds a dialog, hosted by the input method service, where the user picks a translation language
 * for either the source side or the target side. The factory inflates a layout and sets the title
 * texts according to the direction. It fills a vertical list through an adapter that is given the
 * currently selected code, and each tap goes through onLanguagePicked. Sizing and placement are
 * applied only when the keyboard switcher has a main keyboard view, because that view's window
 * token anchors the dialog. The dialog is returned without being shown, so the caller must call
 * show().
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.adapter.TranslationLanguageAdapter
import com.privetia.keyboardforphone13promax.adapter.TranslationLanguageItem
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME

private fun onLanguagePicked(
    callback: (TranslationLanguageItem) -> Unit,
    dialog: Dialog,
    latinIme: LatinIME,
    item: TranslationLanguageItem
) {
    // The caller's callback gets the item before this dialog, and then the IME's option dialog,
    // are closed.
    callback(item)
    dialog.dismiss()
    latinIme.hideOptionDialog()
}
fun createTranslationLanguagePickerDialog(
    latinIme: LatinIME,
    keyboardSwitcher: KeyboardSwitcher,
    translationDirection: TranslationDirection,
    languages: List<TranslationLanguageItem>,
    selectedLanguageCode: String?,
    onLanguageSelected: (TranslationLanguageItem) -> Unit
): Dialog {
    val view = LayoutInflater.from(latinIme).inflate(R.layout.dialog_translation_language_picker, null)
    val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
    val tvSubtitle = view.findViewById<TextView>(R.id.tvSubtitle)
    val rvTranslationLanguages = view.findViewById<RecyclerView>(R.id.rvTranslationLanguages)

    when (translationDirection) {
        TranslationDirection.FROM -> {
            tvTitle.setText(R.string.translate_from)
            tvSubtitle.setText(R.string.pick_the_input_language)
        }

        TranslationDirection.TO -> {
            tvTitle.setText(R.string.translate_to)
            tvSubtitle.setText(R.string.pick_the_output_language)
        }
    }

    // The dialog must exist before the adapter is built, because the click lambda below captures
    // it.
    val dialog = Dialog(latinIme, R.style.KeyboardPickerDialog).apply {
        setContentView(view)
        setCancelable(true)
    }

    rvTranslationLanguages.layoutManager = LinearLayoutManager(rvTranslationLanguages.context, RecyclerView.VERTICAL, false)
    rvTranslationLanguages.adapter = TranslationLanguageAdapter(latinIme, languages, selectedLanguageCode){
        onLanguagePicked(onLanguageSelected, dialog, latinIme, it)
    }

    val displayMetrics = latinIme.resources.displayMetrics
    // On a 1080x2400 screen the dialog is 799x1320 px and the margin is 32 px.
    val dialogWidth = (displayMetrics.widthPixels * 0.74).toInt()
    val dialogHeight = (displayMetrics.heightPixels * 0.55).toInt()
    val mainKeyboard = keyboardSwitcher.mainKeyboardView
    // Without a main keyboard view, the token, size, position and flags all stay at the style's
    // defaults.
    if (mainKeyboard != null) {
        val window = dialog.window
        if (window != null) {
            val params: WindowManager.LayoutParams = window.attributes
            // An attached-dialog window needs a parent token, and this one comes from the keyboard
            // view's window.
            params.token = mainKeyboard.windowToken
            params.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            val margin = (displayMetrics.widthPixels * 0.03).toInt()
            // The source-language picker sits at the left edge, the target-language picker at the right edge
            val x = when (translationDirection) {
                TranslationDirection.FROM -> margin
                // With LEFT gravity, x counts from the left edge: 1080 - 799 - 32 = 249, so the
                // dialog ends 32 px from the right edge.
                TranslationDirection.TO -> displayMetrics.widthPixels - dialogWidth - margin
            }
            params.x = x
            window.setLayout(dialogWidth, dialogHeight)
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // With this flag, the focused dialog is not treated as a target for the input method.
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
    }

    return dialog
}

/** Which side of a translation a language picker chooses: the source (FROM) or the target (TO). */
enum class TranslationDirection { FROM, TO }
