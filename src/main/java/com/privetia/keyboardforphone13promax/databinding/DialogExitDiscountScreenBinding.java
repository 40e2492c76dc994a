/*
 * Binds the exit-discount dialog layout, rooted at a ConstraintLayout, to two CustomCardView
 * buttons, a close icon and a LinearLayout. inflate builds the layout and passes its root to bind,
 * which looks up the four children by ID in declaration order. It constructs the binding only if
 * every one is found. Otherwise the first missing view is reported by resource name, and the final
 * statement returns null. All fields are final and set once by the private constructor.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.MissingViewHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;

public final class DialogExitDiscountScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView btnDialogNegative;

  @NonNull
  public final CustomCardView btnDialogPositive;

  @NonNull
  public final ImageView iconCloseDialog;

  @NonNull
  public final LinearLayout layoutHio;

  private DialogExitDiscountScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardView btnDialogNegative, @NonNull CustomCardView btnDialogPositive,
      @NonNull ImageView iconCloseDialog, @NonNull LinearLayout layoutHio) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.iconCloseDialog = iconCloseDialog;
    this.layoutHio = layoutHio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitDiscountScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitDiscountScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind needs. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_exit_discount_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitDiscountScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break identifies the absent view.
    missingId: {
      id = R.id.btnDialogNegative;
      // The cast assumes a CustomCardView under this ID. Another widget type throws
      // ClassCastException instead of being reported as missing.
      CustomCardView btnDialogNegative = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btnDialogPositive;
      CustomCardView btnDialogPositive = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.iconCloseDialog;
      ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.layoutHio;
      LinearLayout layoutHio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
        break missingId;
      }

      // Reached only with all four views found. The root must be a ConstraintLayout or this cast
      // throws.
      return new DialogExitDiscountScreenBinding((ConstraintLayout) rootView, btnDialogNegative,
          btnDialogPositive, iconCloseDialog, layoutHio);
    }
    // For example, if iconCloseDialog is absent, both buttons are found and id holds
    // R.id.iconCloseDialog. layoutHio is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewHelper.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
