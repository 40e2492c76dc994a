/*
 * Connects the dialog_option_picker layout, a RelativeLayout root with two text views and a
 * LinearLayout container, to typed fields. Instances come from inflate, which builds the tree and
 * calls bind, or from bind on an existing tree. bind resolves dialogSubtitle, dialogTitle and
 * optionsContainer in that order and fails on the first one that is absent.
 */
package com.privetia.keyboardforphone13promax.databinding;

import support.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogOptionPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView dialogSubtitle;

  @NonNull
  public final CustomTextView dialogTitle;

  /**
   * The LinearLayout that bind finds by id optionsContainer; the binding only holds it and adds no
   * children of its own.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  private DialogOptionPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView dialogSubtitle, @NonNull CustomTextView dialogTitle,
      @NonNull LinearLayout optionsContainer) {
    this.rootView = rootView;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.optionsContainer = optionsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the picker's root instead of parent,
    // so bind receives the right view; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_option_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogSubtitle;
      CustomTextView dialogSubtitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      CustomTextView dialogTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      return new DialogOptionPickerBinding((RelativeLayout) rootView, dialogSubtitle, dialogTitle,
          optionsContainer);
    }
    // Example: a layout with dialogTitle but no optionsContainer passes the first two checks,
    // breaks with id equal to R.id.optionsContainer, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
