/*
 * Reads card spacing dimensions from resources and derives peek and card width from them.
 */
package com.privetia.keyboardforphone13promax.helperClass;

import android.content.Context;

import com.privetia.keyboardforphone13promax.R;

public final class AIResponseCardMetrics {
    private AIResponseCardMetrics() {
    }

    public static int gap(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.ai_card_gap);
    }

    public static int sideInset(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.ai_card_side_space);
    }

    public static int peek(Context context) {
        // Never negative: a side inset of 24 px and a gap of 8 px give 16, and a gap larger than
        // the inset gives 0.
        return Math.max(0, sideInset(context) - gap(context));
    }

    public static int cardWidth(int availableWidth, Context context) {
        int sideInset = sideInset(context);

        int width = availableWidth - (sideInset * 2);
        // When the insets leave no room, the card takes the full available width, or 1 if that is
        // also zero or negative, so the result is never below 1.
        return width > 0 ? width : Math.max(1, availableWidth);
    }
}
