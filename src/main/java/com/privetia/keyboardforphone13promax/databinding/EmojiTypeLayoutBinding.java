/*
 * Binds the emoji_type_layout layout, a LinearLayout root with a CardView and an ImageView under
 * it, into typed fields. The inflate overloads create the view tree and call bind, which looks up
 * containerCard and then normalEmoji and builds the binding only if both are present. When a view
 * is missing, bind reports its resource name through ErrorHandler and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class EmojiTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView containerCard;

  @NonNull
  public final ImageView normalEmoji;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private EmojiTypeLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView containerCard,
      @NonNull ImageView normalEmoji) {
    this.rootView = rootView;
    this.containerCard = containerCard;
    this.normalEmoji = normalEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects; attaching to the parent, if requested, follows.
    View root = inflater.inflate(R.layout.emoji_type_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiTypeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // containerCard is looked up first, so when both views are missing only containerCard is named
    // in the report.
    missingId: {
      id = R.id.containerCard;
      CardView containerCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.normalEmoji;
      ImageView normalEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (normalEmoji == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EmojiTypeLayoutBinding((LinearLayout) rootView, containerCard, normalEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHandler.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
