/*
 * Binds the inflated header layout to typed fields, so callers reach its back button, done button,
 * title, edit and language views without repeated lookups. Both inflate overloads inflate the
 * layout resource and pass the result to bind. bind finds each required child by id and builds the
 * binding through the private constructor. The root RelativeLayout also serves as headerLayout, so
 * both fields hold the same object. If any child is missing, bind passes that id's resource name
 * to ErrorLogger.log and returns null instead of a binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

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
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class HeaderLayoutBinding
implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final LinearLayout doneBtn;
    @NonNull
    public final TextView doneedit;
    @NonNull
    public final TextView editlan;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final CustomTextView headerTitle;
    @NonNull
    public final ImageView htu;
    @NonNull
    public final ImageView imgAddLanguage;
    @NonNull
    public final ImageView keyBoardCheck;
    @NonNull
    public final CustomTextView textOfDone;
    @NonNull
    public final CustomTextView textOfset;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated view is not attached and gets no layout params built from a
        // parent.
        return HeaderLayoutBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is a found view;
     * the arguments arrive in field order.
     */
    private HeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn, @NonNull LinearLayout doneBtn, @NonNull TextView doneedit, @NonNull TextView editlan, @NonNull RelativeLayout headerLayout, @NonNull CustomTextView headerTitle, @NonNull ImageView htu, @NonNull ImageView imgAddLanguage, @NonNull ImageView keyBoardCheck, @NonNull CustomTextView textOfDone, @NonNull CustomTextView textOfset) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.doneBtn = doneBtn;
        this.doneedit = doneedit;
        this.editlan = editlan;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.htu = htu;
        this.imgAddLanguage = imgAddLanguage;
        this.keyBoardCheck = keyBoardCheck;
        this.textOfDone = textOfDone;
        this.textOfset = textOfset;
    }

    @NonNull
    public static HeaderLayoutBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // view that was not found, which the log line turns into a resource name.
        int id;
        // Leaves the block as soon as a required child view is missing; id then names it.
        missing: {
            // Lookups run in field order and the first miss stops the chain, so later ids are
            // never checked: if doneBtn and textOfset are both missing, only doneBtn is logged.
            id = R.id.backBtn;
            ImageView backBtn = (ImageView)ViewBindings.findChildViewById(view, id);
            if (backBtn == null) break missing;
            id = R.id.doneBtn;
            LinearLayout doneBtn = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (doneBtn == null) break missing;
            id = R.id.doneedit;
            TextView doneedit = (TextView)ViewBindings.findChildViewById(view, id);
            if (doneedit == null) break missing;
            id = R.id.editlan;
            TextView editlan = (TextView)ViewBindings.findChildViewById(view, id);
            if (editlan == null) break missing;
            // The root itself is headerLayout; the cast throws ClassCastException if bind gets a
            // view that is not a RelativeLayout. No id is assigned here, so a later failure still
            // names the next child id.
            RelativeLayout headerLayout = (RelativeLayout)view;
            id = R.id.headerTitle;
            CustomTextView headerTitle = (CustomTextView)ViewBindings.findChildViewById(view, id);
            if (headerTitle == null) break missing;
            id = R.id.htu;
            ImageView htu = (ImageView)ViewBindings.findChildViewById(view, id);
            if (htu == null) break missing;
            id = R.id.imgAddLanguage;
            ImageView imgAddLanguage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imgAddLanguage == null) break missing;
            id = R.id.keyBoardCheck;
            ImageView keyBoardCheck = (ImageView)ViewBindings.findChildViewById(view, id);
            if (keyBoardCheck == null) break missing;
            id = R.id.textOfDone;
            CustomTextView textOfDone = (CustomTextView)ViewBindings.findChildViewById(view, id);
            if (textOfDone == null) break missing;
            id = R.id.textOfset;
            CustomTextView textOfset = (CustomTextView)ViewBindings.findChildViewById(view, id);
            // The last test is inverted: success returns at once, and falling out of the block
            // reaches the same logging path as a break.
            if (textOfset != null) {
                // headerLayout is passed twice, once as the root and once for the headerLayout
                // field.
                return new HeaderLayoutBinding(headerLayout, backBtn, doneBtn, doneedit, editlan, headerLayout, headerTitle, htu, imgAddLanguage, keyBoardCheck, textOfDone, textOfset);
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        ErrorLogger.log("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for
        // that parent type, while adding the view is left to the explicit step below.
        View view = layoutInflater.inflate(R.layout.header_layout, viewGroup, false);
        // The view is attached before bind runs, so it stays in the parent even if bind then
        // returns null.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return HeaderLayoutBinding.bind(view);
    }
}
