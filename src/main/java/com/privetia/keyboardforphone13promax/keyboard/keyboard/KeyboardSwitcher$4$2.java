/*
 * Keeps a "current/total" counter and a page indicator in step with a paged list while it scrolls.
 * On each scroll event it asks the switcher for the centred position and updates the views only
 * when that position differs from the page last shown.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.helperClass.AIChatAnimator;

class KeyboardSwitcher$4$2 extends RecyclerView.OnScrollListener {
   final KeyboardSwitcher$4 this$1;
   final LinearLayoutManager val$lm;
   /**
    * This is a one-element array holding the last shown page index, so the value can be changed
    * from inside the listener.
    */
   final int[] val$page;
   final TextView val$tvPaginationCount;
   final int val$total;
   final LinearLayout val$layoutPageIndicator;

   public KeyboardSwitcher$4$2(KeyboardSwitcher$4 outer, LinearLayoutManager lm, int[] page, TextView tvPaginationCount, int total, LinearLayout layoutPageIndicator) {
      this.this$1 = outer;
      this.val$lm = lm;
      this.val$page = page;
      this.val$tvPaginationCount = tvPaginationCount;
      this.val$total = total;
      this.val$layoutPageIndicator = layoutPageIndicator;
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int position = KeyboardSwitcher.findCenteredPosition(this.this$1.keyboardSwitcher, this.val$lm);
      if (position != -1) {
         int[] page = this.val$page;
         // This check skips rebuilding the text on scroll events that stay on the same page.
         if (position != page[0]) {
            page[0] = position;
            TextView countView = this.val$tvPaginationCount;
            StringBuilder builder = new StringBuilder();
            // The counter is 1-based; for example, position 2 with a total of 5 shows "3/5".
            builder.append(position + 1);
            builder.append("/");
            builder.append(this.val$total);
            countView.setText(builder.toString());
            // The indicator receives the 0-based position along with the total.
            AIChatAnimator.updatePageIndicator(this.val$layoutPageIndicator, this.val$total, position);
         }
      }
   }
}
