/*
 * Binds a category item whose CardView root is also exposed as mainCardView and holds one TextView
 * for the category name. bind casts the root first, then finds the text view by id. If the text
 * view is absent, bind logs that id's resource name and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemCategoryBinding
implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final CardView mainCardView;
    @NonNull
    public final TextView tvCategory;

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemCategoryBinding.inflate(layoutInflater, null, false);
    }

    private ItemCategoryBinding(@NonNull CardView rootView, @NonNull CardView mainCardView, @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.mainCardView = mainCardView;
        this.tvCategory = tvCategory;
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a view of the wrong type throws ClassCastException
        // before the text view is searched for.
        CardView mainCardView = (CardView)view;
        int id = R.id.tv_category;
        TextView tvCategory = (TextView)ViewBindings.findChildViewById(view, id);
        if (tvCategory != null) {
            // The same CardView fills both rootView and mainCardView.
            return new ItemCategoryBinding(mainCardView, mainCardView, tvCategory);
        }
        ErrorLogger.log("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with the parent for layout params only; the optional add below happens before
        // bind.
        View view = layoutInflater.inflate(R.layout.item_category, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemCategoryBinding.bind(view);
    }
}
