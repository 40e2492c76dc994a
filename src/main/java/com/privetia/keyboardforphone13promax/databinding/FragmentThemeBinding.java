/*
 * Keeps typed references to the views of the fragment_theme layout: six required children plus the
 * FrameLayout root. Both inflate overloads inflate the layout and hand the result to bind, which
 * can also be called directly on an existing view. bind looks up the children in declaration order
 * and stops at the first one that is missing. The root is kept both as rootView and as main.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.privetia.keyboardforphone13promax.R;

import eightbitlab.com.blurview.BlurView;

public final class FragmentThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout admobBannerCol;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RelativeLayout cardBAnnerCol;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final LinearLayout layoutBannerBottom;

  /**
   * Holds the same FrameLayout as rootView, since bind passes one cast root for both arguments.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentThemeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout admobBannerCol, @NonNull BlurView blurView,
      @NonNull RelativeLayout cardBAnnerCol, @NonNull RecyclerView categoryRecyclerView,
      @NonNull LinearLayout layoutBannerBottom, @NonNull FrameLayout main,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.admobBannerCol = admobBannerCol;
    this.blurView = blurView;
    this.cardBAnnerCol = cardBAnnerCol;
    this.categoryRecyclerView = categoryRecyclerView;
    this.layoutBannerBottom = layoutBannerBottom;
    this.main = main;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the addView call below, while parent is still used to
    // generate the root's layout params. With attachToParent true, parent must not be null, since
    // addView is invoked on it.
    View root = inflater.inflate(R.layout.fragment_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    int id;
    // A miss jumps past the return to the reporting code with id set to the lookup that failed.
    // For example, if category_recycler_view is absent, the three earlier lookups have passed and
    // that id is the one reported.
    missingId: {
      id = R.id.admobBannerCol;
      FrameLayout admobBannerCol = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBannerCol == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cardBAnnerCol;
      RelativeLayout cardBAnnerCol = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnnerCol == null) {
        break missingId;
      }

      id = R.id.category_recycler_view;
      RecyclerView categoryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutBannerBottom;
      LinearLayout layoutBannerBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerBottom == null) {
        break missingId;
      }

      // Obtained by casting the root, not by lookup, so a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentThemeBinding(main, admobBannerCol, blurView,
          cardBAnnerCol, categoryRecyclerView, layoutBannerBottom, main, viewPager);
    }
    // Only reached by a break. The resource name of the failed id forms the message passed to
    // ErrorReporter.report, and null is returned in place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
