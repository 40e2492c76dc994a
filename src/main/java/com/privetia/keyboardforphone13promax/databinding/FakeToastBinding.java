/*
 * Binds the fake_toast layout, whose root is a single TextView with no child views to look up.
 * inflate creates that view and bind wraps it. When given a null view, bind reports through
 * ErrorHandler and returns null instead.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class FakeToastBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds only the root; there are no child fields to fill.
   */
  private FakeToastBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fake_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeToastBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ErrorHandler.report("rootView");
      return null;
    }

    // The root must be a TextView; any other view type throws ClassCastException here.
    return new FakeToastBinding((TextView) rootView);
  }
}
