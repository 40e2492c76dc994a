/*
 * Binds the item_multi_lang layout, whose root is a LinearLayout, and exposes a thumbnail image, a
 * name label and a selection view as typed fields. inflate creates the view tree and then
 * delegates to bind. bind looks up the three children in order and builds the binding only when
 * all of them are present. Otherwise it reports the first missing ID and returns null.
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

public final class ItemMultiLangBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView layoutThumbnail;

    @NonNull
    public final TextView tvLayoutName;

    /**
     * Typed as a plain View, so code using it gets only the base View API.
     */
    @NonNull
    public final View viewSelection;

    private ItemMultiLangBinding(@NonNull LinearLayout rootView, @NonNull ImageView layoutThumbnail,
            @NonNull TextView tvLayoutName, @NonNull View viewSelection) {
        this.rootView = rootView;
        this.layoutThumbnail = layoutThumbnail;
        this.tvLayoutName = tvLayoutName;
        this.viewSelection = viewSelection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultiLangBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so bind receives the LinearLayout root rather than the
        // parent; when attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_multi_lang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultiLangBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.layoutThumbnail;
            ImageView layoutThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (layoutThumbnail == null) {
                break missingId;
            }

            id = R.id.tvLayoutName;
            TextView tvLayoutName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutName == null) {
                break missingId;
            }

            id = R.id.viewSelection;
            // No cast, unlike the other two lookups, so any view type under this ID passes and
            // only its absence triggers the break.
            View viewSelection = ViewBindings.findChildViewById(rootView, id);
            if (viewSelection == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another type throws ClassCastException.
            return new ItemMultiLangBinding((LinearLayout) rootView, layoutThumbnail, tvLayoutName,
                    viewSelection);
        }
        // id holds the last ID assigned before the break. For example, it is R.id.tvLayoutName
        // when the thumbnail was found but the label was not.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
