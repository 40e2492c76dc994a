/*
 * Binds the font_cat_layout_design layout, a LinearLayout root holding a TextView and a plain
 * View, into typed fields. The inflate overloads create the tree and pass it to bind, which finds
 * txt and then underLine. If either is absent, bind reports the first missing id through
 * ErrorHandler and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class FontCatLayoutDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txt;

  /**
   * Typed only as View, so bind accepts any view type under this id without a cast.
   */
  @NonNull
  public final View underLine;

  private FontCatLayoutDesignBinding(@NonNull LinearLayout rootView, @NonNull TextView txt,
      @NonNull View underLine) {
    this.rootView = rootView;
    this.txt = txt;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontCatLayoutDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontCatLayoutDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; bind receives the layout root because
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.font_cat_layout_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontCatLayoutDesignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.underLine;
      // No cast is needed because the field type is View; only a null result breaks out.
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FontCatLayoutDesignBinding((LinearLayout) rootView, txt, underLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHandler.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
