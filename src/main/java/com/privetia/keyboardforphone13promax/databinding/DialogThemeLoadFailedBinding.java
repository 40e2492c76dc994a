/*
 * Holds typed references to the theme-load-failed dialog layout: inflate builds the tree, bind
 * checks seven required descendants by ID in a fixed order, and the constructor stores them with
 * the root. The root is kept twice, privately as rootLayout for getRoot and publicly as rootView,
 * both pointing to the same RelativeLayout. A missing descendant stops bind at the first absent
 * ID, whose resource name is reported before null is returned.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorReporter;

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

public final class DialogThemeLoadFailedBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as the public rootView field, since bind passes the cast
   * root for both.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final RelativeLayout layoutHio;

  /**
   * Public alias of the root, so callers can reach it as a field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomTextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvDialogTitle;

  @NonNull
  public final CustomTextView tvNegativeBtn;

  @NonNull
  public final CustomTextView tvPositiveBtn;

  private DialogThemeLoadFailedBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView iconCloseDialog, @NonNull ImageView imgDialog,
      @NonNull RelativeLayout layoutHio, @NonNull RelativeLayout rootView,
      @NonNull CustomTextView tvDialogSubtitle, @NonNull CustomTextView tvDialogTitle,
      @NonNull CustomTextView tvNegativeBtn, @NonNull CustomTextView tvPositiveBtn) {
    this.rootLayout = rootLayout;
    this.iconCloseDialog = iconCloseDialog;
    this.imgDialog = imgDialog;
    this.layoutHio = layoutHio;
    this.rootView = rootView;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvNegativeBtn = tvNegativeBtn;
    this.tvPositiveBtn = tvPositiveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogThemeLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_theme_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeLoadFailedBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup: if imgDialog is found but layoutHio is not, the break
    // leaves id equal to R.id.layoutHio, and that name is reported.
    int id;
    missingId: {
      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.imgDialog;
      ImageView imgDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      id = R.id.layoutHio;
      RelativeLayout layoutHio = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
        break missingId;
      }

      // The root layout is also exposed as the public rootView field
      RelativeLayout rootLayoutView = (RelativeLayout) rootView;

      id = R.id.tvDialogSubtitle;
      CustomTextView tvDialogSubtitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      CustomTextView tvDialogTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvNegativeBtn;
      CustomTextView tvNegativeBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeBtn == null) {
        break missingId;
      }

      id = R.id.tvPositiveBtn;
      CustomTextView tvPositiveBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveBtn == null) {
        break missingId;
      }

      // The first argument and rootLayoutView are the same cast root, so rootLayout and rootView
      // end up identical; the cast needs a RelativeLayout at the top of the layout.
      return new DialogThemeLoadFailedBinding((RelativeLayout) rootView, iconCloseDialog, imgDialog,
          layoutHio, rootLayoutView, tvDialogSubtitle, tvDialogTitle, tvNegativeBtn, tvPositiveBtn);
    }
    // Reached only through a break; getResourceName yields the package:type/entry form of the ID
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
