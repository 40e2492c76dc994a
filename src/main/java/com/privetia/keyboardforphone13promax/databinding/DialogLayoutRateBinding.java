/*
 * Exposes the five child views of the dialog_layout_rate layout as typed fields: a close icon, a
 * container, an ok control, a ScaleRatingBar and a CustomTextView named txt. inflate loads the
 * layout and passes the root to bind. bind finds each child by id in order and builds an instance
 * only if all five exist; otherwise it reports the first missing id and returns null. Reading or
 * handling the rating is left to callers.
 */
package com.privetia.keyboardforphone13promax.databinding;

import reporting.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogLayoutRateBinding {
  private final RelativeLayout rootView;

  public final ImageView iconCloseDialog;

  public final LinearLayout layoutRateContainer;

  public final LinearLayout okBtn;

  public final ScaleRatingBar ratingBar;

  public final CustomTextView txt;

  /**
   * Only bind calls this, after all five lookups returned a view, so no field of an existing
   * binding is null.
   */
  private DialogLayoutRateBinding(RelativeLayout rootView,
      ImageView iconCloseDialog, LinearLayout layoutRateContainer,
      LinearLayout okBtn, ScaleRatingBar ratingBar, CustomTextView txt) {
    this.rootView = rootView;
    this.iconCloseDialog = iconCloseDialog;
    this.layoutRateContainer = layoutRateContainer;
    this.okBtn = okBtn;
    this.ratingBar = ratingBar;
    this.txt = txt;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and no container gives layout params.
   */
  public static DialogLayoutRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLayoutRateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes the layout params. Attaching
    // happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // May return null even after the root was added to parent.
    return bind(root);
  }

  public static DialogLayoutRateBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported and null is returned.
    int id;
    // A null lookup breaks out of here with id still holding the failing id. If both okBtn and txt
    // are missing, okBtn is reported, because it is checked third.
    missingId: {
      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.layoutRateContainer;
      LinearLayout layoutRateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRateContainer == null) {
        break missingId;
      }

      id = R.id.okBtn;
      LinearLayout okBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = (ScaleRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txt;
      CustomTextView txt = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogLayoutRateBinding((RelativeLayout) rootView, iconCloseDialog,
          layoutRateContainer, okBtn, ratingBar, txt);
    }
    // Converts the failing id to its resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }

  /**
   * Returns the getRoot object as a View.
   */
  public View getRootView() {
    return getRoot();
  }
}
