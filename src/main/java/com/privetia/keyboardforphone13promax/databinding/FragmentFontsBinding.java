/*
 * Binds the fragment_fonts layout, exposing a RecyclerView, an EditText, a FrameLayout, a
 * RelativeLayout and the root itself as typed fields. The inflate overloads inflate the layout and
 * defer to bind, which looks up the four children by ID in a fixed order and stops at the first
 * one not found. That ID's resource name is then passed to BindingErrors and bind returns null;
 * otherwise one holder is built from all five views.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;

public final class FragmentFontsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bgRV;

  @NonNull
  public final EditText edTestFonts;

  @NonNull
  public final FrameLayout framSmall;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlBanner;

  private FragmentFontsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bgRV,
      @NonNull EditText edTestFonts, @NonNull FrameLayout framSmall, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlBanner) {
    this.rootView = rootView;
    this.bgRV = bgRV;
    this.edTestFonts = edTestFonts;
    this.framSmall = framSmall;
    this.main = main;
    this.rlBanner = rlBanner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fonts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the first ID whose view was missing.
    // For example, if bgRV and edTestFonts are found but framSmall is not, the message names
    // framSmall and rlBanner is never checked.
    int id;
    missingId: {
      id = R.id.bgRV;
      RecyclerView bgRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bgRV == null) {
        break missingId;
      }

      id = R.id.edTestFonts;
      EditText edTestFonts = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edTestFonts == null) {
        break missingId;
      }

      id = R.id.framSmall;
      FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSmall == null) {
        break missingId;
      }

      // No lookup here: the root itself fills the main field, so this step cannot trigger the
      // missing-view branch.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rlBanner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      return new FragmentFontsBinding((LinearLayout) rootView, bgRV, edTestFonts, framSmall, main,
          rlBanner);
    }
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
