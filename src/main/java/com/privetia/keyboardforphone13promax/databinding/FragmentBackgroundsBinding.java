/*
 * Binds the fragment_backgrounds layout. Both inflate overloads inflate the layout and hand its
 * root to bind. bind finds the RecyclerView by ID and wraps it, together with the root, in an
 * immutable holder. If the child is absent, bind passes a message naming its ID to BindingErrors
 * and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;

public final class FragmentBackgroundsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bgRV;

  private FragmentBackgroundsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bgRV) {
    this.rootView = rootView;
    this.bgRV = bgRV;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params, while attaching is
    // done only by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_backgrounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, the error message names the ID that
    // failed.
    int id;
    missingId: {
      id = R.id.bgRV;
      RecyclerView bgRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bgRV == null) {
        break missingId;
      }

      return new FragmentBackgroundsBinding((LinearLayout) rootView, bgRV);
    }
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
