/*
 * Sets horizontal offsets for response cards in a RecyclerView. A lone card gets the side inset on
 * both edges. In a row of cards, the two outer ends get the side inset, and each gap between
 * neighbours is split across their facing edges. Sizes come from AIResponseCardMetrics, and
 * right-to-left layouts swap the left and right values.
 */
package com.privetia.keyboardforphone13promax.helperClass;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AIMultiResponseItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        // Resetting first means views without an adapter position get no offset.
        outRect.set(0, 0, 0, 0);

        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || itemCount <= 0) {
            return;
        }

        Context context = parent.getContext();
        int sideInset = AIResponseCardMetrics.sideInset(context);
        int gap = AIResponseCardMetrics.gap(context);
        // An odd gap is split without losing a pixel: gap 9 gives 4 on the following card's
        // leading edge and 5 on the preceding card's trailing edge, 9 in total.
        int half = gap / 2;
        int remainder = gap - half;

        int left;
        int right;

        if (itemCount == 1) {
            left = sideInset;
            right = sideInset;
        } else {
            int firstLeft = (position == 0) ? sideInset : half;
            int lastRight = (position == itemCount - 1) ? sideInset : remainder;

            boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

            left = isRtl ? lastRight : firstLeft;
            right = isRtl ? firstLeft : lastRight;
        }

        outRect.left = left;
        outRect.right = right;
    }
}
