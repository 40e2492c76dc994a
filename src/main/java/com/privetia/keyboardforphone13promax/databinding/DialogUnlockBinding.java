/*
 * Holds direct references to the views of the dialog_unlock layout, so callers can reach its
 * buttons, images, animation and text without repeated lookups. Both inflate overloads build the
 * tree from R.layout.dialog_unlock and pass its root to bind. bind looks up each required child by
 * ID in a fixed order and constructs the binding only after every lookup succeeds. If a lookup
 * returns null, bind stops at that view, turns its ID into a resource name, passes a message to
 * ErrorReporter.report and returns null. All fields are final and set once in the private
 * constructor, so a binding always refers to the tree it was bound from.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView btnBottom;

  @NonNull
  public final CustomCardView btnTop;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final FrameLayout frameLayoutImage;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final ImageView ivBottomButton;

  @NonNull
  public final ImageView ivPartiPopper;

  @NonNull
  public final ImageView ivTopButton;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Not found by ID: bind assigns the root itself here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView tvBottomBtn;

  @NonNull
  public final CustomTextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvDialogTitle;

  @NonNull
  public final CustomTextView tvTopBtn;

  /**
   * Private, so every instance comes from bind, and only after all fourteen child lookups have
   * returned non-null views.
   */
  private DialogUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull CustomCardView btnBottom,
      @NonNull CustomCardView btnTop, @NonNull CardView cardView2,
      @NonNull FrameLayout frameLayoutImage, @NonNull ImageView iconCloseDialog,
      @NonNull ImageView imgDialog, @NonNull ImageView ivBottomButton,
      @NonNull ImageView ivPartiPopper, @NonNull ImageView ivTopButton,
      @NonNull LinearLayout layoutHio, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomTextView tvBottomBtn,
      @NonNull CustomTextView tvDialogSubtitle, @NonNull CustomTextView tvDialogTitle,
      @NonNull CustomTextView tvTopBtn) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.cardView2 = cardView2;
    this.frameLayoutImage = frameLayoutImage;
    this.iconCloseDialog = iconCloseDialog;
    this.imgDialog = imgDialog;
    this.ivBottomButton = ivBottomButton;
    this.ivPartiPopper = ivPartiPopper;
    this.ivTopButton = ivTopButton;
    this.layoutHio = layoutHio;
    this.lottieAnimationView = lottieAnimationView;
    this.rootLayout = rootLayout;
    this.tvBottomBtn = tvBottomBtn;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTopBtn = tvTopBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to derive the root's layout
    // parameters, and the view stays detached until the caller places it, for example as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it, while attachToRoot
    // stays false so the call returns the inflated root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      // Only when asked: parent has to be non-null in this case, and the root is added as its last
      // child.
      parent.addView(root);
    }
    // The inflated view then goes through the same lookups as a tree passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing child's ID;
    // for example, if btnBottom is found but btnTop is absent, id equals R.id.btnTop and the later
    // views are never searched.
    missingId: {
      id = R.id.btnBottom;
      CustomCardView btnBottom = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnTop;
      CustomCardView btnTop = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.frameLayoutImage;
      FrameLayout frameLayoutImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutImage == null) {
        break missingId;
      }

      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.imgDialog;
      ImageView imgDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      id = R.id.ivBottomButton;
      ImageView ivBottomButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottomButton == null) {
        break missingId;
      }

      id = R.id.ivPartiPopper;
      ImageView ivPartiPopper = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPartiPopper == null) {
        break missingId;
      }

      id = R.id.ivTopButton;
      ImageView ivTopButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopButton == null) {
        break missingId;
      }

      id = R.id.layoutHio;
      LinearLayout layoutHio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // A cast rather than a lookup, so this step has no null check and cannot break out of the
      // block.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvBottomBtn;
      CustomTextView tvBottomBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogSubtitle;
      CustomTextView tvDialogSubtitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      CustomTextView tvDialogTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvTopBtn;
      CustomTextView tvTopBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopBtn == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout.
      return new DialogUnlockBinding((ConstraintLayout) rootView, btnBottom, btnTop, cardView2,
          frameLayoutImage, iconCloseDialog, imgDialog, ivBottomButton, ivPartiPopper, ivTopButton,
          layoutHio, lottieAnimationView, rootLayout, tvBottomBtn, tvDialogSubtitle, tvDialogTitle,
          tvTopBtn);
    }
    // getResourceName gives the full package:type/entry name, which makes the report more readable
    // than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // After reporting, bind returns null instead of a binding, so the caller receives no view
    // references at all.
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
