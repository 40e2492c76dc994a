/*
 * Binds the popup keys layout, whose root is a CardView containing a PopupKeysKeyboardView.
 * inflate builds the tree and passes it to bind, or bind can wrap an existing tree directly. bind
 * reports the id and returns null when the keyboard view is absent.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.PopupKeysKeyboardView;

public final class PopupKeysKeyboardBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Refers to the same object as rootView. bind assigns the root itself to this field rather than
   * looking it up among the children.
   */
  public final CardView cardPopupKeyboardViewContainer;

  public final PopupKeysKeyboardView popupKeysKeyboardView;

  private PopupKeysKeyboardBinding(CardView rootView,
      CardView cardPopupKeyboardViewContainer,
      PopupKeysKeyboardView popupKeysKeyboardView) {
    this.rootView = rootView;
    this.cardPopupKeyboardViewContainer = cardPopupKeyboardViewContainer;
    this.popupKeysKeyboardView = popupKeysKeyboardView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static PopupKeysKeyboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupKeysKeyboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens below only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.popup_keys_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupKeysKeyboardBinding bind(View rootView) {
    // This cast runs before the lookup, so a root that is not a CardView throws ClassCastException
    // instead of reaching the missing-id report.
    CardView cardPopupKeyboardViewContainer = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.popup_keys_keyboard_view;
      PopupKeysKeyboardView popupKeysKeyboardView = (PopupKeysKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (popupKeysKeyboardView == null) {
        break missingId;
      }

      return new PopupKeysKeyboardBinding((CardView) rootView, cardPopupKeyboardViewContainer,
          popupKeysKeyboardView);
    }
    // Reached only when popup_keys_keyboard_view was not found, and id still holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
