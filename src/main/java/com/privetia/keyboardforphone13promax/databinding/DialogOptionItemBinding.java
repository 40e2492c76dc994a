/*
 * Wraps the dialog_option_item layout, a LinearLayout root holding views with ids optionLayout,
 * optionSelectedIcon and optionText, in an object with one field per child. inflate builds the
 * tree and hands its root to bind. bind checks the three children in turn and constructs the
 * object only when all are present; otherwise it reports the first missing id through
 * Failures.fail.
 */
package com.privetia.keyboardforphone13promax.databinding;

import support.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout optionLayout;

  @NonNull
  public final ImageView optionSelectedIcon;

  @NonNull
  public final CustomTextView optionText;

  private DialogOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout optionLayout, @NonNull ImageView optionSelectedIcon,
      @NonNull CustomTextView optionText) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.optionSelectedIcon = optionSelectedIcon;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the item's own root for bind; attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first null breaks out of the block with id still set to
      // that view's id.
      id = R.id.optionLayout;
      RelativeLayout optionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.optionSelectedIcon;
      ImageView optionSelectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionSelectedIcon == null) {
        break missingId;
      }

      id = R.id.optionText;
      CustomTextView optionText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogOptionItemBinding((LinearLayout) rootView, optionLayout, optionSelectedIcon,
          optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
