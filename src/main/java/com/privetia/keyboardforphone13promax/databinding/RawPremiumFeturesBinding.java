/*
 * Links the raw_premium_fetures layout, a LinearLayout root holding an ImageView and a
 * CustomTextView, to typed fields. bind looks up both children by id and returns null after
 * reporting the first one missing.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class RawPremiumFeturesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgPremiumFeature;

    @NonNull
    public final CustomTextView tvPremiumFeature;

    private RawPremiumFeturesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPremiumFeature,
            @NonNull CustomTextView tvPremiumFeature) {
        this.rootView = rootView;
        this.imgPremiumFeature = imgPremiumFeature;
        this.tvPremiumFeature = tvPremiumFeature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RawPremiumFeturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawPremiumFeturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.raw_premium_fetures, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RawPremiumFeturesBinding bind(@NonNull View rootView) {
        int id;
        // The ids use underscores (img_premium_feature, tv_premium_feature), while the fields use
        // camel case. If the image is missing, id still equals R.id.img_premium_feature when the
        // report is built.
        id = R.id.img_premium_feature;
        ImageView imgPremiumFeature = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgPremiumFeature != null) {
            id = R.id.tv_premium_feature;
            CustomTextView tvPremiumFeature = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPremiumFeature != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException after
                // both lookups have passed.
                return new RawPremiumFeturesBinding((LinearLayout) rootView, imgPremiumFeature,
                        tvPremiumFeature);
            }
        }
        // Reports the id of the first view that could not be found
        ErrorReporter.report("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
        // Both inflate methods pass this null on to their callers.
        return null;
    }
}
