/*
 * Binds the emoji_variant_popup layout, a CardView root holding a RecyclerView, into typed fields.
 * Inflation passes the new root to bind, which needs only one lookup. So bind checks
 * recyclerViewMultiVariant directly instead of using a labeled block. The root is stored both as
 * the private root and as the public mainCardView.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class EmojiVariantPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final RecyclerView recyclerViewMultiVariant;

  private EmojiVariantPopupBinding(@NonNull CardView rootView, @NonNull CardView mainCardView,
      @NonNull RecyclerView recyclerViewMultiVariant) {
    this.rootView = rootView;
    this.mainCardView = mainCardView;
    this.recyclerViewMultiVariant = recyclerViewMultiVariant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiVariantPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiVariantPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_variant_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiVariantPopupBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root that is not a CardView throws
    // ClassCastException even if the RecyclerView exists.
    CardView mainCardView = (CardView) rootView;

    int id = R.id.recyclerViewMultiVariant;
    RecyclerView recyclerViewMultiVariant = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    // With a single required child there is no need to track which lookup failed; the one id is
    // reported and null is returned.
    if (recyclerViewMultiVariant == null) {
      String missingId = rootView.getResources().getResourceName(id);
      ErrorHandler.report("Missing required view with ID: ".concat(missingId));
      return null;
    }

    return new EmojiVariantPopupBinding((CardView) rootView, mainCardView, recyclerViewMultiVariant);
  }
}
