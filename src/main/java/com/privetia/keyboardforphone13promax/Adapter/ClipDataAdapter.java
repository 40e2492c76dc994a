/*
 * Lists the strings of adapterList as rows, and passes a row's string to LatinIME.addCopyText when
 * it is tapped. The list comes from outside through setAdapterList. It must be set before the
 * RecyclerView asks for the item count or binds a row, because both read it with no null check.
 */
package com.privetia.keyboardforphone13promax.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;

import java.util.ArrayList;

public class ClipDataAdapter extends RecyclerView.Adapter<ClipDataAdapter.ViewHolder> {
    public Context context;
    public LatinIME latinIME;
    public ArrayList<String> adapterList;

    public ClipDataAdapter(Context context, LatinIME latinIME) {
        this.context = context;
        this.latinIME = latinIME;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.clip_data_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.textView.setText(adapterList.get(position));

        // Only the bind-time position is captured, so the string is looked up in adapterList again
        // when the tap happens.
        holder.itemView.setOnClickListener(view -> onItemClick(position,view));
    }

    private void onItemClick(int position, View view) {
        latinIME.addCopyText(adapterList.get(position));
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.clip_textView);

        }
    }

    /**
     * Stores the caller's list reference without notifying the adapter, so the caller has to
     * trigger the refresh.
     */
    public void setAdapterList(ArrayList<String> stringArray) {
        this.adapterList = stringArray;
    }
}
