/*
 * Wraps one row of a language list whose top-level view is a LinearLayout, exposing its flag
 * image, selection icon and language text. Both inflate overloads inflate without attaching,
 * optionally add the row to a parent afterwards, and then bind the inflated view. bind finds the
 * three children and casts the root to LinearLayout.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorThrower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;

public final class LanguageAdapterDesignBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView flagImage;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView textLanguage;

  private LanguageAdapterDesignBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView flagImage, @NonNull ImageView selectIcon,
      @NonNull TextView textLanguage) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.selectIcon = selectIcon;
    this.textLanguage = textLanguage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageAdapterDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's own layout_ attributes are not turned into LayoutParams until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageAdapterDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies LayoutParams; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.language_adapter_design, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageAdapterDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flag_image;
      RoundedImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.textLanguage;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, and it runs only after all three children
      // were found.
      return new LanguageAdapterDesignBinding((LinearLayout) rootView, flagImage, selectIcon,
          textLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
