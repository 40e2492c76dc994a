/*
 * Binds the background category item layout, which has a name label, a visibility status text, an
 * expand/collapse layout and view, and a RecyclerView for the backgrounds. inflate builds
 * R.layout.item_custom_keyboard_bgs and passes its root to bind. bind resolves the five children
 * by id in a fixed order and stores them in public final fields. A caller can also call bind on an
 * existing view inflated from the same layout, for example a recycled item view.
 */
package com.privetia.keyboardforphone13promax.databinding;

import checks.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ItemCustomKeyboardBgsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutExpandCollapse;

    @NonNull
    public final RecyclerView recyclerViewBGs;

    @NonNull
    public final TextView tvCategoryName;

    @NonNull
    public final CustomTextView tvVisibilityStatus;

    @NonNull
    public final View viewExpandCollapse;

    private ItemCustomKeyboardBgsBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout layoutExpandCollapse,
                                         @NonNull RecyclerView recyclerViewBGs,
                                         @NonNull TextView tvCategoryName,
                                         @NonNull CustomTextView tvVisibilityStatus,
                                         @NonNull View viewExpandCollapse) {
        this.rootView = rootView;
        this.layoutExpandCollapse = layoutExpandCollapse;
        this.recyclerViewBGs = recyclerViewBGs;
        this.tvCategoryName = tvCategoryName;
        this.tvVisibilityStatus = tvVisibilityStatus;
        this.viewExpandCollapse = viewExpandCollapse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomKeyboardBgsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent gives a detached root whose layout params come from the XML
        // alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomKeyboardBgsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflation always runs with attach off, so root is the item view itself. Attaching
        // afterwards with addView keeps the parent's layout params and still lets bind start from
        // the item.
        View root = inflater.inflate(R.layout.item_custom_keyboard_bgs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomKeyboardBgsBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        // If several children are missing, only the first in this order is reported. For a layout
        // lacking both recyclerViewBGs and tvCategoryName, the message is "Missing required view
        // with ID: <package>:id/recyclerViewBGs", because getResourceName returns the
        // package:type/entry form.
        missingId: {
            id = R.id.layoutExpandCollapse;
            LinearLayout layoutExpandCollapse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutExpandCollapse == null) {
                break missingId;
            }

            id = R.id.recyclerViewBGs;
            RecyclerView recyclerViewBGs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewBGs == null) {
                break missingId;
            }

            id = R.id.tvCategoryName;
            TextView tvCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            id = R.id.tvVisibilityStatus;
            // The status text must be the app's CustomTextView; a plain TextView under this id
            // fails the cast with ClassCastException.
            CustomTextView tvVisibilityStatus = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVisibilityStatus == null) {
                break missingId;
            }

            id = R.id.viewExpandCollapse;
            // Kept as a plain View, so any view type under this id is accepted without a cast.
            View viewExpandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (viewExpandCollapse == null) {
                break missingId;
            }

            // The root cast needs the inflated layout's top view to be a LinearLayout.
            return new ItemCustomKeyboardBgsBinding((LinearLayout) rootView, layoutExpandCollapse,
                    recyclerViewBGs, tvCategoryName, tvVisibilityStatus, viewExpandCollapse);
        }
        // The message is built only on the failure path, so a successful bind does no
        // resource-name lookup.
        Failures.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
