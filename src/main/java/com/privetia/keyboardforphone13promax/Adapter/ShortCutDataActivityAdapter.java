/*
 * Shows the shortcut strings kept in SharedPref for Keyboard_Add_Shortcut_Activity, each with a
 * remove icon. The list is read from preferences at construction and read again after every
 * removal, so the adapter never edits its own list directly. A remove tap deletes the stored
 * entries equal to that row's text and saves the result under Utils.KEY_SHORTCUT_LIST. It then
 * refreshes the rows and calls the activity's updateUI. The context must be that activity, because
 * the tap handler casts it.
 */
package com.privetia.keyboardforphone13promax.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.Utils;
import com.privetia.keyboardforphone13promax.keyboard.Activity.Keyboard_Add_Shortcut_Activity;

import java.util.ArrayList;

public class ShortCutDataActivityAdapter extends RecyclerView.Adapter<ShortCutDataActivityAdapter.ViewHolder> {

    public ArrayList<String> adapterList;
    public Context context;
    public SharedPref sharedPref;

    public ShortCutDataActivityAdapter(Context context) {
        this.context = context;
        sharedPref = new SharedPref(context);
        setAdapterList();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.short_cut_data_activity_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.shortcut_textView.setText(adapterList.get(position));


        holder.remove_icon.setOnClickListener(v -> {
            ((Keyboard_Add_Shortcut_Activity) context).runOnUiThread(() -> {
                // The row's text is read before anything is removed. Matching is by value, so the
                // position only chooses which text to remove.
                rmeoveFromSharedPref(adapterList.get(position));
                ((Keyboard_Add_Shortcut_Activity) context).updateUI();
            });
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void rmeoveFromSharedPref(String value) {
        ArrayList<String> localList = sharedPref.getShortCutList();
        // The loop walks localList and removes from removeValues. Each remove(Object) call drops
        // one equal entry, so with [a, b, a] and value a it runs twice and [b] is saved.
        ArrayList<String> removeValues = sharedPref.getShortCutList();
        for (String item : localList) {
            if (value.equals(item)) {
                removeValues.remove(item);
            }
        }
        sharedPref.saveArrayList(removeValues, Utils.KEY_SHORTCUT_LIST);
        // Reloads from preferences so that adapterList matches what was just saved before the rows
        // refresh.
        setAdapterList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView shortcut_textView;
        public ImageView remove_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shortcut_textView = itemView.findViewById(R.id.shortcut_textView);
            remove_icon = itemView.findViewById(R.id.remove_icon);
        }
    }

    public void setAdapterList() {
        this.adapterList = sharedPref.getShortCutList();
    }
}
