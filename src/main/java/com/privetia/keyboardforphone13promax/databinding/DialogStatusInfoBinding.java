/*
 * Binds the dialog_status_info layout, rooted in a RelativeLayout, to five typed fields: an image,
 * a container, a card used under the save_button id, and two custom text views. inflate builds the
 * tree and hands the root to bind, which finds each view by id and builds an instance only when
 * all five exist. Otherwise it reports the first missing id and yields null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * View binding for layout/dialog_status_info.
 */
public final class DialogStatusInfoBinding implements ViewBinding {
    /**
     * Document: Root view of this layout
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Document: View Field for ID imgDialog
     */
    @NonNull
    public final ImageView imgDialog;

    /**
     * Document: View Field for ID layoutHio
     */
    @NonNull
    public final LinearLayout layoutHio;

    /**
     * Document: View Field for ID save_button
     */
    @NonNull
    public final CardView saveButton;

    /**
     * Document: View Field for ID tvDialogSubtitle
     */
    @NonNull
    public final CustomTextView tvDialogSubtitle;

    /**
     * Document: View Field for ID tvDialogTitle
     */
    @NonNull
    public final CustomTextView tvDialogTitle;

    /**
     * Private; bind is its only caller, after confirming that every view argument is non-null.
     */
    private DialogStatusInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDialog,
            @NonNull LinearLayout layoutHio, @NonNull CardView saveButton,
            @NonNull CustomTextView tvDialogSubtitle, @NonNull CustomTextView tvDialogTitle) {
        this.rootView = rootView;
        this.imgDialog = imgDialog;
        this.layoutHio = layoutHio;
        this.saveButton = saveButton;
        this.tvDialogSubtitle = tvDialogSubtitle;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * Returns the root given to bind; all five public fields are descendants of it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root element's layout parameters are ignored until the caller
     * adds it to a container.
     */
    @NonNull
    public static DialogStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it without a
     * check.
     */
    @NonNull
    public static DialogStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attaching, so the returned view is this layout's root and
        // not the parent.
        View root = inflater.inflate(R.layout.dialog_status_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups nest in alphabetical order of field names, and each result is cast to its declared
     * type. A view with the right id but the wrong class therefore throws ClassCastException
     * rather than being reported.
     */
    @NonNull
    public static DialogStatusInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.imgDialog;
            ImageView imgDialog = ViewBindings.findChildViewById(rootView, id);
            if (imgDialog != null) {
                id = R.id.layoutHio;
                LinearLayout layoutHio = ViewBindings.findChildViewById(rootView, id);
                if (layoutHio != null) {
                    id = R.id.save_button;
                    // The field is saveButton but its type is CardView, not a Button, so click
                    // handling goes through the card itself.
                    CardView saveButton = ViewBindings.findChildViewById(rootView, id);
                    if (saveButton != null) {
                        id = R.id.tvDialogSubtitle;
                        CustomTextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvDialogSubtitle != null) {
                            id = R.id.tvDialogTitle;
                            CustomTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvDialogTitle != null) {
                                // All five views were found; the root is cast to RelativeLayout
                                // only now, so a root of another class throws here.
                                return new DialogStatusInfoBinding((RelativeLayout) rootView, imgDialog, layoutHio, saveButton, tvDialogSubtitle, tvDialogTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id still holds the identifier of the first failed lookup. Example: if save_button is
        // missing, the message names R.id.save_button, and the two text views are never searched.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only after the report, so callers receive null and must check before using any
        // field.
        return null;
    }
}
