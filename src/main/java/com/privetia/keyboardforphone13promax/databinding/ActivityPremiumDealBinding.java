/*
 * Wraps the premium-deal screen's inflated layout and exposes its required child views as final
 * fields, plus six nested bindings for the feature rows. The inflate methods build the view tree
 * from R.layout.activity_premium_deal and hand its root to bind. bind looks up every id in a fixed
 * order and calls the private constructor only after all of them are found. If any lookup fails,
 * bind reports the resource name of the first missing id through ErrorReporter and returns null
 * instead of a binding, so callers of inflate or bind must check the result.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.myViews.fliptimerviewlibrary.CountDownClock;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * All fields are final and set once by the constructor, so a binding keeps pointing at the view
 * tree it was bound from; inflating again produces a new binding rather than updating this one.
 */
public final class ActivityPremiumDealBinding implements ViewBinding {
  /**
   * Same object as main: bind casts the root it receives and stores it in both fields, so the root
   * must be a FrameLayout or the cast throws ClassCastException.
   */
  private final FrameLayout rootView;

  public final CustomCardView badgeYearlyTop;

  public final CustomCardView btnUpgradeNowContainer;

  public final ImageView imgClose;

  public final LottieAnimationView lottieAnimationView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it never comes from a child
   * search and needs no null check.
   */
  public final FrameLayout main;

  /**
   * Nested binding built from the child with id premiumItem1; the six premiumItem fields share one
   * layout type and differ only in which child view they wrap.
   */
  public final RawPremiumFeturesDiscBinding premiumItem1;

  public final RawPremiumFeturesDiscBinding premiumItem2;

  public final RawPremiumFeturesDiscBinding premiumItem3;

  public final RawPremiumFeturesDiscBinding premiumItem4;

  public final RawPremiumFeturesDiscBinding premiumItem5;

  public final RawPremiumFeturesDiscBinding premiumItem6;

  public final CountDownClock timerProgramCountdown;

  public final CustomTextView tvBadgeYearlyTop;

  public final CustomTextView tvDescYearly;

  public final CustomTextView tvFaqs;

  public final CustomTextView tvHelp;

  public final TextView tvOriginalPriceYearly;

  public final TextView tvPriceYearly;

  public final CustomTextView tvPrivacyPolicy;

  public final CustomTextView tvRestore;

  public final CustomTextView tvTitleYearly;

  public final CustomTextView tvUpgradeNow;

  public final View viewRestoreSeparator;

  public final FrameLayout yearlyPremiumContainer;

  /**
   * Private so that instances come only from bind, and only after every view lookup there has
   * returned non-null.
   */
  private ActivityPremiumDealBinding(FrameLayout rootView,
      CustomCardView badgeYearlyTop, CustomCardView btnUpgradeNowContainer,
      ImageView imgClose, LottieAnimationView lottieAnimationView,
      FrameLayout main, RawPremiumFeturesDiscBinding premiumItem1,
      RawPremiumFeturesDiscBinding premiumItem2,
      RawPremiumFeturesDiscBinding premiumItem3,
      RawPremiumFeturesDiscBinding premiumItem4,
      RawPremiumFeturesDiscBinding premiumItem5,
      RawPremiumFeturesDiscBinding premiumItem6,
      CountDownClock timerProgramCountdown, CustomTextView tvBadgeYearlyTop,
      CustomTextView tvDescYearly, CustomTextView tvFaqs,
      CustomTextView tvHelp, TextView tvOriginalPriceYearly,
      TextView tvPriceYearly, CustomTextView tvPrivacyPolicy,
      CustomTextView tvRestore, CustomTextView tvTitleYearly,
      CustomTextView tvUpgradeNow, View viewRestoreSeparator,
      FrameLayout yearlyPremiumContainer) {
    this.rootView = rootView;
    this.badgeYearlyTop = badgeYearlyTop;
    this.btnUpgradeNowContainer = btnUpgradeNowContainer;
    this.imgClose = imgClose;
    this.lottieAnimationView = lottieAnimationView;
    this.main = main;
    this.premiumItem1 = premiumItem1;
    this.premiumItem2 = premiumItem2;
    this.premiumItem3 = premiumItem3;
    this.premiumItem4 = premiumItem4;
    this.premiumItem5 = premiumItem5;
    this.premiumItem6 = premiumItem6;
    this.timerProgramCountdown = timerProgramCountdown;
    this.tvBadgeYearlyTop = tvBadgeYearlyTop;
    this.tvDescYearly = tvDescYearly;
    this.tvFaqs = tvFaqs;
    this.tvHelp = tvHelp;
    this.tvOriginalPriceYearly = tvOriginalPriceYearly;
    this.tvPriceYearly = tvPriceYearly;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvTitleYearly = tvTitleYearly;
    this.tvUpgradeNow = tvUpgradeNow;
    this.viewRestoreSeparator = viewRestoreSeparator;
    this.yearlyPremiumContainer = yearlyPremiumContainer;
  }

  /**
   * Returns the same root view that bind received, typed as FrameLayout to match the cast made
   * there.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ActivityPremiumDealBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPremiumDealBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it, while attachToRoot stays false
    // so that root is the inflated layout itself rather than the parent; attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_premium_deal, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails with a
    // NullPointerException; the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree; each lookup is cast to the expected widget type, so a
   * view with a matching id but a different class throws ClassCastException rather than being
   * reported as missing.
   */
  public static ActivityPremiumDealBinding bind(View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // Every successful path ends in the return inside this block; leaving it through break means
    // id still holds the id whose lookup failed, which the code after the block turns into a
    // message.
    missingId: {
      id = R.id.badgeYearlyTop;
      CustomCardView badgeYearlyTop = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (badgeYearlyTop == null) {
        break missingId;
      }

      id = R.id.btnUpgradeNowContainer;
      CustomCardView btnUpgradeNowContainer = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNowContainer == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // The root is cast directly rather than found by id, because findChildViewById searches the
      // views under rootView and not rootView itself.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.premiumItem1;
      View premiumItem1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem1 == null) {
        break missingId;
      }
      // The row view is found and null-checked here first; its own children are then resolved by
      // the nested binding's bind.
      RawPremiumFeturesDiscBinding binding_premiumItem1 = RawPremiumFeturesDiscBinding.bind(premiumItem1);

      id = R.id.premiumItem2;
      View premiumItem2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem2 == null) {
        break missingId;
      }
      RawPremiumFeturesDiscBinding binding_premiumItem2 = RawPremiumFeturesDiscBinding.bind(premiumItem2);

      id = R.id.premiumItem3;
      View premiumItem3 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem3 == null) {
        break missingId;
      }
      RawPremiumFeturesDiscBinding binding_premiumItem3 = RawPremiumFeturesDiscBinding.bind(premiumItem3);

      id = R.id.premiumItem4;
      View premiumItem4 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem4 == null) {
        break missingId;
      }
      RawPremiumFeturesDiscBinding binding_premiumItem4 = RawPremiumFeturesDiscBinding.bind(premiumItem4);

      id = R.id.premiumItem5;
      View premiumItem5 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem5 == null) {
        break missingId;
      }
      RawPremiumFeturesDiscBinding binding_premiumItem5 = RawPremiumFeturesDiscBinding.bind(premiumItem5);

      id = R.id.premiumItem6;
      View premiumItem6 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem6 == null) {
        break missingId;
      }
      RawPremiumFeturesDiscBinding binding_premiumItem6 = RawPremiumFeturesDiscBinding.bind(premiumItem6);

      id = R.id.timerProgramCountdown;
      CountDownClock timerProgramCountdown = (CountDownClock) ViewBindings.findChildViewById(rootView, id);
      if (timerProgramCountdown == null) {
        break missingId;
      }

      id = R.id.tvBadgeYearlyTop;
      CustomTextView tvBadgeYearlyTop = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeYearlyTop == null) {
        break missingId;
      }

      id = R.id.tvDescYearly;
      CustomTextView tvDescYearly = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescYearly == null) {
        break missingId;
      }

      id = R.id.tvFaqs;
      CustomTextView tvFaqs = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaqs == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      CustomTextView tvHelp = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvOriginalPriceYearly;
      TextView tvOriginalPriceYearly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceYearly == null) {
        break missingId;
      }

      id = R.id.tvPriceYearly;
      TextView tvPriceYearly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYearly == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      CustomTextView tvPrivacyPolicy = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      CustomTextView tvRestore = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvTitleYearly;
      CustomTextView tvTitleYearly = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleYearly == null) {
        break missingId;
      }

      id = R.id.tvUpgradeNow;
      CustomTextView tvUpgradeNow = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNow == null) {
        break missingId;
      }

      id = R.id.viewRestoreSeparator;
      View viewRestoreSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewRestoreSeparator == null) {
        break missingId;
      }

      id = R.id.yearlyPremiumContainer;
      FrameLayout yearlyPremiumContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (yearlyPremiumContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is passed both as the
      // root and, via main, as a public field.
      return new ActivityPremiumDealBinding((FrameLayout) rootView, badgeYearlyTop,
          btnUpgradeNowContainer, imgClose, lottieAnimationView, main, binding_premiumItem1,
          binding_premiumItem2, binding_premiumItem3, binding_premiumItem4, binding_premiumItem5,
          binding_premiumItem6, timerProgramCountdown, tvBadgeYearlyTop, tvDescYearly, tvFaqs,
          tvHelp, tvOriginalPriceYearly, tvPriceYearly, tvPrivacyPolicy, tvRestore, tvTitleYearly,
          tvUpgradeNow, viewRestoreSeparator, yearlyPremiumContainer);
    }
    // Example: if premiumItem1 and tvHelp are both absent, the premiumItem1 check breaks first, so
    // only the name of R.id.premiumItem1 is reported (getResourceName gives a package:id/name
    // string) and tvHelp is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // If report returns normally, the caller receives null rather than a binding and must check
    // for it before reading any field.
    return null;
  }
}
