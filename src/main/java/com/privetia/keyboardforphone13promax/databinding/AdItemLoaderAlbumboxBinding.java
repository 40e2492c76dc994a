/*
 * Wraps the album-box loading placeholder, whose layout root is a ShimmerLayout, without looking
 * up any children. bind only checks that the view is non-null and casts it. Otherwise it reports
 * "rootView" through ErrorReporter.fail and returns null.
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

public final class AdItemLoaderAlbumboxBinding
implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;
    @NonNull
    public final ShimmerLayout shimmerViewContainer;

    /**
     * bind passes the same instance for both parameters, so rootView and shimmerViewContainer
     * point at one ShimmerLayout.
     */
    private AdItemLoaderAlbumboxBinding(@NonNull ShimmerLayout shimmerLayout, @NonNull ShimmerLayout shimmerLayout2) {
        this.rootView = shimmerLayout;
        this.shimmerViewContainer = shimmerLayout2;
    }

    @NonNull
    public static AdItemLoaderAlbumboxBinding bind(@NonNull View view) {
        // The only check made; any non-null view is accepted, and one that is not a ShimmerLayout
        // fails at the cast with ClassCastException.
        if (view != null) {
            ShimmerLayout shimmerLayout = (ShimmerLayout)view;
            return new AdItemLoaderAlbumboxBinding(shimmerLayout, shimmerLayout);
        }
        ErrorReporter.fail("rootView");
        return null;
    }

    @NonNull
    public static AdItemLoaderAlbumboxBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AdItemLoaderAlbumboxBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and attaches through addView only when bl is true, so bind always receives
     * the inflated ShimmerLayout rather than the parent. A true bl needs a non-null viewGroup.
     */
    @NonNull
    public static AdItemLoaderAlbumboxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.ad_item_loader_albumbox, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdItemLoaderAlbumboxBinding.bind(view);
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
