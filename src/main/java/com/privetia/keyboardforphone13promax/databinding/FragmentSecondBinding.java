/*
 * Binds the fragment_second layout. bind finds the single required LottieAnimationView under a
 * LinearLayout root and builds the binding, or reports that id as missing and returns null.
 * inflate inflates the layout, optionally adds it to parent, then binds it.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.MissingViewReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

public final class FragmentSecondBinding
  implements ViewBinding
{
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final LottieAnimationView lottie1;
  
  private FragmentSecondBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottie1)
  {
    this.rootView = rootView;
    this.lottie1 = lottie1;
  }
  
  @NonNull
  public LinearLayout getRoot()
  {
    return this.rootView;
  }
  
  public static FragmentSecondBinding bind(@NonNull View view)
  {
    int id = R.id.lottie1;
    // Null when no descendant has this id. A view of another class under it throws
    // ClassCastException rather than being reported.
    LottieAnimationView lottie1 = ((LottieAnimationView)ViewBindings.findChildViewById(view, id));
    if (lottie1 != null) {
      return new FragmentSecondBinding((LinearLayout)view, lottie1);
    }
    // If report returns, the caller gets null instead of a binding.
    MissingViewReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
  
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.fragment_second, parent, false);
    // Needs a non-null parent when true. The binding is made after attaching.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
