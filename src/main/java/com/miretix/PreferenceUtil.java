/*
 * Holds one lazily created wrapper around a private SharedPreferences file; putBoolean writes
 * through it, and apply stores the change in the background.
 */
package com.miretix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference store of the push-message receiver: getInstance() gives the single instance, putBoolean()
 * stores a flag.
 */
public final class PreferenceUtil {
    private static volatile PreferenceUtil instance;
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("fcm_receiver_prefs", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        // Double-checked locking on the volatile field; only the first caller's context is used,
        // and contexts passed later are ignored.
        if (instance == null) {
            synchronized (PreferenceUtil.class) {
                if (instance == null) instance = new PreferenceUtil(context);
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
