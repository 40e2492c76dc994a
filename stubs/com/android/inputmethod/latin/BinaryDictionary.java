// Stand-in for LatinIME's native BinaryDictionary (its JNI library is not available here): a word list kept in a
// map in memory and written to its dictionary file as UTF-8 text (one entry a line: word, probability, shortcut
// target, shortcut probability, flags, timestamp, tab-separated) when flushed. Updatable dictionaries take new
// unigrams and shortcuts; lookups and prefix suggestions read the map.
package com.android.inputmethod.latin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BinaryDictionary {
    public static final int NOT_A_PROBABILITY = -1;
    public static final int MAX_PROBABILITY = 255;
    /** Entries past which a garbage collection (dropping entries of probability 0) is due. */
    private static final int GC_THRESHOLD = 10_000;
    private static final String HEADER = "#binary-dictionary-standin 1";

    private static final int FLAG_NOT_A_WORD = 1;
    private static final int FLAG_POSSIBLY_OFFENSIVE = 2;
    private static final int FLAG_BEGINNING_OF_SENTENCE = 4;

    private static final class Entry {
        int probability;
        String shortcutTarget;
        int shortcutProbability;
        int flags;
        int timestamp;
    }

    private final String mFilename;
    private final Locale mLocale;
    private final String mDictType;
    private final boolean mIsUpdatable;
    private final Map<String, String> mAttributes = new HashMap<>();
    private final Map<String, Entry> mEntries = new HashMap<>();
    private boolean mValid;
    private boolean mDirty;

    /** Opens an existing dictionary file; an unreadable or missing file gives an invalid dictionary. */
    public BinaryDictionary(String filename, long offset, long length, boolean useFullEditDistance,
                            Locale locale, String dictType, boolean isUpdatable) {
        mFilename = filename;
        mLocale = locale;
        mDictType = dictType;
        mIsUpdatable = isUpdatable;
        // The offset, length and useFullEditDistance arguments are ignored and the whole file is
        // read. LatinIME's BinaryDictionary instead opens only the given byte range of the file,
        // such as a dictionary stored inside an asset.
        mValid = load();
    }

    /** Creates a new, empty, updatable dictionary that will be written to the file. */
    public BinaryDictionary(String filename, boolean useFullEditDistance, Locale locale, String dictType,
                            long formatVersion, Map<String, String> attributeMap) {
        mFilename = filename;
        mLocale = locale;
        mDictType = dictType;
        mIsUpdatable = true;
        if (attributeMap != null) mAttributes.putAll(attributeMap);
        // formatVersion is ignored, so the file is always written in this stub's text form,
        // whereas LatinIME creates a binary dictionary of the requested format version.
        mValid = true;
        mDirty = true;
    }

    private boolean load() {
        File file = new File(mFilename);
        if (!file.isFile()) return false;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            if (!HEADER.equals(line)) return false;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("@")) {
                    int eq = line.indexOf('=');
                    if (eq > 0) mAttributes.put(unescape(line.substring(1, eq)), unescape(line.substring(eq + 1)));
                    continue;
                }
                String[] f = line.split("\t", -1);
                if (f.length < 6) continue;
                Entry e = new Entry();
                e.probability = Integer.parseInt(f[1]);
                e.shortcutTarget = f[2].isEmpty() ? null : unescape(f[2]);
                e.shortcutProbability = Integer.parseInt(f[3]);
                e.flags = Integer.parseInt(f[4]);
                e.timestamp = Integer.parseInt(f[5]);
                mEntries.put(unescape(f[0]), e);
            }
            return true;
        } catch (IOException | NumberFormatException e) {
            mEntries.clear();
            return false;
        }
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n");
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public synchronized boolean isValidDictionary() {
        return mValid;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public String getDictType() {
        return mDictType;
    }

    public synchronized boolean isInDictionary(String word) {
        return getFrequency(word) != NOT_A_PROBABILITY;
    }

    /** The word's probability, or NOT_A_PROBABILITY when it is absent or is not a word (a shortcut). */
    public synchronized int getFrequency(String word) {
        if (!mValid || word == null) return NOT_A_PROBABILITY;
        Entry e = mEntries.get(word);
        if (e == null || (e.flags & FLAG_NOT_A_WORD) != 0) return NOT_A_PROBABILITY;
        return e.probability;
    }

    /** The word a shortcut stands for, or null. */
    public synchronized String getShortcutTarget(String word) {
        if (!mValid || word == null) return null;
        Entry e = mEntries.get(word);
        return e == null ? null : e.shortcutTarget;
    }

    public synchronized boolean addUnigramEntry(String word, int probability, String shortcutTarget,
                                                int shortcutProbability, boolean isBeginningOfSentence,
                                                boolean isNotAWord, boolean isPossiblyOffensive, int timestamp) {
        if (!mValid || !mIsUpdatable || word == null || word.isEmpty()) return false;
        Entry e = new Entry();
        e.probability = Math.max(0, Math.min(MAX_PROBABILITY, probability));
        e.shortcutTarget = shortcutTarget;
        e.shortcutProbability = shortcutProbability;
        e.flags = (isNotAWord ? FLAG_NOT_A_WORD : 0) | (isPossiblyOffensive ? FLAG_POSSIBLY_OFFENSIVE : 0)
                | (isBeginningOfSentence ? FLAG_BEGINNING_OF_SENTENCE : 0);
        e.timestamp = timestamp;
        mEntries.put(word, e);
        mDirty = true;
        return true;
    }

    public boolean addUnigramEntry(String word, int probability, boolean isBeginningOfSentence,
                                   boolean isNotAWord, boolean isPossiblyOffensive, int timestamp) {
        return addUnigramEntry(word, probability, null, NOT_A_PROBABILITY, isBeginningOfSentence, isNotAWord,
                isPossiblyOffensive, timestamp);
    }

    public synchronized boolean removeUnigramEntry(String word) {
        if (!mValid || !mIsUpdatable || mEntries.remove(word) == null) return false;
        mDirty = true;
        return true;
    }

    /**
     * Words that start with the prefix (case-insensitively), most probable first; an entry that is a shortcut
     * gives its target word instead of itself, and possibly offensive words are left out unless asked for.
     */
    public synchronized List<String> getSuggestions(String prefix, int maxResults, boolean includeOffensive) {
        if (!mValid || prefix == null) return Collections.emptyList();
        String p = prefix.toLowerCase(mLocale == null ? Locale.ROOT : mLocale);
        List<Map.Entry<String, Entry>> matches = new ArrayList<>();
        for (Map.Entry<String, Entry> me : mEntries.entrySet()) {
            Entry e = me.getValue();
            if ((e.flags & FLAG_POSSIBLY_OFFENSIVE) != 0 && !includeOffensive) continue;
            if (me.getKey().toLowerCase(mLocale == null ? Locale.ROOT : mLocale).startsWith(p)) matches.add(me);
        }
        matches.sort((a, b) -> b.getValue().probability != a.getValue().probability
                ? Integer.compare(b.getValue().probability, a.getValue().probability)
                : a.getKey().compareTo(b.getKey()));
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Entry> me : matches) {
            Entry e = me.getValue();
            String word = (e.flags & FLAG_NOT_A_WORD) != 0 ? e.shortcutTarget : me.getKey();
            if (word != null && !result.contains(word)) result.add(word);
            if (result.size() >= maxResults) break;
        }
        return result;
    }

    public synchronized int getEntryCount() {
        return mEntries.size();
    }

    public synchronized boolean needsToRunGC(boolean mindsBlockByGC) {
        // mindsBlockByGC is ignored and the answer rests only on a fixed entry count. LatinIME
        // instead asks its native dictionary, which takes that flag into account.
        return mValid && mEntries.size() > GC_THRESHOLD;
    }

    /** Writes the entries to the dictionary file; false when the dictionary is invalid or the write fails. */
    public synchronized boolean flush() {
        if (!mValid || !mIsUpdatable) return false;
        if (!mDirty) return true;
        File file = new File(mFilename);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        File tmp = new File(mFilename + ".tmp");
        try (BufferedWriter w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8))) {
            w.write(HEADER);
            w.newLine();
            for (Map.Entry<String, String> a : mAttributes.entrySet()) {
                w.write("@" + escape(a.getKey()) + "=" + escape(a.getValue()));
                w.newLine();
            }
            for (Map.Entry<String, Entry> me : mEntries.entrySet()) {
                Entry e = me.getValue();
                w.write(escape(me.getKey()) + "\t" + e.probability + "\t"
                        + (e.shortcutTarget == null ? "" : escape(e.shortcutTarget)) + "\t"
                        + e.shortcutProbability + "\t" + e.flags + "\t" + e.timestamp);
                w.newLine();
            }
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        if (!tmp.renameTo(file)) return false;
        mDirty = false;
        return true;
    }

    /** Drops the entries whose probability fell to 0, then flushes. */
    public synchronized boolean flushWithGC() {
        if (!mValid) return false;
        if (mEntries.values().removeIf(e -> e.probability <= 0)) mDirty = true;
        return flush();
    }

    public synchronized void close() {
        mEntries.clear();
        mValid = false;
    }
}
