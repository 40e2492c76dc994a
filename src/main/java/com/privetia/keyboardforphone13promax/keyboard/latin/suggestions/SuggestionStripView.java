package com.privetia.keyboardforphone13promax.keyboard.latin.suggestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.privetia.keyboardforphone13promax.R;

/** The strip above the keys: the toolbar and the suggestions (layout suggestions_strip). */
public class SuggestionStripView extends RelativeLayout {
    /** Height of the strip before it has been laid out, in dp. */
    private static final int DEFAULT_STRIP_HEIGHT_DP = 44;

    private boolean mHaveToOpenBottomSheet;
    private View mClipboardSuggestion;

    public SuggestionStripView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.suggestions_strip, this);
    }

    /** The status-saver sheet is to open when the strip shows next. */
    public void setHaveToOpenBottomSheet(final boolean haveToOpen) {
        mHaveToOpenBottomSheet = haveToOpen;
    }

    public boolean haveToOpenBottomSheet() {
        return mHaveToOpenBottomSheet;
    }

    public int suggestionStripHeight() {
        final int height = getHeight();
        if (height > 0) return height;
        return Math.round(DEFAULT_STRIP_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /** Shows the chip of a copied item at the end of the strip, in place of an earlier one. */
    public void showClipboardSuggestion(final View suggestion) {
        removeClipboardSuggestion();
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        addView(suggestion, params);
        mClipboardSuggestion = suggestion;
    }

    public void removeClipboardSuggestion() {
        if (mClipboardSuggestion != null) {
            removeView(mClipboardSuggestion);
            mClipboardSuggestion = null;
        }
    }
}
