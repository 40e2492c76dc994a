/*
 * Binds R.layout.layout_page_quick_message, whose root is itself a RecyclerView, so bind does no
 * child lookups and only casts the view it is given.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class LayoutPageQuickMessageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView object as rootView, so getRoot and this field are
   * interchangeable.
   */
  @NonNull
  public final RecyclerView pageRecyclerView;

  private LayoutPageQuickMessageBinding(
      @NonNull RecyclerView rootView,
      @NonNull RecyclerView pageRecyclerView
  ) {
    this.rootView = rootView;
    this.pageRecyclerView = pageRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageQuickMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_page_quick_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageQuickMessageBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure checked is a null root, and it is reported by the
    // parameter name rather than by a resource name.
    if (rootView == null) {
      ViewBindingErrors.fail("rootView");
      return null;
    }

      // Throws ClassCastException if the root is not a RecyclerView.
      RecyclerView pageRecyclerView = (RecyclerView) rootView;

      return new LayoutPageQuickMessageBinding((RecyclerView) rootView, pageRecyclerView
    );
  }
}
