/*
 * Holds one emoji as two string arrays, names and variants, and never stores null: the constructor
 * and both setters replace a null argument with an empty array. Equality and hash code compare
 * only the variants array by content, so two emojis with different names but the same variants are
 * equal and hash alike.
 */
package com.privetia.keyboardforphone13promax.EmojiUtility;

import java.util.Arrays;

public class Emoji {
    private String[] emojiName;
    private String[] emojiVariants;

    public Emoji(String[] emojiName, String[] emojiVariants) {
        this.emojiName = (emojiName != null) ? emojiName : new String[0];
        this.emojiVariants = (emojiVariants != null) ? emojiVariants : new String[0];
    }

    public String[] getEmojiName() {
        return emojiName;
    }

    public void setEmojiName(String[] emojiName) {
        this.emojiName = (emojiName != null) ? emojiName : new String[0];
    }

    public String[] getEmojiVariants() {
        return emojiVariants;
    }

    public void setEmojiVariants(String[] emojiVariants) {
        this.emojiVariants = (emojiVariants != null) ? emojiVariants : new String[0];
    }

    @Override
    public String toString() {
        // The first variant wins over the first name; if both arrays are empty, a fixed
        // placeholder text is returned.
        if (emojiVariants != null && emojiVariants.length > 0) {
            return emojiVariants[0];
        }
        if (emojiName != null && emojiName.length > 0) {
            return emojiName[0];
        }
        return "Unknown Emoji";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Emoji)) return false;
        Emoji emoji = (Emoji) o;
        return Arrays.equals(emojiVariants, emoji.emojiVariants);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(emojiVariants);
    }
}
