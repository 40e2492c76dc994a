/*
 * Binds the views of the dialog_verifing_purchase layout: a bottom button, a card, a close icon,
 * two Lottie animation views and three custom text views. inflate builds the layout and forwards
 * the root to bind, which resolves each required child by ID in a fixed order and constructs the
 * binding only when all of them exist. The first missing child ends the lookups, its resource name
 * is sent to ErrorReporter.report, and bind returns null. The root ConstraintLayout is referenced
 * both as rootView and as the public rootLayout field.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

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

public final class DialogVerifingPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView btnBottom;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView iconCloseDialog;

  /**
   * Unlike the image of the same name in DialogUnlockBinding, this is a LottieAnimationView, so
   * the layout must declare that type for imgDialog.
   */
  @NonNull
  public final LottieAnimationView imgDialog;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * The same object as rootView, since bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView tvBottomBtn;

  @NonNull
  public final CustomTextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvDialogTitle;

  /**
   * Private, so every instance comes from bind with all ten child views present.
   */
  private DialogVerifingPurchaseBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifingPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, returning a detached root without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifingPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the root take suitable layout parameters
    // while the call still returns the root itself.
    View root = inflater.inflate(R.layout.dialog_verifing_purchase, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifingPurchaseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID for the error message.
    int id;
    // id is set before each lookup, so after a break it names the first absent view; for example,
    // if only tvDialogTitle is missing, every earlier lookup succeeds and id ends as
    // R.id.tvDialogTitle.
    missingId: {
      id = R.id.btnBottom;
      CustomCardView btnBottom = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.imgDialog;
      LottieAnimationView imgDialog = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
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

      // A cast of the root with no null check; a root of another type throws ClassCastException
      // instead of being reported.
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

      // The cast root fills both rootView and rootLayout.
      return new DialogVerifingPurchaseBinding((ConstraintLayout) rootView, btnBottom, cardView2,
          iconCloseDialog, imgDialog, layoutHio, lottieAnimationView, rootLayout, tvBottomBtn,
          tvDialogSubtitle, tvDialogTitle);
    }
    // Resolves the failing ID to its package:type/entry name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Only reached after a break; the caller gets null and no view references.
    return null;
  }
}
