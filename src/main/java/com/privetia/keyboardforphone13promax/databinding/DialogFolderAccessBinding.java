/*
 * Gives typed access to the views of the dialog_folder_access layout. The inflate overloads load
 * the layout and pass its root to bind, which looks up six child views by id and builds an
 * instance only when every lookup succeeds. As a result, a caller gets either a binding with every
 * field filled in or null. Every inflate or bind result must therefore be null-checked before any
 * field is read.
 */
package com.privetia.keyboardforphone13promax.databinding;

import reporting.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogFolderAccessBinding {
  private final RelativeLayout rootView;

  public final RoundedImageView imgDialog;

  public final LinearLayout layoutHio;

  public final CustomTextView tvDialogSubtitle;

  public final CustomTextView tvDialogTitle;

  public final CustomTextView tvNegativeBtn;

  public final CustomTextView tvPositiveBtn;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after all six
   * lookups returned a view; this is why the public fields never hold null.
   */
  private DialogFolderAccessBinding(RelativeLayout rootView,
      RoundedImageView imgDialog, LinearLayout layoutHio,
      CustomTextView tvDialogSubtitle, CustomTextView tvDialogTitle,
      CustomTextView tvNegativeBtn, CustomTextView tvPositiveBtn) {
    this.rootView = rootView;
    this.imgDialog = imgDialog;
    this.layoutHio = layoutHio;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvNegativeBtn = tvNegativeBtn;
    this.tvPositiveBtn = tvPositiveBtn;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a container and is
   * not attached anywhere.
   */
  public static DialogFolderAccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFolderAccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view itself; parent only supplies layout
    // params, and attaching happens in the next step. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_folder_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The result can be null even after the root was added to parent above, so a missing view can
    // leave an attached but unbound layout.
    return bind(root);
  }

  public static DialogFolderAccessBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported and null is returned.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor, while id still
    // holds the id that failed. Checks run in field order: if both layoutHio and tvDialogTitle are
    // absent, layoutHio is the one reported.
    missingId: {
      id = R.id.imgDialog;
      RoundedImageView imgDialog = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      id = R.id.layoutHio;
      LinearLayout layoutHio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
        break missingId;
      }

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

      // This cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of returning null.
      return new DialogFolderAccessBinding((RelativeLayout) rootView, imgDialog, layoutHio,
          tvDialogSubtitle, tvDialogTitle, tvNegativeBtn, tvPositiveBtn);
    }
    // Turns the failing numeric id back into its resource name, so the report names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }

  /**
   * Returns the same object as getRoot, typed as a plain View for callers that need no
   * RelativeLayout methods.
   */
  public View getRootView() {
    return getRoot();
  }
}
