package com.privetia.keyboardforphone13promax.keyboard.compat

import android.content.ClipData
import android.content.ClipDescription
import android.os.Build

/** Clipboard fields that only newer Android versions provide. */
object ClipboardManagerCompat {

    /** The sensitive flag the copying app set (API 33+), or null when it set none. */
    @JvmStatic
    fun getClipSensitivity(description: ClipDescription): Boolean? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return null
        val extras = description.extras ?: return null
        if (!extras.containsKey(ClipDescription.EXTRA_IS_SENSITIVE)) return null
        return extras.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE)
    }

    /** When the clip was copied (API 26+), or null when the system does not tell. */
    @JvmStatic
    fun getClipTimestamp(clipData: ClipData): Long? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        return clipData.description?.timestamp?.takeIf { it > 0L }
    }
}
