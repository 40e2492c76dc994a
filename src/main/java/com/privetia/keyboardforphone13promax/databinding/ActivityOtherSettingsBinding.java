/*
 * Wraps an inflated activity_other_settings view tree so callers reach its LinearLayout root and
 * two required children through typed final fields. Both inflate overloads end in bind, which
 * checks that every child exists before building the object, so a non-null binding always has
 * every field set.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ActivityOtherSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutForceIncognitoMode;

  @NonNull
  public final LinearLayout main;

  /**
   * Held as a plain View with no cast, so a widget of any type carrying this id is accepted.
   */
  @NonNull
  public final View toggleForceIncognitoMode;

  private ActivityOtherSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutForceIncognitoMode, @NonNull LinearLayout main,
      @NonNull View toggleForceIncognitoMode) {
    this.rootView = rootView;
    this.layoutForceIncognitoMode = layoutForceIncognitoMode;
    this.main = main;
    this.toggleForceIncognitoMode = toggleForceIncognitoMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityOtherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOtherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without adding the
    // view; the addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_other_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOtherSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutForceIncognitoMode;
      LinearLayout layoutForceIncognitoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForceIncognitoMode == null) {
        break missingId;
      }

      // main is the root itself, cast rather than looked up, so it never reaches the missing-id
      // path.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.toggleForceIncognitoMode;
      View toggleForceIncognitoMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleForceIncognitoMode == null) {
        break missingId;
      }

      return new ActivityOtherSettingsBinding((LinearLayout) rootView, layoutForceIncognitoMode,
          main, toggleForceIncognitoMode);
    }
    // id still holds the failed lookup, so the report names the first absent view; null is
    // returned instead of throwing.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
