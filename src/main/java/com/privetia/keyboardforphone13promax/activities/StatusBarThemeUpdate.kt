package com.privetia.keyboardforphone13promax.activities

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ThemePreviewActivity.applyStatusBarTheme(bitmap: Bitmap, token: Int) {
    // Averages the colour of the top 20% of the bitmap, sampling every 2nd pixel in X and Y,
    // and treats the background as light when the average colour's luminance is above 0.5.
    val isLightBackground = runCatching {
        val height = bitmap.height
        // At least one row, so a very short bitmap is still sampled. For example, height 1000
        // gives 200 rows, and every 2nd row is read.
        val sampleHeight = (height * 0.2f).toInt().coerceAtLeast(1)
        var redSum = 0L
        var greenSum = 0L
        var blueSum = 0L
        var pixelCount = 0L
        for (y in 0 until sampleHeight step 2) {
            for (x in 0 until bitmap.width step 2) {
                val pixel = bitmap.getPixel(x, y)
                redSum += Color.red(pixel).toLong()
                greenSum += Color.green(pixel).toLong()
                blueSum += Color.blue(pixel).toLong()
                pixelCount++
            }
        }
        // A zero-width bitmap yields no samples. This exits the whole function and leaves the
        // status bar unchanged.
        if (pixelCount == 0L) return
        ColorUtils.calculateLuminance(
            Color.rgb(
                (redSum / pixelCount).toInt(),
                (greenSum / pixelCount).toInt(),
                (blueSum / pixelCount).toInt()
            )
        ) > 0.5
    }.getOrNull()
    // Null when sampling threw, and then the status bar is left as it is.
    if (isLightBackground != null) {
        // Window changes run on the main thread. The sampling above stays on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            // Skip if the activity is gone or a newer load has started
            if (!isActivityValid() || token != this@applyStatusBarTheme.loadToken) return@withContext
            val wic = WindowInsetsControllerCompat(window, window.decorView)
            wic.isAppearanceLightStatusBars = isLightBackground
        }
    }
}
