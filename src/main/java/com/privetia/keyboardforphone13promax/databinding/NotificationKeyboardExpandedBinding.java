/*
 * Wraps the expanded notification layout, which uses the same ten child ids as the collapsed
 * variant: five LinearLayout action entries and five TextViews. inflate creates the view tree from
 * the layout resource and hands it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * returns a binding only when every child is found; otherwise it reports the first absent id and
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

public final class NotificationKeyboardExpandedBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the bound view, which must be a LinearLayout or
   * bind throws ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * The public fields are final and assigned only by the private constructor, so they never change
   * and are non-null in any instance that bind returns.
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

  private NotificationKeyboardExpandedBinding(LinearLayout rootView,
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

  /**
   * Shorthand for inflating with no parent and no attachment, so the root receives no layout
   * parameters from a parent.
   */
  public static NotificationKeyboardExpandedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationKeyboardExpandedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent is, so the inflater returns the layout root itself
    // rather than the parent. The addView call below does any attaching.
    View root = inflater.inflate(R.layout.notification_keyboard_expanded, parent, false);
    // addView is called on parent directly, so a true attachToParent with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationKeyboardExpandedBinding bind(View rootView) {
    int id;
    // Each step stores the next id before looking it up, so a failed lookup breaks out with id
    // naming that view. For example, if all five action entries are found but tv_diy is missing,
    // id stays R.id.tv_diy. When all ten are present, the return inside the block runs and the
    // code after it is never reached.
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

      return new NotificationKeyboardExpandedBinding((LinearLayout) rootView, actionDiy,
          actionKeysound, actionSettings, actionStickers, actionThemes, tvDiy, tvKeysound,
          tvSettings, tvStickers, tvThemes);
    }
    // getResourceName converts the failing id into its full resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers must check for null before using the binding.
    return null;
  }
}
