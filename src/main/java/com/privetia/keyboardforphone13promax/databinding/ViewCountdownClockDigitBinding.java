/*
 * Binds the countdown digit layout, whose root is a FrameLayout, to eleven child views. They are
 * front and back sets of upper and lower RoundedFrameLayout and AlignedTextView views, two
 * LinearLayout containers and a divider. inflate builds the tree and hands its root to bind, which
 * resolves the children by id in a fixed order and stops at the first one missing. The root
 * appears twice in the result, as getRoot() and as rootContainer, because it is taken by cast
 * rather than found by id.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.RoundedFrameLayout;
import com.privetia.keyboardforphone13promax.myViews.fliptimerviewlibrary.AlignedTextView;

public final class ViewCountdownClockDigitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backContainer;

  @NonNull
  public final RoundedFrameLayout backLower;

  @NonNull
  public final AlignedTextView backLowerText;

  @NonNull
  public final RoundedFrameLayout backUpper;

  @NonNull
  public final AlignedTextView backUpperText;

  /**
   * digitDivider is kept as a plain View, so bind applies no cast to it and accepts any widget
   * class under that id.
   */
  @NonNull
  public final View digitDivider;

  @NonNull
  public final LinearLayout frontContainer;

  @NonNull
  public final RoundedFrameLayout frontLower;

  @NonNull
  public final AlignedTextView frontLowerText;

  @NonNull
  public final RoundedFrameLayout frontUpper;

  @NonNull
  public final AlignedTextView frontUpperText;

  /**
   * rootContainer and the private rootView hold the same FrameLayout, because bind passes the one
   * rootView argument for both.
   */
  @NonNull
  public final FrameLayout rootContainer;

  /**
   * Only bind calls this constructor, and only after every child argument has passed its null
   * check.
   */
  private ViewCountdownClockDigitBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backContainer, @NonNull RoundedFrameLayout backLower,
      @NonNull AlignedTextView backLowerText, @NonNull RoundedFrameLayout backUpper,
      @NonNull AlignedTextView backUpperText, @NonNull View digitDivider,
      @NonNull LinearLayout frontContainer, @NonNull RoundedFrameLayout frontLower,
      @NonNull AlignedTextView frontLowerText, @NonNull RoundedFrameLayout frontUpper,
      @NonNull AlignedTextView frontUpperText, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.backContainer = backContainer;
    this.backLower = backLower;
    this.backLowerText = backLowerText;
    this.backUpper = backUpper;
    this.backUpperText = backUpperText;
    this.digitDivider = digitDivider;
    this.frontContainer = frontContainer;
    this.frontLower = frontLower;
    this.frontLowerText = frontLowerText;
    this.frontUpper = frontUpper;
    this.frontUpperText = frontUpperText;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownClockDigitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdownClockDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the digit layout's own root and
    // not parent. Attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_countdown_clock_digit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdownClockDigitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run alphabetically by id. The order decides only which id is reported when
      // several are absent, not whether binding succeeds.
      id = R.id.backContainer;
      LinearLayout backContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.backLower;
      RoundedFrameLayout backLower = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLower == null) {
        break missingId;
      }

      id = R.id.backLowerText;
      AlignedTextView backLowerText = (AlignedTextView) ViewBindings.findChildViewById(rootView, id);
      if (backLowerText == null) {
        break missingId;
      }

      id = R.id.backUpper;
      RoundedFrameLayout backUpper = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backUpper == null) {
        break missingId;
      }

      id = R.id.backUpperText;
      AlignedTextView backUpperText = (AlignedTextView) ViewBindings.findChildViewById(rootView, id);
      if (backUpperText == null) {
        break missingId;
      }

      id = R.id.digitDivider;
      // No cast is needed because the field type is View.
      View digitDivider = ViewBindings.findChildViewById(rootView, id);
      if (digitDivider == null) {
        break missingId;
      }

      id = R.id.frontContainer;
      LinearLayout frontContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (frontContainer == null) {
        break missingId;
      }

      id = R.id.frontLower;
      RoundedFrameLayout frontLower = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frontLower == null) {
        break missingId;
      }

      id = R.id.frontLowerText;
      AlignedTextView frontLowerText = (AlignedTextView) ViewBindings.findChildViewById(rootView, id);
      if (frontLowerText == null) {
        break missingId;
      }

      id = R.id.frontUpper;
      RoundedFrameLayout frontUpper = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frontUpper == null) {
        break missingId;
      }

      id = R.id.frontUpperText;
      AlignedTextView frontUpperText = (AlignedTextView) ViewBindings.findChildViewById(rootView, id);
      if (frontUpperText == null) {
        break missingId;
      }

      // findChildViewById does not test rootView itself, so the root comes from a cast instead of
      // a lookup. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ViewCountdownClockDigitBinding((FrameLayout) rootView, backContainer, backLower,
          backLowerText, backUpper, backUpperText, digitDivider, frontContainer, frontLower,
          frontLowerText, frontUpper, frontUpperText, rootContainer);
    }
    // id names the first failed lookup. For example, if the first ten lookups succeed and
    // frontUpperText is absent, the reported name is that of R.id.frontUpperText.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
