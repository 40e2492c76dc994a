/*
 * Binds the landscape native ad layout with its large content at the top, whose root is a
 * NativeAdView from the Google Mobile Ads SDK. inflate builds the tree from
 * R.layout.ad_native_admob_big_content_at_top_landscape. bind then resolves six children by ID:
 * icon, body, call-to-action AppCompatButton, headline, MediaView and background LinearLayout. The
 * root NativeAdView is stored both as rootView and as the public nativeAdView field. A missing
 * child is reported by resource name through ErrorReporter.fail, and bind then returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privetia.keyboardforphone13promax.R;

public final class AdNativeAdmobBigContentAtTopLandscapeBinding
implements ViewBinding {
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final AppCompatButton adCallToAction;
    @NonNull
    public final TextView adHeadline;
    /**
     * MediaView is the SDK's media container; bind casts the lookup result for R.id.ad_media
     * straight to it.
     */
    @NonNull
    public final MediaView adMedia;
    @NonNull
    public final LinearLayout background;
    /**
     * Refers to the root view, the same object getRoot() returns.
     */
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    private final NativeAdView rootView;

    /**
     * Private and called only from bind, whose first and last arguments are the same NativeAdView.
     */
    private AdNativeAdmobBigContentAtTopLandscapeBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2, @NonNull MediaView mediaView, @NonNull LinearLayout linearLayout, @NonNull NativeAdView nativeAdView2) {
        this.rootView = nativeAdView;
        this.adAppIcon = imageView;
        this.adBody = textView;
        this.adCallToAction = appCompatButton;
        this.adHeadline = textView2;
        this.adMedia = mediaView;
        this.background = linearLayout;
        this.nativeAdView = nativeAdView2;
    }

    @NonNull
    public static AdNativeAdmobBigContentAtTopLandscapeBinding bind(@NonNull View view) {
        View view2;
        View view3;
        View view4;
        View view5;
        View view6;
        // Lookups run in the order icon, body, call-to-action, headline, media, background. n is
        // reassigned before each one, so it always holds the ID most recently searched.
        int n = R.id.ad_app_icon;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n);
        // Example: if icon, body, call-to-action and headline are found but ad_media is not, n
        // ends at R.id.ad_media and background is never searched. The error message then names
        // ad_media.
        if (imageView != null && (view2 = ViewBindings.findChildViewById(view, n = R.id.ad_body)) != null && (view3 = ViewBindings.findChildViewById(view, n = R.id.ad_call_to_action)) != null && (view4 = ViewBindings.findChildViewById(view, n = R.id.ad_headline)) != null && (view5 = ViewBindings.findChildViewById(view, n = R.id.ad_media)) != null && (view6 = ViewBindings.findChildViewById(view, n = R.id.background)) != null) {
            // The root is cast only after all six children exist; a root that is not a
            // NativeAdView throws ClassCastException here.
            NativeAdView nativeAdView = (NativeAdView)view;
            // Each generic lookup result is cast to its field type; a view with the right ID but
            // another class throws ClassCastException.
            return new AdNativeAdmobBigContentAtTopLandscapeBinding(nativeAdView, imageView, (TextView)view2, (AppCompatButton)view3, (TextView)view4, (MediaView)view5, (LinearLayout)view6, nativeAdView);
        }
        // getResourceName turns the failing numeric ID into package:type/name for the message.
        String string2 = "Missing required view with ID: ".concat(view.getResources().getResourceName(n));
        ErrorReporter.fail(string2);
        return null;
    }

    @NonNull
    public static AdNativeAdmobBigContentAtTopLandscapeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AdNativeAdmobBigContentAtTopLandscapeBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflated root, not the parent, reaches bind. That
     * root is added to viewGroup only when bl is true, which needs a non-null viewGroup.
     */
    @NonNull
    public static AdNativeAdmobBigContentAtTopLandscapeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.ad_native_admob_big_content_at_top_landscape, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdNativeAdmobBigContentAtTopLandscapeBinding.bind(view);
    }

    /**
     * Returns the NativeAdView that bind received, the same instance as the public nativeAdView
     * field.
     */
    @Override
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }
}
