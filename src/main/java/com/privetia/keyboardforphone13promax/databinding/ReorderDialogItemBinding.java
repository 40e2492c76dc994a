/*
 * Wraps the reorder_dialog_item layout, whose LinearLayout root holds an icon ImageView, a name
 * TextView and a Switch exposed as final fields. The inflate overloads inflate without attaching,
 * optionally add the result to the parent, and hand it to bind. bind looks up the three children
 * by id in a fixed order and returns null after reporting the first absent one.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;

public final class ReorderDialogItemBinding {
  private final LinearLayout rootView;

  public final ImageView reorderItemIcon;

  public final TextView reorderItemName;

  public final Switch reorderItemSwitch;

  private ReorderDialogItemBinding(LinearLayout rootView,
      ImageView reorderItemIcon, TextView reorderItemName,
      Switch reorderItemSwitch) {
    this.rootView = rootView;
    this.reorderItemIcon = reorderItemIcon;
    this.reorderItemName = reorderItemName;
    this.reorderItemSwitch = reorderItemSwitch;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReorderDialogItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReorderDialogItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.reorder_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReorderDialogItemBinding bind(View rootView) {
    // Looks up each child view in turn; the id of the first missing one is reported.
    int id;
    // A break leaves this block with id naming the lookup that failed, for example
    // R.id.reorder_item_name when only the icon was found.
    missingId: {
      id = R.id.reorder_item_icon;
      ImageView reorderItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reorderItemIcon == null) {
        break missingId;
      }

      id = R.id.reorder_item_name;
      TextView reorderItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reorderItemName == null) {
        break missingId;
      }

      id = R.id.reorder_item_switch;
      Switch reorderItemSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (reorderItemSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException.
      return new ReorderDialogItemBinding((LinearLayout) rootView, reorderItemIcon, reorderItemName,
          reorderItemSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
