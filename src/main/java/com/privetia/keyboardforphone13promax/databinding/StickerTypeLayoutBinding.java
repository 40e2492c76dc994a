/*
 * Wraps the sticker_type_layout layout: a LinearLayout root containing a LinearLayout bound from
 * emojis_tab_1_people and an ImageView bound from normalEmoji. Both inflate overloads end in bind.
 * bind returns a binding only when both children exist, and otherwise reports the missing id and
 * returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;

public final class StickerTypeLayoutBinding {
  private final LinearLayout rootView;

  public final LinearLayout emojisTab1People;

  public final ImageView normalEmoji;

  private StickerTypeLayoutBinding(LinearLayout rootView,
      LinearLayout emojisTab1People, ImageView normalEmoji) {
    this.rootView = rootView;
    this.emojisTab1People = emojisTab1People;
    this.normalEmoji = normalEmoji;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static StickerTypeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StickerTypeLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment, when requested, is a separate addView on parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.sticker_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StickerTypeLayoutBinding bind(View rootView) {
    // Looks up each child view in turn; the id of the first missing one is reported.
    int id;
    // emojis_tab_1_people is checked first, so if both children are absent only that id is
    // reported.
    missingId: {
      id = R.id.emojis_tab_1_people;
      LinearLayout emojisTab1People = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emojisTab1People == null) {
        break missingId;
      }

      id = R.id.normalEmoji;
      ImageView normalEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (normalEmoji == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root.
      return new StickerTypeLayoutBinding((LinearLayout) rootView, emojisTab1People, normalEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
