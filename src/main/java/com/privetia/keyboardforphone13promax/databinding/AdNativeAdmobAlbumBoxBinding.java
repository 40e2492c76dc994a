/*
 * Binds the album-box native ad layout, whose root is a NativeAdView from the Google Mobile Ads
 * SDK. It provides typed references for the app icon, body text, call-to-action button, headline
 * and sponsored label. bind resolves these five children by ID in that order, and the root view
 * itself fills both rootView and the public nativeAdView field. If any child is missing, its
 * resource name goes to ErrorReporter.fail and bind returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.privetia.keyboardforphone13promax.R;

public final class AdNativeAdmobAlbumBoxBinding
implements ViewBinding {
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final Button adCallToAction;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final TextView nativeAdSponsoredLabel;
    /**
     * Same object as getRoot(), because bind passes the root into both constructor slots.
     */
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    private final NativeAdView rootView;

    /**
     * Private, and called only from bind after all five children were found.
     */
    private AdNativeAdmobAlbumBoxBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull Button button, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull NativeAdView nativeAdView2) {
        this.rootView = nativeAdView;
        this.adAppIcon = imageView;
        this.adBody = textView;
        this.adCallToAction = button;
        this.adHeadline = textView2;
        this.nativeAdSponsoredLabel = textView3;
        this.nativeAdView = nativeAdView2;
    }

    @NonNull
    public static AdNativeAdmobAlbumBoxBinding bind(@NonNull View view) {
        View view2;
        View view3;
        View view4;
        View view5;
        // n is advanced inside the condition before every lookup, so after a short-circuit it
        // names the first missing child. With ad_body absent, the message names ad_body and the
        // later three IDs are never searched.
        int n = R.id.ad_app_icon;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n);
        if (imageView != null && (view2 = ViewBindings.findChildViewById(view, n = R.id.ad_body)) != null && (view3 = ViewBindings.findChildViewById(view, n = R.id.ad_call_to_action)) != null && (view4 = ViewBindings.findChildViewById(view, n = R.id.ad_headline)) != null && (view5 = ViewBindings.findChildViewById(view, n = R.id.native_ad_sponsored_label)) != null) {
            NativeAdView nativeAdView = (NativeAdView)view;
            // The root cast and the TextView and Button casts throw ClassCastException if a view
            // with the right ID has a different type.
            return new AdNativeAdmobAlbumBoxBinding(nativeAdView, imageView, (TextView)view2, (Button)view3, (TextView)view4, (TextView)view5, nativeAdView);
        }
        // getResourceName renders the failing ID as package:type/name for the message.
        String string2 = "Missing required view with ID: ".concat(view.getResources().getResourceName(n));
        ErrorReporter.fail(string2);
        return null;
    }

    @NonNull
    public static AdNativeAdmobAlbumBoxBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AdNativeAdmobAlbumBoxBinding.inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies layout params only; the inflated root is added to it with addView when bl
     * is true, which requires viewGroup to be non-null.
     */
    @NonNull
    public static AdNativeAdmobAlbumBoxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.ad_native_admob_album_box, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdNativeAdmobAlbumBoxBinding.bind(view);
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }
}
