/*
 * Binds the dialog_ad_failed layout, a RelativeLayout root with two ImageViews, a nested
 * RelativeLayout and four CustomTextViews, to typed final fields. inflate passes the inflated root
 * to bind, which looks up the children by ID in order and calls the private constructor only after
 * all are found. The root is stored twice: in private rootView_, which getRoot returns, and in the
 * public field rootView. Both names point at the same view.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogAdFailedBinding {
   @NonNull
   private final RelativeLayout rootView_;

   @NonNull
   public final ImageView iconCloseDialog;

   @NonNull
   public final ImageView imgDialog;

   @NonNull
   public final RelativeLayout layoutHio;

   /**
    * Not found by ID: it is the root view itself, the same object as rootView_.
    */
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final CustomTextView tvDialogSubtitle;

   @NonNull
   public final CustomTextView tvDialogTitle;

   @NonNull
   public final CustomTextView tvNegativeBtn;

   @NonNull
   public final CustomTextView tvPositiveBtn;

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView_;
   }

   public static DialogAdFailedBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * rootView fills rootView_ and rootView2 fills the public rootView; bind passes the same object
    * for both.
    */
   private DialogAdFailedBinding(@NonNull RelativeLayout rootView,
         @NonNull ImageView iconCloseDialog, @NonNull ImageView imgDialog,
         @NonNull RelativeLayout layoutHio, @NonNull RelativeLayout rootView2,
         @NonNull CustomTextView tvDialogSubtitle, @NonNull CustomTextView tvDialogTitle,
         @NonNull CustomTextView tvNegativeBtn, @NonNull CustomTextView tvPositiveBtn) {
      this.rootView_ = rootView;
      this.iconCloseDialog = iconCloseDialog;
      this.imgDialog = imgDialog;
      this.layoutHio = layoutHio;
      this.rootView = rootView2;
      this.tvDialogSubtitle = tvDialogSubtitle;
      this.tvDialogTitle = tvDialogTitle;
      this.tvNegativeBtn = tvNegativeBtn;
      this.tvPositiveBtn = tvPositiveBtn;
   }

   public static DialogAdFailedBinding bind(@NonNull View rootView) {
      // Looks up each required child view; the first missing one is reported.
      int id;
      // Lookups run iconCloseDialog, imgDialog, layoutHio, then the four text views, and the first
      // null leaves the block with id set to that lookup. For example, if only tvNegativeBtn is
      // absent, the message names tvNegativeBtn and tvPositiveBtn is never searched.
      missingId: {
         id = R.id.iconCloseDialog;
         ImageView iconCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (iconCloseDialog == null) {
            break missingId;
         }

         id = R.id.imgDialog;
         ImageView imgDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (imgDialog == null) {
            break missingId;
         }

         id = R.id.layoutHio;
         RelativeLayout layoutHio = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
         if (layoutHio == null) {
            break missingId;
         }

         // The root is cast rather than looked up, so id is left unchanged and this step cannot be
         // reported missing. A root that is not a RelativeLayout throws ClassCastException here.
         RelativeLayout rootView2 = (RelativeLayout) rootView;

         id = R.id.tvDialogSubtitle;
         CustomTextView tvDialogSubtitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvDialogSubtitle == null) {
            break missingId;
         }

         id = R.id.tvDialogTitle;
         CustomTextView tvDialogTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvDialogTitle == null) {
            break missingId;
         }

         id = R.id.tvNegativeBtn;
         CustomTextView tvNegativeBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvNegativeBtn == null) {
            break missingId;
         }

         id = R.id.tvPositiveBtn;
         CustomTextView tvPositiveBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPositiveBtn == null) {
            break missingId;
         }

         return new DialogAdFailedBinding((RelativeLayout) rootView, iconCloseDialog, imgDialog,
             layoutHio, rootView2, tvDialogSubtitle, tvDialogTitle, tvNegativeBtn, tvPositiveBtn);
      }
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.fail("Missing required view with ID: ".concat(missingId));
      // Reached only if fail returns normally, in which case callers get null.
      return null;
   }

   public static DialogAdFailedBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attach is fixed to false so inflate returns the layout root, not parent, while parent
      // still supplies layout params. A true attachToParent with a null parent fails at addView.
      View root = inflater.inflate(R.layout.dialog_ad_failed, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
