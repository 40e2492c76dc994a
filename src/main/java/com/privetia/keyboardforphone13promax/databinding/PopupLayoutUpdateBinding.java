/*
 * Binds the update popup layout: a RelativeLayout root with four CustomTextView children, namely a
 * title, a description and two buttons. inflate builds the tree and passes it to bind. bind either
 * returns a binding holding all four views or reports the first missing id and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class PopupLayoutUpdateBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The four view fields are final and non-null in any instance, since construction happens only
   * after every lookup succeeds.
   */
  public final CustomTextView txtDescription;

  public final CustomTextView txtTitle;

  public final CustomTextView updateCancelButton;

  public final CustomTextView updateNowButton;

  private PopupLayoutUpdateBinding(RelativeLayout rootView,
      CustomTextView txtDescription, CustomTextView txtTitle,
      CustomTextView updateCancelButton, CustomTextView updateNowButton) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.updateCancelButton = updateCancelButton;
    this.updateNowButton = updateNowButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopupLayoutUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies only layout parameters. The view is added to it separately, which requires a
   * non-null parent when attachToParent is true.
   */
  public static PopupLayoutUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_layout_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupLayoutUpdateBinding bind(View rootView) {
    int id;
    // Lookups run in the order txtDescription, txtTitle, updateCancelButton, updateNowButton. If
    // the first two exist but updateCancelButton does not, id equals R.id.updateCancelButton at
    // the break and updateNowButton is never checked.
    missingId: {
      id = R.id.txtDescription;
      // The cast throws ClassCastException if a view with this id exists but is not a
      // CustomTextView.
      CustomTextView txtDescription = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.updateCancelButton;
      CustomTextView updateCancelButton = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (updateCancelButton == null) {
        break missingId;
      }

      id = R.id.updateNowButton;
      CustomTextView updateNowButton = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (updateNowButton == null) {
        break missingId;
      }

      return new PopupLayoutUpdateBinding((RelativeLayout) rootView, txtDescription, txtTitle,
          updateCancelButton, updateNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
