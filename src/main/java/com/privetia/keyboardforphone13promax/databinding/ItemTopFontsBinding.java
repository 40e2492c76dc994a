/*
 * Binds item_top_fonts, a CardView root exposed both by getRoot and as mainCardView, with one
 * TextView under R.id.tv_category. inflate creates the card and calls bind. bind builds the
 * binding when the text view exists; otherwise it reports the ID and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemTopFontsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, assigned in bind without a lookup.
     */
    @NonNull
    public final CardView mainCardView;

    /**
     * Cast to TextView; ItemTopFontBackBinding reads the same ID as an ImageView, so the two
     * layouts hold different view types under it.
     */
    @NonNull
    public final TextView tvCategory;

    private ItemTopFontsBinding(@NonNull CardView rootView, @NonNull CardView mainCardView,
            @NonNull TextView tvCategory) {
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
    public static ItemTopFontsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopFontsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the card; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_top_fonts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopFontsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // This step cannot trigger the break. The single lookup below is the only way out of
            // the block to the reporting code.
            CardView mainCardView = (CardView) rootView;

            id = R.id.tv_category;
            TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new ItemTopFontsBinding((CardView) rootView, mainCardView, tvCategory);
        }
        // id can only be R.id.tv_category here.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
