/*
 * Binds item_quick_message_type, a RelativeLayout root with one text view. The root fills both
 * getRoot and quickMessageTypeRelative, and only the text view is found by ID. When that lookup
 * fails, bind reports the ID's resource name and returns null. inflate always ends by calling bind
 * on the inflated root.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemQuickMessageTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; bind takes it from the root instead of a lookup.
     */
    @NonNull
    public final RelativeLayout quickMessageTypeRelative;

    @NonNull
    public final TextView quickMessageTypeText;

    private ItemQuickMessageTypeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout quickMessageTypeRelative,
            @NonNull TextView quickMessageTypeText) {
        this.rootView = rootView;
        this.quickMessageTypeRelative = quickMessageTypeRelative;
        this.quickMessageTypeText = quickMessageTypeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickMessageTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuickMessageTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_quick_message_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuickMessageTypeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // This runs before id is first assigned. It needs no ID because the root is the view
            // itself. The only break comes after id is set, so id is always assigned when it is
            // read below the block.
            RelativeLayout quickMessageTypeRelative = (RelativeLayout) rootView;

            id = R.id.quick_message_type_text;
            TextView quickMessageTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quickMessageTypeText == null) {
                break missingId;
            }

            return new ItemQuickMessageTypeBinding((RelativeLayout) rootView,
                    quickMessageTypeRelative, quickMessageTypeText);
        }
        // Only R.id.quick_message_type_text can be named here, because it is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
