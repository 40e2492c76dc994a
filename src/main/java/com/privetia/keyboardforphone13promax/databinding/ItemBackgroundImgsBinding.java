/*
 * Binds a background image item whose CardView root is also exposed as mainCardView. It has fields
 * for a theme image, a selection icon, a change-background row and label, a color preview
 * container with its center color view, and a border view. bind looks up the seven children by id
 * in field order and breaks out of a labeled block at the first miss, so the log names that id.
 * When all are found, it builds the binding with the root passed twice. inflate loads the layout
 * and always goes through bind.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ItemBackgroundImgsBinding
implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final View centerColorView;
    @NonNull
    public final LinearLayout changeLayout;
    @NonNull
    public final RelativeLayout colorPreviewContainer;
    @NonNull
    public final ImageView imgTheme;
    @NonNull
    public final CardView mainCardView;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final CustomTextView tvChangeBG;
    @NonNull
    public final View whiteBorder;

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemBackgroundImgsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemBackgroundImgsBinding.inflate(layoutInflater, null, false);
    }

    private ItemBackgroundImgsBinding(@NonNull CardView rootView, @NonNull View centerColorView, @NonNull LinearLayout changeLayout, @NonNull RelativeLayout colorPreviewContainer, @NonNull ImageView imgTheme, @NonNull CardView mainCardView, @NonNull ImageView selectIcon, @NonNull CustomTextView tvChangeBG, @NonNull View whiteBorder) {
        this.rootView = rootView;
        this.centerColorView = centerColorView;
        this.changeLayout = changeLayout;
        this.colorPreviewContainer = colorPreviewContainer;
        this.imgTheme = imgTheme;
        this.mainCardView = mainCardView;
        this.selectIcon = selectIcon;
        this.tvChangeBG = tvChangeBG;
        this.whiteBorder = whiteBorder;
    }

    @NonNull
    public static ItemBackgroundImgsBinding bind(@NonNull View view) {
        // Declared outside the block so that after a break it still holds the id of the missing
        // child for the log.
        int id;
        // Leaves the block as soon as a required child view is missing; id then names it.
        missing: {
            // Seven lookups run in this order. If imgTheme is missing, select_icon, tvChangeBG and
            // whiteBorder are never checked, and the log names imgTheme.
            id = R.id.centerColorView;
            View centerColorView = ViewBindings.findChildViewById(view, id);
            if (centerColorView == null) break missing;
            id = R.id.changeLayout;
            LinearLayout changeLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (changeLayout == null) break missing;
            id = R.id.color_preview_container;
            RelativeLayout colorPreviewContainer = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (colorPreviewContainer == null) break missing;
            id = R.id.imgTheme;
            ImageView imgTheme = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imgTheme == null) break missing;
            // The root cast sits between lookups and assigns no id; it throws if the view is not a
            // CardView.
            CardView mainCardView = (CardView)view;
            id = R.id.select_icon;
            ImageView selectIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (selectIcon == null) break missing;
            id = R.id.tvChangeBG;
            CustomTextView tvChangeBG = (CustomTextView)ViewBindings.findChildViewById(view, id);
            if (tvChangeBG == null) break missing;
            id = R.id.whiteBorder;
            View whiteBorder = ViewBindings.findChildViewById(view, id);
            // The last test is inverted: success returns at once, and falling out of the block
            // reaches the log as a break would.
            if (whiteBorder != null) {
                // mainCardView is passed both as the root and for the mainCardView field.
                return new ItemBackgroundImgsBinding(mainCardView, centerColorView, changeLayout, colorPreviewContainer, imgTheme, mainCardView, selectIcon, tvChangeBG, whiteBorder);
            }
        }
        ErrorLogger.log("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static ItemBackgroundImgsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used for layout params only; it is attached below, before bind runs, when
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_background_imgs, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemBackgroundImgsBinding.bind(view);
    }
}
