/*
 * Static lookup tables and converters for keyboard customization: font resources and asset
 * typefaces picked by list position, background drawables, text-sticker colour themes, key sounds,
 * and seven functions that swap one typed character for a decorative Unicode lookalike. Every
 * member is static, so the class is used without an instance. Its mutable fields (preset_list,
 * current_lang and the arrays) are shared by all callers in the process. The position lookups
 * getFaceType and getSound return a default for any position they do not list, while the arrays
 * throw ArrayIndexOutOfBoundsException past their end. The getFontText methods compare the whole
 * input string, so they only convert one-character strings and return anything else as given.
 */
package com.privetia.keyboardforphone13promax;

import android.content.Context;
import android.graphics.Typeface;

import com.privetia.keyboardforphone13promax.TextSticker.StickerTheme;

import java.util.ArrayList;

public class Utils {
    /**
     * Font resource ids indexed by position 0 to 10. The array has 11 entries and has no font_10,
     * so position 9 gives font_11 and position 10 gives font_12. The array length, not the numbers
     * in the resource names, sets the valid positions.
     */
    public static int[] fontStyleList = new int[]
            {R.font.font_1, R.font.font_2, R.font.font_3, R.font.font_4,
                    R.font.font_5, R.font.font_6, R.font.font_7, R.font.font_8,
                    R.font.font_9, R.font.font_11, R.font.font_12};
    /**
     * KEY_SHORTCUT_LIST and the four key fields after it each hold a string equal to the field's
     * own name. They are public static but not final, so any code can reassign one, and every
     * later read of that field then sees the new string.
     */
    public static String KEY_SHORTCUT_LIST = "KEY_SHORTCUT_LIST";
    public static String KEY_FONT_POS = "KEY_FONT_POS";
    public static String KEY_IS_CUSTOM_APPLIED = "KEY_IS_CUSTOM_APPLIED";
    public static String KEY_RES_ID = "KEY_RES_ID";
    public static String KEY_CUSTOM_THEME_ID = "KEY_CUSTOM_THEME_ID";
    /**
     * Starts empty and is filled only by code outside this class. Because it is a static field it
     * lives as long as the class is loaded and is shared, without synchronization, by every
     * caller.
     */
    public static ArrayList<String> preset_list = new ArrayList<>();
    /**
     * Starts as "en"; as a plain static field, a value written by one caller is what every other
     * caller reads afterwards.
     */
    public static String current_lang = "en";
    /**
     * Eight sample strings, one per text style, with index 0 as plain text. Entries 1, 4 and 7 are
     * exactly what getFontText1, getFontText4 and getFontText7 return for A, B and C. Entry 7 is
     * three UTF-16 surrogate pairs, so its length() is 6 chars for 3 code points.
     */
    public static String[] font_theme_list = {"abc","\u24B6\u24B7\u24B8", "₳฿₵",
            "Ab\u13DF", "\u1E00\u1E02\u1E08", "ÃβČ", "AƁƇ", "\uD835\uDD6C\uD835\uDD6D\uD835\uDD6E"};

    /**
     * Same as font_theme_list without its last entry, so it holds seven items (indices 0 to 6) and
     * no surrogate pairs. A position that is valid for the longer list must be below 7 before it
     * indexes this one.
     */
    public static String[] font_theme_list_forVIVO7 = {"abc","\u24B6\u24B7\u24B8", "₳฿₵",
            "Ab\u13DF", "\u1E00\u1E02\u1E08", "ÃβČ", "AƁƇ"};
    /**
     * Eight background drawable ids, valid indices 0 to 7.
     */
    public static int[] bg_list = {R.drawable.custom_bg_1, R.drawable.custom_bg_2, R.drawable.custom_bg_3,
            R.drawable.custom_bg_4, R.drawable.custom_bg_5, R.drawable.custom_bg_6,
            R.drawable.custom_bg_7, R.drawable.custom_bg_8};

    /**
     * Builds a Typeface from the asset file named after the position, so position 5 loads "5.ttf"
     * from the app's assets. Positions 0 through 22 each map to "<position>.ttf". Any other value,
     * such as 23 or -1, skips every branch and returns Typeface.DEFAULT. Nothing is cached here,
     * so each call reads the asset again and returns a new object.
     */
    public static Typeface getFaceType(Context context, int position) {
        // Stays in place only when no branch matches, which is the only outcome that needs no
        // asset file.
        Typeface typeface = Typeface.DEFAULT;
        if (position == 0) {
            // The branches differ only in the file name, which is always the decimal position
            // followed by ".ttf".
            typeface = Typeface.createFromAsset(context.getAssets(), "0.ttf");
        } else if (position == 1) {
            typeface = Typeface.createFromAsset(context.getAssets(), "1.ttf");
        } else if (position == 2) {
            typeface = Typeface.createFromAsset(context.getAssets(), "2.ttf");
        } else if (position == 3) {
            typeface = Typeface.createFromAsset(context.getAssets(), "3.ttf");
        } else if (position == 4) {
            typeface = Typeface.createFromAsset(context.getAssets(), "4.ttf");
        } else if (position == 5) {
            typeface = Typeface.createFromAsset(context.getAssets(), "5.ttf");
        } else if (position == 6) {
            typeface = Typeface.createFromAsset(context.getAssets(), "6.ttf");
        } else if (position == 7) {
            typeface = Typeface.createFromAsset(context.getAssets(), "7.ttf");
        } else if (position == 8) {
            typeface = Typeface.createFromAsset(context.getAssets(), "8.ttf");
        } else if (position == 9) {
            typeface = Typeface.createFromAsset(context.getAssets(), "9.ttf");
        } else if (position == 10) {
            typeface = Typeface.createFromAsset(context.getAssets(), "10.ttf");
        } else if (position == 11) {
            typeface = Typeface.createFromAsset(context.getAssets(), "11.ttf");
        } else if (position == 12) {
            typeface = Typeface.createFromAsset(context.getAssets(), "12.ttf");
        } else if (position == 13) {
            typeface = Typeface.createFromAsset(context.getAssets(), "13.ttf");
        } else if (position == 14) {
            typeface = Typeface.createFromAsset(context.getAssets(), "14.ttf");
        } else if (position == 15) {
            typeface = Typeface.createFromAsset(context.getAssets(), "15.ttf");
        } else if (position == 16) {
            typeface = Typeface.createFromAsset(context.getAssets(), "16.ttf");
        } else if (position == 17) {
            typeface = Typeface.createFromAsset(context.getAssets(), "17.ttf");
        } else if (position == 18) {
            typeface = Typeface.createFromAsset(context.getAssets(), "18.ttf");
        } else if (position == 19) {
            typeface = Typeface.createFromAsset(context.getAssets(), "19.ttf");
        } else if (position == 20) {
            typeface = Typeface.createFromAsset(context.getAssets(), "20.ttf");
        } else if (position == 21) {
            typeface = Typeface.createFromAsset(context.getAssets(), "21.ttf");
        } else if (position == 22) {
            typeface = Typeface.createFromAsset(context.getAssets(), "22.ttf");
        }
        // The same variable carries all 24 outcomes: 23 asset files plus the default.
        return typeface;
    }

    /**
     * Converts one typed character to a code point in the U+24xx range. A to Z go to U+24B6 to
     * U+24CF and a to z go to U+24D0 to U+24E9, each offset by the letter's alphabet index, so "C"
     * (index 2) gives U+24B8. Matching uses String.equals on the whole string, so "", "ab", "!"
     * and any other unlisted text come back unchanged. A null argument throws NullPointerException
     * at the first comparison.
     */
    public static String getFontText1(String text) {
        // Case-sensitive: upper and lower case take separate branches and get different code
        // points.
        if (text.equals("A")) {
            text = "\u24B6";
        } else if (text.equals("B")) {
            text = "\u24B7";
        } else if (text.equals("C")) {
            text = "\u24B8";
        } else if (text.equals("D")) {
            text = "\u24B9";
        } else if (text.equals("E")) {
            text = "\u24BA";
        } else if (text.equals("F")) {
            text = "\u24BB";
        } else if (text.equals("G")) {
            text = "\u24BC";
        } else if (text.equals("H")) {
            text = "\u24BD";
        } else if (text.equals("I")) {
            text = "\u24BE";
        } else if (text.equals("J")) {
            text = "\u24BF";
        } else if (text.equals("K")) {
            text = "\u24C0";
        } else if (text.equals("L")) {
            text = "\u24C1";
        } else if (text.equals("M")) {
            text = "\u24C2";
        } else if (text.equals("N")) {
            text = "\u24C3";
        } else if (text.equals("O")) {
            text = "\u24C4";
        } else if (text.equals("P")) {
            text = "\u24C5";
        } else if (text.equals("Q")) {
            text = "\u24C6";
        } else if (text.equals("R")) {
            text = "\u24C7";
        } else if (text.equals("S")) {
            text = "\u24C8";
        } else if (text.equals("T")) {
            text = "\u24C9";
        } else if (text.equals("U")) {
            text = "\u24CA";
        } else if (text.equals("V")) {
            text = "\u24CB";
        } else if (text.equals("W")) {
            text = "\u24CC";
        } else if (text.equals("X")) {
            text = "\u24CD";
        } else if (text.equals("Y")) {
            text = "\u24CE";
        } else if (text.equals("Z")) {
            text = "\u24CF";
        } else if (text.equals("a")) {
            text = "\u24D0";
        } else if (text.equals("b")) {
            text = "\u24D1";
        } else if (text.equals("c")) {
            text = "\u24D2";
        } else if (text.equals("d")) {
            text = "\u24D3";
        } else if (text.equals("e")) {
            text = "\u24D4";
        } else if (text.equals("f")) {
            text = "\u24D5";
        } else if (text.equals("g")) {
            text = "\u24D6";
        } else if (text.equals("h")) {
            text = "\u24D7";
        } else if (text.equals("i")) {
            text = "\u24D8";
        } else if (text.equals("j")) {
            text = "\u24D9";
        } else if (text.equals("k")) {
            text = "\u24DA";
        } else if (text.equals("l")) {
            text = "\u24DB";
        } else if (text.equals("m")) {
            text = "\u24DC";
        } else if (text.equals("n")) {
            text = "\u24DD";
        } else if (text.equals("o")) {
            text = "\u24DE";
        } else if (text.equals("p")) {
            text = "\u24DF";
        } else if (text.equals("q")) {
            text = "\u24E0";
        } else if (text.equals("r")) {
            text = "\u24E1";
        } else if (text.equals("s")) {
            text = "\u24E2";
        } else if (text.equals("t")) {
            text = "\u24E3";
        } else if (text.equals("u")) {
            text = "\u24E4";
        } else if (text.equals("v")) {
            text = "\u24E5";
        } else if (text.equals("w")) {
            text = "\u24E6";
        } else if (text.equals("x")) {
            text = "\u24E7";
        } else if (text.equals("y")) {
            text = "\u24E8";
        } else if (text.equals("z")) {
            text = "\u24E9";
        } else if (text.equals("0")) {
            text = "\u24EA";
        } else if (text.equals("1")) {
            text = "\u2460";
        } else if (text.equals("2")) {
            text = "\u2461";
        } else if (text.equals("3")) {
            text = "\u2462";
        } else if (text.equals("4")) {
            text = "\u2463";
        } else if (text.equals("5")) {
            text = "\u2464";
        } else if (text.equals("6")) {
            text = "\u2465";
        } else if (text.equals("7")) {
            text = "\u2466";
        } else if (text.equals("8")) {
            text = "\u2467";
        } else if (text.equals("9")) {
            text = "\u2468";
        }
        // Returns the replacement when a branch matched, otherwise the argument as passed.
        return text;
    }

    /**
     * Maps each Latin letter to one replacement that is the same for both cases: "a" and "A" both
     * give U+20B3, and "z" and "Z" both give U+2C6B. The output is therefore case-insensitive even
     * though each case has its own branch. Digits, punctuation and multi-character strings are
     * returned as passed in.
     */
    public static String getFontText2(String text) {
        if (text.equals("A")) {
            text = "\u20B3";
        } else if (text.equals("B")) {
            text = "\u0E3F";
        } else if (text.equals("C")) {
            text = "\u20B5";
        } else if (text.equals("D")) {
            text = "\u0110";
        } else if (text.equals("E")) {
            text = "\u0246";
        } else if (text.equals("F")) {
            text = "\u20A3";
        } else if (text.equals("G")) {
            text = "\u20B2";
        } else if (text.equals("H")) {
            text = "\u2C67";
        } else if (text.equals("I")) {
            text = "\u0142";
        } else if (text.equals("J")) {
            // J, Q and V have no lookalike and come back as plain uppercase. Their lowercase
            // branches further down also return the uppercase letter, so "j" gives "J".
            text = "J";
        } else if (text.equals("K")) {
            text = "\u20AD";
        } else if (text.equals("L")) {
            text = "\u2C60";
        } else if (text.equals("M")) {
            text = "\u20A5";
        } else if (text.equals("N")) {
            text = "\u20A6";
        } else if (text.equals("O")) {
            text = "\u00D8";
        } else if (text.equals("P")) {
            text = "\u20B1";
        } else if (text.equals("Q")) {
            text = "Q";
        } else if (text.equals("R")) {
            text = "\u2C64";
        } else if (text.equals("S")) {
            text = "\u20B4";
        } else if (text.equals("T")) {
            text = "\u20AE";
        } else if (text.equals("U")) {
            text = "\u0244";
        } else if (text.equals("V")) {
            text = "V";
        } else if (text.equals("W")) {
            text = "\u20A9";
        } else if (text.equals("X")) {
            text = "\u04FE";
        } else if (text.equals("Y")) {
            text = "\u024E";
        } else if (text.equals("Z")) {
            text = "\u2C6B";
        } else if (text.equals("a")) {
            // The lowercase branches repeat the uppercase values one for one. Changing a value in
            // one half needs the same change in the other half to keep both cases identical.
            text = "\u20B3";
        } else if (text.equals("b")) {
            text = "\u0E3F";
        } else if (text.equals("c")) {
            text = "\u20B5";
        } else if (text.equals("d")) {
            text = "\u0110";
        } else if (text.equals("e")) {
            text = "\u0246";
        } else if (text.equals("f")) {
            text = "\u20A3";
        } else if (text.equals("g")) {
            text = "\u20B2";
        } else if (text.equals("h")) {
            text = "\u2C67";
        } else if (text.equals("i")) {
            text = "\u0142";
        } else if (text.equals("j")) {
            text = "J";
        } else if (text.equals("k")) {
            text = "\u20AD";
        } else if (text.equals("l")) {
            text = "\u2C60";
        } else if (text.equals("m")) {
            text = "\u20A5";
        } else if (text.equals("n")) {
            text = "\u20A6";
        } else if (text.equals("o")) {
            text = "\u00D8";
        } else if (text.equals("p")) {
            text = "\u20B1";
        } else if (text.equals("q")) {
            text = "Q";
        } else if (text.equals("r")) {
            text = "\u2C64";
        } else if (text.equals("s")) {
            text = "\u20B4";
        } else if (text.equals("t")) {
            text = "\u20AE";
        } else if (text.equals("u")) {
            text = "\u0244";
        } else if (text.equals("v")) {
            text = "V";
        } else if (text.equals("w")) {
            text = "\u20A9";
        } else if (text.equals("x")) {
            text = "\u04FE";
        } else if (text.equals("y")) {
            text = "\u024E";
        } else if (text.equals("z")) {
            text = "\u2C6B";
        }
        return text;
    }

    /**
     * Maps either case of a letter to one result, so "K" and "k" both give U+13E6. Seventeen
     * letters map to code points between U+13A0 and U+13E6. B, F, H, J, M, Q, S, U and X become
     * their plain lowercase form, so "B" returns "b". Anything that is not a single Latin letter,
     * including digits, is returned unchanged.
     */
    public static String getFontText3(String text) {
        // Each branch tests both cases with ||, so the result never depends on the case of the
        // input letter.
        if (text.equals("A") || text.equals("a")) {
            text = "\u13AA";
        } else if (text.equals("B") || text.equals("b")) {
            text = "b";
        } else if (text.equals("C") || text.equals("c")) {
            text = "\u13DF";
        } else if (text.equals("D") || text.equals("d")) {
            text = "\u13A0";
        } else if (text.equals("E") || text.equals("e")) {
            text = "\u13AC";
        } else if (text.equals("F") || text.equals("f")) {
            text = "f";
        } else if (text.equals("G") || text.equals("g")) {
            text = "\u13B6";
        } else if (text.equals("H") || text.equals("h")) {
            text = "h";
        } else if (text.equals("I") || text.equals("i")) {
            text = "\u13A5";
        } else if (text.equals("J") || text.equals("j")) {
            text = "j";
        } else if (text.equals("K") || text.equals("k")) {
            text = "\u13E6";
        } else if (text.equals("L") || text.equals("l")) {
            text = "\u13DE";
        } else if (text.equals("M") || text.equals("m")) {
            text = "m";
        } else if (text.equals("N") || text.equals("n")) {
            text = "\u13C1";
        } else if (text.equals("O") || text.equals("o")) {
            text = "\u13BE";
        } else if (text.equals("P") || text.equals("p")) {
            text = "\u13E2";
        } else if (text.equals("Q") || text.equals("q")) {
            text = "q";
        } else if (text.equals("R") || text.equals("r")) {
            text = "\u13D2";
        } else if (text.equals("S") || text.equals("s")) {
            text = "s";
        } else if (text.equals("T") || text.equals("t")) {
            text = "\u13C6";
        } else if (text.equals("U") || text.equals("u")) {
            text = "u";
        } else if (text.equals("V") || text.equals("v")) {
            text = "\u13C9";
        } else if (text.equals("W") || text.equals("w")) {
            text = "\u13B3";
        } else if (text.equals("X") || text.equals("x")) {
            text = "x";
        } else if (text.equals("Y") || text.equals("y")) {
            text = "\u13BD";
        } else if (text.equals("Z") || text.equals("z")) {
            text = "\u13C3";
        }
        return text;
    }

    /**
     * Maps letters to code points from U+1E00 to U+1E92. Upper and lower case differ by one for B,
     * C, E, F, H, I, M, O, R, U, W and Y, so "B" gives U+1E02 and "b" gives U+1E03. For A, D, G,
     * K, L, N, P, S, T, V, X and Z both cases return the same code point, such as U+1E00 for "A"
     * and "a". Digits and other text are returned unchanged.
     */
    public static String getFontText4(String text) {
        if (text.equals("A")) {
            text = "\u1E00";
        } else if (text.equals("B")) {
            text = "\u1E02";
        } else if (text.equals("C")) {
            text = "\u1E08";
        } else if (text.equals("D")) {
            text = "\u1E0A";
        } else if (text.equals("E")) {
            text = "\u1E14";
        } else if (text.equals("F")) {
            text = "\u1E1E";
        } else if (text.equals("G")) {
            text = "\u1E20";
        } else if (text.equals("H")) {
            text = "\u1E26";
        } else if (text.equals("I")) {
            text = "\u1E2C";
        } else if (text.equals("K")) {
            text = "\u1E32";
        } else if (text.equals("L")) {
            text = "\u1E36";
        } else if (text.equals("M")) {
            text = "\u1E40";
        } else if (text.equals("N")) {
            text = "\u1E46";
        } else if (text.equals("O")) {
            text = "\u1E4E";
        } else if (text.equals("P")) {
            // There is no Q branch before R, so "Q" and "q" are returned as typed.
            text = "\u1E56";
        } else if (text.equals("R")) {
            text = "\u1E58";
        } else if (text.equals("S")) {
            text = "\u1E60";
        } else if (text.equals("T")) {
            text = "\u1E6E";
        } else if (text.equals("U")) {
            text = "\u1E72";
        } else if (text.equals("V")) {
            text = "\u1E7C";
        } else if (text.equals("W")) {
            text = "\u1E86";
        } else if (text.equals("X")) {
            text = "\u1E8C";
        } else if (text.equals("Y")) {
            text = "\u1E8E";
        } else if (text.equals("Z")) {
            text = "\u1E92";
        } else if (text.equals("a")) {
            text = "\u1E00";
        } else if (text.equals("b")) {
            text = "\u1E03";
        } else if (text.equals("c")) {
            text = "\u1E09";
        } else if (text.equals("d")) {
            text = "\u1E0A";
        } else if (text.equals("e")) {
            text = "\u1E15";
        } else if (text.equals("f")) {
            text = "\u1E1F";
        } else if (text.equals("g")) {
            text = "\u1E20";
        } else if (text.equals("h")) {
            text = "\u1E27";
        } else if (text.equals("i")) {
            text = "\u1E2D";
        } else if (text.equals("k")) {
            text = "\u1E32";
        } else if (text.equals("l")) {
            text = "\u1E36";
        } else if (text.equals("m")) {
            text = "\u1E41";
        } else if (text.equals("n")) {
            text = "\u1E46";
        } else if (text.equals("o")) {
            text = "\u1E4F";
        } else if (text.equals("p")) {
            text = "\u1E56";
        } else if (text.equals("r")) {
            text = "\u1E59";
        } else if (text.equals("s")) {
            text = "\u1E60";
        } else if (text.equals("t")) {
            text = "\u1E6E";
        } else if (text.equals("u")) {
            text = "\u1E73";
        } else if (text.equals("v")) {
            text = "\u1E7C";
        } else if (text.equals("w")) {
            text = "\u1E87";
        } else if (text.equals("x")) {
            text = "\u1E8C";
        } else if (text.equals("y")) {
            text = "\u1E8F";
        } else if (text.equals("z")) {
            text = "\u1E92";
        }
        return text;
    }

    /**
     * Folds both cases of each letter into one accented or non-Latin lookalike, so "s" and "S"
     * both give U+015C. All 26 letters have a replacement and none of them is plain ASCII, so any
     * single-letter input comes back changed. Digits, symbols and longer strings are returned as
     * given.
     */
    public static String getFontText5(String text) {
        if (text.equals("A") || text.equals("a")) {
            text = "\u00C3";
        } else if (text.equals("B") || text.equals("b")) {
            text = "\u03B2";
        } else if (text.equals("C") || text.equals("c")) {
            text = "\u010C";
        } else if (text.equals("D") || text.equals("d")) {
            text = "\u010E";
        } else if (text.equals("E") || text.equals("e")) {
            text = "\u1EB8";
        } else if (text.equals("F") || text.equals("f")) {
            text = "\u0191";
        } else if (text.equals("G") || text.equals("g")) {
            text = "\u011E";
        } else if (text.equals("H") || text.equals("h")) {
            text = "\u0124";
        } else if (text.equals("I") || text.equals("i")) {
            text = "\u012E";
        } else if (text.equals("J") || text.equals("j")) {
            text = "\u0134";
        } else if (text.equals("K") || text.equals("k")) {
            text = "\u040C";
        } else if (text.equals("L") || text.equals("l")) {
            text = "\u0139";
        } else if (text.equals("M") || text.equals("m")) {
            text = "\u03FB";
        } else if (text.equals("N") || text.equals("n")) {
            text = "\u0147";
        } else if (text.equals("O") || text.equals("o")) {
            text = "\u1ED6";
        } else if (text.equals("P") || text.equals("p")) {
            text = "\u01A4";
        } else if (text.equals("Q") || text.equals("q")) {
            text = "\u01EA";
        } else if (text.equals("R") || text.equals("r")) {
            text = "\u0158";
        } else if (text.equals("S") || text.equals("s")) {
            text = "\u015C";
        } else if (text.equals("T") || text.equals("t")) {
            text = "\u0164";
        } else if (text.equals("U") || text.equals("u")) {
            text = "\u01D7";
        } else if (text.equals("V") || text.equals("v")) {
            text = "\u03CB";
        } else if (text.equals("W") || text.equals("w")) {
            text = "\u0174";
        } else if (text.equals("X") || text.equals("x")) {
            text = "\u0416";
        } else if (text.equals("Y") || text.equals("y")) {
            text = "\u040E";
        } else if (text.equals("Z") || text.equals("z")) {
            text = "\u017B";
        }
        return text;
    }

    /**
     * Folds both cases of a letter into one replacement, the same way getFontText5 does, so "b"
     * and "B" both give U+0181. F and P give the same results here as in getFontText5: U+0191 and
     * U+01A4. Non-letters and multi-character strings are returned unchanged.
     */
    public static String getFontText6(String text) {
        // Both "A" and "a" end up as plain uppercase "A" rather than a lookalike.
        if (text.equals("A") || text.equals("a")) {
            text = "A";
        } else if (text.equals("B") || text.equals("b")) {
            text = "\u0181";
        } else if (text.equals("C") || text.equals("c")) {
            text = "\u0187";
        } else if (text.equals("D") || text.equals("d")) {
            text = "\u018A";
        } else if (text.equals("E") || text.equals("e")) {
            text = "\u0404";
        } else if (text.equals("F") || text.equals("f")) {
            text = "\u0191";
        } else if (text.equals("G") || text.equals("g")) {
            text = "\u0193";
        } else if (text.equals("H") || text.equals("h")) {
            text = "\u04C7";
        } else if (text.equals("I") || text.equals("i")) {
            text = "\u0196";
        } else if (text.equals("J") || text.equals("j")) {
            text = "\u0286";
        } else if (text.equals("K") || text.equals("k")) {
            text = "\u0198";
        } else if (text.equals("L") || text.equals("l")) {
            text = "\u053C";
        } else if (text.equals("M") || text.equals("m")) {
            // M, like A, has no lookalike here, so both cases come back as uppercase "M".
            text = "M";
        } else if (text.equals("N") || text.equals("n")) {
            text = "\u019D";
        } else if (text.equals("O") || text.equals("o")) {
            text = "\u01A0";
        } else if (text.equals("P") || text.equals("p")) {
            text = "\u01A4";
        } else if (text.equals("Q") || text.equals("q")) {
            text = "\u01A2";
        } else if (text.equals("R") || text.equals("r")) {
            text = "\u01A6";
        } else if (text.equals("S") || text.equals("s")) {
            text = "\u01A7";
        } else if (text.equals("T") || text.equals("t")) {
            text = "\u01AC";
        } else if (text.equals("U") || text.equals("u")) {
            text = "\u01B2";
        } else if (text.equals("V") || text.equals("v")) {
            text = "\u0194";
        } else if (text.equals("W") || text.equals("w")) {
            text = "\u019C";
        } else if (text.equals("X") || text.equals("x")) {
            text = "\u04B2";
        } else if (text.equals("Y") || text.equals("y")) {
            text = "\u01B3";
        } else if (text.equals("Z") || text.equals("z")) {
            text = "\u0224";
        }
        return text;
    }

    /**
     * Maps each letter to a character outside the Basic Multilingual Plane, which Java stores as a
     * two-char surrogate pair, so every converted letter has length() 2 instead of 1. All pairs
     * share the high surrogate U+D835. The low surrogate runs from U+DD6C for "A" to U+DD85 for
     * "Z", then from U+DD86 for "a" to U+DD9F for "z". So "c" (lowercase index 2) gives U+D835
     * U+DD88. Code that measures, indexes or deletes text by char must treat two chars as one
     * converted letter.
     */
    public static String getFontText7(String text) {
        if (text.equals("A")) {
            // Each literal is a high and a low surrogate. Splitting or editing one half leaves an
            // unpaired surrogate that no longer forms the intended character.
            text = "\uD835\uDD6C";
        } else if (text.equals("B")) {
            text = "\uD835\uDD6D";
        } else if (text.equals("C")) {
            text = "\uD835\uDD6E";
        } else if (text.equals("D")) {
            text = "\uD835\uDD6F";
        } else if (text.equals("E")) {
            text = "\uD835\uDD70";
        } else if (text.equals("F")) {
            text = "\uD835\uDD71";
        } else if (text.equals("G")) {
            text = "\uD835\uDD72";
        } else if (text.equals("H")) {
            text = "\uD835\uDD73";
        } else if (text.equals("I")) {
            text = "\uD835\uDD74";
        } else if (text.equals("J")) {
            text = "\uD835\uDD75";
        } else if (text.equals("K")) {
            text = "\uD835\uDD76";
        } else if (text.equals("L")) {
            text = "\uD835\uDD77";
        } else if (text.equals("M")) {
            text = "\uD835\uDD78";
        } else if (text.equals("N")) {
            text = "\uD835\uDD79";
        } else if (text.equals("O")) {
            text = "\uD835\uDD7A";
        } else if (text.equals("P")) {
            text = "\uD835\uDD7B";
        } else if (text.equals("Q")) {
            text = "\uD835\uDD7C";
        } else if (text.equals("R")) {
            text = "\uD835\uDD7D";
        } else if (text.equals("S")) {
            text = "\uD835\uDD7E";
        } else if (text.equals("T")) {
            text = "\uD835\uDD7F";
        } else if (text.equals("U")) {
            text = "\uD835\uDD80";
        } else if (text.equals("V")) {
            text = "\uD835\uDD81";
        } else if (text.equals("W")) {
            text = "\uD835\uDD82";
        } else if (text.equals("X")) {
            text = "\uD835\uDD83";
        } else if (text.equals("Y")) {
            text = "\uD835\uDD84";
        } else if (text.equals("Z")) {
            text = "\uD835\uDD85";
        } else if (text.equals("a")) {
            text = "\uD835\uDD86";
        } else if (text.equals("b")) {
            text = "\uD835\uDD87";
        } else if (text.equals("c")) {
            text = "\uD835\uDD88";
        } else if (text.equals("d")) {
            text = "\uD835\uDD89";
        } else if (text.equals("e")) {
            text = "\uD835\uDD8A";
        } else if (text.equals("f")) {
            text = "\uD835\uDD8B";
        } else if (text.equals("g")) {
            text = "\uD835\uDD8C";
        } else if (text.equals("h")) {
            text = "\uD835\uDD8D";
        } else if (text.equals("i")) {
            text = "\uD835\uDD8E";
        } else if (text.equals("j")) {
            text = "\uD835\uDD8F";
        } else if (text.equals("k")) {
            text = "\uD835\uDD90";
        } else if (text.equals("l")) {
            text = "\uD835\uDD91";
        } else if (text.equals("m")) {
            text = "\uD835\uDD92";
        } else if (text.equals("n")) {
            text = "\uD835\uDD93";
        } else if (text.equals("o")) {
            text = "\uD835\uDD94";
        } else if (text.equals("p")) {
            text = "\uD835\uDD95";
        } else if (text.equals("q")) {
            text = "\uD835\uDD96";
        } else if (text.equals("r")) {
            text = "\uD835\uDD97";
        } else if (text.equals("s")) {
            text = "\uD835\uDD98";
        } else if (text.equals("t")) {
            text = "\uD835\uDD99";
        } else if (text.equals("u")) {
            text = "\uD835\uDD9A";
        } else if (text.equals("v")) {
            text = "\uD835\uDD9B";
        } else if (text.equals("w")) {
            text = "\uD835\uDD9C";
        } else if (text.equals("x")) {
            text = "\uD835\uDD9D";
        } else if (text.equals("y")) {
            text = "\uD835\uDD9E";
        } else if (text.equals("z")) {
            text = "\uD835\uDD9F";
        }
        // Any input other than the 52 single ASCII letters, digits included, is returned as
        // passed.
        return text;
    }


    /**
     * Builds a new list of eight StickerTheme objects on every call, so a caller can change the
     * returned list without affecting later calls. Every entry takes four colour resource ids in
     * the same order. Entry n (0 to 7) uses the resources numbered n+1, so index 0 uses the
     * colours ending in _1.
     */
    public static ArrayList<StickerTheme> getTextTheme() {
        ArrayList<StickerTheme> stickerTextThemeList = new ArrayList<>();
        stickerTextThemeList.clear();
        // Argument order per entry: text colour, inner shadow, outer shadow, stroke colour. A new
        // entry must keep this order to line up with the others.
        stickerTextThemeList.add(new StickerTheme(R.color.s_text_color___1, R.color.s_inner_shadow_1, R.color.s_outer_shadow_1, R.color.s_stroke_color_1));
        stickerTextThemeList.add(new StickerTheme(R.color.s_text_color___2, R.color.s_inner_shadow_2, R.color.s_outer_shadow_2, R.color.s_stroke_color_2));
        stickerTextThemeList.add(new StickerTheme(R.color.s_text_color___3, R.color.s_inner_shadow_3, R.color.s_outer_shadow_3, R.color.s_stroke_color_3));
        stickerTextThemeList.add(new StickerTheme(R.color.s_text_color___4, R.color.s_inner_shadow_4, R.color.s_outer_shadow_4, R.color.s_stroke_color_4));
        stickerTextThemeList.add(new StickerTheme(R.color.s_text_color___5, R.color.s_inner_shadow_5, R.color.s_outer_shadow_5, R.color.s_stroke_color_5));
        stickerTextThemeList.add(new StickerTheme(R.color.s_text_color___6, R.color.s_inner_shadow_6, R.color.s_outer_shadow_6, R.color.s_stroke_color_6));
        stickerTextThemeList.add(new StickerTheme(R.color.s_text_color___7, R.color.s_inner_shadow_7, R.color.s_outer_shadow_7, R.color.s_stroke_color_7));
        stickerTextThemeList.add(new StickerTheme(R.color.s_text_color___8, R.color.s_inner_shadow_8, R.color.s_outer_shadow_8, R.color.s_stroke_color_8));

        return stickerTextThemeList;
    }

    /**
     * Returns the raw audio resource id for a sound-picker position. Positions 1 to 14 each map to
     * one R.raw entry; for example, 7 gives R.raw.hotel_bell_sound. Position 0 and every position
     * outside 0 to 14 return 0. Zero is not a valid Android resource id, so callers need to check
     * for it before loading a sound.
     */
    public static int getSound(int position) {
        // Position 0 returns 0 directly instead of a sound. This is the same value as the
        // fallthrough at the end, so the two cases cannot be told apart from the result.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return R.raw.beep_beep;
        } else if (position == 2) {
            return R.raw.blaster_sound;
        } else if (position == 3) {
            return R.raw.boomb_sound;
        } else if (position == 4) {
            return R.raw.drop_sound;
        } else if (position == 5) {
            return R.raw.firing_sound;
        } else if (position == 6) {
            return R.raw.hammer_hitting_sound;
        } else if (position == 7) {
            return R.raw.hotel_bell_sound;
        } else if (position == 8) {
            return R.raw.key_press_sound;
        } else if (position == 9) {
            return R.raw.mouse_click_sound;
        } else if (position == 10) {
            return R.raw.plop_sound;
        } else if (position == 11) {
            return R.raw.punch_sound;
        } else if (position == 12) {
            return R.raw.slap_sound;
        } else if (position == 13) {
            return R.raw.slashkut_sound;
        } else if (position == 14) {
            return R.raw.snipper_sound;
        }
        // Reached for any position not listed above, including negative values and 15 or more.
        return 0;
    }
}
