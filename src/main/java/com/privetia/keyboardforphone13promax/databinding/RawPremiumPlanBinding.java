/*
 * Wraps the raw_premium_plan layout. Its FrameLayout root contains a plan card, a SoftShadowView,
 * a chip LinearLayout with an icon and a label, a badge frame, a selection image, two
 * ShimmerLayout views and five TextViews. inflate creates the tree and forwards it to bind, which
 * resolves fourteen child ids one after another. bind constructs the binding only if all fourteen
 * are present; otherwise it reports the first missing id. getRoot and premiumPlanContainer return
 * the same root object.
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

public final class RawPremiumPlanBinding implements ViewBinding {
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
   * Filled with the root view rather than looked up by id, so it always equals getRoot().
   */
  @NonNull
  public final FrameLayout premiumPlanContainer;

  /**
   * The two ShimmerLayout fields are views of their own, separate from the price TextViews below;
   * each has its own id and must exist for bind to succeed.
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
   * Several neighbouring parameters share a type, such as the six TextViews. The argument order in
   * bind must match this list exactly, because a swapped pair would still compile but bind the
   * wrong view.
   */
  private RawPremiumPlanBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardPlanChip,
      @NonNull ImageView imgPlanChipIcon, @NonNull ImageView imgPlanSelected,
      @NonNull FrameLayout planCard, @NonNull SoftShadowView planShadow,
      @NonNull FrameLayout premiumPlanBadge, @NonNull FrameLayout premiumPlanContainer,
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
  public static RawPremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root, which bind needs, while parent only
    // contributes layout params. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.raw_premium_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawPremiumPlanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null lookup breaks out here with id left at the failing view. If imgPlanChipIcon is
    // missing, for example, the lookups after it never run and that id is reported.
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
      // If the view with this id is of another class, the cast throws ClassCastException instead
      // of reaching the missing-id report.
      SoftShadowView planShadow = (SoftShadowView) ViewBindings.findChildViewById(rootView, id);
      if (planShadow == null) {
        break missingId;
      }

      id = R.id.premiumPlanBadge;
      FrameLayout premiumPlanBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanBadge == null) {
        break missingId;
      }

      // The root fills the container slot directly, so no lookup is made and nothing is reported
      // for it.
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

      // The root appears twice in this call, first as rootView and again as premiumPlanContainer.
      return new RawPremiumPlanBinding(premiumPlanContainer, cardPlanChip, imgPlanChipIcon,
          imgPlanSelected, planCard, planShadow, premiumPlanBadge, premiumPlanContainer,
          shimmerTvPlanOriginalPrice, shimmerTvPlanPrice, tvPlanBadge, tvPlanChip, tvPlanDesc,
          tvPlanOriginalPrice, tvPlanPrice, tvPlanTitle);
    }
    // Reached only through a break; getResourceName yields the package:type/entry name of the
    // failed id. If ErrorHelper.fail returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
