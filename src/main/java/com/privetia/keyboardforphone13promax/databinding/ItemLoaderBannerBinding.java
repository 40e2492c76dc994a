/*
 * Wraps the loader banner layout, which exposes no child views and only its LinearLayout root.
 * inflate builds R.layout.item_loader_banner and hands it to bind. bind checks for null and casts
 * the root to LinearLayout.
 */
package com.privetia.keyboardforphone13promax.databinding;

import checks.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemLoaderBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemLoaderBannerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLoaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached banner with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoaderBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is off so root is the banner, not the parent; addView then attaches it when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_loader_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoaderBannerBinding bind(@NonNull View rootView) {
        // There are no children to look up, so a null root is the only missing-view case bind
        // handles. The @NonNull annotation does not stop null at run time.
        if (rootView == null) {
            Failures.throwNullPointer("rootView");
            return null;
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ItemLoaderBannerBinding((LinearLayout) rootView);
    }
}
