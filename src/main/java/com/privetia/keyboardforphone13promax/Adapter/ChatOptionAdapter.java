/*
 * Shows AI chat options as selectable cards in a horizontal list and tracks one selected position.
 * A tap scrolls the card fully into view; for a new choice it also rebinds the old and new cards,
 * reports the option's chatOption to the callback and plays a short pulse on the card.
 * isBottomAdapter picks one of two looks: white cards with a blue stroke on the selected one, or a
 * solid blue selected card with white text and icon. scrollItemFullyIntoView lets callers reveal a
 * position whose view has not been laid out yet.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.Model.AISubOptionModel;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.helperClass.AIChatHelper;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import java.util.ArrayList;

public class ChatOptionAdapter extends RecyclerView.Adapter<ChatOptionAdapter.OptionViewHolder> {

    private final ArrayList<AISubOptionModel> options;
    private final OnOptionSelectionCallback callback;
    /**
     * -1 means nothing is selected, and getSelectedOption then returns AskAI.
     */
    public int selectedPosition = -1;
    /**
     * Read on every bind, so a change through isBottomAdapter shows only on items bound
     * afterwards.
     */
    private boolean isBottomAdapter = false;


    public ChatOptionAdapter(ArrayList<AISubOptionModel> options, OnOptionSelectionCallback callback) {
        this.options = options;
        this.callback = callback;
    }


    /**
     * Finds the horizontal offset that fits the child, margins included, between the parent's
     * padded edges less any fading edge, and smooth-scrolls by it; a view whose parent is not a
     * RecyclerView is left alone.
     */
    private static void scrollFullyIntoView(View view) {
        if (!(view.getParent() instanceof RecyclerView)) return;

        RecyclerView parent = (RecyclerView) view.getParent();
        int fadingEdge = parent.isHorizontalFadingEdgeEnabled() ? parent.getHorizontalFadingEdgeLength() : 0;
        int start = parent.getPaddingLeft() + fadingEdge;
        int end = parent.getWidth() - parent.getPaddingRight() - fadingEdge;
        int childStart = view.getLeft();
        int childEnd = view.getRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
            childStart -= margin.leftMargin;
            childEnd += margin.rightMargin;
        }
        int dx;
        // A child wider than the visible span, or starting left of it, is aligned to the start
        // edge. Example: start 16, end 300, child margin box 280..360 is narrower than 284 and not
        // left of 16, so dx = 360 - 300 = 60.
        if (childEnd - childStart >= end - start || childStart < start) {
            dx = childStart - start;
        } else if (childEnd > end) {
            dx = childEnd - end;
        } else {
            dx = 0;
        }
        // No scroll when the child already fits.
        if (dx != 0) parent.smoothScrollBy(dx, 0);
    }

    /**
     * Public wrapper so code outside the class can use the private scrollFullyIntoView.
     */
    public static void scrollViewFully(View view) {
        scrollFullyIntoView(view);
    }

    /**
     * Scrolls a horizontal RecyclerView to fully reveal the item at [position].
     */
    public static void scrollItemFullyIntoView(RecyclerView rv, int position) {
        // Does nothing for a null list or NO_POSITION.
        if (rv == null || position == RecyclerView.NO_POSITION) return;

        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        // A holder of zero width has not been measured yet, so its bounds cannot be used.
        if (vh != null && vh.itemView.getWidth() > 0) {
            scrollFullyIntoView(vh.itemView);
            return;
        }

        // Moves the position into the laid-out range; its holder appears only after the next
        // layout, hence the listener below.
        rv.scrollToPosition(position);

        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Counts layouts that ended without a ready holder; after six the listener removes
            // itself, so it cannot stay registered when the position never lays out.
            private int passes = 0;

            @Override
            public void onGlobalLayout() {
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
                boolean ready = holder != null && holder.itemView.getWidth() > 0 && rv.getWidth() > 0;

                if (ready) {
                    scrollViewFully(holder.itemView);
                }

                // Because of the short-circuit, passes grows only on layouts that were not ready.
                if (ready || ++passes >= 6) {
                    rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_option, parent, false);
        return new OptionViewHolder(view);
    }


    /**
     * Handles option selection, updates UI feedback, and provides scale animation effect
     */
    private void onOptionClicked(int position, AISubOptionModel optionModel, OptionViewHolder holder, View view) {
        // The scroll runs on every tap, even on the card already selected, while everything below
        // runs only for a new selection.
        scrollFullyIntoView(view);
        if (selectedPosition != position) {

            int previous = selectedPosition;
            selectedPosition = position;


            if (previous != -1) {
                // Rebinds the old card so it drops the selected style; skipped when nothing was
                // selected.
                notifyItemChanged(previous);
            }

            notifyItemChanged(selectedPosition);


            // selectedPosition is already updated, so the callback can call getSelectedOption and
            // get the new option.
            callback.onOptionSelected(optionModel.chatOption);


            // Shrinks the tapped card to 95% on both axes and back within 100 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleDownX =
                    ObjectAnimator.ofFloat(holder.option_layout, "scaleX", 1f, 0.95f, 1f);
            ObjectAnimator scaleDownY =
                    ObjectAnimator.ofFloat(holder.option_layout, "scaleY", 1f, 0.95f, 1f);
            animatorSet.playTogether(scaleDownX, scaleDownY);
            animatorSet.setDuration(100);
            animatorSet.start();
        }
    }

    public AIChatHelper.CHAT_OPTIONS getSelectedOption() {
        if (selectedPosition != -1) {
            return options.get(selectedPosition).chatOption;
        }
        return AIChatHelper.CHAT_OPTIONS.AskAI;
    }

    public void isBottomAdapter(boolean b) {
        isBottomAdapter = b;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        boolean isSelected = position == selectedPosition;
        AISubOptionModel optionModel = options.get(position);


        // A non-empty literal name wins over the string resource id.
        if (optionModel.name != null && !optionModel.name.isEmpty()) {
            holder.textViewOptionName.setText(optionModel.name);
        } else {
            holder.textViewOptionName.setResId(optionModel.nameResID);
        }


        holder.iconImageView.setImageResource(optionModel.icon);


        // Apply styles based on whether this is a bottom adapter and selection state
        if (isBottomAdapter) {
            // Style for bottom adapter: white card background; selected shows a blue stroke
            holder.option_layout.setCardBackgroundColor(context.getColor(R.color.white));

            if (isSelected) {
                holder.option_layout.setStrokeColor(context.getColor(R.color.selected_blue));
                holder.textViewOptionName.setTextColor(context.getColor(R.color.black));
                holder.iconImageView.setColorFilter(null); // no tint
            } else {
                holder.option_layout.setStrokeColor(context.getColor(R.color.transparent));
                holder.textViewOptionName.setTextColor(context.getColor(R.color.black));
                holder.iconImageView.setColorFilter(null);
            }

        } else {
            // Style for top adapter:
            if (isSelected) {
                holder.option_layout.setCardBackgroundColor(context.getColor(R.color.blue));
                holder.option_layout.setStrokeColor(context.getColor(R.color.blue));
                holder.textViewOptionName.setTextColor(context.getColor(R.color.white));
                holder.iconImageView.setColorFilter(context.getColor(R.color.white));
            } else {
                // The unselected top card uses a fixed light grey rather than a colour resource.
                holder.option_layout.setCardBackgroundColor(Color.parseColor("#F6F6F6"));
                holder.option_layout.setStrokeColor(context.getColor(R.color.transparent));
                holder.textViewOptionName.setTextColor(context.getColor(R.color.black));
                holder.iconImageView.setColorFilter(null);
            }
        }


        // The lambda keeps the position, model and holder from this bind.
        holder.itemView.setOnClickListener(v -> onOptionClicked(position, optionModel, holder, v));
    }


    @Override
    public int getItemCount() {
        return options.size();
    }

    public interface OnOptionSelectionCallback {
        void onOptionSelected(AIChatHelper.CHAT_OPTIONS option);
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        CustomCardView option_layout;
        CustomTextView textViewOptionName;
        ImageView iconImageView;


        public OptionViewHolder(View itemView) {
            super(itemView);
            this.option_layout = itemView.findViewById(R.id.option_layout);
            this.textViewOptionName = itemView.findViewById(R.id.textView_option_name);
            this.iconImageView = itemView.findViewById(R.id.iconImageView);
        }


    }
}
