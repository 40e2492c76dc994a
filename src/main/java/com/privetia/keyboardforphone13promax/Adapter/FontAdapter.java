/*
 * Shows the font names from adapterList and highlights the row whose index equals the font
 * position saved in SharedPref. Tapping a row saves its index, asks for every row to be rebound so
 * the highlight moves, and has the MainKeyboardView redraw all of its keys. The selection is kept
 * only in preferences, and each bind reads it again from there.
 */
package com.privetia.keyboardforphone13promax.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.MainKeyboardView;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    public Context context;
    public MainKeyboardView mainKeyboardView;
    public String[] adapterList;
    public SharedPref sharedPref;

    public FontAdapter(Context context, MainKeyboardView mainKeyboardView) {
        this.context = context;
        this.mainKeyboardView = mainKeyboardView;
          sharedPref = new SharedPref(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.font_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Both branches set the text colour and the background, because a recycled holder may
        // still carry the highlight from an earlier position.
        if (sharedPref.getFontPosition()==position){
            holder.itemView.setBackground(context.getDrawable(R.drawable.font_item_bg));
            holder.textView.setTextColor(Color.BLACK);
        }else {
            holder.textView.setTextColor(Color.WHITE);
            holder.itemView.setBackground(null);
        }

        holder.textView.setText(adapterList[position]);
        holder.itemView.setOnClickListener(v -> onItemClick(position,v));
    }
    private void onItemClick(int position, View v) {
        // The position is saved first so that the rebinding requested on the next line reads the
        // new value.
        sharedPref.saveFontPosition(position);
        notifyDataSetChanged();
        mainKeyboardView.invalidateAllKeys();
    }

    @Override
    public int getItemCount() {
        return adapterList.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.font_title_textView);
        }
    }


    /**
     * Must be called before the list is shown, because getItemCount and each bind read the array
     * directly.
     */
    public void setAdapterList(String[] stringArray) {
        this.adapterList = stringArray;
    }
}
