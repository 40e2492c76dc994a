/*
 * Binds the dialog_welcome_gift layout into one holder of typed views: a custom card and its
 * custom text, a plain card, two text views, a close image, a linear layout and two Lottie
 * animation views. Either inflate overload creates the view tree and passes it to bind, which
 * looks up each required id in turn and stops at the first one not found. The root
 * ConstraintLayout is stored twice: as the private rootView returned by getRoot and as the public
 * rootLayout field. A missing view makes bind report the resource name through ErrorHandler and
 * return null instead of a binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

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
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogWelcomeGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView btnTop;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView coinToAdded;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LottieAnimationView lottieConfettiFull;

  /**
   * Same object as rootView; it is set from the cast root in bind rather than found by a lookup,
   * and lets callers reach the root through a public field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvTopBtn;

  /**
   * Called only from bind, after all nine child lookups have succeeded.
   */
  private DialogWelcomeGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardView btnTop, @NonNull CardView cardView2, @NonNull TextView coinToAdded,
      @NonNull ImageView iconCloseDialog, @NonNull LinearLayout layoutHio,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull LottieAnimationView lottieConfettiFull, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvDialogSubtitle, @NonNull CustomTextView tvTopBtn) {
    this.rootView = rootView;
    this.btnTop = btnTop;
    this.cardView2 = cardView2;
    this.coinToAdded = coinToAdded;
    this.iconCloseDialog = iconCloseDialog;
    this.layoutHio = layoutHio;
    this.lottieAnimationView = lottieAnimationView;
    this.lottieConfettiFull = lottieConfettiFull;
    this.rootLayout = rootLayout;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvTopBtn = tvTopBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The view is attached
    // below, so bind works on the layout root and not on the parent.
    View root = inflater.inflate(R.layout.dialog_welcome_gift, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order, and on a break id holds the failing id. If btnTop through
    // lottieConfettiFull are found but tvDialogSubtitle is not, id is R.id.tvDialogSubtitle and
    // the seven views already found are discarded.
    missingId: {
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

      id = R.id.coinToAdded;
      TextView coinToAdded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinToAdded == null) {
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

      id = R.id.lottieConfettiFull;
      LottieAnimationView lottieConfettiFull = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieConfettiFull == null) {
        break missingId;
      }

      // No lookup is done for rootLayout because it is the root itself. This cast cannot give null
      // and id is not updated for it; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvDialogSubtitle;
      TextView tvDialogSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTopBtn;
      CustomTextView tvTopBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopBtn == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as rootLayout.
      return new DialogWelcomeGiftBinding((ConstraintLayout) rootView, btnTop, cardView2, coinToAdded,
          iconCloseDialog, layoutHio, lottieAnimationView, lottieConfettiFull, rootLayout,
          tvDialogSubtitle, tvTopBtn);
    }
    // Converts the numeric id into its resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHandler.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
