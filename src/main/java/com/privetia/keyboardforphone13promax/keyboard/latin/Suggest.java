/*
 * Gathers candidate words from the current locale's main binary dictionary, the user's word list
 * and, when the settings enable them, contact and launcher-app names, then scores them, sorts them
 * highest first and keeps the top three once words equal after case matching are merged. The
 * opened main dictionary is cached in instance fields and reopened only when its file path or
 * modification time changes, so one Suggest should be reused across calls. getSuggestedWords asks
 * getAutoCorrection, which consults isValidWord, whether its first word will replace the typed
 * one. getNextWordSuggestions and getGestureWord draw on the same sources.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.android.inputmethod.latin.BinaryDictionary;
import com.privetia.keyboardforphone13promax.keyboard.latin.SuggestedWords.SuggestedWordInfo;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.UserDictionaryManager;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DictionaryInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Computes the strip's words: the current language's downloaded dictionary (files
 * dicts/&lt;locale&gt;/main.dict, read through {@link BinaryDictionary}), the user's words and, when
 * the settings say so, contact and app names.
 */
public final class Suggest {
    public static final String TYPE_CONTACTS = "contacts";
    public static final String TYPE_APPS = "apps";
    /**
     * At most this many words reach the strip.
     */
    private static final int MAX_SUGGESTIONS = 3;
    /**
     * Cap on how many candidates each source is asked for before filtering and scoring.
     */
    private static final int MAX_CANDIDATES = 1000;
    /**
     * Fixed frequency given to every contact or app name part, since those sources carry no
     * counts; see addName.
     */
    private static final int NAME_FREQUENCY = 150;

    /**
     * The open dictionary together with the path and modification time it was opened from;
     * getMainDictionary compares these to decide whether to reopen.
     */
    private BinaryDictionary mMainDict;
    private String mMainDictPath;
    private long mMainDictModified;
    /**
     * Wraps mMainDict as the source that main-dictionary suggestions name; replaced together with
     * it.
     */
    private Dictionary mMainDictionary;

    /** The dictionary the words of a source come from, as each suggestion names it. */
    private static final class SourceDictionary extends Dictionary {
        private final BinaryDictionary mBinary;

        SourceDictionary(final String type, final BinaryDictionary binary) {
            super(type);
            mBinary = binary;
        }

        @Override
        public boolean isValidWord(final String word) {
            return mBinary != null && mBinary.isInDictionary(word);
        }
    }

    /**
     * Source markers for the non-dictionary sources; they hold no dictionary, so their isValidWord
     * is always false.
     */
    private static final Dictionary USER = new SourceDictionary(Dictionary.TYPE_USER, null);
    private static final Dictionary CONTACTS = new SourceDictionary(TYPE_CONTACTS, null);
    private static final Dictionary APPS = new SourceDictionary(TYPE_APPS, null);

    /** The locale's installed main dictionary, opened again when the file was replaced; null if none. */
    private BinaryDictionary getMainDictionary(final Context context, final Locale locale) {
        final File base = new File(DictionaryInfoUtils.getWordListCacheDirectory(context));
        // The full language tag's folder is tried first, then the bare language's, e.g. en-US and
        // then en.
        File file = new File(base, locale.toLanguageTag() + File.separator
                + DictionaryInfoUtils.getExtractedMainDictFilename());
        if (!file.isFile()) {
            file = new File(base, locale.getLanguage() + File.separator
                    + DictionaryInfoUtils.getExtractedMainDictFilename());
        }
        // No file in either folder gives null, and the cached dictionary is left as it is.
        if (!file.isFile()) return null;
        if (mMainDict == null || !file.getPath().equals(mMainDictPath)
                || file.lastModified() != mMainDictModified) {
            // The previous dictionary is closed before its replacement is opened.
            if (mMainDict != null) mMainDict.close();
            mMainDict = new BinaryDictionary(file.getPath(), 0, file.length(), false, locale,
                    Dictionary.TYPE_MAIN, false);
            mMainDictPath = file.getPath();
            mMainDictModified = file.lastModified();
            mMainDictionary = new SourceDictionary(Dictionary.TYPE_MAIN, mMainDict);
        }
        // A file that opens but is not a valid dictionary stays cached, so it is not reopened on
        // each call until the file changes, yet callers get null.
        return mMainDict.isValidDictionary() ? mMainDict : null;
    }

    /**
     * Whether the word is in the language's dictionary or the user's words: one the user added, or
     * a learnt one typed more than once.
     */
    public boolean isValidWord(final Context context, final String word, final Locale locale,
            final UserDictionaryManager userWords) {
        final BinaryDictionary main = getMainDictionary(context, locale);
        final String lower = word.toLowerCase(locale);
        // Checked both as typed and lower-cased, so a capitalised word at a sentence start still
        // counts as known.
        if (main != null && (main.isInDictionary(word) || main.isInDictionary(lower))) return true;
        if (userWords == null) return false;
        for (final WordEntry entry : userWords.getSuggestions(word, MAX_CANDIDATES, true)) {
            // A case-insensitive match counts if the user added it, or if it was learnt and has a
            // use count above zero.
            if (entry.getWord().equalsIgnoreCase(word) && (!entry.isAutoAdded() || entry.getUseCount() > 0)) {
                return true;
            }
        }
        return false;
    }

    /** Words for what is being typed, best first, in the typed word's case. */
    public SuggestedWords getSuggestedWords(final Context context, final String typedWord,
            final SettingsValues settings, final UserDictionaryManager userWords) {
        final Locale locale = settings.mLocale;
        final String prefix = typedWord.toLowerCase(locale);
        final Map<String, SuggestedWordInfo> words = new LinkedHashMap<>();
        final BinaryDictionary main = getMainDictionary(context, locale);
        final List<SuggestedWordInfo> found = new ArrayList<>();
        if (main != null) {
            for (final String word : main.getSuggestions(prefix, MAX_CANDIDATES, false)) {
                // The typed word itself is left out; it is carried separately as the typed entry.
                if (word.equalsIgnoreCase(typedWord)) continue;
                // completionScore example: frequency 200, typed hel and word hello give 200 * 3 /
                // 5 = 120, so of two words with equal frequency the shorter completion ranks
                // higher.
                found.add(info(word, completionScore(main.getFrequency(word), typedWord, word),
                        SuggestedWordInfo.KIND_COMPLETION, mMainDictionary));
            }
            // Words one letter off what was typed (a slip of the finger) are corrections.
            for (final String word : main.getSuggestions(prefix.substring(0, 1), MAX_CANDIDATES, false)) {
                // Candidates share only the typed word's first letter, so a slip on that first
                // letter is never corrected; this step needs a non-empty typed word.
                if (word.length() > 1 && isOneEditAway(prefix, word.toLowerCase(locale))) {
                    // A correction scores frequency * (length - 1) / length, e.g. 90 * 2 / 3 = 60
                    // for a three-letter word, close to its plain frequency.
                    found.add(info(word, main.getFrequency(word) * (word.length() - 1) / word.length(),
                            SuggestedWordInfo.KIND_CORRECTION, mMainDictionary));
                }
            }
        }
        // User words are used only when personalized dictionaries are on; the typed word is
        // skipped again.
        if (userWords != null && settings.mUsePersonalizedDicts) {
            for (final WordEntry entry : userWords.getSuggestions(typedWord, MAX_CANDIDATES, true)) {
                if (entry.getWord().equalsIgnoreCase(typedWord)) continue;
                found.add(info(entry.getWord(), completionScore(entry.getFrequency(), typedWord,
                        entry.getWord()), SuggestedWordInfo.KIND_COMPLETION, USER));
            }
        }
        if (settings.mUseContactsDictionary) {
            // Contact and app names are fetched anew on every call.
            for (final String name : getContactNames(context)) addName(found, name, typedWord, locale, CONTACTS);
        }
        if (settings.mUseAppsDictionary) {
            for (final String name : getAppNames(context)) addName(found, name, typedWord, locale, APPS);
        }
        // Highest score first; List.sort is stable, so ties keep the order sources were added:
        // main completions, corrections, user words, contacts, apps.
        found.sort((a, b) -> Integer.compare(b.mScore, a.mScore));
        for (final SuggestedWordInfo info : found) {
            // Case is matched before the duplicate check, so the same word from two sources or in
            // two cases fills one slot, keeping its best-scored entry.
            final String word = matchCase(info.mWord, typedWord, locale);
            if (!words.containsKey(word)) {
                words.put(word, info(word, info.mScore, info.mKind, info.mSourceDict));
            }
            if (words.size() >= MAX_SUGGESTIONS) break;
        }
        // The typed word gets the highest possible score and its own kind and source, kept apart
        // from the list.
        final SuggestedWordInfo typed = info(typedWord, SuggestedWordInfo.MAX_SCORE,
                SuggestedWordInfo.KIND_TYPED, Dictionary.DICTIONARY_USER_TYPED);
        // Auto-correction is judged on the same list that is shown, so mWillAutoCorrect refers to
        // its first entry.
        return new SuggestedWords(new ArrayList<>(words.values()), typed,
                getAutoCorrection(context, new ArrayList<>(words.values()), typedWord, settings,
                        userWords) != null);
    }

    /**
     * The words offered after a space: the dictionary's and the user's most used words, since the
     * dictionary holds no word pairs.
     */
    public SuggestedWords getNextWordSuggestions(final Context context, final SettingsValues settings,
            final UserDictionaryManager userWords) {
        final List<SuggestedWordInfo> found = new ArrayList<>();
        final BinaryDictionary main = getMainDictionary(context, settings.mLocale);
        if (main != null) {
            // Only three words are requested from the dictionary here, with an empty prefix.
            for (final String word : main.getSuggestions("", MAX_SUGGESTIONS, false)) {
                found.add(info(word, main.getFrequency(word), SuggestedWordInfo.KIND_COMPLETION,
                        mMainDictionary));
            }
        }
        // Only user words already used count, scored frequency plus use count; e.g. frequency 50
        // used 4 times scores 54.
        if (userWords != null && settings.mUsePersonalizedDicts && userWords.getWords().getValue() != null) {
            for (final WordEntry entry : userWords.getWords().getValue()) {
                if (entry.getUseCount() > 0) {
                    found.add(info(entry.getWord(), entry.getFrequency() + entry.getUseCount(),
                            SuggestedWordInfo.KIND_COMPLETION, USER));
                }
            }
        }
        found.sort((a, b) -> Integer.compare(b.mScore, a.mScore));
        final Map<String, SuggestedWordInfo> words = new LinkedHashMap<>();
        for (final SuggestedWordInfo info : found) {
            // Words are kept as stored, without case matching, and the first, best-scored entry of
            // each wins.
            if (words.size() < MAX_SUGGESTIONS) words.putIfAbsent(info.mWord, info);
        }
        // After a space there is no typed word and no auto-correction.
        return new SuggestedWords(new ArrayList<>(words.values()), null, false);
    }

    /**
     * The word that replaces the typed one at a space when auto-correction is on: the first
     * suggestion, if the typed word is no known word and the suggestion's score reaches the chosen
     * confidence ("3" low, "0" modest, "1" aggressive, "2" very aggressive); else null.
     */
    public String getAutoCorrection(final Context context, final List<SuggestedWordInfo> suggestions,
            final String typedWord, final SettingsValues settings, final UserDictionaryManager userWords) {
        // Nothing replaces the typed word when auto-correction is off, there are no suggestions,
        // or the typed word is already known.
        if (!settings.mAutoCorrectEnabled || suggestions.isEmpty()
                || isValidWord(context, typedWord, settings.mLocale, userWords)) {
            return null;
        }
        final int threshold;
        // Any value other than 3, 0 and 2, including 1, gives 50. Example: a first suggestion
        // scoring 120 replaces the typed word at 0 (threshold 100) but not at 3 (threshold 150);
        // at 2 any score of zero or more does.
        switch (settings.mAutoCorrectionConfidence) {
            case "3": threshold = 150; break;
            case "0": threshold = 100; break;
            case "2": threshold = 0; break;
            default: threshold = 50; break;
        }
        final SuggestedWordInfo first = suggestions.get(0);
        return first.mScore >= threshold ? first.mWord : null;
    }

    /**
     * The dictionary's word that a path across the keys spells: it starts at the first key, ends at
     * the last and its letters are met in order along the path. The most frequent such word, or
     * null.
     */
    public String getGestureWord(final Context context, final String pathLetters, final SettingsValues settings,
            final UserDictionaryManager userWords) {
        final Locale locale = settings.mLocale;
        final String path = pathLetters.toLowerCase(locale);
        // A path needs at least a first and a last key.
        if (path.length() < 2) return null;
        final BinaryDictionary main = getMainDictionary(context, locale);
        String best = null;
        int bestScore = -1;
        final List<String> candidates = new ArrayList<>();
        // Candidates are words starting with the path's first letter, from the dictionary and, if
        // enabled, the user's words.
        if (main != null) candidates.addAll(main.getSuggestions(path.substring(0, 1), MAX_CANDIDATES, false));
        if (userWords != null && settings.mUsePersonalizedDicts) {
            for (final WordEntry entry : userWords.getSuggestions(path.substring(0, 1), MAX_CANDIDATES, true)) {
                candidates.add(entry.getWord());
            }
        }
        for (final String word : candidates) {
            if (!isSpelledByPath(word.toLowerCase(locale), path)) continue;
            // Words only in the user's list score 0, so they win only when no dictionary word
            // matching the path scores more; the strict comparison keeps the earlier candidate on
            // a tie.
            final int score = main != null && main.isInDictionary(word) ? main.getFrequency(word) : 0;
            if (score > bestScore) {
                best = word;
                bestScore = score;
            }
        }
        return best;
    }

    private static boolean isSpelledByPath(final String word, final String path) {
        // The word's first and last letters must equal the path's ends.
        if (word.isEmpty() || word.charAt(0) != path.charAt(0)
                || word.charAt(word.length() - 1) != path.charAt(path.length() - 1)) {
            return false;
        }
        // p stays on the key where the last letter matched, so the next, different letter is
        // searched from there on. Example: hello on path hgreklo matches h at 0, e at 3, l at 5,
        // skips the second l, and o at 6.
        int p = 0;
        for (int i = 0; i < word.length(); i++) {
            final char c = word.charAt(i);
            // A doubled letter is one key on the path.
            if (i > 0 && c == word.charAt(i - 1)) continue;
            while (p < path.length() && path.charAt(p) != c) p++;
            // The letter does not occur after the previous one, so this path cannot spell the
            // word.
            if (p == path.length()) return false;
        }
        return true;
    }

    private static int completionScore(final int frequency, final String typed, final String word) {
        // Scaled by the share of the word already typed; Math.max guards an empty word against
        // division by zero.
        return frequency * typed.length() / Math.max(1, word.length());
    }

    private static boolean isOneEditAway(final String a, final String b) {
        // Equal strings and length gaps over one are rejected at once.
        if (a.equals(b) || Math.abs(a.length() - b.length()) > 1) return false;
        int i = 0;
        int j = 0;
        int edits = 0;
        while (i < a.length() && j < b.length()) {
            if (a.charAt(i) == b.charAt(j)) {
                i++;
                j++;
                continue;
            }
            // On a mismatch the longer string skips a character, or both do at equal length.
            // Example: helo against hello mismatches o and l at index 3, j skips to the o and the
            // rest match, giving one edit.
            if (++edits > 1) return false;
            if (a.length() > b.length()) {
                i++;
            } else if (a.length() < b.length()) {
                j++;
            } else {
                i++;
                j++;
            }
        }
        // Characters left over at either end count as edits too, e.g. hell against hello ends with
        // one unmatched o.
        return edits + (a.length() - i) + (b.length() - j) <= 1;
    }

    /** The word in the typed word's case: capitalised after a capital, all capitals after two. */
    private static String matchCase(final String word, final String typed, final Locale locale) {
        // Two or more letters all in capitals give all-caps; a single capital only capitalises the
        // first letter.
        if (typed.length() > 1 && typed.equals(typed.toUpperCase(locale))) return word.toUpperCase(locale);
        if (!typed.isEmpty() && Character.isUpperCase(typed.charAt(0))) {
            return word.substring(0, 1).toUpperCase(locale) + word.substring(1);
        }
        return word;
    }

    private static void addName(final List<SuggestedWordInfo> found, final String name, final String typed,
            final Locale locale, final Dictionary source) {
        // Each whitespace-separated part of a name is a candidate on its own, offered only if
        // longer than what was typed and starting with it, ignoring case; e.g. typed jo and John
        // score 150 * 2 / 4 = 75.
        for (final String part : name.split("\\s+")) {
            if (part.length() > typed.length() && part.toLowerCase(locale).startsWith(typed.toLowerCase(locale))) {
                found.add(info(part, completionScore(NAME_FREQUENCY, typed, part),
                        SuggestedWordInfo.KIND_COMPLETION, source));
            }
        }
    }

    private static List<String> getContactNames(final Context context) {
        final List<String> names = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[] {ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) names.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // No contacts provider: no names.
        }
        // A runtime failure of the query, such as a SecurityException without contacts permission,
        // is caught and the names read so far are returned.
        return names;
    }

    private static List<String> getAppNames(final Context context) {
        final PackageManager pm = context.getPackageManager();
        final List<String> names = new ArrayList<>();
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Every launcher activity's label is added, so an app with several entries may repeat;
        // duplicates merge later in getSuggestedWords.
        for (final ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            names.add(info.loadLabel(pm).toString());
        }
        return names;
    }

    private static SuggestedWordInfo info(final String word, final int score, final int kind,
            final Dictionary source) {
        // Empty previous-word context, with -1 and 0 for the second-word touch index and the
        // auto-commit confidence.
        return new SuggestedWordInfo(word, "", score, kind, source, -1, 0);
    }
}
