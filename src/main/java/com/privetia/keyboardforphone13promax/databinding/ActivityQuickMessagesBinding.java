/*
 * Binds the inflated R.layout.activity_quick_messages tree and exposes the root LinearLayout and
 * four required children as final fields. inflate builds the tree and passes it to bind, which
 * looks up each id in order. If a lookup fails, bind reports the resource name of the first
 * missing id through ErrorReporter and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.privetia.keyboardforphone13promax.R;

public final class ActivityQuickMessagesBinding implements ViewBinding {
  /**
   * Same object as main; bind casts the root it is given to LinearLayout, so binding a root of any
   * other type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final FrameLayout framSmall;

  public final LinearLayout main;

  public final RecyclerView quickMessagesTypeRV;

  public final ViewPager2 quickMessagesViewPager;

  public final RelativeLayout rlBanner;

  private ActivityQuickMessagesBinding(LinearLayout rootView,
      FrameLayout framSmall, LinearLayout main,
      RecyclerView quickMessagesTypeRV, ViewPager2 quickMessagesViewPager,
      RelativeLayout rlBanner) {
    this.rootView = rootView;
    this.framSmall = framSmall;
    this.main = main;
    this.quickMessagesTypeRV = quickMessagesTypeRV;
    this.quickMessagesViewPager = quickMessagesViewPager;
    this.rlBanner = rlBanner;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQuickMessagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQuickMessagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the other inflate path, attachToRoot stays false so root is the layout itself; if
    // attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_quick_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQuickMessagesBinding bind(View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // Each break leaves id set to the lookup that failed; for example, if only rlBanner is
    // missing, the first three checks pass and the report names R.id.rlBanner.
    missingId: {
      id = R.id.framSmall;
      FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSmall == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it cannot be missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.quickMessagesTypeRV;
      RecyclerView quickMessagesTypeRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (quickMessagesTypeRV == null) {
        break missingId;
      }

      id = R.id.quickMessagesViewPager;
      ViewPager2 quickMessagesViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (quickMessagesViewPager == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      return new ActivityQuickMessagesBinding((LinearLayout) rootView, framSmall, main,
          quickMessagesTypeRV, quickMessagesViewPager, rlBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // If report returns normally, callers get null and must check it before using any field.
    return null;
  }
}
