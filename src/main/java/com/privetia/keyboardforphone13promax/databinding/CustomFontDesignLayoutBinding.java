/*
 * Binds the custom_font_design_layout layout, a LinearLayout root holding a RelativeLayout, a
 * TextView, an ImageView and a CustomTextView, to typed final fields. Both inflate overloads end
 * in bind. bind looks up each child by ID and builds the instance through the private constructor,
 * so a returned binding holds every view, captured once. getRoot returns the inflated root.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class CustomFontDesignLayoutBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final RelativeLayout bgLayout;

   @NonNull
   public final TextView fontType;

   @NonNull
   public final ImageView selectIcon;

   @NonNull
   public final CustomTextView txtDefaultIc;

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent and no attach, so the root gets no layout params from a parent and
    * the addView branch is never reached.
    */
   public static CustomFontDesignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   private CustomFontDesignLayoutBinding(@NonNull LinearLayout rootView,
         @NonNull RelativeLayout bgLayout, @NonNull TextView fontType,
         @NonNull ImageView selectIcon, @NonNull CustomTextView txtDefaultIc) {
      this.rootView = rootView;
      this.bgLayout = bgLayout;
      this.fontType = fontType;
      this.selectIcon = selectIcon;
      this.txtDefaultIc = txtDefaultIc;
   }

   public static CustomFontDesignLayoutBinding bind(@NonNull View rootView) {
      // Looks up each required child view; the first missing one is reported.
      int id;
      // The labeled block lets any failed lookup jump past the constructor call. id is reassigned
      // before every lookup, so after a break it still holds the ID that failed. For example, if
      // bg_layout and fontType are found but select_icon is absent, the message names select_icon.
      missingId: {
         id = R.id.bg_layout;
         RelativeLayout bgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
         if (bgLayout == null) {
            break missingId;
         }

         id = R.id.fontType;
         TextView fontType = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (fontType == null) {
            break missingId;
         }

         id = R.id.select_icon;
         ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (selectIcon == null) {
            break missingId;
         }

         id = R.id.txtDefaultIc;
         CustomTextView txtDefaultIc = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
         if (txtDefaultIc == null) {
            break missingId;
         }

         // The root is cast to LinearLayout here, so a root of another type throws
         // ClassCastException.
         return new CustomFontDesignLayoutBinding((LinearLayout) rootView, bgLayout, fontType,
             selectIcon, txtDefaultIc);
      }
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.fail("Missing required view with ID: ".concat(missingId));
      // Reached only if BindingErrors.fail returns normally, in which case callers receive null.
      return null;
   }

   public static CustomFontDesignLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes parent so the inflater can build matching layout params, but always with attach
      // false. That way the returned view is the layout's own root rather than parent, which is
      // what bind casts. When attachToParent is true, parent must be non-null since addView is
      // called on it.
      View root = inflater.inflate(R.layout.custom_font_design_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
