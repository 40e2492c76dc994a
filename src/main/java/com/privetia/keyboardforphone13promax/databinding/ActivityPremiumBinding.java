/*
 * Binds the activity_premium layout, whose FrameLayout root holds plain widgets plus fourteen
 * included sub-layouts, each wrapped in its own binding class: one RawPremiumPlanActiveBinding,
 * four RawPremiumPlanSecondBinding grid entries, three RawPremiumPlanBinding entries and six
 * RawPremiumFeturesBinding rows. Both inflate overloads inflate the layout and pass the tree to
 * bind. Bind finds each child by id and builds each nested binding right after its included view
 * is found. This object is constructed only when every lookup has succeeded; the first missing id
 * jumps to a shared error path that reports its resource name and returns null, so callers must
 * null-check.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the included view found under R.id.activePlan; its own children are resolved by
   * RawPremiumPlanActiveBinding.bind, not by this class.
   */
  @NonNull
  public final RawPremiumPlanActiveBinding activePlan;

  @NonNull
  public final LinearLayout bottomRowPlan;

  @NonNull
  public final FrameLayout btnHelp;

  @NonNull
  public final FrameLayout btnPrivacyPolicy;

  @NonNull
  public final FrameLayout btnUpgradeNowContainer;

  @NonNull
  public final LinearLayout cardUpgradeButtonContainer;

  /**
   * The four grid entries share one binding class and so expose the same set of sub-views; they
   * differ only in which included view each wraps.
   */
  @NonNull
  public final RawPremiumPlanSecondBinding gridPlanFirst;

  @NonNull
  public final RawPremiumPlanSecondBinding gridPlanFourth;

  @NonNull
  public final RawPremiumPlanSecondBinding gridPlanSecond;

  @NonNull
  public final RawPremiumPlanSecondBinding gridPlanThird;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final LinearLayout layoutRestore;

  @NonNull
  public final LinearLayout layoutThreePlan;

  @NonNull
  public final LinearLayout layoutTwoFourPlan;

  /**
   * Same object as the private rootView, taken from the root cast in bind rather than from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout main;

  /**
   * Six rows of one shared binding type, each wrapping a separate included view found under its
   * own premiumItem id.
   */
  @NonNull
  public final RawPremiumFeturesBinding premiumItem1;

  @NonNull
  public final RawPremiumFeturesBinding premiumItem2;

  @NonNull
  public final RawPremiumFeturesBinding premiumItem3;

  @NonNull
  public final RawPremiumFeturesBinding premiumItem4;

  @NonNull
  public final RawPremiumFeturesBinding premiumItem5;

  @NonNull
  public final RawPremiumFeturesBinding premiumItem6;

  /**
   * The three entries use RawPremiumPlanBinding, a different class from the grid entries'
   * RawPremiumPlanSecondBinding, so the two groups do not share field types.
   */
  @NonNull
  public final RawPremiumPlanBinding threePlanFirst;

  @NonNull
  public final RawPremiumPlanBinding threePlanSecond;

  @NonNull
  public final RawPremiumPlanBinding threePlanThird;

  @NonNull
  public final LinearLayout topRowPlan;

  @NonNull
  public final CustomTextView tvFaqs;

  @NonNull
  public final CustomTextView tvHelp;

  @NonNull
  public final CustomTextView tvPremiumSubtitle;

  @NonNull
  public final CustomTextView tvPremiumTitle;

  @NonNull
  public final CustomTextView tvPrivacyPolicy;

  @NonNull
  public final CustomTextView tvRestore;

  /**
   * The only text field typed as plain TextView rather than CustomTextView; bind casts to
   * TextView, so any TextView subclass under this id is accepted.
   */
  @NonNull
  public final TextView tvUpgradeNow;

  /**
   * Private and reached only from bind; nested bindings arrive already built, so this constructor
   * only stores references.
   */
  private ActivityPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull RawPremiumPlanActiveBinding activePlan, @NonNull LinearLayout bottomRowPlan,
      @NonNull FrameLayout btnHelp, @NonNull FrameLayout btnPrivacyPolicy,
      @NonNull FrameLayout btnUpgradeNowContainer, @NonNull LinearLayout cardUpgradeButtonContainer,
      @NonNull RawPremiumPlanSecondBinding gridPlanFirst,
      @NonNull RawPremiumPlanSecondBinding gridPlanFourth,
      @NonNull RawPremiumPlanSecondBinding gridPlanSecond,
      @NonNull RawPremiumPlanSecondBinding gridPlanThird, @NonNull FrameLayout imgClose,
      @NonNull LinearLayout layoutRestore, @NonNull LinearLayout layoutThreePlan,
      @NonNull LinearLayout layoutTwoFourPlan, @NonNull FrameLayout main,
      @NonNull RawPremiumFeturesBinding premiumItem1,
      @NonNull RawPremiumFeturesBinding premiumItem2,
      @NonNull RawPremiumFeturesBinding premiumItem3,
      @NonNull RawPremiumFeturesBinding premiumItem4,
      @NonNull RawPremiumFeturesBinding premiumItem5,
      @NonNull RawPremiumFeturesBinding premiumItem6,
      @NonNull RawPremiumPlanBinding threePlanFirst, @NonNull RawPremiumPlanBinding threePlanSecond,
      @NonNull RawPremiumPlanBinding threePlanThird, @NonNull LinearLayout topRowPlan,
      @NonNull CustomTextView tvFaqs, @NonNull CustomTextView tvHelp,
      @NonNull CustomTextView tvPremiumSubtitle, @NonNull CustomTextView tvPremiumTitle,
      @NonNull CustomTextView tvPrivacyPolicy, @NonNull CustomTextView tvRestore,
      @NonNull TextView tvUpgradeNow) {
    this.rootView = rootView;
    this.activePlan = activePlan;
    this.bottomRowPlan = bottomRowPlan;
    this.btnHelp = btnHelp;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnUpgradeNowContainer = btnUpgradeNowContainer;
    this.cardUpgradeButtonContainer = cardUpgradeButtonContainer;
    this.gridPlanFirst = gridPlanFirst;
    this.gridPlanFourth = gridPlanFourth;
    this.gridPlanSecond = gridPlanSecond;
    this.gridPlanThird = gridPlanThird;
    this.imgClose = imgClose;
    this.layoutRestore = layoutRestore;
    this.layoutThreePlan = layoutThreePlan;
    this.layoutTwoFourPlan = layoutTwoFourPlan;
    this.main = main;
    this.premiumItem1 = premiumItem1;
    this.premiumItem2 = premiumItem2;
    this.premiumItem3 = premiumItem3;
    this.premiumItem4 = premiumItem4;
    this.premiumItem5 = premiumItem5;
    this.premiumItem6 = premiumItem6;
    this.threePlanFirst = threePlanFirst;
    this.threePlanSecond = threePlanSecond;
    this.threePlanThird = threePlanThird;
    this.topRowPlan = topRowPlan;
    this.tvFaqs = tvFaqs;
    this.tvHelp = tvHelp;
    this.tvPremiumSubtitle = tvPremiumSubtitle;
    this.tvPremiumTitle = tvPremiumTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvUpgradeNow = tvUpgradeNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere.
   */
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens through the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every step assigns id before its lookup, so when a lookup returns null the break leaves id
   * pointing at that exact view for the error path below.
   */
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activePlan;
      // Included layouts are fetched as plain View with no cast, since their concrete type is
      // whatever the included layout's root is; the nested binding class then resolves that
      // layout's own children.
      View activePlan = ViewBindings.findChildViewById(rootView, id);
      if (activePlan == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked, so if a later lookup in this method
      // fails, this nested binding is built and then discarded along with the rest.
      RawPremiumPlanActiveBinding binding_activePlan = RawPremiumPlanActiveBinding.bind(activePlan);

      id = R.id.bottomRowPlan;
      LinearLayout bottomRowPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRowPlan == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      FrameLayout btnHelp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      FrameLayout btnPrivacyPolicy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnUpgradeNowContainer;
      FrameLayout btnUpgradeNowContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNowContainer == null) {
        break missingId;
      }

      id = R.id.cardUpgradeButtonContainer;
      LinearLayout cardUpgradeButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardUpgradeButtonContainer == null) {
        break missingId;
      }

      // Lookups follow field-name order: gridPlanFirst, gridPlanFourth, gridPlanSecond,
      // gridPlanThird. If both gridPlanSecond and gridPlanFourth were absent, the report would
      // name gridPlanFourth, since its check runs first.
      id = R.id.gridPlanFirst;
      View gridPlanFirst = ViewBindings.findChildViewById(rootView, id);
      if (gridPlanFirst == null) {
        break missingId;
      }
      RawPremiumPlanSecondBinding binding_gridPlanFirst = RawPremiumPlanSecondBinding.bind(gridPlanFirst);

      id = R.id.gridPlanFourth;
      View gridPlanFourth = ViewBindings.findChildViewById(rootView, id);
      if (gridPlanFourth == null) {
        break missingId;
      }
      RawPremiumPlanSecondBinding binding_gridPlanFourth = RawPremiumPlanSecondBinding.bind(gridPlanFourth);

      id = R.id.gridPlanSecond;
      View gridPlanSecond = ViewBindings.findChildViewById(rootView, id);
      if (gridPlanSecond == null) {
        break missingId;
      }
      RawPremiumPlanSecondBinding binding_gridPlanSecond = RawPremiumPlanSecondBinding.bind(gridPlanSecond);

      id = R.id.gridPlanThird;
      View gridPlanThird = ViewBindings.findChildViewById(rootView, id);
      if (gridPlanThird == null) {
        break missingId;
      }
      RawPremiumPlanSecondBinding binding_gridPlanThird = RawPremiumPlanSecondBinding.bind(gridPlanThird);

      id = R.id.imgClose;
      FrameLayout imgClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutRestore;
      LinearLayout layoutRestore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missingId;
      }

      id = R.id.layoutThreePlan;
      LinearLayout layoutThreePlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThreePlan == null) {
        break missingId;
      }

      id = R.id.layoutTwoFourPlan;
      LinearLayout layoutTwoFourPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoFourPlan == null) {
        break missingId;
      }

      // No id is assigned for main, so id still holds layoutTwoFourPlan's id; a root that is not a
      // FrameLayout throws ClassCastException here instead of reaching the report.
      FrameLayout main = (FrameLayout) rootView;

      // The six feature rows follow the same three-step pattern: store the id, find the included
      // view, then wrap it with RawPremiumFeturesBinding.bind before moving on.
      id = R.id.premiumItem1;
      View premiumItem1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem1 == null) {
        break missingId;
      }
      RawPremiumFeturesBinding binding_premiumItem1 = RawPremiumFeturesBinding.bind(premiumItem1);

      id = R.id.premiumItem2;
      View premiumItem2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem2 == null) {
        break missingId;
      }
      RawPremiumFeturesBinding binding_premiumItem2 = RawPremiumFeturesBinding.bind(premiumItem2);

      id = R.id.premiumItem3;
      View premiumItem3 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem3 == null) {
        break missingId;
      }
      RawPremiumFeturesBinding binding_premiumItem3 = RawPremiumFeturesBinding.bind(premiumItem3);

      id = R.id.premiumItem4;
      View premiumItem4 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem4 == null) {
        break missingId;
      }
      RawPremiumFeturesBinding binding_premiumItem4 = RawPremiumFeturesBinding.bind(premiumItem4);

      id = R.id.premiumItem5;
      View premiumItem5 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem5 == null) {
        break missingId;
      }
      RawPremiumFeturesBinding binding_premiumItem5 = RawPremiumFeturesBinding.bind(premiumItem5);

      id = R.id.premiumItem6;
      View premiumItem6 = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem6 == null) {
        break missingId;
      }
      RawPremiumFeturesBinding binding_premiumItem6 = RawPremiumFeturesBinding.bind(premiumItem6);

      // The three-plan entries are wrapped with RawPremiumPlanBinding, not the grid class, so each
      // included view must match the layout that binding expects.
      id = R.id.threePlanFirst;
      View threePlanFirst = ViewBindings.findChildViewById(rootView, id);
      if (threePlanFirst == null) {
        break missingId;
      }
      RawPremiumPlanBinding binding_threePlanFirst = RawPremiumPlanBinding.bind(threePlanFirst);

      id = R.id.threePlanSecond;
      View threePlanSecond = ViewBindings.findChildViewById(rootView, id);
      if (threePlanSecond == null) {
        break missingId;
      }
      RawPremiumPlanBinding binding_threePlanSecond = RawPremiumPlanBinding.bind(threePlanSecond);

      id = R.id.threePlanThird;
      View threePlanThird = ViewBindings.findChildViewById(rootView, id);
      if (threePlanThird == null) {
        break missingId;
      }
      RawPremiumPlanBinding binding_threePlanThird = RawPremiumPlanBinding.bind(threePlanThird);

      id = R.id.topRowPlan;
      LinearLayout topRowPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topRowPlan == null) {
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

      id = R.id.tvPremiumSubtitle;
      CustomTextView tvPremiumSubtitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPremiumTitle;
      CustomTextView tvPremiumTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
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

      // Last lookup; reaching the return below means every required id was found in this method's
      // order.
      id = R.id.tvUpgradeNow;
      TextView tvUpgradeNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNow == null) {
        break missingId;
      }

      // main and rootView receive the same object, and included entries are passed as their
      // binding wrappers rather than as raw views.
      return new ActivityPremiumBinding((FrameLayout) rootView, binding_activePlan, bottomRowPlan,
          btnHelp, btnPrivacyPolicy, btnUpgradeNowContainer, cardUpgradeButtonContainer,
          binding_gridPlanFirst, binding_gridPlanFourth, binding_gridPlanSecond, binding_gridPlanThird,
          imgClose, layoutRestore, layoutThreePlan, layoutTwoFourPlan, main, binding_premiumItem1,
          binding_premiumItem2, binding_premiumItem3, binding_premiumItem4, binding_premiumItem5,
          binding_premiumItem6, binding_threePlanFirst, binding_threePlanSecond, binding_threePlanThird,
          topRowPlan, tvFaqs, tvHelp, tvPremiumSubtitle, tvPremiumTitle, tvPrivacyPolicy, tvRestore,
          tvUpgradeNow);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; the
    // method reports through ErrorLogger and returns null instead of throwing.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
