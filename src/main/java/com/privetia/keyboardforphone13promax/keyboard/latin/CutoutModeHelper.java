package com.privetia.keyboardforphone13promax.keyboard.latin;

import android.os.Build;
import android.view.WindowManager;

/** Lets a window draw into the display cutout area. */
public final class CutoutModeHelper {
    private CutoutModeHelper() {
    }

    /** Content may extend into the cutout on the short edges of the screen. */
    public static void enableShortEdgesCutout(final WindowManager.LayoutParams attributes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /** The same as {@link #enableShortEdgesCutout}. */
    public static void applyCutoutMode(final WindowManager.LayoutParams attributes) {
        enableShortEdgesCutout(attributes);
    }
}
