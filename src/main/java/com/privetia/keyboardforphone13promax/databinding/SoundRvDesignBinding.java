/*
 * Wraps the sound_rv_design layout: a LinearLayout root holding a RelativeLayout, two ImageViews
 * and a CustomTextView. Inflation goes through the two inflate overloads into bind, which requires
 * all four children. It returns null after reporting the first child it cannot find. Each
 * reference is final and set once in the private constructor.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class SoundRvDesignBinding {
  private final LinearLayout rootView;

  public final RelativeLayout relativeLayout;

  public final ImageView selectIcon;

  public final ImageView soundIcon;

  public final CustomTextView txtDefaultIc;

  /**
   * Only called from bind once all four lookups have returned non-null views.
   */
  private SoundRvDesignBinding(LinearLayout rootView,
      RelativeLayout relativeLayout, ImageView selectIcon,
      ImageView soundIcon, CustomTextView txtDefaultIc) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.selectIcon = selectIcon;
    this.soundIcon = soundIcon;
    this.txtDefaultIc = txtDefaultIc;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SoundRvDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SoundRvDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent adds the view to parent afterwards, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.sound_rv_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SoundRvDesignBinding bind(View rootView) {
    // Looks up each child view in turn; the id of the first missing one is reported.
    int id;
    // Lookups run relativeLayout, select_icon, sound_icon, txtDefaultIc in that order. If, say,
    // sound_icon is absent, id holds R.id.sound_icon when the break lands below the block.
    missingId: {
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.sound_icon;
      ImageView soundIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.txtDefaultIc;
      CustomTextView txtDefaultIc = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultIc == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after every child is found.
      return new SoundRvDesignBinding((LinearLayout) rootView, relativeLayout, selectIcon,
          soundIcon, txtDefaultIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
