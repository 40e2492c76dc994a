/*
 * Binds R.layout.layout_code_block, a CardView root holding four required children, through the
 * same inflate-then-bind path. bind looks the children up by id in a fixed order, reports the
 * first missing one through ViewBindingErrors.fail, and otherwise passes them to the private
 * constructor.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CodeBlockScrollView;

public final class LayoutCodeBlockBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnCopyCode;

  @NonNull
  public final CodeBlockScrollView codeScrollView;

  @NonNull
  public final TextView tvCodeContent;

  @NonNull
  public final TextView tvCodeLanguage;

  private LayoutCodeBlockBinding(
      @NonNull CardView rootView,
      @NonNull ImageView btnCopyCode,
      @NonNull CodeBlockScrollView codeScrollView,
      @NonNull TextView tvCodeContent,
      @NonNull TextView tvCodeLanguage
  ) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.codeScrollView = codeScrollView;
    this.tvCodeContent = tvCodeContent;
    this.tvCodeLanguage = tvCodeLanguage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the CardView itself rather than parent; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_code_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeBlockBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCopyCode;
      ImageView btnCopyCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.codeScrollView;
      // The layout must declare the app's own CodeBlockScrollView, or a subclass, at this id, or
      // this cast throws ClassCastException.
      CodeBlockScrollView codeScrollView = (CodeBlockScrollView) ViewBindings.findChildViewById(rootView, id);
      if (codeScrollView == null) {
        break missingId;
      }

      id = R.id.tvCodeContent;
      TextView tvCodeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeContent == null) {
        break missingId;
      }

      id = R.id.tvCodeLanguage;
      TextView tvCodeLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLanguage == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a CardView; it runs only after all four
      // children have been found.
      return new LayoutCodeBlockBinding((CardView) rootView, btnCopyCode, codeScrollView,
          tvCodeContent, tvCodeLanguage);
    }
    // id still names the lookup that broke out, for example R.id.tvCodeContent when the copy
    // button and scroll view exist but that TextView does not.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
