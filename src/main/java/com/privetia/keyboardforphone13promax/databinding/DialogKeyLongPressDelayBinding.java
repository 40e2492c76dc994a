/*
 * Binds the dialog_key_long_press_delay layout to twelve typed fields. They are four ImageViews,
 * four RelativeLayouts and four CustomTextViews, with names grouped by the prefixes Short, Medium,
 * Long and ExtraLong. The inflate overloads load the layout and hand its root to bind. bind
 * resolves each child by id in declaration order and calls the private constructor only when all
 * twelve are found; otherwise it reports the first missing id and returns null. The class only
 * holds references: it sets no text, visibility or listeners, so all of that is up to the caller.
 */
package com.privetia.keyboardforphone13promax.databinding;

import reporting.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogKeyLongPressDelayBinding {
  private final RelativeLayout rootView;

  /**
   * The four iv...Selected images, the four layout... containers and the four value texts form
   * parallel sets, one entry per delay option named in their prefixes.
   */
  public final ImageView ivExtraLongSelected;

  public final ImageView ivLongSelected;

  public final ImageView ivMediumSelected;

  public final ImageView ivShortSelected;

  public final RelativeLayout layoutExtraLong;

  public final RelativeLayout layoutLong;

  public final RelativeLayout layoutMedium;

  public final RelativeLayout layoutShort;

  public final CustomTextView tvExtraLongValue;

  public final CustomTextView tvLongValue;

  public final CustomTextView tvMediumValue;

  /**
   * Unlike its three siblings, this field has no Value suffix, and its lookup uses the id tvShort,
   * so renaming either side means changing the other too.
   */
  public final CustomTextView tvShort;

  /**
   * Reachable only from bind after every lookup succeeded, so all twelve fields are non-null for
   * any instance that exists.
   */
  private DialogKeyLongPressDelayBinding(RelativeLayout rootView,
      ImageView ivExtraLongSelected, ImageView ivLongSelected,
      ImageView ivMediumSelected, ImageView ivShortSelected,
      RelativeLayout layoutExtraLong, RelativeLayout layoutLong,
      RelativeLayout layoutMedium, RelativeLayout layoutShort,
      CustomTextView tvExtraLongValue, CustomTextView tvLongValue,
      CustomTextView tvMediumValue, CustomTextView tvShort) {
    this.rootView = rootView;
    this.ivExtraLongSelected = ivExtraLongSelected;
    this.ivLongSelected = ivLongSelected;
    this.ivMediumSelected = ivMediumSelected;
    this.ivShortSelected = ivShortSelected;
    this.layoutExtraLong = layoutExtraLong;
    this.layoutLong = layoutLong;
    this.layoutMedium = layoutMedium;
    this.layoutShort = layoutShort;
    this.tvExtraLongValue = tvExtraLongValue;
    this.tvLongValue = tvLongValue;
    this.tvMediumValue = tvMediumValue;
    this.tvShort = tvShort;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params by a
   * container.
   */
  public static DialogKeyLongPressDelayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogKeyLongPressDelayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the inflater always gets false, so parent serves only to
    // build layout params. Attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_key_long_press_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null return still leaves the root attached to parent if attachToParent was true.
    return bind(root);
  }

  public static DialogKeyLongPressDelayBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported and null is returned.
    int id;
    // Each failed lookup breaks out of this label, leaving the failing id in id. With
    // ivShortSelected and tvShort both absent, ivShortSelected is reported, since it is checked
    // fourth and tvShort twelfth; fixing one missing view can reveal the next.
    missingId: {
      id = R.id.ivExtraLongSelected;
      ImageView ivExtraLongSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExtraLongSelected == null) {
        break missingId;
      }

      id = R.id.ivLongSelected;
      ImageView ivLongSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLongSelected == null) {
        break missingId;
      }

      id = R.id.ivMediumSelected;
      ImageView ivMediumSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMediumSelected == null) {
        break missingId;
      }

      id = R.id.ivShortSelected;
      ImageView ivShortSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShortSelected == null) {
        break missingId;
      }

      id = R.id.layoutExtraLong;
      RelativeLayout layoutExtraLong = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraLong == null) {
        break missingId;
      }

      id = R.id.layoutLong;
      RelativeLayout layoutLong = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLong == null) {
        break missingId;
      }

      id = R.id.layoutMedium;
      RelativeLayout layoutMedium = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMedium == null) {
        break missingId;
      }

      id = R.id.layoutShort;
      RelativeLayout layoutShort = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShort == null) {
        break missingId;
      }

      id = R.id.tvExtraLongValue;
      CustomTextView tvExtraLongValue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraLongValue == null) {
        break missingId;
      }

      id = R.id.tvLongValue;
      CustomTextView tvLongValue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongValue == null) {
        break missingId;
      }

      id = R.id.tvMediumValue;
      CustomTextView tvMediumValue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMediumValue == null) {
        break missingId;
      }

      id = R.id.tvShort;
      CustomTextView tvShort = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShort == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The argument
      // order has to match the constructor, because several neighbours share a type and a swap
      // would still compile.
      return new DialogKeyLongPressDelayBinding((RelativeLayout) rootView, ivExtraLongSelected,
          ivLongSelected, ivMediumSelected, ivShortSelected, layoutExtraLong, layoutLong,
          layoutMedium, layoutShort, tvExtraLongValue, tvLongValue, tvMediumValue, tvShort);
    }
    // Maps the numeric id back to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }

  /**
   * Same object as getRoot, returned as a plain View.
   */
  public View getRootView() {
    return getRoot();
  }
}
