package com.privetia.keyboardforphone13promax.keyboard.latin.suggestions;

import android.content.Context;
import android.util.AttributeSet;

import com.privetia.keyboardforphone13promax.keyboard.keyboard.PopupKeysKeyboardView;

/** The panel of further suggestions, laid out like a small keyboard of words. */
public class PopupSuggestionsView extends PopupKeysKeyboardView {
    public PopupSuggestionsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
