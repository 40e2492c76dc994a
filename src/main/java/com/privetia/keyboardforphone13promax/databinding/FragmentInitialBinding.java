/*
 * Keeps a typed reference to the one required view of the fragment_initial layout, a
 * LottieAnimationView: inflate builds the tree, and bind looks the view up, returning null after
 * reporting if it is absent.
 */
package com.privetia.keyboardforphone13promax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

import util.ErrorUtils;

public final class FragmentInitialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottie1;

  /**
   * Private, so instances come only from bind, after lottie1 has been found.
   */
  private FragmentInitialBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottie1) {
    this.rootView = rootView;
    this.lottie1 = lottie1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not parent;
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie1;
      LottieAnimationView lottie1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottie1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after lottie1 is found.
      return new FragmentInitialBinding((LinearLayout) rootView, lottie1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorUtils.reportError("Missing required view with ID: ".concat(missingId));
    // A null result means lottie1 was absent, so callers must check it before use.
    return null;
  }
}
