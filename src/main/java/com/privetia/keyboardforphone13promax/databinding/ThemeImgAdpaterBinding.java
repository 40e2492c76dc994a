/*
 * Binds the theme item layout, whose root is a RelativeLayout, to eight typed child views. inflate
 * creates the view tree and passes its root to bind. bind resolves the children by id in a fixed
 * order, stops at the first absent one, and otherwise builds the holder. Every field is final and
 * is set only by the private constructor, so callers get a binding only through inflate or bind.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ThemeImgAdpaterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RoundedImageView imgTheme;

  @NonNull
  public final RoundedImageView imgThemeShimmer;

  @NonNull
  public final LinearLayout premiumPointContainer;

  @NonNull
  public final ImageView selectedTheme;

  /**
   * ShimmerLayout is the third-party shimmer view type. The cast in bind throws ClassCastException
   * if the layout declares a different class under this id.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tvPoint;

  private ThemeImgAdpaterBinding(@NonNull RelativeLayout rootView, @NonNull TextView bottomText,
      @NonNull RelativeLayout contentLayout, @NonNull RoundedImageView imgTheme,
      @NonNull RoundedImageView imgThemeShimmer, @NonNull LinearLayout premiumPointContainer,
      @NonNull ImageView selectedTheme, @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.contentLayout = contentLayout;
    this.imgTheme = imgTheme;
    this.imgThemeShimmer = imgThemeShimmer;
    this.premiumPointContainer = premiumPointContainer;
    this.selectedTheme = selectedTheme;
    this.shimmerLayout = shimmerLayout;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes no parent. The root then gets no layout params from a container
   * and is never attached.
   */
  @NonNull
  public static ThemeImgAdpaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeImgAdpaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can build layout params for the root. With attachToRoot
    // false, the returned View is the inflated root itself, which bind searches.
    View root = inflater.inflate(R.layout.theme_img_adpater, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeImgAdpaterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomText;
      TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // Each lookup searches the children of rootView and their descendants, so views nested
      // inside other children are still found from rootView.
      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgTheme;
      RoundedImageView imgTheme = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.imgThemeShimmer;
      RoundedImageView imgThemeShimmer = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThemeShimmer == null) {
        break missingId;
      }

      id = R.id.premiumPointContainer;
      LinearLayout premiumPointContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumPointContainer == null) {
        break missingId;
      }

      // The field is named selectedTheme but the resource id is selected_theme. Renaming either
      // side must keep this line in step with the other.
      id = R.id.selected_theme;
      ImageView selectedTheme = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedTheme == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups succeed. A missing child
      // is therefore reported before any mismatch in the root's type could surface.
      return new ThemeImgAdpaterBinding((RelativeLayout) rootView, bottomText, contentLayout,
          imgTheme, imgThemeShimmer, premiumPointContainer, selectedTheme, shimmerLayout, tvPoint);
    }
    // id holds the last id assigned, which is the lookup that failed. For example, if bottomText
    // through premiumPointContainer are found but selected_theme is not, the message names
    // selected_theme. shimmerLayout and tvPoint are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
