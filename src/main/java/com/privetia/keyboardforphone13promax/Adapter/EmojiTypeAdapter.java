/*
 * Shows a row of emoji category icons loaded with Glide from the integer list, tinting each icon
 * with the theme's selected or unselected text colour and filling the selected card's background.
 * A tap moves the selection through updatePosition, which rebinds only the old and new items, then
 * reports the position to the listener set through click. Exceptions during binding and clicks are
 * caught and dropped, so a failure ends that bind or click without reaching the caller.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;

import java.util.ArrayList;

public class EmojiTypeAdapter extends RecyclerView.Adapter<EmojiTypeAdapter.MyHolder> {

    MyEmojiClick myClick;
    /**
     * Never null: the constructor swaps a null list for an empty one.
     */
    ArrayList<Integer> arrayList;
    /**
     * Starts at the position given to the constructor, with no range check; an index outside the
     * list highlights no item.
     */
    private int selectPosition;
    SharedPref sharedPref;
    Context context;

    public EmojiTypeAdapter(ArrayList<Integer> arrayList, Context context, int selectPos) {

        this.arrayList = arrayList != null ? arrayList : new ArrayList<>();
        this.context = context;
        this.selectPosition = selectPos;
        sharedPref = new SharedPref(context);
    }

    /**
     * Applies alpha transparency to a color by replacing its alpha channel
     */
    private int applyAlphaToColor(int color, int alpha) {
        // Keeps the low 24 colour bits and puts alpha in the top byte; for example 0xFF112233 with
        // alpha 0x80 gives 0x80112233.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * Handles emoji type selection and dispatches click event
     */
    private void onEmojiClicked(int position, View view) {
        try {
            // Tapping the item already selected skips the rebind, but the listener still receives
            // the position.
            if (position != selectPosition) {
                updatePosition(position);
            }
            if (myClick != null) {
                myClick.onClick(position);
            }
        } catch (Exception _ignored) {
            // Safe no-op
        }
    }

    public void click(MyEmojiClick myClick) {
        this.myClick = myClick;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        try {
            // Theme colours are read from Settings on each bind, so rebinding picks up the current
            // theme.
            holder.containerCard.setCardBackgroundColor(selectPosition == position ? Settings.getInstance().getCurrent().mColors.getOptionSelectedBGColor() : Color.TRANSPARENT);
            int textColor = selectPosition == position ? Settings.getInstance().getCurrent().mColors.getOptionSelectedTextColor() : Settings.getInstance().getCurrent().mColors.getOptionUnselectedTextColor();
            holder.normalEmoji.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            // Each list entry is loaded by Glide as a resource id.
            Glide.with(context).load(arrayList.get(position)).into(holder.normalEmoji);
            holder.itemView.setOnClickListener(new AdapterClickListener(position, 4, this));
        } catch (Exception _ignored) {
            // Safe no-op
        }

    }

    public static void dispatchClick(EmojiTypeAdapter adapter, int position, View view) {
        adapter.onEmojiClicked(position, view);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_type_layout, parent, false));
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView normalEmoji;
        CardView containerCard;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            containerCard = itemView.findViewById(R.id.containerCard);
            normalEmoji = itemView.findViewById(R.id.normalEmoji);
        }
    }

    public interface MyEmojiClick {
        void onClick(int position);
    }

    /**
     * Safely updates the selected position and notifies adapter of changes
     */
    public void updatePosition(int p) {
        // The same position needs no rebind.
        if (p == selectPosition) return;
        int old = selectPosition;
        selectPosition = p;
        // Only an IllegalArgumentException from the single-item notifications triggers the full
        // refresh; any other exception reaches the caller, which in onEmojiClicked drops it.
        try {
            notifyItemChanged(old);
            notifyItemChanged(selectPosition);
        } catch (IllegalArgumentException aioobe) {
            // Fall back to a full refresh
            try {
                notifyDataSetChanged();
            } catch (Exception _ignored) {
                // Ignore
            }
        }
    }
}
