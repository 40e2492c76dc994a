/*
 * Binds the font_item2 layout, a LinearLayout root holding a TextView and a RecyclerView, into
 * typed fields. The inflate overloads create the tree and hand it to bind, which finds extraText
 * and then listRV by id. When a view is missing, bind reports its resource name through
 * ErrorHandler and returns null rather than a partial binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class FontItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView extraText;

  /**
   * RecyclerView under the root; bind casts the view with id listRV, so that view must be a
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView listRV;

  private FontItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView extraText,
      @NonNull RecyclerView listRV) {
    this.rootView = rootView;
    this.extraText = extraText;
    this.listRV = listRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.font_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If extraText is missing, the break happens before listRV is searched, so only extraText is
    // reported.
    missingId: {
      id = R.id.extraText;
      TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.listRV;
      RecyclerView listRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listRV == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FontItem2Binding((LinearLayout) rootView, extraText, listRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHandler.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
