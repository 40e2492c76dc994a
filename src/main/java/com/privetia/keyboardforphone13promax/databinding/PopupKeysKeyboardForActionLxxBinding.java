/*
 * Binds a popup keys layout whose root is a LinearLayout holding a PopupKeysKeyboardView under the
 * same id the CardView-rooted popup layout uses. inflate produces the tree and passes it to bind,
 * which returns a binding or, if the keyboard view is absent, reports its id and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.PopupKeysKeyboardView;

public final class PopupKeysKeyboardForActionLxxBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PopupKeysKeyboardView popupKeysKeyboardView;

  private PopupKeysKeyboardForActionLxxBinding(LinearLayout rootView,
      PopupKeysKeyboardView popupKeysKeyboardView) {
    this.rootView = rootView;
    this.popupKeysKeyboardView = popupKeysKeyboardView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupKeysKeyboardForActionLxxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupKeysKeyboardForActionLxxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. When attachToParent is true it must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.popup_keys_keyboard_for_action_lxx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupKeysKeyboardForActionLxxBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popup_keys_keyboard_view;
      PopupKeysKeyboardView popupKeysKeyboardView = (PopupKeysKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (popupKeysKeyboardView == null) {
        break missingId;
      }

      // The root is cast only after the keyboard view is found, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new PopupKeysKeyboardForActionLxxBinding((LinearLayout) rootView, popupKeysKeyboardView);
    }
    // Only the keyboard-view id can reach this point, because it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
