/*
 * Inflates or wraps the raw_theme_row layout and keeps typed references to its root FrameLayout
 * and seventeen child views as final fields. Both inflate overloads funnel into bind, which
 * resolves every child by id. The instance is built only when all of them are present. When a
 * child is missing, bind passes the resource name of its id to ErrorReporter.reportError and
 * returns null, so callers must be ready for a null binding. Fields are set once in the private
 * constructor and never reassigned.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class RawThemeRowBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  private final FrameLayout rootView;

  public final CardView btnRetry;

  public final RoundedImageView imgTheme1;

  public final RoundedImageView imgTheme2;

  public final CustomCardView layoutNotLoaded;

  public final LinearLayout premiumPointContainer1;

  public final LinearLayout premiumPointContainer2;

  public final RelativeLayout rlTheme1;

  public final RelativeLayout rlTheme2;

  /**
   * Bound from the id selected_theme, whereas selectedTheme1 below is bound from the id
   * selectedTheme1.
   */
  public final ImageView selectedTheme;

  public final ImageView selectedTheme1;

  public final ShimmerLayout shimmerLayout1;

  public final ShimmerLayout shimmerLayout2;

  public final LinearLayout themeContainer;

  public final TextView themeName1;

  public final TextView themeName2;

  public final TextView tvPoint1;

  public final TextView tvPoint2;

  /**
   * Only bind calls this, after each argument has been checked non-null, so every public field of
   * a built instance refers to a real view.
   */
  private RawThemeRowBinding(FrameLayout rootView, CardView btnRetry,
      RoundedImageView imgTheme1, RoundedImageView imgTheme2,
      CustomCardView layoutNotLoaded, LinearLayout premiumPointContainer1,
      LinearLayout premiumPointContainer2, RelativeLayout rlTheme1,
      RelativeLayout rlTheme2, ImageView selectedTheme,
      ImageView selectedTheme1, ShimmerLayout shimmerLayout1,
      ShimmerLayout shimmerLayout2, LinearLayout themeContainer,
      TextView themeName1, TextView themeName2, TextView tvPoint1,
      TextView tvPoint2) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.imgTheme1 = imgTheme1;
    this.imgTheme2 = imgTheme2;
    this.layoutNotLoaded = layoutNotLoaded;
    this.premiumPointContainer1 = premiumPointContainer1;
    this.premiumPointContainer2 = premiumPointContainer2;
    this.rlTheme1 = rlTheme1;
    this.rlTheme2 = rlTheme2;
    this.selectedTheme = selectedTheme;
    this.selectedTheme1 = selectedTheme1;
    this.shimmerLayout1 = shimmerLayout1;
    this.shimmerLayout2 = shimmerLayout2;
    this.themeContainer = themeContainer;
    this.themeName1 = themeName1;
    this.themeName2 = themeName2;
    this.tvPoint1 = tvPoint1;
    this.tvPoint2 = tvPoint2;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, delegating to the three-argument overload.
   */
  public static RawThemeRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and added afterwards by hand, so
   * parent must be non-null whenever attachToParent is true; with attachToParent false, parent may
   * be null.
   */
  public static RawThemeRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_theme_row, parent, false);
    if (attachToParent) {
      // Adding the view here after inflation means bind receives the new view itself rather than
      // the parent that LayoutInflater returns when it attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RawThemeRowBinding bind(View rootView) {
    // Looks up each child view in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return below. id still
    // holds the id that failed, because it is reassigned just before each lookup. Example: if
    // imgTheme2 is absent, btnRetry and imgTheme1 were already found but are dropped, and id
    // equals R.id.imgTheme2 when control reaches the reporting code.
    missingId: {
      id = R.id.btnRetry;
      CardView btnRetry = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.imgTheme1;
      RoundedImageView imgTheme1 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTheme1 == null) {
        break missingId;
      }

      id = R.id.imgTheme2;
      RoundedImageView imgTheme2 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTheme2 == null) {
        break missingId;
      }

      id = R.id.layoutNotLoaded;
      CustomCardView layoutNotLoaded = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutNotLoaded == null) {
        break missingId;
      }

      id = R.id.premiumPointContainer1;
      LinearLayout premiumPointContainer1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumPointContainer1 == null) {
        break missingId;
      }

      id = R.id.premiumPointContainer2;
      LinearLayout premiumPointContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumPointContainer2 == null) {
        break missingId;
      }

      id = R.id.rlTheme1;
      RelativeLayout rlTheme1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTheme1 == null) {
        break missingId;
      }

      id = R.id.rlTheme2;
      RelativeLayout rlTheme2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTheme2 == null) {
        break missingId;
      }

      id = R.id.selected_theme;
      ImageView selectedTheme = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedTheme == null) {
        break missingId;
      }

      id = R.id.selectedTheme1;
      ImageView selectedTheme1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedTheme1 == null) {
        break missingId;
      }

      id = R.id.shimmerLayout1;
      ShimmerLayout shimmerLayout1 = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout1 == null) {
        break missingId;
      }

      id = R.id.shimmerLayout2;
      ShimmerLayout shimmerLayout2 = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout2 == null) {
        break missingId;
      }

      id = R.id.themeContainer;
      LinearLayout themeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (themeContainer == null) {
        break missingId;
      }

      id = R.id.themeName1;
      TextView themeName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (themeName1 == null) {
        break missingId;
      }

      id = R.id.themeName2;
      TextView themeName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (themeName2 == null) {
        break missingId;
      }

      id = R.id.tvPoint1;
      TextView tvPoint1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tvPoint2;
      TextView tvPoint2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all seventeen lookups succeed; a root of
      // another type raises ClassCastException instead of the missing-view report.
      return new RawThemeRowBinding((FrameLayout) rootView, btnRetry, imgTheme1, imgTheme2,
          layoutNotLoaded, premiumPointContainer1, premiumPointContainer2, rlTheme1, rlTheme2,
          selectedTheme, selectedTheme1, shimmerLayout1, shimmerLayout2, themeContainer, themeName1,
          themeName2, tvPoint1, tvPoint2);
    }
    // Reached only through a break, so id always holds a looked-up id here; getResourceName turns
    // it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    // Returned only if reportError returns normally.
    return null;
  }
}
