/*
 * Holds typed references to the thumbnail image and the two CustomTextView children of the
 * custom_bottom_dialog_select_theme layout, whose root is a RelativeLayout. inflate builds the
 * tree and passes its root to bind. bind returns a binding only when all three ids resolve, or
 * logs the first unresolved id and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class CustomBottomDialogSelectThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgThemeThumbnail;

  @NonNull
  public final CustomTextView tvApplyTheme;

  @NonNull
  public final CustomTextView tvCancel;

  /**
   * Called only by bind after each reference has been checked for null.
   */
  private CustomBottomDialogSelectThemeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgThemeThumbnail, @NonNull CustomTextView tvApplyTheme,
      @NonNull CustomTextView tvCancel) {
    this.rootView = rootView;
    this.imgThemeThumbnail = imgThemeThumbnail;
    this.tvApplyTheme = tvApplyTheme;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomDialogSelectThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomDialogSelectThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below so that the layout root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.custom_bottom_dialog_select_theme, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomDialogSelectThemeBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.imgThemeThumbnail;
      ImageView imgThemeThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThemeThumbnail == null) {
        break missingId;
      }

      id = R.id.tvApplyTheme;
      CustomTextView tvApplyTheme = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTheme == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CustomTextView tvCancel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; a different root type throws ClassCastException here.
      return new CustomBottomDialogSelectThemeBinding((RelativeLayout) rootView, imgThemeThumbnail,
          tvApplyTheme, tvCancel);
    }
    // If tvApplyTheme and tvCancel are both missing, id stops at R.id.tvApplyTheme, so only that
    // name is logged.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.log("Missing required view with ID: ".concat(missingId));
    // Returning null leaves the caller of bind or inflate without a binding to use.
    return null;
  }
}
