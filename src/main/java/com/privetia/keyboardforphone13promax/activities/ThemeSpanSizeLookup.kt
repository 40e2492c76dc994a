package com.privetia.keyboardforphone13promax.activities

import androidx.recyclerview.widget.GridLayoutManager
import com.privetia.keyboardforphone13promax.adapter.ThemeListAdapter

/**
 * Gives items of view type 320 two spans and every other item one span.
 */
class ThemeSpanSizeLookup(private val adapter: ThemeListAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Falls back to a single span if the adapter throws
        return try {
            if (adapter.getItemViewType(position) == 320) 2 else 1
        } catch (_: Throwable) {
            // An invalid position lays out as one span instead of failing the layout pass.
            1
        }
    }
}
