/*
 * Binds the kaomoji preview layout, whose only view is a TextView that is also the root. inflate
 * builds R.layout.item_kaomoji_preview and passes it to bind. bind casts the root and stores it
 * both as rootView and as tvPreviewKaomoji, so getRoot and the field return the same object.
 */
package com.privetia.keyboardforphone13promax.databinding;

import checks.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemKaomojiPreviewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvPreviewKaomoji;

    private ItemKaomojiPreviewBinding(@NonNull TextView rootView,
                                      @NonNull TextView tvPreviewKaomoji) {
        this.rootView = rootView;
        this.tvPreviewKaomoji = tvPreviewKaomoji;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKaomojiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached preview view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKaomojiPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is off so that root is the TextView itself; addView attaches it afterwards if
        // requested.
        View root = inflater.inflate(R.layout.item_kaomoji_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKaomojiPreviewBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null argument reaches this explicit check,
        // which names the parameter in its message.
        if (rootView == null) {
            Failures.throwNullPointer("rootView");
            // Reached only if the failure call returns.
            return null;
        }
        // No child lookup is needed because the root is the text view. A root of any other type
        // throws ClassCastException here.
        TextView tvPreviewKaomoji = (TextView) rootView;
        return new ItemKaomojiPreviewBinding(tvPreviewKaomoji, tvPreviewKaomoji);
    }
}
