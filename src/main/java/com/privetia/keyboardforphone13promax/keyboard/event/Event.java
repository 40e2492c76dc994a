package com.privetia.keyboardforphone13promax.keyboard.event;

import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;

/** One input event: a key press from the keyboard view, or text to type. */
public final class Event {
    public static final int EVENT_TYPE_INPUT_KEYPRESS = 1;
    public static final int EVENT_TYPE_TEXT = 2;

    public final int mEventType;
    /** The code point to type, or {@link Constants#NOT_A_CODE} for a functional key. */
    public final int mCodePoint;
    /** The key's code: the code point, or a negative code for a functional key. */
    public final int mKeyCode;
    public final int mX;
    public final int mY;
    public final boolean mIsKeyRepeat;
    public final CharSequence mText;

    private Event(final int type, final int codePoint, final int keyCode, final int x, final int y,
            final boolean isKeyRepeat, final CharSequence text) {
        mEventType = type;
        mCodePoint = codePoint;
        mKeyCode = keyCode;
        mX = x;
        mY = y;
        mIsKeyRepeat = isKeyRepeat;
        mText = text;
    }

    public static Event createSoftwareKeypressEvent(final int keyCode, final int x, final int y,
            final boolean isKeyRepeat) {
        final int codePoint = keyCode > 0 ? keyCode : Constants.NOT_A_CODE;
        return new Event(EVENT_TYPE_INPUT_KEYPRESS, codePoint, keyCode, x, y, isKeyRepeat, null);
    }

    public static Event createSoftwareTextEvent(final CharSequence text, final int keyCode) {
        return new Event(EVENT_TYPE_TEXT, Constants.NOT_A_CODE, keyCode,
                Constants.NOT_A_COORDINATE, Constants.NOT_A_COORDINATE, false, text);
    }

    /** A key that types nothing itself (shift, delete, symbols, ...). */
    public boolean isFunctionalKeyEvent() {
        return mEventType == EVENT_TYPE_INPUT_KEYPRESS && mCodePoint == Constants.NOT_A_CODE;
    }

    public CharSequence getTextToCommit() {
        if (mEventType == EVENT_TYPE_TEXT) return mText;
        if (mCodePoint == Constants.NOT_A_CODE) return "";
        return new String(Character.toChars(mCodePoint));
    }
}
