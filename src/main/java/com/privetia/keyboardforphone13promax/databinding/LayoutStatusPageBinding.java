/*
 * Binds the status page layout, whose FrameLayout root holds an empty-state card, a ShimmerLayout
 * and a RecyclerView, and exposes those three as fields. The inflate overloads inflate the layout
 * and pass the root to bind. bind requires all three IDs and reports the first one not found by
 * resource name through BindingErrors.fail.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class LayoutStatusPageBinding implements ViewBinding {
    /**
     * The root returned by getRoot. bind casts rootView to FrameLayout, so a root of any other
     * class throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    
    public final CardView emptyCard;
    
    public final ShimmerLayout shimmerLayout;
    
    public final RecyclerView statusRecyclerView;

    private LayoutStatusPageBinding(@NonNull FrameLayout rootView,
            @NonNull CardView emptyCard,
            @NonNull ShimmerLayout shimmerLayout,
            @NonNull RecyclerView statusRecyclerView) {
        this.rootView = rootView;
        this.emptyCard = emptyCard;
        this.shimmerLayout = shimmerLayout;
        this.statusRecyclerView = statusRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStatusPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStatusPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation: parent only supplies layout params, and the manual
        // addView below lets bind receive the root itself. A true attachToParent with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_status_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutStatusPageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order empty_card, shimmerLayout, statusRecyclerView, and id is set
        // before each one. For example, a missing RecyclerView leaves id at
        // R.id.statusRecyclerView, and that name is reported.
        missingId: {
            id = R.id.empty_card;
            CardView emptyCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (emptyCard == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.statusRecyclerView;
            RecyclerView statusRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (statusRecyclerView == null) {
                break missingId;
            }

            return new LayoutStatusPageBinding((FrameLayout) rootView, emptyCard, shimmerLayout,
                statusRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if BindingErrors.fail returns normally.
        return null;
    }
}
