/*
 * Binds the light medium native-ad loading placeholder that has a full-width button. The
 * ShimmerLayout root serves as both rootView and shimmerViewContainer. bind also requires the
 * adsallcontent LinearLayout and the bottomAdButton view. Lookups stop at the first missing ID,
 * whose resource name goes to ErrorReporter.fail before null is returned.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class AdItemLoaderNativemediumWithFullButtonLightBinding
implements ViewBinding {
    @NonNull
    public final LinearLayout adsallcontent;
    /**
     * Declared as a plain View, so bind stores the lookup result without any cast.
     */
    @NonNull
    public final View bottomAdButton;
    @NonNull
    private final ShimmerLayout rootView;
    @NonNull
    public final ShimmerLayout shimmerViewContainer;

    /**
     * Private and reached only from bind, which passes the root ShimmerLayout in both the first
     * and last positions.
     */
    private AdItemLoaderNativemediumWithFullButtonLightBinding(@NonNull ShimmerLayout shimmerLayout, @NonNull LinearLayout linearLayout, @NonNull View view, @NonNull ShimmerLayout shimmerLayout2) {
        this.rootView = shimmerLayout;
        this.adsallcontent = linearLayout;
        this.bottomAdButton = view;
        this.shimmerViewContainer = shimmerLayout2;
    }

    @NonNull
    public static AdItemLoaderNativemediumWithFullButtonLightBinding bind(@NonNull View view) {
        View view2;
        // n holds the ID under lookup. If adsallcontent exists but bottomAdButton does not, the
        // short-circuit leaves n at R.id.bottomAdButton and the message names that ID.
        int n = R.id.adsallcontent;
        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
        if (linearLayout != null && (view2 = ViewBindings.findChildViewById(view, n = R.id.bottomAdButton)) != null) {
            // The root is cast only after both children are found; a root that is not a
            // ShimmerLayout throws ClassCastException here.
            ShimmerLayout shimmerLayout = (ShimmerLayout)view;
            return new AdItemLoaderNativemediumWithFullButtonLightBinding(shimmerLayout, linearLayout, view2, shimmerLayout);
        }
        String string2 = "Missing required view with ID: ".concat(view.getResources().getResourceName(n));
        ErrorReporter.fail(string2);
        return null;
    }

    @NonNull
    public static AdItemLoaderNativemediumWithFullButtonLightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AdItemLoaderNativemediumWithFullButtonLightBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and attaches with addView only when bl is true, which requires a non-null
     * viewGroup, so bind always gets the layout root.
     */
    @NonNull
    public static AdItemLoaderNativemediumWithFullButtonLightBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.ad_item_loader_nativemedium_with_full_button_light, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdItemLoaderNativemediumWithFullButtonLightBinding.bind(view);
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
