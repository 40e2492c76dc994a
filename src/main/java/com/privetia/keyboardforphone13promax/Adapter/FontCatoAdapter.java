/*
 * Shows font category names as tabs where only the selected tab, index 0 at first, shows its
 * underline. Tapping a tab or calling updatePosition stores the index and rebinds the whole list.
 * Title and underline are both painted with textColor, so setCustomColors has to run before the
 * first bind.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;

import java.util.List;

public class FontCatoAdapter extends RecyclerView.Adapter<FontCatoAdapter.MyHolder> {
    int bgColor;
    /**
     * A boxed Integer that is unboxed on every bind.
     */
    Integer textColor;

    MyClickEvent myClickEvent;
    int selectPosition = 0;
    Context latinIME;

    List<String> arrayList;
    SharedPref sharedPref;
    boolean isCustomColorSet = false;


    public FontCatoAdapter(List<String> items, Context latinIME) {
        this.arrayList = items;
        this.latinIME = latinIME;
        this.sharedPref = new SharedPref(latinIME);
    }

    /**
     * Stores the index even when it is already selected, tells the listener set through click,
     * then rebinds all tabs.
     */
    private void onCategoryClicked(int position, View view) {
        selectPosition = position;
        myClickEvent.click(position);
        notifyDataSetChanged();
    }

    public static void dispatchClick(FontCatoAdapter adapter, int position, View view) {
        adapter.onCategoryClicked(position, view);
    }

    public void click(MyClickEvent myClickEvent) {
        this.myClickEvent = myClickEvent;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {


        holder.underLine.setBackgroundColor(textColor);
        holder.txt.setTextColor(textColor);

        // Only the tab at selectPosition shows its underline.
        holder.underLine.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);
        holder.txt.setText(arrayList.get(position));
        holder.itemView.setOnClickListener(new AdapterClickListener(position, 5, this));
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_cat_layout_design, parent, false));
    }

    public void setCustomColors(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
        isCustomColorSet = true;
        notifyDataSetChanged();
    }

    /**
     * No range check; an index outside the list leaves every underline hidden.
     */
    public void updatePosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView txt;
        View underLine;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            txt = (TextView) itemView.findViewById(R.id.txt);
            underLine = itemView.findViewById(R.id.underLine);
        }
    }


    public interface MyClickEvent {
        void click(int position);
    }

}
