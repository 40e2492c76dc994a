/*
 * Glide listener for one attempt of a retried image load in the theme preview. Success, a stale
 * token or an invalid activity finishes through the outer activity. A failure on a still-current
 * token schedules another load with a growing delay. The retry count lives in a shared Ref.IntRef,
 * so it carries across attempts. The same delivered flag and onComplete callback go to every
 * finish and reload call.
 */
package com.privetia.keyboardforphone13promax.activities

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

internal class LoadImageRetryListener(
    private val delivered: AtomicBoolean,
    private val outer: ThemePreviewActivity,
    private val token: Int,
    private val onComplete: (Boolean) -> Unit,
    private val activity: ThemePreviewActivity,
    private val retryCount: Ref.IntRef,
    private val maxRetries: Int,
    private val retryKey: String,
    private val source: Any,
    private val targetView: ImageView
) : RequestListener<Drawable?> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        outer.loadImageWithRetryFinish(delivered, token, onComplete, true)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        // A changed loadToken means a newer load has begun, so this one finishes as failed without
        // retrying.
        if (token != activity.loadToken || !activity.isActivityValid()) {
            outer.loadImageWithRetryFinish(delivered, token, onComplete, false)
            return false
        }
        if (retryCount.element < maxRetries) {
            // The count is raised before posting, so the delay doubles from 700 ms: 700, then
            // 1400, then 2800 ms for the third retry. Each retry is also posted under a key that
            // ends with its own count.
            retryCount.element++
            activity.postToken(
                activity.tokenRetry + retryKey + retryCount.element,
                700L * (1L shl (retryCount.element - 1))
            ) {
                outer.loadImageWithRetryLoad(token, delivered, onComplete, source, targetView, retryCount, maxRetries, retryKey)
            }
            return false
        }
        outer.loadImageWithRetryFinish(delivered, token, onComplete, false)
        return false
    }
}
