/*
 * Wraps the light big-content-at-top loading placeholder, a layout whose root is a ShimmerLayout,
 * with no child lookups. bind accepts any non-null view, casts it, and uses it for both rootView
 * and shimmerViewContainer. A null view is reported as "rootView" through ErrorReporter.fail, and
 * bind then returns null.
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

public final class AdItemLoaderBigContentTopLightBinding
implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;
    @NonNull
    public final ShimmerLayout shimmerViewContainer;

    /**
     * Only bind calls this private constructor, always with one ShimmerLayout in both slots, so
     * the two fields are the same object.
     */
    private AdItemLoaderBigContentTopLightBinding(@NonNull ShimmerLayout shimmerLayout, @NonNull ShimmerLayout shimmerLayout2) {
        this.rootView = shimmerLayout;
        this.shimmerViewContainer = shimmerLayout2;
    }

    @NonNull
    public static AdItemLoaderBigContentTopLightBinding bind(@NonNull View view) {
        // No ID lookups take place; the single requirement is a non-null view that can be cast to
        // ShimmerLayout.
        if (view != null) {
            ShimmerLayout shimmerLayout = (ShimmerLayout)view;
            return new AdItemLoaderBigContentTopLightBinding(shimmerLayout, shimmerLayout);
        }
        ErrorReporter.fail("rootView");
        return null;
    }

    @NonNull
    public static AdItemLoaderBigContentTopLightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AdItemLoaderBigContentTopLightBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches to the parent directly. The root is added with addView only when bl
     * is true, which needs a non-null viewGroup, and the inflated view rather than the parent is
     * bound.
     */
    @NonNull
    public static AdItemLoaderBigContentTopLightBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.ad_item_loader_big_content_top_light, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdItemLoaderBigContentTopLightBinding.bind(view);
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
