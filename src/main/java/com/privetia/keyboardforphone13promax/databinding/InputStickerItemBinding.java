/*
 * Binds the sticker item layout, a ConstraintLayout root holding a premium icon and a sticker
 * image, to typed fields. inflate loads the layout and passes it to bind. bind finds both images
 * by id and returns a binding, or logs the missing id's resource name and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class InputStickerItemBinding
implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconPremium;
    @NonNull
    public final ImageView stickerimage;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InputStickerItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return InputStickerItemBinding.inflate(layoutInflater, null, false);
    }

    private InputStickerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconPremium, @NonNull ImageView stickerimage) {
        this.rootView = rootView;
        this.iconPremium = iconPremium;
        this.stickerimage = stickerimage;
    }

    @NonNull
    public static InputStickerItemBinding bind(@NonNull View view) {
        // Holds the id last looked up, so after a break the log names the child that was absent.
        int id;
        // Leaves the block as soon as a required child view is missing; id then names it.
        missing: {
            // The premium icon is checked first; if it is missing, the sticker image is never
            // looked up and the log names icon_premium.
            id = R.id.icon_premium;
            ImageView iconPremium = (ImageView)ViewBindings.findChildViewById(view, id);
            if (iconPremium == null) break missing;
            id = R.id.stickerimage;
            ImageView stickerimage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (stickerimage != null) {
                // The root is cast to ConstraintLayout, so bind must be given the root of this
                // layout or the cast throws.
                return new InputStickerItemBinding((ConstraintLayout)view, iconPremium, stickerimage);
            }
        }
        ErrorLogger.log("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static InputStickerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only so layout params can be built for it; attaching happens below,
        // and only when requested.
        View view = layoutInflater.inflate(R.layout.input_sticker_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return InputStickerItemBinding.bind(view);
    }
}
