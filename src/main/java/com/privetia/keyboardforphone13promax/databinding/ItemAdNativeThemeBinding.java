/*
 * Binds a native ad item layout whose RelativeLayout root also serves as rlItemBanner and holds
 * one FrameLayout child. bind looks up only that frame by id and reuses the root for two fields.
 * If the frame is missing, its resource name is logged and null is returned.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemAdNativeThemeBinding
implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout frameItemSmall;
    /**
     * The same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final RelativeLayout rlItemBanner;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAdNativeThemeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemAdNativeThemeBinding.inflate(layoutInflater, null, false);
    }

    private ItemAdNativeThemeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameItemSmall, @NonNull RelativeLayout rlItemBanner) {
        this.rootView = rootView;
        this.frameItemSmall = frameItemSmall;
        this.rlItemBanner = rlItemBanner;
    }

    @NonNull
    public static ItemAdNativeThemeBinding bind(@NonNull View view) {
        // frameItemSmall is the only child looked up, so it is the only id that can appear in the
        // log.
        int id = R.id.frameItemSmall;
        FrameLayout frameItemSmall = (FrameLayout)ViewBindings.findChildViewById(view, id);
        if (frameItemSmall != null) {
            // The cast throws if the view is not a RelativeLayout, and it runs only after the
            // frame was found.
            RelativeLayout rlItemBanner = (RelativeLayout)view;
            return new ItemAdNativeThemeBinding(rlItemBanner, frameItemSmall, rlItemBanner);
        }
        ErrorLogger.log("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static ItemAdNativeThemeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attachment depends on attachToParent below and
        // happens before bind.
        View view = layoutInflater.inflate(R.layout.item_ad_native_theme, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAdNativeThemeBinding.bind(view);
    }
}
