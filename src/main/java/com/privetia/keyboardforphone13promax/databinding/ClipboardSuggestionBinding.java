/*
 * Holds typed references to three child views of the clipboard_suggestion layout under a
 * LinearLayout root. inflate creates the tree and hands its root to bind, which looks up each id
 * in order. It returns a binding only when all three are found; otherwise it logs the first absent
 * id and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;

public final class ClipboardSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RoundedImageView from the makeramen library; the cast in bind requires the view with this id
   * to be of that type.
   */
  @NonNull
  public final RoundedImageView clipboardSuggestionClose;

  @NonNull
  public final TextView clipboardSuggestionText;

  @NonNull
  public final CardView containerCardView;

  private ClipboardSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView clipboardSuggestionClose,
      @NonNull TextView clipboardSuggestionText, @NonNull CardView containerCardView) {
    this.rootView = rootView;
    this.clipboardSuggestionClose = clipboardSuggestionClose;
    this.clipboardSuggestionText = clipboardSuggestionText;
    this.containerCardView = containerCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipboardSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipboardSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout root rather than the parent is returned and given to
    // bind; the parent only lends layout params.
    View root = inflater.inflate(R.layout.clipboard_suggestion, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipboardSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.clipboard_suggestion_close;
      RoundedImageView clipboardSuggestionClose = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (clipboardSuggestionClose == null) {
        break missingId;
      }

      id = R.id.clipboard_suggestion_text;
      TextView clipboardSuggestionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clipboardSuggestionText == null) {
        break missingId;
      }

      id = R.id.containerCardView;
      CardView containerCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (containerCardView == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; casting rootView requires a LinearLayout
      // root.
      return new ClipboardSuggestionBinding((LinearLayout) rootView, clipboardSuggestionClose,
          clipboardSuggestionText, containerCardView);
    }
    // If the close view and the text view are both absent, the break happens at the first check,
    // so the log names clipboard_suggestion_close only.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.log("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
