/*
 * Binds the claiming-coin dialog layout, which holds a Lottie animation inside a ConstraintLayout
 * root. bind finds the animation view by ID and exposes the root twice, through getRoot and as
 * rootLayout. If the animation is absent, it reports that ID and its final statement returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.MissingViewHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

public final class DialogClaimingCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Same object as rootView, exposed publicly under its layout ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private DialogClaimingCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimingCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClaimingCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_claiming_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClaimingCoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // The root is cast, not searched, because ViewBindings.findChildViewById looks only at
      // descendants of rootView and would not match the root's own ID.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DialogClaimingCoinBinding((ConstraintLayout) rootView, lottieAnimationView,
          rootLayout);
    }
    // Only lottieAnimationView can be missing here, so id always equals its ID on this path.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewHelper.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
