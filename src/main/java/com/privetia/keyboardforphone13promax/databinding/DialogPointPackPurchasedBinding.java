/*
 * Wraps the inflated dialog_point_pack_purchased layout and hands out its required child views as
 * final fields. inflate builds the view tree from the layout and passes its root to bind. bind
 * looks up each child under that root by id, casts it to the declared type and hands all of them
 * to the private constructor. If any child is absent, bind reports the resource name of the id it
 * stopped at through ErrorLog and returns null instead of a binding, so both inflate overloads can
 * return null as well.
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

public final class DialogPointPackPurchasedBinding {
  /**
   * Returned by getRoot; bind passes the same ConstraintLayout here and to rootLayout, so both
   * fields point to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView btnBottom;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final LottieAnimationView lottieConfettiFull;

  /**
   * Holds the layout root itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView tvBottomBtn;

  @NonNull
  public final CustomTextView tvDialogSubtitle;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPointPackPurchasedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardView btnBottom, @NonNull CardView cardView2,
      @NonNull ImageView iconCloseDialog, @NonNull ImageView imgDialog,
      @NonNull LinearLayout layoutHio, @NonNull LottieAnimationView lottieConfettiFull,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomTextView tvBottomBtn,
      @NonNull CustomTextView tvDialogSubtitle, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.cardView2 = cardView2;
    this.iconCloseDialog = iconCloseDialog;
    this.imgDialog = imgDialog;
    this.layoutHio = layoutHio;
    this.lottieConfettiFull = lottieConfettiFull;
    this.rootLayout = rootLayout;
    this.tvBottomBtn = tvBottomBtn;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  public static DialogPointPackPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built for it;
   * attachToRoot is false and the explicit addView below does the attaching, which needs a
   * non-null parent whenever attachToParent is true.
   */
  public static DialogPointPackPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_point_pack_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; its children are searched and the root itself is
   * cast to ConstraintLayout.
   */
  public static DialogPointPackPurchasedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each null lookup breaks out past the return with id still holding the id that failed. For
    // example, if both cardView2 and imgDialog are absent, the break happens at cardView2 and
    // imgDialog is never searched.
    missingId: {
      id = R.id.btnBottom;
      // findChildViewById searches the root's descendants but not the root itself. A view found
      // under this id but of another class throws ClassCastException at the cast, before the null
      // check is reached.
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
      ImageView imgDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast here, between two lookups, so a root that is not a ConstraintLayout
      // throws before tvBottomBtn and the later ids are checked.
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
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // rootLayout fills both the private root and the public rootLayout field.
      return new DialogPointPackPurchasedBinding(rootLayout, btnBottom, cardView2,
          iconCloseDialog, imgDialog, layoutHio, lottieConfettiFull, rootLayout, tvBottomBtn,
          tvDialogSubtitle, tvDialogTitle);
    }
    // Reached only after a lookup returned null; getResourceName turns the numeric id into its
    // full package:type/entry name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    // Callers get null instead of an exception, so they must check the result before using any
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
