/*
 * Wraps the root FrameLayout of the multi-response item layout; no child views are looked up, so
 * the binding holds only its root. bind casts the given view, and inflate loads the layout and
 * binds it.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemAiMultiResponseBinding
implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAiMultiResponseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemAiMultiResponseBinding.inflate(layoutInflater, null, false);
    }

    private ItemAiMultiResponseBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemAiMultiResponseBinding bind(@NonNull View view) {
        // This is the only check bind makes. A null view leads to a log call with the text
        // rootView and a null result.
        if (view != null) {
            // The cast throws ClassCastException if the view is not a FrameLayout.
            return new ItemAiMultiResponseBinding((FrameLayout)view);
        }
        ErrorLogger.log("rootView");
        return null;
    }

    @NonNull
    public static ItemAiMultiResponseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false builds layout params for it without adding
        // the view; the add happens below if requested.
        View view = layoutInflater.inflate(R.layout.item_ai_multi_response, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAiMultiResponseBinding.bind(view);
    }
}
