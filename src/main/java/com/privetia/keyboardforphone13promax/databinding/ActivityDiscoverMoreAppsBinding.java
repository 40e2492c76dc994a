/*
 * Holds typed references to the views of the activity_discover_more_apps layout, built by bind
 * from an inflated root either directly or through the inflate overloads. bind checks the four
 * child ids in order, reports the resource name of the first missing one and returns null in that
 * case. main is the root itself, cast rather than looked up.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityDiscoverMoreAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvMoreApps;

  @NonNull
  public final TextView titletop;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final TextView txtNoFound;

  private ActivityDiscoverMoreAppsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBackButton, @NonNull LinearLayout main,
      @NonNull RecyclerView rvMoreApps, @NonNull TextView titletop, @NonNull CustomTextView tvTitle,
      @NonNull TextView txtNoFound) {
    this.rootView = rootView;
    this.imgBackButton = imgBackButton;
    this.main = main;
    this.rvMoreApps = rvMoreApps;
    this.titletop = titletop;
    this.tvTitle = tvTitle;
    this.txtNoFound = txtNoFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind receives the layout's own root; the root is added to parent
   * afterwards only when asked, which needs parent to be non-null.
   */
  @NonNull
  public static ActivityDiscoverMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_discover_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverMoreAppsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      // The root is not searched for, because the child lookup only examines views below it. A
      // root that is not a LinearLayout throws ClassCastException here instead of being reported.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rvMoreApps;
      RecyclerView rvMoreApps = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMoreApps == null) {
        break missingId;
      }

      id = R.id.titletop;
      TextView titletop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titletop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // As the last lookup, txtNoFound is reported only when the img_back_button, rvMoreApps,
      // titletop and tv_title lookups all succeeded.
      id = R.id.txtNoFound;
      TextView txtNoFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoFound == null) {
        break missingId;
      }

      return new ActivityDiscoverMoreAppsBinding((LinearLayout) rootView, imgBackButton, main,
          rvMoreApps, titletop, tvTitle, txtNoFound);
    }
    // id still holds the id of the lookup that broke out, so that name is reported rather than the
    // first id of the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
