/*
 * Wraps the raw_premium_plan_second layout. It binds the same fourteen child ids and the same view
 * types as the raw_premium_plan binding, on a FrameLayout root. Calling either inflate overload
 * builds the tree, and bind then checks every child id in sequence. bind creates an instance only
 * when each view is found; on the first missing view it reports that id and stops. The root is
 * stored both as the private rootView and as the public premiumPlanContainer.
 */
package com.privetia.keyboardforphone13promax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.SoftShadowView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import util.ErrorHelper;

public final class RawPremiumPlanSecondBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardPlanChip;

  @NonNull
  public final ImageView imgPlanChipIcon;

  @NonNull
  public final ImageView imgPlanSelected;

  @NonNull
  public final FrameLayout planCard;

  @NonNull
  public final SoftShadowView planShadow;

  @NonNull
  public final FrameLayout premiumPlanBadge;

  /**
   * Not resolved by id; bind assigns the root view, so this field and getRoot() are one object.
   */
  @NonNull
  public final FrameLayout premiumPlanContainer;

  /**
   * Each ShimmerLayout is a required child found by its own id, distinct from the matching price
   * TextView.
   */
  @NonNull
  public final ShimmerLayout shimmerTvPlanOriginalPrice;

  @NonNull
  public final ShimmerLayout shimmerTvPlanPrice;

  @NonNull
  public final TextView tvPlanBadge;

  @NonNull
  public final TextView tvPlanChip;

  @NonNull
  public final TextView tvPlanDesc;

  @NonNull
  public final TextView tvPlanOriginalPrice;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvPlanTitle;

  /**
   * Only bind calls this constructor; with six TextView parameters in a row, the argument order in
   * that call is what keeps each field tied to the right view.
   */
  private RawPremiumPlanSecondBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardPlanChip, @NonNull ImageView imgPlanChipIcon,
      @NonNull ImageView imgPlanSelected, @NonNull FrameLayout planCard,
      @NonNull SoftShadowView planShadow, @NonNull FrameLayout premiumPlanBadge,
      @NonNull FrameLayout premiumPlanContainer,
      @NonNull ShimmerLayout shimmerTvPlanOriginalPrice,
      @NonNull ShimmerLayout shimmerTvPlanPrice, @NonNull TextView tvPlanBadge,
      @NonNull TextView tvPlanChip, @NonNull TextView tvPlanDesc,
      @NonNull TextView tvPlanOriginalPrice, @NonNull TextView tvPlanPrice,
      @NonNull TextView tvPlanTitle) {
    this.rootView = rootView;
    this.cardPlanChip = cardPlanChip;
    this.imgPlanChipIcon = imgPlanChipIcon;
    this.imgPlanSelected = imgPlanSelected;
    this.planCard = planCard;
    this.planShadow = planShadow;
    this.premiumPlanBadge = premiumPlanBadge;
    this.premiumPlanContainer = premiumPlanContainer;
    this.shimmerTvPlanOriginalPrice = shimmerTvPlanOriginalPrice;
    this.shimmerTvPlanPrice = shimmerTvPlanPrice;
    this.tvPlanBadge = tvPlanBadge;
    this.tvPlanChip = tvPlanChip;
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
  public static RawPremiumPlanSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawPremiumPlanSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which is what bind must receive; attaching,
    // when requested, is done afterwards by addView, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.raw_premium_plan_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawPremiumPlanSecondBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Ending the block through break skips construction entirely. Because checks run top to
    // bottom, a layout lacking both planShadow and tvPlanChip reports only planShadow.
    missingId: {
      id = R.id.cardPlanChip;
      LinearLayout cardPlanChip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardPlanChip == null) {
        break missingId;
      }

      id = R.id.imgPlanChipIcon;
      ImageView imgPlanChipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlanChipIcon == null) {
        break missingId;
      }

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

      id = R.id.planShadow;
      // A view with this id but of a different class makes the cast throw ClassCastException, so
      // that case never reaches the missing-id message.
      SoftShadowView planShadow = (SoftShadowView) ViewBindings.findChildViewById(rootView, id);
      if (planShadow == null) {
        break missingId;
      }

      id = R.id.premiumPlanBadge;
      FrameLayout premiumPlanBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanBadge == null) {
        break missingId;
      }

      // Using the root for the container means this slot needs no lookup and is never reported as
      // missing.
      FrameLayout premiumPlanContainer = (FrameLayout) rootView;

      id = R.id.shimmerTvPlanOriginalPrice;
      ShimmerLayout shimmerTvPlanOriginalPrice = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerTvPlanOriginalPrice == null) {
        break missingId;
      }

      id = R.id.shimmerTvPlanPrice;
      ShimmerLayout shimmerTvPlanPrice = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerTvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tvPlanBadge;
      TextView tvPlanBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanBadge == null) {
        break missingId;
      }

      id = R.id.tvPlanChip;
      TextView tvPlanChip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanChip == null) {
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

      // Both the first and the eighth arguments are the same root view.
      return new RawPremiumPlanSecondBinding(premiumPlanContainer, cardPlanChip, imgPlanChipIcon,
          imgPlanSelected, planCard, planShadow, premiumPlanBadge, premiumPlanContainer,
          shimmerTvPlanOriginalPrice, shimmerTvPlanPrice, tvPlanBadge, tvPlanChip, tvPlanDesc,
          tvPlanOriginalPrice, tvPlanPrice, tvPlanTitle);
    }
    // Only reached after a break. getResourceName gives the failed id's package:type/entry name
    // for the message, and if ErrorHelper.fail returns, the method returns null.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
