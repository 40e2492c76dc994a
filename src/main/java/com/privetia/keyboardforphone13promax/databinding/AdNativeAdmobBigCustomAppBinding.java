/*
 * Maps the ad_native_admob_big_custom_app layout to typed fields for its app icon, body,
 * call-to-action button, headline, media image and background container. The root is cast to
 * ConstraintLayout, and the media slot is a plain ImageView, so no ad-SDK view type is involved.
 * Both inflate overloads hand the new view to bind. bind looks up the six children in order and
 * returns a binding only if each one is found; otherwise it reports the missing ID and returns
 * null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Reporter;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class AdNativeAdmobBigCustomAppBinding implements ViewBinding {
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final AppCompatButton adCallToAction;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final ImageView adMedia;
    @NonNull
    public final LinearLayout background;
    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdNativeAdmobBigCustomAppBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdNativeAdmobBigCustomAppBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false whatever z is; viewGroup supplies layout params and receives the
        // view through addView only when z is true, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.ad_native_admob_big_custom_app, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AdNativeAdmobBigCustomAppBinding bind(@NonNull View view) {
        // Each lookup stores its ID in i first, so a failure leaves i at the missing view's ID; if
        // ad_media is absent, background is never searched and the report names ad_media.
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
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.background;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                // The root cast runs only after all six children are found; a root
                                // that is not a ConstraintLayout throws ClassCastException here.
                                return new AdNativeAdmobBigCustomAppBinding((ConstraintLayout) view, imageView, textView, appCompatButton, textView2, imageView2, linearLayout);
                            }
                        }
                    }
                }
            }
        }
        Reporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    private AdNativeAdmobBigCustomAppBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.adAppIcon = imageView;
        this.adBody = textView;
        this.adCallToAction = appCompatButton;
        this.adHeadline = textView2;
        this.adMedia = imageView2;
        this.background = linearLayout;
    }
}
