/*
 * Binds the font_design_layout layout, a LinearLayout root with a RelativeLayout, a TextView and
 * an ImageView under it, into typed fields. Either inflate overload creates the tree and calls
 * bind, which looks up the three views in order. bind constructs the binding only when all three
 * are found. Otherwise it reports the first missing id's resource name through ErrorHandler and
 * returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class FontDesignLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the layout id bg_layout; the field name drops the underscore, so searches of the
   * layout must use bg_layout.
   */
  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final TextView fontType;

  /**
   * Found by the layout id select_icon.
   */
  @NonNull
  public final ImageView selectIcon;

  private FontDesignLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull TextView fontType, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.fontType = fontType;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontDesignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontDesignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.font_design_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontDesignLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The order is bg_layout, fontType, select_icon. If bg_layout and fontType are found but
    // select_icon is not, id is R.id.select_icon at the break.
    missingId: {
      id = R.id.bg_layout;
      RelativeLayout bgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.fontType;
      TextView fontType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fontType == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FontDesignLayoutBinding((LinearLayout) rootView, bgLayout, fontType, selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHandler.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
