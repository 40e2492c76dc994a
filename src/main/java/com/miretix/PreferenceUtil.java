package com.miretix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference store of the push-message receiver: b() gives the single instance, g() stores a flag.
 */
public final class PreferenceUtil {
    private static volatile PreferenceUtil instance;
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("fcm_receiver_prefs", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil b(Context context) {
        if (instance == null) {
            synchronized (PreferenceUtil.class) {
                if (instance == null) instance = new PreferenceUtil(context);
            }
        }
        return instance;
    }

    public void g(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
