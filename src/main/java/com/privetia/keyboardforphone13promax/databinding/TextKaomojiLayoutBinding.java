/*
 * Binds the kaomoji card layout to typed fields. inflate builds the view tree and hands its root
 * to bind. bind looks up each required child by id and then either constructs the binding or
 * reports the first missing id. The root CardView is returned by getRoot() and is also exposed as
 * mainCardView.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class TextKaomojiLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final TextView text;

  private TextKaomojiLayoutBinding(@NonNull CardView rootView, @NonNull ImageView iconCheck,
      @NonNull CardView mainCardView, @NonNull TextView text) {
    this.rootView = rootView;
    this.iconCheck = iconCheck;
    this.mainCardView = mainCardView;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextKaomojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextKaomojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root. With attachToRoot
    // false, the returned View is the layout's own root rather than parent, and bind needs that
    // root as its search base. When attachToParent is true, callers must supply a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.text_kaomoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextKaomojiLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconCheck;
      ImageView iconCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      // The card is the root itself, not a child. findChildViewById only searches below rootView,
      // so the card is taken with a cast instead of a lookup.
      CardView mainCardView = (CardView) rootView;

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TextKaomojiLayoutBinding((CardView) rootView, iconCheck, mainCardView, text);
    }
    // id still holds the lookup that failed. For example, if iconCheck is found but text is not,
    // id is R.id.text and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
