/*
 * Binds the key_rv_design layout: a LinearLayout root holding a RelativeLayout and two ImageViews,
 * each looked up by id. inflate builds the view without attaching it, adds it to the parent only
 * on request, and hands it to bind. bind succeeds only when all three children exist. Otherwise
 * one shared failure path reports the first id that was missing.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.NullChecks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;

public final class KeyRvDesignBinding {

    private final LinearLayout rootView;

    public final RelativeLayout keyIconBg;

    public final ImageView keyImage;
    public final ImageView selectIcon;

    public LinearLayout getRoot() {
        return this.rootView;
    }

    private KeyRvDesignBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2) {
        this.rootView = linearLayout;
        this.keyIconBg = relativeLayout;
        this.keyImage = imageView;
        this.selectIcon = imageView2;
    }

    public static KeyRvDesignBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static KeyRvDesignBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the inflated layout, not the parent, is what bind
        // receives.
        View inflate = layoutInflater.inflate(R.layout.key_rv_design, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static KeyRvDesignBinding bind(View view) {
        // i always holds the id currently being looked up, so the single failure call at the end
        // can name whichever lookup failed. For example, if key_icon_bg is found but key_image is
        // not, i equals R.id.key_image when control falls through.
        int i = R.id.key_icon_bg;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (relativeLayout != null) {
            i = R.id.key_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.select_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    // The root is cast to LinearLayout, so a different root type would throw here
                    // rather than reach the null-check path.
                    return new KeyRvDesignBinding((LinearLayout) view, relativeLayout, imageView, imageView2);
                }
            }
        }
        // Every failed lookup reaches this one call.
        NullChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
