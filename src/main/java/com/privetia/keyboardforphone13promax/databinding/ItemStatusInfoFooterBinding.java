/*
 * Binds item_status_info_footer, whose CardView root is the only view the binding exposes, so no
 * child views are looked up. inflate creates the view, optionally attaches it to a parent, and
 * wraps it through bind.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemStatusInfoFooterBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Holds only the root; there are no child fields to set.
     */
    private ItemStatusInfoFooterBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatusInfoFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatusInfoFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind wraps the card and not the parent; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_status_info_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatusInfoFooterBinding bind(@NonNull View rootView) {
        // There are no child IDs to report, so the only failure checked is a null root. It is
        // reported with the literal text "rootView", and null is returned.
        if (rootView == null) {
            ErrorReporter.reportError("rootView");
            return null;
        }

        // The root must be a CardView, or this cast throws ClassCastException.
        return new ItemStatusInfoFooterBinding((CardView) rootView);
    }
}
