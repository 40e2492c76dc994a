/*
 * Binds the fragment_framgne layout, holding its FrameLayout root and a LottieAnimationView found
 * by ID. The inflate overloads inflate the layout and go through bind. If the animation view is
 * missing, bind reports its ID via BindingErrors and returns null instead of building the holder.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

public final class FragmentFramgneBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottie1;

  private FragmentFramgneBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottie1) {
    this.rootView = rootView;
    this.lottie1 = lottie1;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFramgneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFramgneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_framgne, parent, false);
    // When attachToParent is true, parent must be non-null here, since the view is added to it
    // directly; the one-argument inflate passes null with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFramgneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie1;
      LottieAnimationView lottie1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottie1 == null) {
        break missingId;
      }

      return new FragmentFramgneBinding((FrameLayout) rootView, lottie1);
    }
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
