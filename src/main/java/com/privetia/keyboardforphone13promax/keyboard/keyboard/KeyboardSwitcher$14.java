/*
 * Handles swipe-to-delete with a timed undo on the keyboard's clipboard and shortcut grid.
 * getSwipeDirs decides which rows can be swiped at all. onSwiped records the removed entry and its
 * data index on the switcher, marks an undo as pending, removes the row, refreshes the concat
 * adapter and shows the undo card. It then posts a runnable that, after 3000 ms, commits the
 * delete and fades the card out. A new swipe made while an undo is still pending first cancels
 * that runnable and commits the earlier delete, and only then records the new one.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.privetia.keyboardforphone13promax.adapter.ClipDataAdapter;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardItem;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry;

public class KeyboardSwitcher$14 extends ItemTouchHelper.SimpleCallback {
   final KeyboardSwitcher this$0;
   /**
    * This is the adapter that onSwiped refreshes after a row is removed.
    */
   final ConcatAdapter val$concatAdapter;
   /**
    * This card is shown on each delete, and the delayed runnable later fades it out.
    */
   final CardView val$undoCardView;

   public KeyboardSwitcher$14(KeyboardSwitcher switcher, int dragDirs, int swipeDirs, ConcatAdapter concatAdapter, CardView undoCardView) {
      super(dragDirs, swipeDirs);
      this.this$0 = switcher;
      this.val$concatAdapter = concatAdapter;
      this.val$undoCardView = undoCardView;
   }

   // Runs when the undo timeout expires and fades the undo card out.
   private void animateOutUndoCard(CardView card) {
      // The pending delete is committed before the fade starts; if no undo is pending, only the
      // card is faded.
      if (KeyboardSwitcher.isUndoPending(this.this$0)) {
         KeyboardSwitcher.commitPendingDelete(this.this$0);
      }

      // After a 200 ms fade to zero alpha, the end action sets the card to GONE (8), so a hidden
      // card no longer takes up layout space.
      card.animate().alpha(0.0F).setDuration(200L).withEndAction(() -> setCardHidden(card)).start();
      // The undo state is reset straight away rather than after the fade, so a swipe made during
      // the fade starts from a clean state.
      KeyboardSwitcher.resetUndoState(this.this$0);
   }

   private static void setCardHidden(CardView card) {
      card.setVisibility(8);
   }

   @Override
   public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      int position = viewHolder.getBindingAdapterPosition();
      RecyclerView.Adapter<?> bindingAdapter = viewHolder.getBindingAdapter();
      // 12 allows swiping left and right; headers, full-span items and the lists that are not
      // the store's (this session's copies, the preset phrases) cannot be swiped
      return bindingAdapter == KeyboardSwitcher.getUnswipeableAdapter(this.this$0)
            || !(bindingAdapter instanceof ClipDataAdapter)
            ? 0
            : (
               !(bindingAdapter instanceof ClipDataAdapter) || !((ClipDataAdapter)bindingAdapter).isHeader(position)
                  ? (
                     !(viewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                        || !((StaggeredGridLayoutManager.LayoutParams)viewHolder.itemView.getLayoutParams()).isFullSpan()
                        ? 12
                        : 0
                  )
                  : 0
            );
   }

   @Override
   public float getSwipeEscapeVelocity(float defaultValue) {
      // Four times the default escape velocity means a quick fling rarely deletes a row, so most
      // deletes come from dragging past the threshold.
      return defaultValue * 4.0F;
   }

   @Override
   public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
      // A row must be dragged 30% of its width before release counts as a swipe.
      return 0.3F;
   }

   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      // Rows can't be reordered; the callback only supports swiping.
      return false;
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      RecyclerView.Adapter<?> bindingAdapter = viewHolder.getBindingAdapter();
      int position = viewHolder.getBindingAdapterPosition();
      // A position of -1 (no position) or an adapter that isn't a ClipDataAdapter ends the swipe
      // without any change.
      if (position != -1 && bindingAdapter != null && bindingAdapter instanceof ClipDataAdapter) {
         ClipDataAdapter adapter = (ClipDataAdapter)bindingAdapter;
         if (adapter == KeyboardSwitcher.getUnswipeableAdapter(this.this$0)) {
            return;
         }

         // The adapter position is converted to an index in the data list; an index outside
         // 0..count-1 ends the swipe unchanged.
         int dataPosition = adapter.getDataPosition(position);
         int dataItemCount = adapter.getDataItemCount();
         if (dataPosition < 0 || dataPosition >= dataItemCount) {
            return;
         }

         // Cancelling the runnable before committing stops the earlier delete from being committed
         // a second time when its timer fires.
         if (KeyboardSwitcher.isUndoPending(this.this$0)) {
            KeyboardSwitcher.getUndoHandler(this.this$0).removeCallbacks(KeyboardSwitcher.getUndoRunnable(this.this$0));
            KeyboardSwitcher.commitPendingDelete(this.this$0);
            KeyboardSwitcher.resetUndoState(this.this$0);
         }

         Object item = adapter.getItem(dataPosition);
         if (item == null) {
            return;
         }

         // Feedback plays only once a real item has been found.
         this.this$0.mLatinIME.playHapticAndSound();
         // Exactly one of the two deleted slots is filled and the other is cleared, so undo can
         // tell a shortcut entry from a clipboard item.
         if (adapter.isShortcutAdapter()) {
            if (item instanceof WordEntry) {
               KeyboardSwitcher.setDeletedWordEntry(this.this$0, (WordEntry)item);
               KeyboardSwitcher.setDeletedClipboardItem(this.this$0, null);
            }
         } else if (item instanceof ClipboardItem) {
            ClipboardItem clipboardItem = (ClipboardItem)item;
            if (clipboardItem.isPinned()) {
               // Duration 0 is the short toast length.
               Toast.makeText(this.this$0.mLatinIME, "Unpin item first to delete", 0).show();
               // Redrawing the row brings back the view that was swiped out, because the pinned
               // item stays in the list.
               adapter.notifyItemChanged(position);
               return;
            }

            KeyboardSwitcher.setDeletedClipboardItem(this.this$0, clipboardItem);
            KeyboardSwitcher.setDeletedWordEntry(this.this$0, null);
         }

         // The data index is stored, not the adapter position, so undo can put the item back at
         // the same place in the data list.
         KeyboardSwitcher.setDeletedPosition(this.this$0, dataPosition);
         KeyboardSwitcher.markUndoPending(this.this$0);
         KeyboardSwitcher.updateUndoViews(this.this$0);
         // The row is removed only after the entry and index are recorded, so the undo state
         // already holds everything needed to restore it.
         adapter.removeItemAt(dataPosition);
         KeyboardSwitcher.refreshConcatAdapter(this.this$0, this.val$concatAdapter);
         KeyboardSwitcher.showUndoCard(this.this$0, this.val$undoCardView);
         // A local copy lets the lambda capture the card.
         CardView undoCardView = this.val$undoCardView;
         KeyboardSwitcher.setUndoRunnable(this.this$0, () -> animateOutUndoCard(undoCardView));
         // If no new swipe cancels it first, the runnable fires after 3000 ms, commits the delete
         // and hides the card.
         KeyboardSwitcher.getUndoHandler(this.this$0).postDelayed(KeyboardSwitcher.getUndoRunnable(this.this$0), 3000L);
      }
   }
}
