/*
 * Wraps the inflated dialog_restore_hint layout and hands out its twelve required child views,
 * including a hint card and its text, as final fields. inflate builds the view tree and passes its
 * root to bind. bind finds each child under that root by id, casts the root to ConstraintLayout
 * midway and passes everything to the private constructor. If a child is absent, bind reports the
 * resource name of the id it stopped at through ErrorLog and returns null, which the inflate
 * overloads pass on. The root is stored twice, as the private root behind getRoot and as the
 * public rootLayout field.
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

public final class DialogRestoreHintBinding {
  /**
   * Returned by getRoot; the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView btnDialogNegative;

  @NonNull
  public final CustomCardView btnDialogPositive;

  /**
   * Looked up and cast as CustomCardView, so the layout must use that class under this id.
   */
  @NonNull
  public final CustomCardView cardHint;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Filled by bind with the cast root, not with a child found by id.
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

  /**
   * The only text field of the custom class; the other four text fields need only be TextView.
   */
  @NonNull
  public final CustomTextView tvHint;

  private DialogRestoreHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardView btnDialogNegative, @NonNull CustomCardView btnDialogPositive,
      @NonNull CustomCardView cardHint, @NonNull CardView cardView2,
      @NonNull ImageView iconCloseDialog, @NonNull LinearLayout layoutHio,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvBtnNegative, @NonNull TextView tvBtnPositive,
      @NonNull TextView tvDialogSubtitle, @NonNull TextView tvDialogTitle,
      @NonNull CustomTextView tvHint) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.cardHint = cardHint;
    this.cardView2 = cardView2;
    this.iconCloseDialog = iconCloseDialog;
    this.layoutHio = layoutHio;
    this.lottieAnimationView = lottieAnimationView;
    this.rootLayout = rootLayout;
    this.tvBtnNegative = tvBtnNegative;
    this.tvBtnPositive = tvBtnPositive;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHint = tvHint;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no container layout params and is not attached.
   */
  public static DialogRestoreHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, because attachToRoot is false. The
   * explicit addView does the attaching and needs a non-null parent whenever attachToParent is
   * true. Returns bind's result, null included.
   */
  public static DialogRestoreHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_restore_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; its descendants are searched and it is cast to
   * ConstraintLayout.
   */
  public static DialogRestoreHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A null lookup breaks out and skips the constructor, leaving id at the failed view. If only
    // tvHint, the twelfth and last lookup, is missing, the earlier eleven succeed, the root cast
    // has already run, and the report names tvHint.
    missingId: {
      id = R.id.btnDialogNegative;
      // Only descendants of rootView are searched. A view of the wrong class under this id throws
      // ClassCastException rather than counting as missing.
      CustomCardView btnDialogNegative = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btnDialogPositive;
      CustomCardView btnDialogPositive = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.cardHint;
      CustomCardView cardHint = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHint == null) {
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

      // Cast between lookups, so a root that is not a ConstraintLayout throws here, before the
      // five text lookups that follow.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.tvHint;
      CustomTextView tvHint = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // rootLayout serves as both the private root and the public rootLayout field.
      return new DialogRestoreHintBinding(rootLayout, btnDialogNegative,
          btnDialogPositive, cardHint, cardView2, iconCloseDialog, layoutHio, lottieAnimationView,
          rootLayout, tvBtnNegative, tvBtnPositive, tvDialogSubtitle, tvDialogTitle, tvHint);
    }
    // Reached only after a null lookup; getResourceName expands the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    // Callers get null instead of an exception and must check it before using any field.
    return null;
  }

  /**
   * Returns the same object as getRoot, typed only as View.
   */
  public View getRootView() {
    return getRoot();
  }
}
