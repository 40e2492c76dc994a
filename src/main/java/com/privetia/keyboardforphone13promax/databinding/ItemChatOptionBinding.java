/*
 * Binds a chat option item: a CustomCardView root, also exposed as optionLayout, holding an icon
 * image and an option-name label. bind looks up the icon, takes the root, then looks up the label.
 * It leaves the labeled block at the first miss, so the log names that id. When both children
 * exist, the root fills both rootView and optionLayout.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ItemChatOptionBinding
implements ViewBinding {
    @NonNull
    private final CustomCardView rootView;
    @NonNull
    public final ImageView iconImageView;
    /**
     * The same object as rootView; bind passes the root for both.
     */
    @NonNull
    public final CustomCardView optionLayout;
    @NonNull
    public final CustomTextView textViewOptionName;

    @Override
    @NonNull
    public CustomCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemChatOptionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemChatOptionBinding.inflate(layoutInflater, null, false);
    }

    private ItemChatOptionBinding(@NonNull CustomCardView rootView, @NonNull ImageView iconImageView, @NonNull CustomCardView optionLayout, @NonNull CustomTextView textViewOptionName) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.optionLayout = optionLayout;
        this.textViewOptionName = textViewOptionName;
    }

    @NonNull
    public static ItemChatOptionBinding bind(@NonNull View view) {
        // Keeps the last looked-up id after a break so the log can name the missing child.
        int id;
        // Leaves the block as soon as a required child view is missing; id then names it.
        missing: {
            id = R.id.iconImageView;
            ImageView iconImageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (iconImageView == null) break missing;
            // The root cast runs between the two lookups and assigns no id, so a failure of the
            // next lookup names textView_option_name.
            CustomCardView optionLayout = (CustomCardView)view;
            id = R.id.textView_option_name;
            CustomTextView textViewOptionName = (CustomTextView)ViewBindings.findChildViewById(view, id);
            if (textViewOptionName != null) {
                return new ItemChatOptionBinding(optionLayout, iconImageView, optionLayout, textViewOptionName);
            }
        }
        ErrorLogger.log("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static ItemChatOptionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done explicitly below and happens
        // before bind.
        View view = layoutInflater.inflate(R.layout.item_chat_option, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemChatOptionBinding.bind(view);
    }
}
