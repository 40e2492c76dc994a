/*
 * Binds the tab_item layout, a LinearLayout root with one CustomTextView child under
 * R.id.tab_text. inflate creates the views, and bind finds tabText and casts the root. A missing
 * tab_text is reported through NullCheck.fail.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.NullCheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class TabItemBinding {
   private final LinearLayout rootView;

   public final CustomTextView tabText;

   public LinearLayout getRoot() {
      return this.rootView;
   }

   public static TabItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   private TabItemBinding(LinearLayout rootView, CustomTextView tabText) {
      this.rootView = rootView;
      this.tabText = tabText;
   }

   /**
    * With a single lookup, id is always R.id.tab_text when the failure message is built.
    */
   public static TabItemBinding bind(View view) {
      int id = R.id.tab_text;
      CustomTextView tabText = (CustomTextView) ViewBindings.findChildViewById(view, id);
      if (tabText != null) {
         return new TabItemBinding((LinearLayout)view, tabText);
      }

      NullCheck.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * parent must be non-null when attachToParent is true, since it is then used to add the view.
    */
   public static TabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.tab_item, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public View getRootView() {
      return getRoot();
   }
}
