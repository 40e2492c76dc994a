/*
 * Wraps the raw_premium_fetures_disc layout, whose root is a CardView holding an ImageView and a
 * CustomTextView, and exposes those two children as final fields. Either inflate overload creates
 * the view tree and passes it to bind. bind resolves each child by id and builds the instance only
 * when both are found. bind can also be called directly on a view that was already inflated
 * elsewhere.
 */
package com.privetia.keyboardforphone13promax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import util.ErrorHelper;

public final class RawPremiumFeturesDiscBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgPremiumFeature;

  @NonNull
  public final CustomTextView tvPremiumFeature;

  private RawPremiumFeturesDiscBinding(@NonNull CardView rootView,
      @NonNull ImageView imgPremiumFeature, @NonNull CustomTextView tvPremiumFeature) {
    this.rootView = rootView;
    this.imgPremiumFeature = imgPremiumFeature;
    this.tvPremiumFeature = tvPremiumFeature;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RawPremiumFeturesDiscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawPremiumFeturesDiscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false makes inflate
    // return the layout root itself rather than parent; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.raw_premium_fetures_disc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawPremiumFeturesDiscBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // report below, with id still holding the first view that was not found.
    missingId: {
      id = R.id.img_premium_feature;
      ImageView imgPremiumFeature = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumFeature == null) {
        break missingId;
      }

      id = R.id.tv_premium_feature;
      CustomTextView tvPremiumFeature = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumFeature == null) {
        break missingId;
      }

      // The root passed to bind must itself be a CardView, or this cast throws ClassCastException.
      return new RawPremiumFeturesDiscBinding((CardView) rootView, imgPremiumFeature,
          tvPremiumFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
