/*
 * Binds the language row used in a dialog, which has a selected-state icon, a settings icon, and
 * primary and secondary name texts. inflate builds R.layout.item_dialog_language and hands the
 * root to bind. bind resolves each child by id and returns the binding, or reports the first
 * missing id through Failures.throwNullPointer. The fields are final and set only in the private
 * constructor, so they always point at the views found by that one bind call.
 */
package com.privetia.keyboardforphone13promax.databinding;

import checks.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemDialogLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconSelected;

    @NonNull
    public final ImageView iconSetting;

    @NonNull
    public final TextView tvLangPrimaryName;

    @NonNull
    public final TextView tvLangSecondaryName;

    private ItemDialogLanguageBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView iconSelected,
                                      @NonNull ImageView iconSetting,
                                      @NonNull TextView tvLangPrimaryName,
                                      @NonNull TextView tvLangSecondaryName) {
        this.rootView = rootView;
        this.iconSelected = iconSelected;
        this.iconSetting = iconSetting;
        this.tvLangPrimaryName = tvLangPrimaryName;
        this.tvLangSecondaryName = tvLangSecondaryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing attach as false and calling addView afterwards keeps root as the row view rather
        // than the parent. attachToParent true with a null parent calls addView on null.
        View root = inflater.inflate(R.layout.item_dialog_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogLanguageBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        // Each miss breaks out of this labelled block to the failure call, skipping the
        // constructor. id is reassigned before every lookup, so it always names the view that was
        // not found.
        missingId: {
            // The resource id uses underscores (icon_selected) while the field is iconSelected, so
            // searching the layout for the field name will not find it.
            id = R.id.icon_selected;
            ImageView iconSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconSelected == null) {
                break missingId;
            }

            id = R.id.icon_setting;
            ImageView iconSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconSetting == null) {
                break missingId;
            }

            id = R.id.tvLangPrimaryName;
            TextView tvLangPrimaryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLangPrimaryName == null) {
                break missingId;
            }

            id = R.id.tvLangSecondaryName;
            TextView tvLangSecondaryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLangSecondaryName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemDialogLanguageBinding((LinearLayout) rootView, iconSelected,
                    iconSetting, tvLangPrimaryName, tvLangSecondaryName);
        }
        // getResourceName turns the int id into a readable "package:id/name" string for the
        // message.
        Failures.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The null return only matters if the failure call above comes back.
        return null;
    }
}
