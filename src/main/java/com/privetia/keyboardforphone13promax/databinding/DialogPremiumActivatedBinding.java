/*
 * Wraps the inflated dialog_premium_activated layout and hands out its eleven required child views
 * as final fields. inflate builds the view tree and passes its root to bind. bind finds each child
 * under that root by id, casts it and passes the results to the private constructor, casting the
 * root to ConstraintLayout only at that final step. If a child is absent, bind reports the
 * resource name of the id it stopped at through ErrorLog and returns null, so the inflate
 * overloads can also return null. Unlike the sibling bindings, there is no separate field for the
 * root layout.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorLog;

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

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogPremiumActivatedBinding {
  /**
   * The layout root, reachable only through getRoot and getRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView btnDialogNegative;

  @NonNull
  public final CustomCardView btnTop;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView iconCloseDialog;

  /**
   * Despite its name, this child is looked up and cast as a LottieAnimationView, so the layout
   * must declare an animation view under this id, not a plain image.
   */
  @NonNull
  public final LottieAnimationView imgDialog;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final LottieAnimationView lottieConfettiFull;

  @NonNull
  public final TextView tvBtnNegative;

  @NonNull
  public final CustomTextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvDialogTitle;

  @NonNull
  public final CustomTextView tvTopBtn;

  /**
   * Called only from bind once every lookup has succeeded; the references are stored without
   * further checks.
   */
  private DialogPremiumActivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardView btnDialogNegative, @NonNull CustomCardView btnTop,
      @NonNull CardView cardView2, @NonNull ImageView iconCloseDialog,
      @NonNull LottieAnimationView imgDialog, @NonNull LinearLayout layoutHio,
      @NonNull LottieAnimationView lottieConfettiFull, @NonNull TextView tvBtnNegative,
      @NonNull CustomTextView tvDialogSubtitle, @NonNull CustomTextView tvDialogTitle,
      @NonNull CustomTextView tvTopBtn) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnTop = btnTop;
    this.cardView2 = cardView2;
    this.iconCloseDialog = iconCloseDialog;
    this.imgDialog = imgDialog;
    this.layoutHio = layoutHio;
    this.lottieConfettiFull = lottieConfettiFull;
    this.tvBtnNegative = tvBtnNegative;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTopBtn = tvTopBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent layout params.
   */
  public static DialogPremiumActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only shapes the root's layout params during inflation. Attaching happens
   * through addView, so attachToParent true needs a non-null parent. The result is bind's, and may
   * be null.
   */
  public static DialogPremiumActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_premium_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout; the cast happens only after
   * all eleven lookups pass.
   */
  public static DialogPremiumActivatedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A null lookup breaks out of this block and skips the return, leaving id at the view that
    // failed. If only tvTopBtn, the last one, is absent, ten lookups succeed first and the report
    // names tvTopBtn.
    missingId: {
      id = R.id.btnDialogNegative;
      // Only descendants of rootView are searched. A view under this id with the wrong class
      // throws ClassCastException rather than being treated as missing.
      CustomCardView btnDialogNegative = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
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

      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.imgDialog;
      // The cast targets LottieAnimationView, so an ImageView under this id throws here instead of
      // breaking out.
      LottieAnimationView imgDialog = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      id = R.id.layoutHio;
      LinearLayout layoutHio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
        break missingId;
      }

      id = R.id.lottieConfettiFull;
      LottieAnimationView lottieConfettiFull = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieConfettiFull == null) {
        break missingId;
      }

      id = R.id.tvBtnNegative;
      TextView tvBtnNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNegative == null) {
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

      // Because the root is cast last, a non-ConstraintLayout root still passes all the lookups
      // and only then throws ClassCastException.
      return new DialogPremiumActivatedBinding((ConstraintLayout) rootView, btnDialogNegative,
          btnTop, cardView2, iconCloseDialog, imgDialog, layoutHio, lottieConfettiFull,
          tvBtnNegative, tvDialogSubtitle, tvDialogTitle, tvTopBtn);
    }
    // getResourceName maps the stored numeric id to its full package:type/entry name for the
    // report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    // A missing child yields null, not an exception, so callers must check before touching any
    // field.
    return null;
  }

  /**
   * Returns the same object as getRoot, typed only as View.
   */
  public View getRootView() {
    return getRoot();
  }
}
