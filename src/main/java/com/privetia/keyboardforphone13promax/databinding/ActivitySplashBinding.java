/*
 * Connects the splash layout to typed references: inflate builds the tree from
 * R.layout.activity_splash and bind finds the ad banner container, the banner card and the Lottie
 * animation view by id. If any of the three is missing, bind reports its resource name through
 * ErrorLog and returns null. Otherwise it builds one immutable binding with the RelativeLayout
 * root.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout admobBanner;

  @NonNull
  public final RelativeLayout cardBAnner;

  @NonNull
  public final LottieAnimationView lottieviewLayer;

  /**
   * Called only from bind, after all three lookups have succeeded.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout admobBanner, @NonNull RelativeLayout cardBAnner,
      @NonNull LottieAnimationView lottieviewLayer) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.cardBAnner = cardBAnner;
    this.lottieviewLayer = lottieviewLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is left to the addView below so
    // the view is not added twice.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Code after this block runs only after a break, with id still holding the view that was not
    // found.
    missingId: {
      id = R.id.admobBanner;
      FrameLayout admobBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      id = R.id.cardBAnner;
      RelativeLayout cardBAnner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnner == null) {
        break missingId;
      }

      id = R.id.lottieviewLayer;
      // The last lookup; reaching the return below means admobBanner, cardBAnner and this view all
      // exist with the expected classes.
      LottieAnimationView lottieviewLayer = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieviewLayer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if activity_splash's root is not a RelativeLayout;
      // that check happens only after all children were found.
      return new ActivitySplashBinding((RelativeLayout) rootView, admobBanner, cardBAnner,
          lottieviewLayer);
    }
    // The full resource name of the missing id is logged and null is returned to the caller of
    // bind or inflate.
    ErrorLog.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
