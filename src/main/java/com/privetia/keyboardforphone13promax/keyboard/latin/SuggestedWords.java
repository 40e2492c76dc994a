/*
 * Holds one strip's content: a copied list of SuggestedWordInfo entries, the typed word kept apart
 * (null where there is none, as after a space) and whether the first entry will auto-correct. Each
 * SuggestedWordInfo pairs a word with its score, kind and source dictionary.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The words shown in the suggestion strip, best first. */
public class SuggestedWords {
    public static final int INDEX_OF_TYPED_WORD = 0;

    /**
     * One shared empty result, with no typed word and no auto-correction.
     */
    private static final SuggestedWords EMPTY = new SuggestedWords(
            Collections.<SuggestedWordInfo>emptyList(), null, false);

    public final ArrayList<SuggestedWordInfo> mSuggestedWordInfoList;
    public final SuggestedWordInfo mTypedWordInfo;
    public final boolean mWillAutoCorrect;

    public SuggestedWords(final List<SuggestedWordInfo> suggestedWordInfoList,
            final SuggestedWordInfo typedWordInfo, final boolean willAutoCorrect) {
        // Copied, so later changes to the caller's list do not show here.
        mSuggestedWordInfoList = new ArrayList<>(suggestedWordInfoList);
        mTypedWordInfo = typedWordInfo;
        mWillAutoCorrect = willAutoCorrect;
    }

    public static SuggestedWords getEmptyInstance() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return mSuggestedWordInfoList.isEmpty();
    }

    public int size() {
        return mSuggestedWordInfoList.size();
    }

    /**
     * The index is into the suggestion list; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public String getWord(final int index) {
        return mSuggestedWordInfoList.get(index).mWord;
    }

    public SuggestedWordInfo getInfo(final int index) {
        return mSuggestedWordInfoList.get(index);
    }

    public static final class SuggestedWordInfo {
        /**
         * Kinds as Suggest uses them: the user's own text, a dictionary word one edit away from
         * it, or a word continuing the typed prefix.
         */
        public static final int KIND_TYPED = 0;
        public static final int KIND_CORRECTION = 1;
        public static final int KIND_COMPLETION = 2;
        /**
         * Given to the typed entry, so no scored word can exceed it.
         */
        public static final int MAX_SCORE = Integer.MAX_VALUE;

        public final String mWord;
        public final String mPrevWordsContext;
        public final int mScore;
        public final int mKind;
        public final Dictionary mSourceDict;
        public final int mIndexOfTouchPointOfSecondWord;
        public final int mAutoCommitFirstWordConfidence;

        public SuggestedWordInfo(final String word, final String prevWordsContext,
                final int score, final int kind, final Dictionary sourceDict,
                final int indexOfTouchPointOfSecondWord,
                final int autoCommitFirstWordConfidence) {
            mWord = word;
            mPrevWordsContext = prevWordsContext;
            mScore = score;
            mKind = kind;
            mSourceDict = sourceDict;
            mIndexOfTouchPointOfSecondWord = indexOfTouchPointOfSecondWord;
            mAutoCommitFirstWordConfidence = autoCommitFirstWordConfidence;
        }

        public boolean isKindOf(final int kind) {
            return mKind == kind;
        }

        @Override
        public String toString() {
            // A null or empty word prints as an empty string.
            return TextUtils.isEmpty(mWord) ? "" : mWord;
        }
    }
}
