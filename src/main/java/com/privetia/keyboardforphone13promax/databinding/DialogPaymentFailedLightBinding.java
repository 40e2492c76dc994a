/*
 * Binds the dialog_payment_failed_light layout, whose root is a ConstraintLayout, to typed fields
 * for two card buttons and their labels, a close icon, a Lottie animation view, a card, a
 * container, and the title and subtitle. inflate builds the tree and passes the root to bind. bind
 * looks up ten children in order and fails on the first one missing. The root appears twice, as
 * rootView and as rootLayout, and both hold the same object.
 */
package com.privetia.keyboardforphone13promax.databinding;

import support.Failures;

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
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;

public final class DialogPaymentFailedLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView btnDialogNegative;

  @NonNull
  public final CustomCardView btnDialogPositive;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * The same instance as rootView, because bind fills both from the view passed in, so a change
   * made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBtnNegative;

  @NonNull
  public final TextView tvBtnPositive;

  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPaymentFailedLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardView btnDialogNegative, @NonNull CustomCardView btnDialogPositive,
      @NonNull CardView cardView2, @NonNull ImageView iconCloseDialog,
      @NonNull LinearLayout layoutHio, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvBtnNegative,
      @NonNull TextView tvBtnPositive, @NonNull TextView tvDialogSubtitle,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.cardView2 = cardView2;
    this.iconCloseDialog = iconCloseDialog;
    this.layoutHio = layoutHio;
    this.lottieAnimationView = lottieAnimationView;
    this.rootLayout = rootLayout;
    this.tvBtnNegative = tvBtnNegative;
    this.tvBtnPositive = tvBtnPositive;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentFailedLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentFailedLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new ConstraintLayout root rather than parent, which bind
    // needs; addView below does the attaching and throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_payment_failed_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentFailedLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogNegative;
      CustomCardView btnDialogNegative = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btnDialogPositive;
      CustomCardView btnDialogPositive = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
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

      // The root view itself is the layout with the rootLayout id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // rootLayout is taken without a lookup, so it never changes id and can never cause a break;
      // the next lookup overwrites id as usual.
      id = R.id.tvBtnNegative;
      TextView tvBtnNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNegative == null) {
        break missingId;
      }

      id = R.id.tvBtnPositive;
      TextView tvBtnPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPositive == null) {
        break missingId;
      }

      id = R.id.tvDialogSubtitle;
      TextView tvDialogSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The first and eighth constructor arguments are the same rootView object.
      return new DialogPaymentFailedLightBinding((ConstraintLayout) rootView, btnDialogNegative,
          btnDialogPositive, cardView2, iconCloseDialog, layoutHio, lottieAnimationView, rootLayout,
          tvBtnNegative, tvBtnPositive, tvDialogSubtitle, tvDialogTitle);
    }
    // Example: with every view present except tvBtnPositive, id holds R.id.tvBtnPositive at the
    // break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if Failures.fail returns; the caller then receives null.
    return null;
  }
}
