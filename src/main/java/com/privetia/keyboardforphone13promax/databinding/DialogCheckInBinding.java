/*
 * Binds the check-in dialog layout, rooted at a ConstraintLayout, to typed fields for its eleven
 * views. These are a text progress bar, a realtime blur view, the card container, close and top
 * icons, header and content rows, a Lottie animation and three text views. inflate builds the
 * layout and passes the root to bind, which resolves every child by ID in a fixed order and builds
 * the binding only when all are found. A single missing view stops the search and is reported by
 * resource name, and bind's final statement returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.MissingViewHelper;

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
import com.github.mmin18.widget.RealtimeBlurView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.TextProgressBar;

public final class DialogCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextProgressBar basicProgressBar;

  @NonNull
  public final RealtimeBlurView dialogBlurView;

  @NonNull
  public final CardView dialogCardRoot;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final ImageView ivDialogTopIcon;

  @NonNull
  public final LinearLayout layoutDialogContent;

  @NonNull
  public final LinearLayout layoutDialogHeader;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final TextView tvRewardAmount;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null.
   */
  private DialogCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextProgressBar basicProgressBar, @NonNull RealtimeBlurView dialogBlurView,
      @NonNull CardView dialogCardRoot, @NonNull ImageView iconCloseDialog,
      @NonNull ImageView ivDialogTopIcon, @NonNull LinearLayout layoutDialogContent,
      @NonNull LinearLayout layoutDialogHeader, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogSubtitle,
      @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.basicProgressBar = basicProgressBar;
    this.dialogBlurView = dialogBlurView;
    this.dialogCardRoot = dialogCardRoot;
    this.iconCloseDialog = iconCloseDialog;
    this.ivDialogTopIcon = ivDialogTopIcon;
    this.layoutDialogContent = layoutDialogContent;
    this.layoutDialogHeader = layoutDialogHeader;
    this.lottieAnimationView = lottieAnimationView;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the inflater returns the layout root, not parent. A given
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each first stores its ID in id. The code after the
    // block uses id to name whichever view was absent.
    missingId: {
      id = R.id.basicProgressBar;
      // The cast assumes the view with this ID is a TextProgressBar. A different widget type
      // throws ClassCastException instead of going through the missing-view report.
      TextProgressBar basicProgressBar = (TextProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (basicProgressBar == null) {
        break missingId;
      }

      id = R.id.dialogBlurView;
      RealtimeBlurView dialogBlurView = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBlurView == null) {
        break missingId;
      }

      id = R.id.dialogCardRoot;
      CardView dialogCardRoot = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (dialogCardRoot == null) {
        break missingId;
      }

      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.ivDialogTopIcon;
      ImageView ivDialogTopIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTopIcon == null) {
        break missingId;
      }

      id = R.id.layoutDialogContent;
      LinearLayout layoutDialogContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogContent == null) {
        break missingId;
      }

      id = R.id.layoutDialogHeader;
      LinearLayout layoutDialogHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogHeader == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogSubtitle;
      TextView tvDialogSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRewardAmount;
      TextView tvRewardAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The root must be a ConstraintLayout
      // or the cast throws.
      return new DialogCheckInBinding((ConstraintLayout) rootView, basicProgressBar, dialogBlurView,
          dialogCardRoot, iconCloseDialog, ivDialogTopIcon, layoutDialogContent, layoutDialogHeader,
          lottieAnimationView, tvDialogMessage, tvDialogSubtitle, tvRewardAmount);
    }
    // For example, if lottieAnimationView is absent, the first seven lookups succeed and the
    // eighth breaks. id then holds R.id.lottieAnimationView, and the three text views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewHelper.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Runs only if reportMissingView returns normally, so a caller of bind or inflate then
    // receives null.
    return null;
  }
}
