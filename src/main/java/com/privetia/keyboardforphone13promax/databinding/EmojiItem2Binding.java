/*
 * Binds the emoji_item2 layout, whose FrameLayout root holds an AppCompatTextView and a second
 * TextView, into typed fields. The inflate overloads create the tree and defer to bind. bind
 * treats the root as parentFrameLayout and then looks up the two text views by id. If either is
 * absent, bind reports the missing id's resource name through ErrorHandler and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class EmojiItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final AppCompatTextView tvItemForEmoji;

  @NonNull
  public final TextView tvMultiVariant;

  private EmojiItem2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parentFrameLayout, @NonNull AppCompatTextView tvItemForEmoji,
      @NonNull TextView tvMultiVariant) {
    this.rootView = rootView;
    this.parentFrameLayout = parentFrameLayout;
    this.tvItemForEmoji = tvItemForEmoji;
    this.tvMultiVariant = tvMultiVariant;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. When parent is given it only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.emoji_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before id is ever assigned. id matters only on the break paths, and
      // each of those follows an assignment.
      FrameLayout parentFrameLayout = (FrameLayout) rootView;

      id = R.id.tvItemForEmoji;
      AppCompatTextView tvItemForEmoji = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemForEmoji == null) {
        break missingId;
      }

      // Reached only after tvItemForEmoji is found; if this lookup fails, the message names
      // tvMultiVariant.
      id = R.id.tvMultiVariant;
      TextView tvMultiVariant = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMultiVariant == null) {
        break missingId;
      }

      return new EmojiItem2Binding((FrameLayout) rootView, parentFrameLayout, tvItemForEmoji,
          tvMultiVariant);
    }
    // Only reached by a break, with id set to the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHandler.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
