/*
 * Binds the mic-permission layout. inflate builds R.layout.activity_mic_permission, whose root is
 * a LinearLayout, and bind finds its four required children by id, casts each one and passes them
 * with the root to the private constructor. A missing child stops bind at the first gap; bind then
 * reports that child's resource name through ErrorReporter and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityMicPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSetting;

  @NonNull
  public final LinearLayout cancelBtn;

  /**
   * Found by searching beneath the root, so this is a LinearLayout nested inside the root, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CustomTextView tvAction;

  private ActivityMicPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSetting, @NonNull LinearLayout cancelBtn,
      @NonNull LinearLayout main, @NonNull CustomTextView tvAction) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.cancelBtn = cancelBtn;
    this.main = main;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root; the caller's
    // parent is added to by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mic_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicPermissionBinding bind(@NonNull View rootView) {
    // Look up every required child view; leave the block at the first one that is missing.
    int id;
    // If only cancel_btn is absent, the btn_setting check passes, the break leaves id set to
    // R.id.cancel_btn, and that name is the one reported.
    missingId: {
      id = R.id.btn_setting;
      LinearLayout btnSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvAction;
      CustomTextView tvAction = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all the child checks, so a root of
      // another class throws ClassCastException at this point.
      return new ActivityMicPermissionBinding((LinearLayout) rootView, btnSetting, cancelBtn, main,
          tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
