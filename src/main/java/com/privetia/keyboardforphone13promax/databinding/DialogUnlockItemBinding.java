/*
 * Binds the views of the dialog_unlock_item layout, whose root is a RelativeLayout, to final
 * fields: two TextProgressBar views, two images, an inner RelativeLayout and two text views.
 * inflate builds the layout and forwards its root to bind, or a caller can use bind directly on an
 * existing tree. bind finds the seven children in the order the fields are declared and stops at
 * the first one that is missing, reporting its resource name through ErrorReporter. Unlike the
 * other bindings shown, no field refers to the root itself; only getRoot exposes it.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.TextProgressBar;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * Turns off lint checks with these names for the whole class.
 */
@SuppressWarnings({"databinding.resourceName", "databinding.resourceType", "databinding.viewReferenceExtendsType"})
public final class DialogUnlockItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextProgressBar basicProgressBar;

  @NonNull
  public final TextProgressBar btnUnlockPoints;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final RelativeLayout layoutHio;

  // A plain TextView, while the title is a CustomTextView; each cast in bind must match the type
  // used for that ID in the layout.
  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvDialogTitle;

  // Private, so each instance is built by bind from views already checked for null.
  private DialogUnlockItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextProgressBar basicProgressBar, @NonNull TextProgressBar btnUnlockPoints,
      @NonNull ImageView iconCloseDialog, @NonNull ImageView imgDialog,
      @NonNull RelativeLayout layoutHio, @NonNull TextView tvDialogSubtitle,
      @NonNull CustomTextView tvDialogTitle) {
    this.rootView = rootView;
    this.basicProgressBar = basicProgressBar;
    this.btnUnlockPoints = btnUnlockPoints;
    this.iconCloseDialog = iconCloseDialog;
    this.imgDialog = imgDialog;
    this.layoutHio = layoutHio;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout parameters and still
    // returns the root, not the parent.
    View root = inflater.inflate(R.layout.dialog_unlock_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID for the error message.
    int id;
    // Each lookup sets id first, so a break leaves the ID of the first missing child; for example,
    // a missing imgDialog stops the search before layoutHio, tvDialogSubtitle and tvDialogTitle.
    missingId: {
      id = R.id.basicProgressBar;
      TextProgressBar basicProgressBar = (TextProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (basicProgressBar == null) {
        break missingId;
      }

      id = R.id.btnUnlockPoints;
      TextProgressBar btnUnlockPoints = (TextProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockPoints == null) {
        break missingId;
      }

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

      id = R.id.tvDialogSubtitle;
      TextView tvDialogSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      CustomTextView tvDialogTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws here rather
      // than being reported.
      return new DialogUnlockItemBinding((RelativeLayout) rootView, basicProgressBar,
          btnUnlockPoints, iconCloseDialog, imgDialog, layoutHio, tvDialogSubtitle, tvDialogTitle);
    }
    // Converts the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only after a break; the caller then receives null and no views.
    return null;
  }
}
