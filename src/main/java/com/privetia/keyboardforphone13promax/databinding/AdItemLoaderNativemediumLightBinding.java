/*
 * Wraps the light medium native-ad loading placeholder, a layout rooted at a ShimmerLayout,
 * without any child lookups. bind checks only for null, casts the view, and stores it as both
 * rootView and shimmerViewContainer. On a null view it passes "rootView" to ErrorReporter.fail and
 * returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class AdItemLoaderNativemediumLightBinding
implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;
    @NonNull
    public final ShimmerLayout shimmerViewContainer;

    /**
     * Both arguments come from bind as the same ShimmerLayout, so the two fields cannot refer to
     * different views.
     */
    private AdItemLoaderNativemediumLightBinding(@NonNull ShimmerLayout shimmerLayout, @NonNull ShimmerLayout shimmerLayout2) {
        this.rootView = shimmerLayout;
        this.shimmerViewContainer = shimmerLayout2;
    }

    @NonNull
    public static AdItemLoaderNativemediumLightBinding bind(@NonNull View view) {
        // Any non-null view passes this check; the following cast throws ClassCastException if the
        // view is not a ShimmerLayout.
        if (view != null) {
            ShimmerLayout shimmerLayout = (ShimmerLayout)view;
            return new AdItemLoaderNativemediumLightBinding(shimmerLayout, shimmerLayout);
        }
        ErrorReporter.fail("rootView");
        return null;
    }

    @NonNull
    public static AdItemLoaderNativemediumLightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AdItemLoaderNativemediumLightBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the result to viewGroup when bl is true, which needs a
     * non-null viewGroup. The view given to bind is thus always the layout root.
     */
    @NonNull
    public static AdItemLoaderNativemediumLightBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.ad_item_loader_nativemedium_light, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdItemLoaderNativemediumLightBinding.bind(view);
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
