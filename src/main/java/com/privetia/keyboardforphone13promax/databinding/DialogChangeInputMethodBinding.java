/*
 * Binds the input-method dialog layout, whose root is a CardView, to typed fields for three option
 * cards, their icons, a button row and a language RecyclerView. Inflation hands the root to bind,
 * which finds all eight children by ID in declaration order. Only when all eight are present does
 * it call the private constructor. Otherwise it reports the first missing ID, and its final
 * statement returns null. Fields are final and set once.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.MissingViewHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class DialogChangeInputMethodBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardLeftHanded;

  @NonNull
  public final CardView cardNoGravity;

  @NonNull
  public final CardView cardRightHanded;

  @NonNull
  public final ImageView imgLeftHanded;

  @NonNull
  public final ImageView imgNoGravity;

  @NonNull
  public final ImageView imgRightHanded;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RecyclerView rvKeyboardLanguage;

  /**
   * Only bind calls this, after checking every argument is non-null, so each public field refers
   * to a view inside the bound layout.
   */
  private DialogChangeInputMethodBinding(@NonNull CardView rootView,
      @NonNull CardView cardLeftHanded, @NonNull CardView cardNoGravity,
      @NonNull CardView cardRightHanded, @NonNull ImageView imgLeftHanded,
      @NonNull ImageView imgNoGravity, @NonNull ImageView imgRightHanded,
      @NonNull LinearLayout layoutButtons, @NonNull RecyclerView rvKeyboardLanguage) {
    this.rootView = rootView;
    this.cardLeftHanded = cardLeftHanded;
    this.cardNoGravity = cardNoGravity;
    this.cardRightHanded = cardRightHanded;
    this.imgLeftHanded = imgLeftHanded;
    this.imgNoGravity = imgNoGravity;
    this.imgRightHanded = imgRightHanded;
    this.layoutButtons = layoutButtons;
    this.rvKeyboardLanguage = rvKeyboardLanguage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeInputMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container supplies layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeInputMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent for the root's layout params
    // while still returning the root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_change_input_method, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeInputMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a check breaks out, id names the view that
    // was missing.
    missingId: {
      id = R.id.cardLeftHanded;
      CardView cardLeftHanded = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardLeftHanded == null) {
        break missingId;
      }

      id = R.id.cardNoGravity;
      CardView cardNoGravity = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardNoGravity == null) {
        break missingId;
      }

      id = R.id.cardRightHanded;
      CardView cardRightHanded = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRightHanded == null) {
        break missingId;
      }

      id = R.id.imgLeftHanded;
      ImageView imgLeftHanded = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLeftHanded == null) {
        break missingId;
      }

      id = R.id.imgNoGravity;
      ImageView imgNoGravity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNoGravity == null) {
        break missingId;
      }

      id = R.id.imgRightHanded;
      ImageView imgRightHanded = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRightHanded == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.rvKeyboardLanguage;
      RecyclerView rvKeyboardLanguage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboardLanguage == null) {
        break missingId;
      }

      // The root is cast to CardView. A layout whose root is another type throws
      // ClassCastException here rather than being reported as missing.
      return new DialogChangeInputMethodBinding((CardView) rootView, cardLeftHanded, cardNoGravity,
          cardRightHanded, imgLeftHanded, imgNoGravity, imgRightHanded, layoutButtons,
          rvKeyboardLanguage);
    }
    // For example, if cardNoGravity is absent, the search stops after cardLeftHanded and
    // cardNoGravity, and id equals R.id.cardNoGravity. The report names that resource, and the
    // other six views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewHelper.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
