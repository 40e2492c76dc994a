/*
 * Binds the fragment_sound layout, whose root must be a NestedScrollView, to its one required
 * RecyclerView. inflate inflates the layout, optionally attaches it, and calls bind. bind either
 * builds the binding or reports the missing id and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.MissingViewReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class FragmentSoundBinding
  implements ViewBinding
{
  @NonNull
  private final NestedScrollView rootView;
  
  @NonNull
  public final RecyclerView soundRV;
  
  private FragmentSoundBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView soundRV)
  {
    this.rootView = rootView;
    this.soundRV = soundRV;
  }
  
  @NonNull
  public NestedScrollView getRoot()
  {
    return this.rootView;
  }
  
  public static FragmentSoundBinding bind(@NonNull View view)
  {
    int id = R.id.soundRV;
    // A view of another class under soundRV throws ClassCastException; an absent one yields null
    // and falls through to the report.
    RecyclerView soundRV = ((RecyclerView)ViewBindings.findChildViewById(view, id));
    if (soundRV != null) {
      // The root cast runs only after the child is found, so a wrong root type fails here.
      return new FragmentSoundBinding((NestedScrollView)view, soundRV);
    }
    // If report returns, callers receive null and must check for it.
    MissingViewReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
  
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.fragment_sound, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when true. Binding happens after the view is attached.
      parent.addView(view);
    }
    return bind(view);
  }
}
