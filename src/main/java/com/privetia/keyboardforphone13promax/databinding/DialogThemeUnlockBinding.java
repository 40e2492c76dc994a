/*
 * Binds the theme-unlock dialog layout, a ConstraintLayout root, to typed fields for its eleven
 * required descendants, among them two CustomCardView buttons with their text views, a
 * RoundedImageView, a LottieAnimationView and several images and text views. inflate creates the
 * tree without attaching it through the inflater and hands the root to bind, which resolves each
 * ID in field declaration order and builds the binding through the private constructor. The first
 * ID not found ends the lookups; its resource name is reported and null is returned.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogThemeUnlockBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button card paired by name with tvBottomBtn; btnTop pairs with tvTopBtn the same way.
   */
  @NonNull
  public final CustomCardView btnBottom;

  @NonNull
  public final CustomCardView btnTop;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final RoundedImageView imgThemeThumbnail;

  @NonNull
  public final ImageView ivPartiPopper;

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
  public final CustomTextView tvTopBtn;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is an already resolved
   * view.
   */
  private DialogThemeUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardView btnBottom, @NonNull CustomCardView btnTop,
      @NonNull ImageView iconCloseDialog, @NonNull RoundedImageView imgThemeThumbnail,
      @NonNull ImageView ivPartiPopper, @NonNull LinearLayout layoutHio,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull CustomTextView tvBottomBtn,
      @NonNull CustomTextView tvDialogSubtitle, @NonNull CustomTextView tvDialogTitle,
      @NonNull CustomTextView tvTopBtn) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.iconCloseDialog = iconCloseDialog;
    this.imgThemeThumbnail = imgThemeThumbnail;
    this.ivPartiPopper = ivPartiPopper;
    this.layoutHio = layoutHio;
    this.lottieAnimationView = lottieAnimationView;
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

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static DialogThemeUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value and lets parent, if any, supply
    // layout params; addView then attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_theme_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeUnlockBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on a break it holds the first ID in this order that
    // was not found; for example, if btnBottom and btnTop exist but iconCloseDialog does not,
    // R.id.iconCloseDialog is reported and the later lookups never run.
    int id;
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

      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.imgThemeThumbnail;
      // Each cast assumes the view found under this ID has the named type; a view of another type
      // throws ClassCastException here rather than leading to a null result.
      RoundedImageView imgThemeThumbnail = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThemeThumbnail == null) {
        break missingId;
      }

      id = R.id.ivPartiPopper;
      ImageView ivPartiPopper = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPartiPopper == null) {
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

      id = R.id.tvTopBtn;
      CustomTextView tvTopBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopBtn == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout.
      return new DialogThemeUnlockBinding((ConstraintLayout) rootView, btnBottom, btnTop,
          iconCloseDialog, imgThemeThumbnail, ivPartiPopper, layoutHio, lottieAnimationView,
          tvBottomBtn, tvDialogSubtitle, tvDialogTitle, tvTopBtn);
    }
    // getResourceName gives the readable package:type/entry name of the failed ID for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
