package com.privetia.keyboardforphone13promax.textsticker

import android.graphics.Bitmap

// Access-ordered cache that keeps at most 10 bitmaps and recycles evicted ones
class EmojiBitmapCache :
    LinkedHashMap<String, Bitmap>(32, 0.75f, true) {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>?): Boolean {
        // More than 10 entries: the least recently accessed bitmap is recycled and dropped, so
        // callers must not keep evicted bitmaps.
        if (size > 10) {
            eldest?.value?.let { bmp ->
                if (!bmp.isRecycled) bmp.recycle()
            }
            return true
        }
        return false
    }
}
