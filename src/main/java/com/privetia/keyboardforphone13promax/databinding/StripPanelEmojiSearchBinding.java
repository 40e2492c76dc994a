/*
 * Binds the emoji-search strip panel's six views (two icons, a card, a text field, a result list
 * and a "no emoji" label) to final fields, so callers reach them without repeated lookups. inflate
 * adds the layout's views into a parent the caller supplies and then passes that parent to bind,
 * so the parent becomes the binding's root. bind builds the binding only when all six views are
 * found, and otherwise reports the first missing one by resource name.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class StripPanelEmojiSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cancelsearch;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final CardView searchBGLayout;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final RecyclerView searchedEmojiRecyclerview;

  @NonNull
  public final CustomTextView tvNoEmojiFound;

  private StripPanelEmojiSearchBinding(@NonNull View rootView, @NonNull ImageView cancelsearch,
      @NonNull ImageView iconSearch, @NonNull CardView searchBGLayout,
      @NonNull EditText searchView, @NonNull RecyclerView searchedEmojiRecyclerview,
      @NonNull CustomTextView tvNoEmojiFound) {
    this.rootView = rootView;
    this.cancelsearch = cancelsearch;
    this.iconSearch = iconSearch;
    this.searchBGLayout = searchBGLayout;
    this.searchView = searchView;
    this.searchedEmojiRecyclerview = searchedEmojiRecyclerview;
    this.tvNoEmojiFound = tvNoEmojiFound;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * id is set before each lookup, so a break leaves it naming the view that was not found. For
   * example, if the text field is absent, id is R.id.search_view and the message carries that ID's
   * full resource name.
   */
  @NonNull
  public static StripPanelEmojiSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelsearch;
      // ViewBindings.findChildViewById searches the views below rootView rather than rootView
      // itself, and the cast assumes the layout declares this ID on an ImageView.
      ImageView cancelsearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelsearch == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.searchBGLayout;
      CardView searchBGLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (searchBGLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searched_emoji_recyclerview;
      RecyclerView searchedEmojiRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchedEmojiRecyclerview == null) {
        break missingId;
      }

      id = R.id.tvNoEmojiFound;
      CustomTextView tvNoEmojiFound = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoEmojiFound == null) {
        break missingId;
      }

      return new StripPanelEmojiSearchBinding(rootView, cancelsearch, iconSearch, searchBGLayout,
          searchView, searchedEmojiRecyclerview, tvNoEmojiFound);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    Preconditions.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static StripPanelEmojiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      Preconditions.fail("parent");
      return null;
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent, which is
    // why bind receives parent as the root.
    inflater.inflate(R.layout.strip_panel_emoji_search, parent);
    return StripPanelEmojiSearchBinding.bind(parent);
  }
}
