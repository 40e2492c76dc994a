/*
 * Binds the three views of keyboard_panel_fonts, two RecyclerViews and a LinearLayout header, to
 * final fields. inflate attaches the layout to a non-null parent and binds that parent, so getRoot
 * returns the caller's container. bind succeeds only when fontRV, fontTypeRV and header are all
 * found below the given view.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;

public final class KeyboardPanelFontsBinding {
    public final RecyclerView fontRV;

    public final RecyclerView fontTypeRV;

    public final LinearLayout header;

    private final View rootView;

    private KeyboardPanelFontsBinding(View view, RecyclerView recyclerView,
            RecyclerView recyclerView2, LinearLayout linearLayout) {
        this.rootView = view;
        this.fontRV = recyclerView;
        this.fontTypeRV = recyclerView2;
        this.header = linearLayout;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * i moves to each id before its lookup, so on failure it names the first missing id; with
     * fontRV and fontTypeRV present but no header, the message ends in ...:id/header. The two
     * RecyclerViews share a type, so their order in the constructor call decides which field gets
     * which.
     */
    public static KeyboardPanelFontsBinding bind(View view) {
        int i = R.id.fontRV;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.fontTypeRV;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView2 != null) {
                i = R.id.header;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    return new KeyboardPanelFontsBinding(view, recyclerView, recyclerView2, linearLayout);
                }
            }
        }
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static KeyboardPanelFontsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.keyboard_panel_fonts, viewGroup);
            return bind(viewGroup);
        }
        Preconditions.fail("parent");
        return null;
    }
}
