/*
 * Binds the fragment_emoji layout. Inflation goes through bind, which looks up the emojiRV child,
 * a TextView, and wraps it with the RelativeLayout root. When the lookup finds nothing, bind
 * reports the missing ID through BindingErrors and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;

public final class FragmentEmojiBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emojiRV;

  private FragmentEmojiBinding(@NonNull RelativeLayout rootView, @NonNull TextView emojiRV) {
    this.rootView = rootView;
    this.emojiRV = emojiRV;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false inflates with the parent's layout params without adding the view;
    // the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emojiRV;
      TextView emojiRV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiRV == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means bind expects a view whose top element is of that
      // type.
      return new FragmentEmojiBinding((RelativeLayout) rootView, emojiRV);
    }
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
