/*
 * Holds one keyboard's layout sizes, all set by setSizes from the total size, row count, longest
 * row's key count and one gap that also serves as top and bottom padding.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard.internal;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardId;

/** Sizes used while laying out one keyboard. */
public class KeyboardParams {
    public KeyboardId mId;
    public int mOccupiedWidth;
    public int mOccupiedHeight;
    public int mTopPadding;
    public int mBottomPadding;
    public int mHorizontalGap;
    public int mVerticalGap;
    public int mBaseWidth;
    public int mBaseHeight;
    public float mDefaultKeyWidth;
    public int mDefaultRowHeight;

    public void setSizes(final KeyboardId id, final int width, final int height, final int rows,
            final int keysInLongestRow, final int gap) {
        mId = id;
        mOccupiedWidth = width;
        mOccupiedHeight = height;
        mHorizontalGap = gap;
        mVerticalGap = gap;
        mTopPadding = gap;
        mBottomPadding = gap;
        mBaseWidth = width;
        // Padding comes off before rows share the height: height 300 with gap 10 leaves 280.
        mBaseHeight = height - mTopPadding - mBottomPadding;
        // Float division keeps fractions: 1080 over 11 keys is about 98.18.
        mDefaultKeyWidth = (float) width / keysInLongestRow;
        // Integer division drops the remainder: 280 over 3 rows gives 93; zero rows throws
        // ArithmeticException.
        mDefaultRowHeight = mBaseHeight / rows;
    }
}
