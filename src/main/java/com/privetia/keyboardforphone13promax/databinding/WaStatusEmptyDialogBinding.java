/*
 * Keeps typed references to the RelativeLayout root of the wa_status_empty_dialog layout and to
 * three views inside it. Whether the tree comes from inflate or from the caller, both paths end in
 * bind. bind checks the three ids in a fixed order and reports the first one it cannot find, using
 * its resource name.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class WaStatusEmptyDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final CardView saveButton;

  private WaStatusEmptyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconCloseDialog, @NonNull LinearLayout layoutHio,
      @NonNull CardView saveButton) {
    this.rootView = rootView;
    this.iconCloseDialog = iconCloseDialog;
    this.layoutHio = layoutHio;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaStatusEmptyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the same pattern as the other bindings: parent supplies layout params during inflation,
   * and attachment happens afterwards through addView, which needs a non-null parent.
   */
  @NonNull
  public static WaStatusEmptyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wa_status_empty_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaStatusEmptyDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iconCloseDialog, layoutHio, save_button. A tree lacking both layoutHio
    // and save_button reports layoutHio, since the block is left at the first failure.
    missingId: {
      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.layoutHio;
      LinearLayout layoutHio = ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
        break missingId;
      }

      id = R.id.save_button;
      CardView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the bound tree's top view to be a RelativeLayout. The two bottom-sheet
      // bindings, by contrast, expect a LinearLayout root.
      return new WaStatusEmptyDialogBinding((RelativeLayout) rootView, iconCloseDialog, layoutHio,
          saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
