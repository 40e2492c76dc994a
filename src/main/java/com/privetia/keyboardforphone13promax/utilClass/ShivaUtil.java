/*
 * Locale helpers built on the "countryCode" default preference, with English when it is unset.
 * getLocalizedResource and getStringFromOtherLanguage read strings through a separate
 * configuration context and leave the caller's resources untouched. setLocaleLanguage changes the
 * JVM default locale and the activity's own resources.
 */
package com.privetia.keyboardforphone13promax.utilClass;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public class ShivaUtil {
    /**
     * Filled once by checkInit from the first context passed in, then reused.
     */
    private static SharedPreferences mSharedPreferences;

    private static void checkInit(Context context) {
        try {
            if (mSharedPreferences == null)
                mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        } catch (Exception ignored) {
        }
    }


    public static Resources getLocalizedResource(Context context, String language) {
        Resources standardResources = context.getResources();
        standardResources.getAssets();
        // Copying keeps the current screen and other settings, so only the locale differs in the
        // returned resources.
        Configuration config = new Configuration(standardResources.getConfiguration());
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config).getResources();
    }

    public static String getStringFromOtherLanguage(Context context, String language, int resId) {
        return getLocalizedResource(context, language).getString(resId);
    }

    /** The string in the app language the user chose ("countryCode"), English when none is set. */
    public static String getStringFromOtherLanguage(Context context, int resId) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("countryCode", "en");
        return getStringFromOtherLanguage(context, language, resId);
    }

    public static void setLocaleLanguage(Activity activity) {
        checkInit(activity);
        // If the preference cache could not be created, the read below throws and the exception is
        // swallowed, so nothing changes.
        try {
            String lang = mSharedPreferences.getString("countryCode", "en");
            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            // A fresh Configuration, not a copy of the current one, carries only the new locale
            // into updateConfiguration.
            Configuration config = new Configuration();
            config.locale = myLocale;
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        } catch (Exception ignored) {
        }
    }
}
