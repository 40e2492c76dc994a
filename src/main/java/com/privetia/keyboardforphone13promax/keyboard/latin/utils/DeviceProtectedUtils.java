package com.privetia.keyboardforphone13promax.keyboard.latin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings live in device-protected storage, so the keyboard can read them before the user
 * unlocks the device (direct boot).
 */
public final class DeviceProtectedUtils {

    private DeviceProtectedUtils() {
    }

    public static SharedPreferences getSharedPreferences(final Context context) {
        final Context deviceContext = getDeviceProtectedContext(context);
        return deviceContext.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Context getDeviceProtectedContext(final Context context) {
        final Context deviceContext = context.isDeviceProtectedStorage()
                ? context : context.createDeviceProtectedStorageContext();
        return deviceContext != null ? deviceContext : context;
    }
}
