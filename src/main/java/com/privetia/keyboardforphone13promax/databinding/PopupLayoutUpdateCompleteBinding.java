/*
 * Binds the update-complete popup: a RelativeLayout root holding restart, description and title
 * TextViews. The layout is either inflated or an existing tree is wrapped. bind then returns a
 * binding with all three views, or null after reporting the first missing id.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class PopupLayoutUpdateCompleteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Each public TextView is non-null in any binding instance, since the constructor is reached
   * only after all three lookups succeed.
   */
  public final TextView restartButton;

  public final TextView txtDescription;

  public final TextView txtTitle;

  private PopupLayoutUpdateCompleteBinding(RelativeLayout rootView,
      TextView restartButton, TextView txtDescription,
      TextView txtTitle) {
    this.rootView = rootView;
    this.restartButton = restartButton;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopupLayoutUpdateCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach. A true attachToParent then adds the root to parent, which
   * must be non-null.
   */
  public static PopupLayoutUpdateCompleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_layout_update_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupLayoutUpdateCompleteBinding bind(View rootView) {
    int id;
    // Checks restartButton first, then txtDescription, then txtTitle. id tracks the current
    // lookup, so a missing txtDescription is reported by its resource name even though
    // restartButton was found.
    missingId: {
      id = R.id.restartButton;
      TextView restartButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new PopupLayoutUpdateCompleteBinding((RelativeLayout) rootView, restartButton,
          txtDescription, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
