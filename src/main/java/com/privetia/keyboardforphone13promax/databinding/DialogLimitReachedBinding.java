/*
 * Connects the dialog_limit_reached layout to typed fields, so callers reach its eleven named
 * child views without doing their own lookups. An instance comes from either inflate overload,
 * which builds the view tree and hands its root to bind, or from calling bind directly on a tree
 * that is already inflated. bind looks up each child in a fixed order and stops at the first one
 * that is absent. Only when all are found does it construct the object, so every public field is
 * set once and never changes afterwards.
 */
package com.privetia.keyboardforphone13promax.databinding;

import support.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogLimitReachedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomCardView btnGetPremium;

  @NonNull
  public final CustomCardView btnUnderstand;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final ImageView ivTopButton;

  @NonNull
  public final RelativeLayout layoutHio;

  @NonNull
  public final CustomTextView tvBottomBtn;

  @NonNull
  public final CustomTextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvDialogTitle;

  @NonNull
  public final CustomTextView tvRemainingTime;

  @NonNull
  public final CustomTextView tvTopBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogLimitReachedBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCardView btnGetPremium, @NonNull CustomCardView btnUnderstand,
      @NonNull ImageView iconCloseDialog, @NonNull ImageView imgDialog,
      @NonNull ImageView ivTopButton, @NonNull RelativeLayout layoutHio,
      @NonNull CustomTextView tvBottomBtn, @NonNull CustomTextView tvDialogSubtitle,
      @NonNull CustomTextView tvDialogTitle, @NonNull CustomTextView tvRemainingTime,
      @NonNull CustomTextView tvTopBtn) {
    this.rootView = rootView;
    this.btnGetPremium = btnGetPremium;
    this.btnUnderstand = btnUnderstand;
    this.iconCloseDialog = iconCloseDialog;
    this.imgDialog = imgDialog;
    this.ivTopButton = ivTopButton;
    this.layoutHio = layoutHio;
    this.tvBottomBtn = tvBottomBtn;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvRemainingTime = tvRemainingTime;
    this.tvTopBtn = tvTopBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater.inflate with true would return the
    // parent rather than the new layout root, and bind needs the root; a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_limit_reached, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitReachedBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the error message relies on.
    int id;
    // Labelled block: any break skips the constructor call and jumps to the failure path below, so
    // the return inside runs only when all eleven lookups succeeded.
    missingId: {
      id = R.id.btnGetPremium;
      CustomCardView btnGetPremium = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.btnUnderstand;
      CustomCardView btnUnderstand = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstand == null) {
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

      id = R.id.ivTopButton;
      ImageView ivTopButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopButton == null) {
        break missingId;
      }

      id = R.id.layoutHio;
      RelativeLayout layoutHio = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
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

      id = R.id.tvRemainingTime;
      CustomTextView tvRemainingTime = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tvTopBtn;
      CustomTextView tvTopBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopBtn == null) {
        break missingId;
      }

      return new DialogLimitReachedBinding((RelativeLayout) rootView, btnGetPremium, btnUnderstand,
          iconCloseDialog, imgDialog, ivTopButton, layoutHio, tvBottomBtn, tvDialogSubtitle,
          tvDialogTitle, tvRemainingTime, tvTopBtn);
    }
    // Example: if btnGetPremium is found but btnUnderstand is not, the break leaves id equal to
    // R.id.btnUnderstand, and getResourceName turns it into the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if Failures.fail returns normally; the caller then receives null.
    return null;
  }
}
