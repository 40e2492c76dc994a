/*
 * Binds the small custom banner layout. inflate produces the view tree from
 * R.layout.ad_banner_small_custom_app, and bind resolves the call-to-action button, media image
 * and sponsored label by ID under a ConstraintLayout root. Lookups run in that order and stop at
 * the first missing one, whose resource name is passed to ErrorReporter.fail before null is
 * returned.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class AdBannerSmallCustomAppBinding
implements ViewBinding {
    @NonNull
    public final AppCompatButton adCallToAction;
    @NonNull
    public final ImageView adMedia;
    @NonNull
    public final TextView nativeAdSponsoredLabel;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private and called only from bind, after all three children were found.
     */
    private AdBannerSmallCustomAppBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatButton appCompatButton, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.adCallToAction = appCompatButton;
        this.adMedia = imageView;
        this.nativeAdSponsoredLabel = textView;
    }

    @NonNull
    public static AdBannerSmallCustomAppBinding bind(@NonNull View view) {
        View view2;
        View view3;
        // n tracks the ID being looked up. Because && short-circuits, on failure it still holds
        // the first ID that returned null; for example, R.id.ad_media when the button exists but
        // the image does not.
        int n = R.id.ad_call_to_action;
        AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, n);
        if (appCompatButton != null && (view2 = ViewBindings.findChildViewById(view, n = R.id.ad_media)) != null && (view3 = ViewBindings.findChildViewById(view, n = R.id.native_ad_sponsored_label)) != null) {
            // The root is cast to ConstraintLayout only after all three lookups succeed.
            return new AdBannerSmallCustomAppBinding((ConstraintLayout)view, appCompatButton, (ImageView)view2, (TextView)view3);
        }
        // getResourceName gives the package:type/name of the missing ID for the message.
        String string2 = "Missing required view with ID: ".concat(view.getResources().getResourceName(n));
        ErrorReporter.fail(string2);
        return null;
    }

    @NonNull
    public static AdBannerSmallCustomAppBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AdBannerSmallCustomAppBinding.inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup serves only for layout params during inflation. Attachment happens through addView
     * when bl is true, which needs viewGroup to be non-null.
     */
    @NonNull
    public static AdBannerSmallCustomAppBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.ad_banner_small_custom_app, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdBannerSmallCustomAppBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
