/*
 * Gives typed access to the views of the how-to-use layout. inflate builds the tree from
 * R.layout.activity_how_to_use and passes its root to bind, which resolves each child by ID and
 * creates the holder only once all of them exist. After a non-null result, callers read the public
 * final fields and use getRoot as the screen's content view.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityHowToUseBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable through getRoot; bind stores this same object in main as
   * well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout framSmall;

  @NonNull
  public final ImageView imDot;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final CustomTextView nextBtn;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final CardView skipBtn;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityHowToUseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout framSmall, @NonNull ImageView imDot, @NonNull RelativeLayout main,
      @NonNull CustomTextView nextBtn, @NonNull RelativeLayout rlBanner,
      @NonNull CardView skipBtn, @NonNull CustomTextView text1, @NonNull CustomTextView text2,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.framSmall = framSmall;
    this.imDot = imDot;
    this.main = main;
    this.nextBtn = nextBtn;
    this.rlBanner = rlBanner;
    this.skipBtn = skipBtn;
    this.text1 = text1;
    this.text2 = text2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_how_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHowToUseBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported and null returned.
    int id;
    // Each break skips the constructor call. Because id is set just before each lookup, it still
    // names the view that failed when the report is built.
    missingId: {
      id = R.id.framSmall;
      // A view that has this ID but another class throws ClassCastException here rather than being
      // reported.
      FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSmall == null) {
        break missingId;
      }

      id = R.id.imDot;
      ImageView imDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imDot == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so a root that is not a RelativeLayout fails this
      // cast.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nextBtn;
      CustomTextView nextBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      CardView skipBtn = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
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

      return new ActivityHowToUseBinding((RelativeLayout) rootView, framSmall, imDot, main,
          nextBtn, rlBanner, skipBtn, text1, text2, viewPager);
    }
    // Example: with text1 and viewPager both absent, text1 is checked first, so only its name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
