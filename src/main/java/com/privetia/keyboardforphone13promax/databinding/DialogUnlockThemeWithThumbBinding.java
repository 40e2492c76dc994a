/*
 * Binds the views of the dialog_unlock_theme_with_thumb layout: a progress bar, cancel and unlock
 * buttons, a close icon, a rounded thumbnail image, a badge card, a Lottie animation and three
 * text views, including a price label. The inflate overloads inflate the layout and hand the root
 * to bind, which looks up each child by ID in turn and builds the binding only when none is
 * missing. A missing child stops the lookups, its resource name is reported through ErrorReporter,
 * and bind returns null. The root ConstraintLayout is held twice, as rootView and as the public
 * field parent.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.myViews.TextProgressBar;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogUnlockThemeWithThumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextProgressBar basicProgressBar;

  @NonNull
  public final CustomCardView btnCancel;

  @NonNull
  public final CustomCardView btnUnlockAll;

  @NonNull
  public final ImageView iconCloseDialog;

  /**
   * A RoundedImageView from the makeramen library; the layout must use that type for this ID, or
   * the cast in bind throws.
   */
  @NonNull
  public final RoundedImageView imgThemeThumbnail;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final CardView layoutPremiumBadge;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Assigned from the root in bind, so it is the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvDialogTitle;

  /**
   * A plain TextView, like the subtitle; only the title uses CustomTextView.
   */
  @NonNull
  public final TextView tvPriceCoin;

  /**
   * Private, so only bind creates instances, after every lookup has returned a view.
   */
  private DialogUnlockThemeWithThumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextProgressBar basicProgressBar, @NonNull CustomCardView btnCancel,
      @NonNull CustomCardView btnUnlockAll, @NonNull ImageView iconCloseDialog,
      @NonNull RoundedImageView imgThemeThumbnail, @NonNull LinearLayout layoutHio,
      @NonNull CardView layoutPremiumBadge, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout parent, @NonNull TextView tvDialogSubtitle,
      @NonNull CustomTextView tvDialogTitle, @NonNull TextView tvPriceCoin) {
    this.rootView = rootView;
    this.basicProgressBar = basicProgressBar;
    this.btnCancel = btnCancel;
    this.btnUnlockAll = btnUnlockAll;
    this.iconCloseDialog = iconCloseDialog;
    this.imgThemeThumbnail = imgThemeThumbnail;
    this.layoutHio = layoutHio;
    this.layoutPremiumBadge = layoutPremiumBadge;
    this.lottieAnimationView = lottieAnimationView;
    this.parent = parent;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPriceCoin = tvPriceCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockThemeWithThumbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, with no layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockThemeWithThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, while parent, when given, still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.dialog_unlock_theme_with_thumb, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockThemeWithThumbBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID for the error message.
    int id;
    // Each step stores the ID before the lookup, so a break leaves id at the first missing view;
    // for example, a missing btnUnlockAll leaves R.id.btnUnlockAll and skips the remaining
    // lookups.
    missingId: {
      id = R.id.basicProgressBar;
      TextProgressBar basicProgressBar = (TextProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (basicProgressBar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomCardView btnCancel = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUnlockAll;
      CustomCardView btnUnlockAll = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockAll == null) {
        break missingId;
      }

      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.imgThemeThumbnail;
      RoundedImageView imgThemeThumbnail = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThemeThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutHio;
      LinearLayout layoutHio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
        break missingId;
      }

      id = R.id.layoutPremiumBadge;
      CardView layoutPremiumBadge = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumBadge == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID lookup, so there is no null check at this step.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvDialogSubtitle;
      TextView tvDialogSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      CustomTextView tvDialogTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceCoin;
      TextView tvPriceCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCoin == null) {
        break missingId;
      }

      // rootView and parent both receive the same cast root.
      return new DialogUnlockThemeWithThumbBinding((ConstraintLayout) rootView, basicProgressBar,
          btnCancel, btnUnlockAll, iconCloseDialog, imgThemeThumbnail, layoutHio, layoutPremiumBadge,
          lottieAnimationView, parent, tvDialogSubtitle, tvDialogTitle, tvPriceCoin);
    }
    // The full resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only through a break; no partial binding is built.
    return null;
  }
}
