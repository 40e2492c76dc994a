/*
 * Connects the rewards screen layout to typed references to its views: inflate builds the view
 * tree from R.layout.activity_rewards, and bind finds each required child by id and casts it to
 * its widget class. The three point-plan rows are included layouts, so bind wraps each one in its
 * own RawPointRowBinding instead of storing a plain view. Children are looked up in a fixed order,
 * and the first one not found stops the lookup. Its resource name is reported through ErrorLog and
 * bind returns null. Otherwise every field is set once in the private constructor and does not
 * change afterwards.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.myViews.StepperView;
import com.privetia.keyboardforphone13promax.myViews.TextProgressBar;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityRewardsBinding implements ViewBinding {
  /**
   * Holds the same FrameLayout object as the public main field, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextProgressBar basicProgressBar;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cardHelp;

  @NonNull
  public final CardView cardPriceContainer;

  @NonNull
  public final CardView cardRateUs;

  @NonNull
  public final CustomCardView cardRateUsArrow;

  @NonNull
  public final CardView cardShare;

  @NonNull
  public final CustomCardView cardShareArrow;

  @NonNull
  public final CustomCardView cardTopCoins;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final CardView missingCoinCard;

  /**
   * Nested binding for an included row; its inner views are reached through this object rather
   * than as fields here.
   */
  @NonNull
  public final RawPointRowBinding pointPlanBasic;

  @NonNull
  public final RawPointRowBinding pointPlanIntermediate;

  @NonNull
  public final RawPointRowBinding pointPlanSuper;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StepperView stepperView;

  @NonNull
  public final TextView tvAdsWatchedCount;

  @NonNull
  public final TextView tvPerAdRewardCount;

  @NonNull
  public final TextView tvPointsCount;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvRemainingTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final TextView tvTopTotalPoints;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has produced a non-null view.
   */
  private ActivityRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull TextProgressBar basicProgressBar, @NonNull BlurView blurView,
      @NonNull CardView cardHelp, @NonNull CardView cardPriceContainer, @NonNull CardView cardRateUs,
      @NonNull CustomCardView cardRateUsArrow, @NonNull CardView cardShare,
      @NonNull CustomCardView cardShareArrow, @NonNull CustomCardView cardTopCoins,
      @NonNull ImageView imgBack, @NonNull ImageView ivAdIcon, @NonNull ImageView ivShareIcon,
      @NonNull FrameLayout main, @NonNull CardView missingCoinCard,
      @NonNull RawPointRowBinding pointPlanBasic, @NonNull RawPointRowBinding pointPlanIntermediate,
      @NonNull RawPointRowBinding pointPlanSuper, @NonNull ScrollView scrollView,
      @NonNull StepperView stepperView, @NonNull TextView tvAdsWatchedCount,
      @NonNull TextView tvPerAdRewardCount, @NonNull TextView tvPointsCount,
      @NonNull CustomTextView tvPrice, @NonNull CustomTextView tvRemainingTime,
      @NonNull CustomTextView tvTitle, @NonNull TextView tvTopTotalPoints) {
    this.rootView = rootView;
    this.basicProgressBar = basicProgressBar;
    this.blurView = blurView;
    this.cardHelp = cardHelp;
    this.cardPriceContainer = cardPriceContainer;
    this.cardRateUs = cardRateUs;
    this.cardRateUsArrow = cardRateUsArrow;
    this.cardShare = cardShare;
    this.cardShareArrow = cardShareArrow;
    this.cardTopCoins = cardTopCoins;
    this.imgBack = imgBack;
    this.ivAdIcon = ivAdIcon;
    this.ivShareIcon = ivShareIcon;
    this.main = main;
    this.missingCoinCard = missingCoinCard;
    this.pointPlanBasic = pointPlanBasic;
    this.pointPlanIntermediate = pointPlanIntermediate;
    this.pointPlanSuper = pointPlanSuper;
    this.scrollView = scrollView;
    this.stepperView = stepperView;
    this.tvAdsWatchedCount = tvAdsWatchedCount;
    this.tvPerAdRewardCount = tvPerAdRewardCount;
    this.tvPointsCount = tvPointsCount;
    this.tvPrice = tvPrice;
    this.tvRemainingTime = tvRemainingTime;
    this.tvTitle = tvTitle;
    this.tvTopTotalPoints = tvTopTotalPoints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the view that bind searched for every child, whether it came from inflate or was
    // passed to bind directly.
    return rootView;
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root have no parent to be resolved
    // against, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while keeping the view detached, so the explicit addView below is the only place the
    // view is attached.
    View root = inflater.inflate(R.layout.activity_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs on the new tree whether or not it was attached, so a layout missing a
    // required id gives null here as well.
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The only way out of this block without returning is a break, so the code after it runs only
    // for a missing view, and id then holds that view's id.
    missingId: {
      // Lookup order decides which view is reported: if blurView and tvTitle were both absent,
      // only blurView's name would be logged, because the first break ends the search.
      id = R.id.basicProgressBar;
      // A view that has this id but belongs to another class throws ClassCastException here
      // instead of taking the null path.
      TextProgressBar basicProgressBar = (TextProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (basicProgressBar == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cardHelp;
      CardView cardHelp = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHelp == null) {
        break missingId;
      }

      id = R.id.cardPriceContainer;
      CardView cardPriceContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardPriceContainer == null) {
        break missingId;
      }

      id = R.id.cardRateUs;
      CardView cardRateUs = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRateUs == null) {
        break missingId;
      }

      id = R.id.cardRateUsArrow;
      CustomCardView cardRateUsArrow = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRateUsArrow == null) {
        break missingId;
      }

      id = R.id.cardShare;
      CardView cardShare = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardShare == null) {
        break missingId;
      }

      id = R.id.cardShareArrow;
      CustomCardView cardShareArrow = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardShareArrow == null) {
        break missingId;
      }

      id = R.id.cardTopCoins;
      CustomCardView cardTopCoins = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTopCoins == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivAdIcon;
      ImageView ivAdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.ivShareIcon;
      ImageView ivShareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      // The root itself is the main view, so it is cast instead of searched for and has no null
      // check. The cast throws if the layout's root is not a FrameLayout.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.missingCoinCard;
      CardView missingCoinCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (missingCoinCard == null) {
        break missingId;
      }

      id = R.id.pointPlanBasic;
      // Kept as a plain View because it is the root of an included layout; its typed children are
      // resolved by RawPointRowBinding.bind on the next step.
      View pointPlanBasic = ViewBindings.findChildViewById(rootView, id);
      if (pointPlanBasic == null) {
        break missingId;
      }
      RawPointRowBinding binding_pointPlanBasic = RawPointRowBinding.bind(pointPlanBasic);

      id = R.id.pointPlanIntermediate;
      View pointPlanIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (pointPlanIntermediate == null) {
        break missingId;
      }
      RawPointRowBinding binding_pointPlanIntermediate = RawPointRowBinding.bind(pointPlanIntermediate);

      id = R.id.pointPlanSuper;
      View pointPlanSuper = ViewBindings.findChildViewById(rootView, id);
      if (pointPlanSuper == null) {
        break missingId;
      }
      RawPointRowBinding binding_pointPlanSuper = RawPointRowBinding.bind(pointPlanSuper);

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stepperView;
      StepperView stepperView = (StepperView) ViewBindings.findChildViewById(rootView, id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.tvAdsWatchedCount;
      TextView tvAdsWatchedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdsWatchedCount == null) {
        break missingId;
      }

      id = R.id.tvPerAdRewardCount;
      TextView tvPerAdRewardCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerAdRewardCount == null) {
        break missingId;
      }

      id = R.id.tvPointsCount;
      TextView tvPointsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPointsCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CustomTextView tvPrice = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRemainingTime;
      CustomTextView tvRemainingTime = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      // The resource id is tv_title while the field is tvTitle, so renaming either one does not
      // rename the other.
      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTotalPoints;
      TextView tvTopTotalPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTotalPoints == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as main, so both fields refer
      // to one object.
      return new ActivityRewardsBinding((FrameLayout) rootView, basicProgressBar, blurView,
          cardHelp, cardPriceContainer, cardRateUs, cardRateUsArrow, cardShare, cardShareArrow,
          cardTopCoins, imgBack, ivAdIcon, ivShareIcon, main, missingCoinCard, binding_pointPlanBasic,
          binding_pointPlanIntermediate, binding_pointPlanSuper, scrollView, stepperView,
          tvAdsWatchedCount, tvPerAdRewardCount, tvPointsCount, tvPrice, tvRemainingTime, tvTitle,
          tvTopTotalPoints);
    }
    // getResourceName gives the full package:type/entry name, so the log names the missing view
    // instead of printing a raw integer. After logging, the caller gets null rather than a
    // binding.
    ErrorLog.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
