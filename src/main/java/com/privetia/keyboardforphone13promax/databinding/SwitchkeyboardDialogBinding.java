/*
 * Binds the switchkeyboard_dialog layout, whose root must be a LinearLayout holding three child
 * views, and gives typed access to them. Both inflate overloads create the layout's views and pass
 * the new root to bind. bind finds the children in order and reports the first missing id through
 * NullCheck.fail.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.NullCheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class SwitchkeyboardDialogBinding {
   /**
    * The view bind received, cast to LinearLayout; that cast throws ClassCastException if the
    * layout root is another class.
    */
   private final LinearLayout rootView;

   public final LinearLayout btnswitch;

   public final LottieAnimationView lottieAnimationView;

   public final CustomTextView switchtext;

   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    * itself.
    */
   public static SwitchkeyboardDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   private SwitchkeyboardDialogBinding(LinearLayout rootView, LinearLayout btnswitch, LottieAnimationView lottieAnimationView, CustomTextView switchtext) {
      this.rootView = rootView;
      this.btnswitch = btnswitch;
      this.lottieAnimationView = lottieAnimationView;
      this.switchtext = switchtext;
   }

   public static SwitchkeyboardDialogBinding bind(View view) {
      int id = R.id.btnswitch;
      LinearLayout btnswitch = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (btnswitch != null) {
         id = R.id.lottieAnimationView;
         LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
         if (lottieAnimationView != null) {
            id = R.id.switchtext;
            CustomTextView switchtext = (CustomTextView) ViewBindings.findChildViewById(view, id);
            if (switchtext != null) {
               return new SwitchkeyboardDialogBinding((LinearLayout)view, btnswitch, lottieAnimationView, switchtext);
            }
         }
      }

      NullCheck.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Inflates with attach set to false, so parent, when given, only supplies layout parameters.
    * The view is then added by hand, so parent must be non-null whenever attachToParent is true.
    */
   public static SwitchkeyboardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.switchkeyboard_dialog, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the same object as getRoot, typed as View.
    */
   public View getRootView() {
      return getRoot();
   }
}
