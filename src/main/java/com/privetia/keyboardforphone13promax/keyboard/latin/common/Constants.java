/*
 * Holds the keyboard's key codes, where printable keys are their code point and special keys are
 * negative.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.common;

/** Key codes of the keyboard. Printable keys use their code point; the others are negative. */
public final class Constants {
    public static final int NOT_A_CODE = -1;
    public static final int NOT_A_COORDINATE = -1;

    public static final int CODE_ENTER = '\n';
    public static final int CODE_SPACE = ' ';
    public static final int CODE_PERIOD = '.';

    public static final int CODE_SHIFT = -1;
    public static final int CODE_SWITCH_ALPHA_SYMBOL = -2;
    public static final int CODE_OUTPUT_TEXT = -4;
    public static final int CODE_DELETE = -7;
    public static final int CODE_SETTINGS = -6;
    public static final int CODE_ACTION_NEXT = -8;
    public static final int CODE_ACTION_PREVIOUS = -9;
    public static final int CODE_LANGUAGE_SWITCH = -10;
    public static final int CODE_EMOJI = -11;
    public static final int CODE_UNSPECIFIED = -14;

    private Constants() {
    }

    /**
     * Codes from space (32) up count as letters, so space and '.' do, while CODE_ENTER (10) and
     * every negative special code do not.
     */
    public static boolean isLetterCode(final int code) {
        return code >= CODE_SPACE;
    }
}
