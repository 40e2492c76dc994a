/*
 * Binds the ad_native_admob_big_exit layout to typed fields for its icon, body, call-to-action
 * button, headline, media view and background container. The inflate overloads create the view and
 * pass it to bind, which resolves the six children by ID in a fixed order. The root must be a
 * NativeAdView; once every child is found, that single object fills both rootView and
 * nativeAdView. A missing child makes bind report its resource name and return null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Reporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privetia.keyboardforphone13promax.R;

public final class AdNativeAdmobBigExitBinding implements ViewBinding {
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final Button adCallToAction;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final MediaView adMedia;
    @NonNull
    public final LinearLayout background;
    /**
     * Same object as nativeAdView, kept private and returned by getRoot.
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
    public static AdNativeAdmobBigExitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdNativeAdmobBigExitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflated detached; viewGroup is used for layout params and, when z is true,
        // receives the view through addView, so it must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.ad_native_admob_big_exit, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AdNativeAdmobBigExitBinding bind(@NonNull View view) {
        // i tracks the ID under lookup, so the report below names the first absent view; with
        // ad_call_to_action missing, i holds R.id.ad_call_to_action when the chain stops.
        int i = R.id.ad_app_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ad_body;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.ad_call_to_action;
                // Cast to android.widget.Button, so any Button subclass in the layout under this
                // ID is accepted.
                Button button = (Button) ViewBindings.findChildViewById(view, i);
                if (button != null) {
                    i = R.id.ad_headline;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.ad_media;
                        MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, i);
                        if (mediaView != null) {
                            i = R.id.background;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                // Cast only after all children are found; a root of another type
                                // throws ClassCastException instead of being reported.
                                NativeAdView nativeAdView = (NativeAdView) view;
                                return new AdNativeAdmobBigExitBinding(nativeAdView, imageView, textView, button, textView2, mediaView, linearLayout, nativeAdView);
                            }
                        }
                    }
                }
            }
        }
        // The resource name of i is appended to the message, and null is returned in place of a
        // binding.
        Reporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    private AdNativeAdmobBigExitBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull Button button, @NonNull TextView textView2, @NonNull MediaView mediaView, @NonNull LinearLayout linearLayout, @NonNull NativeAdView nativeAdView2) {
        this.rootView = nativeAdView;
        this.adAppIcon = imageView;
        this.adBody = textView;
        this.adCallToAction = button;
        this.adHeadline = textView2;
        this.adMedia = mediaView;
        this.background = linearLayout;
        this.nativeAdView = nativeAdView2;
    }
}
