/*
 * Wraps one inflated item_more_app layout, whose root is a CardView, and gives typed access to its
 * eight child views: an install button, an icon, a rating container, a rating bar and four more
 * text views. Callers either inflate the layout through one of the inflate overloads, which always
 * finish in bind, or pass an already inflated view to bind directly. bind resolves every child
 * once, so later code reads the public fields instead of searching the view tree again.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.privetia.keyboardforphone13promax.R;

/**
 * All fields are final and set once in the private constructor, so a binding keeps the views it
 * was created with for its whole life.
 */
public final class ItemMoreAppBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnInstall;

    @NonNull
    public final ShapeableImageView imgIcon;

    @NonNull
    public final ConstraintLayout ratelay;

    @NonNull
    public final RatingBar ratingBarMoreAppItem;

    @NonNull
    public final TextView txtAd;

    @NonNull
    public final TextView txtAppName;

    @NonNull
    public final TextView txtInstallCount;

    @NonNull
    public final TextView txtRatingNumber;

    /**
     * Only bind calls this, and only after every child lookup has succeeded, so none of the
     * arguments is null on that path.
     */
    private ItemMoreAppBinding(@NonNull CardView rootView, @NonNull TextView btnInstall,
            @NonNull ShapeableImageView imgIcon, @NonNull ConstraintLayout ratelay,
            @NonNull RatingBar ratingBarMoreAppItem, @NonNull TextView txtAd,
            @NonNull TextView txtAppName, @NonNull TextView txtInstallCount,
            @NonNull TextView txtRatingNumber) {
        this.rootView = rootView;
        this.btnInstall = btnInstall;
        this.imgIcon = imgIcon;
        this.ratelay = ratelay;
        this.ratingBarMoreAppItem = ratingBarMoreAppItem;
        this.txtAd = txtAd;
        this.txtAppName = txtAppName;
        this.txtInstallCount = txtInstallCount;
        this.txtRatingNumber = txtRatingNumber;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoreAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is requested, so the parent only
        // supplies layout params here. Attaching is done separately below, so that bind receives
        // the layout's own root rather than the parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.item_more_app, parent, false);
        if (attachToParent) {
            // parent is dereferenced only on this branch, so a null parent works only when
            // attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoreAppBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out to the reporting code below the block, while full success
        // returns from inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.btnInstall;
            TextView btnInstall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnInstall == null) {
                break missingId;
            }

            // Example: if btnInstall was found but imgIcon is missing, id holds R.id.imgIcon when
            // the break runs, so the message names that view and the remaining six lookups are
            // skipped.
            id = R.id.imgIcon;
            ShapeableImageView imgIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.ratelay;
            ConstraintLayout ratelay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ratelay == null) {
                break missingId;
            }

            id = R.id.ratingBarMoreAppItem;
            RatingBar ratingBarMoreAppItem = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingBarMoreAppItem == null) {
                break missingId;
            }

            id = R.id.txtAd;
            TextView txtAd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAd == null) {
                break missingId;
            }

            id = R.id.txtAppName;
            TextView txtAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAppName == null) {
                break missingId;
            }

            id = R.id.txtInstallCount;
            TextView txtInstallCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInstallCount == null) {
                break missingId;
            }

            id = R.id.txtRatingNumber;
            TextView txtRatingNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtRatingNumber == null) {
                break missingId;
            }

            // rootView is cast to CardView here, so bind must receive a root of that type or the
            // cast throws ClassCastException.
            return new ItemMoreAppBinding((CardView) rootView, btnInstall, imgIcon, ratelay,
                    ratingBarMoreAppItem, txtAd, txtAppName, txtInstallCount, txtRatingNumber);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        // On failure no binding is created and null is returned to the caller.
        return null;
    }
}
