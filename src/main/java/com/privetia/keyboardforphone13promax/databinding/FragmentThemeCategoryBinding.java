/*
 * Wraps the fragment_theme_category layout, whose root view is itself a RecyclerView, so no child
 * lookup by id is done. Both inflate overloads delegate to bind, which casts the root and uses it
 * for both rootView and themeRecyclerView.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class FragmentThemeCategoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView themeRecyclerView;

  private FragmentThemeCategoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView themeRecyclerView) {
    this.rootView = rootView;
    this.themeRecyclerView = themeRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that attaching happens only via addView below. In that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_theme_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeCategoryBinding bind(@NonNull View rootView) {
    // A null root is passed to ErrorReporter.report under its parameter name, and null is returned
    // instead of a binding.
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }

    // The root doubles as the list, so it must be a RecyclerView or the cast throws
    // ClassCastException.
    RecyclerView themeRecyclerView = (RecyclerView) rootView;

    return new FragmentThemeCategoryBinding(themeRecyclerView, themeRecyclerView);
  }
}
