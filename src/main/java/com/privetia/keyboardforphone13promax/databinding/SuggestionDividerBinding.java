/*
 * Wraps the suggestion divider layout, whose root view is a single ImageView, so the binding holds
 * no child fields and getRoot returns that image. The short inflate delegates with no parent and
 * no attaching. The full form inflates the view, attaches it only on request and then passes it to
 * bind.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class SuggestionDividerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private SuggestionDividerBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent's layout parameters apply without attaching the
    // view, and attaching is left to the explicit addView. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.suggestion_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      Preconditions.fail("rootView");
      return null;
    }

    // The cast requires the layout's root to be an ImageView.
    return new SuggestionDividerBinding((ImageView) rootView);
  }
}
