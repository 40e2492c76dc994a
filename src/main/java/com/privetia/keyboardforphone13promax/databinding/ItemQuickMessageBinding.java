/*
 * Binds the item_quick_message layout, a CardView that holds a copy icon and a message text view.
 * The card is exposed twice, through getRoot and as quickMessageCardview, because bind reuses the
 * root instead of looking it up. inflate builds the tree and hands it to bind. bind yields a
 * binding only if both children are found; otherwise it reports the missing ID and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemQuickMessageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView copyIcon;

    /**
     * Same object as rootView; bind assigns the root here rather than searching for it by ID.
     */
    @NonNull
    public final CardView quickMessageCardview;

    @NonNull
    public final TextView quickMessageText;

    private ItemQuickMessageBinding(@NonNull CardView rootView, @NonNull ImageView copyIcon,
            @NonNull CardView quickMessageCardview, @NonNull TextView quickMessageText) {
        this.rootView = rootView;
        this.copyIcon = copyIcon;
        this.quickMessageCardview = quickMessageCardview;
        this.quickMessageText = quickMessageText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the card itself; a null parent is allowed
        // only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_quick_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuickMessageBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.copy_icon;
            ImageView copyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (copyIcon == null) {
                break missingId;
            }

            // There is no lookup and id is not changed, because the root is the card. This step
            // cannot trigger the break, so a later failure still reports the ID that was actually
            // missing.
            CardView quickMessageCardview = (CardView) rootView;

            id = R.id.quick_message_text;
            TextView quickMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quickMessageText == null) {
                break missingId;
            }

            // The first two arguments for the card are the same rootView object, cast to CardView.
            return new ItemQuickMessageBinding((CardView) rootView, copyIcon,
                    quickMessageCardview, quickMessageText);
        }
        // id here is R.id.copy_icon or R.id.quick_message_text, whichever lookup returned null
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
