/*
 * Binds the text_emoji_layout layout, whose root is a CardView containing an ImageView under
 * R.id.iconCheck and a TextView under R.id.text. inflate creates the views, and bind resolves the
 * two children in that order, reporting the first missing one through NullCheck.fail.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.NullCheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

import com.privetia.keyboardforphone13promax.R;

public final class TextEmojiLayoutBinding {
   private final CardView rootView;

   public final ImageView iconCheck;

   /**
    * Always the same object as rootView, since bind passes one cast reference for both; a
    * non-CardView root fails that cast.
    */
   public final CardView mainCardView;

   public final TextView text;

   public CardView getRoot() {
      return this.rootView;
   }

   public static TextEmojiLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   private TextEmojiLayoutBinding(CardView rootView, ImageView iconCheck, CardView mainCardView, TextView text) {
      this.rootView = rootView;
      this.iconCheck = iconCheck;
      this.mainCardView = mainCardView;
      this.text = text;
   }

   public static TextEmojiLayoutBinding bind(View view) {
      int id = R.id.iconCheck;
      ImageView iconCheck = (ImageView) ViewBindings.findChildViewById(view, id);
      if (iconCheck != null) {
         // the root card doubles as the main card view
         CardView mainCardView = (CardView)view;
         // Checked only after iconCheck is found, so if both are missing, the message names
         // R.id.iconCheck.
         id = R.id.text;
         TextView text = (TextView) ViewBindings.findChildViewById(view, id);
         if (text != null) {
            return new TextEmojiLayoutBinding(mainCardView, iconCheck, mainCardView, text);
         }
      }

      NullCheck.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * parent only supplies layout parameters unless attachToParent is true, and in that case it
    * must be non-null.
    */
   public static TextEmojiLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.text_emoji_layout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public View getRootView() {
      return getRoot();
   }
}
