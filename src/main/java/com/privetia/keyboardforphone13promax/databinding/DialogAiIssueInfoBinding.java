/*
 * Binds the dialog_ai_issue_info layout to typed final fields: a RelativeLayout root, two
 * ImageViews, a nested RelativeLayout, and CustomTextViews for title, subtitle and two buttons.
 * Both inflate overloads funnel into bind. bind looks up the seven children by ID, leaves at the
 * first one absent and otherwise calls the private constructor, so every returned binding holds
 * all seven views plus the root.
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

public final class DialogAiIssueInfoBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView iconCloseDialog;

   @NonNull
   public final ImageView imgDialog;

   @NonNull
   public final RelativeLayout layoutHio;

   @NonNull
   public final CustomTextView tvDialogSubtitle;

   @NonNull
   public final CustomTextView tvDialogTitle;

   @NonNull
   public final CustomTextView tvNegativeBtn;

   @NonNull
   public final CustomTextView tvPositiveBtn;

   /**
    * Returns the view that was passed to bind, cast to RelativeLayout.
    */
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Delegates with a null parent and attach false, so the tree starts detached.
    */
   public static DialogAiIssueInfoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   private DialogAiIssueInfoBinding(@NonNull RelativeLayout rootView,
         @NonNull ImageView iconCloseDialog, @NonNull ImageView imgDialog,
         @NonNull RelativeLayout layoutHio, @NonNull CustomTextView tvDialogSubtitle,
         @NonNull CustomTextView tvDialogTitle, @NonNull CustomTextView tvNegativeBtn,
         @NonNull CustomTextView tvPositiveBtn) {
      this.rootView = rootView;
      this.iconCloseDialog = iconCloseDialog;
      this.imgDialog = imgDialog;
      this.layoutHio = layoutHio;
      this.tvDialogSubtitle = tvDialogSubtitle;
      this.tvDialogTitle = tvDialogTitle;
      this.tvNegativeBtn = tvNegativeBtn;
      this.tvPositiveBtn = tvPositiveBtn;
   }

   public static DialogAiIssueInfoBinding bind(@NonNull View rootView) {
      // Looks up each required child view; the first missing one is reported.
      int id;
      // id tracks the lookup in progress. For example, if iconCloseDialog and imgDialog are found
      // but layoutHio is not, id is R.id.layoutHio when the break runs, and the four text views
      // are never looked up.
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

         // The root cast throws ClassCastException if bind is given a view that is not a
         // RelativeLayout.
         return new DialogAiIssueInfoBinding((RelativeLayout) rootView, iconCloseDialog, imgDialog,
             layoutHio, tvDialogSubtitle, tvDialogTitle, tvNegativeBtn, tvPositiveBtn);
      }
      // getResourceName gives the full resource name of the failed ID, so the message identifies
      // the view.
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.fail("Missing required view with ID: ".concat(missingId));
      // Reached only when fail does not throw, in which case bind returns null.
      return null;
   }

   public static DialogAiIssueInfoBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attach is always false so the result is the layout root for bind to cast, not parent. The
      // manual addView below does the attaching and needs parent non-null when attachToParent is
      // true.
      View root = inflater.inflate(R.layout.dialog_ai_issue_info, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
