/*
 * Binds the dialog_add_shortcut layout to typed final fields. The layout is a ConstraintLayout
 * root with two EditText fields, a CustomCardView save button and its TextView label, a close
 * ImageView, a LinearLayout and two CustomTextViews. inflate loads the layout and passes its root
 * to bind. bind resolves each child by ID and builds the binding through the private constructor
 * only when all eight are present.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogAddShortcutBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final CustomCardView btnSave;

   /**
    * Both EditText fields are held as references only; this class reads and sets no text on them.
    */
   @NonNull
   public final EditText etPhrase;

   @NonNull
   public final EditText etShortcut;

   @NonNull
   public final ImageView iconCloseDialog;

   @NonNull
   public final LinearLayout layoutHio;

   @NonNull
   public final TextView tvBtnSave;

   @NonNull
   public final CustomTextView tvDialogSubtitle;

   @NonNull
   public final CustomTextView tvDialogTitle;

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Standalone inflation with a null parent and no attach, so addView is skipped and the root has
    * no layout params from a parent.
    */
   public static DialogAddShortcutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   private DialogAddShortcutBinding(@NonNull ConstraintLayout rootView,
         @NonNull CustomCardView btnSave, @NonNull EditText etPhrase, @NonNull EditText etShortcut,
         @NonNull ImageView iconCloseDialog, @NonNull LinearLayout layoutHio,
         @NonNull TextView tvBtnSave, @NonNull CustomTextView tvDialogSubtitle,
         @NonNull CustomTextView tvDialogTitle) {
      this.rootView = rootView;
      this.btnSave = btnSave;
      this.etPhrase = etPhrase;
      this.etShortcut = etShortcut;
      this.iconCloseDialog = iconCloseDialog;
      this.layoutHio = layoutHio;
      this.tvBtnSave = tvBtnSave;
      this.tvDialogSubtitle = tvDialogSubtitle;
      this.tvDialogTitle = tvDialogTitle;
   }

   public static DialogAddShortcutBinding bind(@NonNull View rootView) {
      // Looks up each required child view; the first missing one is reported.
      int id;
      // The eight lookups run btnSave, etPhrase, etShortcut, iconCloseDialog, layoutHio,
      // tvBtnSave, tvDialogSubtitle, tvDialogTitle, and id is set before each. So when etShortcut
      // is the first missing one, id equals R.id.etShortcut at the break and that name goes into
      // the message.
      missingId: {
         id = R.id.btnSave;
         CustomCardView btnSave = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
         if (btnSave == null) {
            break missingId;
         }

         id = R.id.etPhrase;
         EditText etPhrase = (EditText) ViewBindings.findChildViewById(rootView, id);
         if (etPhrase == null) {
            break missingId;
         }

         id = R.id.etShortcut;
         EditText etShortcut = (EditText) ViewBindings.findChildViewById(rootView, id);
         if (etShortcut == null) {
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

         id = R.id.tvBtnSave;
         TextView tvBtnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvBtnSave == null) {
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

         // All eight children were found at this point. The root cast to ConstraintLayout throws
         // ClassCastException if bind got a different root type.
         return new DialogAddShortcutBinding((ConstraintLayout) rootView, btnSave, etPhrase,
             etShortcut, iconCloseDialog, layoutHio, tvBtnSave, tvDialogSubtitle, tvDialogTitle);
      }
      // Converts the int ID left over from the break into a readable resource name for the error
      // text.
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.fail("Missing required view with ID: ".concat(missingId));
      // Only reached when fail returns, in which case bind returns null instead of a binding.
      return null;
   }

   public static DialogAddShortcutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false returns the layout root itself, which bind needs for its cast.
      // parent, when given, only shapes the root's layout params here.
      View root = inflater.inflate(R.layout.dialog_add_shortcut, parent, false);
      // addView on parent requires a non-null parent whenever attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
