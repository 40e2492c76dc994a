package com.privetia.keyboardforphone13promax.keyboard;

/** What the keyboard view reports: key presses and releases, typed codes and text. */
public interface KeyboardActionListener {
    /** A key went down. */
    void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer);

    /** A key went up; withSliding when the finger slid off another key onto it. */
    void onReleaseKey(int primaryCode, boolean withSliding);

    /** A key was typed: its code, and where it was touched. */
    void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat);

    /** Text to type as it stands (keys that type more than one character, emoji, ...). */
    void onTextInput(String rawText);

    /**
     * A path drawn across the letter keys (the letters of the keys passed, in order) for gesture
     * typing; true if it typed a word, else the last key is typed as a slide.
     */
    default boolean onGestureInput(String pathLetters) {
        return false;
    }

    /** A swipe on the space bar moves the cursor by the steps (negative: to the left). */
    void onMovePointer(int steps);

    /** A swipe from the delete key selects the steps (0 or less) before the cursor where it started. */
    void onMoveDeletePointer(int steps);

    /** The finger lifted after a swipe from the delete key: what it selected is deleted. */
    void onUpWithDeletePointerActive();

    /** A swipe on the space bar switches to the next (1) or previous (-1) enabled language. */
    void onSwitchLanguage(int direction);
}
