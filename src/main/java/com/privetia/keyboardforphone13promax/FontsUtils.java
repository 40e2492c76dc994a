/*
 * A static table, filled once in the static initializer, maps each font name to a Font holding
 * replacement strings per character and a reverse map built last from them. transformText replaces
 * each ASCII letter or digit, getAllFonts previews every entry in insertion order, and revertText
 * walks code points back through the reverse map. setCurrentActiveFont stores a name in a volatile
 * field that revertTextToActiveFont reads, so a name set on one thread is seen on another.
 */
package com.privetia.keyboardforphone13promax;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The keyboard's text fonts: each one writes Latin letters and digits with other Unicode
 * characters (mathematical alphanumerics, circled, full-width ...). "Default" leaves text as is.
 */
public class FontsUtils {
    public static final String DEFAULT = "Default";

    public static class FontInfo {
        private final String fontName;
        private final String preview;

        public FontInfo(String fontName, String preview) {
            this.fontName = fontName;
            this.preview = preview;
        }

        public String getFontName() {
            return fontName;
        }

        public String getPreview() {
            return preview;
        }
    }

    public static class FontCategories {
        private final String name;
        private final List<FontInfo> fonts;

        public FontCategories(String name, List<FontInfo> fonts) {
            this.name = name;
            this.fonts = fonts;
        }

        public String getName() {
            return name;
        }

        public List<FontInfo> getFonts() {
            return fonts;
        }
    }

    /** One font: what each of A-Z, a-z and 0-9 becomes (null keeps the character). */
    private static final class Font {
        /**
         * Slots hold Strings rather than chars because most replacements lie above U+FFFF and take
         * two chars.
         */
        final String[] upper = new String[26];
        final String[] lower = new String[26];
        final String[] digits = new String[10];
        /**
         * Maps a replacement back to its plain char; filled only by buildReverse, after every slot
         * is set.
         */
        final Map<String, Character> reverse = new HashMap<>();

        String map(char c) {
            String s = null;
            // For 'C' this reads upper[2]; characters outside the three ranges, accented letters
            // included, return null.
            if (c >= 'A' && c <= 'Z') s = upper[c - 'A'];
            else if (c >= 'a' && c <= 'z') s = lower[c - 'a'];
            else if (c >= '0' && c <= '9') s = digits[c - '0'];
            return s;
        }

        void buildReverse() {
            // Lower case first, so a font that writes both cases alike reverts to lower case.
            for (int i = 0; i < 26; i++) if (lower[i] != null) reverse.put(lower[i], (char) ('a' + i));
            for (int i = 0; i < 26; i++) if (upper[i] != null && !reverse.containsKey(upper[i])) reverse.put(upper[i], (char) ('A' + i));
            for (int i = 0; i < 10; i++) if (digits[i] != null) reverse.put(digits[i], (char) ('0' + i));
        }
    }

    private static final Map<String, Font> FONTS = new LinkedHashMap<>();
    private static volatile String currentActiveFont = DEFAULT;

    private static String cp(int codePoint) {
        // Character.toChars gives a surrogate pair above U+FFFF, so cp(0x1D400) is a two-char
        // string.
        return new String(Character.toChars(codePoint));
    }

    private static void range(String[] target, int first, int count) {
        // Fills consecutive code points: range(upper, 0x24B6, 26) covers 0x24B6 through 0x24CF.
        for (int i = 0; i < count; i++) target[i] = cp(first + i);
    }

    private static void chars(String[] target, String letters) {
        int i = 0;
        // off advances by code point and i by slot, so the letters may mix one- and two-char
        // characters; letters beyond the array length are dropped, and a short string leaves
        // trailing slots null.
        for (int off = 0; off < letters.length() && i < target.length; i++) {
            int c = letters.codePointAt(off);
            target[i] = cp(c);
            off += Character.charCount(c);
        }
    }

    /** Letters the mathematical blocks keep in the Letterlike Symbols block. */
    private static void holes(String[] target, String letters, String replacements) {
        for (int i = 0; i < letters.length(); i++) {
            char c = letters.charAt(i);
            // The slot comes from the lower-case offset, so one letters string serves upper or
            // lower arrays: 'B' in the script upper table is slot 1. Each replacement is a single
            // char.
            target[Character.toLowerCase(c) - 'a'] = String.valueOf(replacements.charAt(i));
        }
    }

    private static Font math(String name, int upperStart, int lowerStart, int digitStart) {
        Font f = new Font();
        range(f.upper, upperStart, 26);
        range(f.lower, lowerStart, 26);
        // A digitStart of 0 leaves the digits null, so those fonts keep plain digits.
        if (digitStart > 0) range(f.digits, digitStart, 10);
        FONTS.put(name, f);
        return f;
    }

    static {
        FONTS.put(DEFAULT, new Font());
        math("Bold", 0x1D400, 0x1D41A, 0x1D7CE);
        Font italic = math("Italic", 0x1D434, 0x1D44E, 0);
        // Runs after math() has filled the range and overwrites single slots; buildReverse comes
        // last, so the overwritten code points never enter the reverse map.
        holes(italic.lower, "h", "\u210E");
        math("Bold Italic", 0x1D468, 0x1D482, 0);
        Font script = math("Script", 0x1D49C, 0x1D4B6, 0);
        holes(script.upper, "BEFHILMR", "\u212C\u2130\u2131\u210B\u2110\u2112\u2133\u211B");
        holes(script.lower, "ego", "\u212F\u210A\u2134");
        math("Bold Script", 0x1D4D0, 0x1D4EA, 0);
        Font fraktur = math("Fraktur", 0x1D504, 0x1D51E, 0);
        holes(fraktur.upper, "CHIRZ", "\u212D\u210C\u2111\u211C\u2128");
        Font doubleStruck = math("Double Struck", 0x1D538, 0x1D552, 0x1D7D8);
        holes(doubleStruck.upper, "CHNPQRZ", "\u2102\u210D\u2115\u2119\u211A\u211D\u2124");
        math("Bold Fraktur", 0x1D56C, 0x1D586, 0);
        math("Sans", 0x1D5A0, 0x1D5BA, 0x1D7E2);
        math("Sans Bold", 0x1D5D4, 0x1D5EE, 0x1D7EC);
        math("Sans Italic", 0x1D608, 0x1D622, 0);
        math("Sans Bold Italic", 0x1D63C, 0x1D656, 0);
        math("Monospace", 0x1D670, 0x1D68A, 0x1D7F6);

        Font circled = new Font();
        range(circled.upper, 0x24B6, 26);
        range(circled.lower, 0x24D0, 26);
        circled.digits[0] = cp(0x24EA);
        for (int i = 1; i < 10; i++) circled.digits[i] = cp(0x2460 + i - 1);
        FONTS.put("Circled", circled);

        Font negativeCircled = new Font();
        range(negativeCircled.upper, 0x1F150, 26);
        // Both arrays get the same code points, so this font's output has no case.
        range(negativeCircled.lower, 0x1F150, 26);
        FONTS.put("Bubble Dark", negativeCircled);

        Font squared = new Font();
        range(squared.upper, 0x1F130, 26);
        range(squared.lower, 0x1F130, 26);
        FONTS.put("Squared", squared);

        Font negativeSquared = new Font();
        range(negativeSquared.upper, 0x1F170, 26);
        range(negativeSquared.lower, 0x1F170, 26);
        FONTS.put("Squared Dark", negativeSquared);

        Font fullWidth = new Font();
        range(fullWidth.upper, 0xFF21, 26);
        range(fullWidth.lower, 0xFF41, 26);
        range(fullWidth.digits, 0xFF10, 10);
        FONTS.put("Wide", fullWidth);

        Font smallCaps = new Font();
        chars(smallCaps.lower, "ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀsᴛᴜᴠᴡxʏᴢ");
        // The copy shares the same Strings, so upper-case input also comes out in small caps.
        System.arraycopy(smallCaps.lower, 0, smallCaps.upper, 0, 26);
        FONTS.put("Small Caps", smallCaps);

        Font parenthesized = new Font();
        range(parenthesized.lower, 0x249C, 26);
        System.arraycopy(parenthesized.lower, 0, parenthesized.upper, 0, 26);
        // Slot 0 stays null, so 0 passes through unchanged; 1 to 9 map to 0x2474 through 0x247C.
        for (int i = 1; i < 10; i++) parenthesized.digits[i] = cp(0x2474 + i - 1);
        FONTS.put("Parenthesized", parenthesized);

        // Default has every slot null, so its reverse map stays empty and revertText returns its
        // input untouched.
        for (Font f : FONTS.values()) f.buildReverse();
    }

    /** Every font, "Default" first, each with a sample written in it. */
    public static List<FontInfo> getAllFonts() {
        List<FontInfo> list = new ArrayList<>();
        // For Default the preview is "Abc" itself.
        for (String name : FONTS.keySet()) list.add(new FontInfo(name, transformText("Abc", name)));
        // The wrapper stops callers from changing the returned list.
        return Collections.unmodifiableList(list);
    }

    /** Writes text in the named font; an unknown name leaves it as is. */
    public static String transformText(String text, String fontName) {
        if (text == null) return null;
        Font font = fontName == null ? null : FONTS.get(fontName);
        if (font == null) return text;
        // Capacity is twice the length because most mapped characters take two chars.
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            // Walks chars, not code points; only ASCII letters and digits are mapped, and
            // everything else, surrogate halves included, is copied as is.
            char c = text.charAt(i);
            String mapped = font.map(c);
            if (mapped != null) sb.append(mapped);
            else sb.append(c);
        }
        return sb.toString();
    }

    /** Turns text written in the named font back into plain letters and digits. */
    public static String revertText(String text, String fontName) {
        if (text == null) return null;
        Font font = fontName == null ? null : FONTS.get(fontName);
        // An unknown name or Default returns the text unchanged.
        if (font == null || font.reverse.isEmpty()) return text;
        StringBuilder sb = new StringBuilder(text.length());
        for (int off = 0; off < text.length(); ) {
            // Reads whole code points, since replacements above U+FFFF are surrogate pairs looked
            // up as one string: with Bold, cp(0x1D400) reverts to 'A'.
            int c = text.codePointAt(off);
            String s = cp(c);
            Character plain = font.reverse.get(s);
            if (plain != null) sb.append(plain.charValue());
            else sb.append(s);
            off += Character.charCount(c);
        }
        return sb.toString();
    }

    public static void setCurrentActiveFont(String fontName) {
        // A null name resets to Default, which reverts nothing.
        currentActiveFont = fontName == null ? DEFAULT : fontName;
    }

    public static String revertTextToActiveFont(String text) {
        // Characters outside the active font's tables, including text written in other fonts, are
        // left as they are.
        return revertText(text, currentActiveFont);
    }
}
