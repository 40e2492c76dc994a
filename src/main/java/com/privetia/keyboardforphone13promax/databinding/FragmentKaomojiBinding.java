/*
 * Binds the fragment_kaomoji layout into typed fields. inflate builds the view tree and passes it
 * to bind. bind looks up each required child by id, then either builds the binding or reports the
 * first missing id and returns null. The root must be a NestedScrollView, and it serves as both
 * getRoot() and the nestedScrollView field.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.MissingViewReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class FragmentKaomojiBinding
  implements ViewBinding
{
  @NonNull
  private final NestedScrollView rootView;
  
  @NonNull
  public final RecyclerView allKaomojiRecycleview;
  
  @NonNull
  public final FrameLayout framSmall;
  
  @NonNull
  public final NestedScrollView nestedScrollView;
  
  @NonNull
  public final RelativeLayout rlBanner;
  
  private FragmentKaomojiBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView allKaomojiRecycleview, @NonNull FrameLayout framSmall, @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlBanner)
  {
    this.rootView = rootView;
    this.allKaomojiRecycleview = allKaomojiRecycleview;
    this.framSmall = framSmall;
    this.nestedScrollView = nestedScrollView;
    this.rlBanner = rlBanner;
  }
  
  @NonNull
  public NestedScrollView getRoot()
  {
    return this.rootView;
  }
  
  /**
   * Checks run in a fixed order, and id always holds the id being checked, so the report at the
   * end names the first one missing. For example, if the RecyclerView is found but framSmall is
   * absent, the message names framSmall.
   */
  public static FragmentKaomojiBinding bind(@NonNull View view)
  {
    int id = R.id.allKaomojiRecycleview;
    RecyclerView allKaomojiRecycleview = ((RecyclerView)ViewBindings.findChildViewById(view, id));
    if (allKaomojiRecycleview != null) {
      id = R.id.framSmall;
      FrameLayout framSmall = ((FrameLayout)ViewBindings.findChildViewById(view, id));
      if (framSmall != null)
      {
        // This is the root itself, not a child lookup, so it can never be reported missing. A root
        // of another type throws ClassCastException here, before rlBanner is checked.
        NestedScrollView nestedScrollView = ((NestedScrollView)view);
        id = R.id.rlBanner;
        RelativeLayout rlBanner = ((RelativeLayout)ViewBindings.findChildViewById(view, id));
        if (rlBanner != null) {
          return new FragmentKaomojiBinding((NestedScrollView)view, allKaomojiRecycleview, framSmall, nestedScrollView, rlBanner);
        }
      }
    }
    MissingViewReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
  
  public static FragmentKaomojiBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentKaomojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it. Attaching happens next, and it needs a non-null parent whenever attachToParent
    // is true.
    View view = inflater.inflate(R.layout.fragment_kaomoji, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
