package com.privetia.keyboardforphone13promax.Custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView subclass that only adds constructors and a private helper; all scrolling and touch
 * handling is inherited unchanged.
 */
public class CustomOuterRecyclerView extends RecyclerView {

    public CustomOuterRecyclerView(Context context) {
        // Passes null attributes, so this constructor applies no XML attributes or default style.
        super(context, null);
    }

    public CustomOuterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomOuterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks whether the given RecyclerView can scroll horizontally in either direction.
     *
     * @param rv recyclerview
     * @return can scroll/no could scroll
     */
    private boolean canScrollHorizontally(RecyclerView rv) {
        //1 is for forward direction and -1 is for backward direction
        return rv.canScrollHorizontally(-1) || rv.canScrollHorizontally(1);
    }

}
