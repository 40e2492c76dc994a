/*
 * Wraps the inflated swipe-options dialog layout in a holder of typed view references. Both
 * inflate methods create the view tree and hand its root to bind, which looks up eleven required
 * descendants by ID and passes them, with the root, to the private constructor. Callers then read
 * the public final fields and getRoot instead of searching the tree themselves. If any required
 * descendant is absent, bind reports the resource name of the first missing ID and returns null
 * instead of a binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogSwipeOptionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind casts it to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMoveCursorSelected;

  @NonNull
  public final ImageView ivNoneSelected;

  @NonNull
  public final ImageView ivSwitchLanguageSelected;

  @NonNull
  public final RelativeLayout layoutMoveCursor;

  @NonNull
  public final RelativeLayout layoutNone;

  @NonNull
  public final RelativeLayout layoutSwitchLanguage;

  @NonNull
  public final CustomTextView tvDialogSubtitle;

  @NonNull
  public final CustomTextView tvDialogTitle;

  @NonNull
  public final CustomTextView tvMoveCursor;

  @NonNull
  public final CustomTextView tvNone;

  @NonNull
  public final CustomTextView tvSwitchLanguage;

  /**
   * Only stores views that bind has already resolved; it does no lookups or checks of its own.
   */
  private DialogSwipeOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMoveCursorSelected, @NonNull ImageView ivNoneSelected,
      @NonNull ImageView ivSwitchLanguageSelected, @NonNull RelativeLayout layoutMoveCursor,
      @NonNull RelativeLayout layoutNone, @NonNull RelativeLayout layoutSwitchLanguage,
      @NonNull CustomTextView tvDialogSubtitle, @NonNull CustomTextView tvDialogTitle,
      @NonNull CustomTextView tvMoveCursor, @NonNull CustomTextView tvNone,
      @NonNull CustomTextView tvSwitchLanguage) {
    this.rootView = rootView;
    this.ivMoveCursorSelected = ivMoveCursorSelected;
    this.ivNoneSelected = ivNoneSelected;
    this.ivSwitchLanguageSelected = ivSwitchLanguageSelected;
    this.layoutMoveCursor = layoutMoveCursor;
    this.layoutNone = layoutNone;
    this.layoutSwitchLanguage = layoutSwitchLanguage;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMoveCursor = tvMoveCursor;
    this.tvNone = tvNone;
    this.tvSwitchLanguage = tvSwitchLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogSwipeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwipeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than parent, while parent can
    // still supply layout params; attaching is done by addView instead, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_swipe_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwipeOptionsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break leaves the block it holds the ID that
    // was not found. Lookups run in a fixed order, so only the first missing view is reported: if
    // ivMoveCursorSelected is found but ivNoneSelected is not, id equals R.id.ivNoneSelected on
    // exit and the later lookups never run.
    int id;
    missingId: {
      id = R.id.ivMoveCursorSelected;
      ImageView ivMoveCursorSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoveCursorSelected == null) {
        break missingId;
      }

      id = R.id.ivNoneSelected;
      ImageView ivNoneSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoneSelected == null) {
        break missingId;
      }

      id = R.id.ivSwitchLanguageSelected;
      ImageView ivSwitchLanguageSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLanguageSelected == null) {
        break missingId;
      }

      id = R.id.layoutMoveCursor;
      RelativeLayout layoutMoveCursor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMoveCursor == null) {
        break missingId;
      }

      id = R.id.layoutNone;
      RelativeLayout layoutNone = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNone == null) {
        break missingId;
      }

      id = R.id.layoutSwitchLanguage;
      RelativeLayout layoutSwitchLanguage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.tvDialogSubtitle;
      CustomTextView tvDialogSubtitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      CustomTextView tvDialogTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvMoveCursor;
      CustomTextView tvMoveCursor = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoveCursor == null) {
        break missingId;
      }

      id = R.id.tvNone;
      CustomTextView tvNone = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tvSwitchLanguage;
      CustomTextView tvSwitchLanguage = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLanguage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout's top view to
      // be a RelativeLayout, otherwise a ClassCastException is thrown.
      return new DialogSwipeOptionsBinding((RelativeLayout) rootView, ivMoveCursorSelected,
          ivNoneSelected, ivSwitchLanguageSelected, layoutMoveCursor, layoutNone,
          layoutSwitchLanguage, tvDialogSubtitle, tvDialogTitle, tvMoveCursor, tvNone,
          tvSwitchLanguage);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
