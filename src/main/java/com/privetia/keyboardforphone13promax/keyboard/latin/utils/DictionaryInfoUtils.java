package com.privetia.keyboardforphone13promax.keyboard.latin.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Where dictionaries live: downloaded ones in one folder per locale under the files directory
 * ("dicts/en-US/main.dict", ...), bundled ones in the assets folder "dicts" as
 * "main_en_US.dict".
 */
public final class DictionaryInfoUtils {
    private static final String DICT_DIRECTORY = "dicts";
    private static final String ASSETS_DICTIONARY_FOLDER = "dicts";
    private static final String MAIN_DICT_PREFIX = "main_";
    private static final String DICT_FILE_EXTENSION = ".dict";
    private static final String EXTRACTED_MAIN_DICT_FILENAME = "main.dict";

    private DictionaryInfoUtils() {
    }

    public static String getWordListCacheDirectory(final Context context) {
        return context.getFilesDir() + File.separator + DICT_DIRECTORY;
    }

    /** The per-locale folders of downloaded dictionaries; null if there are none. */
    public static File[] getCachedDirectoryList(final Context context) {
        return new File(getWordListCacheDirectory(context)).listFiles();
    }

    /** The locale string a cache folder stands for (its name). */
    public static String getWordListIdFromFileName(final String fileName) {
        return fileName;
    }

    /** File names of the dictionaries bundled in the assets; null if they cannot be listed. */
    public static String[] getAssetsDictionaryList(final Context context) {
        try {
            return context.getAssets().list(ASSETS_DICTIONARY_FOLDER);
        } catch (IOException e) {
            return null;
        }
    }

    /** "main_en_US.dict" gives "en_US"; names of another form give null. */
    public static String extractLocaleFromAssetsDictionaryFile(final String dictionaryFileName) {
        if (dictionaryFileName == null || !dictionaryFileName.startsWith(MAIN_DICT_PREFIX)
                || !dictionaryFileName.endsWith(DICT_FILE_EXTENSION)) {
            return null;
        }
        final String locale = dictionaryFileName.substring(MAIN_DICT_PREFIX.length(),
                dictionaryFileName.length() - DICT_FILE_EXTENSION.length());
        return locale.isEmpty() ? null : locale;
    }

    public static String getExtractedMainDictFilename() {
        return EXTRACTED_MAIN_DICT_FILENAME;
    }
}
