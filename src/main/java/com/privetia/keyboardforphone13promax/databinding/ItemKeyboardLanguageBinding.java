/*
 * Binds the keyboard language row under a ConstraintLayout root. The row has a position handle
 * image, a remove image, a language label, an action view, a RelativeLayout, and a layout holding
 * a RecyclerView for extra languages. inflate builds R.layout.item_keyboard_language and hands its
 * root to bind. bind resolves all seven children by id in a fixed order and passes them to the
 * private constructor. When any is missing, bind reports the first absent id via
 * Failures.throwNullPointer and builds nothing. Every field is final, so a binding always refers
 * to the views from its own bind call.
 */
package com.privetia.keyboardforphone13promax.databinding;

import checks.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemKeyboardLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgPositionChanger;

    @NonNull
    public final LinearLayout layoutExtraLanguages;

    @NonNull
    public final RelativeLayout mainLay;

    @NonNull
    public final RecyclerView recyclerViewMultiLang;

    @NonNull
    public final ImageView removeLang;

    @NonNull
    public final TextView txtLanguage;

    @NonNull
    public final View viewLanguageAction;

    private ItemKeyboardLanguageBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView imgPositionChanger,
                                        @NonNull LinearLayout layoutExtraLanguages,
                                        @NonNull RelativeLayout mainLay,
                                        @NonNull RecyclerView recyclerViewMultiLang,
                                        @NonNull ImageView removeLang,
                                        @NonNull TextView txtLanguage,
                                        @NonNull View viewLanguageAction) {
        this.rootView = rootView;
        this.imgPositionChanger = imgPositionChanger;
        this.layoutExtraLanguages = layoutExtraLanguages;
        this.mainLay = mainLay;
        this.recyclerViewMultiLang = recyclerViewMultiLang;
        this.removeLang = removeLang;
        this.txtLanguage = txtLanguage;
        this.viewLanguageAction = viewLanguageAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeyboardLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the row is neither attached nor given a container's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeyboardLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Because the inflater never attaches, root is always the ConstraintLayout row. Attaching
        // is left to addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_keyboard_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeyboardLanguageBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        // The order of lookups decides which id is reported. For a layout missing both main_lay
        // and remove_lang, id is R.id.main_lay when the block is left, and remove_lang is never
        // looked up.
        missingId: {
            id = R.id.imgPositionChanger;
            ImageView imgPositionChanger = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPositionChanger == null) {
                break missingId;
            }

            id = R.id.layoutExtraLanguages;
            LinearLayout layoutExtraLanguages = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutExtraLanguages == null) {
                break missingId;
            }

            // The resource id is main_lay although the field is mainLay; remove_lang and
            // view_language_action follow the same pattern.
            id = R.id.main_lay;
            RelativeLayout mainLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLay == null) {
                break missingId;
            }

            id = R.id.recyclerViewMultiLang;
            RecyclerView recyclerViewMultiLang = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMultiLang == null) {
                break missingId;
            }

            id = R.id.remove_lang;
            ImageView removeLang = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (removeLang == null) {
                break missingId;
            }

            id = R.id.txtLanguage;
            TextView txtLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtLanguage == null) {
                break missingId;
            }

            id = R.id.view_language_action;
            // Stored as a plain View, so the layout may use any view type under
            // view_language_action.
            View viewLanguageAction = ViewBindings.findChildViewById(rootView, id);
            if (viewLanguageAction == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemKeyboardLanguageBinding((ConstraintLayout) rootView,
                    imgPositionChanger, layoutExtraLanguages, mainLay, recyclerViewMultiLang,
                    removeLang, txtLanguage, viewLanguageAction);
        }
        // getResourceName gives the "package:id/name" form, for example "<package>:id/main_lay"
        // for the case above.
        Failures.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The null return is reached only if the failure call returns normally.
        return null;
    }
}
