/*
 * Binds a kaomoji category row holding a preview image and a category name text. inflate builds
 * R.layout.item_kaomoji_categoires and passes the root to bind. bind looks up the image and text
 * by id, and uses the root LinearLayout itself as optionLayout. The binding therefore exposes the
 * same LinearLayout twice, through getRoot and through optionLayout.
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

public final class ItemKaomojiCategoiresBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgPreview;

    @NonNull
    public final LinearLayout optionLayout;

    @NonNull
    public final TextView tvKaomojiCategoies;

    private ItemKaomojiCategoiresBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView imgPreview,
                                         @NonNull LinearLayout optionLayout,
                                         @NonNull TextView tvKaomojiCategoies) {
        this.rootView = rootView;
        this.imgPreview = imgPreview;
        this.optionLayout = optionLayout;
        this.tvKaomojiCategoies = tvKaomojiCategoies;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKaomojiCategoiresBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKaomojiCategoiresBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attach is off so root is the row, and addView then attaches it when requested; that
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_kaomoji_categoires, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKaomojiCategoiresBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        missingId: {
            // findChildViewById searches only views under rootView, and the null check below
            // treats an absent id as a missing view.
            id = R.id.imgPreview;
            ImageView imgPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            // The root layout itself serves as the option layout.
            LinearLayout optionLayout = (LinearLayout) rootView;

            // No id is set for optionLayout, so a failure after the image lookup can only name
            // tvKaomojiCategoies.
            id = R.id.tvKaomojiCategoies;
            TextView tvKaomojiCategoies = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvKaomojiCategoies == null) {
                break missingId;
            }

            // optionLayout and the root are the same object, so changes made through either field
            // affect the same view.
            return new ItemKaomojiCategoiresBinding((LinearLayout) rootView, imgPreview,
                    optionLayout, tvKaomojiCategoies);
        }
        // Only imgPreview or tvKaomojiCategoies can be named here, because optionLayout takes no
        // lookup that could fail.
        Failures.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
