/*
 * Binds the item_wa_status layout, whose root must be a CustomCardView, and exposes its two
 * required ImageView children. The inflate methods build the view and pass it to bind. bind looks
 * up each child by id and builds the binding only when both are found. A missing child is reported
 * by resource name.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.NullChecks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;

public final class ItemWaStatusBinding {

    private final CustomCardView rootView;

    public final ImageView statusImage;

    public final ImageView videoIcon;

    public CustomCardView getRoot() {
        return this.rootView;
    }

    private ItemWaStatusBinding(CustomCardView customCardView, ImageView imageView, ImageView imageView2) {
        this.rootView = customCardView;
        this.statusImage = imageView;
        this.videoIcon = imageView2;
    }

    public static ItemWaStatusBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemWaStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching so the returned view is the layout root. The manual addView
        // then attaches it only when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_wa_status, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemWaStatusBinding bind(View view) {
        // The children are checked in order, status_image first. If both are missing, only
        // status_image is reported.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.status_image);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.video_icon);
            if (imageView2 != null) {
                // The root is cast to CustomCardView, so a layout whose root is any other type
                // would fail here with a ClassCastException.
                return new ItemWaStatusBinding((CustomCardView) view, imageView, imageView2);
            }
            // getResourceName yields the full package:type/entry name, so the message names
            // exactly which id was not found under the root.
            NullChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.video_icon)));
            return null;
        }
        NullChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.status_image)));
        return null;
    }
}
