/*
 * Gives callers typed access to the five views of keyboard_panel_kaomoji: two RelativeLayouts, a
 * LinearLayout and two RecyclerViews. inflate places the layout inside a required parent and binds
 * that parent. bind constructs the binding only once all five ids resolve below the view it is
 * given. The fields are final and set once, so a binding keeps the views found at bind time.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;

public final class KeyboardPanelKaomojiBinding {
    public final RelativeLayout layoutBlocker;

    public final LinearLayout layoutGetNow;

    public final RelativeLayout layoutKaomojiCategories;

    public final RecyclerView rvKaomojiCategories;

    public final RecyclerView textEmotionRV;

    private final View rootView;

    /**
     * Two RelativeLayout and two RecyclerView parameters share types, so only position separates
     * layoutBlocker from layoutKaomojiCategories, and rvKaomojiCategories from textEmotionRV.
     */
    private KeyboardPanelKaomojiBinding(View view, RelativeLayout relativeLayout,
            LinearLayout linearLayout, RelativeLayout relativeLayout2,
            RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = view;
        this.layoutBlocker = relativeLayout;
        this.layoutGetNow = linearLayout;
        this.layoutKaomojiCategories = relativeLayout2;
        this.rvKaomojiCategories = recyclerView;
        this.textEmotionRV = recyclerView2;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * Stops at the first id for which ViewBindings.findChildViewById returns null. If
     * layoutBlocker and layoutGetNow exist but layoutKaomojiCategories does not, i still holds
     * R.id.layoutKaomojiCategories when control reaches the failure message.
     */
    public static KeyboardPanelKaomojiBinding bind(View view) {
        int i = R.id.layoutBlocker;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (relativeLayout != null) {
            i = R.id.layoutGetNow;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.layoutKaomojiCategories;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout2 != null) {
                    i = R.id.rvKaomojiCategories;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.textEmotionRV;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView2 != null) {
                            return new KeyboardPanelKaomojiBinding(view, relativeLayout, linearLayout, relativeLayout2, recyclerView, recyclerView2);
                        }
                    }
                }
            }
        }
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Because bind receives viewGroup, getRoot on the result returns the caller's parent; a null
     * parent is reported with the message "parent".
     */
    public static KeyboardPanelKaomojiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.keyboard_panel_kaomoji, viewGroup);
            return bind(viewGroup);
        }
        Preconditions.fail("parent");
        return null;
    }
}
