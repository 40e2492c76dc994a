/*
 * Wraps the exit-screen big native-box loading placeholder, whose root is a ShimmerLayout, with no
 * child lookups. bind casts any non-null view and uses it as both rootView and
 * shimmerViewContainer. A null view is reported as "rootView" via ErrorReporter.fail, followed by
 * a null return.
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

public final class AdItemLoaderBignativeboxExitBinding
implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;
    @NonNull
    public final ShimmerLayout shimmerViewContainer;

    /**
     * bind is the sole caller and passes the same ShimmerLayout twice, so rootView and
     * shimmerViewContainer are one instance.
     */
    private AdItemLoaderBignativeboxExitBinding(@NonNull ShimmerLayout shimmerLayout, @NonNull ShimmerLayout shimmerLayout2) {
        this.rootView = shimmerLayout;
        this.shimmerViewContainer = shimmerLayout2;
    }

    @NonNull
    public static AdItemLoaderBignativeboxExitBinding bind(@NonNull View view) {
        // A null check is all that guards the cast; a non-ShimmerLayout view throws
        // ClassCastException at the cast.
        if (view != null) {
            ShimmerLayout shimmerLayout = (ShimmerLayout)view;
            return new AdItemLoaderBignativeboxExitBinding(shimmerLayout, shimmerLayout);
        }
        ErrorReporter.fail("rootView");
        return null;
    }

    @NonNull
    public static AdItemLoaderBignativeboxExitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AdItemLoaderBignativeboxExitBinding.inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false so inflate returns the layout root itself. That root is added to
     * viewGroup only when bl is true, which requires viewGroup to be non-null.
     */
    @NonNull
    public static AdItemLoaderBignativeboxExitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.ad_item_loader_bignativebox_exit, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdItemLoaderBignativeboxExitBinding.bind(view);
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
