/*
 * Holds the views of a language list item whose top-level view is a ConstraintLayout: five
 * ImageViews, three TextViews, one LinearLayout and one RelativeLayout. The inflate overloads
 * inflate the item detached, add it to a parent only on request, and bind the inflated view
 * itself, so getRoot always returns the item and never the parent. bind looks up the ten children
 * in field order. It casts the root only after all of them are found, and otherwise reports the
 * first missing id.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorThrower;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privetia.keyboardforphone13promax.R;

public final class LanguageAdpaterItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLang1;

  @NonNull
  public final ImageView imgLang2;

  @NonNull
  public final ImageView imgPositionChanger;

  @NonNull
  public final LinearLayout layoutExtraLanguages;

  @NonNull
  public final RelativeLayout mainLay;

  @NonNull
  public final ImageView removeLang;

  @NonNull
  public final ImageView selectlanguage;

  @NonNull
  public final TextView tvLanguage1;

  @NonNull
  public final TextView tvLanguage2;

  @NonNull
  public final TextView txtLanguage;

  /**
   * Receives the root already cast to ConstraintLayout, so getRoot can return that type without a
   * further cast.
   */
  private LanguageAdpaterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLang1, @NonNull ImageView imgLang2,
      @NonNull ImageView imgPositionChanger, @NonNull LinearLayout layoutExtraLanguages,
      @NonNull RelativeLayout mainLay, @NonNull ImageView removeLang,
      @NonNull ImageView selectlanguage, @NonNull TextView tvLanguage1, @NonNull TextView tvLanguage2,
      @NonNull TextView txtLanguage) {
    this.rootView = rootView;
    this.imgLang1 = imgLang1;
    this.imgLang2 = imgLang2;
    this.imgPositionChanger = imgPositionChanger;
    this.layoutExtraLanguages = layoutExtraLanguages;
    this.mainLay = mainLay;
    this.removeLang = removeLang;
    this.selectlanguage = selectlanguage;
    this.tvLanguage1 = tvLanguage1;
    this.tvLanguage2 = tvLanguage2;
    this.txtLanguage = txtLanguage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageAdpaterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageAdpaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to build LayoutParams for the root. Attaching is left to
    // the check below, so the binding wraps the inflated item and not parent.
    View root = inflater.inflate(R.layout.language_adpater_item, parent, false);
    // addView is called on parent here, so attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageAdpaterItemBinding bind(@NonNull View rootView) {
    // On failure this holds the first id whose lookup returned null.
    int id;
    missingId: {
      // Several ids use underscores (img_lang1, main_lay, remove_lang) while the fields use camel
      // case; each lookup pairs them explicitly.
      id = R.id.img_lang1;
      ImageView imgLang1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLang1 == null) {
        break missingId;
      }

      id = R.id.img_lang2;
      ImageView imgLang2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLang2 == null) {
        break missingId;
      }

      id = R.id.imgPositionChanger;
      ImageView imgPositionChanger = ViewBindings.findChildViewById(rootView, id);
      if (imgPositionChanger == null) {
        break missingId;
      }

      id = R.id.layoutExtraLanguages;
      LinearLayout layoutExtraLanguages = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraLanguages == null) {
        break missingId;
      }

      id = R.id.main_lay;
      RelativeLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.remove_lang;
      ImageView removeLang = ViewBindings.findChildViewById(rootView, id);
      if (removeLang == null) {
        break missingId;
      }

      id = R.id.selectlanguage;
      ImageView selectlanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectlanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguage1;
      TextView tvLanguage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage1 == null) {
        break missingId;
      }

      id = R.id.tvLanguage2;
      TextView tvLanguage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage2 == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout follows all ten lookups, so a wrong root type shows up only
      // after every child id has been found.
      return new LanguageAdpaterItemBinding((ConstraintLayout) rootView, imgLang1, imgLang2,
          imgPositionChanger, layoutExtraLanguages, mainLay, removeLang, selectlanguage,
          tvLanguage1, tvLanguage2, txtLanguage);
    }
    // For example, if img_lang1 and img_lang2 are present but imgPositionChanger is not, id is
    // R.id.imgPositionChanger and the message ends with id/imgPositionChanger.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
