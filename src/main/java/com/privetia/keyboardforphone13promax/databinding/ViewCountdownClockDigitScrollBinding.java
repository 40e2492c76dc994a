/*
 * Binds the scrolling digit layout, whose root is a FrameLayout, to seven children. They are a
 * background LinearLayout, upper and lower RoundedFrameLayout pieces, a divider, a digitWindow
 * FrameLayout, and TextViews for the current and next digit text. inflate creates the tree and
 * passes its root to bind. bind returns a binding only when every child is found, and otherwise
 * reports the first absent id. The root is exposed both through getRoot() and as rootContainer.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.RoundedFrameLayout;

public final class ViewCountdownClockDigitScrollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backgroundContainer;

  @NonNull
  public final RoundedFrameLayout bgLower;

  @NonNull
  public final RoundedFrameLayout bgUpper;

  @NonNull
  public final TextView currentDigitText;

  /**
   * The divider is typed as a plain View, so bind accepts whatever widget the layout declares
   * under that id.
   */
  @NonNull
  public final View digitDivider;

  /**
   * digitWindow is found by its own id among the root's descendants. It is therefore a separate
   * view from rootContainer, even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout digitWindow;

  @NonNull
  public final TextView nextDigitText;

  @NonNull
  public final FrameLayout rootContainer;

  private ViewCountdownClockDigitScrollBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backgroundContainer, @NonNull RoundedFrameLayout bgLower,
      @NonNull RoundedFrameLayout bgUpper, @NonNull TextView currentDigitText,
      @NonNull View digitDivider, @NonNull FrameLayout digitWindow, @NonNull TextView nextDigitText,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.bgLower = bgLower;
    this.bgUpper = bgUpper;
    this.currentDigitText = currentDigitText;
    this.digitDivider = digitDivider;
    this.digitWindow = digitWindow;
    this.nextDigitText = nextDigitText;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownClockDigitScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload inflates without container layout params and leaves the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdownClockDigitScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root rather than parent, and bind
    // needs exactly that view. A non-null parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_countdown_clock_digit_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdownClockDigitScrollBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id. Only the first missing one is reported, and the
      // ones after it are skipped.
      id = R.id.backgroundContainer;
      LinearLayout backgroundContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.bgLower;
      RoundedFrameLayout bgLower = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgLower == null) {
        break missingId;
      }

      id = R.id.bgUpper;
      RoundedFrameLayout bgUpper = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgUpper == null) {
        break missingId;
      }

      id = R.id.currentDigitText;
      TextView currentDigitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentDigitText == null) {
        break missingId;
      }

      id = R.id.digitDivider;
      View digitDivider = ViewBindings.findChildViewById(rootView, id);
      if (digitDivider == null) {
        break missingId;
      }

      id = R.id.digitWindow;
      FrameLayout digitWindow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (digitWindow == null) {
        break missingId;
      }

      id = R.id.nextDigitText;
      TextView nextDigitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextDigitText == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so rootContainer is rootView cast to
      // FrameLayout. The same object is cast again for the rootView field.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ViewCountdownClockDigitScrollBinding((FrameLayout) rootView, backgroundContainer,
          bgLower, bgUpper, currentDigitText, digitDivider, digitWindow, nextDigitText,
          rootContainer);
    }
    // For example, if the first six lookups succeed and nextDigitText is absent, id is
    // R.id.nextDigitText and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
