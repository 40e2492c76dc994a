/*
 * Binds the emoji_item layout, a LinearLayout root holding a TextView and a GridLayout, into typed
 * fields. Inflation goes through either inflate overload into bind, which finds catogryTXT and
 * then container by id and creates the binding only when both exist. Otherwise bind reports the
 * missing resource name through ErrorHandler and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catogryTXT;

  /**
   * GridLayout under the root; bind casts whatever view carries this id, so the layout must
   * declare a GridLayout here.
   */
  @NonNull
  public final GridLayout container;

  private EmojiItemBinding(@NonNull LinearLayout rootView, @NonNull TextView catogryTXT,
      @NonNull GridLayout container) {
    this.rootView = rootView;
    this.catogryTXT = catogryTXT;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; the root is attached by hand below when asked.
    View root = inflater.inflate(R.layout.emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If catogryTXT is found but container is not, id is R.id.container at the break and the text
    // view just found is dropped.
    missingId: {
      id = R.id.catogryTXT;
      TextView catogryTXT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catogryTXT == null) {
        break missingId;
      }

      id = R.id.container;
      GridLayout container = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new EmojiItemBinding((LinearLayout) rootView, catogryTXT, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHandler.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
