/*
 * Wraps the views of the clipboard header item layout so callers reach its icon and title through
 * fields instead of repeated lookups. inflate builds the view tree from
 * R.layout.item_clipboard_header and hands the root to bind. bind finds both children by id and
 * keeps them, with the root, in final fields. When a child is absent, bind passes its resource
 * name to Failures.throwNullPointer instead of building a binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import checks.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemClipboardHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHeaderIcon;

    @NonNull
    public final TextView tvHeaderTitle;

    private ItemClipboardHeaderBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView ivHeaderIcon,
                                       @NonNull TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.ivHeaderIcon = ivHeaderIcon;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClipboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClipboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done separately below so that root is the item's own view, not the parent
        // that inflate returns when it attaches. If attachToParent is true, parent must be
        // non-null or addView is called on null.
        View root = inflater.inflate(R.layout.item_clipboard_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClipboardHeaderBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        // Lookups run in field order, and the first miss leaves the block with id still naming
        // that view.
        missingId: {
            id = R.id.ivHeaderIcon;
            ImageView ivHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderIcon == null) {
                break missingId;
            }

            id = R.id.tvHeaderTitle;
            TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a LinearLayout.
            return new ItemClipboardHeaderBinding((LinearLayout) rootView, ivHeaderIcon,
                    tvHeaderTitle);
        }
        Failures.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if the failure call returns normally; Java still requires a value on this
        // path.
        return null;
    }
}
