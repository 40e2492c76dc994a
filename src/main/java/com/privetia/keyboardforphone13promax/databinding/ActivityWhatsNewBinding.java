/*
 * Binds the what's-new screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_whats_new and passes it to bind, which looks up each required child by ID and
 * constructs the binding only when every lookup succeeds. The root FrameLayout is stored twice: as
 * rootView, returned by getRoot, and as the public main field. When a lookup fails, the resource
 * name of the missing ID is passed to ErrorReporter.fail, and bind returns null instead of a
 * binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityWhatsNewBinding
implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout framSmall;
    @NonNull
    public final CustomTextView headerTitle;
    @NonNull
    public final ImageView imgBackButton;
    @NonNull
    public final LinearLayout lnWtu1;
    @NonNull
    public final LinearLayout lnWtu2;
    @NonNull
    public final LinearLayout lnWtu3;
    @NonNull
    public final LinearLayout lnWtu4;
    @NonNull
    public final LinearLayout lnWtu5;
    @NonNull
    public final LinearLayout lnWtu6;
    @NonNull
    public final LinearLayout lnWtu7;
    @NonNull
    public final FrameLayout main;
    @NonNull
    public final RelativeLayout rlBanner;
    @NonNull
    public final BlurView topBlurView;

    /**
     * Stores references only. Being private, it is called solely from bind, which passes it only
     * views that were all found, so every field matches the tree bind was given.
     */
    private ActivityWhatsNewBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull CustomTextView customTextView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull FrameLayout frameLayout3, @NonNull RelativeLayout relativeLayout, @NonNull BlurView blurView) {
        this.rootView = frameLayout;
        this.framSmall = frameLayout2;
        this.headerTitle = customTextView;
        this.imgBackButton = imageView;
        this.lnWtu1 = linearLayout;
        this.lnWtu2 = linearLayout2;
        this.lnWtu3 = linearLayout3;
        this.lnWtu4 = linearLayout4;
        this.lnWtu5 = linearLayout5;
        this.lnWtu6 = linearLayout6;
        this.lnWtu7 = linearLayout7;
        this.main = frameLayout3;
        this.rlBanner = relativeLayout;
        this.topBlurView = blurView;
    }

    /**
     * Checks the required children in a fixed order: framSmall, headerTitle, img_back_button, the
     * seven ln_wtu rows, rlBanner, then topBlurView. findChildViewById returns null when no
     * descendant carries the ID, and the && chains stop at the first null.
     */
    @NonNull
    public static ActivityWhatsNewBinding bind(@NonNull View view) {
        View view2;
        View view3;
        View view4;
        View view5;
        View view6;
        View view7;
        View view8;
        View view9;
        View view10;
        int n = R.id.framSmall;
        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, n);
        // n is reassigned inside each condition just before its lookup. That is what lets the
        // failure message name the ID that actually failed rather than the first one checked.
        if (frameLayout != null && (view2 = ViewBindings.findChildViewById(view, n = R.id.headerTitle)) != null) {
            n = R.id.img_back_button;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n);
            // Example: if ln_wtu_3 is absent, n becomes R.id.ln_wtu_3 and that lookup returns
            // null. ln_wtu_4 through ln_wtu_7 are never searched, and control falls through to the
            // error message with n still set to ln_wtu_3.
            if (imageView != null && (view3 = ViewBindings.findChildViewById(view, n = R.id.ln_wtu_1)) != null && (view4 = ViewBindings.findChildViewById(view, n = R.id.ln_wtu_2)) != null && (view5 = ViewBindings.findChildViewById(view, n = R.id.ln_wtu_3)) != null && (view6 = ViewBindings.findChildViewById(view, n = R.id.ln_wtu_4)) != null && (view7 = ViewBindings.findChildViewById(view, n = R.id.ln_wtu_5)) != null && (view8 = ViewBindings.findChildViewById(view, n = R.id.ln_wtu_6)) != null && (view9 = ViewBindings.findChildViewById(view, n = R.id.ln_wtu_7)) != null) {
                // The bound view itself is the root, cast only after the children were found; a
                // root that is not a FrameLayout makes this cast throw ClassCastException.
                FrameLayout frameLayout2 = (FrameLayout)view;
                n = R.id.rlBanner;
                RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, n);
                if (relativeLayout != null && (view10 = ViewBindings.findChildViewById(view, n = R.id.topBlurView)) != null) {
                    // frameLayout2 fills both the rootView and main slots, so main and getRoot()
                    // are the same object. The untyped lookup results are cast to their widget
                    // types here.
                    return new ActivityWhatsNewBinding(frameLayout2, frameLayout, (CustomTextView)view2, imageView, (LinearLayout)view3, (LinearLayout)view4, (LinearLayout)view5, (LinearLayout)view6, (LinearLayout)view7, (LinearLayout)view8, (LinearLayout)view9, frameLayout2, relativeLayout, (BlurView)view10);
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message is
        // readable.
        String string2 = "Missing required view with ID: ".concat(view.getResources().getResourceName(n));
        ErrorReporter.fail(string2);
        // Reached only after some lookup returned null; the caller gets null if ErrorReporter.fail
        // returns normally.
        return null;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes have no container to be
     * resolved against.
     */
    @NonNull
    public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityWhatsNewBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, not the
     * parent. It then adds that root to viewGroup itself when bl is true, which requires a
     * non-null viewGroup.
     */
    @NonNull
    public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.activity_whats_new, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivityWhatsNewBinding.bind(view);
    }

    /**
     * Returns the same FrameLayout that bind received.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
