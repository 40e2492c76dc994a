/*
 * Connects the dialog_restore_hint_light layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up ten descendant views by resource id in a fixed order.
 * Only when all ten are found does bind store them, with the root, in a new instance. Every field
 * is final and set once in the private constructor, so a binding always refers to the one tree it
 * was built from.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;

/**
 * View binding for layout/dialog_restore_hint_light.
 */
public final class DialogRestoreHintLightBinding implements ViewBinding {
    /**
     * Document: Root view of this layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Document: View Field for ID btnDialogNegative
     */
    @NonNull
    public final CustomCardView btnDialogNegative;

    /**
     * Document: View Field for ID btnDialogPositive
     */
    @NonNull
    public final CustomCardView btnDialogPositive;

    /**
     * Document: View Field for ID cardHint
     */
    @NonNull
    public final CustomCardView cardHint;

    /**
     * Document: View Field for ID cardView2
     */
    @NonNull
    public final CardView cardView2;

    /**
     * Document: View Field for ID iconCloseDialog
     */
    @NonNull
    public final ImageView iconCloseDialog;

    /**
     * Document: View Field for ID layoutHio
     */
    @NonNull
    public final LinearLayout layoutHio;

    /**
     * Document: View Field for ID rootLayout
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Document: View Field for ID tvBtnNegative
     */
    @NonNull
    public final TextView tvBtnNegative;

    /**
     * Document: View Field for ID tvBtnPositive
     */
    @NonNull
    public final TextView tvBtnPositive;

    /**
     * Document: View Field for ID tvDialogSubtitle
     */
    @NonNull
    public final TextView tvDialogSubtitle;

    /**
     * Document: View Field for ID tvDialogTitle
     */
    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Only bind calls this constructor, and it passes the root twice: once as rootView and once as
     * rootLayout. Both fields therefore hold the same ConstraintLayout object.
     */
    private DialogRestoreHintLightBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomCardView btnDialogNegative, @NonNull CustomCardView btnDialogPositive,
            @NonNull CustomCardView cardHint, @NonNull CardView cardView2,
            @NonNull ImageView iconCloseDialog, @NonNull LinearLayout layoutHio,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView tvBtnNegative,
            @NonNull TextView tvBtnPositive, @NonNull TextView tvDialogSubtitle,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnDialogNegative = btnDialogNegative;
        this.btnDialogPositive = btnDialogPositive;
        this.cardHint = cardHint;
        this.cardView2 = cardView2;
        this.iconCloseDialog = iconCloseDialog;
        this.layoutHio = layoutHio;
        this.rootLayout = rootLayout;
        this.tvBtnNegative = tvBtnNegative;
        this.tvBtnPositive = tvBtnPositive;
        this.tvDialogSubtitle = tvDialogSubtitle;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * Returns the view that bind received. Each public field is a descendant of it, except
     * rootLayout, which is the root itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the root element's layout parameters, and the caller
     * must place the returned root somewhere itself.
     */
    @NonNull
    public static DialogRestoreHintLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRestoreHintLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot as false even when attachToParent is true. LayoutInflater then still
        // derives layout parameters from parent, and the returned View is the layout root rather
        // than the parent.
        View root = inflater.inflate(R.layout.dialog_restore_hint_light, parent, false);
        // Attachment is done by hand, so parent must be non-null whenever attachToParent is true,
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs only after inflation and any attachment, so lookups see the complete,
        // freshly built tree; the result can be null, as described in bind.
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById returns null when no descendant has the given id, and its
     * result is cast to the declared variable type. A view with the right id but the wrong class
     * therefore throws ClassCastException instead of being reported. The lookups nest, so the
     * first failure skips all later ones.
     */
    @NonNull
    public static DialogRestoreHintLightBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Labeled block: success returns from inside it, any failed check drops out of it, and the
        // code after the block runs only on failure.
        missingId: {
            // id is assigned just before each lookup, so after a failure it still names the
            // missing view. Example: if cardHint is absent, id equals R.id.cardHint when control
            // leaves the block, and that is the resource the message names.
            id = R.id.btnDialogNegative;
            CustomCardView btnDialogNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogNegative != null) {
                id = R.id.btnDialogPositive;
                CustomCardView btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
                if (btnDialogPositive != null) {
                    id = R.id.cardHint;
                    CustomCardView cardHint = ViewBindings.findChildViewById(rootView, id);
                    if (cardHint != null) {
                        id = R.id.cardView2;
                        CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
                        if (cardView2 != null) {
                            id = R.id.iconCloseDialog;
                            ImageView iconCloseDialog = ViewBindings.findChildViewById(rootView, id);
                            if (iconCloseDialog != null) {
                                id = R.id.layoutHio;
                                LinearLayout layoutHio = ViewBindings.findChildViewById(rootView, id);
                                if (layoutHio != null) {
                                    // The root is cast here as soon as layoutHio is found. A root
                                    // that is not a ConstraintLayout throws at this point, before
                                    // the four text views are looked up.
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                    id = R.id.tvBtnNegative;
                                    TextView tvBtnNegative = ViewBindings.findChildViewById(rootView, id);
                                    if (tvBtnNegative != null) {
                                        id = R.id.tvBtnPositive;
                                        TextView tvBtnPositive = ViewBindings.findChildViewById(rootView, id);
                                        if (tvBtnPositive != null) {
                                            id = R.id.tvDialogSubtitle;
                                            TextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tvDialogSubtitle != null) {
                                                id = R.id.tvDialogTitle;
                                                TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (tvDialogTitle != null) {
                                                    // Reached only when all ten lookups returned
                                                    // non-null. The root is cast once more for rootView.
                                                    return new DialogRestoreHintLightBinding((ConstraintLayout) rootView, btnDialogNegative, btnDialogPositive, cardHint, cardView2, iconCloseDialog, layoutHio, rootLayout, tvBtnNegative, tvBtnPositive, tvDialogSubtitle, tvDialogTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the block with id unchanged since the failed lookup.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and throws Resources.NotFoundException for an id that the root's resources do not know.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only after the report, so callers receive null instead of a binding and must
        // check for it.
        return null;
    }
}
