/*
 * Loads the native transliteration library when the class is first initialised and records in a
 * public flag whether that succeeded, for callers to check before any native call.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.utils;

import android.util.Log;

/** Loads the native transliteration (FST) library once and tells whether that worked. */
public final class JniUtils {
    private static final String TAG = "JniUtils";
    private static final String FST_LIB_NAME = "fst_transliteration";

    public static boolean isFSTLibLoadedSuccess = false;

    static {
        try {
            System.loadLibrary(FST_LIB_NAME);
            isFSTLibLoadedSuccess = true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            // A failure is only logged, and the flag stays false.
            Log.w(TAG, "Could not load native library " + FST_LIB_NAME, e);
        }
    }

    private JniUtils() {
    }
}
