/*
 * Binds the fragment_sticker layout into a RecyclerView, two containers and a scroll view, all
 * found below a FrameLayout root. inflate inflates the layout, optionally attaches it, then calls
 * bind. bind checks four ids in order and builds the binding only if all are present; otherwise it
 * reports the first missing id and returns null. Unlike the kaomoji binding, nestedScrollView here
 * is a child looked up by id, not the root.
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

public final class FragmentStickerBinding
  implements ViewBinding
{
  @NonNull
  public final RecyclerView allsetrecycleview;
  
  @NonNull
  public final FrameLayout framSmall;
  
  @NonNull
  public final NestedScrollView nestedScrollView;
  
  @NonNull
  public final RelativeLayout rlBanner;
  
  @NonNull
  private final FrameLayout rootView;
  
  private FragmentStickerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView allsetrecycleview, @NonNull FrameLayout framSmall, @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlBanner)
  {
    this.rootView = rootView;
    this.allsetrecycleview = allsetrecycleview;
    this.framSmall = framSmall;
    this.nestedScrollView = nestedScrollView;
    this.rlBanner = rlBanner;
  }
  
  @NonNull
  public FrameLayout getRoot()
  {
    return this.rootView;
  }
  
  /**
   * id tracks the lookup in progress, so the report names the first absent view. For example, with
   * allsetrecycleview and framSmall present but nestedScrollView missing, checking stops there,
   * rlBanner is never looked up, and the message names nestedScrollView.
   */
  public static FragmentStickerBinding bind(@NonNull View view)
  {
    int id = R.id.allsetrecycleview;
    // Casting null is allowed, so the null check works. A view of another class under this id
    // throws ClassCastException instead.
    RecyclerView allsetrecycleview = ((RecyclerView)ViewBindings.findChildViewById(view, id));
    if (allsetrecycleview != null)
    {
      id = R.id.framSmall;
      FrameLayout framSmall = ((FrameLayout)ViewBindings.findChildViewById(view, id));
      if (framSmall != null)
      {
        id = R.id.nestedScrollView;
        NestedScrollView nestedScrollView = ((NestedScrollView)ViewBindings.findChildViewById(view, id));
        if (nestedScrollView != null)
        {
          id = R.id.rlBanner;
          RelativeLayout rlBanner = ((RelativeLayout)ViewBindings.findChildViewById(view, id));
          if (rlBanner != null) {
            // The root is cast only after all four children are found, and a root that is not a
            // FrameLayout throws here.
            return new FragmentStickerBinding((FrameLayout)view, allsetrecycleview, framSmall, nestedScrollView, rlBanner);
          }
        }
      }
    }
    // If report returns, callers receive null.
    MissingViewReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
  
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // parent supplies only layout params to the inflater. Attaching is a separate step that needs
    // a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
