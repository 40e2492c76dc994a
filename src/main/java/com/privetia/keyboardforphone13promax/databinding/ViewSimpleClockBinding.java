/*
 * Binds the simple clock layout, whose root is a LinearLayout, to twelve children. There are eight
 * CountDownDigit views in first/second pairs for days, hours, minute and second, and four
 * CustomTextView labels. inflate creates the tree and hands its root to bind. bind looks up all
 * twelve by id, digits before labels, and constructs the binding only when every one is present.
 * No field duplicates the root, so the LinearLayout is reachable only through getRoot().
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.fliptimerviewlibrary.CountDownDigit;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ViewSimpleClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight CountDownDigit fields come in first/second pairs per unit. Each is found by its own
   * id, so bind does not relate the members of a pair.
   */
  @NonNull
  public final CountDownDigit firstDigitDays;

  @NonNull
  public final CountDownDigit firstDigitHours;

  @NonNull
  public final CountDownDigit firstDigitMinute;

  @NonNull
  public final CountDownDigit firstDigitSecond;

  @NonNull
  public final CountDownDigit secondDigitDays;

  @NonNull
  public final CountDownDigit secondDigitHours;

  @NonNull
  public final CountDownDigit secondDigitMinute;

  @NonNull
  public final CountDownDigit secondDigitSecond;

  /**
   * The four labels are CustomTextView instances. The cast in bind fails with ClassCastException
   * if the layout declares a different text view class under these ids.
   */
  @NonNull
  public final CustomTextView tvDays;

  @NonNull
  public final CustomTextView tvHours;

  @NonNull
  public final CustomTextView tvMins;

  @NonNull
  public final CustomTextView tvSec;

  /**
   * This private constructor is reached only from bind, after all twelve lookups have returned
   * non-null views.
   */
  private ViewSimpleClockBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownDigit firstDigitDays, @NonNull CountDownDigit firstDigitHours,
      @NonNull CountDownDigit firstDigitMinute, @NonNull CountDownDigit firstDigitSecond,
      @NonNull CountDownDigit secondDigitDays, @NonNull CountDownDigit secondDigitHours,
      @NonNull CountDownDigit secondDigitMinute, @NonNull CountDownDigit secondDigitSecond,
      @NonNull CustomTextView tvDays, @NonNull CustomTextView tvHours,
      @NonNull CustomTextView tvMins, @NonNull CustomTextView tvSec) {
    this.rootView = rootView;
    this.firstDigitDays = firstDigitDays;
    this.firstDigitHours = firstDigitHours;
    this.firstDigitMinute = firstDigitMinute;
    this.firstDigitSecond = firstDigitSecond;
    this.secondDigitDays = secondDigitDays;
    this.secondDigitHours = secondDigitHours;
    this.secondDigitMinute = secondDigitMinute;
    this.secondDigitSecond = secondDigitSecond;
    this.tvDays = tvDays;
    this.tvHours = tvHours;
    this.tvMins = tvMins;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so the returned View is the clock's
    // LinearLayout itself. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.view_simple_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleClockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The eight digits are checked first, then the four labels. For example, with every digit
      // present but tvHours missing, tvDays passes and the walk stops at tvHours.
      id = R.id.firstDigitDays;
      CountDownDigit firstDigitDays = (CountDownDigit) ViewBindings.findChildViewById(rootView, id);
      if (firstDigitDays == null) {
        break missingId;
      }

      id = R.id.firstDigitHours;
      CountDownDigit firstDigitHours = (CountDownDigit) ViewBindings.findChildViewById(rootView, id);
      if (firstDigitHours == null) {
        break missingId;
      }

      id = R.id.firstDigitMinute;
      CountDownDigit firstDigitMinute = (CountDownDigit) ViewBindings.findChildViewById(rootView, id);
      if (firstDigitMinute == null) {
        break missingId;
      }

      id = R.id.firstDigitSecond;
      CountDownDigit firstDigitSecond = (CountDownDigit) ViewBindings.findChildViewById(rootView, id);
      if (firstDigitSecond == null) {
        break missingId;
      }

      id = R.id.secondDigitDays;
      CountDownDigit secondDigitDays = (CountDownDigit) ViewBindings.findChildViewById(rootView, id);
      if (secondDigitDays == null) {
        break missingId;
      }

      id = R.id.secondDigitHours;
      CountDownDigit secondDigitHours = (CountDownDigit) ViewBindings.findChildViewById(rootView, id);
      if (secondDigitHours == null) {
        break missingId;
      }

      id = R.id.secondDigitMinute;
      CountDownDigit secondDigitMinute = (CountDownDigit) ViewBindings.findChildViewById(rootView, id);
      if (secondDigitMinute == null) {
        break missingId;
      }

      id = R.id.secondDigitSecond;
      CountDownDigit secondDigitSecond = (CountDownDigit) ViewBindings.findChildViewById(rootView, id);
      if (secondDigitSecond == null) {
        break missingId;
      }

      id = R.id.tvDays;
      CustomTextView tvDays = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvHours;
      CustomTextView tvHours = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMins;
      CustomTextView tvMins = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tvSec;
      CustomTextView tvSec = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed, so a missing child
      // is reported before any root type mismatch.
      return new ViewSimpleClockBinding((LinearLayout) rootView, firstDigitDays, firstDigitHours,
          firstDigitMinute, firstDigitSecond, secondDigitDays, secondDigitHours, secondDigitMinute,
          secondDigitSecond, tvDays, tvHours, tvMins, tvSec);
    }
    // id still names the failed lookup. In the tvHours example, getResourceName(R.id.tvHours)
    // supplies the reported name, and tvMins and tvSec are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
