/*
 * Gives typed access to the tap-hint dialog layout, whose FrameLayout root holds one required
 * LottieAnimationView. inflate creates the tree and passes it to bind, which looks up that single
 * view; if it is absent, its resource name is reported and null is returned.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

public final class DialogTapHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieHandTap;

  private DialogTapHintBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieHandTap) {
    this.rootView = rootView;
    this.lottieHandTap = lottieHandTap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTapHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTapHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of parent; attaching, when asked for, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tap_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTapHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottieHandTap;
      LottieAnimationView lottieHandTap = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieHandTap == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a FrameLayout.
      return new DialogTapHintBinding((FrameLayout) rootView, lottieHandTap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
