/*
 * Shows a list of text kaomoji strings. Tapping one sends that string to the LatinIME through
 * onTextInput and swaps the card's background for a drawable built from the option-item config.
 * Each bind restores the card's default background and the current colours, so the pressed look
 * lasts only until the row is rebound. Callers set the row height and colours: setItemHeight
 * triggers a rebind, while setCustomColors does not.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.myViews.PopupCardConfig;

import java.util.ArrayList;

public class TextEmojiAdapter extends RecyclerView.Adapter<TextEmojiAdapter.MyHolder> {

    ArrayList<String> arrayList;
    int itemHeight = 0;
    int textColor, bgColor;
    Drawable itemBg;
    /**
     * Evaluated once, when the adapter is constructed, so later theme changes do not reach this
     * config. If it is null, a click inserts text without any background change.
     */
    PopupCardConfig bgConfig = Settings.getInstance().getCurrent().mColors.getOptionItemConfig();

    LatinIME context;
    public static class MyHolder extends RecyclerView.ViewHolder {
        /**
         * defaultBg is captured from the freshly inflated card, before any click changes it, so
         * each bind can undo the pressed background.
         */
        TextView text; CardView mainCardView; Drawable defaultBg;
        public MyHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            mainCardView = itemView.findViewById(R.id.mainCardView);
            defaultBg = mainCardView.getBackground();
        }
    }

    public TextEmojiAdapter(ArrayList<String> arrayList,LatinIME context) {
        this.arrayList = arrayList;
        this.context =context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.text_kaomoji_layout,parent,false));
    }

    private void handleItemClick(MyHolder holder, int position, View view) {

        if(bgConfig != null){
            Drawable picture = bgConfig.build(holder.itemView.getContext());
            holder.mainCardView.setBackground(picture);
        }

        context.onTextInput(arrayList.get(position));
    }
    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // A height of zero or less means wrap content; for example, 120 makes every row exactly
        // 120 px tall. The params are reassigned only when they differ, to avoid a needless
        // relayout.
        int targetHeight = (itemHeight > 0) ? itemHeight : RecyclerView.LayoutParams.WRAP_CONTENT;
        if (params != null && params.height != targetHeight) {
            params.height = targetHeight;
            holder.itemView.setLayoutParams(params);
        }

        holder.text.setTextColor(textColor);
        holder.text.setText(arrayList.get(position));
        // A recycled holder may still carry the pressed drawable, so the default background is
        // restored before the card colour is applied.
        holder.mainCardView.setBackground(holder.defaultBg);
        holder.mainCardView.setCardBackgroundColor(bgColor);
        holder.itemView.setOnClickListener(view -> handleItemClick(holder, position, view));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItemHeight(int height) {
        if (itemHeight != height) {
            itemHeight = height;
            notifyDataSetChanged();
        }
    }

    public void setCustomColors(int textColor,int bgColor)
    {
        this.textColor=textColor;
        this.bgColor=bgColor;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
