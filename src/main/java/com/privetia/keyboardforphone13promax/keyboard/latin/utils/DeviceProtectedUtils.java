package com.privetia.keyboardforphone13promax.keyboard.latin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings live in device-protected storage, so the keyboard can read them before the user
 * unlocks the device (direct boot).
 */
public final class DeviceProtectedUtils {

    private static SharedPreferences sPrefs;

    private DeviceProtectedUtils() {
    }

    public static synchronized SharedPreferences getSharedPreferences(final Context context) {
        if (sPrefs != null) {
            return sPrefs;
        }
        final Context deviceContext = getDeviceProtectedContext(context);
        sPrefs = deviceContext.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        return sPrefs;
    }

    public static Context getDeviceProtectedContext(final Context context) {
        final Context deviceContext = context.isDeviceProtectedStorage()
                ? context : context.createDeviceProtectedStorageContext();
        return deviceContext != null ? deviceContext : context;
    }
}
