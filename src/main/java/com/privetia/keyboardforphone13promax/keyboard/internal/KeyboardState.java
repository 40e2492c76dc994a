package com.privetia.keyboardforphone13promax.keyboard.internal;

import android.text.TextUtils;

import com.privetia.keyboardforphone13promax.keyboard.event.Event;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;

/**
 * Which keyboard shows (letters, shifted letters, shift locked, symbols, shifted symbols) and how
 * key presses change it. The keyboards themselves are switched through {@link SwitchActions}.
 *
 * Shift: one tap shifts the next letter, a second tap within the double-tap time locks shift, a
 * tap while locked unlocks. The auto-caps state of the editor shifts the letters automatically; a
 * tap while they are auto-shifted unshifts them.
 * The symbols key toggles between letters and symbols; shift on symbols shows the other symbols.
 */
public final class KeyboardState {

    public interface SwitchActions {
        void setAlphabetKeyboard();

        void setAlphabetManualShiftedKeyboard();

        void setAlphabetAutomaticShiftedKeyboard();

        void setAlphabetShiftLockedKeyboard();

        void setSymbolsKeyboard();

        void setSymbolsShiftedKeyboard();

        /** Asks for the shift state to be updated from the editor's current auto-caps state. */
        void requestUpdatingShiftState(int autoCapsFlags, int recapitalizeMode);

        void startDoubleTapShiftKeyTimer();

        boolean isInDoubleTapShiftKeyTimeout();

        void cancelDoubleTapShiftKeyTimer();

        /** Turns one-handed mode on or off. */
        void setOneHandedModeEnabled(boolean enabled);
    }

    private static final int SHIFT_NONE = 0;
    private static final int SHIFT_MANUAL = 1;
    private static final int SHIFT_AUTOMATIC = 2;
    private static final int SHIFT_LOCKED = 3;

    private final SwitchActions mSwitchActions;

    private boolean mIsAlphabetMode = true;
    private boolean mIsSymbolShifted;
    private int mShiftState = SHIFT_NONE;
    private boolean mOneHandedModeEnabled;

    // Saved when the keyboard is hidden, restored on the next load.
    private boolean mSavedIsValid;
    private boolean mSavedIsAlphabetMode;
    private boolean mSavedIsShiftLocked;
    private boolean mSavedIsSymbolShifted;

    public KeyboardState(final SwitchActions switchActions) {
        mSwitchActions = switchActions;
    }

    public void onLoadKeyboard(final int autoCapsFlags, final int recapitalizeMode) {
        if (mSavedIsValid && !mSavedIsAlphabetMode) {
            setSymbolsKeyboard(mSavedIsSymbolShifted);
        } else if (mSavedIsValid && mSavedIsShiftLocked) {
            setShiftLocked();
        } else {
            setAlphabetKeyboard(autoCapsFlags);
        }
        mSavedIsValid = false;
    }

    public void onSaveKeyboardState() {
        mSavedIsAlphabetMode = mIsAlphabetMode;
        mSavedIsShiftLocked = mIsAlphabetMode && mShiftState == SHIFT_LOCKED;
        mSavedIsSymbolShifted = !mIsAlphabetMode && mIsSymbolShifted;
        mSavedIsValid = true;
    }

    public void onResetKeyboardStateToAlphabet(final int autoCapsFlags, final int recapitalizeMode) {
        setAlphabetKeyboard(autoCapsFlags);
    }

    public void onPressKey(final int code, final boolean isSinglePointer, final int autoCapsFlags,
            final int recapitalizeMode) {
        if (code != Constants.CODE_SHIFT) {
            mSwitchActions.cancelDoubleTapShiftKeyTimer();
        }
    }

    public void onReleaseKey(final int code, final boolean withSliding, final int autoCapsFlags,
            final int recapitalizeMode) {
        if (code == Constants.CODE_SHIFT) {
            onShiftKey();
        } else if (code == Constants.CODE_SWITCH_ALPHA_SYMBOL) {
            if (mIsAlphabetMode) {
                setSymbolsKeyboard(false);
            } else {
                setAlphabetKeyboard(autoCapsFlags);
            }
        }
    }

    public void onFinishSlidingInput(final int autoCapsFlags, final int recapitalizeMode) {
        onUpdateShiftState(autoCapsFlags, recapitalizeMode);
    }

    /** Shift follows the editor's auto-caps state unless the user shifted or locked. */
    public void onUpdateShiftState(final int autoCapsFlags, final int recapitalizeMode) {
        if (!mIsAlphabetMode || mShiftState == SHIFT_LOCKED || mShiftState == SHIFT_MANUAL) return;
        final int newState = autoCapsFlags != 0 ? SHIFT_AUTOMATIC : SHIFT_NONE;
        if (newState == mShiftState) return;
        mShiftState = newState;
        if (newState == SHIFT_AUTOMATIC) {
            mSwitchActions.setAlphabetAutomaticShiftedKeyboard();
        } else {
            mSwitchActions.setAlphabetKeyboard();
        }
    }

    /**
     * After a typed character: a manual or automatic shift applies to one letter only, then the
     * editor's auto-caps state decides again.
     */
    public void onEvent(final Event event, final int autoCapsFlags, final int recapitalizeMode) {
        if (event.isFunctionalKeyEvent()) {
            if (event.mKeyCode == Constants.CODE_DELETE && mIsAlphabetMode
                    && mShiftState != SHIFT_LOCKED && mShiftState != SHIFT_MANUAL) {
                onUpdateShiftState(autoCapsFlags, recapitalizeMode);
            }
            return;
        }
        if (mIsAlphabetMode) {
            if (mShiftState == SHIFT_MANUAL || mShiftState == SHIFT_AUTOMATIC) {
                mShiftState = SHIFT_NONE;
                mSwitchActions.setAlphabetKeyboard();
            }
            onUpdateShiftState(autoCapsFlags, recapitalizeMode);
        } else if (event.mCodePoint == Constants.CODE_SPACE || event.mCodePoint == Constants.CODE_ENTER) {
            // Space or enter after a symbol goes back to the letters.
            if (event.mEventType == Event.EVENT_TYPE_INPUT_KEYPRESS
                    && !TextUtils.isEmpty(event.getTextToCommit())) {
                setAlphabetKeyboard(autoCapsFlags);
            }
        }
    }

    private void onShiftKey() {
        if (!mIsAlphabetMode) {
            setSymbolsKeyboard(!mIsSymbolShifted);
            return;
        }
        if (mShiftState == SHIFT_LOCKED) {
            mShiftState = SHIFT_NONE;
            mSwitchActions.setAlphabetKeyboard();
        } else if (mSwitchActions.isInDoubleTapShiftKeyTimeout()) {
            mSwitchActions.cancelDoubleTapShiftKeyTimer();
            setShiftLocked();
        } else if (mShiftState == SHIFT_MANUAL) {
            mShiftState = SHIFT_NONE;
            mSwitchActions.setAlphabetKeyboard();
        } else if (mShiftState == SHIFT_AUTOMATIC) {
            // A tap on the auto-shifted keys unshifts them; a second tap in time still locks shift.
            mShiftState = SHIFT_NONE;
            mSwitchActions.setAlphabetKeyboard();
            mSwitchActions.startDoubleTapShiftKeyTimer();
        } else {
            mShiftState = SHIFT_MANUAL;
            mSwitchActions.setAlphabetManualShiftedKeyboard();
            mSwitchActions.startDoubleTapShiftKeyTimer();
        }
    }

    private void setShiftLocked() {
        mIsAlphabetMode = true;
        mShiftState = SHIFT_LOCKED;
        mSwitchActions.setAlphabetShiftLockedKeyboard();
    }

    private void setAlphabetKeyboard(final int autoCapsFlags) {
        mIsAlphabetMode = true;
        mIsSymbolShifted = false;
        mShiftState = SHIFT_NONE;
        mSwitchActions.setAlphabetKeyboard();
        mSwitchActions.requestUpdatingShiftState(autoCapsFlags, 0);
    }

    private void setSymbolsKeyboard(final boolean shifted) {
        mIsAlphabetMode = false;
        mIsSymbolShifted = shifted;
        mShiftState = SHIFT_NONE;
        if (shifted) {
            mSwitchActions.setSymbolsShiftedKeyboard();
        } else {
            mSwitchActions.setSymbolsKeyboard();
        }
    }

    public boolean isOneHandedModeEnabled() {
        return mOneHandedModeEnabled;
    }

    public void setOneHandedModeEnabled(final boolean enabled) {
        mOneHandedModeEnabled = enabled;
        mSwitchActions.setOneHandedModeEnabled(enabled);
    }
}
