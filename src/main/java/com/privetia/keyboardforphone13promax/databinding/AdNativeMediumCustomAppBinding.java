/*
 * Holds direct references to the views of the ad_native_medium_custom_app layout so callers can
 * fill them without repeated lookups. Either inflate overload produces the root view and hands it
 * to bind. bind finds nine child views by id in a fixed order and passes them, with the root, to
 * the private constructor. If any lookup comes back null, bind stops at that view and reports its
 * resource name through Errors.raise. All fields are final and set once in the constructor, so a
 * binding keeps pointing at the same view tree.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Errors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class AdNativeMediumCustomAppBinding implements ViewBinding {
    /**
     * Root of the layout and the value of getRoot; it is the view given to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final AppCompatButton adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adMedia;

    @NonNull
    public final RatingBar adStars;

    @NonNull
    public final LinearLayout bottomcontainer;

    @NonNull
    public final ConstraintLayout endcontainer;

    /**
     * A Guideline only positions other views, yet bind still requires it, so a layout without
     * glGuide fails binding.
     */
    @NonNull
    public final Guideline glGuide;

    private AdNativeMediumCustomAppBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView adAppIcon, @NonNull TextView adBody,
            @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
            @NonNull ImageView adMedia, @NonNull RatingBar adStars,
            @NonNull LinearLayout bottomcontainer, @NonNull ConstraintLayout endcontainer,
            @NonNull Guideline glGuide) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adStars = adStars;
        this.bottomcontainer = bottomcontainer;
        this.endcontainer = endcontainer;
        this.glGuide = glGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdNativeMediumCustomAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdNativeMediumCustomAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by the addView below, so the inflater returns the root rather than the
        // parent. When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.ad_native_medium_custom_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdNativeMediumCustomAppBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the first missing view in
        // lookup order.
        int id;
        // A break out of this labelled block skips the constructor and falls through to the error
        // report. The method returns from inside the block only when all nine views are found.
        missingId: {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            AppCompatButton adCallToAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            ImageView adMedia = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.bottomcontainer;
            LinearLayout bottomcontainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomcontainer == null) {
                break missingId;
            }

            id = R.id.endcontainer;
            ConstraintLayout endcontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (endcontainer == null) {
                break missingId;
            }

            id = R.id.glGuide;
            Guideline glGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (glGuide == null) {
                break missingId;
            }

            // The root cast requires the layout's top-level view to be a ConstraintLayout; any
            // other root class throws here even when every child was found.
            return new AdNativeMediumCustomAppBinding((ConstraintLayout) rootView, adAppIcon,
                    adBody, adCallToAction, adHeadline, adMedia, adStars, bottomcontainer,
                    endcontainer, glGuide);
        }
        // Example: if ad_call_to_action is absent, id holds R.id.ad_call_to_action, and this
        // yields its full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        Errors.raise("Missing required view with ID: ".concat(missingId));
        // Reached only if Errors.raise returns.
        return null;
    }
}
