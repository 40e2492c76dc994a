/*
 * Ties the dialog_pending_setup layout, a ConstraintLayout root, to typed fields. These cover two
 * card buttons and their labels, a hint card and its message, a close icon, a rounded thumbnail
 * image, a Lottie animation view, a container, and the title and subtitle. inflate builds the tree
 * and calls bind. bind resolves twelve children in a fixed order and builds the object only when
 * all exist, so no field of a returned instance is null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import support.Failures;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogPendingSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView btnBottom;

  @NonNull
  public final CustomCardView btnTop;

  @NonNull
  public final CardView cardHint;

  @NonNull
  public final ImageView iconCloseDialog;

  /**
   * The cast in bind requires the view with id imgThemeThumbnail to be a RoundedImageView or a
   * subclass of it.
   */
  @NonNull
  public final RoundedImageView imgThemeThumbnail;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final CustomTextView tvBottomBtn;

  @NonNull
  public final CustomTextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvDialogTitle;

  @NonNull
  public final CustomTextView tvHintMessage;

  @NonNull
  public final CustomTextView tvTopBtn;

  /**
   * Private; the only caller is bind, which passes values it has already checked for null.
   */
  private DialogPendingSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardView btnBottom, @NonNull CustomCardView btnTop,
      @NonNull CardView cardHint, @NonNull ImageView iconCloseDialog,
      @NonNull RoundedImageView imgThemeThumbnail, @NonNull LinearLayout layoutHio,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull CustomTextView tvBottomBtn,
      @NonNull CustomTextView tvDialogSubtitle, @NonNull CustomTextView tvDialogTitle,
      @NonNull CustomTextView tvHintMessage, @NonNull CustomTextView tvTopBtn) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.cardHint = cardHint;
    this.iconCloseDialog = iconCloseDialog;
    this.imgThemeThumbnail = imgThemeThumbnail;
    this.layoutHio = layoutHio;
    this.lottieAnimationView = lottieAnimationView;
    this.tvBottomBtn = tvBottomBtn;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHintMessage = tvHintMessage;
    this.tvTopBtn = tvTopBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPendingSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPendingSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind
    // expects; when attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pending_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPendingSetupBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id naming the view just found missing, skipping the return
    // inside.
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

      id = R.id.cardHint;
      CardView cardHint = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHint == null) {
        break missingId;
      }

      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.imgThemeThumbnail;
      // A view with this id but a different class throws ClassCastException here instead of taking
      // the missing-view path.
      RoundedImageView imgThemeThumbnail = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThemeThumbnail == null) {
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

      id = R.id.tvHintMessage;
      CustomTextView tvHintMessage = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      id = R.id.tvTopBtn;
      CustomTextView tvTopBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopBtn == null) {
        break missingId;
      }

      return new DialogPendingSetupBinding((ConstraintLayout) rootView, btnBottom, btnTop, cardHint,
          iconCloseDialog, imgThemeThumbnail, layoutHio, lottieAnimationView, tvBottomBtn,
          tvDialogSubtitle, tvDialogTitle, tvHintMessage, tvTopBtn);
    }
    // Example: if every view except tvHintMessage is present, id equals R.id.tvHintMessage at the
    // break, and getResourceName turns it into the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    // Reached only when Failures.fail returns; the caller then gets null.
    return null;
  }
}
