/*
 * Binds the ad_native_admob_medium layout, whose root is a NativeAdView, to typed fields for its
 * icon, body, call-to-action button, headline, media view, guideline and sponsored label. Each
 * inflate overload inflates the layout and passes the root to bind. bind resolves the seven
 * children by ID in a fixed order and creates the binding only when all are present. The same root
 * object is stored as rootView for getRoot and as the public nativeAdView field. A missing child
 * is reported by resource name, and bind then returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Reporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privetia.keyboardforphone13promax.R;

public final class AdNativeAdmobMediumBinding implements ViewBinding {
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final AppCompatButton adCallToAction;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final MediaView adMedia;
    /**
     * A ConstraintLayout Guideline is still a View with an ID, so bind requires it like any other
     * child.
     */
    @NonNull
    public final Guideline glGuide;
    @NonNull
    public final TextView nativeAdSponsoredLabel;
    /**
     * Shares its object with nativeAdView; getRoot returns it.
     */
    @NonNull
    private final NativeAdView rootView;
    @NonNull
    public final NativeAdView nativeAdView;

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdNativeAdmobMediumBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdNativeAdmobMediumBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated detached even when z is true; attaching happens through the addView
        // below, which needs a non-null viewGroup in that case.
        View inflate = layoutInflater.inflate(R.layout.ad_native_admob_medium, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AdNativeAdmobMediumBinding bind(@NonNull View view) {
        // Each ID is stored in i before its lookup, so a null result leaves i at that ID; if
        // glGuide is missing, native_ad_sponsored_label is never looked up and the report names
        // glGuide.
        int i = R.id.ad_app_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ad_body;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.ad_call_to_action;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
                if (appCompatButton != null) {
                    i = R.id.ad_headline;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.ad_media;
                        MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, i);
                        if (mediaView != null) {
                            i = R.id.glGuide;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                            if (guideline != null) {
                                i = R.id.native_ad_sponsored_label;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    // The root cast follows all seven lookups; a root that is not
                                    // a NativeAdView throws ClassCastException here.
                                    NativeAdView nativeAdView = (NativeAdView) view;
                                    return new AdNativeAdmobMediumBinding(nativeAdView, imageView, textView, appCompatButton, textView2, mediaView, guideline, textView3, nativeAdView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the missing view through the resource name of i, then yields null instead of a
        // binding.
        Reporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    private AdNativeAdmobMediumBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2, @NonNull MediaView mediaView, @NonNull Guideline guideline, @NonNull TextView textView3, @NonNull NativeAdView nativeAdView2) {
        this.rootView = nativeAdView;
        this.adAppIcon = imageView;
        this.adBody = textView;
        this.adCallToAction = appCompatButton;
        this.adHeadline = textView2;
        this.adMedia = mediaView;
        this.glGuide = guideline;
        this.nativeAdSponsoredLabel = textView3;
        this.nativeAdView = nativeAdView2;
    }
}
