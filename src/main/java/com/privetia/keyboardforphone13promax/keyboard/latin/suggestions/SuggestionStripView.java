package com.privetia.keyboardforphone13promax.keyboard.latin.suggestions;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
    /** The narrowest a word is condensed to, to read on one line in its place. */
    private static final float MIN_TEXT_SCALE_X = 0.7f;

    private boolean mHaveToOpenBottomSheet;
    private View mClipboardSuggestion;
    private SuggestedWords mSuggestedWords = SuggestedWords.getEmptyInstance();
    private final TextPaint mWordPaint = new TextPaint();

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

    /**
     * Shows the chip of a copied item at the end of the strip's words (before the mic), in place
     * of an earlier one, leaving the menu's buttons uncovered.
     */
    public void showClipboardSuggestion(final View suggestion) {
        removeClipboardSuggestion();
        ((FrameLayout) findViewById(R.id.main_strip_wrapper)).addView(suggestion, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mClipboardSuggestion = suggestion;
    }

    public void removeClipboardSuggestion() {
        if (mClipboardSuggestion != null) {
            ((ViewGroup) mClipboardSuggestion.getParent()).removeView(mClipboardSuggestion);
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
            word.setMaxLines(1);
            word.setTextColor(Settings.getInstance().getCurrent().mColors.getSuggestionTextColor());
            word.setOnClickListener(v -> listener.pickSuggestionManually(info));
            row.addView(word, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Each word reads on one line: condensed to its place, down to MIN_TEXT_SCALE_X; when a word
     * would need more, only the best one is shown, across the row.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final LinearLayout row = findViewById(R.id.suggestions_strip);
        if (row.getMeasuredWidth() == 0) return;
        final int count = row.getChildCount();
        // The words stand at even places (the best at the third, or alone), a 1dp divider between two.
        final int dividers = count / 2 * Math.round(getResources().getDisplayMetrics().density);
        final int place = (row.getMeasuredWidth() - dividers) / Math.max(1, (count + 1) / 2);
        boolean allFit = true;
        for (int i = 0; i < count; i += 2) allFit &= textScaleX(row.getChildAt(i), place) >= MIN_TEXT_SCALE_X;
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            final View child = row.getChildAt(i);
            final int visibility = allFit || i == Math.min(2, count - 1) ? VISIBLE : GONE;
            changed |= child.getVisibility() != visibility;
            child.setVisibility(visibility);
            if (i % 2 != 0) continue;
            final float scale = textScaleX(child, allFit ? place : row.getMeasuredWidth());
            changed |= ((TextView) child).getTextScaleX() != scale;
            ((TextView) child).setTextScaleX(scale);
        }
        if (changed) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The text scale (1 or less) that fits the word on one line in the width. */
    private float textScaleX(final View view, final int width) {
        final String text = ((TextView) view).getText().toString();
        mWordPaint.set(((TextView) view).getPaint());
        mWordPaint.setTextScaleX(1f);
        float scale = Math.min(1f, width / mWordPaint.measureText(text));
        mWordPaint.setTextScaleX(scale);
        while (mWordPaint.measureText(text) > width && scale > 0.1f) mWordPaint.setTextScaleX(scale -= 0.01f);
        return scale;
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
