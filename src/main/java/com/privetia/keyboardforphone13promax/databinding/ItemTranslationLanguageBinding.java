/*
 * Binds item_translation_language, a LinearLayout row holding a check image and a language label.
 * inflate creates the row and passes it to bind. bind looks up the check image and then the label,
 * and builds the binding only when both exist. If either is missing, it reports the first missing
 * ID and returns null.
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

public final class ItemTranslationLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final TextView tvLanguage;

    private ItemTranslationLanguageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgCheck, @NonNull TextView tvLanguage) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.tvLanguage = tvLanguage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTranslationLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTranslationLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the LinearLayout root; a null parent works
        // only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_translation_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTranslationLanguageBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Success returns from inside this block, so falling out of it always means a lookup
        // failed.
        missingId: {
            id = R.id.imgCheck;
            ImageView imgCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCheck == null) {
                break missingId;
            }

            // Example: if imgCheck is present but this lookup returns null, id is R.id.tvLanguage
            // at the break, and that name goes into the message.
            id = R.id.tvLanguage;
            TextView tvLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another type throws ClassCastException.
            return new ItemTranslationLanguageBinding((LinearLayout) rootView, imgCheck,
                    tvLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        // On failure no binding is created and null is returned.
        return null;
    }
}
