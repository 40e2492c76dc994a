/*
 * Wraps the collapsed notification layout, whose root is a LinearLayout, and holds typed
 * references to five LinearLayout action entries and five TextViews so callers need no repeated
 * lookups. inflate builds the view tree from the layout resource and hands it to bind. bind can
 * also wrap a tree inflated elsewhere. bind checks all ten child views in a fixed order and
 * returns a binding only when every one is found; otherwise it reports the first absent id and
 * returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class NotificationKeyboardCollapsedBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of any other type
   * throws ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Each public view field is set once by the private constructor and is never null, because bind
   * builds an instance only after every lookup succeeds.
   */
  public final LinearLayout actionDiy;

  public final LinearLayout actionKeysound;

  public final LinearLayout actionSettings;

  public final LinearLayout actionStickers;

  public final LinearLayout actionThemes;

  public final TextView tvDiy;

  public final TextView tvKeysound;

  public final TextView tvSettings;

  public final TextView tvStickers;

  public final TextView tvThemes;

  private NotificationKeyboardCollapsedBinding(LinearLayout rootView,
      LinearLayout actionDiy, LinearLayout actionKeysound,
      LinearLayout actionSettings, LinearLayout actionStickers,
      LinearLayout actionThemes, TextView tvDiy, TextView tvKeysound,
      TextView tvSettings, TextView tvStickers, TextView tvThemes) {
    this.rootView = rootView;
    this.actionDiy = actionDiy;
    this.actionKeysound = actionKeysound;
    this.actionSettings = actionSettings;
    this.actionStickers = actionStickers;
    this.actionThemes = actionThemes;
    this.tvDiy = tvDiy;
    this.tvKeysound = tvKeysound;
    this.tvSettings = tvSettings;
    this.tvStickers = tvStickers;
    this.tvThemes = tvThemes;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationKeyboardCollapsedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters from it. The
   * inflater is always told not to attach, and attaching is done separately below.
   */
  public static NotificationKeyboardCollapsedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_keyboard_collapsed, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers must handle a null result, which means at least one required child view was not found.
   */
  public static NotificationKeyboardCollapsedBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if action_diy and action_keysound are found but action_settings is not, the report
    // names action_settings and the later seven lookups are skipped.
    missingId: {
      id = R.id.action_diy;
      LinearLayout actionDiy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionDiy == null) {
        break missingId;
      }

      id = R.id.action_keysound;
      LinearLayout actionKeysound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionKeysound == null) {
        break missingId;
      }

      id = R.id.action_settings;
      LinearLayout actionSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      id = R.id.action_stickers;
      LinearLayout actionStickers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionStickers == null) {
        break missingId;
      }

      id = R.id.action_themes;
      LinearLayout actionThemes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionThemes == null) {
        break missingId;
      }

      id = R.id.tv_diy;
      TextView tvDiy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      id = R.id.tv_keysound;
      TextView tvKeysound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeysound == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_stickers;
      TextView tvStickers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStickers == null) {
        break missingId;
      }

      id = R.id.tv_themes;
      TextView tvThemes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThemes == null) {
        break missingId;
      }

      return new NotificationKeyboardCollapsedBinding((LinearLayout) rootView, actionDiy,
          actionKeysound, actionSettings, actionStickers, actionThemes, tvDiy, tvKeysound,
          tvSettings, tvStickers, tvThemes);
    }
    // Turns the numeric id into its resource name so the reported message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
