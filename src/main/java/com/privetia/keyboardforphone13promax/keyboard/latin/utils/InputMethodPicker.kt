/*
 * Builds the keyboard's option dialog, where the user picks a left-handed, centered or
 * right-handed one-handed layout and sees keyboard languages in a RecyclerView list. The three
 * card and icon pairs share one highlight scheme: resetDialogViews paints every pair in the plain
 * colors, then the chosen pair is repainted in the highlight colors. The first highlight comes
 * from the keyboard view wrapper and the current settings. Each card click writes the new mode to
 * the switcher state and closes the dialog through LatinIME. The language list is then capped in
 * height, and the window is attached to the keyboard view and placed near the space key; the
 * dialog is returned without being shown.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.adapter.LaguageChangerAdapter
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.RichInputMethodManager
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings

/**
 * richImm is only passed on to the language adapter and may be null; the switcher's state, wrapper
 * and main keyboard view are each null-checked before use.
 */
fun createInputMethodPickerDialog(
    latinIme: LatinIME,
    richImm: RichInputMethodManager?,
    keyboardSwitcher: KeyboardSwitcher
): Dialog {

        // Index 0 is left, 1 is none and 2 is right in both arrays; resetDialogViews needs all
        // three slots filled before any highlight or click runs.
        val imgViews = arrayOfNulls<ImageView>(3)
        val cards = arrayOfNulls<CardView>(3)

        val view = LayoutInflater.from(latinIme)
            .inflate(R.layout.dialog_change_input_method, null)


        // Read once, so the click handlers write to the state present when the dialog was built;
        // if it is null, clicks only change colors and, for left and right, still call
        // switchOneHandedMode.
        val state = keyboardSwitcher.getmState()

        val cardLeft = view.findViewById<CardView>(R.id.cardLeftHanded)
        cards[0] = cardLeft
        val imgLeft = view.findViewById<ImageView>(R.id.imgLeftHanded)

        val cardNone = view.findViewById<CardView>(R.id.cardNoGravity)
        cards[1] = cardNone
        val imgNone = view.findViewById<ImageView>(R.id.imgNoGravity)

        val cardRight = view.findViewById<CardView>(R.id.cardRightHanded)
        cards[2] = cardRight
        val imgRight = view.findViewById<ImageView>(R.id.imgRightHanded)
    val rvKeyboardLanguage = view.findViewById<RecyclerView>(R.id.rvKeyboardLanguage)
    rvKeyboardLanguage.layoutManager = LinearLayoutManager(latinIme, RecyclerView.VERTICAL, false)
    val laguageChangerAdapter = LaguageChangerAdapter(latinIme, richImm)
    rvKeyboardLanguage.adapter = laguageChangerAdapter
        imgViews[0] = imgLeft
        imgViews[1] = imgNone
        imgViews[2] = imgRight

        val dialog = Dialog(latinIme, R.style.KeyboardPickerDialog)
        dialog.setContentView(view)
        dialog.setCancelable(true)

        // --- Preload state (highlight current choice) ---
        val wrapper = keyboardSwitcher.getmKeyboardViewWrapper()
        // Null when the wrapper is missing or reports no value; both null and false highlight the
        // None card.
        val handSide = wrapper?.getOneHandedModeEnabled()
        if (handSide == null) {
            // No value set -> default to "None"
            resetDialogViews(cards, imgViews)
            cardNone.setCardBackgroundColor(Color.parseColor("#007AFF"))
            imgNone.setColorFilter(Color.parseColor("#FFFFFF"))
        } else if (handSide == true) {
            // If one-handed mode is on but the gravity is neither LEFT nor RIGHT, neither branch
            // runs and no card is reset or highlighted.
            if (Settings.getInstance().current.mOneHandedModeGravity == Gravity.LEFT) {
                resetDialogViews(cards, imgViews)
                cardLeft.setCardBackgroundColor(Color.parseColor("#007AFF"))
                imgLeft.setColorFilter(Color.parseColor("#FFFFFF"))
            } else if (Settings.getInstance().current.mOneHandedModeGravity == Gravity.RIGHT) {
                resetDialogViews(cards, imgViews)
                cardRight.setCardBackgroundColor(Color.parseColor("#007AFF"))
                imgRight.setColorFilter(Color.parseColor("#FFFFFF"))
            }
        } else {
            resetDialogViews(cards, imgViews)
            cardNone.setCardBackgroundColor(Color.parseColor("#007AFF"))
            imgNone.setColorFilter(Color.parseColor("#FFFFFF"))
        }


        cardLeft.setOnClickListener {
            resetDialogViews(cards, imgViews)
            cardLeft.setCardBackgroundColor(Color.parseColor("#007AFF"))
            imgLeft.setColorFilter(Color.parseColor("#FFFFFF"))
            // The state flag is written before switchOneHandedMode gets the gravity; the None
            // handler only clears the flag and never calls switchOneHandedMode.
            state?.setOneHandedModeEnabled(true)
            keyboardSwitcher.switchOneHandedMode(Gravity.LEFT)
            latinIme.hideOptionDialog()
        }

        cardNone.setOnClickListener {
            resetDialogViews(cards, imgViews)
            cardNone.setCardBackgroundColor(Color.parseColor("#007AFF"))
            imgNone.setColorFilter(Color.parseColor("#FFFFFF"))
            state?.setOneHandedModeEnabled(false)
            latinIme.hideOptionDialog()
        }

        cardRight.setOnClickListener {
            resetDialogViews(cards, imgViews)
            cardRight.setCardBackgroundColor(Color.parseColor("#007AFF"))
            imgRight.setColorFilter(Color.parseColor("#FFFFFF"))
            state?.setOneHandedModeEnabled(true)
            keyboardSwitcher.switchOneHandedMode(Gravity.RIGHT)
            latinIme.hideOptionDialog()
        }

        // Get screen metrics
        val displayMetrics = latinIme.resources.displayMetrics
        // Height cap for the language list, e.g. a 2000 px tall screen gives 1200 px.
        val targetHeightPx = (displayMetrics.heightPixels * 0.6).toInt()

        // Measure height of RecyclerView content
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            (displayMetrics.widthPixels * 0.8).toInt(), View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Measured at 80% of the screen width with unbounded height, so measuredHeight is the full
        // content height; the layout height is overwritten only when that exceeds the cap.
        rvKeyboardLanguage.measure(widthSpec, heightSpec)

        // Apply max height constraint
        if (rvKeyboardLanguage.measuredHeight > targetHeightPx) {
            val params = rvKeyboardLanguage.layoutParams
            params.height = targetHeightPx
            rvKeyboardLanguage.layoutParams = params
        }

    // --- Get keyboard position ---
    val mainKeyboardView = keyboardSwitcher.getMainKeyboardView()
    // Without a main keyboard view the window keeps its default placement, size, type and
    // background.
    if (mainKeyboardView != null) {
        // Step 1: Get the space key (primary code 32)
        val keyboard = mainKeyboardView.keyboard
        // With no keyboard or no key of that code, key is null and keyBottomInPx falls back to 0.
        val key = keyboard?.getKey(32) // KEYCODE_SPACE

        // Bottom edge of the space key in the keyboard view's own coordinates.
        val keyBottomInPx = (key?.y ?: 0) + (key?.height ?: 0)

        // Step 2: Get the keyboard view's top Y in window coordinates
        val location = IntArray(2)
        // location[1] is the view's top in window coordinates.
        mainKeyboardView.getLocationInWindow(location)
        val viewTopY = location[1]

        // Step 3: Key bottom in window pixels, plus twice the wrapper's bottom padding
        val keyTopScreenPx = viewTopY + keyBottomInPx + (keyboardSwitcher.getmKeyboardViewWrapper()?.paddingBottom ?: 0) * 2

        // --- Calculate Y position for the dialog ---
        // Distance from bottom of screen to that point
        val distanceToKeyboardPx = displayMetrics.heightPixels - keyTopScreenPx

        // --- Setup dialog positioning ---
        val window = dialog.window
        if (window != null) {
            val params = window.attributes

            // The keyboard view's token and the attached-dialog type put this dialog on the
            // keyboard's window. With Gravity.BOTTOM, y lifts the dialog from the screen bottom:
            // for a view top of 1200, key bottom of 600 and wrapper padding of 10, the point is
            // 1200 + 600 + 20 = 1820, so on a 2000 px screen y is 180.
            params.token = mainKeyboardView.windowToken
            params.gravity = Gravity.BOTTOM
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG

            // Position above keyboard
            params.y = distanceToKeyboardPx
            // Width matches the 80% used when measuring the list.
            window.setLayout((displayMetrics.widthPixels * 0.8).toInt() , WindowManager.LayoutParams.WRAP_CONTENT)
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
    }




    return dialog
}



 private fun dpToPx(context: Context, dp: Int): Int {
    return (dp * context.resources.displayMetrics.density).toInt()
}

private fun resetDialogViews(cards: Array<CardView?>, imgs: Array<ImageView?>) {
    // The !! assertions hold because all slots are filled before the first call.
    for (c in cards) c!!.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
    for (i in imgs) i!!.setColorFilter(Color.parseColor("#000000"))
}
