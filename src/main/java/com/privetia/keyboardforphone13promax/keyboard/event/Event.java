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
    /** The event to process after this one (a combiner's text event hands on the key event). */
    public final Event mNextEvent;
    private final boolean mConsumed;

    private Event(final int type, final int codePoint, final int keyCode, final int x, final int y,
            final boolean isKeyRepeat, final CharSequence text) {
        this(type, codePoint, keyCode, x, y, isKeyRepeat, text, null, false);
    }

    private Event(final int type, final int codePoint, final int keyCode, final int x, final int y,
            final boolean isKeyRepeat, final CharSequence text, final Event next,
            final boolean consumed) {
        mEventType = type;
        mCodePoint = codePoint;
        mKeyCode = keyCode;
        mX = x;
        mY = y;
        mIsKeyRepeat = isKeyRepeat;
        mText = text;
        mNextEvent = next;
        mConsumed = consumed;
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

    /** Text to type, then the next event to process. */
    public static Event createSoftwareTextEvent(final CharSequence text, final int keyCode,
            final Event next) {
        return new Event(EVENT_TYPE_TEXT, Constants.NOT_A_CODE, keyCode,
                Constants.NOT_A_COORDINATE, Constants.NOT_A_COORDINATE, false, text, next, false);
    }

    /** The event, taken up by a combiner: it types nothing by itself. */
    public static Event createConsumedEvent(final Event source) {
        return new Event(source.mEventType, source.mCodePoint, source.mKeyCode, source.mX,
                source.mY, source.mIsKeyRepeat, source.mText, null, true);
    }

    public boolean isConsumed() {
        return mConsumed;
    }

    public CharSequence getText() {
        return mText;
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
