/*
 * Binds a kaomoji item laid out in a RelativeLayout, with a clickable-looking custom card, a
 * category label, a thumbnail text and a status text. inflate builds R.layout.item_kaomoji and
 * passes its root to bind. bind looks up the four children by id and constructs the binding, or
 * reports the first missing one via Failures.throwNullPointer. Two of the children are app-defined
 * view classes, so bind also depends on the layout declaring those exact types.
 */
package com.privetia.keyboardforphone13promax.databinding;

import checks.Failures;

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
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ItemKaomojiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomCardView getKaomoji;

    @NonNull
    public final TextView tvCategoryName;

    @NonNull
    public final TextView tvKaomojiThumbnail;

    @NonNull
    public final CustomTextView tvStatus;

    private ItemKaomojiBinding(@NonNull RelativeLayout rootView,
                               @NonNull CustomCardView getKaomoji, @NonNull TextView tvCategoryName,
                               @NonNull TextView tvKaomojiThumbnail,
                               @NonNull CustomTextView tvStatus) {
        this.rootView = rootView;
        this.getKaomoji = getKaomoji;
        this.tvCategoryName = tvCategoryName;
        this.tvKaomojiThumbnail = tvKaomojiThumbnail;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKaomojiBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach off, giving a detached item.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKaomojiBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through addView instead of the inflater keeps root pointing at the item, so
        // bind receives the RelativeLayout and not the parent.
        View root = inflater.inflate(R.layout.item_kaomoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKaomojiBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        // The labelled block lets every miss share one failure path, with id recording which
        // lookup failed.
        missingId: {
            id = R.id.getKaomoji;
            // The view under this id must be the app's CustomCardView; any other type throws
            // ClassCastException at this cast.
            CustomCardView getKaomoji = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
            if (getKaomoji == null) {
                break missingId;
            }

            id = R.id.tvCategoryName;
            TextView tvCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            id = R.id.tvKaomojiThumbnail;
            TextView tvKaomojiThumbnail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvKaomojiThumbnail == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            // The status view must be a CustomTextView, not just any TextView.
            CustomTextView tvStatus = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ItemKaomojiBinding((RelativeLayout) rootView, getKaomoji, tvCategoryName,
                    tvKaomojiThumbnail, tvStatus);
        }
        // For a missing tvStatus, the message reads "Missing required view with ID:
        // <package>:id/tvStatus".
        Failures.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
