/*
 * Wraps the root view inflated from the item_translation_separator layout, which exposes no child
 * views. Both inflate methods end in bind, which only checks that the view is non-null before
 * wrapping it.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.NullChecks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetia.keyboardforphone13promax.R;

public final class ItemTranslationSeparatorBinding {

    private final View rootView;

    private ItemTranslationSeparatorBinding(View view) {
        this.rootView = view;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ItemTranslationSeparatorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemTranslationSeparatorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false as attachToRoot makes LayoutInflater return the inflated layout itself,
        // not the parent. The parent still supplies layout params, and the view is added to it by
        // hand only when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_translation_separator, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemTranslationSeparatorBinding bind(View view) {
        if (view != null) {
            return new ItemTranslationSeparatorBinding(view);
        }
        // A null view is reported through NullChecks.fail under the name rootView.
        NullChecks.fail("rootView");
        return null;
    }
}
