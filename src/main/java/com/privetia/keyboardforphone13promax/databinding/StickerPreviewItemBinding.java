/*
 * Wraps the sticker_preview_item layout, a LinearLayout root with a single ImageView bound from
 * the id stickerimage; inflate delegates to bind, which returns null after reporting when that
 * child is absent.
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

public final class StickerPreviewItemBinding {
  private final LinearLayout rootView;

  public final ImageView stickerimage;

  private StickerPreviewItemBinding(LinearLayout rootView,
      ImageView stickerimage) {
    this.rootView = rootView;
    this.stickerimage = stickerimage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static StickerPreviewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StickerPreviewItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sticker_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StickerPreviewItemBinding bind(View rootView) {
    // Looks up the child view; its id is reported if it is missing.
    int id;
    // With a single lookup, a break always leaves id equal to R.id.stickerimage.
    missingId: {
      id = R.id.stickerimage;
      ImageView stickerimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stickerimage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new StickerPreviewItemBinding((LinearLayout) rootView, stickerimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
