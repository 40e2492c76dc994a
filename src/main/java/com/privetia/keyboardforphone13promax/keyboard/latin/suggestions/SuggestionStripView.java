package com.privetia.keyboardforphone13promax.keyboard.latin.suggestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.databinding.SuggestionDividerBinding;
import com.privetia.keyboardforphone13promax.keyboard.latin.SuggestedWords;
import com.privetia.keyboardforphone13promax.keyboard.latin.SuggestedWords.SuggestedWordInfo;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;

/** The strip above the keys: the toolbar and the suggestions (layout suggestions_strip). */
public class SuggestionStripView extends RelativeLayout {
    /** Height of the strip before it has been laid out, in dp. */
    private static final int DEFAULT_STRIP_HEIGHT_DP = 44;

    private boolean mHaveToOpenBottomSheet;
    private View mClipboardSuggestion;
    private SuggestedWords mSuggestedWords = SuggestedWords.getEmptyInstance();

    /** Takes a tap on a word of the strip. */
    public interface Listener {
        void pickSuggestionManually(SuggestedWordInfo wordInfo);
    }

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

    /**
     * Shows the words in the strip's suggestions row, the best in the middle (the centre slot)
     * with the second on its left and the third on its right.
     */
    public void setSuggestions(final SuggestedWords words, final Listener listener) {
        final LinearLayout row = findViewById(R.id.suggestions_strip);
        row.removeAllViews();
        mSuggestedWords = words;
        row.setOrientation(LinearLayout.HORIZONTAL);
        final int[] order = words.size() >= 2 ? new int[] {1, 0, 2} : new int[] {0};
        for (final int index : order) {
            if (index >= words.size()) continue;
            if (row.getChildCount() > 0) {
                SuggestionDividerBinding.inflate(LayoutInflater.from(getContext()), row, true);
            }
            final SuggestedWordInfo info = words.getInfo(index);
            final TextView word = new TextView(getContext());
            word.setText(info.mWord);
            word.setGravity(android.view.Gravity.CENTER);
            word.setTextColor(Settings.getInstance().getCurrent().mColors.getSuggestionTextColor());
            word.setOnClickListener(v -> listener.pickSuggestionManually(info));
            row.addView(word, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The words shown, best first. */
    public SuggestedWords getSuggestions() {
        return mSuggestedWords;
    }

    /** The word in the strip's centre slot (the best one), or null with no words shown. */
    public SuggestedWordInfo getCenterSuggestion() {
        return mSuggestedWords.isEmpty() ? null : mSuggestedWords.getInfo(0);
    }

    public void clearSuggestions() {
        setSuggestions(SuggestedWords.getEmptyInstance(), null);
    }
}
