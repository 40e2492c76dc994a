/*
 * Wraps the strip_container layout, a FrameLayout root holding a clipboard strip inside a
 * HorizontalScrollView, an emoji tab strip and a SuggestionStripView. The root also serves as the
 * suggestion strip container, so getRoot and suggestionStripContainer return the same object. Both
 * inflate overloads end in bind, which looks up four children by id. It returns null after
 * reporting the first one missing.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.latin.suggestions.SuggestionStripView;

public final class StripContainerBinding {
  private final FrameLayout rootView;

  public final LinearLayout clipboardStrip;

  public final HorizontalScrollView clipboardStripScrollView;

  public final LinearLayout emojiTabStrip;

  /**
   * Same object as rootView, not a separate child found by id.
   */
  public final FrameLayout suggestionStripContainer;

  public final SuggestionStripView suggestionStripView;

  private StripContainerBinding(FrameLayout rootView,
      LinearLayout clipboardStrip,
      HorizontalScrollView clipboardStripScrollView,
      LinearLayout emojiTabStrip, FrameLayout suggestionStripContainer,
      SuggestionStripView suggestionStripView) {
    this.rootView = rootView;
    this.clipboardStrip = clipboardStrip;
    this.clipboardStripScrollView = clipboardStripScrollView;
    this.emojiTabStrip = emojiTabStrip;
    this.suggestionStripContainer = suggestionStripContainer;
    this.suggestionStripView = suggestionStripView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static StripContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StripContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the view is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.strip_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StripContainerBinding bind(View rootView) {
    // Looks up each child view in turn; the id of the first missing one is reported.
    int id;
    // Lookups run clipboard_strip, clipboard_strip_scroll_view, emoji_tab_strip,
    // suggestion_strip_view in that order, and id holds whichever failed when a break lands below.
    missingId: {
      id = R.id.clipboard_strip;
      LinearLayout clipboardStrip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clipboardStrip == null) {
        break missingId;
      }

      id = R.id.clipboard_strip_scroll_view;
      HorizontalScrollView clipboardStripScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (clipboardStripScrollView == null) {
        break missingId;
      }

      id = R.id.emoji_tab_strip;
      LinearLayout emojiTabStrip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emojiTabStrip == null) {
        break missingId;
      }

      // The root view itself is the suggestion strip container.
      FrameLayout suggestionStripContainer = (FrameLayout) rootView;

      // The FrameLayout cast just above has already run, so a root of another type throws
      // ClassCastException before this lookup, whereas the other bindings cast only when
      // constructing.
      id = R.id.suggestion_strip_view;
      SuggestionStripView suggestionStripView = (SuggestionStripView) ViewBindings.findChildViewById(rootView, id);
      if (suggestionStripView == null) {
        break missingId;
      }

      // The root is cast again here; both casts refer to the same object, so
      // suggestionStripContainer and rootView end up identical.
      return new StripContainerBinding((FrameLayout) rootView, clipboardStrip,
          clipboardStripScrollView, emojiTabStrip, suggestionStripContainer, suggestionStripView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
