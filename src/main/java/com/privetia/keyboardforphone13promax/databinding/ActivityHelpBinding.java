/*
 * Binds the activity_help layout, whose root must be a FrameLayout, to typed fields. inflate
 * builds the tree unattached, optionally appends it to a parent, and hands the root to bind. bind
 * resolves seven children by ID and builds the instance only if none is missing; otherwise it
 * reports the first absent ID and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Root given to bind; main holds the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cardPurchasedNotActivated;

  /**
   * Filled from R.id.img_back_button; likewise tvTitle comes from R.id.tv_title, with snake_case
   * IDs turned into camelCase names.
   */
  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final CustomTextView tvContactSupport;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * A plain TextView, unlike the three CustomTextView fields.
   */
  @NonNull
  public final TextView tvTroublePayment;

  @NonNull
  public final CustomTextView tvWriteFeedback;

  private ActivityHelpBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull CardView cardPurchasedNotActivated, @NonNull ImageView imgBackButton,
      @NonNull FrameLayout main, @NonNull CustomTextView tvContactSupport,
      @NonNull CustomTextView tvTitle, @NonNull TextView tvTroublePayment,
      @NonNull CustomTextView tvWriteFeedback) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cardPurchasedNotActivated = cardPurchasedNotActivated;
    this.imgBackButton = imgBackButton;
    this.main = main;
    this.tvContactSupport = tvContactSupport;
    this.tvTitle = tvTitle;
    this.tvTroublePayment = tvTroublePayment;
    this.tvWriteFeedback = tvWriteFeedback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a non-null parent only supplies layout params. Attaching happens
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported and null returned.
    int id;
    // A failed lookup breaks out with id holding the absent view's ID, for example R.id.tv_title
    // if that view is missing.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cardPurchasedNotActivated;
      CardView cardPurchasedNotActivated = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardPurchasedNotActivated == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; a root that is not a FrameLayout throws here.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.tvContactSupport;
      CustomTextView tvContactSupport = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTroublePayment;
      TextView tvTroublePayment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTroublePayment == null) {
        break missingId;
      }

      id = R.id.tvWriteFeedback;
      CustomTextView tvWriteFeedback = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWriteFeedback == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; main and the first argument are the same
      // object.
      return new ActivityHelpBinding((FrameLayout) rootView, blurView, cardPurchasedNotActivated,
          imgBackButton, main, tvContactSupport, tvTitle, tvTroublePayment, tvWriteFeedback);
    }
    // Turns the numeric ID into its package:type/name form for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
