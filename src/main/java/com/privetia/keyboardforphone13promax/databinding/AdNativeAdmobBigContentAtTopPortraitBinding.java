/*
 * Binds the inflated ad_native_admob_big_content_at_top_portrait layout to typed fields, so
 * callers reach its icon, body, call-to-action button, headline, media view, rating bar, tag and
 * top container without repeated lookups. Both inflate overloads end in bind. bind finds each
 * required child by ID in a fixed order and builds the binding only when every one is found. The
 * root must itself be a NativeAdView, and it is stored twice: as rootView behind getRoot and as
 * the public nativeAdView field.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privetia.keyboardforphone13promax.R;

public final class AdNativeAdmobBigContentAtTopPortraitBinding implements ViewBinding {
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
     * Holds the same NativeAdView object as nativeAdView; from outside it is reached only through
     * getRoot.
     */
    @NonNull
    private final NativeAdView rootView;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final LinearLayout topAdContainerLay;

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdNativeAdmobBigContentAtTopPortraitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root gets no parent-derived layout params and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdNativeAdmobBigContentAtTopPortraitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so viewGroup only supplies layout params and
        // attaching is left to the explicit addView below; when z is true viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.ad_native_admob_big_content_at_top_portrait, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AdNativeAdmobBigContentAtTopPortraitBinding bind(@NonNull View view) {
        // i is set to each ID just before its lookup, so after a failed check it still names the
        // first missing view; if ad_body is absent the chain stops with i equal to R.id.ad_body. A
        // view found with the wrong type throws ClassCastException at its cast instead.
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
                                    // The root is cast before the last lookup, so a root that is
                                    // not a NativeAdView throws ClassCastException here rather
                                    // than being reported.
                                    NativeAdView nativeAdView = (NativeAdView) view;
                                    i = R.id.topAdContainerLay;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout != null) {
                                        return new AdNativeAdmobBigContentAtTopPortraitBinding(nativeAdView, imageView, textView, appCompatButton, textView2, mediaView, ratingBar, textView3, nativeAdView, linearLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message appends the resource name for i,
        // for example the ad_tag entry when that view is absent, and the caller receives null.
        Reporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    private AdNativeAdmobBigContentAtTopPortraitBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2, @NonNull MediaView mediaView, @NonNull RatingBar ratingBar, @NonNull TextView textView3, @NonNull NativeAdView nativeAdView2, @NonNull LinearLayout linearLayout) {
        this.rootView = nativeAdView;
        this.adAppIcon = imageView;
        this.adBody = textView;
        this.adCallToAction = appCompatButton;
        this.adHeadline = textView2;
        this.adMedia = mediaView;
        this.adStars = ratingBar;
        this.adTag = textView3;
        this.nativeAdView = nativeAdView2;
        this.topAdContainerLay = linearLayout;
    }
}
