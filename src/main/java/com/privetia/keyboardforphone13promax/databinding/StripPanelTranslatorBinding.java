/*
 * Binds the translator strip panel's nine views to final fields: the language and close cards, the
 * swap card, the input field, the clear icon, the background card and the two language labels.
 * inflate places the layout's views into a caller-supplied parent and then binds against that
 * parent, so the parent itself is returned by getRoot. bind looks the views up one by one in a
 * fixed order and constructs the binding only when all nine are present. Otherwise it reports the
 * first missing view by its resource name.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

/**
 * A binding holds references to views that already exist and does not create or own them, so its
 * fields stay valid only as long as that view tree is in use.
 */
public final class StripPanelTranslatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardCloseTranslation;

  @NonNull
  public final CardView cardFromLanguage;

  @NonNull
  public final CardView cardSwapLanguage;

  @NonNull
  public final CardView cardToLanguage;

  @NonNull
  public final EditText edTranslator;

  @NonNull
  public final ImageView ivClearTranslation;

  @NonNull
  public final CardView translatorBGLayout;

  @NonNull
  public final TextView tvFromLanguage;

  @NonNull
  public final TextView tvToLanguage;

  private StripPanelTranslatorBinding(@NonNull View rootView,
      @NonNull CardView cardCloseTranslation, @NonNull CardView cardFromLanguage,
      @NonNull CardView cardSwapLanguage, @NonNull CardView cardToLanguage,
      @NonNull EditText edTranslator, @NonNull ImageView ivClearTranslation,
      @NonNull CardView translatorBGLayout, @NonNull TextView tvFromLanguage,
      @NonNull TextView tvToLanguage) {
    this.rootView = rootView;
    this.cardCloseTranslation = cardCloseTranslation;
    this.cardFromLanguage = cardFromLanguage;
    this.cardSwapLanguage = cardSwapLanguage;
    this.cardToLanguage = cardToLanguage;
    this.edTranslator = edTranslator;
    this.ivClearTranslation = ivClearTranslation;
    this.translatorBGLayout = translatorBGLayout;
    this.tvFromLanguage = tvFromLanguage;
    this.tvToLanguage = tvToLanguage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The labeled block lets any failed lookup jump to the shared error path. Because id is assigned
   * just before each search, it always names the first view found missing. If both tvFromLanguage
   * and tvToLanguage are absent, the message names tvFromLanguage, since it is checked first.
   */
  @NonNull
  public static StripPanelTranslatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardCloseTranslation;
      // The lookup covers only the descendants of rootView, and each cast depends on the layout
      // declaring that ID on a view of the matching type.
      CardView cardCloseTranslation = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCloseTranslation == null) {
        break missingId;
      }

      id = R.id.cardFromLanguage;
      CardView cardFromLanguage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardFromLanguage == null) {
        break missingId;
      }

      id = R.id.cardSwapLanguage;
      CardView cardSwapLanguage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSwapLanguage == null) {
        break missingId;
      }

      id = R.id.cardToLanguage;
      CardView cardToLanguage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardToLanguage == null) {
        break missingId;
      }

      id = R.id.edTranslator;
      EditText edTranslator = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edTranslator == null) {
        break missingId;
      }

      id = R.id.ivClearTranslation;
      ImageView ivClearTranslation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClearTranslation == null) {
        break missingId;
      }

      id = R.id.translatorBGLayout;
      CardView translatorBGLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (translatorBGLayout == null) {
        break missingId;
      }

      id = R.id.tvFromLanguage;
      TextView tvFromLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFromLanguage == null) {
        break missingId;
      }

      id = R.id.tvToLanguage;
      TextView tvToLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToLanguage == null) {
        break missingId;
      }

      // This point is reached only after all nine lookups have returned non-null views, which
      // matches the @NonNull promise on every field.
      return new StripPanelTranslatorBinding(rootView, cardCloseTranslation, cardFromLanguage,
          cardSwapLanguage, cardToLanguage, edTranslator, ivClearTranslation, translatorBGLayout,
          tvFromLanguage, tvToLanguage);
    }
    // getResourceName converts the stored numeric id into its package:type/entry form, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    Preconditions.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static StripPanelTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      Preconditions.fail("parent");
      return null;
    }
    // Passing parent to the two-argument inflate attaches the inflated views to it, so the lookups
    // in bind run over parent's subtree.
    inflater.inflate(R.layout.strip_panel_translator, parent);
    return StripPanelTranslatorBinding.bind(parent);
  }
}
