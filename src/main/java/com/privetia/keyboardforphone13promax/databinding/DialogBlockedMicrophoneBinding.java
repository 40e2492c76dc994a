/*
 * Binds the blocked-microphone dialog layout's three text views to typed fields. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each child by ID in a fixed
 * order and constructs the binding only when every lookup succeeds. Otherwise it reports the first
 * missing ID, and its final statement returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.MissingViewHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class DialogBlockedMicrophoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openSettingsButton;

  @NonNull
  public final TextView quitAppButton;

  @NonNull
  public final TextView txtMicBlocked;

  private DialogBlockedMicrophoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView openSettingsButton, @NonNull TextView quitAppButton,
      @NonNull TextView txtMicBlocked) {
    this.rootView = rootView;
    this.openSettingsButton = openSettingsButton;
    this.quitAppButton = quitAppButton;
    this.txtMicBlocked = txtMicBlocked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockedMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockedMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout root rather than the parent. Attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_blocked_microphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockedMicrophoneBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here and skips the remaining searches, leaving id set to the ID
    // that was not found.
    missingId: {
      id = R.id.openSettingsButton;
      TextView openSettingsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      id = R.id.quitAppButton;
      TextView quitAppButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quitAppButton == null) {
        break missingId;
      }

      id = R.id.txtMicBlocked;
      TextView txtMicBlocked = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMicBlocked == null) {
        break missingId;
      }

      return new DialogBlockedMicrophoneBinding((LinearLayout) rootView, openSettingsButton,
          quitAppButton, txtMicBlocked);
    }
    // For example, if quitAppButton is absent, id still equals R.id.quitAppButton here, and its
    // resource name goes into the report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewHelper.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
