/*
 * Wraps the view tree of layout_ai_response_card in an object holding typed references to its root
 * CardView and fourteen child views, so callers need no repeated lookups. Both inflate overloads
 * end in bind, which finds each child by resource ID, casts it to its declared type and hands them
 * all to the private constructor. If any child is absent, bind stops at that child, reports its
 * resource name through ErrorReporter and returns null instead of a binding. Every field is final
 * and set once, so a binding keeps the same views it was built with.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

/**
 * An instance exists only once bind has found all fourteen children, so no public field is left
 * unset.
 */
public final class LayoutAiResponseCardBinding implements ViewBinding {
  /**
   * Outer CardView of the layout; callers reach it through getRoot, not as a public field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnApply;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnRegenerate;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final LinearLayout layoutAIResponse;

  /**
   * Filled from R.id.layout_ai_limit, whose snake-case ID differs from this camel-case field name.
   */
  @NonNull
  public final CardView layoutAiLimit;

  @NonNull
  public final RelativeLayout layoutOldHeader;

  @NonNull
  public final LinearLayout layoutSingleResponse;

  /**
   * Filled from R.id.layout_success rather than an ID spelled like the field.
   */
  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAIReply;

  @NonNull
  public final TextView tvCurrentUsage;

  @NonNull
  public final TextView tvDailyTotalLimit;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private, so bind is the only way to build one, and it passes only references it has already
   * checked for null.
   */
  private LayoutAiResponseCardBinding(@NonNull CardView rootView, @NonNull CardView btnApply,
      @NonNull ImageView btnCopy, @NonNull ImageView btnRegenerate, @NonNull ImageView ivHeaderIcon,
      @NonNull LinearLayout layoutAIResponse, @NonNull CardView layoutAiLimit,
      @NonNull RelativeLayout layoutOldHeader, @NonNull LinearLayout layoutSingleResponse,
      @NonNull LinearLayout layoutSuccess, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAIReply, @NonNull TextView tvCurrentUsage,
      @NonNull TextView tvDailyTotalLimit, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCopy = btnCopy;
    this.btnRegenerate = btnRegenerate;
    this.ivHeaderIcon = ivHeaderIcon;
    this.layoutAIResponse = layoutAIResponse;
    this.layoutAiLimit = layoutAiLimit;
    this.layoutOldHeader = layoutOldHeader;
    this.layoutSingleResponse = layoutSingleResponse;
    this.layoutSuccess = layoutSuccess;
    this.scrollView = scrollView;
    this.tvAIReply = tvAIReply;
    this.tvCurrentUsage = tvCurrentUsage;
    this.tvDailyTotalLimit = tvDailyTotalLimit;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  /**
   * Returns the CardView that bind cast from its argument, the view a caller adds to a hierarchy.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not resolved against a container and nothing
   * is attached.
   */
  @NonNull
  public static LayoutAiResponseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiResponseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still supplies layout
    // params, and the add happens below.
    View root = inflater.inflate(R.layout.layout_ai_response_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches below the root it is given, whether or not that root was just added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutAiResponseCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the ID that failed, which the code after the block reports;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btnApply;
      // Each cast assumes the layout declares this type under the ID; a view of another type
      // throws ClassCastException here, not a missing-view report.
      CardView btnApply = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageView btnCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnRegenerate;
      ImageView btnRegenerate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      ImageView ivHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.layoutAIResponse;
      LinearLayout layoutAIResponse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAIResponse == null) {
        break missingId;
      }

      id = R.id.layout_ai_limit;
      CardView layoutAiLimit = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAiLimit == null) {
        break missingId;
      }

      id = R.id.layoutOldHeader;
      RelativeLayout layoutOldHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOldHeader == null) {
        break missingId;
      }

      id = R.id.layoutSingleResponse;
      LinearLayout layoutSingleResponse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleResponse == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout layoutSuccess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAIReply;
      TextView tvAIReply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAIReply == null) {
        break missingId;
      }

      id = R.id.tvCurrentUsage;
      TextView tvCurrentUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUsage == null) {
        break missingId;
      }

      id = R.id.tvDailyTotalLimit;
      TextView tvDailyTotalLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTotalLimit == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Casting rootView to CardView means bind expects a root that is a CardView.
      return new LayoutAiResponseCardBinding((CardView) rootView, btnApply, btnCopy, btnRegenerate,
          ivHeaderIcon, layoutAIResponse, layoutAiLimit, layoutOldHeader, layoutSingleResponse,
          layoutSuccess, scrollView, tvAIReply, tvCurrentUsage, tvDailyTotalLimit, tvHeaderTitle);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name, so a failed
    // btnCopy lookup yields a name ending in id/btnCopy.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
