/*
 * Binds the ad_native_yandex_big_content_at_top layout, whose root is a Yandex NativeAdView, to
 * typed fields for its text, image, media and button views. inflate produces the root and calls
 * bind, which resolves thirteen children by id one after another and then builds the binding. The
 * first id that resolves to null ends the search and is reported by resource name through
 * Errors.raise. The root is exposed twice, through getRoot and as nativeAdContainer, so both refer
 * to one view object.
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

public final class AdNativeYandexBigContentAtTopBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView age;

    /**
     * Required like any other child even though a Barrier only positions views; a layout without
     * barrier_top fails bind.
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
     * Same object as rootView: bind takes it from the root cast rather than a child lookup, so the
     * layout needs no separate id for it.
     */
    @NonNull
    public final NativeAdView nativeAdContainer;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView sponsored;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView warning;

    private AdNativeYandexBigContentAtTopBinding(@NonNull NativeAdView rootView,
            @NonNull TextView age, @NonNull Barrier barrierTop, @NonNull TextView body,
            @NonNull Button callToAction, @NonNull TextView domain, @NonNull ImageView favicon,
            @NonNull AppCompatImageView feedback, @NonNull ImageView icon,
            @NonNull MediaView media, @NonNull NativeAdView nativeAdContainer,
            @NonNull TextView price, @NonNull TextView sponsored, @NonNull TextView title,
            @NonNull TextView warning) {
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
    public static AdNativeYandexBigContentAtTopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdNativeYandexBigContentAtTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from parent while the
        // returned view is the root itself. A true attachToParent with a null parent makes addView
        // throw a NullPointerException.
        View root = inflater.inflate(R.layout.ad_native_yandex_big_content_at_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdNativeYandexBigContentAtTopBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still naming that view, so the
        // checks run in field order and only the first gap is reported.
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
            // Needs the feedback view to be an AppCompatImageView or a subclass; a plain ImageView
            // with this id throws ClassCastException instead of reaching the missing-id report.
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

            // Neither a lookup nor a change to id happens here. If price is missing next, id has
            // already moved on to R.id.price before the report.
            NativeAdView nativeAdContainer = (NativeAdView) rootView;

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

            // The cast requires the layout's root to be a NativeAdView; the same object fills both
            // rootView and nativeAdContainer.
            return new AdNativeYandexBigContentAtTopBinding((NativeAdView) rootView, age, barrierTop,
                    body, callToAction, domain, favicon, feedback, icon, media, nativeAdContainer,
                    price, sponsored, title, warning);
        }
        // Example: if sponsored is the first view not found, id equals R.id.sponsored and the
        // message ends with its package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        Errors.raise("Missing required view with ID: ".concat(missingId));
        // Only reached when Errors.raise returns normally.
        return null;
    }
}
