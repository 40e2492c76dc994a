/*
 * Watches a horizontal list of tone chips and, each time scrolling settles, makes the chip closest
 * to the centre the selected one. The centred position comes from the switcher's
 * findCenteredPosition using the list's layout manager. The listener writes the adapter's
 * selectedPosition directly and redraws only the old and new chips, then scrolls so the new chip
 * is fully visible.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.adapter.ChatOptionAdapter;

import java.util.ArrayList;

class KeyboardSwitcher$4$1 extends RecyclerView.OnScrollListener {
   final KeyboardSwitcher$4 this$1;
   final LinearLayoutManager val$toneLm;
   final ArrayList val$toneChips;
   final ChatOptionAdapter val$toneChipAdapter;
   final RecyclerView val$subOptionBottomRecyclerView;

   public KeyboardSwitcher$4$1(KeyboardSwitcher$4 outer, LinearLayoutManager toneLm, ArrayList toneChips, ChatOptionAdapter toneChipAdapter, RecyclerView subOptionBottomRecyclerView) {
      this.this$1 = outer;
      this.val$toneLm = toneLm;
      this.val$toneChips = toneChips;
      this.val$toneChipAdapter = toneChipAdapter;
      this.val$subOptionBottomRecyclerView = subOptionBottomRecyclerView;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // State 0 is idle, so selection changes only when scrolling stops, not on every frame.
      if (newState == 0) {
         int position = KeyboardSwitcher.findCenteredPosition(this.this$1.keyboardSwitcher, this.val$toneLm);
         // The new position must be valid, within the chip list, and different from the current
         // selection; otherwise nothing is redrawn.
         if (position != -1 && position < this.val$toneChips.size() && position != this.val$toneChipAdapter.selectedPosition) {
            ChatOptionAdapter adapter = this.val$toneChipAdapter;
            int previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            // A previous value of -1 means nothing was selected yet, so there is no old chip to
            // redraw.
            if (previousPosition != -1) {
               this.val$toneChipAdapter.notifyItemChanged(previousPosition);
            }

            this.val$toneChipAdapter.notifyItemChanged(position);
            // A chip centred only in part is pulled fully into view, e.g. when it sits at a list
            // end.
            ChatOptionAdapter.scrollItemFullyIntoView(this.val$subOptionBottomRecyclerView, position);
         }
      }
   }
}
