/*
 * Wraps the raw_premium_plan_active layout: a FrameLayout root holding a plan card, a badge frame
 * with its CustomTextView label, a selection ImageView and four TextViews. The inflate overloads
 * create the view tree and hand it to bind. bind looks up eight child ids in a fixed order and
 * builds the binding only when every one is found. The root is exposed twice, through getRoot()
 * and as premiumPlanContainer, and both refer to the same object.
 */
package com.privetia.keyboardforphone13promax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import util.ErrorHelper;

public final class RawPremiumPlanActiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPlanSelected;

  @NonNull
  public final FrameLayout planCard;

  @NonNull
  public final FrameLayout premiumPlanBadge;

  /**
   * Not looked up by id: bind fills this field with the root view itself, so it is the object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout premiumPlanContainer;

  @NonNull
  public final CustomTextView tvPlanBadge;

  @NonNull
  public final TextView tvPlanDesc;

  @NonNull
  public final TextView tvPlanOriginalPrice;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvPlanTitle;

  /**
   * Private, so instances come only from bind, which supplies every argument after all of its
   * lookups succeed.
   */
  private RawPremiumPlanActiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgPlanSelected, @NonNull FrameLayout planCard,
      @NonNull FrameLayout premiumPlanBadge, @NonNull FrameLayout premiumPlanContainer,
      @NonNull CustomTextView tvPlanBadge, @NonNull TextView tvPlanDesc,
      @NonNull TextView tvPlanOriginalPrice, @NonNull TextView tvPlanPrice,
      @NonNull TextView tvPlanTitle) {
    this.rootView = rootView;
    this.imgPlanSelected = imgPlanSelected;
    this.planCard = planCard;
    this.premiumPlanBadge = premiumPlanBadge;
    this.premiumPlanContainer = premiumPlanContainer;
    this.tvPlanBadge = tvPlanBadge;
    this.tvPlanDesc = tvPlanDesc;
    this.tvPlanOriginalPrice = tvPlanOriginalPrice;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPlanTitle = tvPlanTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawPremiumPlanActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawPremiumPlanActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root instead of parent, so bind receives the
    // layout's own root, while parent still supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.raw_premium_plan_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawPremiumPlanActiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order and the first break ends the block. If both tvPlanBadge and
    // tvPlanTitle are missing, only tvPlanBadge is reported.
    missingId: {
      id = R.id.imgPlanSelected;
      ImageView imgPlanSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlanSelected == null) {
        break missingId;
      }

      id = R.id.planCard;
      FrameLayout planCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }

      id = R.id.premiumPlanBadge;
      FrameLayout premiumPlanBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanBadge == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and can never be the missing view;
      // a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout premiumPlanContainer = (FrameLayout) rootView;

      id = R.id.tvPlanBadge;
      CustomTextView tvPlanBadge = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanBadge == null) {
        break missingId;
      }

      id = R.id.tvPlanDesc;
      TextView tvPlanDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDesc == null) {
        break missingId;
      }

      id = R.id.tvPlanOriginalPrice;
      TextView tvPlanOriginalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPlanPrice;
      TextView tvPlanPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      TextView tvPlanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      // premiumPlanContainer is passed twice, once as the root and once as the container field.
      return new RawPremiumPlanActiveBinding(premiumPlanContainer, imgPlanSelected, planCard,
          premiumPlanBadge, premiumPlanContainer, tvPlanBadge, tvPlanDesc, tvPlanOriginalPrice,
          tvPlanPrice, tvPlanTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the failure
    // message; if ErrorHelper.fail returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
