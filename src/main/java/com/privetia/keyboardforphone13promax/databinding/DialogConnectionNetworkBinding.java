/*
 * Binds the network-connection dialog layout's quit and retry buttons, both CustomTextView, under
 * a LinearLayout root. inflate builds the layout and passes its root to bind, which requires both
 * buttons. The first one not found is reported by resource name, and bind's final statement
 * returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.MissingViewHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogConnectionNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnClickQuit;

  @NonNull
  public final CustomTextView btnClickRetry;

  private DialogConnectionNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnClickQuit, @NonNull CustomTextView btnClickRetry) {
    this.rootView = rootView;
    this.btnClickQuit = btnClickQuit;
    this.btnClickRetry = btnClickRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind gets the layout root. A true attachToParent with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.dialog_connection_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Quit is searched before retry, so if both are missing only btnClickQuit is reported.
    missingId: {
      id = R.id.btnClickQuit;
      // The cast assumes the view is a CustomTextView. Another type throws rather than being
      // reported.
      CustomTextView btnClickQuit = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClickQuit == null) {
        break missingId;
      }

      id = R.id.btnClickRetry;
      CustomTextView btnClickRetry = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClickRetry == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogConnectionNetworkBinding((LinearLayout) rootView, btnClickQuit,
          btnClickRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewHelper.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
