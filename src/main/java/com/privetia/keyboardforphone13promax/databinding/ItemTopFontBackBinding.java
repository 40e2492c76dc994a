/*
 * Binds item_top_font_back, a CardView root exposed both by getRoot and as mainCardView, plus one
 * ImageView found under R.id.tv_category. inflate creates the card and calls bind. bind returns a
 * binding when that image is present; otherwise it reports the ID and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemTopFontBackBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, taken from the root in bind.
     */
    @NonNull
    public final CardView mainCardView;

    /**
     * Found under R.id.tv_category and cast to ImageView. ItemTopFontsBinding casts the same ID to
     * TextView, so each layout must declare the type its own binding expects.
     */
    @NonNull
    public final ImageView tvCategory;

    private ItemTopFontBackBinding(@NonNull CardView rootView, @NonNull CardView mainCardView,
            @NonNull ImageView tvCategory) {
        this.rootView = rootView;
        this.mainCardView = mainCardView;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopFontBackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopFontBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the card itself; a null parent is allowed only
        // when attachToParent is false.
        View root = inflater.inflate(R.layout.item_top_font_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopFontBackBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // No ID is needed for the root. The only break follows the assignment of id, so id is
            // set whenever the reporting code reads it.
            CardView mainCardView = (CardView) rootView;

            id = R.id.tv_category;
            ImageView tvCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new ItemTopFontBackBinding((CardView) rootView, mainCardView, tvCategory);
        }
        // Reached only when the tv_category lookup returns null, so that is the only ID ever
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
