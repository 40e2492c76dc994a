/*
 * Binds the ad_native_yandex_medium layout, whose root is a Yandex NativeAdView, to typed fields
 * for fourteen child views plus the root. inflate builds the root and forwards it to bind. bind
 * looks up every child by id in a fixed order and builds the binding once all are present. Any
 * missing child stops the lookups, and its resource name is reported through Errors.raise.
 * Compared with the other Yandex bindings, this one also requires a native_ad_sponsored_label
 * child, so a layout without it cannot be bound by this class.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Errors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public final class AdNativeYandexMediumBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView age;

    /**
     * barrier_top is checked like any visible view, so a layout lacking it fails bind.
     */
    @NonNull
    public final Barrier barrierTop;

    @NonNull
    public final TextView body;

    @NonNull
    public final Button callToAction;

    @NonNull
    public final TextView domain;

    @NonNull
    public final ImageView favicon;

    @NonNull
    public final AppCompatImageView feedback;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MediaView media;

    /**
     * The root view again rather than a child; bind gets it by casting rootView, so it never
     * triggers the missing-id report.
     */
    @NonNull
    public final NativeAdView nativeAdContainer;

    /**
     * Required in addition to sponsored; both TextViews must be present under distinct ids for
     * bind to succeed.
     */
    @NonNull
    public final TextView nativeAdSponsoredLabel;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView sponsored;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView warning;

    private AdNativeYandexMediumBinding(@NonNull NativeAdView rootView, @NonNull TextView age,
            @NonNull Barrier barrierTop, @NonNull TextView body, @NonNull Button callToAction,
            @NonNull TextView domain, @NonNull ImageView favicon, @NonNull AppCompatImageView feedback,
            @NonNull ImageView icon, @NonNull MediaView media, @NonNull NativeAdView nativeAdContainer,
            @NonNull TextView nativeAdSponsoredLabel, @NonNull TextView price, @NonNull TextView sponsored,
            @NonNull TextView title, @NonNull TextView warning) {
        this.rootView = rootView;
        this.age = age;
        this.barrierTop = barrierTop;
        this.body = body;
        this.callToAction = callToAction;
        this.domain = domain;
        this.favicon = favicon;
        this.feedback = feedback;
        this.icon = icon;
        this.media = media;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
        this.price = price;
        this.sponsored = sponsored;
        this.title = title;
        this.warning = warning;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdNativeYandexMediumBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root carries no parent-derived layout params and is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdNativeYandexMediumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater create layout params from parent but
        // return the root, which addView then attaches on request. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ad_native_yandex_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdNativeYandexMediumBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so it names the failing view when a break leaves the
        // block.
        int id;
        // The block ends in a return when all fourteen children resolve; a break at any null
        // lookup skips that return and reaches the error report.
        missingId: {
            id = R.id.age;
            TextView age = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.barrier_top;
            Barrier barrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.call_to_action;
            Button callToAction = (Button) ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.domain;
            TextView domain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (domain == null) {
                break missingId;
            }

            id = R.id.favicon;
            ImageView favicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (favicon == null) {
                break missingId;
            }

            id = R.id.feedback;
            // A view with this id of another class fails the cast with ClassCastException and
            // never reaches the missing-id message.
            AppCompatImageView feedback = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.media;
            MediaView media = (MediaView) ViewBindings.findChildViewById(rootView, id);
            if (media == null) {
                break missingId;
            }

            // No id assignment here, because the container is the root itself; the next id set is
            // R.id.native_ad_sponsored_label.
            NativeAdView nativeAdContainer = (NativeAdView) rootView;

            id = R.id.native_ad_sponsored_label;
            // Checked before price, so if both are missing, the report names
            // native_ad_sponsored_label.
            TextView nativeAdSponsoredLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nativeAdSponsoredLabel == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.sponsored;
            TextView sponsored = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sponsored == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.warning;
            TextView warning = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (warning == null) {
                break missingId;
            }

            // The root must be a NativeAdView for this cast; the same object is stored as both
            // rootView and nativeAdContainer.
            return new AdNativeYandexMediumBinding((NativeAdView) rootView, age, barrierTop, body,
                    callToAction, domain, favicon, feedback, icon, media, nativeAdContainer,
                    nativeAdSponsoredLabel, price, sponsored, title, warning);
        }
        // Example: if title is the first absent child, id equals R.id.title and the message ends
        // with its full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        Errors.raise("Missing required view with ID: ".concat(missingId));
        // Reached only when Errors.raise returns.
        return null;
    }
}
