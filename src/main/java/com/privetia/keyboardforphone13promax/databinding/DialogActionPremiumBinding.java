/*
 * Binds the dialog_action_premium layout to typed final fields. The layout is a ConstraintLayout
 * root with two CustomCardView buttons, a CardView, a close ImageView, a LinearLayout, a
 * LottieAnimationView and four TextViews. inflate hands the inflated root to bind, which fetches
 * each child by ID, stops at the first one not found and otherwise builds the binding through the
 * private constructor. The root is exposed twice, through getRoot and as the public rootLayout
 * field, and both are the same object.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;

public final class DialogActionPremiumBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final CustomCardView btnDialogNegative;

   @NonNull
   public final CustomCardView btnDialogPositive;

   @NonNull
   public final CardView cardView2;

   @NonNull
   public final ImageView iconCloseDialog;

   @NonNull
   public final LinearLayout layoutHio;

   /**
    * Found by ID like the other views; the binding only holds the reference and starts no
    * animation.
    */
   @NonNull
   public final LottieAnimationView lottieAnimationView;

   /**
    * Same object as rootView, not a child lookup.
    */
   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final TextView tvBtnNegative;

   @NonNull
   public final TextView tvBtnPositive;

   @NonNull
   public final TextView tvDialogSubtitle;

   @NonNull
   public final TextView tvDialogTitle;

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Equivalent to inflate(inflater, null, false): a standalone tree with no layout params from a
    * parent.
    */
   public static DialogActionPremiumBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   private DialogActionPremiumBinding(@NonNull ConstraintLayout rootView,
         @NonNull CustomCardView btnDialogNegative, @NonNull CustomCardView btnDialogPositive,
         @NonNull CardView cardView2, @NonNull ImageView iconCloseDialog,
         @NonNull LinearLayout layoutHio, @NonNull LottieAnimationView lottieAnimationView,
         @NonNull ConstraintLayout rootLayout, @NonNull TextView tvBtnNegative,
         @NonNull TextView tvBtnPositive, @NonNull TextView tvDialogSubtitle,
         @NonNull TextView tvDialogTitle) {
      this.rootView = rootView;
      this.btnDialogNegative = btnDialogNegative;
      this.btnDialogPositive = btnDialogPositive;
      this.cardView2 = cardView2;
      this.iconCloseDialog = iconCloseDialog;
      this.layoutHio = layoutHio;
      this.lottieAnimationView = lottieAnimationView;
      this.rootLayout = rootLayout;
      this.tvBtnNegative = tvBtnNegative;
      this.tvBtnPositive = tvBtnPositive;
      this.tvDialogSubtitle = tvDialogSubtitle;
      this.tvDialogTitle = tvDialogTitle;
   }

   public static DialogActionPremiumBinding bind(@NonNull View rootView) {
      // Looks up each required child view; the first missing one is reported.
      int id;
      // Ten lookups run in field order, and the first null breaks out with id still set to that
      // lookup's ID. For example, if cardView2 is missing, the two CustomCardView lookups succeed,
      // id is R.id.cardView2 at the break, and the later views are never searched.
      missingId: {
         id = R.id.btnDialogNegative;
         CustomCardView btnDialogNegative = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
         if (btnDialogNegative == null) {
            break missingId;
         }

         id = R.id.btnDialogPositive;
         CustomCardView btnDialogPositive = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
         if (btnDialogPositive == null) {
            break missingId;
         }

         id = R.id.cardView2;
         CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
         if (cardView2 == null) {
            break missingId;
         }

         id = R.id.iconCloseDialog;
         ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (iconCloseDialog == null) {
            break missingId;
         }

         id = R.id.layoutHio;
         LinearLayout layoutHio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (layoutHio == null) {
            break missingId;
         }

         id = R.id.lottieAnimationView;
         LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
         if (lottieAnimationView == null) {
            break missingId;
         }

         // rootLayout comes from casting the root itself, so id is not reassigned and this step
         // can never be the reported missing view. The cast throws ClassCastException if the root
         // is not a ConstraintLayout.
         ConstraintLayout rootLayout = (ConstraintLayout) rootView;

         id = R.id.tvBtnNegative;
         TextView tvBtnNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvBtnNegative == null) {
            break missingId;
         }

         id = R.id.tvBtnPositive;
         TextView tvBtnPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvBtnPositive == null) {
            break missingId;
         }

         id = R.id.tvDialogSubtitle;
         TextView tvDialogSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvDialogSubtitle == null) {
            break missingId;
         }

         id = R.id.tvDialogTitle;
         TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvDialogTitle == null) {
            break missingId;
         }

         // rootView and rootLayout receive the same object, so the two fields always refer to one
         // view.
         return new DialogActionPremiumBinding((ConstraintLayout) rootView, btnDialogNegative,
             btnDialogPositive, cardView2, iconCloseDialog, layoutHio, lottieAnimationView,
             rootLayout, tvBtnNegative, tvBtnPositive, tvDialogSubtitle, tvDialogTitle);
      }
      // After a break, id names the failing lookup, and getResourceName renders it as its full
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.fail("Missing required view with ID: ".concat(missingId));
      // Reached only when fail returns normally, in which case bind yields null.
      return null;
   }

   public static DialogActionPremiumBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attach stays false so the returned view is the layout root, not parent, which bind casts
      // to ConstraintLayout. Passing parent still lets its layout params be generated.
      View root = inflater.inflate(R.layout.dialog_action_premium, parent, false);
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
