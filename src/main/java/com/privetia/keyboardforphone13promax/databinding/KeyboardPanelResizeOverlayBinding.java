/*
 * Binds the four views of the resize overlay panel, two CardView buttons and two ImageViews, after
 * inflate places the layout's views directly inside a caller's parent. bind looks up the ids in
 * field order and constructs the holder only when all four exist. Otherwise it reports the first
 * missing one by its resource name. The root kept here is the parent passed in, so getRoot does
 * not return a new view.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorThrower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

import com.privetia.keyboardforphone13promax.R;

public final class KeyboardPanelResizeOverlayBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView btnReset;

  @NonNull
  public final CardView btnSet;

  @NonNull
  public final ImageView viewBottomHeightManager;

  @NonNull
  public final ImageView viewTopHeightManager;

  private KeyboardPanelResizeOverlayBinding(@NonNull View rootView, @NonNull CardView btnReset,
      @NonNull CardView btnSet, @NonNull ImageView viewBottomHeightManager,
      @NonNull ImageView viewTopHeightManager) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSet = btnSet;
    this.viewBottomHeightManager = viewBottomHeightManager;
    this.viewTopHeightManager = viewTopHeightManager;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPanelResizeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) ErrorThrower.fail("parent");
    inflater.inflate(R.layout.keyboard_panel_resize_overlay, parent);
    // Passes the parent as root, so bind searches every descendant of parent, including any views
    // parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static KeyboardPanelResizeOverlayBinding bind(@NonNull View rootView) {
    // On failure this holds the first of btnReset, btnSet, viewBottomHeightManager and
    // viewTopHeightManager, in that order, whose lookup returned null.
    int id;
    missingId: {
      id = R.id.btnReset;
      CardView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSet;
      CardView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.viewBottomHeightManager;
      ImageView viewBottomHeightManager = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomHeightManager == null) {
        break missingId;
      }

      id = R.id.viewTopHeightManager;
      ImageView viewTopHeightManager = ViewBindings.findChildViewById(rootView, id);
      if (viewTopHeightManager == null) {
        break missingId;
      }

      return new KeyboardPanelResizeOverlayBinding(rootView, btnReset, btnSet,
          viewBottomHeightManager, viewTopHeightManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
