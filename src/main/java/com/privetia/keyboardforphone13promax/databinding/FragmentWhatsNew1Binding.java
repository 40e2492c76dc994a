/*
 * Binds the fragment_whats_new1 layout, a FrameLayout root holding one required
 * LottieAnimationView, lottie1. Both inflate overloads inflate the layout and pass the root to
 * bind. bind builds the instance only if lottie1 can be found by id within that root.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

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

public final class FragmentWhatsNew1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottie1;

  private FragmentWhatsNew1Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottie1) {
    this.rootView = rootView;
    this.lottie1 = lottie1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNew1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, and the addView below does it instead. Because of
    // that call, a true attachToParent requires a non-null parent, while a non-null parent alone
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_whats_new1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNew1Binding bind(@NonNull View rootView) {
    // Look up the required child; on a miss, report the id that was not found.
    int id;
    // If lottie1 is missing, the break skips the return and lands on the reporting code, with id
    // naming the failed lookup.
    missingId: {
      id = R.id.lottie1;
      LottieAnimationView lottie1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottie1 == null) {
        break missingId;
      }

      // Casting the root means the layout's root must be a FrameLayout, or ClassCastException is
      // thrown.
      return new FragmentWhatsNew1Binding((FrameLayout) rootView, lottie1);
    }
    // Builds the report message from the full resource name of the missing id, passes it to
    // ErrorReporter.report, and returns null to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
