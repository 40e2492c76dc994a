/*
 * Binds the what's-new content layout, rooted in a LinearLayout, to typed fields. inflate expands
 * R.layout.activity_inner_whats_new_content and hands the root to bind. bind looks up each child
 * by ID in a fixed order and builds the holder only after every lookup succeeds. The public fields
 * are final, so a binding always points at the tree it was bound from.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class ActivityInnerWhatsNewContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same LinearLayout is also exposed as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adsContainer;

  @NonNull
  public final CardView aiFeatureCard;

  @NonNull
  public final FrameLayout framSmall;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ConstraintLayout lottieContainer;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CustomTextView nextBtn;

  @NonNull
  public final CustomTextView pagedes;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Only bind calls this, passing arguments in the same order as the parameters. Adding a view
   * therefore needs matching edits to the fields, this signature and the call in bind.
   */
  private ActivityInnerWhatsNewContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adsContainer, @NonNull CardView aiFeatureCard,
      @NonNull FrameLayout framSmall, @NonNull ImageView imgBackButton,
      @NonNull ConstraintLayout lottieContainer, @NonNull LinearLayout main,
      @NonNull CustomTextView nextBtn, @NonNull CustomTextView pagedes,
      @NonNull RelativeLayout rlBanner, @NonNull CustomTextView text1,
      @NonNull CustomTextView text2, @NonNull ViewPager viewPager,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.aiFeatureCard = aiFeatureCard;
    this.framSmall = framSmall;
    this.imgBackButton = imgBackButton;
    this.lottieContainer = lottieContainer;
    this.main = main;
    this.nextBtn = nextBtn;
    this.pagedes = pagedes;
    this.rlBanner = rlBanner;
    this.text1 = text1;
    this.text2 = text2;
    this.viewPager = viewPager;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInnerWhatsNewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  public static ActivityInnerWhatsNewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here. The root joins it through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_inner_whats_new_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInnerWhatsNewContentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported and null returned.
    int id;
    // A break from any check jumps past the return to the reporting code, carrying the ID of the
    // view that was not found.
    missingId: {
      id = R.id.adsContainer;
      LinearLayout adsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      // Resource names can differ from field names: this ID is ai_feature_card while the field is
      // aiFeatureCard, and a failure reports the resource form.
      id = R.id.ai_feature_card;
      CardView aiFeatureCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (aiFeatureCard == null) {
        break missingId;
      }

      id = R.id.framSmall;
      FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSmall == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.lottieContainer;
      // The cast throws ClassCastException if a view with this ID exists but is not a
      // ConstraintLayout; only absence is reported.
      ConstraintLayout lottieContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lottieContainer == null) {
        break missingId;
      }

      // This is the root itself, not a child, so a root that is not a LinearLayout throws at this
      // cast.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nextBtn;
      CustomTextView nextBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pagedes;
      CustomTextView pagedes = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (pagedes == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.text1;
      CustomTextView text1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextView text2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wormDotsIndicator;
      // Checked last, so it is reported only when every earlier view was found.
      WormDotsIndicator wormDotsIndicator = (WormDotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      return new ActivityInnerWhatsNewContentBinding((LinearLayout) rootView, adsContainer,
          aiFeatureCard, framSmall, imgBackButton, lottieContainer, main, nextBtn, pagedes,
          rlBanner, text1, text2, viewPager, wormDotsIndicator);
    }
    // getResourceName yields the package, type and entry, such as a name ending in
    // id/wormDotsIndicator when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // A null result means the layout lacks a required view, so callers need to test for it.
    return null;
  }
}
