/*
 * Binds the ad_native_admob_medium_with_full_button layout to typed fields for its icon, body,
 * call-to-action button, headline, media view, rating bar, tag, content container and guideline.
 * The inflate overloads inflate the layout and delegate to bind. bind resolves the nine children
 * by ID in a fixed order and creates the binding only after all are found. The root must be a
 * NativeAdView and is stored both as rootView for getRoot and as nativeAdView. A missing child is
 * reported by resource name, and bind returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Reporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privetia.keyboardforphone13promax.R;

public final class AdNativeAdmobMediumWithFullButtonBinding implements ViewBinding {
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
    @NonNull
    public final RatingBar adStars;
    @NonNull
    public final TextView adTag;
    /**
     * Looked up by ID under the root and typed as ConstraintLayout, so it is a descendant of the
     * root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout adsallcontent;
    @NonNull
    public final Guideline glGuide;
    /**
     * Refers to the same NativeAdView as nativeAdView.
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
    public static AdNativeAdmobMediumWithFullButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdNativeAdmobMediumWithFullButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached with viewGroup only supplying layout params; when z is true the
        // explicit addView attaches it, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.ad_native_admob_medium_with_full_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AdNativeAdmobMediumWithFullButtonBinding bind(@NonNull View view) {
        // i is updated before each lookup, so the failure path names the first absent view; if
        // ad_tag is missing, i holds R.id.ad_tag and the later adsallcontent and glGuide lookups
        // are skipped.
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
                            i = R.id.ad_stars;
                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, i);
                            if (ratingBar != null) {
                                i = R.id.ad_tag;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.adsallcontent;
                                    // A view with this ID that is not a ConstraintLayout throws
                                    // ClassCastException here instead of being reported.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout != null) {
                                        i = R.id.glGuide;
                                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                        if (guideline != null) {
                                            // Cast only after all nine children are found; a root
                                            // that is not a NativeAdView throws
                                            // ClassCastException.
                                            NativeAdView nativeAdView = (NativeAdView) view;
                                            return new AdNativeAdmobMediumWithFullButtonBinding(nativeAdView, imageView, textView, appCompatButton, textView2, mediaView, ratingBar, textView3, constraintLayout, guideline, nativeAdView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uses the resource name of i in the message and returns null instead of a binding.
        Reporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    private AdNativeAdmobMediumWithFullButtonBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2, @NonNull MediaView mediaView, @NonNull RatingBar ratingBar, @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline, @NonNull NativeAdView nativeAdView2) {
        this.rootView = nativeAdView;
        this.adAppIcon = imageView;
        this.adBody = textView;
        this.adCallToAction = appCompatButton;
        this.adHeadline = textView2;
        this.adMedia = mediaView;
        this.adStars = ratingBar;
        this.adTag = textView3;
        this.adsallcontent = constraintLayout;
        this.glGuide = guideline;
        this.nativeAdView = nativeAdView2;
    }
}
