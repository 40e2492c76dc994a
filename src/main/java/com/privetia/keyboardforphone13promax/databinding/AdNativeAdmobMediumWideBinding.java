/*
 * Binds the ad_native_admob_medium_wide layout to typed fields for its icon, body, call-to-action
 * button, headline, media view, rating bar, bottom and end containers and guideline. Both inflate
 * overloads finish in bind. bind resolves the nine children by ID in a fixed order, each found
 * view gating the next lookup, and builds the binding only when all are found. The root must be a
 * NativeAdView and fills both rootView and nativeAdView. If any child is missing, bind reports the
 * first missing ID by resource name and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Reporter;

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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privetia.keyboardforphone13promax.R;

public final class AdNativeAdmobMediumWideBinding implements ViewBinding {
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
    public final LinearLayout bottomcontainer;
    /**
     * A container found by ID below the root, typed as ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout endcontainer;
    @NonNull
    public final Guideline glGuide;
    /**
     * The same NativeAdView instance as nativeAdView; getRoot returns it.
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
    public static AdNativeAdmobMediumWideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdNativeAdmobMediumWideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false whatever z is, so the parent only shapes the layout params, and
        // attaching is done explicitly below; viewGroup must be non-null when z is true.
        View inflate = layoutInflater.inflate(R.layout.ad_native_admob_medium_wide, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AdNativeAdmobMediumWideBinding bind(@NonNull View view) {
        // i always holds the ID most recently looked up, so after the first null it identifies the
        // missing view; for a layout lacking endcontainer, i ends at R.id.endcontainer and glGuide
        // is never searched.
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
                                i = R.id.bottomcontainer;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.id.endcontainer;
                                    // Cast to ConstraintLayout; a view under this ID of another
                                    // type throws ClassCastException rather than reaching the
                                    // report below.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout != null) {
                                        i = R.id.glGuide;
                                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                        if (guideline != null) {
                                            // The root is cast only after all nine lookups pass; a
                                            // root of another type throws ClassCastException.
                                            NativeAdView nativeAdView = (NativeAdView) view;
                                            return new AdNativeAdmobMediumWideBinding(nativeAdView, imageView, textView, appCompatButton, textView2, mediaView, ratingBar, linearLayout, constraintLayout, guideline, nativeAdView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Appends the resource name for i to the message and returns null, so callers of bind or
        // inflate may receive null.
        Reporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    private AdNativeAdmobMediumWideBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2, @NonNull MediaView mediaView, @NonNull RatingBar ratingBar, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline, @NonNull NativeAdView nativeAdView2) {
        this.rootView = nativeAdView;
        this.adAppIcon = imageView;
        this.adBody = textView;
        this.adCallToAction = appCompatButton;
        this.adHeadline = textView2;
        this.adMedia = mediaView;
        this.adStars = ratingBar;
        this.bottomcontainer = linearLayout;
        this.endcontainer = constraintLayout;
        this.glGuide = guideline;
        this.nativeAdView = nativeAdView2;
    }
}
