/*
 * Binds item_theme_grid, a theme tile whose root is a CustomCardView, and exposes a bottom label,
 * a content container, a rounded theme image, a premium badge card, a selection image and a price
 * label. The root also serves as cardThemeItem. inflate builds the tile and delegates to bind,
 * which runs six ID lookups in a fixed order. bind builds the binding only when all six succeed;
 * otherwise it reports the first missing ID and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;

/**
 * All fields are final and set once by the private constructor, which only bind calls.
 */
public final class ItemThemeGridBinding implements ViewBinding {
    @NonNull
    private final CustomCardView rootView;

    @NonNull
    public final TextView bottomText;

    /**
     * Same object as rootView; bind assigns the root here rather than looking it up.
     */
    @NonNull
    public final CustomCardView cardThemeItem;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RoundedImageView imgTheme;

    /**
     * A nested CardView found by ID, a different object from the root card.
     */
    @NonNull
    public final CardView layoutPremiumBadge;

    @NonNull
    public final ImageView selectedTheme;

    @NonNull
    public final TextView tvPriceCoin;

    private ItemThemeGridBinding(@NonNull CustomCardView rootView, @NonNull TextView bottomText,
            @NonNull CustomCardView cardThemeItem, @NonNull RelativeLayout contentLayout,
            @NonNull RoundedImageView imgTheme, @NonNull CardView layoutPremiumBadge,
            @NonNull ImageView selectedTheme, @NonNull TextView tvPriceCoin) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.cardThemeItem = cardThemeItem;
        this.contentLayout = contentLayout;
        this.imgTheme = imgTheme;
        this.layoutPremiumBadge = layoutPremiumBadge;
        this.selectedTheme = selectedTheme;
        this.tvPriceCoin = tvPriceCoin;
    }

    @Override
    @NonNull
    public CustomCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThemeGridBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThemeGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the CustomCardView root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_theme_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThemeGridBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The code after this block runs only after a break; success returns from inside it.
        missingId: {
            id = R.id.bottomText;
            TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            // The root is reused as cardThemeItem. This step leaves id at R.id.bottomText and
            // cannot trigger the break.
            CustomCardView cardThemeItem = (CustomCardView) rootView;

            id = R.id.contentLayout;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.imgTheme;
            // Cast to RoundedImageView from the makeramen library, so the view under this ID must
            // be that class or a subclass.
            RoundedImageView imgTheme = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgTheme == null) {
                break missingId;
            }

            id = R.id.layoutPremiumBadge;
            CardView layoutPremiumBadge = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (layoutPremiumBadge == null) {
                break missingId;
            }

            // Example: if the first four views exist but this lookup fails, id is
            // R.id.selected_theme at the break and tvPriceCoin is never searched.
            id = R.id.selected_theme;
            ImageView selectedTheme = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectedTheme == null) {
                break missingId;
            }

            id = R.id.tvPriceCoin;
            TextView tvPriceCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceCoin == null) {
                break missingId;
            }

            // The root is cast to CustomCardView, the same type as cardThemeItem, so both
            // arguments refer to one object.
            return new ItemThemeGridBinding((CustomCardView) rootView, bottomText, cardThemeItem,
                    contentLayout, imgTheme, layoutPremiumBadge, selectedTheme, tvPriceCoin);
        }
        // getResourceName turns the failing ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
