/*
 * Binds the dialog_watch_ad layout to typed fields, so callers reach its two cards, two images and
 * three custom text views without looking them up again. A caller inflates through one of the
 * inflate overloads, which hand the new view tree to bind. bind searches the tree once for each
 * required id in a fixed order and builds the holder only when every view is found. When a lookup
 * fails, bind turns the id into its resource name, passes a message to ErrorHandler.report and
 * returns null, so callers get either a complete binding or null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogWatchAdBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached only through getRoot, unlike the public
   * child views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnWatchAd;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final CustomTextView tvErrorAction;

  @NonNull
  public final CustomTextView tvGoBack;

  @NonNull
  public final CustomTextView tvLimit;

  /**
   * Private, so instances come only from bind after every child view has been found.
   */
  private DialogWatchAdBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnWatchAd,
      @NonNull CardView cardView3, @NonNull ImageView iconCloseDialog,
      @NonNull ImageView ivPlayButton, @NonNull CustomTextView tvErrorAction,
      @NonNull CustomTextView tvGoBack, @NonNull CustomTextView tvLimit) {
    this.rootView = rootView;
    this.btnWatchAd = btnWatchAd;
    this.cardView3 = cardView3;
    this.iconCloseDialog = iconCloseDialog;
    this.ivPlayButton = ivPlayButton;
    this.tvErrorAction = tvErrorAction;
    this.tvGoBack = tvGoBack;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params for the root. The returned view is then the layout root itself, which is what
    // bind needs; with true it would be the parent.
    View root = inflater.inflate(R.layout.dialog_watch_ad, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the one-argument overload passes null
      // with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so at a break id still names the view that was not
    // found. For example, if btnWatchAd and cardView3 are found but iconCloseDialog is not, id
    // holds R.id.iconCloseDialog and the two views already found are dropped.
    missingId: {
      id = R.id.btnWatchAd;
      CardView btnWatchAd = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      // The layout id is iv_Play_button while the field is ivPlayButton, so the lookup must use
      // the layout's spelling.
      id = R.id.iv_Play_button;
      ImageView ivPlayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.tvErrorAction;
      CustomTextView tvErrorAction = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorAction == null) {
        break missingId;
      }

      id = R.id.tvGoBack;
      CustomTextView tvGoBack = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoBack == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      CustomTextView tvLimit = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new DialogWatchAdBinding((ConstraintLayout) rootView, btnWatchAd, cardView3,
          iconCloseDialog, ivPlayButton, tvErrorAction, tvGoBack, tvLimit);
    }
    // Reached only through a break; the numeric id is turned into its resource name so that the
    // reported message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHandler.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
