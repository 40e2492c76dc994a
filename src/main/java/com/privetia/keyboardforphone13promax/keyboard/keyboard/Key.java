package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import android.graphics.Rect;

import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;

/** One key: what it types (code or text), what it shows, and where it sits on the keyboard. */
public class Key {
    public static final int BACKGROUND_TYPE_NORMAL = 0;
    public static final int BACKGROUND_TYPE_FUNCTIONAL = 1;
    public static final int BACKGROUND_TYPE_ACTION = 2;
    public static final int BACKGROUND_TYPE_SPACEBAR = 3;
    /** A key of a long-press panel: transparent until pressed (the theme's popup key colours). */
    public static final int BACKGROUND_TYPE_POPUP = 4;

    private final int mCode;
    private final String mLabel;
    private final String mOutputText;
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;
    private final int mBackgroundType;
    private final Rect mHitBox = new Rect();
    private boolean mPressed;
    /** What a long press offers (accented letters, the number row's symbols); null for none. */
    private String[] mPopupKeys;

    public Key(final String label, final int code, final String outputText, final int x,
            final int y, final int width, final int height, final int backgroundType) {
        mLabel = label;
        mCode = code;
        mOutputText = outputText;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        mBackgroundType = backgroundType;
        mHitBox.set(x, y, x + width, y + height);
    }

    public int getCode() {
        return mCode;
    }

    public String getLabel() {
        return mLabel;
    }

    /** Text typed by the key instead of its code (e.g. ".com"); null for most keys. */
    public String getOutputText() {
        return mOutputText;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getBackgroundType() {
        return mBackgroundType;
    }

    public boolean isFunctional() {
        return mCode < 0 && mCode != Constants.CODE_OUTPUT_TEXT;
    }

    public boolean isSpacebar() {
        return mCode == Constants.CODE_SPACE;
    }

    public boolean isOnKey(final int x, final int y) {
        return mHitBox.contains(x, y);
    }

    /** Squared distance from the point to the key's edge, 0 inside the key. */
    public int squaredDistanceToEdge(final int x, final int y) {
        final int dx = x < mHitBox.left ? mHitBox.left - x : Math.max(0, x - mHitBox.right + 1);
        final int dy = y < mHitBox.top ? mHitBox.top - y : Math.max(0, y - mHitBox.bottom + 1);
        return dx * dx + dy * dy;
    }

    public String[] getPopupKeys() {
        return mPopupKeys;
    }

    public void setPopupKeys(final String[] popupKeys) {
        mPopupKeys = popupKeys;
    }

    public boolean isPressed() {
        return mPressed;
    }

    public void onPressed() {
        mPressed = true;
    }

    public void onReleased() {
        mPressed = false;
    }

    @Override
    public String toString() {
        return mLabel + "/" + mCode;
    }
}
