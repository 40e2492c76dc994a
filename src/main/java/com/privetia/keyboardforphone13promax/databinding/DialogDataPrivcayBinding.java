/*
 * Binds the data-privacy dialog layout, rooted at a LinearLayout, to its close icon and three
 * CustomTextView fields: a Got-it button, a message and a policy text. inflate builds the layout
 * and hands its root to bind, which finds each child by ID in a fixed order. Only when all four
 * exist is the binding constructed. Otherwise the first missing ID is reported, and the final
 * statement returns null.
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
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogDataPrivcayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final CustomTextView btnGotIt;

  @NonNull
  public final CustomTextView tvPrivacyMessage;

  @NonNull
  public final CustomTextView tvPrivacyPolicy;

  /**
   * Only bind calls this, so each field holds a view found under the same root.
   */
  private DialogDataPrivcayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseDialog, @NonNull CustomTextView btnGotIt,
      @NonNull CustomTextView tvPrivacyMessage, @NonNull CustomTextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnGotIt = btnGotIt;
    this.tvPrivacyMessage = tvPrivacyMessage;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataPrivcayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataPrivcayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_data_privcay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataPrivcayBinding bind(@NonNull View rootView) {
    int id;
    // A break on any failed lookup skips the remaining searches, with id set to the missing view's
    // ID.
    missingId: {
      id = R.id.btnCloseDialog;
      ImageView btnCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnGotIt;
      CustomTextView btnGotIt = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.tvPrivacyMessage;
      CustomTextView tvPrivacyMessage = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyMessage == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      CustomTextView tvPrivacyPolicy = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      return new DialogDataPrivcayBinding((LinearLayout) rootView, btnCloseDialog, btnGotIt,
          tvPrivacyMessage, tvPrivacyPolicy);
    }
    // For example, with tvPrivacyMessage absent, btnCloseDialog and btnGotIt are found and id
    // equals R.id.tvPrivacyMessage. tvPrivacyPolicy is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewHelper.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
