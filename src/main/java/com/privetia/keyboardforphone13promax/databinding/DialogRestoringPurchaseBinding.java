/*
 * Connects the dialog_restoring_purchase layout to typed fields. inflate builds the tree and
 * passes its root to bind, which looks up nine descendant views by id in a fixed order and builds
 * an instance only if every lookup succeeds. Two fields, imgDialog and lottieAnimationView, are
 * LottieAnimationView instances found under separate ids. rootLayout is not looked up; it is the
 * root itself, cast to ConstraintLayout.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * View binding for layout/dialog_restoring_purchase.
 */
public final class DialogRestoringPurchaseBinding implements ViewBinding {
    /**
     * Document: Root view of this layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Document: View Field for ID btnBottom
     */
    @NonNull
    public final CustomCardView btnBottom;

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
     * Document: View Field for ID imgDialog
     */
    @NonNull
    public final LottieAnimationView imgDialog;

    /**
     * Document: View Field for ID layoutHio
     */
    @NonNull
    public final LinearLayout layoutHio;

    /**
     * Document: View Field for ID lottieAnimationView
     */
    @NonNull
    public final LottieAnimationView lottieAnimationView;

    /**
     * Document: View Field for ID rootLayout
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Document: View Field for ID tvBottomBtn
     */
    @NonNull
    public final CustomTextView tvBottomBtn;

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
     * Private, and called only from bind, which supplies the root as both rootView and rootLayout,
     * so those two fields refer to one object.
     */
    private DialogRestoringPurchaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomCardView btnBottom, @NonNull CardView cardView2,
            @NonNull ImageView iconCloseDialog, @NonNull LottieAnimationView imgDialog,
            @NonNull LinearLayout layoutHio, @NonNull LottieAnimationView lottieAnimationView,
            @NonNull ConstraintLayout rootLayout, @NonNull CustomTextView tvBottomBtn,
            @NonNull CustomTextView tvDialogSubtitle, @NonNull CustomTextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnBottom = btnBottom;
        this.cardView2 = cardView2;
        this.iconCloseDialog = iconCloseDialog;
        this.imgDialog = imgDialog;
        this.layoutHio = layoutHio;
        this.lottieAnimationView = lottieAnimationView;
        this.rootLayout = rootLayout;
        this.tvBottomBtn = tvBottomBtn;
        this.tvDialogSubtitle = tvDialogSubtitle;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * Gives the root that the dialog content hangs from. Every bound field is found beneath it, or
     * for rootLayout is the root itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is supplied, so the root's own layout_width and layout_height are not applied
     * until the caller adds it to a container.
     */
    @NonNull
    public static DialogRestoringPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRestoringPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using parent only to derive layout parameters, so the returned view
        // is the layout root whether or not a parent was given.
        View root = inflater.inflate(R.layout.dialog_restoring_purchase, parent, false);
        // A true attachToParent needs a non-null parent, since addView is invoked on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding checks the freshly inflated tree; if a required view is missing, the returned
        // value is null.
        return bind(root);
    }

    /**
     * Each findChildViewById result is cast to its declared type, so a view with a matching id but
     * another class throws ClassCastException rather than reaching the report. Lookups follow the
     * alphabetical order of the field names, so when several views are missing only the
     * alphabetically first is named.
     */
    @NonNull
    public static DialogRestoringPurchaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Success returns from inside this block; any null lookup falls out of it into the
        // reporting code below.
        missingId: {
            // id is updated before each lookup and left alone afterwards. Example: if
            // iconCloseDialog is missing, id holds R.id.iconCloseDialog on exit, and imgDialog and
            // later views are never searched.
            id = R.id.btnBottom;
            CustomCardView btnBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnBottom != null) {
                id = R.id.cardView2;
                CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
                if (cardView2 != null) {
                    id = R.id.iconCloseDialog;
                    ImageView iconCloseDialog = ViewBindings.findChildViewById(rootView, id);
                    if (iconCloseDialog != null) {
                        id = R.id.imgDialog;
                        LottieAnimationView imgDialog = ViewBindings.findChildViewById(rootView, id);
                        if (imgDialog != null) {
                            id = R.id.layoutHio;
                            LinearLayout layoutHio = ViewBindings.findChildViewById(rootView, id);
                            if (layoutHio != null) {
                                id = R.id.lottieAnimationView;
                                LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
                                if (lottieAnimationView != null) {
                                    // The root is cast as soon as lottieAnimationView is found, so
                                    // a non-ConstraintLayout root fails here before the three text
                                    // views are checked.
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                    id = R.id.tvBottomBtn;
                                    CustomTextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
                                    if (tvBottomBtn != null) {
                                        id = R.id.tvDialogSubtitle;
                                        CustomTextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvDialogSubtitle != null) {
                                            id = R.id.tvDialogTitle;
                                            CustomTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tvDialogTitle != null) {
                                                // All nine lookups succeeded; the root is cast again
                                                // to fill rootView.
                                                return new DialogRestoringPurchaseBinding((ConstraintLayout) rootView, btnBottom, cardView2, iconCloseDialog, imgDialog, layoutHio, lottieAnimationView, rootLayout, tvBottomBtn, tvDialogSubtitle, tvDialogTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the block with id still naming the view whose lookup returned null.
            break missingId;
        }
        // getResourceName converts the numeric id into a readable package:type/name string; an id
        // unknown to these resources raises Resources.NotFoundException instead.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Callers reach this only after the report and get null, so any use of the result must
        // handle that case.
        return null;
    }
}
