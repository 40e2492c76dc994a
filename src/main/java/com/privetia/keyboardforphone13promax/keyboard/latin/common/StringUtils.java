package com.privetia.keyboardforphone13promax.keyboard.latin.common;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Whether the text is a number as a user would type one: digits with an optional leading
     * sign, one decimal separator, and spaces, dashes or brackets between digit groups (phone
     * numbers).
     */
    public static boolean isValidNumber(final CharSequence text) {
        if (TextUtils.isEmpty(text)) return false;
        final String s = text.toString().trim();
        if (s.isEmpty()) return false;
        int digits = 0;
        boolean separator = false;
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if (Character.isDigit(c)) {
                digits++;
            } else if ((c == '+' || c == '-') && i == 0) {
                // leading sign
            } else if (c == '.' || c == ',') {
                if (separator) return false;
                separator = true;
            } else if (c != ' ' && c != '-' && c != '(' && c != ')') {
                return false;
            }
        }
        return digits > 0;
    }
}
