/*
 * Binds item_quick_message_keyboard, whose RelativeLayout root contains one text view. bind looks
 * up only that text view, and the root itself fills both getRoot and quickMessageRelative. When
 * the text view is absent, bind reports its resource name and returns null instead of a binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemQuickMessageKeyboardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Resolved from R.id.Quick_message_type_text_View; it is the only child that bind searches
     * for.
     */
    @NonNull
    public final TextView QuickMessageTypeTextView;

    /**
     * Same object as rootView, assigned in bind without a lookup.
     */
    @NonNull
    public final RelativeLayout quickMessageRelative;

    private ItemQuickMessageKeyboardBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView QuickMessageTypeTextView,
            @NonNull RelativeLayout quickMessageRelative) {
        this.rootView = rootView;
        this.QuickMessageTypeTextView = QuickMessageTypeTextView;
        this.quickMessageRelative = quickMessageRelative;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickMessageKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuickMessageKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the RelativeLayout root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_quick_message_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuickMessageKeyboardBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // With a single lookup, the only way to reach the code after this block is for that text
        // view to be missing, so id there is always R.id.Quick_message_type_text_View.
        missingId: {
            id = R.id.Quick_message_type_text_View;
            TextView QuickMessageTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (QuickMessageTypeTextView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw before any binding is
            // built.
            RelativeLayout quickMessageRelative = (RelativeLayout) rootView;

            return new ItemQuickMessageKeyboardBinding((RelativeLayout) rootView,
                    QuickMessageTypeTextView, quickMessageRelative);
        }
        // getResourceName turns the ID into its full resource name for the reported message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
