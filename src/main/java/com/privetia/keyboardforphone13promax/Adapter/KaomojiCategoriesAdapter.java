/*
 * Lists kaomoji categories as rows, each with a name and a thumbnail, and highlights the row at
 * selectedPosition. Highlight and normal colours are read from the current Settings colour set
 * whenever a row binds, so a rebind picks up the latest theme. A tap first reports the position to
 * the registered listener. If the tapped row is not already selected, it then moves the selection,
 * rebinds the old and new rows, and plays a short shrink-and-return pulse on the tapped row.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.Model.KaomojiCategories;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.ColorType;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;

import java.util.ArrayList;
import java.util.List;

public class KaomojiCategoriesAdapter extends RecyclerView.Adapter<KaomojiCategoriesAdapter.OptionViewHolder> {

    private ArrayList<KaomojiCategories> kaomojiList;
    private List<Integer> categoryPositions;
    /**
     * -1 means no row is highlighted. Assigning this public field directly does not rebind any
     * rows; only handleCategoryClick pairs the change with notifyItemChanged.
     */
    public int selectedPosition = -1;
    private OnCategoryClickListener onCategoryClickListener;

    public KaomojiCategoriesAdapter(ArrayList<KaomojiCategories> kaomojiList, List<Integer> categoryPositions) {
        // The list is held by reference, so getItemCount and binding always reflect its current
        // contents.
        this.kaomojiList = kaomojiList;
        this.categoryPositions = categoryPositions;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }
    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView textViewOptionName;
        ImageView imgPreview;
        LinearLayout option_layout;

        public OptionViewHolder(View itemView) {
            super(itemView);
            option_layout = itemView.findViewById(R.id.option_layout);
            textViewOptionName = itemView.findViewById(R.id.tvKaomojiCategoies);
            imgPreview = itemView.findViewById(R.id.imgPreview);
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kaomoji_categoires, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.itemView.getContext();
        boolean isHighlighted = position == selectedPosition;

        // Set text and image
        KaomojiCategories option = kaomojiList.get(position);
        holder.textViewOptionName.setText(option.getCategoryName());
        holder.imgPreview.setImageResource(option.getThumbnail());

        if(isHighlighted) {
            // mutate() gives this row its own drawable state, so tinting one row's background does
            // not also recolour other rows that use the same drawable resource.
            holder.option_layout.setBackgroundResource(R.drawable.selected_option);
            holder.option_layout.getBackground().mutate().setTint(Settings.getInstance().getCurrent().mColors.get(ColorType.SELECTED_ITEM_BG));
            holder.textViewOptionName.setTextColor(Settings.getInstance().getCurrent().mColors.get(ColorType.SELECTED_ITEM_TEXT));
            holder.imgPreview.setColorFilter(Settings.getInstance().getCurrent().mColors.get(ColorType.SELECTED_ITEM_TEXT));
        }
        else {
            holder.option_layout.setBackgroundResource(R.drawable.border_background);
            holder.option_layout.getBackground().mutate().setTint(Settings.getInstance().getCurrent().mColors.get(ColorType.UNSELECTED_ITEM_BG));
            holder.textViewOptionName.setTextColor(Settings.getInstance().getCurrent().mColors.get(ColorType.UNSELECTED_ITEM_TEXT));
            holder.imgPreview.setColorFilter(Settings.getInstance().getCurrent().mColors.get(ColorType.UNSELECTED_ITEM_TEXT));
        }

        // The position is captured when the row is bound, so a click reports the index the row had
        // at its last bind.
        holder.itemView.setOnClickListener(view -> handleCategoryClick(position, holder, view));
    }

    private void handleCategoryClick(int position, OptionViewHolder holder, View view){
        if (onCategoryClickListener != null) {
            onCategoryClickListener.onCategoryClick(position);
        }
        // Tapping the row that is already selected still reaches the listener, but it skips the
        // rebind and the animation.
        if (selectedPosition != position) {
            int previousSelectedPosition = selectedPosition;
            selectedPosition = position;
            // Both rows must be rebound. For example, with row 2 selected and a tap on row 5, row
            // 2 rebinds with the unselected colours and row 5 with the selected ones.
            notifyItemChanged(previousSelectedPosition);
            notifyItemChanged(selectedPosition);

            AnimatorSet scaleAnimation = new AnimatorSet();
            // Both axes scale 1.0 → 0.95 → 1.0 at the same time over 100 ms, giving a brief press
            // pulse.
            scaleAnimation.playTogether(
                    ObjectAnimator.ofFloat(holder.option_layout, "scaleX", 1.0f, 0.95f, 1.0f),
                    ObjectAnimator.ofFloat(holder.option_layout, "scaleY", 1.0f, 0.95f, 1.0f)
            );
            scaleAnimation.setDuration(100);
            scaleAnimation.start();
        }
    }

    @Override
    public int getItemCount() {
        return kaomojiList.size();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

}
