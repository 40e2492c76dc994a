/*
 * Holds the single RecyclerView of the quick message panel, found under a parent into which
 * inflate adds the layout directly. bind reports the id's resource name when that view is absent.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorThrower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;

public final class KeyboardPanelQuickMessageBinding {
  @NonNull
  public final RecyclerView quickMessageRV;

  private KeyboardPanelQuickMessageBinding(@NonNull View rootView,
      @NonNull RecyclerView quickMessageRV) {
    this.rootView = rootView;
    this.quickMessageRV = quickMessageRV;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPanelQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are attached to this parent and it is then passed to bind as the root, so it must
    // be non-null.
    if (parent == null) ErrorThrower.fail("parent");
    inflater.inflate(R.layout.keyboard_panel_quick_message, parent);
    return bind(parent);
  }

  @NonNull
  public static KeyboardPanelQuickMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is quick_messageRV, with an underscore, while the field is quickMessageRV.
      id = R.id.quick_messageRV;
      RecyclerView quickMessageRV = ViewBindings.findChildViewById(rootView, id);
      if (quickMessageRV == null) {
        break missingId;
      }

      return new KeyboardPanelQuickMessageBinding(rootView, quickMessageRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }

  /**
   * Declared after the methods but still assigned once in the constructor; getRoot returns it.
   */
  private final View rootView;
}
