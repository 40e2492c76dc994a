/*
 * Calls showResult on the language download dialog when an animation ends, unless it was cancelled
 * first. Android calls onAnimationEnd after a cancel too, hence the flag.
 */
package com.privetia.keyboardforphone13promax.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ResultAnimatorListener(
    private val dialog: KeyboardLangActivity.LanguageDownloadDialog
) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            dialog.showResult()
        }
    }
}
