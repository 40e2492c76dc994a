package com.privetia.keyboardforphone13promax.activities

import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.KeyboardApplication
import kotlin.jvm.internal.Ref

/**
 * Logs an analytics event once, the first time the list is scrolled down to its end.
 * hasReportedBottom holds the "fire once" flag.
 */
class ThemeScrollListener(
    private var hasReportedBottom: Ref.BooleanRef,
    private val activity: ThemePreviewActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // The bottom is reached when the list can't scroll further down. dy > 0 ignores layout
        // passes and upward scrolls, so a list too short to scroll never reports.
        if (!hasReportedBottom.element && !rv.canScrollVertically(1) && dy > 0) {
            // Set before logging, so a throwing analytics call still counts as reported.
            hasReportedBottom.element = true
            try {
                // A null category is reported as ALL.
                val categoryNameLocal = activity.category?.name ?: "ALL"
                KeyboardApplication.addEventsWithParams(
                    rv.context,
                    "theme_scrolled_to_end",
                    mapOf(
                        "screen_name" to "theme_preview_screen",
                        "theme_category" to categoryNameLocal
                    )
                )
            } catch (_: Throwable) { /* analytics failures are ignored */ }
        }
    }
}
