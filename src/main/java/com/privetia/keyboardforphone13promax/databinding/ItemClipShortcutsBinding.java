/*
 * Binds a clip shortcut row with a LinearLayout root. It has three CustomCardView children
 * (delete, edit and the shortcut card) and two TextViews for the clip text and the shortcut. bind
 * checks the five ids in that order and breaks from a labeled block on the first one not found.
 * The id left in the local variable names it in the log, and null is returned. When all are found,
 * the root is cast and the binding is built.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;

public final class ItemClipShortcutsBinding
implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomCardView btnDelete;
    @NonNull
    public final CustomCardView btnEdit;
    @NonNull
    public final CustomCardView cardShortcut;
    @NonNull
    public final TextView tvClipText;
    @NonNull
    public final TextView tvShortcut;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemClipShortcutsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemClipShortcutsBinding.inflate(layoutInflater, null, false);
    }

    private ItemClipShortcutsBinding(@NonNull LinearLayout rootView, @NonNull CustomCardView btnDelete, @NonNull CustomCardView btnEdit, @NonNull CustomCardView cardShortcut, @NonNull TextView tvClipText, @NonNull TextView tvShortcut) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.cardShortcut = cardShortcut;
        this.tvClipText = tvClipText;
        this.tvShortcut = tvShortcut;
    }

    @NonNull
    public static ItemClipShortcutsBinding bind(@NonNull View view) {
        // Declared outside the block so that after a break it still holds the id of the child that
        // was not found.
        int id;
        // Leaves the block as soon as a required child view is missing; id then names it.
        missing: {
            // If btnEdit is missing, cardShortcut, tvClipText and tvShortcut are never looked up,
            // and the log names btnEdit.
            id = R.id.btnDelete;
            CustomCardView btnDelete = (CustomCardView)ViewBindings.findChildViewById(view, id);
            if (btnDelete == null) break missing;
            id = R.id.btnEdit;
            CustomCardView btnEdit = (CustomCardView)ViewBindings.findChildViewById(view, id);
            if (btnEdit == null) break missing;
            id = R.id.cardShortcut;
            CustomCardView cardShortcut = (CustomCardView)ViewBindings.findChildViewById(view, id);
            if (cardShortcut == null) break missing;
            id = R.id.tvClipText;
            TextView tvClipText = (TextView)ViewBindings.findChildViewById(view, id);
            if (tvClipText == null) break missing;
            id = R.id.tvShortcut;
            TextView tvShortcut = (TextView)ViewBindings.findChildViewById(view, id);
            if (tvShortcut != null) {
                // The root cast happens only after all five lookups succeed, and it throws if the
                // view is not a LinearLayout.
                return new ItemClipShortcutsBinding((LinearLayout)view, btnDelete, btnEdit, cardShortcut, tvClipText, tvShortcut);
            }
        }
        ErrorLogger.log("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static ItemClipShortcutsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false builds layout params for it without adding
        // the view.
        View view = layoutInflater.inflate(R.layout.item_clip_shortcuts, viewGroup, false);
        if (attachToParent) {
            // The view is added before bind, so it stays in the parent even when bind returns
            // null.
            viewGroup.addView(view);
        }
        return ItemClipShortcutsBinding.bind(view);
    }
}
