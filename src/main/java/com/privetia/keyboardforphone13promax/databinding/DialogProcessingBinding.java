/*
 * Wraps the inflated dialog_processing layout, whose RelativeLayout root holds one required text
 * view; bind returns null and reports through ErrorLog if that view is missing.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorLog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogProcessingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView txt;

  /**
   * Only bind calls this, after confirming txt was found.
   */
  private DialogProcessingBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params; attaching is done by addView, so attachToParent
   * true needs a non-null parent. The result may be null when bind fails.
   */
  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogProcessingBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing id is reported.
    int id;
    // If txt is not found, the break skips the return with id still set, so the report can name
    // it.
    missingId: {
      id = R.id.txt;
      CustomTextView txt = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after txt is found; a root of another type throws
      // ClassCastException here.
      return new DialogProcessingBinding((RelativeLayout) rootView, txt);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public View getRootView() {
    return getRoot();
  }
}
