package com.privetia.keyboardforphone13promax.keyboard.latin;

/**
 * A source of suggestions. Each suggestion names the dictionary it came from; the phony
 * dictionaries below stand for sources that are not word lists.
 */
public abstract class Dictionary {
    public static final String TYPE_USER_TYPED = "user_typed";
    public static final String TYPE_MAIN = "main";
    public static final String TYPE_USER = "user";

    /** Suggestions made from what the user typed (e.g. transliteration candidates). */
    public static final Dictionary DICTIONARY_USER_TYPED = new PhonyDictionary(TYPE_USER_TYPED);

    public final String mDictType;

    protected Dictionary(final String dictType) {
        mDictType = dictType;
    }

    /** Whether the word is in this dictionary. */
    public abstract boolean isValidWord(final String word);

    private static final class PhonyDictionary extends Dictionary {
        PhonyDictionary(final String type) {
            super(type);
        }

        @Override
        public boolean isValidWord(final String word) {
            return false;
        }
    }
}
