/*
 * Connects the dialog_reward_claimed_wait layout to typed fields. inflate builds the tree and
 * hands the root to bind, which resolves eighteen descendant views by id, one after another, and
 * constructs an instance only if none is missing. Unlike layouts whose root carries its own id, no
 * field here refers back to the root, so the root is cast to ConstraintLayout only once, at
 * construction time. The fields mix platform widgets with project and library view types, among
 * them a progress bar, a stepper, a blur view and two Lottie views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.myViews.StepperView;
import com.privetia.keyboardforphone13promax.myViews.TextProgressBar;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * View binding for layout/dialog_reward_claimed_wait.
 */
public final class DialogRewardClaimedWaitBinding implements ViewBinding {
    /**
     * Document: Root view of this layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Document: View Field for ID basicProgressBar
     */
    @NonNull
    public final TextProgressBar basicProgressBar;

    /**
     * Document: View Field for ID btnGetPremium
     */
    @NonNull
    public final CustomCardView btnGetPremium;

    /**
     * Document: View Field for ID confettiLottie
     */
    @NonNull
    public final LottieAnimationView confettiLottie;

    /**
     * Document: View Field for ID dialogBlurView
     */
    @NonNull
    public final RealtimeBlurView dialogBlurView;

    /**
     * Document: View Field for ID dialogCardRoot
     */
    @NonNull
    public final CardView dialogCardRoot;

    /**
     * Document: View Field for ID iconCloseDialog
     */
    @NonNull
    public final ImageView iconCloseDialog;

    /**
     * Document: View Field for ID ivDialogTopIcon
     */
    @NonNull
    public final ImageView ivDialogTopIcon;

    /**
     * Document: View Field for ID ivTopButton
     */
    @NonNull
    public final ImageView ivTopButton;

    /**
     * Document: View Field for ID layoutDialogContent
     */
    @NonNull
    public final LinearLayout layoutDialogContent;

    /**
     * Document: View Field for ID layoutDialogHeader
     */
    @NonNull
    public final LinearLayout layoutDialogHeader;

    /**
     * Document: View Field for ID layoutWaitSection
     */
    @NonNull
    public final LinearLayout layoutWaitSection;

    /**
     * Document: View Field for ID lottieAnimationView
     */
    @NonNull
    public final LottieAnimationView lottieAnimationView;

    /**
     * Document: View Field for ID stepperView
     */
    @NonNull
    public final StepperView stepperView;

    /**
     * Document: View Field for ID tvDialogMessage
     */
    @NonNull
    public final TextView tvDialogMessage;

    /**
     * Document: View Field for ID tvDialogSubtitle
     */
    @NonNull
    public final TextView tvDialogSubtitle;

    /**
     * Document: View Field for ID tvRemainingTime
     */
    @NonNull
    public final CustomTextView tvRemainingTime;

    /**
     * Document: View Field for ID tvRewardAmount
     */
    @NonNull
    public final TextView tvRewardAmount;

    /**
     * Document: View Field for ID tvTopBtn
     */
    @NonNull
    public final CustomTextView tvTopBtn;

    /**
     * Private; bind is its only caller, and it passes arguments in the same alphabetical order in
     * which the views were looked up.
     */
    private DialogRewardClaimedWaitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextProgressBar basicProgressBar, @NonNull CustomCardView btnGetPremium,
            @NonNull LottieAnimationView confettiLottie, @NonNull RealtimeBlurView dialogBlurView,
            @NonNull CardView dialogCardRoot, @NonNull ImageView iconCloseDialog,
            @NonNull ImageView ivDialogTopIcon, @NonNull ImageView ivTopButton,
            @NonNull LinearLayout layoutDialogContent, @NonNull LinearLayout layoutDialogHeader,
            @NonNull LinearLayout layoutWaitSection,
            @NonNull LottieAnimationView lottieAnimationView, @NonNull StepperView stepperView,
            @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogSubtitle,
            @NonNull CustomTextView tvRemainingTime, @NonNull TextView tvRewardAmount,
            @NonNull CustomTextView tvTopBtn) {
        // rootView is the only private field; it is exposed through getRoot rather than directly.
        this.rootView = rootView;
        this.basicProgressBar = basicProgressBar;
        this.btnGetPremium = btnGetPremium;
        this.confettiLottie = confettiLottie;
        this.dialogBlurView = dialogBlurView;
        this.dialogCardRoot = dialogCardRoot;
        this.iconCloseDialog = iconCloseDialog;
        this.ivDialogTopIcon = ivDialogTopIcon;
        this.ivTopButton = ivTopButton;
        this.layoutDialogContent = layoutDialogContent;
        this.layoutDialogHeader = layoutDialogHeader;
        this.layoutWaitSection = layoutWaitSection;
        this.lottieAnimationView = lottieAnimationView;
        this.stepperView = stepperView;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogSubtitle = tvDialogSubtitle;
        this.tvRemainingTime = tvRemainingTime;
        this.tvRewardAmount = tvRewardAmount;
        this.tvTopBtn = tvTopBtn;
    }

    /**
     * Returns the same root passed to bind. All eighteen public fields are views found beneath it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root's own layout parameters are
     * dropped by LayoutInflater until the caller adds it to a container.
     */
    @NonNull
    public static DialogRewardClaimedWaitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on a null
     * reference.
     */
    @NonNull
    public static DialogRewardClaimedWaitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Parent still supplies layout parameters, and the
        // returned value is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_reward_claimed_wait, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation gives the same tree as inflating attached, but
            // with the root view in hand for bind.
            parent.addView(root);
        }
        // bind sees the complete tree, including its place under parent if it was attached, and
        // may return null.
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById returns null when no descendant carries the id. Its generic
     * result is cast to the declared local type, so a view with the right id but the wrong class
     * throws ClassCastException and never reaches the report. Lookups nest, and each is attempted
     * only after all earlier ones succeed.
     */
    @NonNull
    public static DialogRewardClaimedWaitBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The success path returns from deep inside this labeled block, and every failure path
        // leaves it. The code after the block therefore runs only when some view was not found.
        missingId: {
            // id is set immediately before each lookup and never afterwards, so on exit it
            // identifies the first failing lookup.
            id = R.id.basicProgressBar;
            // TextProgressBar, like StepperView and CustomTextView below, must be the actual class
            // of the inflated view, or the cast on assignment fails.
            TextProgressBar basicProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (basicProgressBar != null) {
                id = R.id.btnGetPremium;
                CustomCardView btnGetPremium = ViewBindings.findChildViewById(rootView, id);
                if (btnGetPremium != null) {
                    id = R.id.confettiLottie;
                    LottieAnimationView confettiLottie = ViewBindings.findChildViewById(rootView, id);
                    if (confettiLottie != null) {
                        id = R.id.dialogBlurView;
                        // RealtimeBlurView comes from a library, so its class must be resolvable
                        // when the layout inflates, not only when this lookup runs.
                        RealtimeBlurView dialogBlurView = ViewBindings.findChildViewById(rootView, id);
                        if (dialogBlurView != null) {
                            id = R.id.dialogCardRoot;
                            CardView dialogCardRoot = ViewBindings.findChildViewById(rootView, id);
                            if (dialogCardRoot != null) {
                                id = R.id.iconCloseDialog;
                                ImageView iconCloseDialog = ViewBindings.findChildViewById(rootView, id);
                                if (iconCloseDialog != null) {
                                    id = R.id.ivDialogTopIcon;
                                    ImageView ivDialogTopIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (ivDialogTopIcon != null) {
                                        id = R.id.ivTopButton;
                                        ImageView ivTopButton = ViewBindings.findChildViewById(rootView, id);
                                        if (ivTopButton != null) {
                                            id = R.id.layoutDialogContent;
                                            LinearLayout layoutDialogContent = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutDialogContent != null) {
                                                id = R.id.layoutDialogHeader;
                                                LinearLayout layoutDialogHeader = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutDialogHeader != null) {
                                                    id = R.id.layoutWaitSection;
                                                    LinearLayout layoutWaitSection = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutWaitSection != null) {
                                                        id = R.id.lottieAnimationView;
                                                        // Its id differs from confettiLottie's, and each is
                                                        // resolved separately; neither field can stand in
                                                        // for the other.
                                                        LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
                                                        if (lottieAnimationView != null) {
                                                            id = R.id.stepperView;
                                                            // Lookups run in alphabetical order of field names,
                                                            // not layout order. Example: if both stepperView and
                                                            // tvTopBtn are missing, id stops at
                                                            // R.id.stepperView, only that view is reported, and
                                                            // tvTopBtn is never searched.
                                                            StepperView stepperView = ViewBindings.findChildViewById(rootView, id);
                                                            if (stepperView != null) {
                                                                id = R.id.tvDialogMessage;
                                                                TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvDialogMessage != null) {
                                                                    id = R.id.tvDialogSubtitle;
                                                                    TextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvDialogSubtitle != null) {
                                                                        id = R.id.tvRemainingTime;
                                                                        // tvRemainingTime and tvTopBtn are declared as
                                                                        // CustomTextView, while the other text fields are
                                                                        // plain TextView. Changing a view's class in the
                                                                        // layout needs a matching change here.
                                                                        CustomTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvRemainingTime != null) {
                                                                            id = R.id.tvRewardAmount;
                                                                            TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvRewardAmount != null) {
                                                                                id = R.id.tvTopBtn;
                                                                                CustomTextView tvTopBtn = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvTopBtn != null) {
                                                                                    // Reached only when all eighteen lookups succeeded.
                                                                                    // The root is cast here for the first time, so a
                                                                                    // root of another class throws only at this point,
                                                                                    // after every child was found.
                                                                                    return new DialogRewardClaimedWaitBinding((ConstraintLayout) rootView, basicProgressBar, btnGetPremium, confettiLottie, dialogBlurView, dialogCardRoot, iconCloseDialog, ivDialogTopIcon, ivTopButton, layoutDialogContent, layoutDialogHeader, layoutWaitSection, lottieAnimationView, stepperView, tvDialogMessage, tvDialogSubtitle, tvRemainingTime, tvRewardAmount, tvTopBtn);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the block with id still holding the identifier whose lookup returned null.
            break missingId;
        }
        // getResourceName renders the numeric id as package:type/name for the message; an id
        // absent from the root's resources would throw Resources.NotFoundException here instead.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only after the report, so callers get null rather than a binding and must check
        // for it before touching any field.
        return null;
    }
}
