/*
 * Binds the fragment_layout tree, whose root must be a LinearLayout, into ten required child
 * fields: a RecyclerView, paired black and white layouts and icons, three CustomTextViews and an
 * expand/collapse row and view. inflate inflates the layout, attaches it if asked, and hands it to
 * bind. bind checks each id in turn and builds the binding only when all ten are found; otherwise
 * it reports the first absent id and returns null. Fields are set once in the private constructor.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.MissingViewReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class FragmentLayoutBinding
  implements ViewBinding
{
  @NonNull
  public final RecyclerView bgRV;
  
  @NonNull
  public final RelativeLayout layoutColorBlack;
  
  @NonNull
  public final RelativeLayout layoutColorWhite;
  
  @NonNull
  public final LinearLayout layoutExpandCollapse;
  
  @NonNull
  public final ImageView selectIconBlack;
  
  @NonNull
  public final ImageView selectIconWhite;
  
  @NonNull
  public final CustomTextView topic;
  
  @NonNull
  public final CustomTextView tvColorTypeName;
  
  @NonNull
  public final CustomTextView tvVisibilityStatus;
  
  @NonNull
  public final View viewExpandCollapse;
  
  /**
   * Private and exposed only through getRoot(). It is the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  
  /**
   * Several parameters share a type: two RelativeLayouts, two ImageViews and three
   * CustomTextViews. Swapping two of them in the call from bind still compiles but binds the wrong
   * views, so keep this order in step with that call.
   */
  private FragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bgRV, @NonNull RelativeLayout layoutColorBlack, @NonNull RelativeLayout layoutColorWhite, @NonNull LinearLayout layoutExpandCollapse, @NonNull ImageView selectIconBlack, @NonNull ImageView selectIconWhite, @NonNull CustomTextView topic, @NonNull CustomTextView tvColorTypeName, @NonNull CustomTextView tvVisibilityStatus, @NonNull View viewExpandCollapse)
  {
    this.rootView = rootView;
    this.bgRV = bgRV;
    this.layoutColorBlack = layoutColorBlack;
    this.layoutColorWhite = layoutColorWhite;
    this.layoutExpandCollapse = layoutExpandCollapse;
    this.selectIconBlack = selectIconBlack;
    this.selectIconWhite = selectIconWhite;
    this.topic = topic;
    this.tvColorTypeName = tvColorTypeName;
    this.tvVisibilityStatus = tvVisibilityStatus;
    this.viewExpandCollapse = viewExpandCollapse;
  }
  
  @NonNull
  public LinearLayout getRoot()
  {
    return this.rootView;
  }
  
  /**
   * Each lookup is nested inside the previous success, and id is reassigned just before each
   * lookup. When a view is absent, control falls out with id naming it. For example, if only
   * tvVisibilityStatus is missing, the report names tvVisibilityStatus.
   */
  public static FragmentLayoutBinding bind(@NonNull View view)
  {
    int id = R.id.bgRV;
    // Casting a null result is allowed, so the null check after it still works. A view of another
    // class under this id throws ClassCastException instead of being reported.
    RecyclerView bgRV = ((RecyclerView)ViewBindings.findChildViewById(view, id));
    if (bgRV != null)
    {
      id = R.id.layout_color_black;
      RelativeLayout layoutColorBlack = ((RelativeLayout)ViewBindings.findChildViewById(view, id));
      if (layoutColorBlack != null)
      {
        id = R.id.layout_color_white;
        RelativeLayout layoutColorWhite = ((RelativeLayout)ViewBindings.findChildViewById(view, id));
        if (layoutColorWhite != null)
        {
          id = R.id.layoutExpandCollapse;
          LinearLayout layoutExpandCollapse = ((LinearLayout)ViewBindings.findChildViewById(view, id));
          if (layoutExpandCollapse != null)
          {
            id = R.id.select_icon_black;
            ImageView selectIconBlack = ((ImageView)ViewBindings.findChildViewById(view, id));
            if (selectIconBlack != null)
            {
              id = R.id.select_icon_white;
              ImageView selectIconWhite = ((ImageView)ViewBindings.findChildViewById(view, id));
              if (selectIconWhite != null)
              {
                id = R.id.topic;
                CustomTextView topic = ((CustomTextView)ViewBindings.findChildViewById(view, id));
                if (topic != null)
                {
                  id = R.id.tvColorTypeName;
                  CustomTextView tvColorTypeName = ((CustomTextView)ViewBindings.findChildViewById(view, id));
                  if (tvColorTypeName != null)
                  {
                    id = R.id.tvVisibilityStatus;
                    CustomTextView tvVisibilityStatus = ((CustomTextView)ViewBindings.findChildViewById(view, id));
                    if (tvVisibilityStatus != null)
                    {
                      id = R.id.viewExpandCollapse;
                      // No cast, so any view class under this id is accepted.
                      View viewExpandCollapse = ViewBindings.findChildViewById(view, id);
                      if (viewExpandCollapse != null) {
                        // The root is cast only after all ten children are found, so a root that
                        // is not a LinearLayout fails here rather than during a lookup.
                        return new FragmentLayoutBinding((LinearLayout)view, bgRV, layoutColorBlack, layoutColorWhite, layoutExpandCollapse, selectIconBlack, selectIconWhite, topic, tvColorTypeName, tvVisibilityStatus, viewExpandCollapse);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. If report returns, the caller receives null and
    // must handle it.
    MissingViewReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
  
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The inflater uses parent only for layout params. bind runs after the optional addView, so
    // the binding always wraps the view as attached.
    View view = inflater.inflate(R.layout.fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
