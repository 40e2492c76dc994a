/*
 * Holds typed references to five child views of the clip_data_item layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind finds each child by
 * id in order and returns a binding when all five exist, or logs the first absent id and returns
 * null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ClipDataItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clipImageView;

  @NonNull
  public final TextView clipTextView;

  @NonNull
  public final CardView containerCardView;

  @NonNull
  public final CardView shotCutCardView;

  @NonNull
  public final TextView tvShotCut;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ClipDataItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clipImageView,
      @NonNull TextView clipTextView, @NonNull CardView containerCardView,
      @NonNull CardView shotCutCardView, @NonNull TextView tvShotCut) {
    this.rootView = rootView;
    this.clipImageView = clipImageView;
    this.clipTextView = clipTextView;
    this.containerCardView = containerCardView;
    this.shotCutCardView = shotCutCardView;
    this.tvShotCut = tvShotCut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so bind gets the layout root rather than the parent; the parent, if
    // any, only provides layout params.
    View root = inflater.inflate(R.layout.clip_data_item, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipDataItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // Resource ids here use names like clip_imageView that differ from the field names. The
      // failure message shows the id name, such as package:id/clip_imageView.
      id = R.id.clip_imageView;
      ImageView clipImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clipImageView == null) {
        break missingId;
      }

      id = R.id.clip_textView;
      TextView clipTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clipTextView == null) {
        break missingId;
      }

      id = R.id.containerCardView;
      CardView containerCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (containerCardView == null) {
        break missingId;
      }

      id = R.id.shotCutCardView;
      CardView shotCutCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shotCutCardView == null) {
        break missingId;
      }

      id = R.id.tvShotCut;
      TextView tvShotCut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShotCut == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new ClipDataItemBinding((ConstraintLayout) rootView, clipImageView, clipTextView,
          containerCardView, shotCutCardView, tvShotCut);
    }
    // id still holds the first failed lookup. If containerCardView and tvShotCut are both missing,
    // only containerCardView is named.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.log("Missing required view with ID: ".concat(missingId));
    // Callers of bind and inflate must check for null before using the result.
    return null;
  }
}
