/*
 * Binds item_sub_options, a LinearLayout row holding an option icon and an option label. inflate
 * builds the tree and passes it to bind. bind finds the icon and then the label, and creates the
 * binding only when both exist. If either is missing, it reports the first missing ID by resource
 * name and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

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

public final class ItemSubOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView optionIcon;

    @NonNull
    public final TextView optionText;

    private ItemSubOptionsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView optionIcon, @NonNull TextView optionText) {
        this.rootView = rootView;
        this.optionIcon = optionIcon;
        this.optionText = optionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the LinearLayout root; a null parent is
        // allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_sub_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubOptionsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Both lookups sit inside this labeled block, and the code after it runs only after a
        // break.
        missingId: {
            id = R.id.optionIcon;
            ImageView optionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (optionIcon == null) {
                break missingId;
            }

            // Example: if optionIcon was found but this lookup returns null, id is R.id.optionText
            // at the break, so that name is reported.
            id = R.id.optionText;
            TextView optionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another type throws ClassCastException.
            return new ItemSubOptionsBinding((LinearLayout) rootView, optionIcon, optionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        // On failure no binding is created and null is returned.
        return null;
    }
}
