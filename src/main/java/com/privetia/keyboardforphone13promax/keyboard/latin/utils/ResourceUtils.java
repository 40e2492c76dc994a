package com.privetia.keyboardforphone13promax.keyboard.latin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues;

/** Sizes of the keyboard, worked out from the screen. */
public final class ResourceUtils {
    /** Height of one key row, in dp. */
    private static final float KEY_ROW_HEIGHT_DP = 54f;
    /** Rows of the keyboard without the number row. */
    private static final int KEY_ROWS = 4;
    /** The keyboard takes at most this part of the screen height. */
    private static final float MAX_KEYBOARD_HEIGHT_FRACTION = 0.46f;
    /** The screen width (smallest side) that scalable dp ("sdp") sizes are based on, in dp. */
    private static final float SDP_BASE_WIDTH_DP = 300f;

    private ResourceUtils() {
    }

    /** The keyboard height at scale 1, with or without the number row, in pixels. */
    public static int getDefaultKeyboardHeight(final Resources res, final boolean showsNumberRow) {
        final DisplayMetrics dm = res.getDisplayMetrics();
        final int rows = KEY_ROWS + (showsNumberRow ? 1 : 0);
        final float height = rows * KEY_ROW_HEIGHT_DP * dm.density;
        final float maxHeight = dm.heightPixels * MAX_KEYBOARD_HEIGHT_FRACTION;
        return (int) Math.min(height, maxHeight);
    }

    /** The keyboard height with the user's height scale for the current orientation. */
    public static int getKeyboardHeight(final Resources res, final SettingsValues settingsValues) {
        final float scale = Settings.isLandscape(res) ? settingsValues.mKeyboardHeightScaleLandscape
                : settingsValues.mKeyboardHeightScalePortrait;
        return (int) (getDefaultKeyboardHeight(res, settingsValues.mShowsNumberRow) * scale);
    }

    /** The keyboard width: the screen width. */
    public static int getKeyboardWidth(final Context context, final SettingsValues settingsValues) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A size in scalable dp: dp that grow with the screen's smallest side. */
    public static int getSDPSize(final Context context, final int sdp) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final float smallestWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        return Math.round(sdp * (smallestWidthDp / SDP_BASE_WIDTH_DP) * dm.density);
    }
}
